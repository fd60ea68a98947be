// Stand-in for XXPermissions (com.hjq.permissions): runtime permission check, request and settings screen.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Requests go through the activity's result registry, so an activity that is not a
 * ComponentActivity makes the cast throw ClassCastException, unlike XXPermissions, which also
 * accepts a plain Activity.
 */
public final class XXPermissions {

    /** Request code of startPermissionActivity. */
    public static final int REQUEST_CODE = 1024 + 1;

    private static int sRequestCount = 0;

    private final Activity mActivity;
    private String[] mPermissions = new String[0];

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * Asks the system through the activity's result registry; onGranted runs when at least one
     * permission is granted, with all = every permission granted.
     */
    public void request(OnPermissionCallback callback) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) mActivity).getActivityResultRegistry().register(
                "XXPermissions#" + (sRequestCount++),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        if (Boolean.TRUE.equals(entry.getValue())) {
                            granted.add(entry.getKey());
                        }
                    }
                    // When nothing is granted this stub calls nothing, whereas XXPermissions
                    // reports denials through onDenied.
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, granted.size() == mPermissions.length);
                    }
                });
        launcher[0].launch(mPermissions);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's details screen in the system settings. */
    public static void startPermissionActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
