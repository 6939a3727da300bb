/*
 * Adds no members, reusing DriverRegisterView and so DualInputView as a distinct view type.
 */
package com.zalrolin.going.Views.contract;

public interface DriverRegisterDetailView extends DriverRegisterView {
}
