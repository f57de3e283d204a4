/*
 * Covers the card appraisal form and the history of past appraisals. The form checks its fields in
 * turn, asks for an SMS code in an AuthCodeInputDialog, and after the code opens the result page
 * in WebViewJavaActivity, whose url must lie under the server's files path. The history test waits
 * for one stored result and opens its page. Both tests poll, because the dialog, the list and the
 * next screen each appear only after a server call.
 */
package com.valvitor.ccmall.module.xysh;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.clickListItem;
import static com.valvitor.ccmall.TestSupport.rows;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.module.xysh.activity.CardDoctorActivity;
import com.valvitor.ccmall.module.xysh.activity.CardDoctorHistoryActivity;
import com.valvitor.ccmall.shared.component.dialog.AuthCodeInputDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The credit-card appraisal and its history.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDoctorTest {
    /**
     * Server rule; its baseUrl and its xyshAppraisals table are what the tests check against.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Types text into an EditText of the appraisal screen by id.
     */
    private static void type(CardDoctorActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void appraisesACreditCardAfterTheSmsCode() {
        CardDoctorActivity activity = Robolectric.buildActivity(CardDoctorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardDoctorActivity.class)).setup().get();
        // With an empty form the card number is checked first.
        click(activity, R.id.tvAdd);
        waitForToast("请输入信用卡号！");

        // Every field is now filled, but this card number is refused with its own message; only
        // the number typed next gets as far as the code dialog.
        type(activity, R.id.etCreditCard, "6222020200112233445");
        type(activity, R.id.etPhone, "13800000000");
        type(activity, R.id.etIdCard, "330106199001011234");
        type(activity, R.id.etName, "张三");
        click(activity, R.id.tvAdd);
        waitForToast("请输入信用卡！");

        type(activity, R.id.etCreditCard, "6225880112345678");
        click(activity, R.id.tvAdd);
        // The code dialog shows after a server round trip, so both its type and its showing state
        // are awaited before it is read.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AuthCodeInputDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.codeEt)).setText(TestSupport.SMS_CODE);
        click(codeDialog.findViewById(R.id.confirmBtn));

        // Confirming the code starts the web page screen; its url extra points to an appraisal
        // page whose id begins with AP.
        Intent page = waitForStarted(activity, WebViewJavaActivity.class);
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith(mServer.baseUrl() + "files/page-appraisal-AP"));
        assertEquals(2, rows(mServer, "xyshAppraisals", "bankCard", "6225880112345678").size());
    }

    @Test
    public void theHistoryOpensAnEarlierResult() {
        CardDoctorHistoryActivity activity = Robolectric.buildActivity(CardDoctorHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardDoctorHistoryActivity.class)).setup().get();
        // The adapter fills after a server call, so its count is polled until the one earlier
        // result is there.
        waitUntil(() -> activity.mRecyclerView.getAdapter().getItemCount() == 1);
        clickListItem(activity.getWindow().getDecorView(), R.id.recyclerView, 0);
        Intent page = waitForStarted(activity, WebViewJavaActivity.class);
        // Tapping the row opens that result's page, whose url carries the stored id AP100.
        assertEquals(mServer.baseUrl() + "files/page-appraisal-AP100", page.getStringExtra("url"));
    }
}
