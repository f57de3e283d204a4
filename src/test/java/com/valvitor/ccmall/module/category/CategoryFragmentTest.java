/*
 * Hosts CategoryFragment in AgentFActivity, waits for its three categories, lays the list out and
 * taps the second row. It checks that JKPSearchActivity is started with that row's title as the
 * keyword. It then opens the search from the captured intent and waits for its single result, sku
 * 1003.
 */
package com.valvitor.ccmall.module.category;

import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.category.adapter.ProductListAdapter;
import com.valvitor.ccmall.module.jkp.newjkp.JKPSearchActivity;
import com.valvitor.ccmall.shared.basic.AgentFActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The category rows (NewCategoryAdapter): a tap searches the category's goods, and the search
 * lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    @Test
    public void aCategorySearchesItsGoods() {
        AgentFActivity activity = Robolectric.buildActivity(AgentFActivity.class,
                AgentFActivity.intent(RuntimeEnvironment.getApplication(), CategoryFragment.class, null, false)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter's data size counts loaded categories even before any row views exist.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        // The list is measured and laid out by hand so that getChildAt(1) returns the second row's
        // view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(1);
        assertEquals("茶叶冲饮", ((TextView) row.findViewById(R.id.itemTitleTv)).getText().toString());
        row.performClick();
        Intent search = waitForStarted(activity, JKPSearchActivity.class);
        // The row title itself is passed on as the search keyword.
        assertEquals("茶叶冲饮", search.getStringExtra("keyword"));

        // The search lists the goods of the category.
        JKPSearchActivity results = Robolectric.buildActivity(JKPSearchActivity.class, search).setup().get();
        ProductListAdapter goods = (ProductListAdapter) ((RecyclerView) results.findViewById(R.id.recyclerView)).getAdapter();
        // Results come back asynchronously, so the single item is awaited.
        waitUntil(() -> goods.getItems().size() == 1);
        assertEquals("1003", goods.getItems().get(0).skuId);
    }
}
