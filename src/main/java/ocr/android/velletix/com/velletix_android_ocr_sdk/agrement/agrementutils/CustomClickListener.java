/*
 * Callback for a span click, passing the clicked view and the span's integer flag.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils;

import android.view.View;

public interface CustomClickListener {
    void onClick(View widget, int flag);
}
