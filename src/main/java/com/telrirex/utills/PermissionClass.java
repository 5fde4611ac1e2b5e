/*
 * Requests and checks the external-storage read and write permissions. askForPermission asks
 * through the TedPermission library only on API levels above Lollipop MR1, because runtime
 * permission requests exist from API 23 onward. Its listener callbacks have empty bodies, so
 * nothing runs here when the user answers. The two check methods run the same test and return true
 * only when both permissions are granted.
 */
package com.telrirex.utills;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

public class PermissionClass {
    /**
     * Read once when the class loads; LOLLIPOP_MR1 is API 22, so a device on API 23 passes the
     * test in askForPermission and a device on API 22 skips the request.
     */
    private static int MyVersion = Build.VERSION.SDK_INT;

    public static void askForPermission(final Context context) {

        if (MyVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            PermissionListener permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {

                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                }
            };
            // The request covers both storage permissions at once; if the user refuses, the
            // library shows the denied message, with Allow as the button that opens the app's
            // settings and Cancel to close.
            TedPermission.with(context)
                    .setPermissionListener(permissionListener)
                    .setDeniedMessage("Allow app to use your photos. Please allow access to ensure a seamless app experience.")
                    .setGotoSettingButtonText("Allow")
                    .setPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setDeniedCloseButtonText("Cancel")
                    .check();
        }
    }

    /**
     * Returns true only if both READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE are granted; if
     * either one is denied, it returns false.
     */
    public static boolean checkIfAlreadyStoragePermission(Context context) {
        int READ_EXTERNAL = ActivityCompat.checkSelfPermission(context,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int WRITE_EXTERNAL = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
        if (READ_EXTERNAL == PackageManager.PERMISSION_GRANTED && WRITE_EXTERNAL == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the same two checks as checkIfAlreadyStoragePermission, so both methods return the same
     * value for the same context.
     */
    public static boolean checkIfAlreadyhavePermission(Context context) {
        int READ_EXTERNAL = ActivityCompat.checkSelfPermission(context,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int WRITE_EXTERNAL = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
        if (READ_EXTERNAL == PackageManager.PERMISSION_GRANTED && WRITE_EXTERNAL == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

}
