/*
 * Covers the nearby store list and the store detail screen. The list is NearStoreListFragment,
 * hosted in AgentFActivity through its "fragment" extra; the detail screen is
 * NearStoreDetailActivity, loaded by its "memberId" extra. The list test waits for two stores,
 * checks their texts, and expects a tap to start the detail screen with that store's member id.
 * The detail test checks the loaded store, its images and the dial intent, then checks the toasts
 * for an id the server does not know.
 */
package com.valvitor.ccmall.module.NearStore;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.rowCount;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.shared.basic.AgentFActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 19-20: the nearby stores list and a store's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class NearStoreTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    @Test
    public void listsTheStoresAndOpensOne() {
        Intent intent = new Intent().putExtra("fragment", NearStoreListFragment.class.getName());
        AgentFActivity host = Robolectric.buildActivity(AgentFActivity.class, intent).setup().get();
        // The fragment is looked up under tag "f", the tag the host is expected to add it with.
        View root = host.getSupportFragmentManager().findFragmentByTag("f").getView();
        RecyclerView list = root.findViewById(R.id.rvList);
        // Rows arrive only after the server answers, so the count is awaited.
        waitUntil(() -> rowCount(list) == 2);
        assertEquals("小店店主的便利店", text(row(list, 0), R.id.tvName));
        assertEquals("浙江省杭州市滨江区江南大道8号", text(row(list, 1), R.id.tvLocation));

        click(row(list, 1));
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(NearStoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row is expected to be the store of member 10003.
        assertEquals("10003", detail.getStringExtra("memberId"));
    }

    @Test
    public void showsAStoreAndDialsIt() {
        Intent intent = new Intent().putExtra("memberId", "10002");
        NearStoreDetailActivity activity = Robolectric.buildActivity(NearStoreDetailActivity.class, intent).setup().get();
        // The name is filled in only when the detail response arrives.
        waitUntil(() -> "小店店主的便利店".equals(text(activity, R.id.tvName)));
        assertEquals("联系电话：13800000001", text(activity, R.id.tvPhone));
        // This store is expected to show one image.
        assertEquals(1, activity.mLayoutImages.getChildCount());
        click(activity.findViewById(R.id.btnSubmit));
        // The call button starts a dial intent, which leaves the call to the user.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        NearStoreDetailActivity unknown = Robolectric.buildActivity(NearStoreDetailActivity.class,
                new Intent().putExtra("memberId", "99999")).setup().get();
        // For an unknown member id the failed lookup is reported as a toast.
        waitUntil(() -> "门店不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(unknown.findViewById(R.id.btnSubmit));
        // With no store loaded there is no phone, so the button shows a toast instead of dialling.
        assertEquals("暂无门店电话", ShadowToast.getTextOfLatestToast());
    }
}
