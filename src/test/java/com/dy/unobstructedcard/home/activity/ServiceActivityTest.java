/*
 * Runs three customer-service screens under Robolectric, with an AppRule for sign-in and a backend
 * whose QuestionApi area holds the service phone and the messages left. ServiceActivity must show
 * the phone, start a dial intent, and open the chat and message screens. SmartChatActivity must
 * answer a menu number and repeat its greeting for anything else. LeavingMessageActivity must
 * refuse empty content or a bad phone, and store an Opinion only when both are valid. The click
 * helper settles the rule after each click, and lastMessage reads the final chat row.
 */
package com.dy.unobstructedcard.home.activity;

import static com.dy.unobstructedcard.home.activity.Taps.tapInDialog;
import static com.dy.unobstructedcard.home.activity.Taps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dy.backend.QuestionApi;
import com.dy.device.AppRule;
import com.dy.unobstructedcard.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Customer service: the phone, the smart chat and a message left. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    private void click(View view) {
        view.performClick();
        app.settle();
    }

    @Test
    public void theServiceDialsItsPhoneAndOpensChatAndMessage() {
        app.signIn();
        // The phone is set on the backend before the activity is built, so the number the screen
        // loads is known in advance.
        app.backend.area(QuestionApi.class).serviceTel = "400-123-4567";
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        app.settle();
        assertEquals("400-123-4567", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());

        // Dialling asks first: 呼叫 in the dialog must be tapped before an ACTION_DIAL intent with a
        // tel: URI is started.
        click(activity.findViewById(R.id.ll_phone));
        tapInDialog("呼叫");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-123-4567", dial.getDataString());
        click(activity.findViewById(R.id.ll_smart_chat));
        // getNextStartedActivity consumes the started intents in order, so each check reads the
        // intent of the click just made.
        assertEquals(SmartChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.ll_leaving_message));
        assertEquals(LeavingMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Lays out the chat list at 1080 by 1920 so the last row has a view holder. A row whose
     * tv_service is visible is a service reply and returns that text; any other row is the user's
     * own and returns 我： followed by tv_person.
     */
    private static String lastMessage(SmartChatActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int last = list.getAdapter().getItemCount() - 1;
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        TextView service = row.findViewById(R.id.tv_service);
        return service.getVisibility() == View.VISIBLE ? service.getText().toString()
                : "我：" + ((TextView) row.findViewById(R.id.tv_person)).getText();
    }

    @Test
    public void theSmartChatAnswersByNumberAndRepeatsTheMenuOtherwise() {
        app.signIn();
        SmartChatActivity activity = Robolectric.buildActivity(SmartChatActivity.class).setup().get();
        app.settle();
        // The greeting ends with the numbered menu, items 3 and 4 being its last two lines.
        assertTrue(lastMessage(activity).endsWith("\n3、如何获得抽奖券？\n4、如何提现？"));

        TextView input = activity.findViewById(R.id.et_msg);
        input.setText("3");
        click(activity.findViewById(R.id.iv_send));
        assertEquals("单笔还款计划满一万元可获得抽奖券一张，在幸运大转盘中使用。", lastMessage(activity));
        // Sending empties the input field.
        assertEquals("", input.getText().toString());

        // 9 matches no menu item, so the reply is the greeting starting 尊敬的客户，您好！. The next send
        // has an empty field and is refused with a toast instead.
        input.setText("9");
        click(activity.findViewById(R.id.iv_send));
        assertTrue(lastMessage(activity).startsWith("尊敬的客户，您好！"));
        click(activity.findViewById(R.id.iv_send));
        assertEquals("请输入您的问题", toast());
    }

    @Test
    public void aMessageLeftIsKeptOnlyWhenComplete() {
        app.signIn();
        LeavingMessageActivity activity = Robolectric.buildActivity(LeavingMessageActivity.class).setup().get();
        TextView content = activity.findViewById(R.id.et_content);
        TextView phone = activity.findViewById(R.id.et_phone);
        // Commits are checked in order: empty content first, then the phone, seven digits here.
        // Only with 13800138000 is an Opinion stored and the screen finished with result code 1.
        click(activity.findViewById(R.id.tv_commit));
        assertEquals("请输入您的留言内容", toast());

        content.setText("还款计划什么时候执行？");
        phone.setText("1380013");
        click(activity.findViewById(R.id.tv_commit));
        assertEquals("手机号码格式不正确", toast());
        assertFalse(activity.isFinishing());

        phone.setText("13800138000");
        click(activity.findViewById(R.id.tv_commit));
        QuestionApi.Opinion opinion = app.backend.area(QuestionApi.class).opinions.get(0);
        assertEquals("还款计划什么时候执行？", opinion.content);
        assertEquals("13800138000", opinion.phone);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }
}
