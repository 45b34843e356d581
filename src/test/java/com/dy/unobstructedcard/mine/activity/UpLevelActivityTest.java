/*
 * Upgrades the signed-in user's level with gold on the upgrade page against the backend
 * replacement, once with enough gold and once without. upgrade() signs in, opens the page, taps
 * the upgrade button and confirms in the dialog; each test sets the user's gold first, so the page
 * and the backend both see it.
 */
package com.dy.unobstructedcard.mine.activity;

import static com.dy.unobstructedcard.home.activity.Taps.tapInDialog;
import static com.dy.unobstructedcard.home.activity.Taps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dy.backend.User;
import com.dy.device.AppRule;
import com.dy.unobstructedcard.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpLevelActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    private UpLevelActivity upgrade() {
        app.signIn();
        UpLevelActivity activity = Robolectric.buildActivity(UpLevelActivity.class).setup().get();
        app.settle();
        activity.findViewById(R.id.tv_up).performClick();
        tapInDialog("升级");
        app.settle();
        return activity;
    }

    @Test
    public void goldPaysTheNextLevel() {
        User user = app.backend.users.get(0);
        // Worked numbers: 620 less the 500 the next level costs leaves 120, the user moves from
        // level 1 to 2, and the page finishes with result code 1.
        user.points = "620";
        UpLevelActivity activity = upgrade();

        assertEquals("升级为VIP会员，需500金币", ((TextView) activity.findViewById(R.id.tv_next)).getText().toString());
        assertEquals("2", user.level);
        assertEquals("VIP会员", user.levelname);
        assertEquals("120", user.points);
        assertEquals("升级成功，您已是VIP会员", toast());
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void tooLittleGoldKeepsTheLevel() {
        User user = app.backend.users.get(0);
        // 80 is 420 short of 500, so the toast names 420, and both level and gold stay unchanged.
        user.points = "80";
        UpLevelActivity activity = upgrade();

        assertEquals("金币不足，还差420金币", toast());
        assertEquals("1", user.level);
        assertEquals("80", user.points);
        assertFalse(activity.isFinishing());
    }
}
