/*
 * Walks orders through their screens against the OrderApi and AddressApi data of the backend held
 * by AppRule. It covers confirming an order with address, gold, quantity and red packet; refusing
 * one without an address or for unknown goods; paying or leaving the pay popup; and listing orders
 * by status with a receipt confirmation. An order is placed either through ConfirmOrderActivity or
 * directly through app.backend.answer in placeUnpaid, then opened in OrderInfoActivity with the
 * pay flag. The tests treat the last entry of orders.orders as the order just placed, and they
 * follow the hand-offs between screens through result codes and extras.
 */
package com.dy.unobstructedcard.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dy.backend.AddressApi;
import com.dy.backend.Backend;
import com.dy.backend.OrderApi;
import com.dy.backend.Reply;
import com.dy.backend.Request;
import com.dy.device.AppRule;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.MallScreens;
import com.dy.unobstructedcard.mall.fragment.OrderListFragment;
import com.dy.unobstructedcard.mine.bean.AddressListBean;
import com.dy.unobstructedcard.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Rule
    public final AppRule app = new AppRule();
    /**
     * The token signIn returns; placeUnpaid puts it into its request fields itself because that
     * request is built without any screen.
     */
    private String token;
    private OrderApi orders;

    @Before
    public void signIn() {
        MallScreens.clicksEnabled();
        token = app.signIn();
        orders = app.backend.area(OrderApi.class);
    }

    @After
    public void leaveClicksEnabled() {
        MallScreens.clicksEnabled();
    }

    @Test
    public void anOrderIsPlacedWithTheChosenAddressThenLeftUnpaid() {
        // Goods 1 costs 39.90 each, and the screen starts at a quantity of one.
        ConfirmOrderActivity confirm = confirmOrder(1);
        // the default address and the gold come first
        assertEquals("张三", text(confirm, R.id.tv_name));
        assertTrue(((CheckBox) confirm.findViewById(R.id.cb_use_point)).isChecked());
        assertEquals("￥39.90", text(confirm, R.id.tv_money));

        // Tapping the address row starts AddressListActivity for a result, which the test then
        // answers by hand.
        confirm.findViewById(R.id.ll_address).performClick();
        app.settle();
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        // Round-trips the backend's second address through Gson so it becomes the
        // AddressListBean.ListBean the app reads from the "address" extra, as AddressListActivity
        // would return it.
        AddressListBean.ListBean other = Backend.GSON.fromJson(
                Backend.GSON.toJson(app.backend.area(AddressApi.class).addresses.get(1)), AddressListBean.ListBean.class);
        shadowOf(confirm).receiveResult(pick, 1, new Intent().putExtra("address", other));
        assertEquals("李四", text(confirm, R.id.tv_name));

        // Three taps on iv_add raise the quantity from 1 to 4; settling after each tap lets any
        // request it starts finish before the next tap.
        for (int i = 0; i < 3; i++) {
            confirm.findViewById(R.id.iv_add).performClick();
            app.settle();
        }
        // 4 × 39.90 = 159.60, less the 满100减10 red packet
        assertEquals("满100减10元", text(confirm, R.id.tv_reb_packet));
        assertEquals("￥149.60", text(confirm, R.id.tv_money));

        // Submitting asks for confirmation first. After it, the newest order has status 0 and
        // carries the picked address's name, the quantity as the string "4" and the money after
        // the red packet, "149.60".
        confirm.findViewById(R.id.tv_submit).performClick();
        assertEquals("请确认您的订单信息无误后提交订单", MallScreens.confirm());
        app.settle();
        OrderApi.Order order = orders.orders.get(orders.orders.size() - 1);
        assertEquals(0, order.status);
        assertEquals("李四", order.realname);
        assertEquals("4", order.goodsNum);
        assertEquals("200", order.totalPoints);
        assertEquals("149.60", order.real_money);

        // Placing the order opens the pay popup with the same amount. Closing it with iv_close
        // leaves the order unpaid and ends the screen with result 2 and the order id, which
        // GoodsInfoActivity turns into a visit to the order detail.
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("149.60", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        pay.findViewById(R.id.iv_close).performClick();
        app.settle();
        assertEquals(2, shadowOf(confirm).getResultCode());
        assertEquals(order.id, shadowOf(confirm).getResultIntent().getIntExtra("orderId", 0));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void withoutAnAddressNoOrderIsPlaced() {
        // With the backend's addresses cleared before the screen loads, there is no address to
        // show, so the empty-address view appears.
        app.backend.area(AddressApi.class).addresses.clear();
        int placed = orders.orders.size();
        ConfirmOrderActivity confirm = confirmOrder(1);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_empty_address).getVisibility());

        // Submitting without an address is refused with a toast, so the order count taken before
        // the screen opened is unchanged.
        confirm.findViewById(R.id.tv_submit).performClick();
        app.settle();
        assertEquals("请选择收货地址", MallScreens.toast());
        assertEquals(placed, orders.orders.size());
    }

    @Test
    public void aFailedConfirmLeavesPricesUntouched() {
        // Goods 99 does not exist, so the confirm request fails. After a quantity tap and a gold
        // toggle the counter reads 2, but the money view keeps its empty text.
        ConfirmOrderActivity confirm = confirmOrder(99);
        confirm.findViewById(R.id.iv_add).performClick();
        confirm.findViewById(R.id.cb_use_point).performClick();
        app.settle();
        assertEquals("2", text(confirm, R.id.tv_num));
        assertEquals("", text(confirm, R.id.tv_money));
    }

    @Test
    public void thePayPopupOpensOnceThoughTheOrderReloads() {
        // payFor opens the popup once, and the test closes it before letting the order reload.
        OrderApi.Order order = placeUnpaid();
        OrderInfoActivity info = payFor(order);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        // the countdown ends and reloads the order
        shadowMainLooper().idleFor(Duration.ofMinutes(15));
        app.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(info.isFinishing());
    }

    @Test
    public void paymentEndsUnpaid() throws InterruptedException {
        OrderApi.Order order = placeUnpaid();
        OrderInfoActivity info = payFor(order);
        // An order placed by placeUnpaid shows as pending payment.
        assertEquals("待付款", text(info, R.id.tv_status));
        Dialog pay = ShadowDialog.getLatestDialog();

        // Alipay: the SDK answers without a payment, the page stays as it was
        pay.findViewById(R.id.ll_alipay).performClick();
        app.settle();
        pay.findViewById(R.id.tv_pay).performClick();
        app.settle();
        // the SDK's answer reaches the page's handler on the main thread
        for (int i = 0; i < 300 && ShadowLog.getLogsForTag("resultInfo").isEmpty(); i++) {
            // Polls up to 300 times at 100 ms, about 30 seconds, because the SDK answers on its
            // own thread. Idling the main looper each round delivers its message, and a log line
            // under the resultInfo tag marks that the handler ran.
            Thread.sleep(100);
            shadowMainLooper().idle();
        }
        // Exactly one log line means the handler ran once, while the page stays open and shows no
        // success toast.
        assertEquals(1, ShadowLog.getLogsForTag("resultInfo").size());
        assertFalse(info.isFinishing());
        assertNotEquals("支付成功", MallScreens.toast());

        // WeChat: the backend passes on WeChat's refusal, which the pay screen shows
        pay.findViewById(R.id.ll_wx_pay).performClick();
        app.settle();
        pay.findViewById(R.id.tv_pay).performClick();
        app.settle();
        // Choosing WeChat starts WXPayEntryActivity. Built from that Intent, the entry screen
        // shows the backend's refusal as a toast and finishes, the order page stays open, and the
        // order keeps status 0.
        Intent wechat = shadowOf(info).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup().get();
        app.settle();
        assertEquals("商户未开通微信支付", MallScreens.toast());
        assertTrue(entry.isFinishing());
        assertFalse(info.isFinishing());
        assertEquals(0, order.status);
    }

    @Test
    public void ordersAreListedByStatusAndReceiptIsConfirmed() {
        // The page whose "type" argument is "9" lists three orders at the start.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        app.settle();
        assertEquals(3, page(list, "9").adapter.getData().size());

        ((ViewPager) list.findViewById(R.id.vp)).setCurrentItem(3);
        app.settle();
        OrderListFragment receiving = page(list, "3");
        assertEquals(1, receiving.adapter.getData().size());
        View row = MallScreens.row(receiving.getRecyclerView(), 0);
        assertEquals("待收货", MallScreens.text(row.findViewById(R.id.tv_status)));
        // A row awaiting receipt hides its pay button and offers tv_confirm instead.
        assertEquals(View.GONE, row.findViewById(R.id.tv_pay).getVisibility());

        // Confirming receipt asks first. Once accepted, the row leaves this page and the backend
        // holds two orders with status 5.
        row.findViewById(R.id.tv_confirm).performClick();
        assertEquals("确认收货？", MallScreens.confirm());
        app.settle();
        assertEquals("确认收货成功", MallScreens.toast());
        assertEquals(0, receiving.adapter.getData().size());
        assertEquals(2, orders.orders.stream().filter(o -> o.status == 5).count());
    }

    private OrderApi.Order placeUnpaid() {
        // Places an order with no screen involved: goods 2, address 1, quantity one and isPoints
        // 0, sent straight to the backend's orders/addOrder handler with the test's token.
        Request place = new Request(app.backend, "orders/addOrder");
        place.fields.putAll(Map.of("token", token, "goodsId", "2", "addId", "1", "goodsNum", "1", "isPoints", "0"));
        Reply placed = app.backend.answer("orders/addOrder", place);
        // Only checks that the reply body contains 8888 before reading the order back as the last
        // entry of the backend's list.
        assertTrue(placed.body.contains("8888"));
        return orders.orders.get(orders.orders.size() - 1);
    }

    private OrderInfoActivity payFor(OrderApi.Order order) {
        // With the pay extra, OrderInfoActivity shows the pay popup once the order loads, which is
        // why callers read ShadowDialog.getLatestDialog() right after payFor.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra("orderId", order.id).putExtra("pay", true);
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        app.settle();
        return info;
    }

    private ConfirmOrderActivity confirmOrder(int goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("id", goodsId);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        app.settle();
        return confirm;
    }

    /**
     * Finds a page by its "type" argument rather than by pager position, and fails the test if no
     * such fragment has been created yet.
     */
    private static OrderListFragment page(OrderListActivity list, String type) {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderListFragment && type.equals(fragment.getArguments().getString("type"))) {
                return (OrderListFragment) fragment;
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
