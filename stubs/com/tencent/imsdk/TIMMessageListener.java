// Stand-in for Tencent IM (com.tencent.imsdk, old TIM API): gets the messages that reach the logged-in user.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    /**
     * In the real SDK, returning true keeps later listeners from getting the messages. TIMManager
     * here ignores the return value and calls every listener.
     */
    boolean onNewMessages(List<TIMMessage> msgs);
}
