/*
 * Checks whether fine location is granted and, if not, opens the system dialog for both fine and
 * coarse location; the call returns at once and the answer reaches the activity later.
 */
package com.bralevo.live;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission requests. The location request answers in
 * LoginActivity.onRequestPermissionsResult under LOCATION_REQUEST_CODE.
 */
public class PermissionHelper {

    public static final int LOCATION_REQUEST_CODE = 3;

    public static void requestLocationPermissionIfNeeded(Activity activity) {
        // Only fine location is checked, so once it is granted no request is made at all.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            }, LOCATION_REQUEST_CODE);
        }
    }
}
