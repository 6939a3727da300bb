/*
 * Declares a BaseView contract for a dialog built from two input strings and a confirm call taking
 * a message and an action string.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;

public interface DualInputView extends BaseView {
    void showDialog(String firstInput, String finalInput);
    void showConfirm(String msg, String action);
}
