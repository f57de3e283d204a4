/*
 * Takes a new product through the live-shop editor, opened from the supplier's shop so it starts
 * from the intent the shop builds. The editor refuses an upload without a main image. Images come
 * from answering its picker, the category from an EventBus event the editor subscribes to, the
 * specs from a dialog, and the freight template from the template picker's result. The saved
 * product row is then read back, including one SKU per colour and prices in cents.
 */
package com.valvitor.ccmall.module.live.activity;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.shared.bean.Category;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The live-shop product editor, opened from the supplier's shop: images, category, specs,
 * commission and freight template, then the save.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class GoodsEditActivityTest {
    /**
     * The rule is given the owner's phone, and the shop screen then shows that owner's store.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.OWNER_PHONE);

    /** Taps the grid's add cell and answers the picker with an image file. */
    private static void addImage(GoodsEditActivity activity, int grid, String name) throws IOException {
        // Writes the file's name as its content, so the picked image is not empty.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        RecyclerView list = activity.findViewById(grid);
        // The grid's last cell is the add cell, so it sits at the item count minus one; adding an
        // image raises the count by exactly one.
        int before = list.getAdapter().getItemCount();
        waitUntil(() -> list.findViewHolderForAdapterPosition(before - 1) != null);
        click(list.findViewHolderForAdapterPosition(before - 1).itemView);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The new image cell appears only after the picker result is handled, so this waits for
        // it.
        waitUntil(() -> list.getAdapter().getItemCount() == before + 1);
    }

    @Test
    public void savesANewProduct() throws IOException {
        ProviderShopActivity shop = Robolectric.buildActivity(ProviderShopActivity.class).setup().get();
        TextView storeName = shop.findViewById(R.id.tvShopStoreName);
        // The add button is tapped only after the shop has loaded its name.
        waitUntil(() -> "优选小店".equals(storeName.getText().toString()));
        click(shop.findViewById(R.id.tvShopAddProduct));
        Intent open = waitForStarted(shop, GoodsEditActivity.class);

        GoodsEditActivity activity = Robolectric.buildActivity(GoodsEditActivity.class, open).setup().get();
        TextView tips = activity.findViewById(R.id.tvCommissionRateTips);
        // Waits for the commission range tip, which is filled in after the editor loads.
        waitUntil(() -> "佣金比例须在5%-50%之间".equals(tips.getText().toString()));
        click(activity.findViewById(R.id.tvUpload));
        waitForToast("请上传产品主图");

        addImage(activity, R.id.rvHeader, "main.jpg");
        ((EditText) activity.findViewById(R.id.etTitle)).setText("手工红茶");
        Category category = new Category();
        category.id = "2";
        category.name = "茶叶冲饮";
        // The category is chosen by posting the event the editor listens for; the label is read on
        // the next line, so the event must already have been delivered.
        EventBus.getDefault().post(new EventMessage(Event.selectClassify, category));
        assertEquals("茶叶冲饮", ((TextView) activity.findViewById(R.id.etGoodsClassify)).getText().toString());
        ((EditText) activity.findViewById(R.id.etColor)).setText("红;黑");
        ((EditText) activity.findViewById(R.id.etSize)).setText("250g");

        click(activity.findViewById(R.id.tvVolumeSet));
        // The spec dialog is found by the selling-price field it contains.
        Dialog spec = TestSupport.waitForDialogWith(R.id.etSellingPrice);
        ((EditText) spec.findViewById(R.id.etSellingPrice)).setText("99");
        ((EditText) spec.findViewById(R.id.etMarketPrice)).setText("129");
        ((EditText) spec.findViewById(R.id.etStock)).setText("10");
        ((EditText) spec.findViewById(R.id.etWeight)).setText("0.5");
        click(spec.findViewById(R.id.confirmBtn));
        ((EditText) activity.findViewById(R.id.etCommissionRate)).setText("20");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llCommissionDetail).getVisibility());
        // The commission shown is the selling price times the rate: 99 × 20% = 19.8 yuan.
        assertEquals("19.8元", ((TextView) activity.findViewById(R.id.tvCommissionRange)).getText().toString());

        click(activity.findViewById(R.id.tvSelFreight));
        Intent pick = waitForStarted(activity, UsageFreightActivity.class);
        assertEquals("20001", pick.getStringExtra("storeId"));
        // Answers the template picker directly with a template id and title, the two extras the
        // editor reads from the result.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("templateId", "95001").putExtra("title", "全国包邮"));
        assertEquals("全国包邮", ((TextView) activity.findViewById(R.id.tvSelFreight)).getText().toString());

        addImage(activity, R.id.rvFooter, "detail.jpg");
        click(activity.findViewById(R.id.tvUpload));
        waitUntil(activity::isFinishing);
        JsonObject product = TestSupport.row(mServer, "liveStoreProducts", "productName", "手工红茶");
        assertEquals("2", product.get("categoryId").getAsString());
        assertEquals("95001", product.get("templateId").getAsString());
        assertEquals(2, product.getAsJsonArray("skuBeans").size());
        // The selling price of 99 is stored as 9900 cents on the first SKU.
        assertEquals(9900, product.getAsJsonArray("skuBeans").get(0).getAsJsonObject().get("retailPrice").getAsLong());
        assertTrue(product.getAsJsonArray("bannerImage").get(0).getAsString().contains("/files/"));
    }
}
