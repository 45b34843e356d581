/*
 * Drives the wallet screen through Robolectric against the backend replacement held by the
 * AppRule. It checks what the screen loads, a withdrawal paid with the pay password, the refusals
 * a withdrawal can meet, and the offer to set a password when none is stored. Each test starts
 * from open(), which signs in, gives the first backend user a pay password and marks one as set on
 * the device before the activity is built. The helpers find and tap views inside shown dialogs by
 * their text, and read the latest toast's text out of its view tree.
 */
package com.dy.unobstructedcard.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dy.backend.User;
import com.dy.backend.WalletApi;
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

import java.util.List;

/**
 * The wallet against the backend replacement: a withdrawal with the pay password and its checks.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Rule
    public final AppRule app = new AppRule();
    private User user;
    private MyWalletActivity wallet;

    @Before
    public void open() {
        app.signIn();
        user = app.backend.users.get(0);
        user.payPassword = "123456";
        user.payPass = "1";
        // Marking the pay password as set on the device makes the commit button open the pay
        // keyboard; the last test clears this flag to reach the set-password offer instead.
        MySPUtils.getInstance(RuntimeEnvironment.getApplication()).setPayPass(true);
        wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Settling after setup lets the wallet's backend replies reach its views before any test
        // reads them.
        app.settle();
    }

    @Test
    public void aWithdrawalWithThePayPasswordMovesTheBalance() {
        assertEquals("1288.50", text(R.id.tv_account_money));
        assertEquals("3个", text(R.id.tv_red_packet));
        assertEquals("300个", text(R.id.tv_bean));
        assertEquals("中国工商银行(0123)", text(R.id.tv_bank));

        // Worked numbers: 100 taken from 1288.50 leaves 1188.50, both in the backend user and on
        // screen, while the toast reports 98.00 to arrive, so 2.00 is kept on this amount.
        withdraw("100", "123456");
        assertEquals("提现申请已提交，预计到账98.00元", toast());
        assertEquals("1188.50", user.accountMoney);
        assertEquals("1188.50", text(R.id.tv_account_money));
        // The second test still finds seven records when no withdrawal succeeds, so the successful
        // one here lands at index 7, carrying the amount as a negative change.
        WalletApi.Record record = app.backend.area(WalletApi.class).records.get(7);
        assertEquals("-100.00", record.affectMoney);
        assertEquals(3, record.classify);

        // gold sent on its page: the wallet reloads on the page's result
        wallet.findViewById(R.id.tv_send_bean).performClick();
        ShadowActivity.IntentForResult send = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(SendBeanActivity.class.getName(), send.intent.getComponent().getClassName());
        // The gold is changed in the backend before the result arrives, so 280 on screen shows the
        // wallet fetched again rather than keeping its old value.
        user.points = "280";
        // The page's result is given as code 1 with no data, and the wallet is expected to reload
        // on it.
        shadowOf(wallet).receiveResult(send.intent, 1, null);
        app.settle();
        assertEquals("280个", text(R.id.tv_bean));
    }

    @Test
    public void aWithdrawalIsCheckedHereAndByTheBackend() {
        withdraw("5", "123456");
        // The amount 5 is refused against the 10.00 minimum even with the right password, and this
        // try still counts toward the window that refuses the next one.
        assertEquals("提现金额不能小于10.00元", toast());
        withdraw("100", "654321");
        assertEquals("操作频繁请稍后再试", toast());
        // Waiting past the window lets the wrong password be judged on its own.
        pause();
        withdraw("100", "654321");
        assertEquals("支付密码错误", toast());
        pause();
        // With 50.00 against a request of 100, the withdrawal is refused as too large, the balance
        // stays as it was, and the count still at 7 shows no refused try was recorded.
        user.accountMoney = "50.00";
        withdraw("100", "123456");
        assertEquals("可提现余额不足", toast());
        assertEquals("50.00", user.accountMoney);
        assertEquals(7, app.backend.area(WalletApi.class).records.size());
    }

    @Test
    public void withoutAPayPasswordItOffersToSetOne() {
        // Clearing only the local flag is enough for the commit button to offer setting a password
        // instead of the keyboard.
        MySPUtils.getInstance(wallet).setPayPass(false);
        wallet.findViewById(R.id.tv_commit).performClick();
        tapInDialog("去设置");
        assertEquals(SetPayPassActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    /** The amount, then 申请提现 and the password on the pay keyboard. */
    private void withdraw(String money, String pass) {
        ((EditText) wallet.findViewById(R.id.et_money)).setText(money);
        wallet.findViewById(R.id.tv_commit).performClick();
        // Each digit is tapped as a separate view labelled with that digit, so the password may
        // only hold characters shown on the keyboard.
        for (char key : pass.toCharArray()) {
            tapInDialog(String.valueOf(key));
        }
        // Settling lets the backend reply and its toast arrive before the caller reads them.
        app.settle();
    }

    /** Withdrawals are refused 2.8 s after the last try. */
    private static void pause() {
        try {
            // 2900 ms is 100 ms beyond the 2.8 s window; an interrupt fails the test.
            Thread.sleep(2900);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private String text(int id) {
        return ((TextView) wallet.findViewById(id)).getText().toString();
    }

    private static void tapInDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest dialog first, so a label present in both an older and a newer dialog is tapped in
        // the newer one; dialogs no longer showing are skipped even when they hold the text.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = find(dialogs.get(i).getWindow().getDecorView(), text);
            if (dialogs.get(i).isShowing() && view != null) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    private static View find(View root, String text) {
        // Pre-order search: the first TextView whose whole text equals the label wins, and
        // contentEquals compares against the CharSequence, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String toast() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Throws IndexOutOfBoundsException when no toast has been shown, since the index is then
        // -1.
        return texts(toasts.get(toasts.size() - 1).getView());
    }

    private static String texts(View view) {
        // Texts of every TextView in the tree are joined without separator in child order; other
        // leaf views add nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
