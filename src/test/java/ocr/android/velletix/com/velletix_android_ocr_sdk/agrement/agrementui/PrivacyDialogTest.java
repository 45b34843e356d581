/*
 * Shows PrivacyDialog twice over one agreement and taps each of its two buttons once. Agree must
 * report success 00000, and cancel must report error C9999 with its message. Each must report
 * exactly once, and both dialogs must be gone from the fragment manager afterwards.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sensetime.senseid.sdk.ocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementhttp.entity.AgrementEntity;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.interfaces.PrivacyProtocolCallback;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    @Test
    public void agreeAndCancelEachReportOnceAndClose() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        PrivacyProtocolCallback callback = new PrivacyProtocolCallback() {
            @Override
            public void onError(String code, String msg) {
                results.add("error " + code + " " + msg);
            }

            @Override
            public void onSuccess(String code, String msg) {
                results.add("success " + code);
            }
        };
        AgrementEntity.DataBean data = new AgrementEntity.DataBean();
        AgrementEntity.DataBean.BaseAgreementsBean agreement = new AgrementEntity.DataBean.BaseAgreementsBean();
        agreement.setAgreementName("隐私政策");
        // Wraps the immutable List.of in a mutable ArrayList before handing it to the bean.
        data.setBaseAgreements(new ArrayList<>(List.of(agreement)));

        PrivacyDialog agreed = PrivacyDialog.showDialog(activity.getSupportFragmentManager(), data, callback);
        // Idling runs the queued work that shows the dialog, so its view can be looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = agreed.getView().findViewById(R.id.tvMessage);
        // The message text must name each agreement inside 《》 brackets.
        assertTrue(message.getText().toString().contains("《隐私政策》"));
        agreed.getView().findViewById(R.id.tvAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PrivacyDialog cancelled = PrivacyDialog.showDialog(activity.getSupportFragmentManager(), data, callback);
        shadowOf(Looper.getMainLooper()).idle();
        cancelled.getView().findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly two entries, in tap order, mean that each button fired its callback once.
        assertEquals(List.of("success 00000", "error C9999 用户未授权协议"), results);
        // isAdded false means each dialog removed itself after reporting.
        assertFalse(agreed.isAdded());
        assertFalse(cancelled.isAdded());
    }
}
