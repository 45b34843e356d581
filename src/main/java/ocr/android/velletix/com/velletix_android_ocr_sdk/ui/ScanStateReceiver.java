/*
 * Turns the system's close-system-dialogs broadcast into HomeKeyWatcher listener calls, chosen by
 * the broadcast's "reason" extra: Home key, recent apps, lock, or assist for long Home.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ocr.android.velletix.com.velletix_android_ocr_sdk.util.HomeKeyWatcher;

public class ScanStateReceiver extends BroadcastReceiver {
    private static final String TAG = "HomeReceiver";

    private static final String SYSTEM_REASON = "reason";

    private static final String SYSTEM_HOME_KEY = "homekey";

    private static final String SYSTEM_RECENT_APPS = "recentapps";

    private static final String SYSTEM_LOCK = "lock";

    private static final String SYSTEM_ASSIST = "assist";

    private HomeKeyWatcher.OnHomePressedListener listener;

    public void setOnHomePressedListener(HomeKeyWatcher.OnHomePressedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            //监听系统点击事件
            String reason = intent.getStringExtra(SYSTEM_REASON);
            // Without a listener the broadcast is dropped.
            if (listener == null) {
                return;
            }
            // Comparing from the constant side means a missing reason matches nothing. Unknown
            // reasons are ignored.
            if (SYSTEM_HOME_KEY.equals(reason)) {
                //home short
                listener.onHomePressed();
            } else if (SYSTEM_RECENT_APPS.equals(reason)) {
                //recent app
                listener.onRecentAppsPressed();

            } else if (SYSTEM_LOCK.equals(reason)) {
                //lock screen
                listener.onScreenOff();

            } else if (SYSTEM_ASSIST.equals(reason)) {
                //long home
                listener.onHomeLongPressed();

            }
        }
    }
}
