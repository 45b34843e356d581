/*
 * Hosts ShareFragment in a plain AppCompatActivity under a 360 by 640 dp configuration. It reads
 * the poster list, the record list and the share dialog a poster opens. choose taps the first
 * poster, checks the channel names at positions 1 and 3, taps the requested channel and returns
 * the dialog. A share at position 0 is answered through a WXEntryActivity built from the started
 * intent, while position 2 shows its toast on the tab. The last test clears the records to get the
 * empty row, then logs the user out on the backend, after which showing the tab starts
 * LoginActivity.
 */
package com.dy.unobstructedcard.home.fragment;

import static com.dy.unobstructedcard.home.fragment.FindFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.backend.ShareApi;
import com.dy.device.AppRule;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.wxapi.WXEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The Share tab: the posters and the records of the user's share from the backend replacement, and
 * a share through the share service's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShareFragmentTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Same sequence as in FindFragmentTest: settle, advance the main looper 100 ms, settle again,
     * so delayed posts and the rows they bind are in place.
     */
    private void settle() {
        app.settle();
        shadowMainLooper().idleFor(Duration.ofMillis(100));
        app.settle();
    }

    private ShareFragment show() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShareFragment share = new ShareFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, share).commitNow();
        settle();
        return share;
    }

    /** Chooses the channel at position in the share dialog of the first poster. */
    private Dialog choose(ShareFragment share, int position) {
        RecyclerView posters = share.getView().findViewById(R.id.rv_img);
        // The share dialog is taken as the latest dialog right after the click on poster 0, before
        // settling, and its channel list is read after settling.
        posters.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        settle();
        RecyclerView channels = dialog.findViewById(R.id.rv_share);
        assertEquals("朋友圈", text(channels, 1, R.id.tv_name));
        assertEquals("QQ空间", text(channels, 3, R.id.tv_name));
        // Positions count from 0: 1 is 朋友圈 and 3 is QQ空间, while the tests share through 0 and 2.
        channels.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
        return dialog;
    }

    private static String toast() {
        return find(ShadowToast.getLatestToast().getView());
    }

    /**
     * Depth-first search that returns the first TextView text in child order, or null when there
     * is none. A null view also gives null, since instanceof is false for null.
     */
    private static String find(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = find(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void theTabShowsThePostersAndWhoRegisteredThroughTheShare() {
        app.signIn();
        ShareFragment share = show();
        RecyclerView posters = share.getView().findViewById(R.id.rv_img);
        assertEquals(3, posters.getAdapter().getItemCount());
        RecyclerView records = share.getRecyclerView();
        // Record phone numbers are masked, with the middle four digits shown as stars.
        assertEquals("139****5678", text(records, 0, R.id.tv_phone));
        assertEquals("注册时间：2020-06-12 09:05:33", text(records, 1, R.id.tv_time));
    }

    @Test
    public void aShareToWeChatIsAnsweredOnItsCallbackScreenAndToQQByTheTab() {
        app.signIn();
        ShareFragment share = show();
        Dialog dialog = choose(share, 0);
        // The dialog closes once a channel is chosen.
        assertFalse(dialog.isShowing());
        Intent answer = shadowOf(share.getActivity()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The callback screen is built from the captured intent; it shows 分享成功 and finishes
        // itself.
        WXEntryActivity callback = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertEquals("分享成功", toast());
        assertTrue(callback.isFinishing());

        // Resetting the toasts makes sure the next 分享成功 comes from the second share and not the
        // first.
        ShadowToast.reset();
        choose(share, 2);
        assertEquals("分享成功", toast());
    }

    @Test
    public void noRecordsShowTheEmptyViewAndAnExpiredSignInOpensLogin() {
        app.signIn();
        app.backend.area(ShareApi.class).records.clear();
        assertEquals("暂无数据", text(show().getRecyclerView(), 0, R.id.tv_empty));

        // show() is called again with a new host activity; with the user logged out on the
        // backend, the tab starts LoginActivity, checked by its full class name.
        app.backend.logout(app.backend.users.get(0));
        ShareFragment share = show();
        assertEquals("com.dy.unobstructedcard.start.LoginActivity",
                shadowOf(share.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
