/*
 * Walks through the app's start against the backend replacement in the AppRule: the splash page's
 * routes for a first launch, a missing token, a valid token and an expired one, then the
 * three-page guide and the login page. The splash picks its route from the stored first-launch
 * flag and token, which the tests set through the shared-preference helpers before building it.
 * Started activities are read from Robolectric's shadow, and timing is driven with the main
 * looper's clock, except in the first test, which sleeps in real time.
 */
package com.dy.unobstructedcard.start;

import static com.dy.unobstructedcard.home.activity.Taps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dy.device.AppRule;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.mylibrary.utils.SharedpreferncesUtil;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start of the app: the splash's routes (first launch, no token, a valid and an expired token),
 * the guide and the login against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final AppRule app = new AppRule();

    private static MySPUtils sp() {
        return MySPUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void launchedBefore() {
        // With the first-launch flag stored as false, the splash skips the guide and goes by the
        // token.
        SharedpreferncesUtil.saveData(RuntimeEnvironment.getApplication(), "isFirst", false);
    }

    /** A click; ButterKnife takes the next one only after the main looper has run. */
    private static void click(android.view.View view) {
        view.performClick();
        shadowMainLooper().idle();
    }

    private static void assertStarted(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void theFirstLaunchShowsTheGuideOnceWhoseLastPageOpensLogin() throws Exception {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Real time is slept here before settling, unlike the other tests, which advance the
        // looper clock.
        Thread.sleep(1300);
        app.settle();
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertStarted(GuideActivity.class, guide);
        assertTrue(splash.isFinishing());
        // The read defaults to true, so false shows the splash stored the flag on this launch.
        assertEquals(false, SharedpreferncesUtil.getData(splash, "isFirst", true));

        GuideActivity pages = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ViewPager pager = pages.findViewById(R.id.vp_guide);
        TextView button = pages.findViewById(R.id.tv_experience);
        assertEquals(3, pager.getAdapter().getCount());
        // Two clicks move the pager from page 0 to page 2, the last of three, where the button's
        // label changes and nothing is started yet; only a third click opens login.
        click(button);
        click(button);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("立即体验", button.getText().toString());
        assertNull(shadowOf(pages).getNextStartedActivity());
        click(button);
        Intent login = shadowOf(pages).getNextStartedActivity();
        assertStarted(LoginActivity.class, login);
        // Login opened from the guide carries toMain true, like the no-token route; the
        // expired-token route below sends false.
        assertTrue(login.getBooleanExtra("toMain", false));
        assertTrue(pages.isFinishing());
    }

    @Test
    public void withoutATokenTheSplashOpensLoginAfterASecond() {
        launchedBefore();
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Nothing is started after 900 ms and 100 ms more opens login, which places the splash's
        // delay at one second.
        shadowMainLooper().idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowMainLooper().idleFor(Duration.ofMillis(100));
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertStarted(LoginActivity.class, login);
        assertTrue(login.getBooleanExtra("toMain", false));
    }

    @Test
    public void aValidTokenIsCheckedAndTheProfileCachedBeforeMainOpens() {
        launchedBefore();
        app.signIn();
        // Marking a pay password in the backend is what makes hasPayPass read true after the
        // splash caches the profile.
        app.backend.users.get(0).payPass = "1";
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With a valid token, main opens after 400 ms of looper time plus settling, without
        // waiting the one-second delay of the no-token route.
        shadowMainLooper().idleFor(Duration.ofMillis(400));
        app.settle();
        assertStarted(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        // Real-name and card status both come back as 1 from the backend's first user.
        assertEquals("1", sp().getRealNameStatus());
        assertEquals("1", sp().getCardStatus());
        assertTrue(sp().hasPayPass());
    }

    @Test
    public void anExpiredTokenLeadsToLogin() {
        launchedBefore();
        // The backend refuses this token, so the splash opens login with toMain false and
        // finishes.
        sp().setToken("expired");
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowMainLooper().idleFor(Duration.ofMillis(400));
        app.settle();
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertStarted(LoginActivity.class, login);
        assertFalse(login.getBooleanExtra("toMain", false));
        assertTrue(splash.isFinishing());
    }

    private LoginActivity login(boolean toMain, String phone, String password) {
        // toMain is the only extra; it decides whether a successful login opens main or only
        // closes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("toMain", toMain);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        app.settle();
        return login;
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheBackendsRefusal() {
        // An empty password is refused with a toast, and the page stays open.
        LoginActivity login = login(true, "13800138000", "");
        assertEquals("请输入密码", toast());
        assertFalse(login.isFinishing());

        login = login(true, "13800138000", "654321");
        Dialog notify = ShadowDialog.getLatestDialog();
        assertTrue(notify.isShowing());
        assertTrue(((TextView) notify.findViewById(R.id.tvTtiel)).getText().toString().contains("手机号或密码错误"));
        // A refused login leaves no token stored.
        assertEquals("", sp().getToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginStoresTheTokenAndOpensMain() {
        LoginActivity login = login(true, "13800138000", "123456");
        // A successful login leaves a non-empty token in the preferences and, with toMain true,
        // opens main.
        assertFalse(sp().getToken().isEmpty());
        assertStarted(MainActivity.class, shadowOf(login).getNextStartedActivity());
        assertTrue(login.isFinishing());

        // Opened over the main page (token expired there): it only closes.
        sp().setMainActivityStatus(true);
        Activity again = login(false, "13800138000", "123456");
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }
}
