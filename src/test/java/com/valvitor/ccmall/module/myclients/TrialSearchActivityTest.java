/*
 * Opens the trial search screen for rule T1 and types into its keyword field. The screen searches
 * as the text changes, so the tests just wait for the row count the server's answer gives. One
 * test checks matches and clearing. The other changes a client's note name through the change
 * activity's result and then opens a chat with that client.
 */
package com.valvitor.ccmall.module.myclients;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.idle;
import static com.valvitor.ccmall.TestSupport.nextStarted;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.rowCount;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.ChangeCustomerNoteNameActivity;
import com.valvitor.ccmall.newRetail.activity.ChatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The trial reward search, and changing a client's note name and chatting with him
 * from a client row.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialSearchActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);
    private TrialSearchActivity mActivity;
    private RecyclerView mList;

    @Before
    public void setUp() {
        // The rule id T1 picks whose trial clients the search looks in.
        mActivity = Robolectric.buildActivity(TrialSearchActivity.class, new Intent().putExtra("ruleId", "T1")).setup().get();
        mList = mActivity.findViewById(R.id.recyclerView);
    }

    /**
     * Only sets the text; nothing is pressed, so the screen has to react to the text change
     * itself.
     */
    private void search(String keyword) {
        ((EditText) mActivity.findViewById(R.id.keywordEt)).setText(keyword);
    }

    @Test
    public void searchesTheTrialClients() {
        search("王");
        waitUntil(() -> rowCount(mList) == 1);
        assertEquals("王小明", text(row(mList, 0), R.id.noteName));
        // One row text joins the client's sales total and reward, 800.00 and 80.00 here.
        assertEquals("销售总额:¥800.00   奖励:¥80.00", text(row(mList, 0), R.id.tv_sale_total));

        // The member's referrer (13800000001) is no trial client of his.
        search("1380000");
        waitUntil(() -> rowCount(mList) == 0);

        // The clean button empties both the field and the list. idle runs the posted work before
        // the checks.
        click(mActivity.findViewById(R.id.cleanBtn));
        idle();
        assertEquals("", text(mActivity, R.id.keywordEt));
        assertEquals(0, rowCount(mList));
    }

    @Test
    public void changesTheNoteNameAndChats() {
        search("王");
        waitUntil(() -> rowCount(mList) == 1);
        click(row(mList, 0).findViewById(R.id.setNoteBtn));
        ShadowActivity.IntentForResult note = shadowOf(mActivity).getNextStartedActivityForResult();
        // 908 is the request code the screen starts the change activity with. The result passed
        // back below answers that request, and only then does the row change.
        assertEquals(908, note.requestCode);
        ChangeCustomerNoteNameActivity change = Robolectric.buildActivity(ChangeCustomerNoteNameActivity.class, note.intent).setup().get();
        ((EditText) change.findViewById(R.id.etNoteName)).setText("小明同学");
        click(change.findViewById(R.id.tvSave));
        waitUntil(change::isFinishing);
        shadowOf(mActivity).receiveResult(note.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        idle();
        // The note name replaces the shown name, while the nickname line keeps the client's own
        // name.
        assertEquals("小明同学", text(row(mList, 0), R.id.noteName));
        assertEquals("昵称:王小明", text(row(mList, 0), R.id.nickName));

        click(row(mList, 0).findViewById(R.id.chatBtn));
        Intent chat = nextStarted(mActivity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the client's id 10003 and titled with the new note name, so the
        // chat intent is built from the updated row.
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals("10003", info.getId());
        assertEquals("小明同学", info.getChatName());
    }
}
