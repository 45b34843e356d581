/*
 * Checks that MySPUtils' setters mark the user as logged in. It also checks that logout resets the
 * token, real-name status, payment-password flag and xh id, while a flag kept through
 * SharedpreferncesUtil survives.
 */
package com.dy.mylibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySPUtilsTest {

    /**
     * BaseFragment.isLogin() reads the flag straight from utilcode's "feixiang" preferences.
     */
    private boolean isLogin() {
        // Reading utilcode's store directly checks the flag without going through MySPUtils.
        return SPUtils.getInstance("feixiang").getBoolean("isLogin");
    }

    @Test
    public void loginKeepsTheSessionAndLogoutClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh application, so the flag starts unset.
        assertFalse(isLogin());

        MySPUtils.getInstance(context).setToken("t-123");
        MySPUtils.getInstance(context).setRealNameStatus("1");
        MySPUtils.getInstance(context).setPayPass(true);
        MySPUtils.getInstance(context).setXhId("88");
        // Set before logout so the test can show that logout leaves it alone.
        SharedpreferncesUtil.saveData(context, "isFirst", false);
        assertTrue(isLogin());
        assertEquals("t-123", MySPUtils.getInstance(context).getToken());
        assertEquals("1", MySPUtils.getInstance(context).getRealNameStatus());
        assertTrue(MySPUtils.getInstance(context).hasPayPass());

        MySPUtils.getInstance(context).logout();
        assertFalse(isLogin());
        assertEquals("", MySPUtils.getInstance(context).getToken());
        // After logout the real-name status reads 0, not an empty string.
        assertEquals("0", MySPUtils.getInstance(context).getRealNameStatus());
        assertFalse(MySPUtils.getInstance(context).hasPayPass());
        assertEquals("", MySPUtils.getInstance(context).getXhId());
        // the first-launch flag is not part of the session
        assertFalse((boolean) SharedpreferncesUtil.getData(context, "isFirst", true));
    }
}
