/*
 * Runtime permission helper shared as one eager singleton. requestPermission checks the
 * permissions for a code, reports those already granted, and calls onSucceed at once if none are
 * missing. Otherwise it stores the callback under the request code and asks the system.
 * BaseActivity forwards the system's answer to onRequestPermissionsResult, which takes the stored
 * callback out and reports each grant, a refusal or a cancel.
 */
package com.dy.mylibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 动态权限申请
 * The result of a request reaches onRequestPermissionsResult, which BaseActivity forwards here.
 */
public class PermissionUtils {
    /**
     * 存储权限 (版本更新下载)
     */
    public static final int CODE_STORAGE = 4;
    private static final PermissionUtils instance = new PermissionUtils();
    /**
     * Keyed by request code and shared across every activity. A second request with the same code
     * before the answer replaces the first callback.
     */
    private final SparseArray<OnRequestPermissionResult> pending = new SparseArray<>();

    public static PermissionUtils getInstance() {
        return instance;
    }

    private String[] getPermissions(int requestCode) {
        switch (requestCode) {
            case CODE_STORAGE:
            default:
                // Every request code maps to the same pair of storage permissions.
                return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    public void requestPermission(Activity activity, int requestCode, OnRequestPermissionResult result) {
        List<String> denied = new ArrayList<>();
        for (String permission : getPermissions(requestCode)) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                // Permissions already granted are reported immediately, before the system dialog
                // appears.
                result.onRequestSucceedTag(requestCode, permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            result.onSucceed();
            return;
        }
        // Stored only when something is missing, so an all-granted request leaves nothing pending.
        pending.put(requestCode, result);
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        OnRequestPermissionResult result = pending.get(requestCode);
        // Codes that requestPermission did not store pass through here with no callback.
        if (result == null) return;
        // Removed before any callback runs, so each request reports only once.
        pending.remove(requestCode);
        // 申请被中断时结果为空
        if (grantResults.length == 0) {
            result.onError(requestCode, "权限申请被取消");
            return;
        }
        // Stops at the first refusal. Grants earlier in the array are still reported. For example,
        // [WRITE granted, READ denied] gives a grant callback for WRITE and then onError.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                result.onError(requestCode, "权限被拒绝,请在设置中开启");
                return;
            }
            result.onRequestSucceedTag(requestCode, permissions[i]);
        }
        // Reached only when every permission in the result was granted.
        result.onSucceed();
    }

    public interface OnRequestPermissionResult {
        /**
         * 单个权限已授予
         */
        void onRequestSucceedTag(int requestCode, String permission);

        /**
         * 全部权限已授予
         */
        void onSucceed();

        void onError(int requestCode, String message);
    }
}
