/*
 * Drives the face-check SDK under Robolectric and reads what its listeners receive. One test calls
 * checkSDK with one bad argument at a time; the other starts a check from a host activity and
 * follows it to the result listener. Both use the SDK singletons, so each init call replaces the
 * merchant values that later checks read. Both tests block in waitFor until a listener has filled
 * its list.
 */
package com.velletix.facecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velletix.facecheck.lib.XYFaceCheckSDK;
import com.velletix.facecheck.lib.bean.XYResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VelleTixFaceSDKTest {
    /**
     * The ID number passed wherever the case under test concerns another field.
     */
    private static final String ID_NO = "11010519491231002X";

    /**
     * Runs the main looper until the SDK has answered (its requests run on other threads).
     */
    static void waitFor(List<?> answers) {
        // Gives the answers at most 20 seconds, idling the main looper every 20 ms. On timeout the
        // list stays empty, and the caller then fails at get(0) rather than here.
        long end = System.currentTimeMillis() + 20000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String check(String transId, String name, String idNo) {
        List<String> codes = new ArrayList<>();
        // checkSDK reads the merchant values that the last VelleTixFaceSDK.init stored. That is
        // why re-initialising with an empty merchant number below turns a passing call into C0006.
        XYFaceCheckSDK.getInstance().checkSDK(RuntimeEnvironment.getApplication(), transId, name, idNo,
                (code, msg) -> codes.add(code + " " + msg));
        waitFor(codes);
        return codes.get(0);
    }

    @Test
    public void paramsAreCheckedBeforeTheLicenceRequest() {
        Context context = RuntimeEnvironment.getApplication();
        VelleTixFaceSDK.getInstance().init(context, "M1", "T1", "LICENCE", true);

        assertEquals("C0009 初始化参数错误，订单号不能为空", check("", "张三", ID_NO));
        assertEquals("C0011 初始化参数错误，姓名有误", check("T100", "zhang san", ID_NO));
        // The name is checked first: both wrong gives only the name's code.
        assertEquals("C0011 初始化参数错误，姓名有误", check("T100", "张", "123"));
        // Each of these ID numbers differs from ID_NO in one character, first the last and then
        // the twelfth; null gets the same code.
        assertEquals("C0010 初始化参数错误，身份证号码有误", check("T100", "张三", "110105194912310021"));
        assertEquals("C0010 初始化参数错误，身份证号码有误", check("T100", "张三", "11010519491331002X"));
        assertEquals("C0010 初始化参数错误，身份证号码有误", check("T100", "张三", null));

        VelleTixFaceSDK.getInstance().init(context, "", "T1", "LICENCE", true);
        assertEquals("C0006 初始化参数错误，商户号不能为空", check("T100", "张三", ID_NO));
    }

    @Test
    public void licenceRefusalEndsTheCheckAtTheListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<XYResultInfo> results = new ArrayList<>();
        VelleTixFaceSDK sdk = VelleTixFaceSDK.getInstance();
        sdk.init(host, "M1", "T1", "LICENCE", true);
        sdk.setCollectDeviceInfo(false);
        sdk.setOnXYFaceCheckListener(results::add);
        // The 15-character ID number and the name with a middle dot are expected back unchanged in
        // the result.
        sdk.start(host, "T100", false, false, "阿依古丽·买买提", "110105491231002");

        // Robolectric only records the intent that start sends, so the check screen is built from
        // it here. The screen must then report C1015 to the listener, show the same text as a
        // toast and finish.
        Intent intent = shadowOf(host).getNextStartedActivity();
        XYFaceCheckActivity screen = Robolectric.buildActivity(XYFaceCheckActivity.class, intent).setup().get();
        waitFor(results);

        XYResultInfo result = results.get(0);
        assertFalse(result.isSuccess());
        assertEquals("C1015", result.getErrorCode());
        assertEquals("网络连接超时，请稍后重试", result.getErrorMsg());
        assertEquals("T100", result.getTransId());
        assertEquals("110105491231002", result.getIdNo());
        assertEquals("网络连接超时，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
