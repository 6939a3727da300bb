/*
 * Declares a BaseView contract that receives a StatisInfo and a User through separate calls, plus
 * error, message and notice strings.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.StatisInfo;
import com.zalrolin.going.Bean.Response.User;

public interface UserStatisView extends BaseView {
    void showStatis(StatisInfo statisInfo);
    void showUser(User user);
    void showError(String err);
    void showMessage(String msg);
    void showNotice(String notice);
}
