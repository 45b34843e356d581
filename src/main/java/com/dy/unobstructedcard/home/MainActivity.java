/*
 * Runs the app's main screen, where a bottom radio group switches among five tab fragments in one
 * container; each fragment is created on first use and then kept, hidden and shown again rather
 * than re-created. On start it marks the screen as open in preferences, fetches the user profile
 * into preferences, registers for EventBus messages and checks the server for an update, asking
 * for storage write permission first on Android 6 and later. A newer version leads through a
 * storage permission request to an update dialog. The fields from, isNew and destroyed carry state
 * between the tab listener, replace, the back key handler and the asynchronous callbacks.
 */
package com.dy.unobstructedcard.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.BaseFragment;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.message.MessageWrap;
import com.dy.mylibrary.utils.LogUtil;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.mylibrary.utils.PermissionUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.bean.UserInfoBean;
import com.dy.unobstructedcard.home.bean.VersionBean;
import com.dy.unobstructedcard.home.fragment.FindFragment;
import com.dy.unobstructedcard.home.fragment.HomeFragment;
import com.dy.unobstructedcard.home.fragment.ShareFragment;
import com.dy.unobstructedcard.mall.MallFragment;
import com.dy.unobstructedcard.mine.MineFragment;
import com.dy.unobstructedcard.view.VersionDialog;
import com.pgyersdk.update.javabean.AppBean;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_find)
    RadioButton rbFind;
    @BindView(R.id.rb_mall)
    RadioButton rbMall;
    @BindView(R.id.rb_share)
    RadioButton rbShare;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.radio_group_button)
    RadioGroup radioGroupButton;

    /**
     * Tab fragments stay null until their tab is first chosen and are reused from then on, so each
     * tab keeps its state while hidden.
     */
    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private MallFragment mallFragment;
    private ShareFragment shareFragment;
    private MineFragment mineFragment;
    private long checkTime = 0;
    /**
     * The fragment replace last showed; null until the first replace, and compared by identity to
     * skip re-showing the current tab.
     */
    private BaseFragment from = null;
    private long backtime = 0L;
    /**
     * True while replace is showing a fragment created just before the call; replace then skips
     * initData so a brand-new fragment is not also refreshed.
     */
    private boolean isNew;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, hence before
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);  // 沉浸式状态栏
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();

        // Paired with the false written in onDestroy, so the flag is true only while this activity
        // exists.
        MySPUtils.getInstance(getContext()).setMainActivityStatus(true); // 保存主页此时的开启状态

        getUserInfo();//获取用户信息
        // Registered after the first network call is started; onMessage only receives posts from
        // here until unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        homeFragment = new HomeFragment();
        // The first home tab is shown as new, so replace does not call initData on it.
        isNew = true;
        replace(homeFragment);
        radioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reset for every tab change and set back to true only when that tab's fragment is
                // created here. For example, the first tap on Find creates it and adds it without
                // initData, and a later tap only shows it and calls initData to refresh it.
                isNew = false;
                switch (checkedId) {
                    case R.id.rb_find:
                        if (findFragment == null) {
                            findFragment = new FindFragment();
                            isNew = true;
                        }
                        replace(findFragment);
                        // Status bar mode is set on each switch because the mall tab uses light
                        // mode and every other tab uses dark mode.
                        QMUIStatusBarHelper.setStatusBarDarkMode(MainActivity.this);
                        break;
                    case R.id.rb_home:
                        if (homeFragment == null) {
                            homeFragment = new HomeFragment();
                            isNew = true;
                        }
                        replace(homeFragment);
                        QMUIStatusBarHelper.setStatusBarDarkMode(MainActivity.this);
                        break;
                    case R.id.rb_mall:
                        if (mallFragment == null) {
                            mallFragment = new MallFragment();
                            isNew = true;
                        }
                        replace(mallFragment);
                        QMUIStatusBarHelper.setStatusBarLightMode(MainActivity.this);
                        break;
                    case R.id.rb_mine:
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                            isNew = true;
                        }
                        replace(mineFragment);
                        QMUIStatusBarHelper.setStatusBarDarkMode(MainActivity.this);
                        break;
                    case R.id.rb_share:
                        if (shareFragment == null) {
                            shareFragment = new ShareFragment();
                            isNew = true;
                        }
                        replace(shareFragment);
                        QMUIStatusBarHelper.setStatusBarDarkMode(MainActivity.this);
                        break;
                }
            }
        });

        // Runtime permission checks exist only from Android 6, so older versions go straight to
        // the update check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // When permission is missing, the update check is not started here.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x03E8);
            } else {
                checkVersion();
            }
        } else {
            checkVersion();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the update check again only for this request code with result code 1, and on
        // Android 8 or later only once installing packages is allowed.
        if (requestCode == 10000) {
            if (resultCode == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (getPackageManager().canRequestPackageInstalls()) {
                        checkVersion();
                    }
                }
            }
        }
    }

    /**
     * Shows a progress dialog, posts the version request and offers an update only when the first
     * item's version_code is greater than the hard-coded 307.
     */
    public void checkVersion() {
        showProgressDialog();

        MyHttp.postForm("index/version")
                .add("token", getToken())
                .added("type", 1)
                .asDataListParser(VersionBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(versionBean -> {
                    dismissProgressDialog();
                    LogUtil.d("BuildConfig.VERSION_CODE：", "307");
                    // The version code comes back as a string and is parsed before the numeric
                    // comparison.
                    if (Integer.parseInt(versionBean.get(0).getVersion_code()) > 307) {

                        checkPermissionVersionBean(versionBean.get(0));
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    showLog("首页-检查更新" + ":报异常2:", throwable.getMessage());
                });
    }

    /**
     * Copies the user's profile fields into preferences so other screens can read them without a
     * request of their own.
     */
    private void getUserInfo() {
        MyHttp.postForm("index/info_user")
                .added("token", getToken())
                .asDataParser(UserInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(userInfoBean -> {
                    dismissProgressDialog();
                    MySPUtils.getInstance(MainActivity.this).setUserPhone(userInfoBean.getPhone());//手机号
                    MySPUtils.getInstance(MainActivity.this).setRealNameAndId(userInfoBean.getRealname(), userInfoBean.getIdcard());//实名，身份证
                    MySPUtils.getInstance(MainActivity.this).setRealNameStatus(userInfoBean.getRealnameStatus());//实名状态
                    MySPUtils.getInstance(MainActivity.this).setLiveStatus(userInfoBean.getLiveStatus());//活体状态
                    MySPUtils.getInstance(MainActivity.this).setCardStatus(userInfoBean.getBankStatus());//银行卡状态
                    MySPUtils.getInstance(MainActivity.this).setXhId(userInfoBean.getXhuserId());//xhId
                    // The server's pay-password flag is stored as a boolean that is true only for
                    // the string "1".
                    MySPUtils.getInstance(MainActivity.this).setPayPass("1".equals(userInfoBean.getPayPass()));//设置密码
                }, e -> {
                    requestFail(e, "首页-获取用户信息");
                });
    }

    /**
     * Asks for storage permission and shows the update dialog only once it is granted; denial is
     * ignored.
     */
    public void checkPermissionVersionBean(VersionBean infoBean) {
        PermissionUtils.getInstance().requestPermission(this, PermissionUtils.CODE_STORAGE, new PermissionUtils.OnRequestPermissionResult() {
            @Override
            public void onRequestSucceedTag(int requestCode, String message) {

            }

            @Override
            public void onSucceed() {
                String url = infoBean.getUrl();
                // A relative download path gets a fixed host prefix, while a value starting with
                // http is used unchanged.
                if (!url.startsWith("http")) {
                    url = "http://update.example" + url;
                }
                // The permission result can arrive after the activity is gone, so no dialog is
                // built for a destroyed activity.
                if (destroyed) return;
                new VersionDialog(MainActivity.this, infoBean.getRemark(), url)
                        .setLifecycle(getLifecycle()).show();
            }


            @Override
            public void onError(int requestCode, String message) {

            }
        });
    }

    /**
     * Same flow as checkPermissionVersionBean, but reads the link and release note from an
     * AppBean.
     */
    public void checkPermissionVersionBeanPgy(AppBean infoBean) {
        PermissionUtils.getInstance().requestPermission(this, PermissionUtils.CODE_STORAGE, new PermissionUtils.OnRequestPermissionResult() {
            @Override
            public void onRequestSucceedTag(int requestCode, String message) {

            }

            @Override
            public void onSucceed() {
                String url = infoBean.getDownloadURL();
                if (!url.startsWith("http")) {
                    url = "http://update.example" + url;
                }
                if (destroyed) return;
                new VersionDialog(MainActivity.this, infoBean.getReleaseNote(), url)
                        .setLifecycle(getLifecycle()).show();
            }

            @Override
            public void onError(int requestCode, String message) {

            }
        });
    }

    /**
     * 更换fragment 的方法
     *
     * @param to 要更换的fragment
     */
    private void replace(BaseFragment to) {
        // 如果要替换的fragment不为初始化fragment  并且要替换的fragment和原来的是同一个fragment 直接返回
        if (from != null && from == to) return;

        // Only the first replace, while from is null, adds or shows without hiding anything; from
        // then on the previous fragment is hidden in the same transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (from == null) {
            // 如果from为初始化fragment 说明当前界面没有fragment显示  或者当前界面显示的是replace 方法之外的fragment
            if (!to.isAdded()) {
                // 如果 要替换的fragment 未被添加
                transaction.add(R.id.fl_content, to).commitAllowingStateLoss();
            } else {
                // 如果 要替换的fragment 被添加过
                transaction.show(to).commitAllowingStateLoss();
            }
        } else {
            // 如果from 不为初始化fragment 说明当前界面有一个通过replace 方法显示的fragment
            if (!to.isAdded()) {
                // 如果 要替换的fragment 未被添加，则隐藏原来的fragment 添加 要替换的fragment
                transaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
            } else {
                // 如果 要替换的fragment 已经被添加，则隐藏原来的fragment 显示 要替换的fragment
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
        // 将 from 的值设置为要替换的fragment
        from = to;
        //如果不是new add 的就可以进initData
        if (!isNew) {
            // Refreshes a reused fragment on every return to its tab.
            to.initData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back from any other tab selects the home button, whose listener then switches to
            // home, and the event is consumed.
            if (from != homeFragment) {
                rbHome.toggle();
                return true;
            } else {
                // Exit needs two presses within 1200 ms. For example, a press at time t shows the
                // toast and stores t, and a second press at t+800 ms gives 800, which is not over
                // 1200, so the activity finishes.
                if (System.currentTimeMillis() - backtime > 1200) {
                    ToastUtils.showShort("再次点击退出应用");
                    backtime = System.currentTimeMillis();
                    return true;
                } else {
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageWrap message) {
        // Only messages tagged "main" are handled here; an "action" of "share" switches to the
        // share tab through its radio button.
        if (message.message.equals("main")) {
            switch (message.map.get("action")) {
                // 跳转分享页面
                case "share":
                    rbShare.toggle();
                    break;

            }
        }
    }

    /**
     * Set in onDestroy and read by the permission callbacks before they build a dialog.
     */
    private boolean destroyed = false;

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Unregistered before super.onDestroy so no EventBus delivery reaches the activity after
        // it is torn down.
        EventBus.getDefault().unregister(this);
        MySPUtils.getInstance(getContext()).setMainActivityStatus(false);
        super.onDestroy();
    }
}
