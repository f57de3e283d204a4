/*
 * Covers the supplier application screens in order: agreement, first step, second step, status and
 * success. Each screen is built directly, either without an intent or from the intent the previous
 * screen started, under the member's rule. A ShopApplyEntity carries the form from step one to
 * step two as the shopApplyEntity extra. A submitted application lands in the store's
 * liveStoreApplies with an mchInId that the status screen uses. clickText and find locate a view
 * by its exact text inside the newest showing dialog, for dialog buttons the test does not reach
 * by id.
 */
package com.valvitor.ccmall.module.live.activity;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.live.entity.ShopApplyEntity;
import com.valvitor.ccmall.module.pay.PayMsg;
import com.valvitor.ccmall.module.pay.PayOrderActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The supplier application: the agreement, the two steps, the status and the deposit.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderApplyTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    @Test
    public void agreementThenFirstStep() {
        // The agreement screen needs no extras; its text loads from the server, hence the wait.
        ProviderApplyProtocolActivity protocol = Robolectric.buildActivity(ProviderApplyProtocolActivity.class).setup().get();
        TextView text = protocol.findViewById(R.id.tvProtocol);
        waitUntil(() -> text.getText().toString().contains("供应商入驻协议"));
        View next = protocol.findViewById(R.id.tvNext);
        // Next stays disabled until the agree icon is tapped, and one tap enables it.
        assertFalse(next.isEnabled());
        click(protocol.findViewById(R.id.ivAgree));
        assertTrue(next.isEnabled());
        click(next);
        waitForStarted(protocol, ProviderApplyFirstActivity.class);

        // A new applicant has no store: the name stays empty.
        ProviderApplyFirstActivity first = Robolectric.buildActivity(ProviderApplyFirstActivity.class).setup().get();
        // settle runs the screen's pending work first, so the empty-name toast comes from the
        // loaded form, not from a form still loading.
        TestSupport.settle();
        click(first.findViewById(R.id.tvNext));
        waitForToast("店铺名称不能为空");

        // A member with a store finds its name filled in.
        TestSupport.login(TestSupport.OWNER_PHONE, TestSupport.PASSWORD);
        ProviderApplyFirstActivity owner = Robolectric.buildActivity(ProviderApplyFirstActivity.class).setup().get();
        EditText name = owner.findViewById(R.id.etShopName);
        waitUntil(() -> "优选小店".equals(name.getText().toString()));
        // Its own store's name is no clash: step one passes.
        click(owner.findViewById(R.id.regionLayout));
        // The region dialog shows its path in pathTv. Each pass waits until the path matches the
        // level and the list is non-empty, then picks the first item, so the three taps choose
        // province, city and district in turn.
        Dialog region = TestSupport.waitForDialogWith(R.id.pathTv);
        for (String level : new String[]{"请选择省份", "浙江省", "浙江省 杭州市"}) {
            waitUntil(() -> level.equals(TestSupport.text(region.getWindow().getDecorView(), R.id.pathTv))
                    && ((RecyclerView) region.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
            TestSupport.clickListItem(region.getWindow().getDecorView(), R.id.recyclerView, 0);
        }
        ((EditText) owner.findViewById(R.id.etDetailedAddress)).setText("文三路1号");
        ((EditText) owner.findViewById(R.id.etPhone)).setText("13800000001");
        ((EditText) owner.findViewById(R.id.etEmail)).setText("shop@example.com");
        // With all fields filled and the name being the member's own store's, next starts the
        // second step with the entity.
        click(owner.findViewById(R.id.tvNext));
        Intent second = waitForStarted(owner, ProviderApplySecondActivity.class);
        assertEquals("优选小店", ((ShopApplyEntity) second.getSerializableExtra("shopApplyEntity")).getShopName());
    }

    @Test
    public void submitThenEditTheRejectedApplication() {
        // The entity is filled as step one would pass it, so the second step can be tested alone.
        ShopApplyEntity entity = new ShopApplyEntity();
        entity.setShopName("山野茶铺");
        entity.setProvinceName("浙江省");
        entity.setCityName("杭州市");
        entity.setDistrictName("西湖区");
        entity.setAddr("龙井路1号");
        entity.setPhone("13812345678");
        entity.setMail("tea@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProviderApplySecondActivity.class)
                .putExtra("shopApplyEntity", entity);
        ProviderApplySecondActivity second = Robolectric.buildActivity(ProviderApplySecondActivity.class, intent).setup().get();
        // Submitting with no category picked gives a toast and stays on the screen.
        click(second.findViewById(R.id.tvSubmitAudit));
        waitForToast("请选择主营类目");
        click(second.findViewById(R.id.llProductCategory));
        // The category dialog's finish button is tapped by its text. It accepts the first
        // category, which the server stores with categoryId "1".
        clickText("完成");
        assertEquals("食品饮料", ((TextView) second.findViewById(R.id.tvProductCategory)).getText().toString());
        click(second.findViewById(R.id.tvSubmitAudit));
        waitForStarted(second, ProviderApplyStatusActivity.class);
        // The application is found by memberId, and its storeName and categoryId come from the
        // entity and the category picked.
        JsonObject apply = TestSupport.row(mServer, "liveStoreApplies", "memberId", TestSupport.MEMBER_ID);
        assertEquals("山野茶铺", apply.get("storeName").getAsString());
        assertEquals("1", apply.get("categoryId").getAsString());

        // The platform turns it down; the status screen sends the member back to step one.
        apply.addProperty("applyForType", 2);
        apply.addProperty("reason", "资料不全");
        String mchInId = apply.get("mchInId").getAsString();
        Intent status = new Intent(RuntimeEnvironment.getApplication(), ProviderApplyStatusActivity.class)
                .putExtra("mchInId", mchInId).putExtra("reason", "资料不全");
        ProviderApplyStatusActivity statusScreen = Robolectric.buildActivity(ProviderApplyStatusActivity.class, status).setup().get();
        // The status screen prefixes the reason with its label text.
        assertEquals("失败原因：资料不全", ((TextView) statusScreen.findViewById(R.id.tvContent)).getText().toString());
        click(statusScreen.findViewById(R.id.tvBack));
        // The back button starts the first step with an intent that lets it reload the rejected
        // application's fields.
        Intent edit = waitForStarted(statusScreen, ProviderApplyFirstActivity.class);

        ProviderApplyFirstActivity first = Robolectric.buildActivity(ProviderApplyFirstActivity.class, edit).setup().get();
        EditText name = first.findViewById(R.id.etShopName);
        waitUntil(() -> "山野茶铺".equals(name.getText().toString()));
        // The region shows province, city and district joined with no spaces, unlike the region
        // picker's path.
        assertEquals("浙江省杭州市西湖区", ((TextView) first.findViewById(R.id.regionTv)).getText().toString());
        click(first.findViewById(R.id.tvNext));
        Intent next = waitForStarted(first, ProviderApplySecondActivity.class);
        assertEquals("龙井路1号", ((ShopApplyEntity) next.getSerializableExtra("shopApplyEntity")).getAddr());
    }

    @Test
    public void depositOpensThePayment() {
        JsonObject apply = new JsonObject();
        apply.addProperty("mchInId", "apply-1");
        apply.addProperty("memberId", TestSupport.MEMBER_ID);
        apply.addProperty("storeName", "山野茶铺");
        apply.addProperty("applyForType", 3);
        // An application with applyForType 3 is seeded, so the success screen loads it and asks
        // for the deposit.
        mServer.store().coll("liveStoreApplies").add(apply);
        ProviderApplySuccessActivity success = Robolectric.buildActivity(ProviderApplySuccessActivity.class).setup().get();
        TextView content = success.findViewById(R.id.tvContent);
        waitUntil(() -> content.getText().toString().contains("缴纳保证金"));
        click(success.findViewById(R.id.tvPay));
        Intent pay = waitForStarted(success, PayOrderActivity.class);
        // The deposit is paid as goodsType 2, and an order code must be passed.
        assertEquals(2, pay.getIntExtra("goodsType", 0));
        assertTrue(pay.getStringExtra("orderCode").length() > 0);
        // The payment screen reports the deposit paid: this screen closes.
        EventBus.getDefault().post(new PayMsg(7, ""));
        // Posting PayMsg is enough for the success screen to finish, with no further wait.
        assertTrue(success.isFinishing());
    }

    /** Waits for a showing dialog with the text, and taps that view. */
    static void clickText(String text) {
        // A one-element array lets the lambda pass the found view out of the wait.
        View[] found = new View[1];
        waitUntil(() -> {
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Dialogs are scanned from the most recently shown back, skipping any no longer
            // showing, and the scan stops at the first match.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing()) {
                    found[0] = find(shown.get(i).getWindow().getDecorView(), text);
                }
            }
            return found[0] != null;
        });
        // The tap comes after the wait, once a view has been found.
        TestSupport.click(found[0]);
    }

    /**
     * Searches depth-first for the first TextView whose whole text equals the text, including
     * subclasses such as Button, and returns null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
