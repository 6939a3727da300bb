/*
 * Binds the shared driver registration calls to a DriverRegisterStatusView and adds no behaviour
 * of its own.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.going.Views.contract.DriverRegisterStatusView;

public class DriverAuthPresenter extends BaseDriverPresenter<DriverRegisterStatusView> {
}
