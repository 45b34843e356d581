/*
 * Robolectric tests of the main page against the backend replacement, all on one fixed small
 * screen size. Each test signs in and starts MainActivity through start, then acts with local
 * click and back helpers that idle the main looper. shown finds the visible tab fragment in the
 * content container and fails if more than one is visible. The tests cover tab switching, the back
 * key, an EventBus share message, the version check's dialog and the Home tab's data and
 * face-check gate.
 */
package com.dy.unobstructedcard.home;

import static com.dy.unobstructedcard.home.activity.Taps.tapInDialog;
import static com.dy.unobstructedcard.home.activity.Taps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dy.backend.User;
import com.dy.device.AppRule;
import com.dy.mylibrary.message.MessageWrap;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.RepaymentTypeActivity;
import com.dy.unobstructedcard.home.fragment.FindFragment;
import com.dy.unobstructedcard.home.fragment.HomeFragment;
import com.dy.unobstructedcard.home.fragment.ShareFragment;
import com.dy.unobstructedcard.mine.activity.AuthCenterActivity;
import com.dy.unobstructedcard.view.VersionDialog;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * The main page: its tabs and the back key, the switch to the Share tab, the update check, and the
 * Home tab's data and gated entries, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Signs in before the page is built, then settles so the first tab's loads finish.
     */
    private MainActivity start() {
        app.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.settle();
        return main;
    }

    /** The tab shown now. */
    private static Fragment shown(MainActivity main) {
        // Every visible fragment in fl_content is checked; a second one fails the assertion, so
        // the tabs must hide each other.
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_content && !fragment.isHidden()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static void click(View view) {
        // Idling runs the posted work a click queues before the caller checks the result.
        view.performClick();
        shadowMainLooper().idle();
    }

    private static boolean back(MainActivity main) {
        // Calls onKeyDown directly and returns its result, so a test can check the key was handled
        // rather than passed on.
        boolean handled = main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowMainLooper().idle();
        return handled;
    }

    @Test
    public void theTabsSwitchAndBackLeadsHomeThenAsksBeforeClosing() {
        MainActivity main = start();
        assertTrue(shown(main) instanceof HomeFragment);
        click(main.findViewById(R.id.rb_find));
        app.settle();
        assertTrue(shown(main) instanceof FindFragment);

        // Back from another tab returns to Home and is handled.
        assertTrue(back(main));
        assertTrue(shown(main) instanceof HomeFragment);
        // Back on Home only shows a toast the first time; the second back finishes the page.
        assertTrue(back(main));
        assertEquals("再次点击退出应用", toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theShareMessageSwitchesToTheShareTab() {
        MainActivity main = start();
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "share");
        // A message with key main and action share is enough to switch tabs.
        EventBus.getDefault().post(MessageWrap.getInstance("main", map));
        app.settle();
        assertTrue(shown(main) instanceof ShareFragment);
    }

    @Test
    public void aNewerVersionIsOfferedWithItsRemarkAndDownloadLink() {
        // Both version tests grant storage permissions before start, so they differ only in the
        // backend's version code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A version code the backend reports as newer than the app's, so the dialog is expected.
        app.backend.versionCode = "308";
        MainActivity main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VersionDialog);
        assertTrue(dialog.isShowing());
        assertEquals("修复已知问题，提升使用体验", ((TextView) dialog.findViewById(R.id.tv_version_remark)).getText().toString());
        // Update opens the download link, ending in the reported version, in a view intent and
        // closes the dialog.
        dialog.findViewById(R.id.tv_version_update).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://update.example/download/unobstructedcard-308.apk", download.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theCurrentVersionIsNotOffered() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        start();
        // Checks every dialog shown, not only the latest, so no version dialog can hide behind
        // another.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof VersionDialog);
        }
    }

    @Test
    public void homeShowsTheBannersTheNoticesAndTheFirstCard() {
        MainActivity main = start();
        Banner banner = main.findViewById(R.id.banner);
        // The banner's first child is its ViewPager; three pages are expected from the backend's
        // banners.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        String notices = ((TextView) main.findViewById(R.id.tv_notice)).getText().toString();
        assertTrue(notices, notices.contains("信用卡还款安全提示"));
        // Both notices appear in one text, in the order the backend returns them.
        assertTrue(notices.indexOf("信用卡还款安全提示") < notices.indexOf("关于系统升级维护的公告"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_card).getVisibility());
        assertEquals("招商银行", ((TextView) main.findViewById(R.id.tv_bank_name)).getText().toString());
        // Only the last four digits are checked.
        assertTrue(((TextView) main.findViewById(R.id.tv_card_num)).getText().toString().endsWith("5678"));
        assertEquals("￥20000", ((TextView) main.findViewById(R.id.tv_statement_money)).getText().toString());
        assertEquals("23日", ((TextView) main.findViewById(R.id.tv_repayment_date)).getText().toString());
    }

    @Test
    public void homesRepaymentEntriesAskForTheFaceCheckFirst() {
        User user = app.backend.users.get(0);
        // A live status of 0 makes the repayment entry ask for the face check first.
        user.liveStatus = "0";
        MainActivity main = start();
        click(main.findViewById(R.id.tv_repayment));
        tapInDialog("前往认证");
        assertEquals(AuthCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        user.liveStatus = "1";
        ((HomeFragment) shown(main)).initData();
        app.settle();
        click(main.findViewById(R.id.tv_repayment));
        // With status 1 the entry goes straight to the repayment type page.
        assertEquals(RepaymentTypeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
