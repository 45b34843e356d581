/*
 * Checks that the WeChat pay entry activity reports each payment response as a local broadcast and
 * closes. A receiver registered for the wechatPay action records each broadcast's callback extra.
 * The activity is built with a map of pay request fields as its extra, then given a cancelled and
 * a successful PayResp in turn.
 */
package com.dy.unobstructedcard.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void payResultIsBroadcastAndClosesTheScreen() {
        List<String> callbacks = new ArrayList<>();
        Context context = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                callbacks.add(intent.getStringExtra("callback"));
            }
        }, new IntentFilter("wechatPay"));
        // Pay request fields, passed to the activity under the map extra.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sign", "s");
        map.put("partnerid", "p");
        map.put("prepayid", "id");
        map.put("noncestr", "n");
        map.put("timestamp", "1");
        map.put("package", "Sign=WXPay");
        Intent intent = new Intent(context, WXPayEntryActivity.class).putExtra("map", map);
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();

        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(cancelled);
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        activity.onResp(paid);
        // LocalBroadcastManager.sendBroadcast delivers through a main-thread handler, so the
        // receiver runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // The order follows the calls: the cancel response broadcasts cancel, the paid one yes.
        assertEquals(List.of("cancel", "yes"), callbacks);
        assertTrue(activity.isFinishing());
    }
}
