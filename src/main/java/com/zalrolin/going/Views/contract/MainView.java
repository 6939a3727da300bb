package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.MainInfo;
import com.zalrolin.going.Bean.Response.SystemMsg;
import com.zalrolin.going.Bean.Response.VersionInfo;

/**
 * Declares a broad BaseView contract: MainInfo, VersionInfo, unread and badge counts and a
 * SystemMsg arrive as data, while string callbacks split feedback into error, message, notice,
 * warning and hint levels.
 */
public interface MainView extends BaseView {
    void showMainInfo(MainInfo mainInfo);
    void showVersion(VersionInfo version);
    void showUnreadCount(int count);
    void showBadgeCount(int count);
    void showSystemMsg(SystemMsg systemMsg);
    void showError(String err);
    void showMessage(String message);
    void showNotice(String message);
    void showWarning(String message);
    void showHint(String message);
    /**
     * These remaining calls carry no data, so each implementing screen alone decides what hiding
     * loading, online, empty, logout, refresh and retry look like.
     */
    void hideLoading();
    void showOnline();
    void showEmpty();
    void onLogout();
    void onRefresh();
    void onRetry();
}
