/*
 * Robolectric tests that drive the plan-making pages and the plan preview against the in-process
 * backend held by AppRule. Each test picks an amount, days and an area through the page's own
 * dialogs, then checks the draft stored in RepaymentApi.drafts or the plan added to
 * RepaymentApi.plans. The helpers share one flow: start a page with a card in its intent, fill it
 * with pickDays and chooseArea, seed a draft straight on the backend with draft, open the preview,
 * and type on its keypad with enterPass. signIn runs before each test and resets the date dialog's
 * static show guard, so a dialog shown in one test does not block the next.
 */
package com.dy.unobstructedcard.card.activity;

import static com.dy.unobstructedcard.card.Ui.click;
import static com.dy.unobstructedcard.card.Ui.dialog;
import static com.dy.unobstructedcard.card.Ui.pick;
import static com.dy.unobstructedcard.card.Ui.row;
import static com.dy.unobstructedcard.card.Ui.text;
import static com.dy.unobstructedcard.card.Ui.toast;
import static com.dy.unobstructedcard.card.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dy.backend.CardApi;
import com.dy.backend.RepaymentApi;
import com.dy.backend.Request;
import com.dy.backend.User;
import com.dy.device.AppRule;
import com.dy.mylibrary.base.BaseDialogFragment;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.mylibrary.view.calendar.repaymentDate.DateBean;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.bean.CreditListBean;
import com.dy.unobstructedcard.mine.activity.SetPayPassActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

/**
 * A plan made for a bound card (amount, days, area), previewed and submitted with the pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class MakePlanActivityTest {

    /**
     * Supplies the backend replacement, sign-in and settle; every backend area the tests read is
     * reached through it.
     */
    @Rule
    public final AppRule app = new AppRule();
    /**
     * Session token from signIn, needed by draft because it posts to the backend directly and not
     * through a page.
     */
    private String token;
    /**
     * The first backend user; setPayPassword writes the pay password onto this object.
     */
    private User user;
    private CardApi cards;
    private RepaymentApi repayment;

    @Before
    public void signIn() {
        token = app.signIn();
        user = app.backend.users.get(0);
        cards = app.backend.area(CardApi.class);
        repayment = app.backend.area(RepaymentApi.class);
        // The first backend card is the one each plan is made for; start passes channelType "cj",
        // and makingAPlanChecksItsFields clears this flag to get the not-bound toast.
        cards.cards.get(0).cjBound = true;
        // the date dialog's guard against showing twice keeps the last tag and time across tests
        ReflectionHelpers.setStaticField(BaseDialogFragment.class, "sShowTag", null);
    }

    @Test
    public void makesAPlanForTheChosenDaysAndArea() {
        // Channel "first", statement day 5 and repayment day 23 through the short start overload.
        MakePlanActivity make = start(MakePlanActivity.class, "first");
        View page = make.getWindow().getDecorView();
        type(page, R.id.et_money, "3000");
        // Picks the first two selectable days; the page is expected to show them joined by commas,
        // in the order tapped.
        List<String> days = pickDays(make, R.id.ll_date, 2);
        assertEquals(String.join(",", days), text(page, R.id.tv_date));
        chooseArea(make);
        assertEquals("广东省 深圳市", text(page, R.id.tv_city));
        click(app, make, R.id.tv_next);

        RepaymentApi.Plan draft = repayment.drafts.get(cards.cards.get(0));
        // Two days give four items, two per day; item 3, the last, is expected on the second day
        // at the given time.
        assertEquals(4, draft.items.size());
        assertEquals(days.get(1) + " 16:45", draft.items.get(3).time);
        assertEquals("深圳市", draft.city);
        // The preview is started for a result, and the cardId extra is the id "1" that start put
        // on the card.
        ShadowActivity.IntentForResult preview = shadowOf(make).getNextStartedActivityForResult();
        assertEquals(PreviewPlanActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals("1", preview.intent.getStringExtra("cardId"));

        // 预览页提交后关闭
        shadowOf(make).receiveResult(preview.intent, 1, null);
        // Result code 1 from the preview makes the page finish and pass the same code back.
        assertTrue(make.isFinishing());
        assertEquals(1, shadowOf(make).getResultCode());
    }

    @Test
    public void makesASmartPlanFromTheStartToTheEndDay() {
        // The smart page also needs this second flag; it is started with an empty channel, yet the
        // draft is expected on the channel named fifth.
        cards.cards.get(0).cj1500Bound = true;
        MakePlanSmartActivity make = start(MakePlanSmartActivity.class, "");
        type(make.getWindow().getDecorView(), R.id.et_money, "5000");
        String start = pickDays(make, R.id.ll_start_date, 1).get(0);
        // The end day is the third selectable day in the end dialog, so the span counts days from
        // start through end inclusive.
        List<String> end = pickDays(make, R.id.ll_end_dte, 3);
        chooseArea(make);
        click(app, make, R.id.tv_next);

        RepaymentApi.Plan draft = repayment.drafts.get(cards.cards.get(0));
        // Inclusive day count, for example start on the 10th and end on the 12th gives 12 - 10 + 1
        // = 3 days and 6 items.
        long days = LocalDate.parse(end.get(2)).toEpochDay() - LocalDate.parse(start).toEpochDay() + 1;
        assertEquals(days * 2, draft.items.size());
        assertEquals("fifth", draft.channel.channel);
        assertNotNull(shadowOf(make).getNextStartedActivityForResult());
    }

    @Test
    public void makingAPlanChecksItsFields() {
        MakePlanActivity make = start(MakePlanActivity.class, "first");
        View page = make.getWindow().getDecorView();
        // The checks run in a fixed order: amount, then days, then area, then the card limit, then
        // the channel binding; each click fills one more field to reach the next toast.
        click(app, make, R.id.tv_next);
        assertEquals("请输入还款金额", toast());
        // 30000 is expected to be over the card's limit, so every earlier check passes and only
        // the limit one fails.
        type(page, R.id.et_money, "30000");
        click(app, make, R.id.tv_next);
        assertEquals("请选择还款日期", toast());
        pickDays(make, R.id.ll_date, 1);
        click(app, make, R.id.tv_next);
        assertEquals("请选择消费地区", toast());
        chooseArea(make);
        click(app, make, R.id.tv_next);
        assertEquals("还款金额不能超过信用卡额度", toast());

        // With the amount lowered to fit, only the binding is left to fail; no draft is stored and
        // no page is started.
        cards.cards.get(0).cjBound = false;
        type(page, R.id.et_money, "3000");
        click(app, make, R.id.tv_next);
        assertEquals("请先绑定该还款通道", toast());
        assertTrue(repayment.drafts.isEmpty());
        assertNull(shadowOf(make).getNextStartedActivity());
    }

    @Test
    public void previewsAndSubmitsThePlanWithThePayPassword() {
        setPayPassword();
        // Draft of 3000 over two days; the preview's totals follow from it.
        draft("first");
        PreviewPlanActivity preview = preview();
        View page = preview.getWindow().getDecorView();
        assertEquals("招商银行", text(page, R.id.tv_bank_name));
        assertEquals("￥3000.00", text(page, R.id.tv_repayment_money));
        assertEquals("￥23.40", text(page, R.id.tv_fee_money));
        assertEquals("￥2.00", text(page, R.id.tv_fre_money));
        // The total fee is the sum 23.40 + 2.00 = 25.40.
        assertEquals("￥25.40", text(page, R.id.tv_tot_fee));
        // Matches (3000 + 25.40) / 2 = 1512.70, half of amount plus fees over the two days.
        assertEquals("￥1512.70", text(page, R.id.tv_min_money));
        RecyclerView items = preview.findViewById(R.id.rv_plan);
        assertEquals(4, items.getAdapter().getItemCount());
        // Items alternate: row 0 is a consume waiting to run, row 1 a repayment waiting to run.
        assertEquals("待消费", text(row(items, 0), R.id.tv_status));
        assertEquals("待还款", text(row(items, 1), R.id.tv_status));

        click(app, preview, R.id.tv_commit);
        enterPass("135790");

        assertEquals("计划提交成功", toast());
        // The new plan is expected at index 0, ahead of the four plans the backend starts with.
        RepaymentApi.Plan plan = repayment.plans.get(0);
        assertEquals(RepaymentApi.RUNNING, plan.status);
        assertEquals(cards.cards.get(0), plan.card);
        // Submitting consumes the draft, and the preview finishes with result code 1.
        assertTrue(repayment.drafts.isEmpty());
        assertTrue(preview.isFinishing());
        assertEquals(1, shadowOf(preview).getResultCode());
    }

    @Test
    public void submittingNeedsTheRightPayPassword() {
        draft("first");
        PreviewPlanActivity preview = preview();
        // No pay password is set yet, so commit shows a prompt offering to set one.
        click(app, preview, R.id.tv_commit);
        assertEquals("您还没有设置支付密码，是否去设置？", text(dialog(), R.id.tv_bind_msg));
        click(app, dialog().findViewById(R.id.tv_bind_confirm));
        ShadowActivity.IntentForResult set = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(SetPayPassActivity.class.getName(), set.intent.getComponent().getClassName());

        // The password is set before the result comes back, as if the set page had stored it.
        setPayPassword();
        shadowOf(preview).receiveResult(set.intent, 1, null);
        // Lets the preview act on the result and open the keypad before the digits are typed.
        app.settle();
        enterPass("111111");

        assertEquals("支付密码错误", toast());
        // Four is the backend's starting count, so a wrong password adds no plan and the preview
        // stays open.
        assertEquals(4, repayment.plans.size());
        assertFalse(preview.isFinishing());
    }

    @Test
    public void xhConsumesNeedAMerchant() {
        setPayPassword();
        // The xh channel must be bound on the card before a draft on it is accepted.
        cards.cards.get(0).xhBound = true;
        draft("xh");
        PreviewPlanActivity preview = preview();
        RecyclerView items = preview.findViewById(R.id.rv_plan);
        // Only consume rows show the merchant picker; repayment rows hide it.
        assertEquals(View.VISIBLE, row(items, 0).findViewById(R.id.ll_mcc).getVisibility());
        assertEquals(View.GONE, row(items, 1).findViewById(R.id.ll_mcc).getVisibility());

        click(app, preview, R.id.tv_commit);
        // With no merchant chosen, the commit is refused with a dialog and no plan is added.
        enterPass("135790");
        assertEquals("请在计划详情中，选择所有待消费计划的消费商户！", text(dialog(), R.id.tvTtiel));
        assertEquals(4, repayment.plans.size());

        // Rows 0 and 2 are the two consume rows; each needs a category picked before its merchant.
        for (int position : new int[]{0, 2}) {
            click(app, row(items, position).findViewById(R.id.tv_mcc));
            pick(dialog(), R.id.wheel_view, "超市");
            click(app, dialog().findViewById(R.id.tv_wheel_confirm));
            click(app, row(items, position).findViewById(R.id.tv_mer));
            pick(dialog(), R.id.wheel_view, "广州便利店");
            click(app, dialog().findViewById(R.id.tv_wheel_confirm));
        }
        assertEquals("广州便利店", text(row(items, 2), R.id.tv_mer));
        click(app, preview, R.id.tv_commit);
        enterPass("135790");

        assertEquals("计划提交成功", toast());
        RepaymentApi.Plan plan = repayment.plans.get(0);
        // Merchant entries are string arrays; the one whose field 3 is the chosen name must have
        // its field 0 stored as item 2's merchant id.
        assertEquals(repayment.merchants.stream().filter(m -> m[3].equals("广州便利店")).findFirst().get()[0],
                plan.items.get(2).merchantId);
    }

    @Test
    public void theDaysRunToNextMonthsRepaymentDayWhenTheStatementDayComesLater() {
        // statement day three days on, repayment day two days on (from the 26th, both stay in range
        // and the bill falls due next month either way)
        int day = Math.min(LocalDate.now().getDayOfMonth(), 25);
        MakePlanActivity make = start(MakePlanActivity.class, "first", String.valueOf(day + 3),
                String.valueOf(day + 2)).get();
        // At least one selectable day must exist in the dialog even though the repayment day comes
        // before the statement day.
        assertEquals(1, pickDays(make, R.id.ll_date, 1).size());
    }

    @Test
    public void theDateDialogOutlivesItsPageBeingRecreated() {
        // Keeps the controller, not the activity, so the same page can be recreated while the date
        // dialog is open.
        ActivityController<MakePlanActivity> make = start(MakePlanActivity.class, "first", "5", "23");
        click(app, make.get(), R.id.ll_date);
        make.recreate();
        app.settle();
        // Passes as long as recreation with the dialog shown neither throws nor finishes the page.
        assertFalse(make.get().isFinishing());
    }

    private <T extends MakePlanActivity> T start(Class<T> type, String channel) {
        // Default card: statement day 5 and repayment day 23.
        return start(type, channel, "5", "23").get();
    }

    private <T extends MakePlanActivity> ActivityController<T> start(Class<T> type, String channel,
                                                                     String statement, String repayment) {
        CreditListBean.ListBean card = new CreditListBean.ListBean();
        card.setId("1");
        card.setStatement_date(statement);
        card.setRepayment_date(repayment);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("card", card).putExtra("channel", channel).putExtra("channelType", "cj");
        // setup runs the page through create, start and resume, so its views are ready on return.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Opens the date dialog, taps its first selectable days and confirms; returns them. The dialog
     * is not shown again within 500 ms of the last one, so the clock moves on first.
     */
    private List<String> pickDays(MakePlanActivity make, int id, int count) {
        // One second is well past the 500 ms guard, even when the previous dialog was opened
        // moments before.
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
        click(app, make, id);
        RecyclerView calendar = dialog().findViewById(R.id.rv_calendar);
        @SuppressWarnings("unchecked")
        List<DateBean> dates = ((com.chad.library.adapter.base.BaseQuickAdapter<DateBean, ?>) calendar.getAdapter()).getData();
        List<String> picked = new java.util.ArrayList<>();
        // Stops after count days or at the list's end, so fewer days come back when too few are
        // selectable.
        for (int i = 0; i < dates.size() && picked.size() < count; i++) {
            if (dates.get(i).isEnable()) {
                click(app, row(calendar, i));
                picked.add(dates.get(i).getDate());
            }
        }
        // Confirming closes the dialog and writes the picked days onto the page.
        click(app, dialog().findViewById(R.id.tv_confirm));
        return picked;
    }

    private void chooseArea(MakePlanActivity make) {
        click(app, make, R.id.ll_city);
        View popup = dialog();
        pick(popup, R.id.wheel_province, "广东省");
        // Settling after the province pick lets the city wheel fill with that province's cities
        // before one is picked.
        app.settle();
        pick(popup, R.id.wheel_city, "深圳市");
        app.settle();
        click(app, popup.findViewById(R.id.tv_area_confirm));
    }

    private void setPayPassword() {
        // Both the backend user and the local preference flag are set; in
        // submittingNeedsTheRightPayPassword, where neither is set, commit offers to set one
        // instead.
        user.payPass = "1";
        user.payPassword = "135790";
        MySPUtils.getInstance(RuntimeEnvironment.getApplication()).setPayPass(true);
    }

    /** The card's draft on a channel: 3000 over the next two days, consumed in Guangzhou. */
    private void draft(String channel) {
        Request request = new Request(app.backend, "repayment/make_plan");
        request.fields.put("token", token);
        request.fields.put("cardId", "1");
        request.fields.put("money", "3000");
        // Tomorrow and the day after, joined by a comma as the date page sends them.
        request.fields.put("date", LocalDate.now().plusDays(1) + "," + LocalDate.now().plusDays(2));
        request.fields.put("province", "广东省");
        request.fields.put("city", "广州市");
        request.fields.put("channel", channel);
        // Answers the request directly on the backend, bypassing any page, and fails unless the
        // body contains that code.
        assertTrue(app.backend.answer("repayment/make_plan", request).body.contains("9999"));
    }

    private PreviewPlanActivity preview() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewPlanActivity.class).putExtra("cardId", "1");
        // The preview finds its draft by the cardId extra alone.
        PreviewPlanActivity preview = Robolectric.buildActivity(PreviewPlanActivity.class, intent).setup().get();
        // Waits for the preview's load so its fields and list are filled before they are read.
        app.settle();
        return preview;
    }

    /** Types the pay password on the keypad that opens over the preview. */
    private void enterPass(String pass) {
        ViewGroup keys = dialog().findViewById(R.id.ll_pay_keys);
        for (char digit : pass.toCharArray()) {
            // Scans every keypad row for a key whose label is the digit; keys are found by text,
            // not by position.
            for (int row = 0; row < keys.getChildCount(); row++) {
                ViewGroup line = (ViewGroup) keys.getChildAt(row);
                for (int i = 0; i < line.getChildCount(); i++) {
                    if (((TextView) line.getChildAt(i)).getText().toString().equals(String.valueOf(digit))) {
                        line.getChildAt(i).performClick();
                    }
                }
            }
        }
        // The last digit completes the password; settling lets the check and submission finish
        // before the caller asserts.
        app.settle();
    }
}
