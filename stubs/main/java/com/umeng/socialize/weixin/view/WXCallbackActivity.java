// Stand-in for Umeng Share (com.umeng.socialize.weixin.view.WXCallbackActivity): the base of the
// screen WeChat calls back after a share. The share service is not rebuilt: a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
