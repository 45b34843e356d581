/*
 * Holds one ScanStateReceiver and hands it the listener, so the receiver decides which callback
 * fires. startWatch registers it for the close-system-dialogs broadcast and stopWatch unregisters
 * it. The watching flag makes repeated starts or stops harmless.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import ocr.android.velletix.com.velletix_android_ocr_sdk.ui.ScanStateReceiver;

/**
 * 监听home键、最近任务和锁屏：在startWatch与stopWatch之间注册ScanStateReceiver
 */
public class HomeKeyWatcher {
    private final Context context;
    private final ScanStateReceiver receiver = new ScanStateReceiver();
    private boolean watching = false;

    public HomeKeyWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        receiver.setOnHomePressedListener(listener);
    }

    public void startWatch() {
        if (!watching) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            watching = true;
        }
    }

    public void stopWatch() {
        if (watching) {
            // The flag matters here: unregisterReceiver throws IllegalArgumentException for a
            // receiver that is not registered.
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();

        void onRecentAppsPressed();

        void onScreenOff();
    }
}
