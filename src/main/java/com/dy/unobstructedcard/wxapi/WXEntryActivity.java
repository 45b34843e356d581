/*
 * Receives callbacks from the WeChat SDK. It registers the app, lets the SDK dispatch the
 * launching intent to onResp, and reports how a share ended before closing.
 */
package com.dy.unobstructedcard.wxapi;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Exceptions here, including any from super.onCreate, are only printed.
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Toasts appear only for responses to a send-message request, and only for denied,
        // cancelled or successful results. Other codes or types show nothing.
        try {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED://认证被否决
                    if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                        ToastUtils.showShort("分享被拒绝");
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://发送取消
                    if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                        ToastUtils.showShort("分享取消");
                    }
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                        ToastUtils.showShort("分享成功");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish runs after every response, whatever its code or type, and even if the toast code
        // throws.
        finish();
    }
}
