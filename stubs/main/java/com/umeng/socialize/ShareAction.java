// Stand-in for Umeng Share (com.umeng.socialize.ShareAction): hands an image to a platform. There is
// no share service and no WeChat or QQ app here: a share with an image is taken as sent. WeChat's
// answer comes back as WeChat gives it, to the app's <package>.wxapi.WXEntryActivity (whose
// WXCallbackActivity passes it to onResp); QQ's and QZone's answer goes to the listener. A share
// without an image fails before it leaves.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (image == null || TextUtils.isEmpty(image.url)) {
            if (listener != null) {
                listener.onError(platform, new IllegalArgumentException("分享内容为空"));
            }
            return;
        }
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = "img" + System.currentTimeMillis();
            Bundle answer = new Bundle();
            resp.toBundle(answer);
            Intent intent = new Intent()
                    .setClassName(activity, activity.getPackageName() + ".wxapi.WXEntryActivity")
                    .putExtras(answer)
                    .putExtra(WXCallbackActivity.SHARE_ANSWER, true);
            activity.startActivity(intent);
        } else if (listener != null) {
            listener.onResult(platform);
        }
    }
}
