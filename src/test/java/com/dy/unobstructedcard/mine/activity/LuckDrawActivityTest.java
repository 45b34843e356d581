/*
 * Tests the lucky-draw wheel against the backend's LuckDrawApi area and the first seeded user.
 * only() fixes the outcome by giving every prize rate 0 except the chosen id. spin() taps start
 * and advances the main looper before settling, and tickets() reads the ticket counter. The tests
 * follow a result into the prize dialog, the address picker and the records list, checking the
 * user's tickets and points and the stored records after each step.
 */
package com.dy.unobstructedcard.mine.activity;

import static com.dy.unobstructedcard.home.activity.Taps.tapInDialog;
import static com.dy.unobstructedcard.home.activity.Taps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dy.backend.LuckDrawApi;
import com.dy.backend.User;
import com.dy.device.AppRule;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.MallScreens;
import com.dy.unobstructedcard.mall.activity.AddressListActivity;
import com.dy.unobstructedcard.mine.bean.AddressListBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A draw on the wheel, the prize's address and the record. */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawActivityTest {

    /**
     * JUnit needs the rule public; it provides the backend, sign-in and settle.
     */
    @Rule
    public final AppRule app = new AppRule();
    /**
     * The first seeded user, whose tickets and points fields are read and set directly.
     */
    private User user;
    /**
     * The draw area: prizes with their rates, the daily limit daynumber, and the records written
     * by claims.
     */
    private LuckDrawApi luck;

    @Before
    public void signIn() {
        app.signIn();
        user = app.backend.users.get(0);
        luck = app.backend.area(LuckDrawApi.class);
    }

    /** Only the prize of that id can come up. */
    private void only(int id) {
        for (LuckDrawApi.Prize prize : luck.prizes) {
            // Rate 1 for the chosen id and 0 for the rest; for example only(4) leaves prize 4 as
            // the only prize that can come up.
            prize.rate = prize.id == id ? 1 : 0;
        }
    }

    private LuckDrawActivity open() {
        LuckDrawActivity activity = Robolectric.buildActivity(LuckDrawActivity.class).setup().get();
        app.settle();
        return activity;
    }

    private void spin(LuckDrawActivity activity) {
        activity.findViewById(R.id.ll_start).performClick();
        // Advances the main looper by nine seconds so work the spin posts with a delay runs before
        // the backend calls are settled.
        shadowMainLooper().idleFor(Duration.ofSeconds(9));
        app.settle();
    }

    private static String tickets(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_bean)).getText().toString();
    }

    @Test
    public void aGoodsPrizeGoesToTheChosenAddressAndIntoTheRecords() {
        only(4);
        LuckDrawActivity activity = open();
        // The seeded user starts with 3 tickets; after the claim below it shows 2.
        assertEquals("抽奖券：3", tickets(activity));
        assertEquals("充电宝", ((TextView) activity.findViewById(R.id.tv_3)).getText().toString());

        spin(activity);
        // Claiming a goods prize opens the address picker with the luck flag set, instead of
        // finishing at once.
        tapInDialog("领奖");
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("luck", false));
        ActivityController<AddressListActivity> addresses = Robolectric.buildActivity(AddressListActivity.class, pick).setup();
        app.settle();
        // Tapping address row 0 first shows the warning that the address cannot be changed
        // afterwards.
        MallScreens.row(addresses.get().findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_address).performClick();
        assertEquals("选择后不可修改地址", MallScreens.confirm());
        // Passes the picker's own result code and intent back to the draw screen, as if the picker
        // had finished.
        shadowOf(activity).receiveResult(pick, shadowOf(addresses.get()).getResultCode(), shadowOf(addresses.get()).getResultIntent());
        app.settle();

        assertEquals("领奖成功，奖品将尽快寄出", toast());
        assertEquals("抽奖券：2", tickets(activity));
        LuckDrawApi.Record record = luck.records.get(0);
        assertEquals("充电宝", record.goodsName);
        // The record keeps the id of the chosen address, 1, together with the prize name.
        assertEquals(1, record.addressId);

        activity.findViewById(R.id.tv_record).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        AwardRecordListActivity list = Robolectric.buildActivity(AwardRecordListActivity.class, records).setup().get();
        app.settle();
        View row = MallScreens.row(list.findViewById(R.id.recyclerView), 0);
        assertEquals("充电宝", MallScreens.text(row.findViewById(R.id.tv_name)));
        // The record row shows the backend's order number after the 订单号： prefix, and the status
        // 处理中.
        assertEquals("订单号：" + record.orderNo, MallScreens.text(row.findViewById(R.id.tv_order_no)));
        assertEquals("处理中", MallScreens.text(row.findViewById(R.id.tv_status)));
    }

    @Test
    public void givingUpStillCountsAndTheLimitsStopTheWheel() {
        only(6);
        // One ticket and a daily limit of one, so a single spin reaches both limits at once.
        user.tickets = "1";
        luck.daynumber = 1;
        LuckDrawActivity activity = open();
        spin(activity);
        // Giving up still uses the ticket, taking it from 1 to 0, but writes no record.
        tapInDialog("取消");
        app.settle();
        assertEquals("0", user.tickets);
        assertTrue(luck.records.isEmpty());

        activity.findViewById(R.id.ll_start).performClick();
        // With both limits reached, the daily-limit message is the one shown.
        assertEquals("今日次数已用完，明天再来吧~", MallScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        luck.daynumber = 3;
        // A fresh screen after raising daynumber to 3 reloads the limits, so the ticket message is
        // shown next.
        open().findViewById(R.id.ll_start).performClick();
        app.settle();
        assertEquals("您的抽奖券已用完，单笔计划满一万元可得抽奖券", MallScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void goldIsAddedAtOnceAndAnAddressNotTheUsersIsRefused() {
        only(5);
        // Gold prize 5 adds 200 points at once, with no claim dialog; the ticket goes from 3 to 2
        // and the record is stored with status 4.
        int gold = Integer.parseInt(user.points);
        spin(open());
        assertEquals("2", user.tickets);
        assertEquals(String.valueOf(gold + 200), user.points);
        assertEquals(4, luck.records.get(0).status);

        only(4);
        LuckDrawActivity activity = open();
        spin(activity);
        tapInDialog("领奖");
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // An address id of 99 that the user does not own, handed back as if the picker had chosen
        // it.
        AddressListBean.ListBean other = new Gson().fromJson("{\"id\":99}", AddressListBean.ListBean.class);
        shadowOf(activity).receiveResult(pick, 1, new Intent().putExtra("address", other));
        app.settle();
        assertEquals("收货地址不存在", toast());
        // refused: no record, the ticket is kept
        assertEquals(1, luck.records.size());
        assertEquals("2", user.tickets);
    }
}
