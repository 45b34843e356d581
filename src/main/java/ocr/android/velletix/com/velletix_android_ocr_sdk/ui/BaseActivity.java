/*
 * Finishes the activity when a HomeKeyWatcher reports Home, long Home, recent apps or screen-off,
 * setting result code 60 first. The watcher is created in onCreate, started in onResume and
 * stopped in onStop, so only events that occur while the screen is in front count. A parent that
 * gets result 60 from a child finishes too, so a chain of these activities closes together.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import ocr.android.velletix.com.velletix_android_ocr_sdk.util.HomeKeyWatcher;

/**
 * 监听home键
 */
abstract class BaseActivity extends Activity {

    private final String tag = "BaseActivity";
    /**
     * 60 both marks an exit of this kind and is the value onActivityResult looks for.
     */
    private final int resultCode = 60;
    private HomeKeyWatcher homeKeyWatcher = null;

    private void finishWithResult() {
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == this.resultCode) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onRecentAppsPressed() {
                Log.d(tag, "recent");
                finishWithResult();
            }

            @Override
            public void onHomeLongPressed() {
                Log.d(tag, "longHome");
                finishWithResult();
            }

            @Override
            public void onHomePressed() {
                Log.d(tag, "home");
                finishWithResult();
            }

            @Override
            public void onScreenOff() {
                Log.d(tag, "screenOff");
                finishWithResult();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (homeKeyWatcher != null) {
            homeKeyWatcher.startWatch();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stopWatch();
        }
    }
}
