// Stand-in for Tencent IM (com.tencent.imsdk, old TIM API): a conversation with one peer; an online message goes to
// the peer through TIMManager.deliver (dropped if the peer is not logged in here) and is answered on the main thread.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

public class TIMConversation {

    private static final int ERR_NOT_LOGGED_IN = 2;     // 未登录

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public void sendOnlineMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        TIMManager manager = TIMManager.getInstance();
        final String sender = manager.getLoginUser();
        if (sender != null) {
            msg.setSender(sender);
            manager.deliver(peer, msg);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (sender == null) {
                    callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
                } else {
                    callback.onSuccess(msg);
                }
            }
        });
    }
}
