/*
 * Binds the shared driver registration calls to a DriverRegisterDetailView and adds no members of
 * its own.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.going.Views.contract.DriverRegisterDetailView;

public class DriverRegisterPresenter extends BaseDriverPresenter<DriverRegisterDetailView> {

}
