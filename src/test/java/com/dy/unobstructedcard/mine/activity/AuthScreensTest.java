/*
 * Tests the identity screens against AccountApi and the signed-in user of AppRule's backend: real
 * name with both ID photos, the debit card, the verification centre's gating, and the face check.
 * photograph() opens the OCR photo screen the host started, takes a picture with the camera
 * DeviceCamera installs, and hands that screen's result back to the host. Work on the SDKs' own
 * threads is awaited with waitUntil, which polls and settles for up to 20 seconds; elsewhere
 * app.settle() follows each click. notVerified() resets the user's identity fields for the tests
 * that need to start from nothing.
 */
package com.dy.unobstructedcard.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dy.backend.AccountApi;
import com.dy.backend.User;
import com.dy.device.AppRule;
import com.dy.device.DeviceCamera;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.unobstructedcard.R;
import com.velletix.facecheck.VelleTixFaceSDK;
import com.velletix.facecheck.XYFaceCheckActivity;
import com.velletix.facecheck.lib.bean.XYResultInfo;
import com.velletix.facecheck.lib.interfaces.OnXYFaceCheckListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import ocr.android.velletix.com.velletix_android_ocr_sdk.ui.ScanPictureActivity;

/**
 * Real name, the debit card and the verification centre with its face check, against the backend
 * replacement; photos are taken on the OCR SDK's photo screen with a camera that returns a picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceCamera.class)
public class AuthScreensTest {
    /**
     * The ID number the tests treat as valid; the refusal test uses a number that differs from it
     * only in the last character.
     */
    private static final String ID_NO = "11010519491231002X";

    @Rule
    public final AppRule app = new AppRule();
    private User user;
    private AccountApi account;

    @Before
    public void setUp() {
        app.signIn();
        user = app.backend.users.get(0);
        account = app.backend.area(AccountApi.class);
        // Runs after sign-in in every test, before any screen is built.
        DeviceCamera.install();
    }

    /**
     * Sets the three statuses to "0" and the name and ID fields to null, so the screens see a user
     * with nothing verified.
     */
    private void notVerified() {
        user.realnameStatus = "0";
        user.liveStatus = "0";
        user.bankStatus = "0";
        user.realname = null;
        user.idcard = null;
        user.idcardR = null;
    }

    @Test
    public void realNameIsSubmittedWithBothSides() {
        notVerified();
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        type(realName, R.id.et_name, "王芳");
        type(realName, R.id.et_id_num, ID_NO);
        // Request codes 1 and 2 tell the front and back photos apart, and photograph checks that
        // the tap started the photo screen with that code.
        photograph(realName, R.id.iv_front, 1);
        photograph(realName, R.id.iv_back, 2);
        click(realName, R.id.tv_commit);

        // With all four inputs present, the submit marks realnameStatus 1, stores the name and
        // number, and keeps two photos per user, the second non-empty.
        assertEquals("1", user.realnameStatus);
        assertEquals("王芳", user.realname);
        assertEquals(ID_NO, user.idcardR);
        assertEquals(2, account.idCardPhotos.get(user).length);
        assertTrue(account.idCardPhotos.get(user)[1].length > 0);
        // The status and name also go to the local store before the screen finishes with result 1.
        assertEquals("1", MySPUtils.getInstance(realName).getRealNameStatus());
        assertEquals("王芳", MySPUtils.getInstance(realName).getRealName());
        assertTrue(realName.isFinishing());
        assertEquals(1, shadowOf(realName).getResultCode());
    }

    @Test
    public void realNameRefusesEmptyFieldsAndAWrongIdNumber() {
        notVerified();
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        // Each commit reports the first missing input in order: name, ID number, front photo, back
        // photo. Only with all four present is the number itself checked.
        click(realName, R.id.tv_commit);
        assertEquals("请输入真实姓名", AccountScreensTest.toast());
        type(realName, R.id.et_name, "王芳");
        click(realName, R.id.tv_commit);
        assertEquals("请输入身份证号", AccountScreensTest.toast());
        type(realName, R.id.et_id_num, "110105194912310021");
        click(realName, R.id.tv_commit);
        assertEquals("请拍摄身份证人像面", AccountScreensTest.toast());
        photograph(realName, R.id.iv_front, 1);
        click(realName, R.id.tv_commit);
        assertEquals("请拍摄身份证国徽面", AccountScreensTest.toast());
        photograph(realName, R.id.iv_back, 2);
        click(realName, R.id.tv_commit);

        // The wrong number is refused even with every input in place, so the status stays "0" and
        // the screen stays open.
        assertEquals("身份证号码有误", AccountScreensTest.toast());
        assertEquals("0", user.realnameStatus);
        assertFalse(realName.isFinishing());
    }

    @Test
    public void theScanStopsAtTheOcrLicence() {
        notVerified();
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        // The scan hands work to the OCR SDK, which ends with an error toast; no name is filled in
        // and no other screen starts.
        click(realName, R.id.tv_scan);
        waitUntil(() -> "处理异常".equals(AccountScreensTest.toast()));

        assertEquals("处理异常", AccountScreensTest.toast());
        assertEquals("", text(realName, R.id.et_name));
        assertNull(shadowOf(realName).getNextStartedActivity());
    }

    @Test
    public void theDebitCardIsBound() {
        user.bankStatus = "0";
        user.bankcard = null;
        // The card screen shows the real name from the local store, so the name is set there as
        // well as on the backend user.
        MySPUtils.getInstance(RuntimeEnvironment.getApplication()).setRealNameAndId("张三", user.idcard);
        AuthCardActivity card = Robolectric.buildActivity(AuthCardActivity.class).setup().get();
        assertEquals("银行卡认证", title(card));
        assertEquals("张三", text(card, R.id.tv_name));
        type(card, R.id.et_bank_name, "中国建设银行");
        type(card, R.id.et_card_num, "6217001234567890123");
        type(card, R.id.et_phone, "13800138000");
        click(card, R.id.tv_commit);
        // Without a card photo the commit is refused; request code 3 marks the card photo.
        assertEquals("请拍摄银行卡正面", AccountScreensTest.toast());
        photograph(card, R.id.iv_card, 3);
        click(card, R.id.tv_commit);

        // The backend stores the card number, bank and photo, the local card status becomes "1",
        // and the screen finishes with result 1.
        assertEquals("1", user.bankStatus);
        assertEquals("6217001234567890123", user.bankcard);
        assertEquals("中国建设银行", user.bankName);
        assertTrue(account.cardPhotos.get(user).length > 0);
        assertEquals("1", MySPUtils.getInstance(card).getCardStatus());
        assertEquals(1, shadowOf(card).getResultCode());
        assertTrue(card.isFinishing());

        Intent edit = new Intent().putExtra("isEdit", true);
        // The isEdit extra switches the title from 银行卡认证 to 更换提现卡.
        assertEquals("更换提现卡", title(Robolectric.buildActivity(AuthCardActivity.class, edit).setup().get()));
    }

    @Test
    public void theCentreGatesItsEntriesByTheStatuses() {
        notVerified();
        AuthCenterActivity centre = Robolectric.buildActivity(AuthCenterActivity.class).setup().get();
        app.settle();
        assertEquals("未认证", text(centre, R.id.tv_realname_status));

        // The card needs real name first: the dialog leads to RealNameActivity.
        click(centre, R.id.ll_card);
        // tv_bind_confirm is the dialog's confirm button from the shared library's layout.
        ShadowDialog.getLatestDialog().findViewById(com.dy.mylibrary.R.id.tv_bind_confirm).performClick();
        assertEquals(RealNameActivity.class.getName(), started(centre).getComponent().getClassName());
        // The real-name row opens RealNameActivity directly, without a dialog.
        click(centre, R.id.ll_real_nam);
        Intent realName = started(centre);
        assertEquals(RealNameActivity.class.getName(), realName.getComponent().getClassName());

        // Back from a finished real name, liveness starts by itself.
        user.realname = "王芳";
        user.idcardR = ID_NO;
        user.realnameStatus = "1";
        // The backend user is marked verified before the result arrives, so the reload the result
        // triggers sees status "1" and goes straight on to start the face check screen.
        shadowOf(centre).receiveResult(realName, 1, null);
        app.settle();
        assertEquals("已认证", text(centre, R.id.tv_realname_status));
        assertEquals("未认证", text(centre, R.id.tv_live_status));
        assertEquals(XYFaceCheckActivity.class.getName(), started(centre).getComponent().getClassName());

        // The card now waits for liveness.
        click(centre, R.id.ll_card);
        // With real name done but liveness not, the card tap shows a dialog again and starts
        // nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void theFaceCheckIsRefusedAtItsLicence() {
        user.liveStatus = "0";
        user.idcardR = ID_NO;
        AuthCenterActivity centre = Robolectric.buildActivity(AuthCenterActivity.class).setup().get();
        app.settle();
        click(centre, R.id.ll_live);
        Intent intent = started(centre);
        // The face check receives the number from idcardR in the id_no extra.
        assertEquals(ID_NO, intent.getStringExtra("id_no"));
        // Building the SDK's screen runs its check, which ends with a timeout toast; nothing is
        // uploaded, and liveStatus stays "0".
        Activity check = Robolectric.buildActivity(XYFaceCheckActivity.class, intent).setup().get();
        waitUntil(check::isFinishing);

        assertTrue(check.isFinishing());
        assertEquals("网络连接超时，请稍后重试", AccountScreensTest.toast());
        assertTrue(account.faces.isEmpty());
        assertEquals("0", user.liveStatus);
        assertEquals("未认证", text(centre, R.id.tv_live_status));
    }

    /** The path after a passed check: the face is uploaded, then checked against the real name. */
    @Test
    public void aPassedFaceIsUploadedAndAuthenticated() {
        user.liveStatus = "0";
        user.idcardR = ID_NO;
        AuthCenterActivity centre = Robolectric.buildActivity(AuthCenterActivity.class).setup().get();
        app.settle();
        click(centre, R.id.ll_live);
        // The listener the centre registered with the face SDK is read by reflection, so passed
        // results can be delivered without running the SDK's check.
        OnXYFaceCheckListener listener = ReflectionHelpers.callInstanceMethod(VelleTixFaceSDK.getInstance(),
                "getOnXYFaceCheckListener");

        // The first result carries a name other than the user's; its face is uploaded, but the
        // check against the real name fails and liveStatus stays "0".
        listener.onCallBack(passed("李四"));
        app.settle();
        assertEquals("姓名或身份证号与实名信息不一致", AccountScreensTest.toast());
        assertEquals("0", user.liveStatus);

        listener.onCallBack(passed("张三"));
        app.settle();
        assertEquals("1", user.liveStatus);
        // Two faces are stored, one per callback, because each passed result is uploaded before
        // the name check.
        assertEquals(2, account.faces.size());
        assertEquals("已认证", text(centre, R.id.tv_live_status));
    }

    /**
     * Builds a successful result with a three-byte image, the given name, the test ID number and
     * fixed scores.
     */
    private static XYResultInfo passed(String name) {
        XYResultInfo result = new XYResultInfo();
        result.setSuccess(true);
        result.setImg(new byte[]{1, 2, 3});
        result.setIdName(name);
        result.setIdNo(ID_NO);
        result.setLevel1("0.9");
        result.setLevel2("0.8");
        result.setScore("88");
        return result;
    }

    /** Taps the photo view, takes the picture on the OCR photo screen and hands its result back. */
    private void photograph(Activity host, int photoView, int requestCode) {
        click(host, photoView);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The request code shows which photo the host asked for.
        assertEquals(requestCode, started.requestCode);
        ScanPictureActivity scan = Robolectric.buildActivity(ScanPictureActivity.class, started.intent).setup().get();
        // takePhoto captures with the installed camera and reconginize processes the picture; the
        // screen finishes on the SDK's thread, hence waitUntil.
        scan.findViewById(com.sensetime.senseid.sdk.ocr.R.id.takePhoto).performClick();
        scan.findViewById(com.sensetime.senseid.sdk.ocr.R.id.reconginize).performClick();
        waitUntil(scan::isFinishing);
        // Drives the host's result handling by hand with the photo screen's result code and
        // Intent.
        shadowOf(host).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        app.settle();
    }

    /** For the SDKs' own threads, which settle does not follow. */
    private void waitUntil(BooleanSupplier done) {
        // Allows 20 seconds of wall-clock time, settling and sleeping 20 ms each round. A last
        // settle runs whether the condition held or time ran out, and callers assert afterwards.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            app.settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        app.settle();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        app.settle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String title(Activity activity) {
        // Reads the title bar's text view from the shared library's layout.
        return text(activity, com.dy.mylibrary.R.id.tvTitle);
    }
}
