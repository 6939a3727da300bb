/*
 * Package-private singleton with no state or behavior beyond lazy creation in getInstance;
 * PermissionDispatcher fetches it when it is built.
 */
package com.zalrolin.alibrary.permission;

import android.annotation.TargetApi;

@TargetApi(23)
class PermissionSupport {

    public static final Object lock = new Object();

    public static volatile PermissionSupport instance = null;

    public static PermissionSupport getInstance() {
        if (null == instance) {
            synchronized (lock) {
                instance = new PermissionSupport();
            }
        }
        return instance;
    }

    private PermissionSupport() {
    }

}
