/*
 * Drives DreamActivity's partner-application form under Robolectric, with an AppRule for sign-in
 * and a backend whose QuestionApi area keeps each submitted Partner. Each test builds the screen
 * with open, fills fields with type, and presses buttons with click. Choices in dialogs are made
 * with the Taps helpers, which also read the latest toast. The first test goes from the sex,
 * company and region pickers to a stored Partner and a finished activity with result code 1. The
 * second shows that a missing sex, and then a short phone number, each stop the commit with a
 * toast and store no record.
 */
package com.dy.unobstructedcard.home.activity;

import static com.dy.unobstructedcard.home.activity.Taps.tapInDialog;
import static com.dy.unobstructedcard.home.activity.Taps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dy.backend.QuestionApi;
import com.dy.device.AppRule;
import com.dy.unobstructedcard.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DreamActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Signs in before building, so the activity is created with a session; setup takes it through
     * create, start and resume, and settle follows before anything is read.
     */
    private DreamActivity open() {
        app.signIn();
        DreamActivity activity = Robolectric.buildActivity(DreamActivity.class).setup().get();
        app.settle();
        return activity;
    }

    private static void type(DreamActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Settles after every click, so the tapInDialog calls and asserts that follow see the screen
     * after the work the click started.
     */
    private void click(DreamActivity activity, int id) {
        activity.findViewById(id).performClick();
        app.settle();
    }

    @Test
    public void anApplicationCarriesThePickedRegion() {
        DreamActivity activity = open();
        String des = ((TextView) activity.findViewById(R.id.tv_des)).getText().toString();
        assertTrue(des, des.startsWith("合伙人说明：") && des.contains("1. 梦想合伙人面向"));

        type(activity, R.id.et_name, "李四");
        type(activity, R.id.et_phone, "13900001111");
        type(activity, R.id.et_income, "30");
        type(activity, R.id.et_address, "科技园1号");
        type(activity, R.id.et_content, "想和团队一起成长");
        click(activity, R.id.tv_sex);
        tapInDialog("女");
        tapInDialog("确定");
        click(activity, R.id.tv_company);
        tapInDialog("是");
        tapInDialog("确定");
        // provinces, then the cities and districts of each pick
        click(activity, R.id.tv_location);
        tapInDialog("广东省");
        // Settles between levels so the cities of the picked province are shown before 深圳市 is
        // looked for; tapInDialog throws an AssertionError when no showing dialog holds the text.
        app.settle();
        tapInDialog("深圳市");
        app.settle();
        tapInDialog("南山区");
        tapInDialog("确定");
        assertEquals("广东省 深圳市 南山区", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        click(activity, R.id.tv_commit);

        QuestionApi.Partner partner = app.backend.area(QuestionApi.class).partners.get(0);
        // The stored address is the picked region text followed directly by the street from
        // et_address, with no separator: 广东省 深圳市 南山区 then 科技园1号.
        assertEquals("广东省 深圳市 南山区科技园1号", partner.address);
        assertEquals("女", partner.sex);
        assertEquals("是", partner.isCompany);
        assertEquals("提交成功，我们会尽快与您联系", toast());
        assertTrue(activity.isFinishing());
        // A successful commit finishes the screen with result code 1.
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void anEmptyFieldOrARefusalKeepsTheForm() {
        DreamActivity activity = open();
        type(activity, R.id.et_name, "李四");
        click(activity, R.id.tv_commit);
        assertEquals("请选择性别", toast());

        // The picker views are filled with setText rather than through their dialogs, so only the
        // seven-digit phone is left to be refused.
        type(activity, R.id.tv_sex, "男");
        type(activity, R.id.et_phone, "1390000");
        type(activity, R.id.tv_company, "否");
        type(activity, R.id.et_income, "30");
        type(activity, R.id.tv_location, "北京市 北京市 东城区");
        type(activity, R.id.et_address, "1号");
        type(activity, R.id.et_content, "理由");
        click(activity, R.id.tv_commit);
        assertEquals("手机号码格式不正确", toast());
        // Neither refused commit stored a Partner, and the form stays open.
        assertTrue(app.backend.area(QuestionApi.class).partners.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
