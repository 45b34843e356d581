/*
 * Exercises the Mine tab's list screens with the first seeded user signed in, comparing the rows
 * each screen draws with the seeded backend data, and the backend state after actions. start
 * builds an activity from a fresh intent carrying only the given extras, then settles; text, enter
 * and click act on views by id. column and row force a RecyclerView layout at a fixed size, so
 * rows exist to be read. tapInDialog and tap find a view by its text and climb to a clickable
 * parent, and toast reads the last toast by walking its view. Filters follow one pattern:
 * ll_select opens a picker, a kind is tapped, then 确定, then settle.
 */
package com.dy.unobstructedcard.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dy.backend.PointApi;
import com.dy.backend.User;
import com.dy.device.AppRule;
import com.dy.mylibrary.common.PhotoViewActivity;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.unobstructedcard.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The Mine tab's list screens against the backend replacement: gold, benefits, the team, tutorials
 * and the member centre.
 */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    /**
     * JUnit needs the rule public; it supplies the backend, sign-in and settle.
     */
    @Rule
    public final AppRule app = new AppRule();
    /**
     * The signed-in seeded user, whose points are checked after sending gold.
     */
    private User user;

    @Before
    public void signIn() {
        app.signIn();
        user = app.backend.users.get(0);
    }

    @Test
    public void goldByKindAndSentToAnotherUser() {
        MyBeanListActivity beans = start(MyBeanListActivity.class, null);
        // The gold records in list order; row 3, -120, is the exchange in the points mall.
        assertEquals(List.of("-30", "+10", "+5", "-120", "-50", "+30", "+455"), column(beans, R.id.tv_count));
        assertEquals("积分商城兑换蓝牙无线耳机", column(beans, R.id.tv_type).get(3));

        beans.findViewById(R.id.ll_select).performClick();
        tapInDialog("积分商城");
        tapInDialog("确定");
        app.settle();
        assertEquals("积分商城", text(beans, R.id.tv_type));
        // Filtering by 积分商城 keeps only the three mall spends, -30, -120 and -50, in their original
        // order.
        assertEquals(List.of("-30", "-120", "-50"), column(beans, R.id.tv_count));

        SendBeanActivity send = start(SendBeanActivity.class, null);
        enter(send, R.id.et_phone, "13800138001");
        enter(send, R.id.et_num, "20");
        click(send, R.id.tv_commit);
        assertEquals("赠送成功", toast());
        // Sending 20 takes the sender from 300 to 280 and gives the receiver 20.
        assertEquals("280", user.points);
        assertEquals("20", app.backend.user("13800138001").points);
        assertTrue(send.isFinishing());
        assertEquals(1, shadowOf(send).getResultCode());
    }

    @Test
    public void goldIsNotSentToNobodyNorToOneselfNorBeyondWhatOneHas() {
        SendBeanActivity send = start(SendBeanActivity.class, null);
        // Three refusals in turn: an unknown phone, the user's own phone, and 301 gold when only
        // 300 are held.
        enter(send, R.id.et_phone, "13800138009");
        enter(send, R.id.et_num, "20");
        click(send, R.id.tv_commit);
        assertEquals("对方账号不存在", toast());
        enter(send, R.id.et_phone, user.phone);
        click(send, R.id.tv_commit);
        assertEquals("不能赠送给自己", toast());
        enter(send, R.id.et_phone, "13800138001");
        enter(send, R.id.et_num, "301");
        click(send, R.id.tv_commit);
        assertEquals("金币不足", toast());

        assertEquals("300", user.points);
        // The count of point records is still 8, so none of the refused sends wrote a record.
        assertEquals(8, app.backend.area(PointApi.class).records.size());
        assertFalse(send.isFinishing());
    }

    @Test
    public void benefitsByKindAndOneInDetail() {
        MyBenefitActivity benefit = start(MyBenefitActivity.class, null);
        assertEquals("52.40", text(benefit, R.id.tv_yesterday_benefit));
        assertEquals("3.60", text(benefit, R.id.tv_today_benefit));
        assertEquals("94.00", text(benefit, R.id.tv_now_benefit));
        // The five rows sum to 94.00, the total shown; 50.00 + 2.40 give yesterday's 52.40, and
        // 3.60 is today's.
        assertEquals(List.of("￥3.60", "￥50.00", "￥2.40", "￥8.00", "￥30.00"), column(benefit, R.id.tv_money));
        benefit.findViewById(R.id.ll_info).performClick();
        assertEquals(MyBenefitListActivity.class.getName(), shadowOf(benefit).getNextStartedActivity().getComponent().getClassName());

        MyBenefitListActivity list = start(MyBenefitListActivity.class, null);
        list.findViewById(R.id.ll_select).performClick();
        tapInDialog("升级佣金");
        tapInDialog("确定");
        app.settle();
        assertEquals(List.of("直推用户138****8003升级钻石会员", "直推用户138****8001升级VIP会员"), column(list, R.id.tv_type));
        // Row 0 of the filtered list is the 50.00 upgrade; start copies the detail intent's extras
        // into a new intent for the info screen.
        row(list, 0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        MyBenefitInfoActivity info = start(MyBenefitInfoActivity.class, detail);
        assertEquals("升级佣金", text(info, R.id.tv_type));
        assertEquals("￥50.00", text(info, R.id.tv_money));
        assertEquals("直推用户138****8003升级钻石会员", text(info, R.id.tv_des));
        assertTrue(text(info, R.id.tv_ser_no).endsWith("000006"));
    }

    @Test
    public void theBalanceRecordsAndNoDetailOfAnotherUsersRecord() {
        MyAccountListActivity account = start(MyAccountListActivity.class, null);
        // Balance records: a spend of 211.50 and a 1500.00 transfer in; the filter then keeps only
        // the transfer.
        assertEquals(List.of("￥-211.50", "￥1500.00"), column(account, R.id.tv_money));
        account.findViewById(R.id.ll_select).performClick();
        tapInDialog("收益转入");
        tapInDialog("确定");
        app.settle();
        assertEquals(List.of("收益转入余额"), column(account, R.id.tv_type));

        // record 3 is the README user's benefit: another user gets a refusal
        MySPUtils.getInstance(account).setToken(app.backend.login("13800138001", "123456"));
        start(MyBenefitInfoActivity.class, new Intent().putExtra("id", 3));
        // The refusal comes as a dialog, so its title view tvTtiel is read rather than a toast.
        assertEquals("记录不存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTtiel)).getText().toString());
    }

    @Test
    public void theTeamAndItsDirectUsers() {
        MyTeamActivity team = start(MyTeamActivity.class, null);
        assertEquals("170500.00", text(team, R.id.tv_achievement));
        assertEquals("94.00", text(team, R.id.tv_benefit));
        assertEquals("4人", text(team, R.id.tv_team_num));
        assertEquals("3人", text(team, R.id.tv_direct_num));
        // Team counts by category, matched to the five titles in the same order.
        assertEquals(List.of("今日新增", "VIP会员", "钻石会员", "已认证", "未认证"), column(team, R.id.rv_team, R.id.tv_title));
        assertEquals(List.of("1人", "1人", "1人", "3人", "1人"), column(team, R.id.rv_team, R.id.tv_num));
        team.findViewById(R.id.ll_info).performClick();
        assertEquals(DirectUserListActivity.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());

        DirectUserListActivity direct = start(DirectUserListActivity.class, null);
        // Phones are shown grouped 3-4-4; the search below narrows the list to the one user whose
        // number contains 8003.
        assertEquals(List.of("138 0013 8001", "138 0013 8002", "138 0013 8003"), column(direct, R.id.tv_phone));
        assertEquals(List.of("已认证", "未认证", "已认证"), column(direct, R.id.tv_status));
        enter(direct, R.id.et_search, "8003");
        click(direct, R.id.iv_search);
        assertEquals(List.of("钻石会员"), column(direct, R.id.tv_level));
        row(direct, 0).performClick();
        tapInDialog("呼叫");
        // 呼叫 starts a dial intent whose tel: URI holds the unformatted number.
        Intent dial = shadowOf(direct).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138003", dial.getDataString());
    }

    @Test
    public void tutorialsAndTheMemberCentre() {
        TechActivity tech = start(TechActivity.class, null);
        assertEquals("如何添加信用卡", column(tech, R.id.tv_title).get(0));
        row(tech, 1).performClick();
        Intent photo = shadowOf(tech).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // Tutorial row 1 opens the photo viewer with the backend's URL for tech/2.png.
        assertEquals(app.backend.image("tech/2.png"), photo.getStringExtra("url"));

        // Level 2 in the extras is shown as VIP会员; tapping 钻石会员 switches the three rates shown.
        MemberCenterActivity member = start(MemberCenterActivity.class, new Intent().putExtra("level", 2));
        assertEquals("当前等级：VIP会员", text(member, R.id.tv_level));
        assertEquals(List.of("0.75%", "1元/笔", "0.05%"), column(member, R.id.rv_member, R.id.tv_rate));
        tap(member.getWindow().getDecorView(), "钻石会员");
        assertEquals(List.of("0.65%", "1元/笔", "0.10%"), column(member, R.id.rv_member, R.id.tv_rate));
    }

    // ---- helpers

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // Only extras are copied, so the component always comes from type, whatever the passed
        // intent names.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), type);
        // A null intent, or one with no extras, starts the activity with a bare intent.
        if (intent != null && intent.getExtras() != null) {
            start.putExtras(intent.getExtras());
        }
        T activity = Robolectric.buildActivity(type, start).setup().get();
        app.settle();
        return activity;
    }

    /**
     * Settles after the click so backend replies and the toasts they cause exist before the next
     * assertion.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        app.settle();
    }

    /**
     * No settle here: typing only sets text and starts no backend call.
     */
    private static void enter(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the view id in each row of the screen's list (recyclerView). */
    private static List<String> column(Activity activity, int id) {
        return column(activity, R.id.recyclerView, id);
    }

    /**
     * Reads only child rows attached after layout, and skips rows that lack the view id, so the
     * list can be shorter than the row count.
     */
    private static List<String> column(Activity activity, int listId, int id) {
        RecyclerView list = laidOut(activity, listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** Clicks the view under root whose text is text, or the clickable view that holds it. */
    private static void tap(View root, String text) {
        // Climbs from the matched text view to its nearest clickable ancestor, since rows often
        // put the click listener on a container.
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth-first search returning the first TextView whose text matches exactly; contentEquals
     * compares characters whatever the CharSequence type.
     */
    private static View find(View root, String text) {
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

    /** Clicks the text in the newest showing dialog that has it. */
    private static void tapInDialog(String text) {
        // Searches from the newest dialog back, skipping ones no longer showing, and fails the
        // test if no shown dialog holds the text.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View root = dialogs.get(i).getWindow().getDecorView();
            if (dialogs.get(i).isShowing() && find(root, text) != null) {
                tap(root, text);
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** The text of the last toast (utilcode draws its own view). */
    private static String toast() {
        // Returns an empty string when no toast was shown, so a missing toast fails as a mismatch.
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        return toasts.isEmpty() ? "" : texts(toasts.get(toasts.size() - 1).getView());
    }

    /**
     * Joins the text of every TextView under the view depth-first; a toast with one text view
     * gives just that text.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static View row(Activity activity, int position) {
        // A holder exists only for positions laid out within the forced 5000-pixel height.
        return laidOut(activity, R.id.recyclerView).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Measures exactly 1080 by 5000 and lays out, so the RecyclerView creates its child rows
     * without a real window pass; each call lays it out again.
     */
    private static RecyclerView laidOut(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }
}
