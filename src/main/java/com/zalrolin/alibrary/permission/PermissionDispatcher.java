/*
 * Hands permission results to listeners stored in a sparse array keyed by the hash of the
 * permission array, and drops each listener once it has been called. Because the key is
 * Arrays.hashCode, a result finds its listener only if it carries the same names in the same order
 * as the array the listener was stored under. Arrays whose hashes collide share one slot.
 */
package com.zalrolin.alibrary.permission;

import android.annotation.TargetApi;
import android.util.SparseArray;

import java.util.Arrays;

@TargetApi(23)
public class PermissionDispatcher implements PermissionListener {

    private static volatile PermissionDispatcher instance = null;

    private static final Object lock = new Object();

    private SparseArray<PermissionListener> listeners = new SparseArray<>();

    private PermissionSupport support = PermissionSupport.getInstance();

    public static PermissionDispatcher getInstance() {
        if (null == instance) {
            synchronized (lock) {
                instance = new PermissionDispatcher();
            }
        }
        return instance;
    }

    private PermissionDispatcher() {
    }

    @Override
    public void onGranted(String... permissions) {
        // The int hash is turned into a String and parsed back with Integer.valueOf, giving the
        // same value; negative hashes parse too.
        String key = String.valueOf(Arrays.hashCode(permissions));
        PermissionListener listener = listeners.get(Integer.valueOf(key));
        if (null != listener) {
            listener.onGranted(permissions);
            // Removed only after the callback returns, so each listener fires once. A callback
            // that throws leaves its entry in place.
            listeners.remove(Integer.valueOf(key));
        }
    }

    @Override
    public void onDenied(String... permissions) {
        String key = String.valueOf(Arrays.hashCode(permissions));
        PermissionListener listener = listeners.get(Integer.valueOf(key));
        if (null != listener) {
            listener.onDenied(permissions);
            listeners.remove(Integer.valueOf(key));
        }
    }
}
