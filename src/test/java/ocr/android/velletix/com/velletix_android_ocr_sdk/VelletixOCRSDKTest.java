/*
 * Exercises the OCR SDK's entry points under Robolectric, with DeviceCamera registered as a
 * shadow. It covers the field and licence checks of startScan, the ID and bank card screens
 * without a licence file, the photo screen's capture and recognise flow, and the bank card frame
 * in landscape. Every outcome is read from the results list, which the listener from setUp fills
 * with code and message on both failure and success. Tests that wait on background work poll the
 * main looper through idleUntil.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dy.device.DeviceCamera;
import com.sensetime.senseid.sdk.ocr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ocr.android.velletix.com.velletix_android_ocr_sdk.Interface.OnOcrResultListener;
import ocr.android.velletix.com.velletix_android_ocr_sdk.entity.XinyanOcrBankCardCallBackData;
import ocr.android.velletix.com.velletix_android_ocr_sdk.entity.XinyanOcrIdCardCallBackData;
import ocr.android.velletix.com.velletix_android_ocr_sdk.ui.BankCardActivity;
import ocr.android.velletix.com.velletix_android_ocr_sdk.ui.IdCardActivity;
import ocr.android.velletix.com.velletix_android_ocr_sdk.ui.ScanPictureActivity;
import ocr.android.velletix.com.velletix_android_ocr_sdk.view.BankCardOverlayView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceCamera.class)
public class VelletixOCRSDKTest {

    /**
     * JUnit makes a fresh test instance for each method, so this list starts empty in every test.
     * setUp then points the singleton's listener at it before each one.
     */
    private final List<String> results = new ArrayList<>();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VelletixOCRSDK.getInstents().setOnOcrResultListener(new OnOcrResultListener() {
            @Override
            public void onFailedCallBack(String errorCode, String errorMsg) {
                results.add(errorCode + " " + errorMsg);
            }

            @Override
            public void onSuccessCallBack(XinyanOcrIdCardCallBackData.IdCardInfo idCardInfo,
                                          XinyanOcrBankCardCallBackData.BankCardInfo bankCardInfo, String code, String msg) {
                results.add(code + " " + msg);
            }
        });
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls like the face SDK tests but with a 10 second limit and a condition of the caller's
        // choosing. After the deadline the last idle still runs, and the caller's assertions
        // report the failure.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startScanReportsTheFirstMissingField() {
        VelletixOCRSDK sdk = VelletixOCRSDK.getInstents();
        // Each call empties one field, in the order order id, merchant, terminal, licence, and the
        // codes C1021 to C1024 must come back in that order. init returns the SDK, so startScan
        // can be chained.
        sdk.init(activity, "licence", "M1", "T1", false).startScan(activity, "03302", "", "cb");
        sdk.init(activity, "licence", "", "T1", false).startScan(activity, "03302", "O1", "cb");
        sdk.init(activity, "licence", "M1", "", false).startScan(activity, "03302", "O1", "cb");
        sdk.init(activity, "", "M1", "T1", false).startScan(activity, "03302", "O1", "cb");

        assertEquals(List.of("C1021 商户订单号不能为空", "C1022 商户号不能为空", "C1023 终端号不能为空",
                "C1024 License不能为空"), results);
        // No dialog appears, so these checks answer before any progress dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void startScanStopsAtTheRefusedLicence() throws Exception {
        // With true as init's last argument (false above), startScan passes the field checks and
        // shows a dialog while the licence request runs. After C1019 is reported, the dialog must
        // be dismissed and no scan screen started.
        VelletixOCRSDK.getInstents().init(activity, "licence", "M1", "T1", true)
                .startScan(activity, "03302", "O1", "cb");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        idleUntil(() -> !results.isEmpty());

        assertEquals(List.of("C1019 处理异常"), results);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scanScreensStopAtTheMissingLicenceFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("trans_id", "O1").putExtra("txn_type", "03302");
        Activity idCard = Robolectric.buildActivity(IdCardActivity.class, intent).setup().get();
        Activity bankCard = Robolectric.buildActivity(BankCardActivity.class, intent).setup().get();
        // A single idle suffices: each screen must report C1004 and finish during setup, without
        // waiting on other threads.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("C1004 授权文件不存在", "C1004 授权文件不存在"), results);
        assertTrue(idCard.isFinishing());
        assertTrue(bankCard.isFinishing());
    }

    /** Takes a photo of the front side and taps recognize; returns once the screen finished or took taps again. */
    private ScanPictureActivity photographFrontSide() throws Exception {
        DeviceCamera.install();

        VelletixOCRSDK.getInstents().start(activity, VelletixOCRSDK.OCRSDK_FRONT_IDCARD);
        // start launches the photo screen for a result with request code 1. The screen is built
        // from that intent, and its title confirms that the front-side mode was passed through.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        ScanPictureActivity scan = Robolectric.buildActivity(ScanPictureActivity.class, started.intent).setup().get();
        assertEquals("身份证人像面拍照", ((TextView) scan.findViewById(R.id.scanPictureTitle_tv)).getText().toString());

        scan.findViewById(R.id.takePhoto).performClick();
        assertEquals(View.VISIBLE, scan.findViewById(R.id.scanPicture_option_ll).getVisibility());
        View recognize = scan.findViewById(R.id.reconginize);
        recognize.performClick();
        // The wait ends on success when the screen finishes, or on failure when recognize is
        // enabled again. It only waits at all if the tap disables the button; otherwise the
        // condition holds at once.
        idleUntil(() -> scan.isFinishing() || recognize.isEnabled());
        return scan;
    }

    @Test
    public void photoOfTheFrontSideReturnsItsImagePaths() throws Exception {
        ScanPictureActivity scan = photographFrontSide();

        ShadowActivity shadowScan = shadowOf(scan);
        assertEquals(Activity.RESULT_OK, shadowScan.getResultCode());
        // Two paths come back: the cropped picture ends in _cutfront.jpg and the full-size one is
        // named front.jpg, and both files must have content.
        String imagePath = shadowScan.getResultIntent().getStringExtra("imagePath");
        String originalImagePath = shadowScan.getResultIntent().getStringExtra("originalImagePath");
        assertTrue(imagePath, imagePath.endsWith("_cutfront.jpg"));
        assertTrue(originalImagePath, originalImagePath.endsWith(File.separator + "front.jpg"));
        assertTrue(new File(imagePath).length() > 0);
        assertTrue(new File(originalImagePath).length() > 0);
        // the card photos stay in the app's own storage, out of other apps' reach
        String ownDir = scan.getDataDir().getPath() + File.separator;
        assertTrue(originalImagePath, originalImagePath.startsWith(ownDir));
        assertTrue(imagePath, imagePath.startsWith(ownDir));
    }

    @Test
    public void photoThatCannotBeWrittenReturnsNoResult() throws Exception {
        // a folder stands where the full-size photo is written
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "front.jpg" + File.separator + "x").mkdirs());

        ScanPictureActivity scan = photographFrontSide();

        // The screen must stay open and accept another tap, so photographFrontSide returned
        // because recognize was enabled again.
        assertFalse(scan.isFinishing());
        assertTrue(scan.findViewById(R.id.reconginize).isEnabled());
    }

    @Test
    @Config(qualifiers = "land")
    public void cardFrameFitsTheScreenInLandscape() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("trans_id", "O1").putExtra("txn_type", "03303");
        Activity bankCard = Robolectric.buildActivity(BankCardActivity.class, intent).setup().get();
        BankCardOverlayView overlay = bankCard.findViewById(R.id.overlay);

        Rect frame = overlay.getCardRect();
        // the tip is drawn a tenth of the frame's height above it
        assertTrue(frame.toShortString(), frame.top - frame.height() / 10 > 0);
        // Besides the tip's margin (a frame 200 pixels high needs a top above 20), the frame must
        // lie wholly inside the overlay's own bounds.
        assertTrue(frame.toShortString(), new Rect(0, 0, overlay.getWidth(), overlay.getHeight()).contains(frame));
    }
}
