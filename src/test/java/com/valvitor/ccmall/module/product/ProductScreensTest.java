/*
 * Drives the product screens under Robolectric against the in-process server that the mServer rule
 * supplies, then checks both the text on screen and the server's stored collections. Each test
 * logs in first, builds an activity, and polls with waitUntil because the screens fill from
 * requests that complete later. Rows exist as child views only after laidOut measures and lays out
 * the list, so each test first waits for rows to report the expected number of data items and only
 * then reads getChildAt(0). The newcomer test depends on order: giving the product up empties
 * newerSkus, and the second activity then loads from that emptied collection.
 */
package com.valvitor.ccmall.module.product;

import static com.valvitor.ccmall.TestSupport.clickText;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitForDialogWith;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The newcomer's product, my comments with their follow-up and deletion, and the product lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {
    /**
     * JUnit creates a new test instance for every test, so each test gets its own server rule, and
     * data written in one step of a test is what later steps of that test read.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    /** The list laid out, so that its rows exist as views. */
    private static RecyclerView laidOut(Activity activity, int id) {
        // Measuring at an exact 1080 by 1920 and laying out makes the RecyclerView bind and attach
        // views for its visible rows, which getChildAt then returns.
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The list's items (a quick adapter's footer and empty rows are not items). */
    private static int rows(Activity activity, int id) {
        // Counts data items rather than adapter rows, because a BaseQuickAdapter's item count also
        // covers footer and empty views and could report 1 for an empty list. Without an adapter
        // it returns -1, which matches no waitUntil target, so polling continues.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        if (adapter instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter<?, ?>) adapter).getData().size();
        }
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Test
    public void theNewcomersProductIsShownAndGivenUp() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        NewerProductDetailActivity activity = Robolectric.buildActivity(NewerProductDetailActivity.class).setup().get();
        // tvCancel becoming visible shows that the detail has loaded, and the text assertions
        // below depend on that.
        waitUntil(() -> activity.findViewById(R.id.tvCancel).getVisibility() == View.VISIBLE);
        assertEquals("全麦吐司面包 400g", text(activity, R.id.tvTagTitle));
        assertEquals("¥15.9", text(activity, R.id.tvRetailPrice));
        assertEquals("预计可返15聚能积分", text(activity, R.id.tv_cc));
        activity.findViewById(R.id.tvCancel).performClick();
        // The confirmation dialog is found by its message, and the button is then clicked by its
        // label inside that dialog's decor view.
        clickText(waitForDialogWith("您确定放弃之前每月领购产品，换购其他产品吗").getWindow().getDecorView(), "确定");
        waitForToast("放弃原产品成功");
        assertTrue(activity.isFinishing());
        // Giving up removes the member's newcomer record from the server, leaving newerSkus empty.
        assertEquals(0, mServer.store().coll("newerSkus").size());

        // A member without one sees that there is none.
        NewerProductDetailActivity none = Robolectric.buildActivity(NewerProductDetailActivity.class).setup().get();
        // The empty-state text is searched for across the whole decor view. When there is no
        // product, tvCancel stays gone.
        waitUntil(() -> TestSupport.findText(none.getWindow().getDecorView(), "暂无新人专属产品") != null);
        assertEquals(View.GONE, none.findViewById(R.id.tvCancel).getVisibility());
    }

    @Test
    public void iCommentABoughtProduct() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        MyCommentListActivity list = Robolectric.buildActivity(MyCommentListActivity.class).setup().get();
        // This member has exactly one order that can be commented on, so the list waits for one
        // item.
        waitUntil(() -> rows(list, R.id.recyclerView) == 1);
        View row = laidOut(list, R.id.recyclerView).getChildAt(0);
        assertEquals("无线蓝牙耳机 降噪版", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // The row's comment button starts OrderAddCommentActivity with the order code as an extra,
        // and that same intent is reused below to build the form.
        row.findViewById(R.id.tvComment).performClick();
        Intent comment = waitForStarted(list, OrderAddCommentActivity.class);
        assertEquals("D200003", comment.getStringExtra("orderCode"));

        OrderAddCommentActivity form = Robolectric.buildActivity(OrderAddCommentActivity.class, comment).setup().get();
        // The first submit, made with the content field empty, only shows a prompt toast. The
        // second submit comes after text is set and saves the comment.
        form.findViewById(R.id.submitBtn).performClick();
        waitForToast("请输入评价内容");
        ((EditText) form.findViewById(R.id.contentEt)).setText("音质很好，降噪明显");
        form.findViewById(R.id.submitBtn).performClick();
        waitForToast("评价成功");
        // The saved comment is looked up in productComments by its order code.
        assertEquals("音质很好，降噪明显", row(mServer, "productComments", "orderCode", "D200003").get("content").getAsString());
    }

    @Test
    public void iDeleteMyLowScoredComment() {
        // Logs in as an account other than MEMBER_PHONE, with its own password. This is the
        // account whose comment on order D100001 the list shows.
        TestSupport.login("13900000002", "654321");
        // The list is opened for product 101 and order D100001 through the extras that the
        // activity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductCommentListActivity.class)
                .putExtra("id", "101").putExtra("orderCode", "D100001");
        ProductCommentListActivity activity = Robolectric.buildActivity(ProductCommentListActivity.class, intent).setup().get();
        waitUntil(() -> rows(activity, R.id.recyclerView) == 1);
        View delete = laidOut(activity, R.id.recyclerView).getChildAt(0).findViewById(R.id.tv_delete);
        delete.performClick();
        // The delete confirmation is a platform AlertDialog, so it is reached through
        // ShadowAlertDialog rather than by searching for its text.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        JsonElement deleted = row(mServer, "productComments", "orderCode", "D100001").get("deleteStatus");
        // Deleting keeps the row in productComments and sets its deleteStatus to 1.
        assertEquals(1, deleted.getAsInt());
    }

    @Test
    public void theProductListsOpenTheProduct() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        NewUpPriductListActivity upgrade = Robolectric.buildActivity(NewUpPriductListActivity.class).setup().get();
        // Both product lists use rvList. For this member the upgrade list holds one product.
        waitUntil(() -> rows(upgrade, R.id.rvList) == 1);
        View card = laidOut(upgrade, R.id.rvList).getChildAt(0);
        assertEquals("高山乌龙茶 礼盒装 250g", ((TextView) card.findViewById(R.id.itemTitleTv)).getText().toString());
        card.performClick();
        // Tapping the card opens NewProductDetailActivity with the card's sku id as the skuId
        // extra.
        assertEquals("1003", waitForStarted(upgrade, NewProductDetailActivity.class).getStringExtra("skuId"));

        SalePriductListActivity sale = Robolectric.buildActivity(SalePriductListActivity.class).setup().get();
        // The sale list is only counted, at two items, and is never laid out.
        waitUntil(() -> rows(sale, R.id.rvList) == 2);
    }
}
