/*
 * Stand-in for TakePhoto 4.0.3 (com.jph.takephoto.permission.InvokeListener), which is not on
 * Maven Central: asked before each call on the TakePhoto proxy whether it may go ahead.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
