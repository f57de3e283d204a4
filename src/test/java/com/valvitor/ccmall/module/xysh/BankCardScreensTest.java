/*
 * Drives the debit-card and credit-card forms under Robolectric against the test server rule,
 * checking both the toasts each screen shows and the card rows the server ends up holding. Each
 * test builds its screen from a plain intent, types into EditTexts, clicks through the TestSupport
 * helpers and then polls with waitUntil or waitForToast, because bank lookup and saving finish
 * asynchronously. The edit test passes a card bean as an extra and reuses that same intent to open
 * a second screen that deletes the card after the first screen has stored the new phone.
 */
package com.valvitor.ccmall.module.xysh;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.clickListItem;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.activity.AddEditDebitCardActivity;
import com.valvitor.ccmall.module.xysh.activity.AddEditXinYongActivity;
import com.valvitor.ccmall.module.xysh.activity.AddSuccessActivity;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Adding, editing and deleting bank cards.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardScreensTest {
    /**
     * Server rule used by every test here; row(...) reads its xyshCards table to confirm what each
     * form saved or removed.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Explicit intent for the screen under test, built on the Robolectric application context.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Reads a view's current text as a String; the view is cast, so the id must belong to a
     * TextView or one of its subclasses.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The debit form shows a cardholder with nothing typed, rejects an empty submit, and fills the
     * bank name from the typed number, clearing it again for a number it does not recognise.
     */
    @Test
    public void addsADebitCardWhoseBankComesFromItsNumber() {
        AddEditDebitCardActivity activity = Robolectric.buildActivity(AddEditDebitCardActivity.class,
                intent(AddEditDebitCardActivity.class)).setup().get();
        // The test never types a cardholder, so this name is already on screen when the form
        // opens.
        assertEquals("张三", text(activity, R.id.tvCardholder));
        click(activity, R.id.tvAdd);
        // Nothing is filled in yet, so submitting only gives the incomplete-form toast.
        waitForToast("请填写完整信息!");

        // Waits until BankUtils reports supported banks before any number is typed, so the
        // bank-name checks below do not race that load.
        waitUntil(() -> !BankUtils.getSupportBanks().isEmpty());
        ((EditText) activity.findViewById(R.id.etCardNumber)).setText("6222020200998877665");
        // A recognised number puts the matching bank name into the bank field.
        waitUntil(() -> "中国工商银行".equals(text(activity, R.id.tvSelectBank)));
        // A number of no known bank clears the name the number before it showed.
        ((EditText) activity.findViewById(R.id.etCardNumber)).setText("9999990200998877665");
        // The field is polled until empty rather than read once, since the name updates after the
        // text change.
        waitUntil(() -> text(activity, R.id.tvSelectBank).isEmpty());
        ((EditText) activity.findViewById(R.id.etCardNumber)).setText("6222020200998877665");
        // Typing the recognised number again brings the name back, so the lookup runs again on
        // each change.
        waitUntil(() -> "中国工商银行".equals(text(activity, R.id.tvSelectBank)));
        ((EditText) activity.findViewById(R.id.etPhone)).setText("13811112222");
        // Number, phone and derived bank are all set now, so the add succeeds and the screen
        // finishes.
        click(activity, R.id.tvAdd);
        waitForToast("添加成功");
        assertTrue(activity.isFinishing());
        // The saved row is found by card number and records the debit type, the derived bank name
        // and the reserved phone typed above.
        JsonObject card = row(mServer, "xyshCards", "cardNo", "6222020200998877665");
        assertEquals("debit", card.get("cardType").getAsString());
        assertEquals("中国工商银行", card.get("bankName").getAsString());
        assertEquals("13811112222", card.get("resTel").getAsString());
    }

    /**
     * The credit form needs bill and repay days chosen from dialog lists before it submits; a
     * second screen then gets a number whose bank is 中国建设银行 and refuses it with no row saved.
     */
    @Test
    public void addsACreditCardWithItsBillAndRepayDays() {
        AddEditXinYongActivity activity = Robolectric.buildActivity(AddEditXinYongActivity.class,
                intent(AddEditXinYongActivity.class)).setup().get();
        waitUntil(() -> !BankUtils.getSupportBanks().isEmpty());
        ((EditText) activity.findViewById(R.id.etCardNumber)).setText("6259550012345678");
        waitUntil(() -> "中国银行".equals(text(activity, R.id.tvSelectBank)));
        ((EditText) activity.findViewById(R.id.etPhone)).setText("13800000000");
        // Without the days the form is incomplete.
        click(activity, R.id.tvAdd);
        waitForToast("请填写完整信息!");

        // Each day picker opens as a dialog with a RecyclerView of days; getLatestDialog returns
        // the one just shown.
        click(activity, R.id.layoutSelectBill);
        Dialog billDays = ShadowDialog.getLatestDialog();
        // Position 4 is the fifth row; the label reads 每月05日 and the stored billDate is 05, so
        // position n gives day n+1 written with two digits.
        clickListItem(billDays.getWindow().getDecorView(), R.id.recyclerView, 4);
        click(activity, R.id.layoutSelectPay);
        Dialog payDays = ShadowDialog.getLatestDialog();
        // Position 21 likewise gives day 22, shown as 每月22日.
        clickListItem(payDays.getWindow().getDecorView(), R.id.recyclerView, 21);
        assertEquals("每月05日", text(activity, R.id.tvBillDate));
        assertEquals("每月22日", text(activity, R.id.tvPayData));

        click(activity, R.id.tvAdd);
        waitForToast("添加成功");
        // The stored days are the two-digit strings, not the display labels.
        JsonObject card = row(mServer, "xyshCards", "cardNo", "6259550012345678");
        assertEquals("credit", card.get("cardType").getAsString());
        assertEquals("05", card.get("billDate").getAsString());
        assertEquals("22", card.get("repayDate").getAsString());

        // A debit card number is refused on the credit-card screen.
        AddEditXinYongActivity second = Robolectric.buildActivity(AddEditXinYongActivity.class,
                intent(AddEditXinYongActivity.class)).setup().get();
        ((EditText) second.findViewById(R.id.etCardNumber)).setText("6217000011112222333");
        // The supported-bank list was already awaited earlier in this test, so this screen goes
        // straight to the bank-name check.
        waitUntil(() -> "中国建设银行".equals(text(second, R.id.tvSelectBank)));
        ((EditText) second.findViewById(R.id.etPhone)).setText("13800000000");
        click(second, R.id.layoutSelectBill);
        // Positions 0 and 9 pick days 1 and 10, so the form is complete and the card number is
        // left as the only reason for the refusal.
        clickListItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView, 0);
        click(second, R.id.layoutSelectPay);
        clickListItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView, 9);
        click(second, R.id.tvAdd);
        waitForToast("卡号不正确");
        // The refused number leaves no row on the server.
        assertNull(row(mServer, "xyshCards", "cardNo", "6217000011112222333"));
    }

    /**
     * Edit mode comes from the isEdit extra plus a card bean; the same intent later opens a fresh
     * screen that deletes the stored card.
     */
    @Test
    public void editsTheReservedPhoneThenDeletesTheCard() {
        QueryUserBankCardResult.BankInfListBean card = new QueryUserBankCardResult.BankInfListBean();
        card.cardNo = "6225880112345678";
        card.bankName = "招商银行";
        card.resTel = "13800000000";
        // Days are given here without a leading zero, unlike the two-digit values a new card is
        // saved with.
        card.billDate = "5";
        card.repayDate = "23";
        Intent edit = intent(AddEditXinYongActivity.class).putExtra("isEdit", true).putExtra("bankInfListBean", card);
        AddEditXinYongActivity activity = Robolectric.buildActivity(AddEditXinYongActivity.class, edit).setup().get();
        // In edit mode the number is masked: 6225880112345678 keeps its first four digits, 6225,
        // and its last four, 5678, with the middle groups starred.
        assertEquals("6225 **** **** 5678", text(activity, R.id.tvCardNo));
        ((EditText) activity.findViewById(R.id.etPhone)).setText("13900001111");
        // With the phone changed, submitting raises a confirm dialog, and its confirmBtn is what
        // sends the update.
        click(activity, R.id.tvAdd);
        // A changed phone asks first.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        waitForToast("修改成功");
        assertEquals("13900001111", row(mServer, "xyshCards", "cardNo", "6225880112345678").get("resTel").getAsString());

        // A second screen built from the same edit intent handles the delete path for the stored
        // card.
        AddEditXinYongActivity again = Robolectric.buildActivity(AddEditXinYongActivity.class, edit).setup().get();
        click(again, R.id.tvDelete);
        // Deletion is confirmed through a dialog too; afterwards the screen finishes and the
        // server row is gone.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        waitForToast("删除成功");
        assertTrue(again.isFinishing());
        assertNull(row(mServer, "xyshCards", "cardNo", "6225880112345678"));
    }

    /**
     * The success notice shows the title extra, or 添加成功 when no title is passed, and its commit
     * button closes it.
     */
    @Test
    public void theAddedNoticeShowsItsTitleAndCloses() {
        AddSuccessActivity activity = Robolectric.buildActivity(AddSuccessActivity.class,
                intent(AddSuccessActivity.class).putExtra("title", "信用卡添加成功")).setup().get();
        assertEquals("信用卡添加成功", text(activity, R.id.tvDesc));
        click(activity, R.id.tvCommit);
        assertTrue(activity.isFinishing());
        AddSuccessActivity plain = Robolectric.buildActivity(AddSuccessActivity.class,
                intent(AddSuccessActivity.class)).setup().get();
        assertEquals("添加成功", text(plain, R.id.tvDesc));
    }
}
