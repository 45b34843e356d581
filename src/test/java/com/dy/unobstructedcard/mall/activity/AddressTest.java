/*
 * Covers the receiving-address screens against the address list of the backend held by AppRule:
 * adding, editing and deleting an address from AddressListActivity, picking one for a prize, and
 * refusing a save with an empty field. The tests keep a reference to AddressApi's list and assert
 * on it after each save or delete to see what the backend stored. Every action that sends a
 * request is followed by app.settle() before results are checked. A list screen is made to reload
 * by handing it a result with receiveResult.
 */
package com.dy.unobstructedcard.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dy.backend.AddressApi;
import com.dy.device.AppRule;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.MallScreens;
import com.dy.unobstructedcard.mine.bean.AddressListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Rule
    public final AppRule app = new AppRule();
    /**
     * Read once before each test; the list holds two addresses at the start, and the assertions
     * rely on it reflecting later saves and deletes.
     */
    private List<AddressApi.Address> addresses;

    @Before
    public void signIn() {
        MallScreens.clicksEnabled();
        app.signIn();
        addresses = app.backend.area(AddressApi.class).addresses;
    }

    @After
    public void leaveClicksEnabled() {
        MallScreens.clicksEnabled();
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        app.settle();
        // The backend starts with two addresses, and tvRight in the title bar opens the add
        // screen.
        assertEquals(2, list.adapter.getData().size());
        list.findViewById(R.id.tvRight).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());

        // The add screen is built from the very Intent the list started, so it gets the same
        // extras.
        AddAddressActivity adding = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
        fill(adding, "王五", "13700137000", "广州市天河区天河路1号");
        ((CheckBox) adding.findViewById(R.id.cb_default)).setChecked(true);
        adding.findViewById(R.id.tv_save).performClick();
        app.settle();
        // Result 1 tells the list a save happened. The new address is appended at index 2, and
        // checking it as default clears the flag on the former default at index 0.
        assertEquals(1, shadowOf(adding).getResultCode());
        AddressApi.Address added = addresses.get(2);
        assertEquals("王五", added.realname);
        assertEquals(1, added.is_default);
        assertEquals(0, addresses.get(0).is_default);

        // Edit mode needs both the address id and isEdit=true; the screen then loads the stored
        // address, which is why the phone field is only filled after settling.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class)
                .putExtra("id", added.id).putExtra("isEdit", true);
        AddAddressActivity editing = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
        app.settle();
        assertEquals("13700137000", ((EditText) editing.findViewById(R.id.et_phone)).getText().toString());
        ((EditText) editing.findViewById(R.id.et_address)).setText("广州市天河区天河路2号");
        editing.findViewById(R.id.tv_save).performClick();
        app.settle();
        assertEquals("广州市天河区天河路2号", added.address);
        // Editing changes the stored entry in place rather than adding one, so the count stays at
        // three.
        assertEquals(3, addresses.size());

        // back on the list, which reloads: the new default comes first
        shadowOf(list).receiveResult(add, 1, null);
        app.settle();
        // Deleting goes through a confirm dialog whose message MallScreens.confirm() returns;
        // after it, both the backend list and the adapter drop back to two.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals("王五", MallScreens.text(MallScreens.row(rows, 0).findViewById(R.id.tv_name)));
        MallScreens.row(rows, 0).findViewById(R.id.tv_del).performClick();
        assertEquals("删除收货地址？", MallScreens.confirm());
        app.settle();
        assertEquals(2, addresses.size());
        assertEquals(2, list.adapter.getData().size());
    }

    @Test
    public void anAddressPickedForAPrizeIsConfirmedFirst() {
        // The luck extra puts the list into picking mode for a prize, where tapping a row asks for
        // confirmation instead of opening the address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("luck", true);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        app.settle();
        // Row 1 is the second stored address. Once confirmed, the list returns it as a
        // Serializable AddressListBean.ListBean under "address" with result 1, and then finishes.
        MallScreens.row(list.findViewById(R.id.recyclerView), 1).findViewById(R.id.ll_address).performClick();
        assertEquals("选择后不可修改地址", MallScreens.confirm());
        assertEquals(1, shadowOf(list).getResultCode());
        AddressListBean.ListBean picked = (AddressListBean.ListBean) shadowOf(list).getResultIntent().getSerializableExtra("address");
        assertEquals("李四", picked.getRealname());
        assertTrue(list.isFinishing());
    }

    @Test
    public void anEmptyFieldIsNotSaved() {
        // Built without extras, so this is add mode; the phone is left empty.
        AddAddressActivity adding = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        fill(adding, "王五", "", "广州市天河区天河路1号");
        adding.findViewById(R.id.tv_save).performClick();
        app.settle();
        // The empty phone is refused with a toast, and the backend list stays at two.
        assertEquals("请输入手机号码", MallScreens.toast());
        assertEquals(2, addresses.size());
    }

    /**
     * Fills the three text fields only; the default checkbox is left to the caller.
     */
    private static void fill(AddAddressActivity screen, String name, String phone, String address) {
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_address)).setText(address);
    }
}
