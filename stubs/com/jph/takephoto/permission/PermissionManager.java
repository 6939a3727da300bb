/*
 * Stand-in for TakePhoto 4.0.3 (com.jph.takephoto.permission.PermissionManager), which is not on
 * Maven Central: checks and requests, through the framework, the permissions a pick needs
 * (the camera: CAMERA; both: READ_EXTERNAL_STORAGE), and makes the waiting call again once they
 * are granted.
 */
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    private static final int REQUEST_PERMISSIONS = 0x2003;

    public enum TPermissionType {
        /** all needed permissions are held: the call goes ahead */
        GRANTED,
        /** the user refused */
        DENIED,
        /** permissions were asked for: the call waits for the answer */
        WAIT,
        /** the answer was to some other request */
        NOT_NEED
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        List<String> needed = new ArrayList<>();
        // The checks differ from TakePhoto's. TakePhoto also matches onPickFromCapture, asks for
        // WRITE_EXTERNAL_STORAGE rather than READ_EXTERNAL_STORAGE, and gives NOT_NEED instead of
        // GRANTED for any other method. TakePhotoInvocationHandler goes ahead on either answer.
        if ("onPickFromCaptureWithCrop".equals(method.getName())) {
            needed.add(Manifest.permission.CAMERA);
            needed.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if ("onPickFromGalleryWithCrop".equals(method.getName())) {
            needed.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (needed.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return TPermissionType.GRANTED;
        }
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        activity.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_PERMISSIONS);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return TPermissionType.NOT_NEED;
        }
        if (grantResults.length == 0) {
            return TPermissionType.DENIED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.GRANTED) {
            if (invokeParam != null) {
                try {
                    invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
                } catch (IllegalAccessException | InvocationTargetException e) {
                    listener.takeFail(TResult.of(null), "无法选择图片");
                }
            }
        } else if (type == TPermissionType.DENIED) {
            listener.takeFail(TResult.of(null), "没有权限，无法选择图片");
        }
    }
}
