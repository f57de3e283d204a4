/*
 * Tests uploading the WeChat card picture and the two-step real-name authentication with ID photos
 * and a bank card. pickPhoto answers each photo pick by feeding a Matisse-shaped result back
 * through the shadow activity, so no real picker runs. The bank and area choices are likewise made
 * in shadowed screens and dialogs, and their results are passed back by hand. The assertions read
 * the xyshUsers, xyshRealName and xyshCards tables for the member each test logs in as.
 */
package com.valvitor.ccmall.module.xysh;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.imageFile;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.activity.MyWxMingxinActivity;
import com.valvitor.ccmall.module.xysh.activity.RealNameAuthActivity;
import com.valvitor.ccmall.module.xysh.activity.SelectBankActivity;
import com.valvitor.ccmall.module.xysh.activity.realname_auth.RealNameBankCardActivity;
import com.zhihu.matisse.Matisse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * The WeChat card and the real-name authentication with ID photos.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    /**
     * Built without a phone, unlike the other suites here; each test logs in with
     * TestSupport.login itself, each as a different member.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    /**
     * Answers the activity's pending photo pick with the file.
     */
    private static void pickPhoto(Activity activity, File file) {
        // Takes the next activity-for-result the screen has started, which is the picker launched
        // by the click just before, so call this straight after that click.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Both the path list and the Uri list are filled, under Matisse's two result keys, each
        // with the single file.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(file));
        Intent data = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths)
                .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
        // Delivering the result against the original request intent lets the shadow match it to
        // the request the activity made.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, data);
    }

    /**
     * Reads a field by reflection; getDeclaredField searches only the owner's own class, not its
     * superclasses, and any reflection failure is rethrown as IllegalStateException.
     */
    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The WeChat card screen refuses to save without a QR picture, then uploads the picked image
     * and stores its URL with the visibility switch.
     */
    @Test
    public void savesTheWechatCardPicture() {
        TestSupport.login(TestSupport.MEMBER_PHONE, TestSupport.PASSWORD);
        MyWxMingxinActivity activity = Robolectric.buildActivity(MyWxMingxinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWxMingxinActivity.class)).setup().get();
        click(activity, R.id.tv_confirm);
        // No QR picture has been picked yet, so confirming only shows a toast.
        waitForToast("请先选择微信个人二维码!");

        click(activity, R.id.iv_qrcode);
        pickPhoto(activity, imageFile("wx.png"));
        ((SwitchCompat) activity.findViewById(R.id.sw_visible)).setChecked(true);
        // The visibility switch is on, which the stored profile records as isShow 1.
        click(activity, R.id.tv_confirm);
        // Upload and save run asynchronously and the screen finishes afterwards, so finishing is
        // polled.
        waitUntil(activity::isFinishing);
        JsonObject profile = row(mServer, "xyshUsers", "memberId", "10001");
        assertTrue(profile.get("wxCardUrl").getAsString().contains("/files/"));
        assertEquals(1, profile.get("isShow").getAsInt());
    }

    @Test
    public void verifiesTheRealNameWithIdPhotosThenTheBankCard() {
        // Logs in as the second account, whose rows are read below under memberId 10003.
        TestSupport.login(TestSupport.NEW_PHONE, TestSupport.NEW_PASSWORD);
        RealNameAuthActivity activity = Robolectric.buildActivity(RealNameAuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RealNameAuthActivity.class)).setup().get();
        click(activity, R.id.tv_next);
        // The name is checked first, then the ID photos, one rejection per submit.
        waitForToast("请填写姓名");
        ((EditText) activity.findViewById(R.id.etName)).setText("王小明");
        ((EditText) activity.findViewById(R.id.etIdCard)).setText("33010619900101123X");
        click(activity, R.id.tv_next);
        waitForToast("请上传身份证正面图片");

        // Three photo slots, each clicked and answered in turn with its own image, id0 to id2.
        int[] slots = {R.id.iv_idcard_1, R.id.iv_idcard_2, R.id.iv_idcard_3};
        for (int i = 0; i < slots.length; i++) {
            click(activity, slots[i]);
            pickPhoto(activity, imageFile("id" + i + ".png"));
        }
        // Each photo is compressed off the main thread before it counts.
        waitUntil(() -> field(activity, "idCard1FilePath") != null && field(activity, "idCard2FilePath") != null
                && field(activity, "idCard3FilePath") != null);
        // With all three paths set the identity step submits, the name reaches xyshRealName, and
        // the bank-card step starts.
        click(activity, R.id.tv_next);
        Intent bankStep = waitForStarted(activity, RealNameBankCardActivity.class);
        assertEquals("王小明", row(mServer, "xyshRealName", "memberId", "10003").get("usrName").getAsString());

        RealNameBankCardActivity bank = Robolectric.buildActivity(RealNameBankCardActivity.class, bankStep).setup().get();
        ((EditText) bank.findViewById(R.id.etCardNumber)).setText("6228480011223344556");
        click(bank, R.id.tv_next);
        // The card number alone is not enough; the opening bank must be chosen.
        waitForToast("请选择开户行");
        click(bank, R.id.tvSelectBank);
        Intent banks = waitForStarted(bank, SelectBankActivity.class);
        // The bank is picked from the server's list.
        SelectBankActivity select = Robolectric.buildActivity(SelectBankActivity.class, banks).setup().get();
        // The picker's list fills after a request, so the test waits for at least one row before
        // taking the first.
        waitUntil(() -> TestSupport.rowCount(select.mRecyclerView) > 0);
        TestSupport.clickListItem(select.getWindow().getDecorView(), R.id.recyclerView, 0);
        assertTrue(select.isFinishing());
        // The picker's result intent is handed back to the bank step explicitly, answering the
        // request it started.
        shadowOf(bank).receiveResult(banks, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        ((EditText) bank.findViewById(R.id.etPhone)).setText("13900000002");
        // Province, city and district, each from the server's list.
        click(bank, R.id.tvArea);
        // Each area level opens a new AlertDialog; previous keeps the last one so the wait ends
        // only when a different dialog appears, and item 0 is then chosen.
        AlertDialog shown = null;
        for (int level = 0; level < 3; level++) {
            AlertDialog previous = shown;
            // previous is copied into its own variable because the lambda cannot capture shown,
            // which is reassigned on every pass.
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != previous);
            shown = ShadowAlertDialog.getLatestAlertDialog();
            ((ShadowAlertDialog) Shadow.extract(shown)).clickOnItem(0);
        }
        // After three picks the area text holds three space-separated names, one per level.
        waitUntil(() -> ((TextView) bank.findViewById(R.id.tvArea)).getText().toString().split(" ").length == 3);
        click(bank, R.id.tv_next);
        waitForToast("实名认证成功！");
        // Success sets rlAuthFlag to 1, starts the next screen with hasRealNameAuth true, and
        // leaves the card stored as a debit row.
        assertEquals("1", row(mServer, "xyshUsers", "memberId", "10003").get("rlAuthFlag").getAsString());
        Intent center = shadowOf(bank).getNextStartedActivity();
        assertTrue(center.getBooleanExtra("hasRealNameAuth", false));
        assertEquals("debit", row(mServer, "xyshCards", "cardNo", "6228480011223344556").get("cardType").getAsString());
    }
}
