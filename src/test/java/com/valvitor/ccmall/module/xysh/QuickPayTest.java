/*
 * Tests a quick payment from start to end. QuickPaymentsActivity loads default pay and receipt
 * cards, lets the pay card be changed, checks the amount, and opens a bottom sheet whose inner
 * PayChannelFragment lists the channels. Choosing a channel starts SelectCardActivity, which shows
 * the fee, sends an SMS code, charges the card and opens the order detail. Each next screen is
 * built from the intent the previous one started, and card-picker results are fed back through the
 * shadow's receiveResult. The second test starts SelectCardActivity directly for the SqPay
 * channel.
 */
package com.valvitor.ccmall.module.xysh;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.clickListItem;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.activity.BankAdminActivity;
import com.valvitor.ccmall.module.xysh.activity.QuickPaymentsActivity;
import com.valvitor.ccmall.module.xysh.activity.quick_pay.QuickPayOrderDetailActivity;
import com.valvitor.ccmall.module.xysh.activity.quick_pay.SelectCardActivity;
import com.valvitor.ccmall.module.xysh.bean.ChannelItem;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.bean.ReceiptOrder;
import com.valvitor.ccmall.module.xysh.fragment.PayChannelBottomSheetDialogFragment;
import com.valvitor.ccmall.module.xysh.fragment.PayChannelFragment;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A quick payment: cards, amount and channel, charging the pay card by SMS and
 * the order detail.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPayTest {
    /**
     * Server rule; its xyshOrders and xyshChannels tables are read by the tests.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Reads a view's current text as a String; the view must be a TextView or a subclass.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first fragment of the type the manager holds, or null; nested fragments are not
     * searched, so the sheet's own child manager must be passed to find its inner fragment.
     */
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Pays 1000 from a chosen credit card into the debit card, going through amount checks,
     * channel choice, a card swap after the code was sent, a wrong code and then the right one.
     */
    @Test
    public void paysFromTheCreditCardIntoTheDebitCard() {
        QuickPaymentsActivity activity = Robolectric.buildActivity(QuickPaymentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickPaymentsActivity.class)).setup().get();
        // Both default cards load from the server and are shown as bank name plus last four
        // digits, so 6225880112345678 becomes 招商银行(5678).
        waitUntil(() -> "招商银行(5678)".equals(text(activity, R.id.tvPayCard))
                && "中国工商银行(3445)".equals(text(activity, R.id.tvReceiptCard)));
        // The pay card is picked among the member's credit cards.
        click(activity, R.id.llPayCardContainer);
        Intent pick = waitForStarted(activity, BankAdminActivity.class);
        BankAdminActivity cards = Robolectric.buildActivity(BankAdminActivity.class, pick).setup().get();
        // The list view is checked for null before its adapter, and the wait ends once three cards
        // are listed.
        waitUntil(() -> {
            RecyclerView list = cards.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter().getItemCount() == 3;
        });
        // Position 1 is the 中国建设银行 card ending 3344; the picker finishes with it, and its result
        // is passed back by hand.
        clickListItem(cards.getWindow().getDecorView(), R.id.recyclerView, 1);
        assertTrue(cards.isFinishing());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        assertEquals("中国建设银行(3344)", text(activity, R.id.tvPayCard));

        click(activity, R.id.tv_next);
        // An empty amount is refused first, then 150 as below the 200 minimum.
        waitForToast("交易金额不能为空!");
        ((EditText) activity.findViewById(R.id.etTransferAmt)).setText("150");
        click(activity, R.id.tv_next);
        waitForToast("输入交易金额不能低于200元");

        ((EditText) activity.findViewById(R.id.etTransferAmt)).setText("1000");
        click(activity, R.id.tv_next);
        // A valid amount opens the channel sheet; the sheet and then its inner PayChannelFragment
        // are added later, so each is polled on its own.
        waitUntil(() -> fragment(activity.getSupportFragmentManager(), PayChannelBottomSheetDialogFragment.class) != null);
        PayChannelBottomSheetDialogFragment sheet = fragment(activity.getSupportFragmentManager(), PayChannelBottomSheetDialogFragment.class);
        waitUntil(() -> fragment(sheet.getChildFragmentManager(), PayChannelFragment.class) != null);
        PayChannelFragment channels = fragment(sheet.getChildFragmentManager(), PayChannelFragment.class);
        RecyclerView list = channels.getView().findViewById(R.id.recyclerView);
        // Three channels are listed once loaded; position 0 starts SelectCardActivity with the
        // amount as a float extra.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        clickListItem(channels.getView(), R.id.recyclerView, 0);
        Intent charge = waitForStarted(activity, SelectCardActivity.class);
        assertEquals(1000f, charge.getFloatExtra("transferAmt", 0), 0.001f);

        SelectCardActivity select = Robolectric.buildActivity(SelectCardActivity.class, charge).setup().get();
        // For 1000 the fee shown is 7.00, and the amount received is 1000 − 7.00 = 993.00.
        assertEquals("7.00元", text(select, R.id.tvServiceCharge));
        assertEquals("993.00元", text(select, R.id.tvActualAmount));
        click(select, R.id.tv_next);
        // Without a code sent, next only shows a toast.
        waitForToast("请发送验证码!");

        // The receipt card can be changed through the card picker.
        click(select, R.id.llReceiptCardContainer);
        // The picker's answer is built here as a bean under EXTRA_SELECTED_CARD, and the receipt
        // label follows it.
        Intent picker = waitForStarted(select, BankAdminActivity.class);
        QueryUserBankCardResult.BankInfListBean other = new QueryUserBankCardResult.BankInfListBean();
        other.cardNo = "6222020200112233445";
        other.bankName = "中国工商银行";
        shadowOf(select).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(BankAdminActivity.EXTRA_SELECTED_CARD, other));
        assertEquals("中国工商银行(3445)", text(select, R.id.tvReceiptCard));

        // The first code is sent for the pay card as it stands.
        click(select, R.id.tvSendAuthCode);
        waitForToast("验证码发送成功！");
        // A pay card picked after the code was sent needs a code of its own, and shows its phone.
        QueryUserBankCardResult.BankInfListBean payCard =
                (QueryUserBankCardResult.BankInfListBean) charge.getSerializableExtra("payCard");
        // The pay card bean from the charge intent gets a new reserved phone, so the card returned
        // below carries that phone.
        payCard.resTel = "13900000000";
        click(select, R.id.llPayCardContainer);
        shadowOf(select).receiveResult(waitForStarted(select, BankAdminActivity.class), Activity.RESULT_OK,
                new Intent().putExtra(BankAdminActivity.EXTRA_SELECTED_CARD, payCard));
        // The test posts the authChannelSuccess event itself on the default EventBus, with no
        // server step, before checking the phone label.
        EventBus.getDefault().post(new EventMessage(Event.authChannelSuccess));
        assertEquals("13900000000", text(select, R.id.tvPhone));
        ((EditText) select.findViewById(R.id.etAuthCode)).setText(TestSupport.SMS_CODE);
        click(select, R.id.tv_next);
        // The earlier code does not count for the swapped card, and the toast is read at once
        // because it is shown without waiting.
        assertEquals("请发送验证码!", ShadowToast.getTextOfLatestToast());
        // A new code can be asked for once the first one's minute has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Sending again after idling the main looper asks for a fresh code; the toast is polled
        // because the send is asynchronous.
        click(select, R.id.tvSendAuthCode);
        waitUntil(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) select.findViewById(R.id.etAuthCode)).setText("123456");
        click(select, R.id.tv_next);
        // A wrong code fails the charge; the right code then succeeds and opens the order detail.
        waitForToast("扣款失败！");
        ((EditText) select.findViewById(R.id.etAuthCode)).setText(TestSupport.SMS_CODE);
        click(select, R.id.tv_next);
        Intent detail = waitForStarted(select, QuickPayOrderDetailActivity.class);
        ReceiptOrder order = (ReceiptOrder) detail.getSerializableExtra("order");
        // The order row found by the detail's orderId holds txnSts 2 after the successful charge.
        assertEquals("2", row(mServer, "xyshOrders", "orderId", order.orderId).get("txnSts").getAsString());

        QuickPayOrderDetailActivity shown = Robolectric.buildActivity(QuickPayOrderDetailActivity.class, detail).setup().get();
        // The detail shows both amounts with ¥ and two decimals, 1000.00 and 993.00, together with
        // the channel's name and the success state.
        assertEquals("¥1000.00", text(shown, R.id.tvTansferAmt));
        assertEquals("¥993.00", text(shown, R.id.tvReceiptAmt));
        assertEquals("快捷收款A", text(shown, R.id.tvChannel));
        assertEquals("交易成功", text(shown, R.id.tvState));
    }

    /**
     * Starts SelectCardActivity directly for the SqPay channel: a wrong code fails and leaves no
     * SqPay order row, and the right code opens the order detail.
     */
    @Test
    public void sqPayShowsAWrongCodeAsRefused() {
        // Gson maps the server's channel row onto ChannelItem by field name.
        ChannelItem sqPay = new com.google.gson.Gson().fromJson(row(mServer, "xyshChannels", "channelShortName", "SqPay"), ChannelItem.class);
        QueryUserBankCardResult.BankInfListBean pay = card("6225880112345678", "招商银行");
        QueryUserBankCardResult.BankInfListBean into = card("6222020200112233445", "中国工商银行");
        // The extras SelectCardActivity.start gives.
        Intent charge = new Intent(RuntimeEnvironment.getApplication(), SelectCardActivity.class).putExtra("channel", sqPay)
                .putExtra("transferAmt", 1000f).putExtra("payCard", pay).putExtra("receiptCard", into);
        SelectCardActivity select = Robolectric.buildActivity(SelectCardActivity.class, charge).setup().get();
        click(select, R.id.tvSendAuthCode);
        waitForToast("验证码发送成功！");
        ((EditText) select.findViewById(R.id.etAuthCode)).setText("123456");
        click(select, R.id.tv_next);
        waitForToast("扣款失败！");
        // After the refused code no order row exists for this channel.
        assertTrue(TestSupport.rows(mServer, "xyshOrders", "channelShortName", "SqPay").isEmpty());
        ((EditText) select.findViewById(R.id.etAuthCode)).setText(TestSupport.SMS_CODE);
        click(select, R.id.tv_next);
        waitForStarted(select, QuickPayOrderDetailActivity.class);
    }

    /**
     * Builds a card bean with the given number and bank and a fixed reserved phone.
     */
    private static QueryUserBankCardResult.BankInfListBean card(String cardNo, String bankName) {
        QueryUserBankCardResult.BankInfListBean card = new QueryUserBankCardResult.BankInfListBean();
        card.cardNo = cardNo;
        card.bankName = bankName;
        card.resTel = "13800000000";
        return card;
    }
}
