/*
 * Drives MyHistoryLivesActivity under Robolectric against the server rule set up with the owner's
 * phone. It checks the list the screen loads and what its row buttons do to both the server's
 * liveRooms rows and the adapter. open starts the activity with an isForecast extra and blocks
 * until the adapter holds data, so every test begins from a loaded list. tapAndConfirm taps a row
 * button and then the confirm button of the dialog that follows. Shelve, end and delete run in
 * that order in one test, each waiting for the server and then the adapter, because each step
 * changes the rows the next one indexes by position.
 */
package com.valvitor.ccmall.module.live.activity;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.live.adapter.MyHistoryLivesAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My lives and my notices: the list, shelving a replay, deleting, ending a running live.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHistoryLivesActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.OWNER_PHONE);

    private MyHistoryLivesActivity open(boolean isForecast) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHistoryLivesActivity.class)
                .putExtra("isForecast", isForecast);
        MyHistoryLivesActivity activity = Robolectric.buildActivity(MyHistoryLivesActivity.class, intent).setup().get();
        // open returns only after the adapter has at least one item, so an empty list leaves this
        // wait unmet.
        waitUntil(() -> ((MyHistoryLivesAdapter) activity.getAdapter()).getData().size() > 0);
        return activity;
    }

    /** Taps a button of a row, then the confirm button of the dialog it asks with. */
    private static void tapAndConfirm(MyHistoryLivesActivity activity, int row, int button) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A view holder exists only once the RecyclerView has laid out that position, so the wait
        // must come before the lookup and the click.
        waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(button));
        // The confirm button is looked up on the dialog that holds it, found by waitForDialogWith,
        // not on the activity.
        click(TestSupport.waitForDialogWith(R.id.confirmBtn).findViewById(R.id.confirmBtn));
    }

    @Test
    public void shelvesDeletesAndEnds() {
        MyHistoryLivesActivity activity = open(false);
        MyHistoryLivesAdapter adapter = (MyHistoryLivesAdapter) activity.getAdapter();
        assertEquals("80001", adapter.getItem(0).liveId);
        assertEquals("80002", adapter.getItem(1).liveId);
        View down = ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.tvDown);
        // The shelve button must show on row 1 (80002) before it is tapped.
        assertEquals(View.VISIBLE, down.getVisibility());

        tapAndConfirm(activity, 1, R.id.tvDown);
        // Both waits are needed: the server row changing does not by itself mean the adapter item
        // has taken the new onlineStatus.
        waitUntil(() -> TestSupport.row(mServer, "liveRooms", "liveId", "80002").get("onlineStatus").getAsInt() == 0);
        waitUntil(() -> adapter.getItem(1).onlineStatus == 0);

        tapAndConfirm(activity, 0, R.id.tvEnd);
        waitUntil(() -> TestSupport.row(mServer, "liveRooms", "liveId", "80001").get("status").getAsInt() == 2);
        // The list reloads after the end: the ended live shows as a replay.
        waitUntil(() -> adapter.getItem(0).status == 2);

        // After the end, row 1 is still 80002, so the delete hits the shelved live and the list
        // goes from two items to one.
        tapAndConfirm(activity, 1, R.id.tvDel);
        waitUntil(() -> adapter.getData().size() == 1);
        // row gives null once no liveRooms row with that liveId is left.
        assertNull(TestSupport.row(mServer, "liveRooms", "liveId", "80002"));
    }

    @Test
    public void noticeOpensItsPage() {
        JsonObject notice = new JsonObject();
        notice.addProperty("liveId", "80009");
        notice.addProperty("memberId", TestSupport.OWNER_ID);
        notice.addProperty("title", "周末预告");
        notice.addProperty("status", 4);
        notice.addProperty("onlineStatus", 1);
        notice.addProperty("startTime", "2030-01-01 20:00:00");
        notice.addProperty("createDate", "2024-03-11 10:00:00");
        mServer.store().coll("liveRooms").add(notice);
        // The notice is added to the store before the screen opens, so the forecast list's first
        // load already holds it and open(true) can return.
        MyHistoryLivesActivity activity = open(true);
        MyHistoryLivesAdapter adapter = (MyHistoryLivesAdapter) activity.getAdapter();
        assertEquals(1, adapter.getData().size());
        assertEquals("周末预告", adapter.getItem(0).title);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // Tapping the whole row, not a button, starts LiveNoticeActivity with the notice's liveId.
        assertEquals("80009", waitForStarted(activity, LiveNoticeActivity.class).getStringExtra("liveId"));

        // My lives leave the notice out.
        MyHistoryLivesAdapter lives = (MyHistoryLivesAdapter) open(false).getAdapter();
        // A second activity with isForecast false lists the same two lives as the first test,
        // 80001 first, so the status 4 notice is not among them.
        assertEquals("80001", lives.getItem(0).liveId);
        assertEquals(2, lives.getData().size());
    }
}
