package com.zalrolin.going.Views.contract;

/**
 * Adds no members, reusing DriverRegisterView and so DualInputView as a distinct view type.
 */
public interface DriverRegisterStatusView extends DriverRegisterView {
}
