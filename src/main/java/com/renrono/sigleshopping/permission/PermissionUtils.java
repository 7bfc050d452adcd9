package com.renrono.sigleshopping.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions the app asks for at the moment of use: camera and storage for taking or picking
 * photos, phone for calling a store. When all are held the grant runs
 * at once; otherwise the missing ones are asked for and the user repeats the action after
 * allowing them.
 */
public class PermissionUtils {
    public static final int CODE_MULTI_PERMISSION = 100;

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
        List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), CODE_MULTI_PERMISSION);
        }
    }
}
