/*
 * Drives the live-room form for a shop owner in two modes. When creating, the commit is refused in
 * turn for a missing cover and a missing time. Files are supplied by answering the activity's
 * picker requests, and a successful commit starts the notice screen and finishes the form. When
 * editing, a liveId makes the form load the existing room, and a commit saves the changed title
 * and starts the push screen while other fields stay as stored.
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
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Creating a live notice with its cover and file, and editing an existing room.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatLiveRoomActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.OWNER_PHONE);

    @Before
    public void setUp() {
        // Permissions are granted up front so the activity's permission checks pass and no request
        // interrupts the picker flow.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");
    }

    /** Taps the picker row, then answers the picker with a file. */
    private static void pick(Activity activity, int row, String name) throws IOException {
        // The file holds its own name as bytes, so it is never empty when picked.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        click(activity.findViewById(row));
        // The picker starts only after the tap is handled; waiting here makes sure the request
        // exists before it is answered.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // getNextStartedActivityForResult removes the request from the queue, so a second call to
        // pick sees only its own request.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void createsANoticeWithCoverAndFile() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatLiveRoomActivity.class)
                .putExtra("shopkeeper", true);
        CreatLiveRoomActivity activity = Robolectric.buildActivity(CreatLiveRoomActivity.class, intent).setup().get();
        click(activity.findViewById(R.id.tvCommit));
        // The cover is checked first, even before the still-empty title.
        waitForToast("请选择封面");

        pick(activity, R.id.ll_avatar, "cover.jpg");
        pick(activity, R.id.flFile, "doc.jpg");
        ((EditText) activity.findViewById(R.id.etTitle)).setText("周末茶会预告");
        ((android.widget.RadioButton) activity.findViewById(R.id.radioTime)).setChecked(true);
        // Choosing the timed option relabels the commit button for a notice.
        assertEquals("创建预告", ((TextView) activity.findViewById(R.id.tvCommit)).getText().toString());
        click(activity.findViewById(R.id.tvCommit));
        // Once the time option is chosen, a time must be picked before the commit goes through.
        waitForToast("请选择直播时间");
        click(activity.findViewById(R.id.llForecastTime));
        // Confirms the time picker with its preset value, through ProviderApplyTest's text-click
        // helper.
        ProviderApplyTest.clickText("确定");
        click(activity.findViewById(R.id.tvCommit));

        Intent notice = waitForStarted(activity, LiveNoticeActivity.class);
        // The room is looked up by the liveId that the notice screen was started with.
        JsonObject room = TestSupport.row(mServer, "liveRooms", "liveId", notice.getStringExtra("liveId"));
        assertEquals("周末茶会预告", room.get("title").getAsString());
        assertEquals(4, room.get("status").getAsInt());
        assertTrue(room.get("liveImage").getAsString().contains("/files/"));
        assertTrue(room.get("liveDoc").getAsString().contains("/files/"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editsAnExistingRoom() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatLiveRoomActivity.class)
                .putExtra("shopkeeper", true).putExtra("liveId", "80001");
        CreatLiveRoomActivity activity = Robolectric.buildActivity(CreatLiveRoomActivity.class, intent).setup().get();
        EditText title = activity.findViewById(R.id.etTitle);
        // Waits for the stored title so that the edit is made on loaded data.
        waitUntil(() -> "春季新品直播".equals(title.getText().toString()));
        title.setText("春季新品直播（加场）");
        click(activity.findViewById(R.id.tvCommit));
        Intent push = waitForStarted(activity, LivePushActivity.class);
        // Editing an existing room leads to the push screen for that same room rather than to a
        // notice.
        assertEquals("80001", push.getStringExtra("liveId"));
        JsonObject room = TestSupport.row(mServer, "liveRooms", "liveId", "80001");
        assertEquals("春季新品直播（加场）", room.get("title").getAsString());
        // The room's document, untouched, stays.
        assertEquals("新品首发，直播间专享价", room.get("liveDoc").getAsString());
    }
}
