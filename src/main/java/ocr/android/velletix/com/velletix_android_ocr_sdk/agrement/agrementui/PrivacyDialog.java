/*
 * Shows a non-cancelable dialog that lists the service agreements as tappable links and reports
 * whether the user agrees or cancels. showDialog puts the DataBean into the fragment arguments and
 * sets the callback. Once the activity is created, the views are wired and handleData builds the
 * message with one clickable, colored span per agreement. Tapping a span reaches
 * customClickListener, which opens that agreement's page in WebViewActivity. The two buttons call
 * the callback and then dismiss the dialog.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sensetime.senseid.sdk.ocr.R;

import java.util.List;

import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementhttp.entity.AgrementEntity;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils.ClickMovementMethod;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils.CustomClickListener;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils.CustomClickSpan;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils.ErrorCode;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.interfaces.PrivacyProtocolCallback;

public class PrivacyDialog extends DialogFragment implements View.OnClickListener {

    public static final String KEY_DATA = "data";
    private static final String MESSAGE_AFTER = "\n我们深知个人信息对您的重要性，并会尽全力保护您的个人信息安全，在未得到您的个人授权时，我们不会向任何第三方提供您的信息。\n点击 “我同意”，即代表您已阅读并接受以上协议的全部内容。";

    private static final String MESSAGE_FIRST = "本次服务由示例服务商提供。\n依据国家最新法律要求，我们更新了“服务协议与隐私政策”，特此向您提示。为尊重您的隐私权及让您充分了解我们是如何搜集、使用与披露您的个人信息，建议您仔细阅读以下完整协议内容：" ;
    private static final String TITLE ="服务协议与隐私政策";
    private static final String TAG = "PrivacyDialog";
    /**
     * spanIndex is the agreement's index in data, and the check drops taps when data was never set
     * or the index is out of range. Spans exist only for non-null entries, so the bean found here
     * is not null.
     */
    private CustomClickListener customClickListener = new CustomClickListener() {
        @Override
        public void onClick(View widget, int spanIndex) {
            if (data == null  || data.size() <= spanIndex) {
                return;
            }
            AgrementEntity.DataBean.BaseAgreementsBean bean = data.get(spanIndex);
            WebViewActivity.startActivity(widget.getContext(),bean.getHtmlAddress());
        }
    };




    private TextView tvTitle;
    private TextView tvMessage;
    private PrivacyProtocolCallback callback;
    /**
     * Set in handleData only when the DataBean has a non-null list. Otherwise it stays null and
     * taps are ignored.
     */
    private List<AgrementEntity.DataBean.BaseAgreementsBean> data;

    /**
     * Only the data goes into the arguments Bundle. The callback lives in a field alone, so a
     * dialog rebuilt from its arguments has no callback until setCallback is called again.
     */
    public static PrivacyDialog showDialog(FragmentManager fragmentManager, AgrementEntity.DataBean data, PrivacyProtocolCallback callback){
        PrivacyDialog privacyDialog = new PrivacyDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA, data);
        privacyDialog.setArguments(bundle);
        privacyDialog.setCallback(callback);
        privacyDialog.show(fragmentManager,PrivacyDialog.class.getSimpleName());
        return privacyDialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses and outside touches do not close the dialog, so only the two buttons end
        // it.
        setCancelable(false);
        View view = getView();
        if (view != null){
            tvTitle = view.findViewById(R.id.tvTitle);
            tvMessage = view.findViewById(R.id.tvMessage);
            view.findViewById(R.id.tvAgree).setOnClickListener(this);
            view.findViewById(R.id.tvCancel).setOnClickListener(this);
            tvMessage.setOnTouchListener(ClickMovementMethod.getInstance());
            Bundle arguments = getArguments();
            if (arguments != null){
                AgrementEntity.DataBean data = (AgrementEntity.DataBean) arguments.getSerializable(KEY_DATA);
                handleData(data);

            }
        }
    }



    private void handleData(AgrementEntity.DataBean data) {
        Context context = getContext();
        // Without a context nothing is filled in, not even the title.
        if (context == null){
            return;
        }
        tvTitle.setText(TITLE);

        int spanColor = context.getResources().getColor(R.color.blue006EFF);

        SpannableStringBuilder spanableInfo = new SpannableStringBuilder();
        spanableInfo.append(MESSAGE_FIRST);
        if (data != null && data.getBaseAgreements() != null) {
            this.data = data.getBaseAgreements();
            // Example: with entries A, null, B the text reads MESSAGE_FIRST, then 《A》《B》, then 。
            // and MESSAGE_AFTER. A's span carries index 0 and B's carries 2, matching their places
            // in this.data, which the click listener relies on.
            for (int i = 0; i < this.data.size(); i++) {
                AgrementEntity.DataBean.BaseAgreementsBean item = this.data.get(i);
                if (item == null) {
                    continue;
                }
                String tip =  "《" + item.getAgreementName() + "》";
                SpannableString sp = new SpannableString(tip);
                // Both spans cover the whole bracketed name, and EXCLUSIVE_EXCLUSIVE keeps them
                // from growing over text appended after it.
                sp.setSpan(new CustomClickSpan(customClickListener, i), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(spanColor), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanableInfo.append(sp);
            }
        }
        spanableInfo.append("。");
        spanableInfo.append(MESSAGE_AFTER);
        tvMessage.setText(spanableInfo);
    }

    @Override
    public void onClick(View view) {
        Log.i("PrivacyDialog", "onClick: id=" + view.getId());
        int id = view.getId();
        // Agree reports CODE_00000 through onSuccess and Cancel reports CODE_C9999 through
        // onError. A missing callback skips only the report, not the dismissal.
        if (id == R.id.tvAgree) {
            if (callback != null){
                callback.onSuccess(ErrorCode.CODE_00000.getErrorCode(),ErrorCode.CODE_00000.getErrorMsg());
            }
        } else if (id == R.id.tvCancel) {
            if (callback != null){
                callback.onError(ErrorCode.CODE_C9999.getErrorCode(),ErrorCode.CODE_C9999.getErrorMsg());
            }
        } else {
            // Clicks from any other view return early and leave the dialog open.
            return;
        }
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host's
        // state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, or it has no effect on it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.velletix_ssss_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null){
            // A fully transparent window background means only the inflated layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        }
        return inflater.inflate(R.layout.dialog_privacy, container, false);
    }

    public void setCallback(PrivacyProtocolCallback callback) {
        this.callback = callback;
    }
}
