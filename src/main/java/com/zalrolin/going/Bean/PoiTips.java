/*
 * Serializable wrapper around an AMap search Tip, adding a flag that marks the entry as a history
 * item.
 */
package com.zalrolin.going.Bean;

import com.amap.api.services.help.Tip;

import java.io.Serializable;

/**
 * poi
 */
public class PoiTips implements Serializable {
    private boolean isHistory;                      // 是否是历史
    private Tip tip;                                // 地点信息

    public Tip getTip() {
        return tip;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }
}
