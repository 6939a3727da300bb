/*
 * Extends DualInputView with callbacks for DriverRegisterInfo, message and notice strings, and a
 * call made once a registration is submitted.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.going.Bean.Response.DriverRegisterInfo;

public interface DriverRegisterView extends DualInputView {
    void showDriverRegister(DriverRegisterInfo driverRegisterInfo);
    void showMessage(String message);
    void showNotice(String notice);
    void onRegisterSubmitted();
}
