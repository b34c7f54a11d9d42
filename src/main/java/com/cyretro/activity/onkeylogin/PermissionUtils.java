/*
 * Requests runtime permissions from an activity, asking only for the ones not yet granted so the
 * system dialog lists just the missing permissions.
 */
package com.cyretro.activity.onkeylogin;

import android.app.Activity;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * 检查是否需要请求权限
     * @param requestCode 请求回调通知码
     * @param permissions 权限
     */
    public static void checkAndRequestPermissions(Activity context, int requestCode, String... permissions) {
        List<String> requestPermissions=new ArrayList<>(permissions.length);
        for (String permission : permissions) {
            // Any result other than granted, such as denied, puts the permission on the request
            // list.
            if (PermissionChecker.checkSelfPermission(context,permission)!= PermissionChecker.PERMISSION_GRANTED) {
                requestPermissions.add(permission);
            }
        }
        // When every permission is already granted, no request is made, so the activity receives
        // no result callback for requestCode.
        if (!requestPermissions.isEmpty()) {
            String[] items=new String[requestPermissions.size()];
            context.requestPermissions(requestPermissions.toArray(items),requestCode);
        }
    }

}
