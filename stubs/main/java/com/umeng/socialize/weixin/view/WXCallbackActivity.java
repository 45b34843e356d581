// Stand-in for Umeng Share (com.umeng.socialize.weixin.view.WXCallbackActivity): the base of the
// screen WeChat calls back after a share. The share service is not rebuilt: a plain Activity that
// passes the answer the share stand-in (ShareAction) sends to the screen's onResp.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity {

    /** Marks an intent that carries WeChat's answer to a share. */
    public static final String SHARE_ANSWER = "share_answer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof IWXAPIEventHandler && getIntent().getBooleanExtra(SHARE_ANSWER, false)) {
            ((IWXAPIEventHandler) this).onResp(new SendMessageToWX.Resp(getIntent().getExtras()));
        }
    }
}
