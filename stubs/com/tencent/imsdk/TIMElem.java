// Stand-in for Tencent IM (com.tencent.imsdk, old TIM API): one element of a message.
package com.tencent.imsdk;

public class TIMElem {
}
