/*
 * Covers PK challenges in an activity: starting one with a stake of points, being matched to an
 * open challenge instead, cancelling, viewing finished results and joining from the list. Screens
 * are built from intents carrying the activity id, and challengeWith() waits for the start state,
 * opens the score dialog and confirms a score. After each action the test reads the server's
 * challenges collection through challenge() and the member's score total, so points staked or
 * returned can be checked; the totals asserted below all start from 860.
 */
package com.valvitor.ccmall.module.challenge.activity;

import static com.valvitor.ccmall.TestSupport.idle;
import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.nextStarted;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.rowCount;
import static com.valvitor.ccmall.TestSupport.rows;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.userPath;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 13-16: starting a PK challenge or finding an opponent, cancelling it, a finished PK and
 * joining one from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
    /**
     * Given the member phone; these tests never log in themselves.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Builds and fully starts a detail screen from the given intent.
     */
    private static ChallengePKDetailActivity detail(Intent intent) {
        return Robolectric.buildActivity(ChallengePKDetailActivity.class, intent).setup().get();
    }

    /**
     * An intent carrying only the activity id; tests add further extras to it.
     */
    private static Intent activity(String activityId) {
        return new Intent().putExtra("activityId", activityId);
    }

    /**
     * The first challenge row of that member at that stake, or null when there is none, which
     * makes the caller's next get throw.
     */
    private static JsonObject challenge(TestSupport.Server server, String memberId, int pkScore) {
        for (JsonObject o : rows(server, "challenges")) {
            if (memberId.equals(o.get("memberId").getAsString()) && o.get("pkScore").getAsInt() == pkScore) {
                return o;
            }
        }
        return null;
    }

    /**
     * Taps "发起挑战" and sets the score in the score dialog.
     */
    private static void challengeWith(ChallengePKDetailActivity activity, String score) {
        // The start label shows once the detail has loaded, so the tap is not made too early.
        waitUntil(() -> "发起挑战".equals(text(activity, R.id.tvTime)));
        click(activity.findViewById(R.id.layoutChallenge));
        // The tap opens the score dialog, which is the latest shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.scoreEt)).setText(score);
        click(dialog.findViewById(R.id.confirmBtn));
    }

    @Test
    public void startsAChallengeOrFindsAnOpponent() {
        ChallengePKDetailActivity activity = detail(activity("AC1"));
        challengeWith(activity, "5");
        // 5 is below the allowed range of 10 to 200, so a toast refuses it and the dialog stays
        // open.
        assertEquals("请输入10~200之间的积分", ShadowToast.getTextOfLatestToast());

        // The open dialog is closed before the next try.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        challengeWith(activity, "50");
        // A stake of 50 matches an open challenge, which is offered in a WJDialog instead of a new
        // one being created.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.valvitor.ccmall.shared.component.dialog.WJDialog);
        Dialog matched = ShadowDialog.getLatestDialog();
        assertEquals("已为您匹配到可挑战的队友", text(matched.findViewById(R.id.contentTv), R.id.contentTv));
        click(matched.findViewById(R.id.confirmBtn));
        Intent list = nextStarted(activity);
        assertEquals(ChallengePkListActivity.class.getName(), list.getComponent().getClassName());
        // Confirming opens the list of open challenges at that stake.
        assertEquals(50, list.getIntExtra("pkScore", 0));

        // A fresh screen, since the first one has moved on to the list.
        ChallengePKDetailActivity other = detail(activity("AC1"));
        // No open challenge at 60, so this one creates a challenge and opens its own detail.
        challengeWith(other, "60");
        Intent mine = nextStarted(other);
        assertEquals(ChallengePKDetailActivity.class.getName(), mine.getComponent().getClassName());
        // The new challenge has pkStatus 0.
        assertEquals(0, challenge(mServer, "10001", 60).get("pkStatus").getAsInt());
        // 860 minus the 60 staked gives 800; the matched attempt at 50 took nothing.
        assertEquals(800, userPath(mServer, TestSupport.MEMBER_ID, "score/getScore").get("totalScore").getAsInt());
    }

    @Test
    public void cancelsMyChallenge() {
        ChallengePKDetailActivity starter = detail(activity("AC1"));
        challengeWith(starter, "60");
        // Drains the started detail intent; the new screen below loads the challenge again.
        nextStarted(starter);

        ChallengePKDetailActivity activity = detail(activity("AC1"));
        // The waiting state shows this member's open challenge, with a cancel link.
        waitUntil(() -> "等待挑战".equals(text(activity, R.id.tvTime)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvCancelChallenge).getVisibility());
        click(activity.findViewById(R.id.tvCancelChallenge));
        // In this dialog the cancelBtn is the button that carries out the cancellation.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The cancelled challenge has pkStatus 3.
        assertEquals(3, challenge(mServer, "10001", 60).get("pkStatus").getAsInt());
        // The staked points are given back.
        assertEquals(860, userPath(mServer, TestSupport.MEMBER_ID, "score/getScore").get("totalScore").getAsInt());
    }

    @Test
    public void showsAFinishedChallenge() {
        // isHis with a challengeId loads a finished challenge instead of the current one.
        ChallengePKDetailActivity won = detail(activity("AC1").putExtra("isHis", true).putExtra("challengeId", "90003"));
        waitUntil(() -> won.findViewById(R.id.layoutWinner).getVisibility() == View.VISIBLE);
        assertEquals("测试用户", text(won, R.id.tvWinnName));
        assertEquals("王小明", text(won, R.id.tvPkName));
        assertEquals("获胜奖励：获得100幸运积分", text(won, R.id.tvPkGetScore));

        ChallengePKDetailActivity alone = detail(activity("AC1").putExtra("isHis", true).putExtra("challengeId", "90004"));
        // Challenge 90004 never had an opponent, so the no-opponent views show and the pairing
        // block is hidden.
        waitUntil(() -> alone.findViewById(R.id.ivNoUser).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, alone.findViewById(R.id.tvNoUser).getVisibility());
        assertEquals(View.GONE, alone.findViewById(R.id.layoutPKUser).getVisibility());
    }

    @Test
    public void joinsAChallengeFromTheList() {
        // The list is filtered by the stake passed as pkScore.
        Intent intent = activity("AC1").putExtra("pkScore", 50);
        ChallengePkListActivity activity = Robolectric.buildActivity(ChallengePkListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The header score and the single open challenge both load before any row is read.
        waitUntil(() -> rowCount(list) == 1 && "860".equals(text(activity, R.id.tvScore)));
        assertEquals("小店店主", text(row(list, 0), R.id.tvName));
        assertEquals("50积分", text(row(list, 0), R.id.tvScore));
        click(row(list, 0));
        Dialog ready = ShadowDialog.getLatestDialog();
        // Tapping a row asks for confirmation before joining.
        assertEquals("您准备好了吗", text(ready.findViewById(R.id.contentTv), R.id.contentTv));
        click(ready.findViewById(R.id.confirmBtn));
        Intent detail = nextStarted(activity);
        // Joining opens the detail for the same activity.
        assertEquals("AC1", detail.getStringExtra("activityId"));
        JsonObject joined = challenge(mServer, "10002", 50);
        // Member 10002's challenge at 50 now has status 1 and names 10001 as the opponent.
        assertEquals(1, joined.get("pkStatus").getAsInt());
        assertEquals("10001", joined.getAsJsonObject("pkDetail").get("pkMemberId").getAsString());
        // 860 minus the 50 stake gives 810.
        assertEquals(810, userPath(mServer, TestSupport.MEMBER_ID, "score/getScore").get("totalScore").getAsInt());

        // The stored total is set to 20 directly in server data, below the 100 stake of the next
        // list.
        userPath(mServer, TestSupport.MEMBER_ID, "score/getScore").addProperty("totalScore", 20);
        ChallengePkListActivity poor = Robolectric.buildActivity(ChallengePkListActivity.class,
                activity("AC1").putExtra("pkScore", 100)).setup().get();
        RecyclerView poorList = poor.findViewById(R.id.recyclerView);
        waitUntil(() -> rowCount(poorList) == 1 && "20".equals(text(poor, R.id.tvScore)));
        click(row(poorList, 0));
        // Idling lets the score check finish so its dialog is the latest one.
        idle();
        Dialog noScore = ShadowDialog.getLatestDialog();
        // With 20 points against a stake of 100, joining is refused with an insufficient-points
        // message.
        assertTrue(text(noScore.findViewById(R.id.contentTv), R.id.contentTv).startsWith("您的幸运积分不足"));
    }
}
