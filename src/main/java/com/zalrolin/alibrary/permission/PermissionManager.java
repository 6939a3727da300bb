/*
 * Turns Android permission results into grant or deny calls on the shared dispatcher. Runtime
 * results come through onRequestPermissionsResult, and results from the overlay and write-settings
 * screens come through onActivityResult. Both send the dispatcher the names it uses to find the
 * waiting listener.
 */
package com.zalrolin.alibrary.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.zalrolin.alibrary.util.VersionUtils;

public class PermissionManager {

    public static final Object lock = new Object();

    public static volatile PermissionManager instance = null;

    public PermissionDispatcher dispatcher = PermissionDispatcher.getInstance();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (null == instance) {
            synchronized (lock) {
                instance = new PermissionManager();
            }
        }
        return instance;
    }

    /**
     * requestCode is not used; the permission names alone select the listener.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any single non-granted result denies the whole set. For example, results [GRANTED,
        // DENIED] call onDenied with both names.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                dispatcher.onDenied(permissions);
                return;
            }
        }
        // An empty results array, which Android delivers when a request is interrupted, triggers
        // neither callback.
        if (grantResults.length > 0)
            dispatcher.onGranted(permissions);
    }


    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Settings.canDrawOverlays and Settings.System.canWrite exist only from API 23, hence the
        // version check.
        if (VersionUtils.isMarshmallowOrLater()) {
            // For code 2769 the grant state is re-read from Settings rather than taken from
            // resultCode, and the intent action string is passed as the permission name.
            if (requestCode == 2769) {
                if (Settings.canDrawOverlays(context))
                    dispatcher.onGranted(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                else
                    dispatcher.onDenied(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            }
            // Code 2770 is handled the same way for write-settings access.
            if (requestCode == 2770) {
                if (Settings.System.canWrite(context))
                    dispatcher.onGranted(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                else
                    dispatcher.onDenied(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            }
        }
    }
}
