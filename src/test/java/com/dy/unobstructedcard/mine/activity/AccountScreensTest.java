/*
 * Exercises SettingActivity, SetPayPassActivity and UserInfoActivity for the signed-in user of
 * AppRule's backend, and reads that user's fields after each submit. Pay passwords are typed on
 * the popup keyboard: enter() taps the password view, finds each digit key in the dialog by its
 * text with key(), and checks that the dialog has closed. toast() reads the latest toast's text
 * for the validation messages, and AuthScreensTest uses it too.
 */
package com.dy.unobstructedcard.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dy.backend.User;
import com.dy.device.AppRule;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.unobstructedcard.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings, the pay password and the user's profile against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Rule
    public final AppRule app = new AppRule();
    /**
     * The backend's first user; assertions read its fields after each submit.
     */
    private User user;

    @Before
    public void signIn() {
        app.signIn();
        user = app.backend.users.get(0);
    }

    @Test
    public void settingsSetThePayPassword() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Without a pay password the row reads 去设置; once one is set and the result is handed back,
        // it reads 修改.
        assertEquals("去设置", text(setting, R.id.tv_pay_pass));

        click(setting, R.id.ll_pay_pass);
        // The row starts SetPayPassActivity for a result, and the screen is built from that same
        // Intent.
        ShadowActivity.IntentForResult started = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(SetPayPassActivity.class.getName(), started.intent.getComponent().getClassName());
        SetPayPassActivity set = Robolectric.buildActivity(SetPayPassActivity.class, started.intent).setup().get();
        enter(set, R.id.pv_pass, "135790");
        enter(set, R.id.pv_pass_again, "135790");
        click(set, R.id.tv_commit);

        // A matching pair is stored on the backend user with payPass set to 1, and is recorded
        // locally too, before the screen finishes with result 1.
        assertEquals("135790", user.payPassword);
        assertEquals("1", user.payPass);
        assertTrue(MySPUtils.getInstance(set).hasPayPass());
        assertTrue(set.isFinishing());
        assertEquals(1, shadowOf(set).getResultCode());
        // The settings label changes only after the result is handed back to the screen.
        shadowOf(setting).receiveResult(started.intent, 1, null);
        assertEquals("修改", text(setting, R.id.tv_pay_pass));
    }

    @Test
    public void payPasswordsThatDifferAreNotSent() {
        SetPayPassActivity set = Robolectric.buildActivity(SetPayPassActivity.class).setup().get();
        // Each commit reports the first problem in order: no first entry, then no second entry,
        // then a mismatch.
        click(set, R.id.tv_commit);
        assertEquals("请输入6位支付密码", toast());

        enter(set, R.id.pv_pass, "135790");
        click(set, R.id.tv_commit);
        assertEquals("请再次输入支付密码", toast());

        enter(set, R.id.pv_pass_again, "135791");
        click(set, R.id.tv_commit);

        assertEquals("两次输入的支付密码不一致", toast());
        // After the mismatch the user still has no pay password, nothing is stored locally, and
        // the screen stays open.
        assertNull(user.payPassword);
        assertFalse(MySPUtils.getInstance(set).hasPayPass());
        assertFalse(set.isFinishing());
    }

    @Test
    public void userInfoShowsTheProfileAndSavesTheNickName() {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        app.settle();
        assertEquals("张三", text(info, R.id.et_nick_name));
        assertEquals("13800138000", text(info, R.id.tv_phone));
        assertEquals("100001", text(info, R.id.tv_uid));
        assertEquals("张三", text(info, R.id.tv_real_name));

        EditText nickName = info.findViewById(R.id.et_nick_name);
        // A single space is refused like an empty name, so the text is trimmed before the check.
        nickName.setText(" ");
        click(info, R.id.tv_commit);
        assertEquals("请输入昵称", toast());
        nickName.setText("小张");
        click(info, R.id.tv_commit);

        // The nickname is saved on the backend user, and the screen finishes with result 1.
        assertEquals("小张", user.nickName);
        assertTrue(info.isFinishing());
        assertEquals(1, shadowOf(info).getResultCode());
    }

    /** Clicks the view and lets the screen and its requests finish (ButterKnife takes one click a pass). */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        app.settle();
    }

    /** Taps the password view and types the digits on the pay keyboard it opens. */
    private void enter(Activity activity, int passwordView, String digits) {
        // Tapping the password view opens its keyboard, so the latest dialog is that keyboard.
        click(activity, passwordView);
        Dialog keyboard = ShadowDialog.getLatestDialog();
        for (char digit : digits.toCharArray()) {
            // Each digit key is found by its text anywhere under the dialog's decor view.
            key(keyboard.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        }
        app.settle();
        // The keyboard must have closed by itself after the last digit.
        assertFalse(keyboard.isShowing());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given label, or
     * null if there is none.
     */
    private static View key(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The latest toast's text (utilcode's toasts carry it in their own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // null when no toast has been shown.
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        // A toast with its own view is read from the first TextView inside that view; one without
        // a view falls back to the text Robolectric recorded.
        return view == null ? ShadowToast.getTextOfLatestToast() : text(view);
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Only ViewGroups are walked, and the first non-null text found depth-first is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
