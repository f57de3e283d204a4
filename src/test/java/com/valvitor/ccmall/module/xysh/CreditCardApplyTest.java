/*
 * Walks the credit-card application flow: the list filtered by bank, the progress lookup that
 * needs a bank chosen first, the application form, and the bank's web page that the form hands off
 * to. The bank picked in the popup sets what the later steps carry: CMB appears in the progress
 * url, in the form's bankCode extra and in the final page url. The server's xyshApplications table
 * then holds a row keyed by the chosen card's stationChannelId.
 */
package com.valvitor.ccmall.module.xysh;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.clickListItem;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.module.xysh.activity.ApplyCreaditCardActivity;
import com.valvitor.ccmall.module.xysh.activity.CreditCardApplyH5Activity;
import com.valvitor.ccmall.module.xysh.activity.CreditCardApplyListActivity;
import com.valvitor.ccmall.module.xysh.bean.ApplyCreditCardItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The credit-card application list with its filters, and applying for a card.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCardApplyTest {
    /**
     * Server rule; its baseUrl and its xyshApplications table are checked at the end.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    @Test
    public void filtersByBankQueriesProgressAndApplies() {
        CreditCardApplyListActivity activity = Robolectric.buildActivity(CreditCardApplyListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditCardApplyListActivity.class)).setup().get();
        // Unfiltered, the list holds three cards once the server answers.
        waitUntil(() -> activity.mRecyclerView.getAdapter().getItemCount() == 3);
        // The progress action is the header's right-hand text view; with no bank chosen it only
        // shows a toast.
        TextView progress = activity.getHeaderLayout().findViewById(R.id.headerRightTv);
        click(progress);
        waitForToast("请选择银行!");

        // The bank popup: row 0 is every bank, row 1 the first bank.
        click(activity, R.id.layoutBank);
        // The popup is taken from Robolectric's application shadow as the latest popup window
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickListItem(popup.getContentView(), R.id.recyclerView, 1);
        assertEquals("招商银行", ((TextView) activity.findViewById(R.id.tvBank)).getText().toString());
        // Filtering to that bank narrows the list to two cards, again after a server answer.
        waitUntil(() -> activity.mRecyclerView.getAdapter().getItemCount() == 2);

        click(progress);
        // With a bank chosen, progress opens a web page whose url ends in the bank code CMB.
        assertEquals(mServer.baseUrl() + "files/page-apply-progress-CMB",
                waitForStarted(activity, WebViewJavaActivity.class).getStringExtra("url"));

        // Tapping the first card opens the form with the bank code and the card item as extras;
        // the item's stationChannelId later finds the saved application.
        clickListItem(activity.getWindow().getDecorView(), R.id.recyclerView, 0);
        Intent form = waitForStarted(activity, ApplyCreaditCardActivity.class);
        assertEquals("CMB", form.getStringExtra("bankCode"));
        ApplyCreditCardItem card = (ApplyCreditCardItem) form.getSerializableExtra("item");
        ApplyCreaditCardActivity apply = Robolectric.buildActivity(ApplyCreaditCardActivity.class, form).setup().get();
        // The name field arrives already filled; only the ID number has to be typed.
        assertEquals("张三", ((EditText) apply.findViewById(R.id.etName)).getText().toString());
        click(apply, R.id.tvAdd);
        waitForToast("请输入身份证！");
        ((EditText) apply.findViewById(R.id.etIdCard)).setText("330106199001011234");
        click(apply, R.id.tvAdd);
        // A complete form hands off to the bank's own apply page and records the application on
        // the server.
        Intent bankPage = waitForStarted(apply, CreditCardApplyH5Activity.class);
        assertEquals(mServer.baseUrl() + "files/page-apply-CMB", bankPage.getStringExtra("url"));
        assertNotNull(row(mServer, "xyshApplications", "stationChannelId", card.stationChannelId));
    }
}
