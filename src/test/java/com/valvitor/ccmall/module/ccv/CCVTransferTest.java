/*
 * Drives the CCV receive screen, the send form and the confirm step under Robolectric, with a
 * server rule that holds per-member JSON data which the screens read and change. The receive test
 * checks the address text, the QR bitmap and the copy action. The form test checks address and
 * amount validation before the form hands the address and amount on by intent. The confirm test is
 * fed that same intent shape, requests an SMS code and enters a pay password. It then reads the
 * server data back to check the balance, the transfer log, the network-wide detail list and the
 * fee.
 */
package com.valvitor.ccmall.module.ccv;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/**
 * Receiving CCV (address and QR code) and sending it: the form, then the SMS code and pay
 * password, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CCVTransferTest {
    /**
     * Receiving address for the outgoing transfer here; the confirm test later finds it as the
     * target of the newest log row and of the third network detail row.
     */
    private static final String OTHER = "CCV0b1c2d3e10003";
    /**
     * Given the member phone; these tests never log in themselves, and the server data they
     * inspect is member 10001's.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    @Test
    public void receiveShowsAddressAndQrCode() {
        // Decoding as a device does: what is no image (an XML shape) gives no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCVTransferInActivity.class)
                .putExtra("address", "CCV7f3a9c1e10001");
        // setup() runs the activity through create, start and resume, so the address extra is
        // already bound when the view is read.
        CCVTransferInActivity activity = Robolectric.buildActivity(CCVTransferInActivity.class, intent).setup().get();
        assertEquals("CCV7f3a9c1e10001", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        ImageView qr = activity.findViewById(R.id.iv_qr_code);
        // The QR image appears asynchronously, so the test waits for a drawable before casting it.
        waitUntil(() -> qr.getDrawable() != null);
        // The logo is drawn in the middle of the code.
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Robolectric bitmaps keep no pixels; the shadow's description lists what was drawn onto
        // them, so the logo resource name in it shows the logo was painted over the code.
        assertTrue(shadowOf(code).getDescription().contains("drawable/logo"));

        // Copy puts the address on the system clipboard as the first clip item and raises a
        // confirming toast.
        click(activity.findViewById(R.id.tv_copy_addr));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CCV7f3a9c1e10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("地址已复制!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transferOutFormChecksAddressAndLimit() {
        CCVTransferOutActivity activity = Robolectric.buildActivity(CCVTransferOutActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_Balance);
        // The balance label fills in only after the account request answers; 1200.5 is the
        // member's starting balance.
        waitUntil(() -> "CCV当前余额 1200.5".equals(balance.getText().toString()));
        EditText address = activity.findViewById(R.id.et_receiver_address);
        EditText amount = activity.findViewById(R.id.et_transfer_coin);
        TextView commit = activity.findViewById(R.id.tv_commit);
        // The hint shows the per-transfer cap of 500, which the 600 below exceeds.
        assertEquals("最多可转出 500", amount.getHint().toString());

        address.setText("abc");
        // Validation runs on each text change, so a bad address shows its error without a press on
        // commit.
        assertEquals("地址格式错误", ((TextView) activity.findViewById(R.id.tv_hint)).getText().toString());
        address.setText(OTHER);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_hint).getVisibility());
        // 600 is above the cap of 500 though below the balance of 1200.5, so the limit message
        // shows and commit is turned off.
        amount.setText("600");
        assertEquals("转账额度不足，请重新输入", ((TextView) activity.findViewById(R.id.tv_hint_balance)).getText().toString());
        assertFalse(commit.isEnabled());

        // Typing over a whole amount of eight decimals replaces it.
        amount.setText("0.12345678");
        amount.getText().replace(0, amount.length(), "5");
        assertEquals("5", amount.getText().toString());

        // 10 is within both the cap and the balance, which turns commit back on.
        amount.setText("10");
        assertTrue(commit.isEnabled());
        click(commit);
        // peek leaves the intent queued for the get on the next line, which removes it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmCCVActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OTHER, next.getStringExtra("toAddress"));
        // The amount travels as a double extra; the zero default would fail this check if the
        // extra were absent.
        assertEquals(10.0, next.getDoubleExtra("transferCoin", 0), 0);
    }

    @Test
    public void confirmTransferWithCodeAndPayPassword() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmCCVActivity.class)
                .putExtra("toAddress", OTHER).putExtra("transferCoin", 10.0);
        ConfirmCCVActivity activity = Robolectric.buildActivity(ConfirmCCVActivity.class, intent).setup().get();
        // The double 10.0 is shown without a decimal part.
        assertEquals("10", ((EditText) activity.findViewById(R.id.et_transfer_coin)).getText().toString());
        // The member phone is shown with its middle digits masked.
        assertEquals("138****0000", ((TextView) activity.findViewById(R.id.tvPhone)).getText().toString());

        // Without the pay password nothing is sent.
        click(activity.findViewById(R.id.tv_commit));
        // The pay password is checked first, before any request is made.
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());

        TextView getCode = activity.findViewById(R.id.tv_get_authcode);
        click(getCode);
        // A disabled code button shows the code request went out and its countdown began.
        waitUntil(() -> !getCode.isEnabled());
        ((EditText) activity.findViewById(R.id.et_authcode)).setText("888888");
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        click(activity.findViewById(R.id.tv_commit));
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommitCCVSuccessActivity.class.getName(), done.getComponent().getClassName());
        // The confirm screen closes itself once it opens the success screen.
        assertTrue(activity.isFinishing());
        // The starting balance of 1200.5 minus the 10 sent leaves 1190.5 in the server data.
        assertEquals("1190.5", TestSupport.userPath(mServer, "10001", "ccv/getCcvAccountInfo").get("bi").getAsString());
        JsonArray log = TestSupport.userPath(mServer, "10001", "ccv/getTransCcvLog").getAsJsonArray("items");
        assertEquals(OTHER, log.get(log.size() - 1).getAsJsonObject().get("target").getAsString());
        // The transfer shows in the whole network's detail of the wallet, with the fee the form
        // showed (0.5 CCM), which is charged.
        CCVMainActivity wallet = Robolectric.buildActivity(CCVMainActivity.class).setup().get();
        // Menu index 1 switches the wallet list to the network-wide records.
        wallet.onMenuClick(1, "全网明细");
        waitUntil(() -> {
            java.util.List<com.valvitor.ccmall.module.blockchain.beans.TransactionItem> rows =
                    ((com.valvitor.ccmall.module.user.adapter.CCVBlanceDetailAdapter) wallet.mRvList.getAdapter()).getData();
            // Two existing rows plus this transfer make three, with the new one last at index 2.
            return rows.size() == 3 && OTHER.equals(rows.get(2).target) && "0.5".equals(rows.get(2).fee);
        });
        // The fee is taken from the member's pointScore, not from the CCV balance, which dropped
        // by only the 10 sent.
        assertEquals("859.5", TestSupport.userPath(mServer, "10001", "account/getGftInfo").get("pointScore").getAsString());

        // The success screen is built from the exact intent the confirm screen started.
        CommitCCVSuccessActivity result = Robolectric.buildActivity(CommitCCVSuccessActivity.class, done).setup().get();
        assertEquals(OTHER, ((TextView) result.findViewById(R.id.tv_receiver_addr)).getText().toString());
        // The success screen opens nothing further on its own.
        assertNull(shadowOf(result).getNextStartedActivity());
    }
}
