/*
 * Checks MyLivesActivity, the hub built from a LiveUser passed as the liveUser extra, under the
 * member's server rule. open fills the LiveUser fields the hub shows and starts the activity. The
 * tests read those fields back from the views and tap the entries, using waitForStarted to get the
 * intent each tap starts. The provider icon test depends on order: first no application, then a
 * rejected one added to the store, then a pay-success event posted on the default EventBus.
 */
package com.valvitor.ccmall.module.live.activity;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The live hub: the anchor's profile and the ways on to creating, listing and opening lives and to
 * the supplier application.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLivesActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    private MyLivesActivity open() {
        // Each value is distinct, so every view can be matched against exactly one field, for
        // example fansNum 12 showing as "12".
        LiveUser liveUser = new LiveUser();
        liveUser.nickName = "测试用户";
        liveUser.headImage = "http://127.0.0.1/files/img-avatar-10001";
        liveUser.fansNum = 12;
        liveUser.followNum = 3;
        liveUser.likeNum = 40;
        liveUser.liveLevelStr = "Lv1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLivesActivity.class)
                .putExtra("liveUser", liveUser);
        return Robolectric.buildActivity(MyLivesActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheProfileAndOpensTheLists() {
        MyLivesActivity activity = open();
        assertEquals("测试用户", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tvFans)).getText().toString());
        assertEquals("Lv1", ((TextView) activity.findViewById(R.id.tvLiveLevel)).getText().toString());

        click(activity.findViewById(R.id.llLiveNotice));
        // The default of false means the assert passes only if the notice entry really sets
        // isForecast to true.
        assertTrue(waitForStarted(activity, MyHistoryLivesActivity.class).getBooleanExtra("isForecast", false));
        click(activity.findViewById(R.id.llCreateLive));
        // The default of true means the assert passes only when the create entry sends shopkeeper
        // as false.
        assertFalse(waitForStarted(activity, CreatLiveRoomActivity.class).getBooleanExtra("shopkeeper", true));
    }

    @Test
    public void providerIconFollowsTheApplication() {
        MyLivesActivity activity = open();
        // With no liveStoreApplies row for the member, the icon leads to the agreement screen.
        click(activity.findViewById(R.id.ivProvider));
        waitForStarted(activity, ProviderApplyProtocolActivity.class);

        JsonObject apply = new JsonObject();
        apply.addProperty("mchInId", "apply-9");
        apply.addProperty("memberId", TestSupport.MEMBER_ID);
        apply.addProperty("applyForType", 2);
        apply.addProperty("reason", "资料不全");
        // The same tap now finds the member's application with applyForType 2 and opens the status
        // screen, passing that application's mchInId.
        mServer.store().coll("liveStoreApplies").add(apply);
        click(activity.findViewById(R.id.ivProvider));
        Intent status = waitForStarted(activity, ProviderApplyStatusActivity.class);
        assertEquals("apply-9", status.getStringExtra("mchInId"));

        // A paid deposit switches the hub to the shop.
        EventBus.getDefault().post(new EventMessage(Event.ApplyPaySuccess));
        waitForStarted(activity, ProviderShopActivity.class);
        // After starting the shop screen the hub finishes itself.
        assertTrue(activity.isFinishing());
    }
}
