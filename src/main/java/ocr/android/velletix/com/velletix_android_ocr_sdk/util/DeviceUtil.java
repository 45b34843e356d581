/*
 * Reports the display's full size in pixels, including system bars, for its current rotation; each
 * getter fills a fresh DisplayMetrics from the default display's real metrics.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕的实际尺寸(px)，含状态栏和导航栏
 */
public class DeviceUtil {

    public static int getDisplayWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    /**
     * Width and height come from separate calls, each querying the display afresh.
     */
    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }
}
