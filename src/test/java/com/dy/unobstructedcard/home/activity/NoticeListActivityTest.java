/*
 * Checks the two tabs of NoticeListActivity against what the AppRule backend serves. On the
 * messages tab, reading a message clears its unread dot and lowers the user's message_count.
 * Notice rows open a WebViewActivity3 page. The activity starts from an intent with extra position
 * 1. Rows are read through row, which lays out the RecyclerView at a fixed size, and text, which
 * reads a TextView inside a row.
 */
package com.dy.unobstructedcard.home.activity;

import static com.dy.unobstructedcard.home.activity.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dy.backend.MessageApi;
import com.dy.backend.User;
import com.dy.device.AppRule;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.common.web.WebViewActivity3;
import com.dy.unobstructedcard.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Measures and lays out the list at 1080 by 1920 pixels on every call, because
     * findViewHolderForAdapterPosition returns null for a position with no bound view; a row below
     * that height would still come back null.
     */
    private RecyclerView.ViewHolder row(NoticeListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void readingAMessageClearsItsDotAndNoticesOpenTheirPage() {
        app.signIn();
        User user = app.backend.users.get(0);
        // With the extra position set to 1 the screen is expected to open on the messages tab; the
        // notices tab is reached later by tapping its title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeListActivity.class).putExtra("position", 1);
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class, intent).setup().get();
        app.settle();

        // the messages tab: newest first, unread ones with a dot
        RecyclerView.ViewHolder newest = row(activity, 0);
        assertEquals("获得抽奖券", text(newest, R.id.tv_title));
        assertEquals("您的单笔计划满一万元，获得抽奖券 1 张。", text(newest, R.id.tv_content));
        // v_status is the unread dot: it is visible on the newest message and gone on the row at
        // position 2, while message_count reads "2".
        assertEquals(View.VISIBLE, newest.itemView.findViewById(R.id.v_status).getVisibility());
        assertEquals(View.GONE, row(activity, 2).itemView.findViewById(R.id.v_status).getVisibility());
        assertEquals("2", user.message_count);

        // Clicking the newest row marks it read on both sides: its dot goes, the backend message
        // at index 2 gets isRead "1", and message_count drops from "2" to "1".
        newest.itemView.performClick();
        app.settle();
        assertEquals(View.GONE, row(activity, 0).itemView.findViewById(R.id.v_status).getVisibility());
        assertEquals("1", app.backend.area(MessageApi.class).messages.get(2).isRead);
        assertEquals("1", user.message_count);

        // tap searches the decor view for the text 公告 and clicks the nearest clickable view that
        // holds it.
        tap(activity.getWindow().getDecorView(), "公告");
        app.settle();
        RecyclerView.ViewHolder notice = row(activity, 0);
        assertEquals("信用卡还款安全提示", text(notice, R.id.tv_title));
        assertEquals("点击查看详情~", text(notice, R.id.tv_content));
        // This notice row shows no dot.
        assertEquals(View.GONE, notice.itemView.findViewById(R.id.v_status).getVisibility());
        notice.itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity3.class.getName(), page.getComponent().getClassName());
        // The page URL is MyHttp.baseUrl joined with notice/info?id= and the notice id, 3 for this
        // row.
        assertEquals(MyHttp.baseUrl + "notice/info?id=3", page.getStringExtra("url"));
    }
}
