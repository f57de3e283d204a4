/*
 * Opens CartFragment in AgentFActivity against the member's stored cart and waits for its single
 * store card. It then lays the list out so the card's views exist. Items are child views of that
 * card's layoutCartItems, not RecyclerView rows, so ViewGroupRows reaches them by index. The tests
 * choose items, change an amount, check out to PayActivity, and delete in edit mode, each time
 * checking both the screen and the rows in the store.
 */
package com.valvitor.ccmall.module.cart;

import static com.valvitor.ccmall.TestSupport.clickText;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.waitForDialogWith;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.pay.PayActivity;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.shared.basic.AgentFActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The cart: its rows with their activity tags, choosing, changing amounts, checking out and
 * deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Reads a TextView's text under root. A missing id fails with a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The cart page in its host, once its one store row is in, with the list laid out. */
    private static AgentFActivity openCart() {
        Intent host = AgentFActivity.intent(RuntimeEnvironment.getApplication(), CartFragment.class, null, false);
        AgentFActivity activity = Robolectric.buildActivity(AgentFActivity.class, host).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // The list view and its single store item both appear only after the cart response, so
        // both are awaited.
        waitUntil(() -> root.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Robolectric does not lay this list out by itself. Measuring and laying it out at
        // 1080x1920 creates the store card view, without which getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void chooseTheItemsChangeAnAmountAndCheckOut() {
        // A tag of type 0 is added to sku 1001 before the cart opens, so the cart response carries
        // it.
        JsonObject halfPrice = new JsonObject();
        halfPrice.addProperty("type", 0);
        halfPrice.addProperty("title", "第二件半价");
        JsonArray tags = new JsonArray();
        tags.add(halfPrice);
        row(mServer, "skus", "skuId", "1001").add("activityTag", tags);

        AgentFActivity activity = openCart();
        View root = activity.findViewById(android.R.id.content);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        assertEquals("优选小店", text(list.getChildAt(0), R.id.tvCartStoreName));
        // Two milks at half price for the second: 29.95 saved.
        assertTrue(TestSupport.findText(list, "【半价】第二件半价，省¥29.95") != null);

        // Checking out with nothing chosen only shows a toast.
        root.findViewById(R.id.nextBtn).performClick();
        waitForToast("请选择商品");
        root.findViewById(R.id.checkAll).performClick();
        // Choosing all items gives a total of 135.70 for both skus.
        assertEquals("合计：¥135.70", text(root, R.id.totalTv));

        ViewGroupRows rows = new ViewGroupRows(list);
        // Item 1 of the card is sku 1004. Its plus button raises the stored amount to 2, and the
        // total rises by 15.90, from 135.70 to 151.60.
        rows.item(1).findViewById(R.id.tvCartPlus).performClick();
        // The stored amount is awaited first, and then the total, which updates after the server
        // answers.
        waitUntil(() -> row(mServer, "carts", "skuId", "1004").get("amount").getAsInt() == 2);
        waitUntil(() -> "合计：¥151.60".equals(text(root, R.id.totalTv)));

        root.findViewById(R.id.nextBtn).performClick();
        Intent pay = waitForStarted(activity, PayActivity.class);
        assertEquals("cart", pay.getStringExtra("from"));
        // The sku ids are compared as sets, so their order in the extra does not matter.
        assertEquals(new HashSet<>(Arrays.asList("1001", "1004")), new HashSet<>(pay.getStringArrayListExtra("skuIds")));
    }

    @Test
    public void deleteTheChosenItems() {
        AgentFActivity activity = openCart();
        View root = activity.findViewById(android.R.id.content);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The edit mode is entered through the button text, which swaps checkout for delete.
        clickText(root, "编辑");
        root.findViewById(R.id.deleteBtn).performClick();
        waitForToast("请选择要删除的商品");
        // Only item 1 (sku 1004) is chosen, so the dialog names one item.
        new ViewGroupRows(list).item(1).findViewById(R.id.ivCartCheck).performClick();
        root.findViewById(R.id.deleteBtn).performClick();
        clickText(waitForDialogWith("确定删除选中的1件商品吗？").getWindow().getDecorView(), "删除");
        waitUntil(() -> row(mServer, "carts", "skuId", "1004") == null);
        assertNull(row(mServer, "carts", "skuId", "1004"));
        // Sku 1001 was not chosen and keeps its amount of 2.
        assertEquals(2, row(mServer, "carts", "skuId", "1001").get("amount").getAsInt());
    }

    /** The item rows of the first store card. */
    private static class ViewGroupRows {
        private final android.view.ViewGroup mItems;

        ViewGroupRows(RecyclerView list) {
            mItems = list.getChildAt(0).findViewById(R.id.layoutCartItems);
        }

        View item(int index) {
            return mItems.getChildAt(index);
        }
    }
}
