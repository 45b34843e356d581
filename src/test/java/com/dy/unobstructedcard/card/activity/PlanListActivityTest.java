/*
 * Robolectric tests for the plan list and a plan's detail page, run against the plans seeded in
 * RepaymentApi. From those assertions, plan 0 is a failed plan, plan 1 the only running one and
 * plan 2 an old cancelled one. The list tests reach each tab's fragment through the ViewPager and
 * check rows and cancel buttons. The detail tests build PlanInfoActivity from the repId extra and
 * toggle a plan between continued and cancelled with the single tv_cancel button.
 */
package com.dy.unobstructedcard.card.activity;

import static com.dy.unobstructedcard.card.Ui.click;
import static com.dy.unobstructedcard.card.Ui.dialog;
import static com.dy.unobstructedcard.card.Ui.row;
import static com.dy.unobstructedcard.card.Ui.text;
import static com.dy.unobstructedcard.card.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dy.backend.RepaymentApi;
import com.dy.device.AppRule;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.fragment.PlanListFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The repayment plans by status, a running one cancelled from the list, and a plan's detail where a
 * failed plan is continued and cancelled again.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanListActivityTest {

    @Rule
    public final AppRule app = new AppRule();
    /**
     * Holds the seeded plans; tests change their status in place and read it back.
     */
    private RepaymentApi repayment;

    @Before
    public void signIn() {
        app.signIn();
        repayment = app.backend.area(RepaymentApi.class);
    }

    @Test
    public void listsThePlansByStatusAndCancelsARunningOne() {
        PlanListActivity plans = Robolectric.buildActivity(PlanListActivity.class).setup().get();
        app.settle();
        // Tab 0 is expected to list all four seeded plans, the failed one first.
        assertEquals(4, page(plans, 0).adapter.getData().size());
        View failed = row(page(plans, 0).getRecyclerView(), 0);
        assertEquals("已失败", text(failed, R.id.tv_status));
        assertEquals("招商银行(5678)", text(failed, R.id.tv_bank));
        // A failed plan has no cancel button in the list.
        assertEquals(View.GONE, failed.findViewById(R.id.tv_cancel).getVisibility());

        ((ViewPager) plans.findViewById(R.id.vp)).setCurrentItem(1);
        app.settle();
        PlanListFragment running = page(plans, 1);
        // Tab 1 holds only plan 1, the running one.
        assertEquals(1, running.adapter.getData().size());
        View row = row(running.getRecyclerView(), 0);
        assertEquals("进行中", text(row, R.id.tv_status));
        assertEquals("￥1666.66", text(row, R.id.tv_has_repayment_money));
        click(app, row.findViewById(R.id.tv_cancel));
        click(app, dialog().findViewById(R.id.tv_bind_confirm));

        assertEquals("计划已取消", toast());
        // Cancelling goes through a confirm dialog, and the row then leaves the running tab.
        assertEquals(RepaymentApi.CANCELLED, repayment.plans.get(1).status);
        assertEquals(0, running.adapter.getData().size());
    }

    @Test
    public void afterARecreateATabStillReloadsTheListItShows() {
        ActivityController<PlanListActivity> controller = Robolectric.buildActivity(PlanListActivity.class).setup();
        app.settle();
        // Recreating rebuilds the pager, so the tab's fragment may be a restored instance rather
        // than one the adapter creates anew.
        controller.recreate();
        app.settle();
        // The status changes after the first load, so only a reload can show it.
        repayment.plans.get(1).status = RepaymentApi.FINISHED;

        ((ViewPager) controller.get().findViewById(R.id.vp)).setCurrentItem(1);
        app.settle();
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>; lookup by
        // that tag finds the fragment actually shown after recreation.
        Fragment running = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1");
        // An empty list proves the restored tab reloaded and no longer finds the now finished
        // plan.
        assertEquals(0, ((PlanListFragment) running).adapter.getData().size());
    }

    @Test
    public void showsAPlanAndContinuesItThenCancelsIt() {
        PlanListActivity plans = Robolectric.buildActivity(PlanListActivity.class).setup().get();
        app.settle();
        click(app, row(page(plans, 0).getRecyclerView(), 0));
        Intent started = shadowOf(plans).getNextStartedActivityForResult().intent;
        RepaymentApi.Plan failed = repayment.plans.get(0);
        // The detail page is started for a result with the plan's id in the repId extra.
        assertEquals(failed.id, started.getIntExtra("repId", 0));

        PlanInfoActivity info = Robolectric.buildActivity(PlanInfoActivity.class, started).setup().get();
        app.settle();
        View page = info.getWindow().getDecorView();
        assertEquals("已失败", text(page, R.id.tv_status));
        assertEquals("卡内余额不足，消费失败", text(page, R.id.tv_des));
        assertEquals("订单号：" + failed.orderNo, text(page, R.id.tv_order_no));
        assertEquals("1", text(page, R.id.tv_has_repay_num));
        assertEquals("￥1500.00", text(page, R.id.tv_has_repayment_money));
        // Item row 2 carries the consume failure that failed the plan.
        assertEquals("消费失败", text(row(info.findViewById(R.id.rv_plan), 2), R.id.tv_status));
        assertEquals("继续执行", text(page, R.id.tv_cancel));

        // On a failed plan the button continues it; the plan, its failed item and the button label
        // all change back.
        click(app, info, R.id.tv_cancel);
        assertEquals(RepaymentApi.RUNNING, failed.status);
        assertEquals("进行中", text(page, R.id.tv_status));
        assertEquals("待消费", text(row(info.findViewById(R.id.rv_plan), 2), R.id.tv_status));
        assertEquals("取消计划", text(page, R.id.tv_cancel));

        // The same button now cancels, and its label returns to continue.
        click(app, info, R.id.tv_cancel);
        assertEquals(RepaymentApi.CANCELLED, failed.status);
        assertEquals("已取消", text(page, R.id.tv_status));
        assertEquals("继续执行", text(page, R.id.tv_cancel));
    }

    @Test
    public void aPlanCancelledLongAgoCannotBeContinued() {
        RepaymentApi.Plan cancelled = repayment.plans.get(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanInfoActivity.class)
                .putExtra("repId", cancelled.id);
        PlanInfoActivity info = Robolectric.buildActivity(PlanInfoActivity.class, intent).setup().get();
        app.settle();
        assertEquals("已取消", text(info.getWindow().getDecorView(), R.id.tv_status));
        // Plan 2 is cancelled but, unlike the one just cancelled above, offers no button to
        // continue.
        assertEquals(View.GONE, info.findViewById(R.id.tv_cancel).getVisibility());
    }

    private static PlanListFragment page(PlanListActivity plans, int position) {
        ViewPager pager = plans.findViewById(R.id.vp);
        // getItem asks the adapter for the page at that position; after a recreate the shown
        // fragment is found by tag instead, as in afterARecreateATabStillReloadsTheListItShows.
        return (PlanListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }
}
