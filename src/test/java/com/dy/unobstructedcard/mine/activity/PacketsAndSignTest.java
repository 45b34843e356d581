/*
 * Checks the red-packet list and the daily sign-in screens through Robolectric against the backend
 * replacement in the AppRule. The packet test marks one backend coupon used, opens the list, lays
 * out each page's RecyclerView by hand and reads text columns from its rows before clicking them.
 * The sign tests open the sign-in page, read its counters and reward list, sign, and check the
 * dialog, the user's gold and the backend's point records; one moves the last sign date two days
 * back to break the streak. The helpers start activities and click views, settling the backend
 * after each.
 */
package com.dy.unobstructedcard.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dy.backend.OrderApi;
import com.dy.backend.PointApi;
import com.dy.backend.User;
import com.dy.device.AppRule;
import com.dy.mylibrary.base.BaseListFragment;
import com.dy.mylibrary.common.web.WebViewActivity3;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.RepaymentTypeActivity;
import com.dy.unobstructedcard.mall.MallActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Red packets by type and the daily sign-in against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PacketsAndSignTest {

    @Rule
    public final AppRule app = new AppRule();
    private User user;

    @Before
    public void signIn() {
        app.signIn();
        user = app.backend.users.get(0);
    }

    @Test
    public void packetsByTypeAndOnlyAnUnusedOneLeadsOn() {
        List<OrderApi.Coupon> coupons = app.backend.area(OrderApi.class).coupons;
        // Marking the backend's second coupon used is what lets the test show that a used row
        // starts nothing when clicked.
        coupons.get(1).is_use = 1;
        PacketListActivity packets = Robolectric.buildActivity(PacketListActivity.class).setup().get();
        app.settle();
        List<BaseListFragment> pages = new ArrayList<>();
        // Fragments are taken in the manager's order as the pages, the mall coupons first and the
        // repayment ones second; any fragment that is not a BaseListFragment fails the cast.
        packets.getSupportFragmentManager().getFragments().forEach(f -> pages.add((BaseListFragment) f));

        RecyclerView mall = laidOut(pages.get(0).getRecyclerView());
        assertEquals(List.of("满100元减", "满200元减"), column(mall, R.id.tv_condition));
        assertEquals(List.of("￥10", "￥30"), column(mall, R.id.tv_money));
        // Row 1 is the used coupon here: its click starts no activity, while the unused row 0
        // opens the mall.
        mall.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(packets).getNextStartedActivity());
        mall.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MallActivity.class.getName(), shadowOf(packets).getNextStartedActivity().getComponent().getClassName());

        RecyclerView repayment = laidOut(pages.get(1).getRecyclerView());
        assertEquals(List.of("还款优惠专属红包"), column(repayment, R.id.tv_condition));
        assertEquals(List.of("5/万"), column(repayment, R.id.tv_money));
        repayment.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(RepaymentTypeActivity.class.getName(), shadowOf(packets).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingInOnceADayPaysTheDayInARow() {
        // The older page is opened first and stays open, so after the newer page signs, it can
        // still send a sign request and show the backend's refusal.
        SignActivity older = start(SignActivity.class);
        SignRefreshActivity sign = start(SignRefreshActivity.class);
        assertEquals("签到", text(sign, R.id.tv_sign));
        // The three digit views read as one number: 002 is two days in a row before this sign.
        assertEquals("002", text(sign, R.id.tv_b) + text(sign, R.id.tv_s) + text(sign, R.id.tv_d));
        assertEquals("300", text(sign, R.id.tv_point));
        // One reward per day in the row; the third day pays +15.
        assertEquals(List.of("+5", "+10", "+15", "+20", "+25", "+30", "+50"), column(laidOut(sign.findViewById(R.id.rv_benefit)), R.id.tv_benefit));

        click(sign, R.id.tv_sign);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_num).getRootView();
        // Worked numbers: the row goes from 2 to 3, so the third reward, 15, is paid and 300 gold
        // becomes 315.
        assertEquals("+15金币", ((TextView) dialog.findViewById(R.id.tv_sign_num)).getText().toString());
        assertEquals("已连续签到3天", ((TextView) dialog.findViewById(R.id.tv_sign_count)).getText().toString());
        assertEquals("已签到", text(sign, R.id.tv_sign));
        assertEquals("3", text(sign, R.id.tv_d));
        assertEquals("315", user.points);

        // signed: the button sends nothing more, and a page opened before gets the refusal
        click(sign, R.id.tv_sign);
        click(older, R.id.tv_sign);
        assertEquals("今日已签到", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTtiel)).getText().toString());
        assertEquals("315", user.points);
        // The point record count is checked after both extra clicks, with the gold still at 315.
        assertEquals(9, app.backend.area(PointApi.class).records.size());

        click(sign, R.id.ll_point);
        assertEquals(MyBeanListActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
        click(sign, R.id.tv_rule);
        Intent rule = shadowOf(sign).getNextStartedActivity();
        assertEquals(WebViewActivity3.class.getName(), rule.getComponent().getClassName());
        assertEquals("签到规则", rule.getStringExtra("title"));
    }

    @Test
    public void aDayMissedStartsTheRowAgain() {
        // Two days back leaves yesterday without a sign, so the row reads 0; signing starts it at
        // 1 and pays the first reward, 5, taking 300 to 305.
        app.backend.area(PointApi.class).lastSign.put(user, LocalDate.now().minusDays(2));
        SignRefreshActivity sign = start(SignRefreshActivity.class);
        assertEquals("0", text(sign, R.id.tv_d));
        click(sign, R.id.tv_sign);
        assertEquals("1", text(sign, R.id.tv_d));
        assertEquals("305", user.points);
    }

    private <T extends Activity> T start(Class<T> type) {
        // setup runs create, start and resume; settling afterwards lets the page's backend calls
        // answer before it is read.
        T activity = Robolectric.buildActivity(type).setup().get();
        app.settle();
        return activity;
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        app.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView creates no rows until it is measured and laid out; a fixed 1080 by 3000
        // pixels binds every row that fits, which both column and findViewHolderForAdapterPosition
        // need.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only bound children are read, in screen order; rows without the view id are skipped, so
        // the result can be shorter than the child count.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }
}
