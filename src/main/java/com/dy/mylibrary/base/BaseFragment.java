/*
 * Supplies the shared behaviour fragments inherit: onAttach keeps the host as an Activity,
 * onViewCreated hands the view to the subclass's initView, and helpers cover navigation, stored
 * login state, a loading tip dialog, toasts and failure reporting. requestFail is the hub for
 * failed network calls: it hides the loading dialog, logs, then chooses between forcing a return
 * to login, a bubble NotifyDialog and a toast based on the exception's message. The loading and
 * notify dialogs are created lazily, reused, and dismissed in onDestroy. notifyPopup separately
 * shows a full-screen popup that can set a result on the host activity and finish it when closed.
 */
package com.dy.mylibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.R;
import com.dy.mylibrary.utils.LogUtil;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.mylibrary.view.dialog.NotifyDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * description: fragment 的基类 所有fragment都继承自此类
 */
public abstract class BaseFragment extends Fragment {
    public Activity activity;
    private NotifyDialog notifyDialog;
    private QMUITipDialog loadingDialog;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * 初始化视图
     *
     * @param view View
     */
    protected abstract void initView(View view);

    /**
     * 初始化数据
     */
    public void initData() {
        // Subclasses override initData(boolean); this no-argument form always asks for a
        // non-refresh load.
        initData(false);
    }

    /**
     * 初始化数据
     *
     * @param isRefresh boolean
     */
    public void initData(boolean isRefresh) {

    }

    /**
     * 获取token值
     *
     * @return 返回token值字符串
     */
    public String getToken() {
        // The token and the login flag come from different stores: MySPUtils here, the SPUtils
        // file named feixiang in isLogin.
        MySPUtils mySPUtils = MySPUtils.getInstance(getContext());
        return mySPUtils.getToken();
    }

    /**
     * 是否登录
     *
     * @return 返回boolean
     */
    public boolean isLogin() {
        SPUtils spUtils = SPUtils.getInstance("feixiang");
        // getBoolean without a default yields false when the key was never written, so the user
        // reads as logged out.
        return spUtils.getBoolean("isLogin");
    }

    protected void showProgressDialog() {
        try {
            // Created once from the attached activity and reused; exceptions while building or
            // showing are swallowed.
            if (loadingDialog == null) {
                loadingDialog = new QMUITipDialog.Builder(activity)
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
     * @param bundle      跳转携带的元素集合
     * @param forResult   是否是成功之后回调
     * @param requestCode 回调请求码
     */
    public void jumpToPage(Class<?> cls, boolean forResult, Bundle bundle, int requestCode) {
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
        // A null target is silently ignored; every other overload funnels here, passing a null
        // bundle and forResult false when those are not supplied.
        if (cls == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (forResult) {
            startActivityForResult(intent, requestCode);
            // The slide-up animation is chosen by simple class name, so any activity named
            // LoginActivity gets it; overridePendingTransition has to follow the start call to
            // affect this transition.
            if ("LoginActivity".equals(cls.getSimpleName())) {
                getActivity().overridePendingTransition(R.anim.activity_bottom_to_top,
                        R.anim.activity_top_to_bottom);
            }
        } else {
            startActivity(intent);
            if ("LoginActivity".equals(cls.getSimpleName())) {
                getActivity().overridePendingTransition(R.anim.activity_bottom_to_top,
                        R.anim.activity_top_to_bottom);
            }
        }
    }

    /**
     * description: 在请求网络失败情况下的处理公共方法
     *
     * @param e   异常内容
     * @param tag 请求对应的类名
     */
    public void requestFail(Throwable e, String tag) {
        requestFail(e, tag, false);
    }

    /**
     * description: 在请求网络失败情况下的处理公共方法
     *
     * @param e      异常内容
     * @param tag    请求对应的类名
     * @param notify 是否使用notify(true则使用notify)
     */
    public void requestFail(Throwable e, String tag, boolean notify) {
        dismissProgressDialog();
        // Logged before branching; a null message is concatenated as the text null.
        showLog(tag+":报异常2:", e.getMessage());
        // The code 0000 ends the session: a local broadcast with action finish goes to receivers
        // registered for baseAction, then the login screen is started by its fully qualified class
        // name.
        if ("0000".equals(e.getLocalizedMessage())) {
            Intent intent = new Intent("baseAction");
            intent.putExtra("action", "finish");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            Intent intent1 = new Intent();
            intent1.setClassName(getContext(), "com.dy.unobstructedcard.start.LoginActivity");
            startActivity(intent1);
        } else if ("数据解析异常".equals(e.getMessage())) {
            if (notify) {
                showNotify("请求失败");
            } else {
                showToastFailure();
            }
        } else if (e.getLocalizedMessage() != null && e.getLocalizedMessage().length() < 8 && ((!e.getMessage().contains("timeout")))) {
            // Short non-timeout messages are shown as a notify; with notify true they are also toasted.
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
        // The first message builds the dialog bound to this fragment's lifecycle; later calls
        // reuse it and only swap the text.
        if (notifyDialog == null) {
            notifyDialog = new NotifyDialog(getContext(), msg).setLifecycle(getLifecycle());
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
     * description: 长时间提示
     *
     * @param msg 提示内容
     */
    protected void showToastLong(String msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * description: 显示请求失败--吐司
     */
    protected void showToastFailure() {
        try {
            ToastUtils.showShort("请求失败,请重试");
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        // notifyDialog exists only if showNotify has run, hence the null check.
        if (notifyDialog != null) {
            notifyDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * description: 日志打印
     *
     * @param tag 日志标签
     * @param msg 打印的日志信息
     */
    public void showLog(String tag, String msg) {
        LogUtil.e("TJ", tag + msg);
    }

    /**
     * 状态通知弹窗
     *
     * @param PopupView        弹窗展示的位置view
     * @param tip              提示内容
     * @param isResultRefresh  是否刷新页面
     * @param isFinish         是否销毁页面
     */
    public void notifyPopup(View PopupView, String tip, boolean isResultRefresh, boolean isFinish) {
        // A null tip falls back to a generic failure text; the tip is shown only when PopupView is
        // non-null.
        if (tip == null) tip = "获取数据失败,请重试";
        View view = View.inflate(getContext(), R.layout.popup_notify, null);
        // 1.PopupWindow的宽和高
        PopupWindow notifyPopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//全屏显示必须设置宽高均为-1（match_parent）
        ImageView ivClose = view.findViewById(R.id.ivClose);
        TextView tvTtiel = view.findViewById(R.id.tvTtiel);
        tvTtiel.setText(tip);
        //关闭弹窗点击事件
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() also fires the OnDismissListener below, so a close click runs
                // setResult and finish from both handlers.
                notifyPopup.dismiss();
                if (isResultRefresh) {
                    getActivity().setResult(1);
                }
                if (isFinish) {
                    getActivity().finish();
                }
            }
        });
        //监听popupWindow隐藏的事件
        notifyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Covers every dismissal, including the back key, which reaches the popup because
                // it is focusable.
                if (isResultRefresh) {
                    getActivity().setResult(1);
                }
                if (isFinish) {
                    getActivity().finish();
                }
            }
        });
        // 2.添加一个弹出后自动获取焦点
        notifyPopup.setFocusable(true);
        // 3.添加PopupWindow的布局
        notifyPopup.setContentView(view);
        if (PopupView == null) {
            // Without an anchor the popup is never shown, so its handlers never run and the
            // activity gets no result and is not finished; a fixed long toast appears instead.
            showToastLong("获取数据失败,请重试");
        } else {
            // 按照View控件的位置，展示PopupWindow
            notifyPopup.showAtLocation(PopupView, Gravity.TOP, 0, 0);
        }
    }
}
