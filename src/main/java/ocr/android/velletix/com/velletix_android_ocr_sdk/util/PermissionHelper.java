/*
 * Checks and requests runtime permissions for an activity; checks compare against
 * PERMISSION_GRANTED and every request uses the same request code.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 相机与存储权限的检查和申请
 */
public class PermissionHelper {
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Every request reports back to onRequestPermissionsResult with code 100, whichever
     * permissions were asked for.
     */
    private static final int REQUEST_CODE = 100;

    public static boolean checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Activity activity, String[] permissions) {
        // Stops at the first permission not granted; an empty array returns true.
        for (String permission : permissions) {
            if (!checkPermission(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, String permission) {
        requestPermissions(activity, new String[]{permission});
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        // Returns at once; the user's answer arrives later through the activity's
        // permission-result callback.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
