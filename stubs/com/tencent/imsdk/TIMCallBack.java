// Stand-in for Tencent IM (com.tencent.imsdk, old TIM API): the answer to a call that gives back no value.
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
