/*
 * Drives BusinessLicenseBankAccActivity step by step. It is checked for an empty card number, then
 * the bank is chosen through BankListActivity started for a result, then an SMS code is read back
 * from the server's captchas, and the form is submitted. The submission is checked both by the
 * screen it opens and by the licence row it writes to the store. The second test opens
 * BusinessLicenseResultActivity once for each state: the passed and failed states load a licence
 * row added to the store, and the failed state can reopen BusinessLicenseActivity with the stored
 * photo.
 */
package com.valvitor.ccmall.module.auth;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.nextStarted;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.rowCount;
import static com.valvitor.ccmall.TestSupport.rows;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 11-12: the business account bank card sent for review and the review status.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessLicenseTest {
    /**
     * The photo URL from the previous step. It must arrive unchanged in the stored licence and in
     * the modify intent.
     */
    private static final String PHOTO = "http://127.0.0.1:8787/files/license-10001";
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    @Test
    public void sendsTheBankCardForReview() {
        // The extras carry the photo, the holder name and the id card from the first step. The
        // holder field is filled from "name".
        Intent intent = new Intent().putExtra("businessLicenseImgUrl", PHOTO).putExtra("name", "张三")
                .putExtra("idCard", "330100199001010011");
        BusinessLicenseBankAccActivity activity = Robolectric.buildActivity(BusinessLicenseBankAccActivity.class, intent).setup().get();
        assertEquals("张三", text(activity, R.id.etCardholder));
        // The first check stops on the empty card number before any request is sent.
        click(activity.findViewById(R.id.tvSubmit));
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etCardNumber)).setText("6222000011112222");
        click(activity.findViewById(R.id.layoutSelectBank));
        // The bank picker is started for a result, and its intent is kept to build the picker and
        // to send the result back.
        ShadowActivity.IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BankListActivity.class.getName(), select.intent.getComponent().getClassName());
        // The same start also sits in the plain started-activity queue. Taking it out here lets
        // nextStarted later return the result screen, not the bank picker.
        shadowOf(activity).getNextStartedActivity();

        // Built from the captured intent, so the picker sees the same extras the form sent.
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, select.intent).setup().get();
        RecyclerView list = banks.findViewById(R.id.rvBankList);
        // Three banks are listed once the server answers. Row 1 is the one whose name is checked
        // below.
        waitUntil(() -> rowCount(list) == 3);
        click(row(list, 1));
        assertTrue(banks.isFinishing());
        // The two activities are built apart, so the picker's result intent is handed to the form
        // by hand with RESULT_OK.
        shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        assertEquals("中国建设银行", text(activity, R.id.tvSelectBank));

        ((EditText) activity.findViewById(R.id.etPhone)).setText("13800000000");
        click(activity.findViewById(R.id.tvGetCheckNumber));
        // A captcha row appears once the form has asked the server for a code.
        waitUntil(() -> !rows(mServer, "captchas").isEmpty());
        List<JsonObject> sent = rows(mServer, "captchas");
        ((EditText) activity.findViewById(R.id.etCheckNumber)).setText(sent.get(sent.size() - 1).get("code").getAsString());
        click(activity.findViewById(R.id.tvSubmit));

        Intent result = nextStarted(activity);
        assertEquals(BusinessLicenseResultActivity.class.getName(), result.getComponent().getClassName());
        // A new submission is expected to open the result screen in the waiting state.
        assertEquals(BusinessLicenseResultActivity.STATE_WAITING, result.getIntExtra("state", 0));
        // The store is expected to hold only this submission, so row 0 is it.
        JsonObject licence = rows(mServer, "businessLicenses").get(0);
        assertEquals("中国建设银行", licence.get("bankName").getAsString());
        assertEquals("6222000011112222", licence.get("bankAccount").getAsString());
        assertEquals(PHOTO, licence.get("photoUrl").getAsString());
    }

    /**
     * Opens the result screen with only the state extra. Any other data it shows must come from
     * the server.
     */
    private static BusinessLicenseResultActivity result(int state) {
        return Robolectric.buildActivity(BusinessLicenseResultActivity.class,
                new Intent().putExtra("state", state)).setup().get();
    }

    @Test
    public void showsTheReviewStatus() {
        // The waiting state shows its label without any licence data.
        assertEquals("等待审核", text(result(BusinessLicenseResultActivity.STATE_WAITING), R.id.tvState));

        // A licence row for member 10001, stored with status 3 and a remark, for the passed and
        // failed screens to load.
        JsonObject licence = new JsonObject();
        licence.addProperty("memberId", "10001");
        licence.addProperty("status", 3);
        licence.addProperty("manageName", "张三");
        licence.addProperty("idCard", "330100199001010011");
        licence.addProperty("bankName", "招商银行");
        licence.addProperty("bankAccount", "6222000011112222");
        licence.addProperty("photoUrl", PHOTO);
        licence.addProperty("remark", "照片不清晰");
        mServer.store().coll("businessLicenses").add(licence);

        BusinessLicenseResultActivity passed = result(BusinessLicenseResultActivity.STATE_SUCCESS);
        // The passed screen fills in the bank name only after loading the row, so that field is
        // awaited.
        waitUntil(() -> "招商银行".equals(text(passed, R.id.tvBankName)));
        assertEquals("张三", text(passed, R.id.tvName));
        assertEquals("6222000011112222", text(passed, R.id.tvBankNum));

        BusinessLicenseResultActivity failed = result(BusinessLicenseResultActivity.STATE_FAIL);
        // The failed screen shows the stored remark after a fixed prefix.
        waitUntil(() -> "失败原因: 照片不清晰".equals(text(failed, R.id.tvDesc)));
        click(failed.findViewById(R.id.tvModify));
        Intent modify = shadowOf(failed).getNextStartedActivity();
        assertEquals(BusinessLicenseActivity.class.getName(), modify.getComponent().getClassName());
        // Modify reopens the licence form with the photo from the stored row.
        assertEquals(PHOTO, modify.getStringExtra("businessLicenseImgUrl"));
    }
}
