// Stand-in for Tencent IM (com.tencent.imsdk, old TIM API): signs one identifier in and out, keeps the message
// listeners, and hands the messages delivered to the logged-in identifier to them on the main thread.
// deliver(...) is the entry the stand-in server (same JVM) feeds messages through.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    private static final int ERR_INVALID_ACCOUNT = 1;   // 账号或签名为空

    private static final TIMManager instance = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * In this stub, login succeeds for any non-empty identifier and userSig without checking the
     * signature, unlike Tencent IM, whose server verifies the userSig.
     */
    public void login(String identifier, String userSig, final TIMCallBack callback) {
        final boolean ok = !TextUtils.isEmpty(identifier) && !TextUtils.isEmpty(userSig);
        if (ok) {
            loginUser = identifier;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onError(ERR_INVALID_ACCOUNT, "identifier or userSig is empty");
                }
            }
        });
    }

    public void logout(final TIMCallBack callback) {
        loginUser = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    // 把消息交给 toIdentifier：是当前登录的账号时，在主线程交给每个消息监听；返回是否送达
    public boolean deliver(String toIdentifier, TIMMessage msg) {
        if (toIdentifier == null || !toIdentifier.equals(loginUser)) {
            return false;
        }
        final List<TIMMessage> msgs = new ArrayList<>();
        msgs.add(msg);
        post(new Runnable() {
            @Override
            public void run() {
                // Every listener gets the messages whatever onNewMessages returns, unlike Tencent
                // IM, where a listener returning true stops later listeners being called.
                for (TIMMessageListener listener : messageListeners) {
                    listener.onNewMessages(msgs);
                }
            }
        });
        return true;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
