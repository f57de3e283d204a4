/*
 * Opens NewProductDetailActivity for a seeded sku through open. open waits for the title and
 * comment count, then uses reflection to wait until the private mProduct field is set. Buttons
 * that open a spec dialog go through tapUntilDialog, which taps again until a showing dialog
 * contains the expected text. Checks read the server's rows after cart, favourite and gift-shelf
 * actions. The QR poster's bitmap is decoded with ZXing and compared with the link printed beside
 * it.
 */
package com.valvitor.ccmall.module.product;

import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitForDialogWith;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.landaria.echatsdk.ui.EChatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.pay.PayActivity;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.shared.bean.EChatUserInfo;
import com.valvitor.ccmall.shared.component.zuji.ZujiDialog;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * The product page: what it shows, the cart and buying, the favourite, customer service, the
 * QR poster, the gift shelf and the footprints.
 */
@RunWith(RobolectricTestRunner.class)
public class NewProductDetailActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    /**
     * The "type" extra is 0 for the normal page or TYPE_ADD_GIFT for the gift shelf.
     */
    private NewProductDetailActivity open(String skuId, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewProductDetailActivity.class)
                .putExtra("skuId", skuId).putExtra("type", type);
        NewProductDetailActivity activity = Robolectric.buildActivity(NewProductDetailActivity.class, intent).setup().get();
        waitUntil(() -> text(activity, R.id.tvTagTitle).length() > 0 && text(activity, R.id.tvCommentCount).length() > 0);
        // The product, its other skus and coupons load after the sku; the buttons act once the
        // product is there.
        waitUntil(() -> loaded(activity, "mProduct"));
        TestSupport.settle();
        return activity;
    }

    /** Taps the button until its dialog shows: a busy machine may answer the tap's loads late. */
    private static Dialog tapUntilDialog(NewProductDetailActivity activity, int button, String text) {
        // This one-slot array carries the found dialog out of the lambda.
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            // The button is tapped on every round, so more than one dialog may have been opened.
            // Only a dialog that is showing and contains the text is returned.
            activity.findViewById(button).performClick();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && TestSupport.findText(dialog.getWindow().getDecorView(), text) != null) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * A missing or renamed field becomes an AssertionError, so the wait fails at once instead of
     * polling until it times out.
     */
    private static boolean loaded(NewProductDetailActivity activity, String field) {
        try {
            java.lang.reflect.Field f = NewProductDetailActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(activity) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theProductGoesIntoTheCartOrStraightToTheCheckout() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        NewProductDetailActivity activity = open("1001", 0);
        assertEquals("有机纯牛奶 250ml×12盒", text(activity, R.id.tvTagTitle));
        assertEquals("商品评价（2）", text(activity, R.id.tvCommentCount));

        Dialog cart = tapUntilDialog(activity, R.id.addToCartBtn, "加入购物车");
        cart.findViewById(R.id.addToCartBtn).performClick();
        waitForToast("加入购物车成功");
        // After the add, the server's cart row for sku 1001 must hold an amount of 3.
        assertEquals(3, row(mServer, "carts", "skuId", "1001").get("amount").getAsInt());

        tapUntilDialog(activity, R.id.buyNowBtn, "立即购买").findViewById(R.id.buyNowBtn).performClick();
        Intent pay = waitForStarted(activity, PayActivity.class);
        assertEquals("buy", pay.getStringExtra("from"));
    }

    @Test
    public void anotherSkuShowsOnlyItsOwnActivityNotes() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        // Both sku rows on the server get a one-item activityBrief list before the page is opened.
        row(mServer, "skus", "skuId", "1001").add("activityBrief", new com.google.gson.Gson().toJsonTree(Collections.singletonList("满99减10")));
        row(mServer, "skus", "skuId", "1002").add("activityBrief", new com.google.gson.Gson().toJsonTree(Collections.singletonList("满199减30")));
        NewProductDetailActivity activity = open("1001", 0);
        ViewGroup notes = activity.findViewById(R.id.activities_ccm);
        assertEquals(1, notes.getChildCount());

        ViewGroup specs = tapUntilDialog(activity, R.id.addToCartBtn, "加入购物车").findViewById(R.id.specLayout);
        // The spec list fills in asynchronously, so the test waits for both specs before tapping
        // "规格:24盒".
        waitUntil(() -> specs.getChildCount() == 2);
        TestSupport.click(TestSupport.findText(specs, "规格:24盒"));
        // After the switch, the notes still hold one entry, and it is the one for sku 1002.
        assertEquals(1, notes.getChildCount());
        assertNotNull(TestSupport.findText(notes, "满199减30"));
    }

    @Test
    public void favouriteServiceAndQrPoster() throws Exception {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        EChatUserInfo echat = new EChatUserInfo();
        // The chat user is put in the session so the service button can open EChatActivity.
        echat.encrypt = "echat-member-10001";
        SessionUtil.getInstance().setEchatUser(echat);
        NewProductDetailActivity activity = open("1001", 0);
        activity.findViewById(R.id.favBtn).performClick();
        waitUntil(() -> activity.findViewById(R.id.favBtn).isSelected());
        assertNotNull(row(mServer, "collects", "skuId", "1001"));

        activity.findViewById(R.id.serviceBtn).performClick();
        waitForStarted(activity, EChatActivity.class);
        activity.findViewById(R.id.qrCodeBtn).performClick();
        Intent qr = waitForStarted(activity, ProductQrcodeShowActivity.class);
        assertNotNull(qr.getSerializableExtra("sku"));
        // The poster's QR code holds the share link it shows.
        ProductQrcodeShowActivity poster = Robolectric.buildActivity(ProductQrcodeShowActivity.class, qr).setup().get();
        Bitmap code = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // The pixels are read row by row with the bitmap width as stride. PURE_BARCODE tells the
        // reader the image holds only the code.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(text(poster, R.id.tvQrLink),
                new QRCodeReader().decode(scanned, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());
    }

    @Test
    public void theShopkeeperPutsTheProductOnTheGiftShelf() {
        TestSupport.login(TestSupport.OWNER_PHONE);
        NewProductDetailActivity activity = open("1002", NewProductDetailActivity.TYPE_ADD_GIFT);
        activity.findViewById(R.id.tvAddGift).performClick();
        Dialog stock = waitForDialogWith("规格:24盒");
        ViewGroup rows = stock.findViewById(R.id.listLayout);
        ((EditText) rows.getChildAt(1).findViewById(R.id.stockEt)).setText("8");
        stock.findViewById(R.id.confirmBtn).performClick();
        waitForToast("添加成功");
        JsonObject listing = null;
        // The loop keeps the last matching row. If no row matched, listing stays null and the next
        // line throws.
        for (com.google.gson.JsonElement e : mServer.store().coll("memberSkus")) {
            if ("1002".equals(e.getAsJsonObject().get("skuId").getAsString())) {
                listing = e.getAsJsonObject();
            }
        }
        assertEquals("8", listing.get("stock").getAsString());
        // After a successful add, the page closes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullingDownShowsTheFootprints() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        NewProductDetailActivity activity = open("1001", 0);
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ZujiDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高山乌龙茶 礼盒装 250g"));
    }
}
