/*
 * Checks both paths of AgrementSDK.checkAgrement for one product code. With no stored consent, the
 * call goes to the network and must end in error C1015. Once SharedPreUtils has stored Y for
 * FACE_CHECK, the same call must answer success 00000, and the two-entry list shows that each call
 * reported exactly once.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils.SharedPreUtils;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.interfaces.PrivacyProtocolCallback;

@RunWith(RobolectricTestRunner.class)
public class AgrementSDKTest {

    @Test
    public void storedConsentPassesAndAnUnansweredLookupFails() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        PrivacyProtocolCallback callback = new PrivacyProtocolCallback() {
            @Override
            public void onError(String code, String msg) {
                results.add("error " + code);
            }

            @Override
            public void onSuccess(String code, String msg) {
                results.add("success " + code);
            }
        };
        AgrementSDK.getInstance().init("M1", "FACE_CHECK", "", "D1");

        // The agreement service's host does not resolve.
        AgrementSDK.getInstance().checkAgrement(activity, callback);
        // Polls the main looper for up to 10 seconds until the failed lookup's callback arrives.
        // On timeout the list stays empty and the final assertion fails.
        long deadline = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        SharedPreUtils.setAgrement(activity, "FACE_CHECK", "Y");
        AgrementSDK.getInstance().checkAgrement(activity, callback);
        // One idle suffices for the stored consent, as no network answer is awaited.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("error C1015", "success 00000"), results);
    }
}
