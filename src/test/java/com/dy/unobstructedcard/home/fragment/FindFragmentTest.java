/*
 * Hosts FindFragment in an empty AppCompatActivity, then follows the intents it starts into
 * ClassListActivity and NewsInfoActivity. Each screen is built from the captured intent after open
 * checks its target class. The local settle wraps a 100 ms idle of the main looper between two
 * settles of the rule. Every row is read through text, which is package-private so
 * ShareFragmentTest can reuse it. The tests cover the classroom tabs and pages, the news and
 * business-school rows with their detail page, an empty news list and an unknown id.
 */
package com.dy.unobstructedcard.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dy.backend.FindApi;
import com.dy.device.AppRule;
import com.dy.mylibrary.common.web.WebViewFragment;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.activity.ClassListActivity;
import com.dy.unobstructedcard.home.activity.NewsInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The Find tab and what it opens: the training classroom, the news and business-school lists and
 * their detail page, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    @Rule
    public final AppRule app = new AppRule();

    /** Lets requests answer and the lists lay out their rows. */
    private void settle() {
        app.settle();
        // Advances the main looper clock by 100 ms so work posted with a delay in that window
        // runs; the second settle then deals with whatever that work started.
        shadowMainLooper().idleFor(Duration.ofMillis(100));
        app.settle();
    }

    /**
     * commitNow adds the fragment under android.R.id.content synchronously, so its view exists
     * when settle runs and when the test reads it.
     */
    private <F extends Fragment> F show(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /**
     * Reads a row without laying the list out, so it relies on layout having happened during
     * settle; a position with no view holder throws NullPointerException.
     */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // Fails early if the click started a screen other than the requested type, before that
        // screen is built from the intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    @Test
    public void theClassroomHasATabPerClassTypeAndEachPageListsItsClasses() {
        app.signIn();
        FindFragment find = show(new FindFragment());
        find.getView().findViewById(R.id.ll_class).performClick();
        ClassListActivity classroom = open(ClassListActivity.class, shadowOf(find.getActivity()).getNextStartedActivity());

        XTabLayout tab = classroom.findViewById(R.id.tab);
        // Three tabs, one per class type. Tab 2 is selected so that the third page loads its
        // classes.
        assertEquals(3, tab.getTabCount());
        assertEquals("新手入门", tab.getTabAt(0).getText());
        assertEquals("还款攻略", tab.getTabAt(2).getText());
        tab.getTabAt(2).select();
        settle();
        ViewPager vp = classroom.findViewById(R.id.vp);
        // The third page's fragment is taken from the pager adapter at position 2, matching the
        // selected tab.
        RecyclerView list = ((ClassListFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(2)).getRecyclerView();
        assertEquals("智能还款计划怎么制定", text(list, 0, R.id.tv_title));
        assertEquals("还款攻略", text(list, 0, R.id.tv_label));
        assertEquals("2020-06-12 16:20", text(list, 0, R.id.tv_date));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(classroom).getNextStartedActivity();
        // The detail intent carries the item id as a string, 104 for this row, and the type 培训课堂.
        assertEquals("104", detail.getStringExtra("id"));
        assertEquals("培训课堂", detail.getStringExtra("type"));
    }

    @Test
    public void aNewsItemOrArticleOpensItsDetail() {
        app.signIn();
        FindFragment find = show(new FindFragment());
        RecyclerView list = find.getRecyclerView();
        assertEquals("多家银行优化信用卡分期服务", text(list, 0, R.id.tv_title));
        assertEquals("平台公告", text(list, 1, R.id.tv_label));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        NewsInfoActivity news = open(NewsInfoActivity.class, shadowOf(find.getActivity()).getNextStartedActivity());
        assertEquals("平台上线智能还款新版本", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("平台公告", ((TextView) news.findViewById(R.id.tv_label)).getText().toString());
        assertEquals("2020-06-16 18:00", ((TextView) news.findViewById(R.id.tv_time)).getText().toString());
        // The body of the detail is a WebViewFragment placed in fl_content.
        assertTrue(news.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof WebViewFragment);

        // rb_college switches the same RecyclerView to business-school articles, so list is reused
        // without being looked up again.
        find.getView().findViewById(R.id.rb_college).performClick();
        settle();
        assertEquals("信用卡额度是怎样评定的", text(list, 0, R.id.tv_title));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewsInfoActivity article = open(NewsInfoActivity.class, shadowOf(find.getActivity()).getNextStartedActivity());
        assertEquals("信用卡额度是怎样评定的", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anEmptyListShowsTheEmptyViewAndAMissingItemTheRefusal() {
        app.signIn();
        app.backend.area(FindApi.class).news.clear();
        FindFragment find = show(new FindFragment());
        // With the news list cleared, adapter position 0 holds the empty-state row and its
        // tv_empty text.
        assertEquals("暂无数据", text(find.getRecyclerView(), 0, R.id.tv_empty));

        // An intent built by hand with id 999, which the backend has no item for; the detail
        // screen shows a dialog with the refusal text in tvTtiel and leaves its title empty.
        Intent gone = new Intent(find.getActivity(), NewsInfoActivity.class).putExtra("id", "999").putExtra("type", "新闻");
        NewsInfoActivity news = open(NewsInfoActivity.class, gone);
        assertEquals("新闻不存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTtiel)).getText().toString());
        assertEquals("", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
    }
}
