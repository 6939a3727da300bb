/*
 * Declares a BaseView contract for a RedBag count, RedBag lists through showRedBags and
 * showMoreRedBags, and error, message and notice strings.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.RedBag;

import java.util.List;

public interface RedBagView extends BaseView {
    void showRedBagCount(int count);
    void showRedBags(List<RedBag> redBag);
    void showMoreRedBags(List<RedBag> redBag);
    void showError(String err);
    void showMessage(String msg);
    void showNotice(String notice);
}
