/*
 * Checks a store's freight templates through two screens. The add screen's header holds the
 * template name and default freight. Each tap on the add item appends a rule row below the header,
 * and the row's weights and prices are typed while its province comes from a dialog. Saving turns
 * yuan and kilograms into stored whole numbers. The list screen loads the store's templates,
 * refuses to delete one used by products, deletes an unused one after confirmation and opens the
 * add screen for the same store.
 */
package com.valvitor.ccmall.module.live.activity;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Freight templates: the store's list, deleting, and a new template with every regional rule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class FreightTemplateTest {
    /**
     * The store id passed to both screens and checked again on what is saved and what is opened.
     */
    private static final String STORE_ID = "20001";
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.OWNER_PHONE);

    private static View row(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Fills a rule row (adapter position, after the header) and picks its province. */
    private static void fillRule(AddFreightTemplateActivity activity, int position, String weight, int province) {
        RecyclerView list = activity.findViewById(R.id.recyclerView_add_freight);
        View row = row(list, position);
        ((EditText) row.findViewById(R.id.et_Ykg_add_freight)).setText(weight);
        ((EditText) row.findViewById(R.id.et_Continuation_Ykg_Price_add_freight)).setText("12");
        ((EditText) row.findViewById(R.id.et_Continuation_add_freight)).setText("1");
        ((EditText) row.findViewById(R.id.et_Continuation_price_add_freight)).setText("3.5");
        // Opens this row's province dialog, which is then read as the latest dialog, so nothing
        // else may open a dialog in between.
        click(row.findViewById(R.id.ll_area_title_add_fregiht_templeate));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView provinces = dialog.findViewById(R.id.recyclerView);
        // province is a position in the dialog's list, not a province id: position 0 is saved as
        // id 330000.
        waitUntil(() -> provinces.findViewHolderForAdapterPosition(province) != null);
        ((CheckBox) provinces.findViewHolderForAdapterPosition(province).itemView).setChecked(true);
        // Confirming carries the checked province back into the row.
        click(dialog.findViewById(R.id.confirmBtn));
    }

    @Test
    public void addsATemplateWithEveryRule() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFreightTemplateActivity.class)
                .putExtra("storeId", STORE_ID);
        AddFreightTemplateActivity activity = Robolectric.buildActivity(AddFreightTemplateActivity.class, intent).setup().get();
        click(activity.findViewById(R.id.tv_preservation));
        // Saving with no template name is refused first.
        waitForToast("请输入模板名称");

        // The header fields and the add item are list rows, so they do not exist until the list
        // lays them out.
        waitUntil(() -> activity.findViewById(R.id.initFreight_freight) != null
                && activity.findViewById(R.id.item_add_freight) != null);
        ((EditText) activity.findViewById(R.id.tv_title)).setText("按重计费");
        ((EditText) activity.findViewById(R.id.initFreight_freight)).setText("10");
        ((EditText) activity.findViewById(R.id.addFreight_freight)).setText("4.35");
        click(activity.findViewById(R.id.item_add_freight));
        // Two taps append two rule rows, at adapter positions 1 and 2 after the header at 0.
        click(activity.findViewById(R.id.item_add_freight));
        fillRule(activity, 1, "2", 0);
        fillRule(activity, 2, "1.5", 1);
        click(activity.findViewById(R.id.tv_preservation));
        waitUntil(activity::isFinishing);

        JsonObject template = TestSupport.row(mServer, "shippingTemplates", "templateName", "按重计费");
        assertEquals(STORE_ID, template.get("storeId").getAsString());
        // Yuan are stored as cents, so 10 becomes 1000; 4.35 times 100 is 434.999… in double
        // arithmetic, so truncating would give 434.
        assertEquals(1000, template.getAsJsonObject("defaultFreight").get("initFreight").getAsLong());
        // Yuan become cents by rounding: 4.35 is 435, not 434.
        assertEquals(435, template.getAsJsonObject("defaultFreight").get("addFreight").getAsLong());
        JsonArray rules = template.getAsJsonArray("freightList");
        assertEquals(2, rules.size());
        // Weights are kilograms stored times 1000, so 2 becomes 2000 and 1.5 becomes 1500.
        assertEquals(2000, rules.get(0).getAsJsonObject().get("initWeight").getAsLong());
        assertEquals("330000", rules.get(0).getAsJsonObject().getAsJsonArray("provinceIdList").get(0).getAsString());
        assertEquals(1500, rules.get(1).getAsJsonObject().get("initWeight").getAsLong());
        // The rule's price of 3.5 yuan for each extra unit is stored as 350 cents.
        assertEquals(350, rules.get(1).getAsJsonObject().get("addFreight").getAsLong());
    }

    @Test
    public void listsAndDeletes() {
        // A template put straight into the server store with associateProductStatus 0, to serve as
        // the one that can be deleted.
        JsonObject unused = new JsonObject();
        unused.addProperty("templateId", "95009");
        unused.addProperty("storeId", STORE_ID);
        unused.addProperty("templateName", "偏远加价");
        unused.addProperty("associateProductStatus", 0);
        unused.addProperty("isShippingFree", 1);
        mServer.store().coll("shippingTemplates").add(unused);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFreightTemplateActivity.class)
                .putExtra("storeId", STORE_ID);
        NewFreightTemplateActivity activity = Robolectric.buildActivity(NewFreightTemplateActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView_new_freight_Template);
        // Two rows: the store's existing template plus the one inserted above.
        waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 2);
        assertEquals("全国包邮", ((TextView) row(list, 0).findViewById(R.id.tvName)).getText().toString());

        // The template used by products is kept.
        click(row(list, 0).findViewById(R.id.tv_delete));
        // Deleting a template in use opens a notice dialog instead of a confirmation; dismissing
        // it lets the next getLatestDialog return the new dialog.
        assertEquals("该运费模板正在被商品使用,不能删除！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contentTv)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        click(row(list, 1).findViewById(R.id.tv_delete));
        // The unused template is deleted only after the dialog's confirm is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        // The template is gone from the server as well, not only from the list.
        assertNull(TestSupport.row(mServer, "shippingTemplates", "templateId", "95009"));

        click(activity.findViewById(R.id.tv_add_next));
        // The add button passes the same storeId on to the add screen.
        assertEquals(STORE_ID, waitForStarted(activity, AddFreightTemplateActivity.class).getStringExtra("storeId"));
    }
}
