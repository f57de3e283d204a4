/*
 * Covers three ways goods reach a live room, checking both the EventBus events each screen posts
 * and the server rows. In edit mode the choice screen writes the tapped SKUs to the room and posts
 * addLiveProduct. In create mode it posts the chosen list, preselected items first, instead of
 * saving it. The live-shop product screen links one tapped product to a room.
 */
package com.valvitor.ccmall.module.live.activity;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.live.fragment.ChooseLiveGoodsFragment;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Choosing goods for a live (ChooseLiveGoodsActivity) and adding one live-shop product to a room
 * (LiveStoreProductActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGoodsChoiceTest {
    /**
     * Built with no phone, so each test logs in as the user its screen needs.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    /**
     * Every EventMessage posted on the default bus while this test is registered, in the order
     * posted; tests read the last one.
     */
    private final List<EventMessage> mEvents = new ArrayList<>();

    @Before
    public void setUp() {
        // Registered for each test and removed after it, so an instance from a finished test never
        // keeps receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must stay public so that EventBus can find it as a subscriber.
     */
    @Subscribe
    public void onEvent(EventMessage message) {
        mEvents.add(message);
    }

    /**
     * Reads the skuIds array from the server row for that liveId.
     */
    private static JsonArray skuIds(TestSupport.Server server, String liveId) {
        return TestSupport.row(server, "liveRooms", "liveId", liveId).getAsJsonArray("skuIds");
    }

    /** Taps the row of the first tab's list. */
    private static void tapRow(ChooseLiveGoodsActivity activity, int position) {
        // The first fragment is taken to be the first tab and is checked to be a goods list before
        // its rows are used.
        Fragment tab = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(tab instanceof ChooseLiveGoodsFragment);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void addsChosenGoodsToTheRoom() {
        TestSupport.login(TestSupport.OWNER_PHONE, TestSupport.PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseLiveGoodsActivity.class)
                .putExtra("liveId", "80002").putExtra("shopkeeper", true).putExtra("isCreate", false)
                .putExtra("skus", new ArrayList<SkuInfo>());
        ChooseLiveGoodsActivity activity = Robolectric.buildActivity(ChooseLiveGoodsActivity.class, intent).setup().get();
        TextView confirm = activity.findViewById(R.id.tvConfirm);
        // Nothing is chosen yet, so the confirm button starts disabled.
        assertTrue(!confirm.isEnabled());
        tapRow(activity, 1);
        tapRow(activity, 3);
        // The confirm label counts the chosen items.
        assertEquals("确定(2)", confirm.getText().toString());
        click(confirm);
        waitUntil(activity::isFinishing);
        // Rows 1 and 3 of the first tab correspond to SKUs 1002 and 1004 on the room; the array is
        // checked as text.
        assertTrue(skuIds(mServer, "80002").toString().contains("1002"));
        assertTrue(skuIds(mServer, "80002").toString().contains("1004"));
        // The last event lets listeners know the room's goods changed.
        assertEquals(Event.addLiveProduct, mEvents.get(mEvents.size() - 1).getEvent());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void createModeHandsTheChoiceBack() {
        TestSupport.login(TestSupport.MEMBER_PHONE, TestSupport.PASSWORD);
        SkuInfo chosen = new SkuInfo();
        chosen.skuId = "1001";
        chosen.productType = 1;
        ArrayList<SkuInfo> skus = new ArrayList<>();
        skus.add(chosen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseLiveGoodsActivity.class)
                .putExtra("shopkeeper", false).putExtra("isCreate", true).putExtra("skus", skus);
        ChooseLiveGoodsActivity activity = Robolectric.buildActivity(ChooseLiveGoodsActivity.class, intent).setup().get();
        TextView confirm = activity.findViewById(R.id.tvConfirm);
        // The preselected list already counts toward the label.
        assertEquals("确定(1)", confirm.getText().toString());
        // The favourites tab lists the member's favourite 1005.
        tapRow(activity, 0);
        assertEquals("确定(2)", confirm.getText().toString());
        // In create mode the confirm saves nothing, and the choice comes back as the event's data.
        click(confirm);
        List<SkuInfo> handed = (List<SkuInfo>) mEvents.get(mEvents.size() - 1).getData();
        assertEquals(2, handed.size());
        // Preselected items come first, followed by the tapped one.
        assertEquals("1001", handed.get(0).skuId);
        assertEquals("1005", handed.get(1).skuId);
    }

    @Test
    public void linksALiveShopProduct() {
        TestSupport.login(TestSupport.OWNER_PHONE, TestSupport.PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveStoreProductActivity.class)
                .putExtra("liveId", "80001");
        LiveStoreProductActivity activity = Robolectric.buildActivity(LiveStoreProductActivity.class, intent).setup().get();
        // The activity exposes its adapter, so the test waits on the adapter's data rather than on
        // views.
        BaseQuickAdapter adapter = activity.getAdapter();
        // Five live-shop products are listed for the owner.
        waitUntil(() -> adapter.getData().size() == 5);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        click(list.findViewHolderForAdapterPosition(2).itemView);
        waitUntil(activity::isFinishing);
        // Tapping one row links that product's SKU 1003 to room 80001 and closes the screen.
        assertTrue(skuIds(mServer, "80001").toString().contains("1003"));
        assertEquals(Event.addLiveProduct, mEvents.get(mEvents.size() - 1).getEvent());
    }
}
