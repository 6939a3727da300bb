/*
 * Plain value object for network status, pairing a state code and a Wi-Fi signal value with an
 * optional tip text. toString prints all three fields.
 */
package com.zalrolin.going.Bean;

/**
 * 网络监听bean
 */
public class NetState {
    private int state;                  // 网络状态
    private int wifiSignal;             // Wifi信号状态
    private String tip;                 // 提示

    /**
     * Leaves state and wifiSignal at 0 and tip null.
     */
    public NetState() {
    }

    /**
     * The tip stays null until setTip is called.
     */
    public NetState(int state, int wifiSignal) {
        this.state = state;
        this.wifiSignal = wifiSignal;
    }

    public int getState() {
        return state;
    }

    public String getTip() {
        return tip;
    }

    public int getWifiSignal() {
        return wifiSignal;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setWifiSignal(int wifiSignal) {
        this.wifiSignal = wifiSignal;
    }

    @Override
    public String toString() {
        return "NetState{" +
                "state=" + state +
                ", wifiSignal=" + wifiSignal +
                ", tip='" + tip + '\'' +
                '}';
    }
}
