/*
 * Checks the Mine tab of MainActivity against the signed-in user from AppRule's backend. It covers
 * the profile and balance fields, a level change picked up when the tab is shown again, the wallet
 * gated on bank card status, and logout. mine() signs in, builds MainActivity and switches to the
 * tab. click() performs a tap and idles the main looper so that posted work runs, while
 * app.settle() is called where requests must be answered.
 */
package com.dy.unobstructedcard.mine;

import static com.dy.unobstructedcard.home.activity.Taps.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dy.backend.QuestionApi;
import com.dy.backend.User;
import com.dy.device.AppRule;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.MainActivity;
import com.dy.unobstructedcard.mine.activity.AuthCardActivity;
import com.dy.unobstructedcard.mine.activity.MyWalletActivity;
import com.dy.unobstructedcard.start.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Mine tab of the main page: the user's profile and balances, the service phone, the gated
 * wallet and the logout, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MineFragmentTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Signs in before the activity is built, so the tab's first load already has a signed-in user;
     * the tab's views are read only after the second settle.
     */
    private MainActivity mine() {
        app.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.settle();
        click(main.findViewById(R.id.rb_mine));
        app.settle();
        return main;
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, such as a dialog or a tab switch.
        shadowMainLooper().idle();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String started(MainActivity main) {
        // Consumes the next started Intent, so successive calls see successive starts.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mineShowsTheProfileAndBalances() {
        // Values set on the backend's user before mine() show up in the profile the tab loads.
        User user = app.backend.users.get(0);
        user.accountMoney = "1288.50";
        user.points = "320";
        MainActivity main = mine();
        assertEquals("张三", text(main, R.id.tv_user_name));
        assertEquals("普通会员", text(main, R.id.tv_level_name));
        assertEquals("UID：100001", text(main, R.id.tv_uid));
        // 320 points appear with a suffix; the single ticket comes from data this test does not
        // set.
        assertEquals("320个", text(main, R.id.tv_bean));
        assertEquals("1张", text(main, R.id.tv_ticket));
        assertEquals(app.backend.area(QuestionApi.class).serviceTel, text(main, R.id.tv_ser_phone));
        // Compared by prefix, so any formatting of the money after 1288.5 passes.
        assertTrue(text(main, R.id.tv_account_money).startsWith("1288.5"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_up).getVisibility());

        // After the user is raised to level 2, switching tabs away and back reloads the profile,
        // and the upgrade entry ll_up hides.
        user.level = "2";
        user.levelname = "银卡会员";
        click(main.findViewById(R.id.rb_home));
        click(main.findViewById(R.id.rb_mine));
        app.settle();
        assertEquals("银卡会员", text(main, R.id.tv_level_name));
        assertEquals(View.GONE, main.findViewById(R.id.ll_up).getVisibility());
    }

    @Test
    public void theWalletAsksForTheBankCardFirst() {
        // With bankStatus 0, the wallet tap shows a dialog whose 前往认证 button starts
        // AuthCardActivity.
        app.backend.users.get(0).bankStatus = "0";
        MainActivity main = mine();
        click(main.findViewById(R.id.ll_wallet));
        tapInDialog("前往认证");
        assertEquals(AuthCardActivity.class.getName(), started(main));

        app.backend.users.get(0).bankStatus = "1";
        // Both the backend user and the stored card status are set to 1, and the wallet tap then
        // opens MyWalletActivity with no dialog.
        MySPUtils.getInstance(main).setCardStatus("1");
        click(main.findViewById(R.id.ll_wallet));
        assertEquals(MyWalletActivity.class.getName(), started(main));
    }

    @Test
    public void logoutClearsTheStateClosesThePagesAndOpensLogin() {
        MainActivity main = mine();
        // Logout is confirmed in a dialog. Afterwards the stored token is empty, MainActivity
        // finishes, and LoginActivity starts with toMain set to true.
        click(main.findViewById(R.id.ll_exit));
        tapInDialog("确定");
        shadowMainLooper().idle();
        assertEquals("", MySPUtils.getInstance(main).getToken());
        assertTrue(main.isFinishing());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("toMain", false));
    }
}
