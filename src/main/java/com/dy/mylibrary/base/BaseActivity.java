/*
 * Base activity that wraps every subclass layout in a shared frame with a title bar and a back
 * button, and gives subclasses shared helpers for navigation, loading and failure messages, tokens
 * and logging. setContentView(int) builds that frame and fills the view fields, so it must run
 * before initTitle or any use of tvRight and ivRight. onCreate registers a local receiver and
 * onDestroy unregisters it. requestFail uses that receiver to close every open page when the login
 * has expired. Permission results are passed on to PermissionUtils, which holds the callbacks
 * waiting for them.
 */
package com.dy.mylibrary.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.R;
import com.dy.mylibrary.utils.LogUtil;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.mylibrary.utils.PermissionUtils;
import com.dy.mylibrary.view.dialog.NotifyDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * description: activity 的基类 所有activity都继承自此类
 * setContentView puts the layout under a title bar that stays hidden until initTitle is called.
 * A local broadcast "baseAction" with action=finish closes every open page.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 标题栏右侧文字/图标, 默认隐藏
     */
    protected TextView tvRight;
    /**
     * Assigned only in setContentView(int), so it is null until a layout has been set that way.
     */
    protected ImageView ivRight;
    /**
     * Set in setContentView(int). Calling initTitle before that throws a NullPointerException
     * here.
     */
    private View titleBar;
    private TextView tvTitle;
    /**
     * Built by showNotify the first time it is needed, then reused with a new message on later
     * calls. onDestroy dismisses it.
     */
    private NotifyDialog notifyDialog;
    /**
     * Built on the first showProgressDialog call and reused for later ones. Both
     * dismissProgressDialog and onDestroy close it.
     */
    private QMUITipDialog loadingDialog;

    /**
     * Every BaseActivity registers this receiver for the same "baseAction" filter, so one
     * broadcast finishes all living pages. That includes the page that sent it from requestFail.
     */
    private final BroadcastReceiver baseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("finish".equals(intent.getStringExtra("action"))) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. A subclass that overrides onCreate must call
        // super, or the page will not close when the broadcast arrives.
        LocalBroadcastManager.getInstance(this).registerReceiver(baseReceiver, new IntentFilter("baseAction"));
    }

    @Override
    public void setContentView(int layoutResID) {
        // The argument is not passed to super. The base frame becomes the root, and the subclass
        // layout is inflated into fl_base_content with attachToRoot true. Only this int overload
        // is overridden, so setContentView(View) skips the title bar.
        super.setContentView(R.layout.base_activity);
        titleBar = findViewById(R.id.ll_base_title);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        ivRight = findViewById(R.id.ivRight);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        ViewGroup content = findViewById(R.id.fl_base_content);
        getLayoutInflater().inflate(layoutResID, content, true);
    }

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 显示标题栏
     *
     * @param title 标题
     */
    public void initTitle(String title) {
        // The title bar stays hidden until this call, because the base layout keeps it hidden.
        titleBar.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    public Context getContext() {
        return this;
    }

    /**
     * 获取token值
     *
     * @return 返回token值字符串
     */
    public String getToken() {
        // Returns "" when no token has been saved, because that is the default passed to
        // getString.
        return MySPUtils.getInstance(this).getToken();
    }

    /**
     * 页面数据有误, 提示并关闭页面
     */
    protected void errorOut() {
        // The toast is shown before finishing, so the message still appears after the page closes.
        showToast("数据错误,请重试");
        finish();
    }

    protected void showProgressDialog() {
        // Any exception from building or showing the dialog is swallowed, so a caller is not
        // interrupted when the dialog cannot be shown.
        try {
            if (loadingDialog == null) {
                loadingDialog = new QMUITipDialog.Builder(this)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("正在加载")
                        .create();
            }
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    protected void dismissProgressDialog() {
        try {
            // Does nothing if showProgressDialog was never called on this page.
            if (loadingDialog != null)
                loadingDialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * description: 页面跳转方法
     *
     * @param cls 跳转的目标页面的Class对象
     */
    public void jumpToPage(Class<?> cls) {
        // Every overload ends in the (cls, bundle, forResult, requestCode) form. Here that means
        // no extras and startActivity with no request code.
        jumpToPage(cls, null, false, 0);
    }

    /**
     * description: 页面跳转方法
     *
     * @param cls    跳转的目标页面的Class对象
     * @param bundle 跳转携带的元素集合
     */
    public void jumpToPage(Class<?> cls, Bundle bundle) {
        jumpToPage(cls, bundle, false, 0);
    }

    /**
     * description: 页面跳转方法
     *
     * @param cls         跳转的目标页面的Class对象
     * @param forResult   是否是成功之后回调
     * @param requestCode 回调请求码
     */
    public void jumpToPage(Class<?> cls, boolean forResult, int requestCode) {
        jumpToPage(cls, null, forResult, requestCode);
    }

    /**
     * description: 页面跳转方法
     *
     * @param cls         跳转的目标页面的Class对象
     * @param forResult   是否是成功之后回调
     * @param bundle      跳转携带的元素集合
     * @param requestCode 回调请求码
     */
    public void jumpToPage(Class<?> cls, boolean forResult, Bundle bundle, int requestCode) {
        // Has the same parameters as the overload below, with forResult and bundle in the other
        // order. It only reorders them.
        jumpToPage(cls, bundle, forResult, requestCode);
    }

    /**
     * description: 页面跳转方法
     *
     * @param cls         跳转的目标页面的Class对象
     * @param bundle      跳转携带的元素集合
     * @param forResult   是否是成功之后回调
     * @param requestCode 回调请求码
     */
    public void jumpToPage(Class<?> cls, Bundle bundle, boolean forResult, int requestCode) {
        // A null class makes the whole call do nothing, with no error.
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // requestCode is used only when forResult is true. Otherwise it is ignored.
        if (forResult) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
        // 登录页从底部弹出
        if ("LoginActivity".equals(cls.getSimpleName())) {
            // The match is on the simple class name, so a class called LoginActivity in any
            // package gets the bottom-to-top animation.
            overridePendingTransition(R.anim.activity_bottom_to_top, R.anim.activity_top_to_bottom);
        }
    }

    /**
     * description: 在请求网络失败情况下的处理公共方法
     *
     * @param e   异常内容
     * @param tag 请求对应的类名
     */
    public void requestFail(Throwable e, String tag) {
        // notify false selects the toast branches of the three-argument version.
        requestFail(e, tag, false);
    }

    /**
     * description: 在请求网络失败情况下的处理公共方法, 与 BaseFragment.requestFail 相同
     * "0000" (登录失效) 关闭所有页面并打开登录页
     *
     * @param e      异常内容
     * @param tag    请求对应的类名
     * @param notify 是否使用notify(true则使用notify)
     */
    public void requestFail(Throwable e, String tag, boolean notify) {
        // The loading dialog is hidden first, so every failure branch below runs with it closed,
        // including branches that show nothing.
        dismissProgressDialog();
        // String concatenation turns a null message into "null", so the log line is written in
        // every case.
        showLog(tag + ":报异常2:", e.getMessage());
        // Branches are tried in order and the first match wins. "0000" marks an expired login (see
        // Data). The broadcast finishes every BaseActivity, including this one, and then the login
        // page is started by class name from this context.
        if ("0000".equals(e.getLocalizedMessage())) {
            Intent intent = new Intent("baseAction");
            intent.putExtra("action", "finish");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            Intent intent1 = new Intent();
            intent1.setClassName(this, "com.dy.unobstructedcard.start.LoginActivity");
            startActivity(intent1);
        } else if ("数据解析异常".equals(e.getMessage())) {
            if (notify) {
                showNotify("请求失败");
            } else {
                showToastFailure();
            }
        } else if (e.getLocalizedMessage() != null && e.getLocalizedMessage().length() < 8 && ((!e.getMessage().contains("timeout")))) {
            if (notify) {
                ToastUtils.showShort(e.getMessage());
            }
            showNotify(e.getMessage());
        } else if (e.getMessage() == null) {
            if (notify) {
                showNotify("请求失败,请重试");
            } else {
                showToastFailure();
            }
        } else if ((!e.getMessage().contains("IllegalStateException")) && (!e.getMessage().contains("null"))) {
            if (notify) {
                showNotify("请求失败");
            } else {
                showToastFailure();
            }
        }
    }

    /**
     * description: 气泡提示
     *
     * @param msg 提示内容
     */
    private void showNotify(String msg) {
        // The lifecycle is bound once, when the dialog is built. Later calls only replace the text
        // on the same dialog.
        if (notifyDialog == null) {
            notifyDialog = new NotifyDialog(this, msg).setLifecycle(getLifecycle());
        }
        notifyDialog.setMsg(msg);
        notifyDialog.show();
    }

    /**
     * description: 短时间提示
     *
     * @param msg 提示内容
     */
    protected void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * description: 显示请求失败--吐司
     */
    protected void showToastFailure() {
        try {
            // Exceptions from the toast are swallowed, so the failure paths of requestFail never
            // throw from here.
            ToastUtils.showShort("请求失败,请重试");
        } catch (Exception e) {
        }
    }

    /**
     * description: 日志打印
     *
     * @param tag 日志标签
     * @param msg 打印的日志信息
     */
    public void showLog(String tag, String msg) {
        // Every message goes out under the fixed tag "TJ". The caller's tag is prefixed to the
        // message text.
        LogUtil.e("TJ", tag + msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, callbacks stored by PermissionUtils.requestPermission would never
        // fire. super runs first so fragments still receive their results.
        PermissionUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed while the window still exists. Then the receiver is removed before
        // super so no finish broadcast reaches a destroyed page.
        dismissProgressDialog();
        if (notifyDialog != null) {
            notifyDialog.dismiss();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(baseReceiver);
        super.onDestroy();
    }
}
