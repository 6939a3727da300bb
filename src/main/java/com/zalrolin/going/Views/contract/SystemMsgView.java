/*
 * Declares a BaseView contract taking SystemMsg results wrapped in ResultInfo through
 * showSystemMsgs and showMoreSystemMsgs, plus an unread count, errors and messages.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.SystemMsg;
import com.zalrolin.going.Bean.ResultInfo;

public interface SystemMsgView extends BaseView {
    void showSystemMsgs(ResultInfo<SystemMsg> systemMsgs);
    void showMoreSystemMsgs(ResultInfo<SystemMsg> systemMsgs);
    void showError(String err);
    void showUnreadCount(int count);
    void showMessage(String msg);
}
