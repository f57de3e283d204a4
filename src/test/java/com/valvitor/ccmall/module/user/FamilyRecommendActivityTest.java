/*
 * Checks the recommended-clients list and its search against the test server while signed in as
 * MEMBER_PHONE. The note-name flow spans two activities. The row's note button starts
 * ChangeCustomerNoteNameActivity for a result, and the test builds that activity from the same
 * intent. It then hands the result intent back to the list through receiveResult so the row shows
 * the new name. Search refuses an empty keyword, a matching keyword gives one row, and a keyword
 * with no match empties the list.
 */
package com.valvitor.ccmall.module.user;

import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 15: the family recommend rows (FamilyRecommendHolder) in the recommended-clients list, and
 * the note name their "备注" action changes.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyRecommendActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Measures with spec 0, which is UNSPECIFIED with size 0, then lays out at 1080 by 1920 so the
     * first row exists as a child. Calling it again after receiveResult lays out any pending
     * adapter change before the text is read.
     */
    private static String rowText(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void rowShowsTheClientAndItsNoteNameChanges() {
        FamilyRecommendActivity activity = Robolectric.buildActivity(FamilyRecommendActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvList);
        // This member has exactly one recommended client.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("王小明", rowText(list, R.id.noteName));

        list.getChildAt(0).findViewById(R.id.noteBtn).performClick();
        // The note button uses startActivityForResult, so the request comes from the for-result
        // queue. Its intent carries the client's member id.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("10003", request.intent.getStringExtra("memberId"));

        ActivityController<ChangeCustomerNoteNameActivity> note =
                Robolectric.buildActivity(ChangeCustomerNoteNameActivity.class, request.intent).setup();
        note.get().findViewById(R.id.tvSave).performClick();
        // Idling the main looper lets the work posted by the click run before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入备注名", ShadowToast.getTextOfLatestToast());

        ((EditText) note.get().findViewById(R.id.etNoteName)).setText("小明");
        note.get().findViewById(R.id.tvSave).performClick();
        waitUntil(() -> note.get().isFinishing());
        // The note is stored on the first entry of the store's users array, keyed by the client's
        // member id 10003.
        assertEquals("小明", mServer.store().root().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("noteNames").get("10003").getAsString());

        // Robolectric does not pass results between separately built activities, so the note
        // screen's result intent is delivered to the list by hand.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(note.get()).getResultIntent());
        assertEquals("小明", rowText(list, R.id.noteName));
        // After the change, noteName shows the note and nickName keeps the original nickname with
        // its label.
        assertEquals("昵称:王小明", rowText(list, R.id.nickName));
    }

    @Test
    public void searchFindsClientsByKeyword() {
        FamilyRecommendSearchActivity activity = Robolectric.buildActivity(FamilyRecommendSearchActivity.class).setup().get();
        activity.findViewById(R.id.tvSearch).performClick();
        // An empty keyword is refused with a prompt toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etKeyword)).setText("1390000");
        activity.findViewById(R.id.tvSearch).performClick();
        RecyclerView list = activity.findViewById(R.id.rvList);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        ((EditText) activity.findViewById(R.id.etKeyword)).setText("无此人");
        activity.findViewById(R.id.tvSearch).performClick();
        // A keyword with no match empties the list instead of keeping the previous result.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }
}
