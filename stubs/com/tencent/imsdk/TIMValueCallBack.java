// Stand-in for Tencent IM (com.tencent.imsdk, old TIM API): the answer to a call that gives back a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
