/*
 * Declares a BaseView contract that shows a list of Act items or clears it.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.Act;

import java.util.List;

public interface ActListView extends BaseView {
    void showActs(List<Act> acts);
    void clearActs();
}
