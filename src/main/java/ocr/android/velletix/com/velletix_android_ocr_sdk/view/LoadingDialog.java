/*
 * Shows a borderless, undimmed dialog whose image spins while it is up. On the first show,
 * onCreate configures the window, inflates the layout and binds the image, so startLoading needs
 * show to have run, as showLoading ensures.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sensetime.senseid.sdk.ocr.R;

public class LoadingDialog extends Dialog {
    private ImageView progressView;//显示dialog的图标
    private AnimationSet as;//设置旋转动画

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 初始化视图
     */
    private void bindViews() {
        progressView = findViewById(R.id.iv_progress);
    }

    /**
     * 开始旋转
     */
    public void startLoading() {
        //让progressView执行旋转的动画
        as = new AnimationSet(true);
        // One 0-to-359-degree turn about the image centre per second, repeated forever at a steady
        // linear pace.
        RotateAnimation ra = new RotateAnimation(0, 359,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setRepeatCount(Animation.INFINITE);
        ra.setStartOffset(0);
        ra.setDuration(1000);
        as.setInterpolator(new LinearInterpolator());
        as.addAnimation(ra);
        progressView.startAnimation(as);

        //设置点击外部时dialog不被取消
        setCanceledOnTouchOutside(false);
    }

    /**
     * 停止旋转
     */
    public void stopLoading() {
        // Makes a stop before any start do nothing.
        if (as != null && progressView != null) {
            progressView.clearAnimation();
        }
    }

    /**
     * 设置window的参数以达到全屏
     */
    public void configureWindow() {
        //取消背景色
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //请求无标题
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //布局占满整个屏幕
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        //背景不变暗
        getWindow().setDimAmount(0.0f);
    }


    /**
     * 供外部调用
     */
    public void showLoading() {
        if (!isShowing()) {
            show();
            startLoading();
        }
    }

    /**
     * 供外部调用
     */
    public void hideLoading() {
        if (isShowing()) {
            dismiss();
            stopLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requestFeature is only allowed before content
        // is added to the window.
        configureWindow();
        setContentView(R.layout.loading);
        // Binding after setContentView lets findViewById see the inflated layout.
        bindViews();

    }


}
