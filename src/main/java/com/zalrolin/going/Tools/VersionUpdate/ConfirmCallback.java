package com.zalrolin.going.Tools.VersionUpdate;

/**
 * Called with the dialog's button choice, before the dialog is cancelled.
 */
public interface ConfirmCallback {

    /**
     * @param res 0=cancel , 1=ok
     */
    void onChoice(int res);
}
