/*
 * Splits one permission result into a granted list and a denied list, and reports each non-empty
 * list through its own callback, granted first. Both calls get the same isAllGranted, which is
 * true only when nothing was denied.
 */
package com.dalmelor.news.utils;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a permission result on as the granted and the denied permissions.
 */
public class PermissionUtil {

    public interface OnRequestPermissionsResultCallbacks {

        void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranted);

        void onPermissionsDenied(int requestCode, List<String> perms, boolean isAllGranted);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  OnRequestPermissionsResultCallbacks callbacks) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Reads grantResults in step with permissions. An empty result calls neither callback.
        // Example: camera granted and storage denied gives onPermissionsGranted([camera], false),
        // then onPermissionsDenied([storage], false).
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        boolean isAllGranted = denied.isEmpty();
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted, isAllGranted);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied, isAllGranted);
        }
    }
}
