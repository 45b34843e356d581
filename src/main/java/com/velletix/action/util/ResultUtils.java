/*
 * Small helpers that decide what an XYActionChecker message code means and whether a list, text,
 * switch value or image is empty or off.
 */
package com.velletix.action.util;

import android.text.TextUtils;
import android.util.Base64;

import java.util.List;

/**
 * XYActionChecker 内部消息与结果的判断
 */
public class ResultUtils {
    /**
     * Internal message codes of XYActionChecker: 1 is sent by startWorking, 2 carries the switch
     * response, 3 is sent when a run stops without error.
     */
    private static final int SWITCH_REQUEST = 1;
    private static final int SWITCH_RESPONSE = 2;
    private static final int UPLOAD_REQUEST = 3;

    public static boolean isSwitchRequest(int what) {
        return what == SWITCH_REQUEST;
    }

    public static boolean isSwitchResponse(int what) {
        return what == SWITCH_RESPONSE;
    }

    public static boolean isUploadRequest(int what) {
        return what == UPLOAD_REQUEST;
    }

    /**
     * A null list and an empty list are both empty.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Treats null the same as "".
     */
    public static boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * 开关值为"0"表示关闭
     */
    public static boolean isOff(String configValue) {
        // A null value is not "0", so a missing switch value leaves the switch on.
        return "0".equals(configValue);
    }

    /**
     * 图片转Base64，空数据返回null
     */
    public static String toBase64(byte[] data) {
        // Empty image data gives null rather than an empty string.
        if (data == null || data.length == 0) {
            return null;
        }
        // NO_WRAP leaves out line breaks, so the result fits in one JSON string.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
