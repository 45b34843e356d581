/*
 * Drives the card manager screens under Robolectric with a signed-in app rule whose backend holds
 * the cards the tests check. Each test builds an activity, lets app.settle() run pending work, and
 * acts through the Ui helpers (click, type, pick, dialog). It then checks both the toast and the
 * backend's card list, so the screen and the stored state must agree. Edit and add flows take the
 * intent the manager started for a result, build the next activity from that intent, and where
 * needed hand the result back with receiveResult. start builds and settles the manager; fragment
 * finds one of its hosted fragments by class.
 */
package com.dy.unobstructedcard.mine.activity;

import static com.dy.unobstructedcard.card.Ui.click;
import static com.dy.unobstructedcard.card.Ui.dialog;
import static com.dy.unobstructedcard.card.Ui.pick;
import static com.dy.unobstructedcard.card.Ui.row;
import static com.dy.unobstructedcard.card.Ui.text;
import static com.dy.unobstructedcard.card.Ui.toast;
import static com.dy.unobstructedcard.card.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dy.backend.CardApi;
import com.dy.device.AppRule;
import com.dy.unobstructedcard.card.activity.AddCreditActivity;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.fragment.CreditCardListFragment;
import com.dy.unobstructedcard.mine.fragment.WithdrawCardFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The card manager against the backend replacement: the credit cards listed, edited and deleted,
 * and the debit card.
 */
@RunWith(RobolectricTestRunner.class)
public class CardManagerActivityTest {

    @Rule
    public final AppRule app = new AppRule();
    /**
     * The backend's card area, read after each action to see what was actually stored rather than
     * only what the screen shows.
     */
    private CardApi cards;

    @Before
    public void signIn() {
        // Runs before each test, so every test starts signed in and looks up a fresh card area
        // from the backend.
        app.signIn();
        cards = app.backend.area(CardApi.class);
    }

    @Test
    public void listsTheCreditCardsAndDeletesOne() {
        CardManagerActivity manager = start();
        CreditCardListFragment list = fragment(manager, CreditCardListFragment.class);
        // Row 0 is the first seeded card; its number is shown with only the first and last four
        // digits, as "6225 **** **** 5678".
        View first = row(list.getRecyclerView(), 0);
        assertEquals("招商银行", text(first, R.id.tv_bank_name));
        assertEquals("6225 **** **** 5678", text(first, R.id.tv_card_num));
        assertEquals("5日", text(first, R.id.tv_statement_date));
        assertEquals(2, list.adapter.getData().size());

        // Deleting needs two taps, the row's delete and then the confirm in the dialog it opens;
        // after that the backend goes from 2 cards to 1 and 建设银行 moves up to row 0.
        click(app, first.findViewById(R.id.tv_del));
        click(app, dialog().findViewById(R.id.tv_bind_confirm));

        assertEquals("删除成功", toast());
        assertEquals(1, cards.cards.size());
        assertEquals(1, list.adapter.getData().size());
        assertEquals("建设银行", text(row(list.getRecyclerView(), 0), R.id.tv_bank_name));
    }

    @Test
    public void aCardWithARunningPlanIsNotDeleted() {
        CreditCardListFragment list = fragment(start(), CreditCardListFragment.class);
        // Row 1 is the seeded card with a running repayment plan; the refusal toast must come and
        // both cards must stay in the backend.
        click(app, row(list.getRecyclerView(), 1).findViewById(R.id.tv_del));
        click(app, dialog().findViewById(R.id.tv_bind_confirm));

        assertEquals("该卡有进行中的还款计划，不能删除", toast());
        assertEquals(2, cards.cards.size());
    }

    @Test
    public void editsACreditCard() {
        CardManagerActivity manager = start();
        CreditCardListFragment list = fragment(manager, CreditCardListFragment.class);
        click(app, row(list.getRecyclerView(), 0).findViewById(R.id.tv_edit));
        // The edit tap starts EditCreditActivity for a result, carrying the card id as the string
        // "1".
        ShadowActivity.IntentForResult started = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals("1", started.intent.getStringExtra("id"));

        // Building from the started intent gives the edit screen the same extras; settle lets it
        // load the card before its fields are read.
        EditCreditActivity edit = Robolectric.buildActivity(EditCreditActivity.class, started.intent).setup().get();
        app.settle();
        View page = edit.getWindow().getDecorView();
        assertEquals("6225758012345678", text(page, R.id.tv_card_num));
        assertEquals("08/27", text(page, R.id.tv_validity));
        assertEquals("20000", text(page, R.id.et_money));
        // Raises the limit from 20000 to 30000, and confirms the repayment wheel without scrolling
        // it, which the backend then stores as repayment date "1".
        type(page, R.id.et_money, "30000");
        click(app, edit, R.id.ll_repayment);
        click(app, dialog().findViewById(R.id.tv_wheel_confirm));
        click(app, edit, R.id.tv_commit);

        assertEquals("修改成功", toast());
        assertEquals("30000", cards.cards.get(0).money);
        assertEquals("1", cards.cards.get(0).repayment_date);
        assertTrue(edit.isFinishing());
        // Result code 1 is the value the manager is told about; addsACreditCard hands the same
        // code back to refresh the list.
        assertEquals(1, shadowOf(edit).getResultCode());
    }

    @Test
    public void emptyOrWrongFieldsAreNotSaved() {
        // Opens the edit screen straight from an intent with id "1", skipping the manager.
        Intent intent = new Intent().putExtra("id", "1");
        EditCreditActivity edit = Robolectric.buildActivity(EditCreditActivity.class, intent).setup().get();
        app.settle();
        View page = edit.getWindow().getDecorView();
        // The checks fire in order: empty limit, then empty cvn2, then a cvn2 that is not three
        // digits; each is reached only once the one before passes.
        type(page, R.id.et_money, "");
        click(app, edit, R.id.tv_commit);
        assertEquals("请输入信用卡额度", toast());

        type(page, R.id.et_money, "30000");
        type(page, R.id.et_cvn, "");
        click(app, edit, R.id.tv_commit);
        assertEquals("请输入cvn2", toast());

        // "12" has two digits, so it fails the three-digit rule even though it is not empty.
        type(page, R.id.et_cvn, "12");
        click(app, edit, R.id.tv_commit);
        assertEquals("cvn2为卡背面末三位数字", toast());
        // After three refusals the stored limit is still the seeded 20000 and the screen stays
        // open.
        assertEquals("20000", cards.cards.get(0).money);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void addsACreditCard() {
        CardManagerActivity manager = start();
        // The title bar's right icon starts AddCreditActivity for a result.
        click(app, manager, R.id.ivRight);
        ShadowActivity.IntentForResult started = shadowOf(manager).getNextStartedActivityForResult();
        AddCreditActivity add = Robolectric.buildActivity(AddCreditActivity.class, started.intent).setup().get();
        View page = add.getWindow().getDecorView();
        type(page, R.id.et_card_num, "6225880011223344");
        click(app, add, R.id.ll_validity);
        // The validity picker is a PopupWindow rather than a dialog, so it is fetched from the
        // application shadow's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pick(popup, R.id.wheelView2, "08月");
        pick(popup, R.id.wheelView1, "2027年");
        click(app, popup.findViewById(R.id.tvConfirm));
        // The screen shows month/year, "08/27", while the backend stores year then month, "2708".
        assertEquals("08/27", text(page, R.id.tv_validity));
        type(page, R.id.et_money, "8000");
        type(page, R.id.et_cvn, "321");
        click(app, add, R.id.ll_statement);
        pick(dialog(), R.id.wheel_view, "6号");
        click(app, dialog().findViewById(R.id.tv_wheel_confirm));
        click(app, add, R.id.ll_repayment);
        pick(dialog(), R.id.wheel_view, "24号");
        click(app, dialog().findViewById(R.id.tv_wheel_confirm));
        click(app, add, R.id.tv_commit);

        assertEquals("添加成功", toast());
        // The new card is appended at index 2, after the two seeded cards; its bank, 招商银行, comes
        // from the number alone, since no bank was entered.
        CardApi.Card card = cards.cards.get(2);
        assertEquals("招商银行", card.bank_name);
        assertEquals("2708", card.validity);
        assertEquals("6", card.statement_date);
        assertEquals("24", card.repayment_date);
        assertEquals(1, shadowOf(add).getResultCode());
        // Feeds the add screen's result code 1 back to the manager; after settle its list reloads
        // and shows 3 cards.
        shadowOf(manager).receiveResult(started.intent, 1, null);
        app.settle();
        assertEquals(3, fragment(manager, CreditCardListFragment.class).adapter.getData().size());
    }

    @Test
    public void addingChecksTheFields() {
        // Built with no intent and no manager, since only the field checks are tested.
        AddCreditActivity add = Robolectric.buildActivity(AddCreditActivity.class).setup().get();
        View page = add.getWindow().getDecorView();
        // Limit and cvn2 are filled first, so the failures seen are the card number, then
        // validity, then statement date, in that order.
        type(page, R.id.et_money, "8000");
        type(page, R.id.et_cvn, "321");
        click(app, add, R.id.tv_commit);
        assertEquals("请输入信用卡卡号", toast());

        type(page, R.id.et_card_num, "6225880011223344");
        click(app, add, R.id.tv_commit);
        assertEquals("请选择有效期", toast());

        click(app, add, R.id.ll_validity);
        // Confirming the popup without picking still sets a validity, so the next refusal is the
        // missing statement date.
        click(app, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tvConfirm));
        click(app, add, R.id.tv_commit);
        assertEquals("请选择账单日", toast());
        assertEquals(2, cards.cards.size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void showsTheDebitCard() {
        CardManagerActivity manager = start();
        // The debit card lives in WithdrawCardFragment; its number is masked like the credit
        // cards.
        WithdrawCardFragment debit = fragment(manager, WithdrawCardFragment.class);
        View page = debit.getView();
        assertEquals("中国工商银行", text(page, R.id.tv_bank_name));
        assertEquals("6222 **** **** 0123", text(page, R.id.tv_card_num));
        assertEquals("修改", text(page, R.id.tv_edit));

        click(app, page.findViewById(R.id.tv_edit));
        // The edit tap uses a plain start, not one for a result, and opens AuthCardActivity with
        // isEdit set to true.
        Intent started = shadowOf(manager).getNextStartedActivity();
        assertEquals(AuthCardActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isEdit", false));
    }

    /**
     * Builds the manager through setup and settles, so the backend's card lists are on screen
     * before any assertion.
     */
    private CardManagerActivity start() {
        CardManagerActivity manager = Robolectric.buildActivity(CardManagerActivity.class).setup().get();
        app.settle();
        return manager;
    }

    /**
     * Returns the first hosted fragment that is an instance of type; finding none throws an
     * AssertionError, which fails the test.
     */
    private static <T extends Fragment> T fragment(CardManagerActivity manager, Class<T> type) {
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
