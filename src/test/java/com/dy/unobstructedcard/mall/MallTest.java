/*
 * Drives the mall screens under Robolectric against the backend held by AppRule: the goods list
 * with its search and gold balance, a goods detail that leads to order confirmation, and the error
 * dialog for an unknown goods id. Each test builds a screen, calls app.settle() after every action
 * that sends a request, and then reads the views, the adapter's data or the next started Intent.
 * app.signIn() runs before every test, and MallScreens.clicksEnabled() runs both before and after
 * each one.
 */
package com.dy.unobstructedcard.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dy.device.AppRule;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.activity.ConfirmOrderActivity;
import com.dy.unobstructedcard.mall.activity.GoodsInfoActivity;
import com.dy.unobstructedcard.mall.activity.OrderInfoActivity;
import com.dy.unobstructedcard.mall.bean.GoodsListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * MallScreens.clicksEnabled() runs here and again in leaveClicksEnabled, so each test both
     * starts and ends with it applied.
     */
    @Before
    public void signIn() {
        MallScreens.clicksEnabled();
        app.signIn();
    }

    @After
    public void leaveClicksEnabled() {
        MallScreens.clicksEnabled();
    }

    @Test
    public void goodsAreListedAndSearchedUnderTheUsersGold() {
        // setup() takes the activity through create, start and resume, but the list's data only
        // arrives after app.settle(), which is why the size check comes after it.
        Activity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        app.settle();
        RecyclerView list = mall.findViewById(R.id.recyclerView);
        // Six is the unfiltered list the backend returns here; the search below must shrink that
        // same adapter to one row.
        assertEquals(6, goods(list).size());
        // the list's refresh ("mall" refresh on EventBus) loaded the gold
        assertEquals("我的金币：300", ((TextView) mall.findViewById(R.id.tv_points)).getText().toString());

        ((EditText) mall.findViewById(R.id.et_search)).setText("耳机");
        // The search tap replaces the adapter's data with the matches for the typed text, so the
        // same RecyclerView is read again after settling.
        mall.findViewById(R.id.tv_search).performClick();
        app.settle();
        assertEquals(1, goods(list).size());
        assertEquals("蓝牙无线耳机", MallScreens.text(MallScreens.row(list, 0).findViewById(R.id.tv_name)));

        MallScreens.row(list, 0).performClick();
        // getNextStartedActivity consumes the Intent it returns; the goods id travels as the int
        // extra "id", 4 for the single match.
        Intent detail = shadowOf(mall).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("id", 0));
    }

    @Test
    public void theListCanBeScrolledWhileASearchLoads() {
        Activity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        app.settle();
        RecyclerView list = mall.findViewById(R.id.recyclerView);
        ((EditText) mall.findViewById(R.id.et_search)).setText("耳机");
        mall.findViewById(R.id.tv_search).performClick();
        list.scrollBy(0, 2000);
        list.scrollBy(0, -2000);
        app.settle();
        // The search result must still land as a single row after the scrolling.
        assertEquals(1, goods(list).size());
    }

    @Test
    public void goodsDetailLeadsToTheOrderAndBackToTheList() {
        // The detail screen takes its goods id from the "id" extra; 4 is the goods that the search
        // in the first test finds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("id", 4);
        GoodsInfoActivity info = Robolectric.buildActivity(GoodsInfoActivity.class, intent).setup().get();
        app.settle();
        assertEquals("蓝牙无线耳机", ((TextView) info.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("￥99.00", ((TextView) info.findViewById(R.id.tv_price)).getText().toString());

        info.findViewById(R.id.tv_buy).performClick();
        // Buying starts ConfirmOrderActivity with the same goods id, so the confirmation loads the
        // same item.
        Intent confirm = shadowOf(info).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(4, confirm.getIntExtra("id", 0));

        // the order was placed but left unpaid: its detail opens, and the list reloads
        shadowOf(info).receiveResult(confirm, 2, new Intent().putExtra("orderId", 7));
        // Result code 2 with an orderId extra is what ConfirmOrderActivity sets when its pay popup
        // is closed unpaid (see OrderTest); the detail answers it by starting OrderInfoActivity
        // for order 7, setting its own result to 1 and finishing.
        Intent order = shadowOf(info).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(7, order.getIntExtra("orderId", 0));
        assertEquals(1, shadowOf(info).getResultCode());
        assertTrue(info.isFinishing());
    }

    @Test
    public void aFailedRequestShowsTheBackendsMessage() {
        // Goods id 99 is not in the backend's data, so the request fails and the backend's message
        // appears in the dialog's tvTtiel view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("id", 99);
        Robolectric.buildActivity(GoodsInfoActivity.class, intent).setup();
        app.settle();
        assertEquals("商品不存在", MallScreens.text(ShadowDialog.getLatestDialog().findViewById(R.id.tvTtiel)));
    }

    @SuppressWarnings("unchecked")
    private static List<GoodsListBean.ListBean> goods(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<GoodsListBean.ListBean, ?>) list.getAdapter()).getData();
    }
}
