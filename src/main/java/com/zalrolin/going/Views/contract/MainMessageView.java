/*
 * Declares a BaseView contract for MainInfo, an unread count and a SystemMsg, with showMainError
 * kept apart from the general showError and showMessage callbacks.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.MainInfo;
import com.zalrolin.going.Bean.Response.SystemMsg;

public interface MainMessageView extends BaseView {
    void showMainInfo(MainInfo mainInfo);
    void showUnreadCount(int count);
    void showSystemMsg(SystemMsg systemMsg);
    void showMainError(String err);
    void showError(String err);
    void showMessage(String msg);
}
