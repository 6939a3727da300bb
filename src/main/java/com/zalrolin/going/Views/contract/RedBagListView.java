/*
 * Declares a BaseView contract with two RedBag list callbacks, showRedBags and showMoreRedBags,
 * two error callbacks, showListError and showError, and a message callback.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.RedBag;

import java.util.List;

public interface RedBagListView extends BaseView {
    void showRedBags(List<RedBag> redBag);
    void showListError(String err);
    void showMoreRedBags(List<RedBag> redBag);
    void showError(String err);
    void showMessage(String msg);
}
