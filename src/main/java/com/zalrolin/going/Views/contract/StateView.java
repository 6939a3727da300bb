/*
 * Declares a BaseView contract for a State object, an enabled flag, a state error, and five
 * no-argument calls for online, offline, busy, idle and reset.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.State;

public interface StateView extends BaseView {
    void showState(State state);
    void showEnabled(boolean enabled);
    void showStateError(String err);
    void showOnline();
    void showOffline();
    void showBusy();
    void showIdle();
    void showReset();
}
