/*
 * Starts a WeChat payment from a map of order fields passed in the launching intent, and turns the
 * SDK's reply into a local broadcast. onCreate hands the intent to the SDK, then pay builds a
 * PayReq from the map and sends it. The SDK later calls onResp, which broadcasts "wechatPay" with
 * a callback extra and closes the activity. onNewIntent keeps getIntent current so later replies
 * are dispatched.
 */
package com.dy.unobstructedcard.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        Intent it = getIntent();
        boolean handled = api.handleIntent(it, this);
        if (!handled) {
            finish();
        }
        // A missing map, or a missing sign, partnerid, prepayid, noncestr, timestamp or package
        // key, makes toString throw. The exception is caught here and no request is sent.
        try {
            pay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pay() {
        Intent intent = getIntent();
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) intent.getSerializableExtra("map");


        String sign = map.get("sign").toString();
        // A sign value that contains return_code is parsed as JSON. If its return_code is FAIL and
        // it carries return_msg, that message is toasted and the activity closes without sending a
        // request. When return_code is present, sign is replaced by it, and if parsing fails the
        // original sign is kept.
        if (sign.contains("return_code")) {
            try {
                JSONObject returnJson = new JSONObject(sign);
                String return_code = "";
                if (returnJson.has("return_code")) {
                    return_code = returnJson.getString("return_code");
                    sign = return_code;
                }
                if (return_code.equals("FAIL")) {
                    if (returnJson.has("return_msg")) {
                        ToastUtils.showShort(returnJson.getString("return_msg"));
                        finish();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = map.get("partnerid").toString();
        req.prepayId = map.get("prepayid").toString();
        req.nonceStr = map.get("noncestr").toString();
        req.timeStamp = map.get("timestamp").toString();
        req.packageValue = map.get("package").toString();
        req.sign = sign;
        req.extData = "app data"; // optional


        api.sendReq(req);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled, and only they close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {


            // Success, error and cancel broadcast yes, no and cancel. Other codes only show a
            // toast with the code and send no broadcast.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Intent success = new Intent("wechatPay");
                    success.putExtra("callback", "yes");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(success);
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    Intent failure = new Intent("wechatPay");
                    failure.putExtra("callback", "no");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(failure);
                    ToastUtils.showShort("抱歉，支付出错了, 请联系客服处理！");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Intent cancel = new Intent("wechatPay");
                    cancel.putExtra("callback", "cancel");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(cancel);
                    break;
                default:
                    ToastUtils.showShort("抱歉，支付未完成，发生了未知错误，错误号：" + resp.errCode + ", 请联系客服处理！");
                    break;
            }
            finish();
        }
    }
}
