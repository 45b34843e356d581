/*
 * Drives the repayment screens against AppRule's fake backend. RepaymentTypeActivity and
 * RepaymentChannelActivity choose the mode and channel. CardListActivity, started with channel,
 * channelType and smart extras, reacts to a tap on a card's repayment button. Depending on what
 * the backend holds for the user, the tap sends an unverified user to RealNameActivity, authorises
 * the channel through IncomeActivity, opens a product, shows an SMS binding dialog, or starts
 * MakePlanActivity or MakePlanSmartActivity. Tests read the SMS code from the backend's pending
 * binding and settle the app after each click.
 */
package com.dy.unobstructedcard.card.activity;

import static com.dy.unobstructedcard.card.Ui.click;
import static com.dy.unobstructedcard.card.Ui.dialog;
import static com.dy.unobstructedcard.card.Ui.row;
import static com.dy.unobstructedcard.card.Ui.text;
import static com.dy.unobstructedcard.card.Ui.toast;
import static com.dy.unobstructedcard.card.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dy.backend.CardApi;
import com.dy.backend.User;
import com.dy.device.AppRule;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.RepaymentTypeActivity;
import com.dy.unobstructedcard.card.bean.CreditListBean;
import com.dy.unobstructedcard.card.fragment.CardListFragment;
import com.dy.unobstructedcard.mine.activity.RealNameActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Set;

/**
 * The repayment kind and channel, and a credit card of the card list made ready for a plan on its
 * channel: the channel authorised with the debit card, the product opened, the card bound by SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class CardListActivityTest {

    /**
     * Supplies the fake backend, the signed-in session and settle, which runs pending work.
     */
    @Rule
    public final AppRule app = new AppRule();
    private CardApi cards;
    private User user;

    @Before
    public void signIn() {
        app.signIn();
        cards = app.backend.area(CardApi.class);
        // The signed-in user, whose merchant code and products the tests change.
        user = app.backend.users.get(0);
        MySPUtils sp = MySPUtils.getInstance(RuntimeEnvironment.getApplication());
        // Real-name, liveness and card statuses are all set to 1, so the list passes those checks
        // unless a test resets one.
        sp.setRealNameStatus("1");
        sp.setLiveStatus("1");
        sp.setCardStatus("1");
    }

    @Test
    public void choosesTheRepaymentKindAndChannel() {
        RepaymentTypeActivity type = Robolectric.buildActivity(RepaymentTypeActivity.class).setup().get();
        click(app, type, R.id.ll_smart);
        // Choosing the smart plan opens the card list with smart set to true.
        Intent smart = shadowOf(type).getNextStartedActivity();
        assertEquals(CardListActivity.class.getName(), smart.getComponent().getClassName());
        assertTrue(smart.getBooleanExtra("smart", false));
        click(app, type, R.id.ll_channel);
        Intent channels = shadowOf(type).getNextStartedActivity();
        assertEquals(RepaymentChannelActivity.class.getName(), channels.getComponent().getClassName());

        RepaymentChannelActivity channel = Robolectric.buildActivity(RepaymentChannelActivity.class, channels).setup().get();
        // Settling lets the channel list load before rows are read.
        app.settle();
        RecyclerView list = channel.findViewById(R.id.recyclerView);
        // There are four channels; the third row is the xh channel, which passes xh as both
        // channel and channelType.
        assertEquals(4, channel.adapter.getData().size());
        assertEquals("信汇通道", text(row(list, 2), R.id.tv_channel_name));
        click(app, row(list, 2));
        Intent started = shadowOf(channel).getNextStartedActivity();
        assertEquals(CardListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("xh", started.getStringExtra("channel"));
        assertEquals("xh", started.getStringExtra("channelType"));
    }

    @Test
    public void anUnverifiedUserIsSentToVerifyFirst() {
        // Only the real-name status is reset, so that check is the one that fires.
        MySPUtils.getInstance(RuntimeEnvironment.getApplication()).setRealNameStatus("0");
        CardListActivity host = start("first", "cj", false);
        tapCard(host, 0);
        assertEquals("未实名认证", text(dialog(), R.id.tv_bind_msg));
        click(app, dialog().findViewById(R.id.tv_bind_confirm));
        assertEquals(RealNameActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void authorisesTheChannelWithTheDebitCard() {
        CardListActivity host = start("first", "cj", false);
        tapCard(host, 0);
        // With no merchant code, the dialog's confirm starts IncomeActivity for a result to
        // authorise the channel with the debit card.
        click(app, dialog().findViewById(R.id.tv_bind_confirm));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(IncomeActivity.class.getName(), started.intent.getComponent().getClassName());

        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class, started.intent).setup().get();
        app.settle();
        // The debit card shows masked except for its first and last four digits.
        assertEquals("6222 **** **** 0123", text(income.getWindow().getDecorView(), R.id.tv_card_num));
        click(app, income, R.id.tv_commit);
        // Committing gives the user a merchant code and sets result code 1.
        assertFalse(user.merchantCode.isEmpty());
        assertEquals(1, shadowOf(income).getResultCode());

        // Result 1 is handed back to the list by hand, and settle lets the list react before the
        // card is tapped again.
        shadowOf(host).receiveResult(started.intent, 1, null);
        app.settle();
        tapCard(host, 0);
        // 授权后开通该卡的卡种
        assertTrue(cards.products.get(user).contains("101001"));
    }

    @Test
    public void bindsACardBySmsCodeThenMakesThePlan() {
        // With a merchant code and product 101001 already open, the tap goes straight to the
        // binding dialog.
        user.merchantCode = "M100001";
        cards.products.put(user, Set.of("101001"));
        CardListActivity host = start("first", "cj", false);
        tapCard(host, 0);
        View bind = dialog();
        // The card's phone number shows masked.
        assertEquals("138****8000", text(bind, R.id.tvCardPhone));
        click(app, bind.findViewById(R.id.tvBindSms));
        // The backend keeps the pending binding with its SMS code, so the test reads the code
        // there instead of from a message.
        CardApi.Binding binding = cards.bindings.values().iterator().next();
        type(bind, R.id.edtSms, binding.sms);
        click(app, bind.findViewById(R.id.btn_ok));

        assertTrue(cards.cards.get(0).cjBound);
        ShadowActivity.IntentForResult plan = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MakePlanActivity.class.getName(), plan.intent.getComponent().getClassName());
        // The plan screen gets the tapped card, id 1, and the list's channel.
        assertEquals("1", ((CreditListBean.ListBean) plan.intent.getSerializableExtra("card")).getId());
        assertEquals("first", plan.intent.getStringExtra("channel"));

        // 计划提交后关闭列表
        shadowOf(host).receiveResult(plan.intent, 1, null);
        assertTrue(host.isFinishing());
        // The list passes result 1 on to its own caller.
        assertEquals(1, shadowOf(host).getResultCode());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        user.merchantCode = "M100001";
        cards.products.put(user, Set.of("101001"));
        CardListActivity host = start("first", "cj", false);
        tapCard(host, 0);
        View bind = dialog();
        // An empty code is refused with a toast.
        click(app, bind.findViewById(R.id.btn_ok));
        assertEquals("请输入验证码", toast());
        type(bind, R.id.edtSms, "000000");
        click(app, bind.findViewById(R.id.btn_ok));
        // A code typed before any code was requested is refused as well.
        assertEquals("请获取验证码", toast());

        click(app, bind.findViewById(R.id.tvBindSms));
        CardApi.Binding binding = cards.bindings.values().iterator().next();
        // Chooses whichever of two codes differs from the one the backend issued, so the code is
        // surely wrong.
        type(bind, R.id.edtSms, binding.sms.equals("000000") ? "111111" : "000000");
        click(app, bind.findViewById(R.id.btn_ok));

        assertEquals("验证码错误", toast());
        assertFalse(cards.cards.get(0).cjBound);
        // The card stays unbound and no plan starts.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void smartRepaymentOpensAndBindsTheFifthChannel() {
        user.merchantCode = "M100001";
        // A mutable set is used here, unlike Set.of elsewhere, because the backend adds product
        // 1500 to it when the tap opens that product.
        cards.products.put(user, new java.util.HashSet<>(Set.of("101001")));
        // Smart mode runs without a channel, so channel and channelType are empty.
        CardListActivity host = start("", "", true);
        tapCard(host, 0);
        assertTrue(cards.products.get(user).contains("1500"));
        // Exactly one success toast is shown, counted across all toasts in the application.
        assertEquals(1, toasts("开通成功"));
        // 开通后列表刷新, 接着绑定第五通道
        View bind = dialog();
        click(app, bind.findViewById(R.id.tvBindSms));
        // The binding targets product 1500.
        assertEquals("1500", cards.bindings.values().iterator().next().code);
        type(bind, R.id.edtSms, cards.bindings.values().iterator().next().sms);
        click(app, bind.findViewById(R.id.btn_ok));

        assertTrue(cards.cards.get(0).cj1500Bound);
        Intent plan = shadowOf(host).getNextStartedActivity();
        assertEquals(MakePlanSmartActivity.class.getName(), plan.getComponent().getClassName());
    }

    @Test
    public void smartRepaymentChecksEachCardAfresh() {
        user.merchantCode = "M100001";
        cards.products.put(user, Set.of("101001", "110001", "1500"));
        // Only card 0 is bound for 1500, so the two taps take different paths.
        cards.cards.get(0).cj1500Bound = true;
        CardListActivity host = start("", "", true);
        tapCard(host, 0);
        assertEquals(MakePlanSmartActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        tapCard(host, 1);
        // Card 1 is checked on its own: no plan starts, and the binding dialog for card 1 opens
        // instead.
        assertNull(shadowOf(host).getNextStartedActivity());
        click(app, dialog().findViewById(R.id.tvBindSms));
        assertEquals(cards.cards.get(1), cards.bindings.values().iterator().next().card);
    }

    @Test
    public void bindsACardOnTheXhChannel() {
        CardListActivity host = start("xh", "xh", false);
        // The first tap on the xh channel registers the user there and stores the new xh user id
        // locally; the second tap opens the binding dialog.
        tapCard(host, 1);
        assertFalse(user.xhuserId.isEmpty());
        assertEquals(user.xhuserId, MySPUtils.getInstance(host).getXhId());

        tapCard(host, 1);
        View bind = dialog();
        click(app, bind.findViewById(R.id.tvBindSms));
        type(bind, R.id.edtSms, cards.bindings.values().iterator().next().sms);
        click(app, bind.findViewById(R.id.btn_ok));

        assertTrue(cards.cards.get(1).xhBound);
        assertEquals("绑卡成功", toast());
        // A successful binding leaves no pending binding in the backend.
        assertTrue(cards.bindings.isEmpty());
    }

    /**
     * The extras are what the channel and type screens pass; settle lets the list load before
     * cards are tapped.
     */
    private CardListActivity start(String channel, String channelType, boolean smart) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardListActivity.class)
                .putExtra("channel", channel).putExtra("channelType", channelType).putExtra("smart", smart);
        CardListActivity host = Robolectric.buildActivity(CardListActivity.class, intent).setup().get();
        app.settle();
        return host;
    }

    /**
     * Counts every toast shown in the application whose message view holds the text, not only the
     * latest one.
     */
    private static int toasts(String text) {
        int count = 0;
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            count += text.equals(text(toast.getView(), android.R.id.message)) ? 1 : 0;
        }
        return count;
    }

    /**
     * The list lives in the host's first fragment; the tap hits the repayment button of the
     * laid-out row.
     */
    private void tapCard(CardListActivity host, int position) {
        CardListFragment list = (CardListFragment) host.getSupportFragmentManager().getFragments().get(0);
        click(app, row(list.getRecyclerView(), position).findViewById(R.id.tv_repayment));
    }
}
