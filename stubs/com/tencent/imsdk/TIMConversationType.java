// Stand-in for Tencent IM (com.tencent.imsdk, old TIM API): the kind of a conversation (one to one only).
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
