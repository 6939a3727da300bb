/*
 * Exposes DefaultItemAnimator's add, remove and move durations through int setters, each
 * forwarding its value in milliseconds to the matching inherited setter.
 */
package com.zalrolin.going.Views.Adapter.Animator;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 消息列表的条目动画，可设置添加、删除、移动的动画时长
 */
public class MsgItemAnimator extends DefaultItemAnimator {

    public void setAddAnimDuration(int duration) {
        setAddDuration(duration);
    }

    public void setRemoveAnimDuration(int duration) {
        setRemoveDuration(duration);
    }

    public void setMoveAnimDuration(int duration) {
        setMoveDuration(duration);
    }
}
