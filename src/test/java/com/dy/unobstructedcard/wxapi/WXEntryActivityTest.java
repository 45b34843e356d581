/*
 * Feeds WeChat SDK responses straight to the entry activity's onResp and checks that a login
 * response closes the page without a toast, while a share response closes it with one. findText
 * digs the toast's text out of its view tree.
 */
package com.dy.unobstructedcard.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void onlyShareResultsAreToastedAndTheScreenCloses() {
        WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        login.onResp(auth);
        // No toast has been shown yet in this test, so null shows the auth response produced none.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(login.isFinishing());

        WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        share.onResp(shared);
        // A cancelled share shows the cancel toast, and the page still finishes.
        assertEquals("分享取消", toastText(ShadowToast.getLatestToast()));
        assertTrue(share.isFinishing());
    }

    private static String toastText(Toast toast) {
        return findText(toast.getView());
    }

    private static String findText(View view) {
        // Depth-first: returns the first TextView's text found, or null when the tree holds none;
        // toastText throws NullPointerException if it is given no toast.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
