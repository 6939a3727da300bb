/*
 * Callback pair for the outcome of a permission request, given the permission names involved.
 */
package com.zalrolin.alibrary.permission;

public interface PermissionListener {

    void onGranted(String... permissions);

    void onDenied(String... permissions);
}
