/*
 * Drives MainActivity under Robolectric against the server rule: the five tabs, the "tab" extra,
 * event-bus messages that pick tabs or open screens, logout, the main ad dialog, the order popup,
 * the live room list and the permissions asked at start. Every screen is opened through launch,
 * which records its controller so tearDown can destroy it after the test. login puts a user into
 * the SessionUtil singleton, so a test that needs a member calls it before launch. Screen data
 * comes back from the server asynchronously, so most checks run inside waitUntil or after idling
 * the main looper.
 */
package com.valvitor.ccmall.module;

import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.cart.CartActivity;
import com.valvitor.ccmall.module.jkp.newjkp.JiKaoPuFragment;
import com.valvitor.ccmall.module.live.activity.MyLivesActivity;
import com.valvitor.ccmall.module.live.activity.PlayerSkinActivity;
import com.valvitor.ccmall.module.live.fragment.LiveHomeListFragment;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.user.LoginActivity;
import com.valvitor.ccmall.module.user.UserCenterFragment;
import com.valvitor.ccmall.module.xysh.activity.XinYongUserActivity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.MainAdView;
import com.valvitor.ccmall.shared.bean.LiveRoom;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tab view ids in ViewPager page order. The first test clicks TABS[i] and expects page i, so
     * this order must match the pager's.
     */
    private static final int[] TABS = {R.id.tabHomeLayout, R.id.xysh, R.id.tabLiveHomeLayout, R.id.tabJKPLayout, R.id.tabMeLayout};
    /**
     * Tests read and edit its store (paths, sessions, liveRooms, ...) to shape what the screens
     * receive or to check what they sent.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    /**
     * Filled by launch, in launch order. A test may launch several screens, and each one is
     * destroyed in tearDown.
     */
    private final List<ActivityController<MainActivity>> mLaunched = new ArrayList<>();

    @After
    public void tearDown() {
        // Destroyed screens leave the event bus, so the next test's events reach only its own.
        for (ActivityController<MainActivity> controller : mLaunched) {
            controller.pause().stop().destroy();
        }
    }

    /** Logs in as the login screen does: the token and IM keys, then the user, into the session. */
    private static void login() {
        login(TestSupport.MEMBER_PHONE);
    }

    /**
     * The login call's observable is chained into FunctionGetUserInfo, so blockingFirst yields the
     * user-info response, and its data becomes the session user. Any screen launched afterwards
     * sees a logged-in account. The arguments 1 and 0 are passed as they stand.
     */
    private static void login(String phone) {
        IUserService service = ServiceManager.getInstance().createService(IUserService.class);
        User user = service.login(phone, TestSupport.PASSWORD, 1, 0)
                .flatMap(new LoginActivity.FunctionGetUserInfo()).blockingFirst().data;
        SessionUtil.getInstance().setLoginUser(user);
    }

    private MainActivity launch(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and first
        // requests exist once this returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mLaunched.add(controller);
        return controller.get();
    }

    /**
     * The current ViewPager item is the index of the selected tab, in TABS order.
     */
    private static int page(MainActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem();
    }

    /**
     * As a guest, the credit tab opens login and the pager stays on page 0, while the live tab
     * needs no login and moves to page 2. Logged in, every tab switches its page and shows as
     * selected.
     */
    @Test
    public void theFiveTabsSwitchTheirPagesAndLockedTabsAskALoggedOutUserToLogIn() {
        MainActivity guest = launch(new Intent());
        guest.findViewById(R.id.xysh).performClick();
        // Idling lets the click handler start the login screen before it is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(waitForStarted(guest, LoginActivity.class));
        assertEquals(0, page(guest));
        guest.findViewById(R.id.tabLiveHomeLayout).performClick();
        assertEquals(2, page(guest));

        login();
        MainActivity activity = launch(new Intent());
        // Starting at the last index means every click leaves the current page (0 after launch),
        // so each assertion sees a real switch.
        for (int i = TABS.length - 1; i >= 0; i--) {
            activity.findViewById(TABS[i]).performClick();
            // ButterKnife takes the next click only after the looper has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, page(activity));
            assertTrue(activity.findViewById(TABS[i]).isSelected());
        }
        // Pages 3 and 4 are expected to hold these fragment types, in this order.
        assertTrue(activity.mFragments.get(3) instanceof JiKaoPuFragment);
        assertTrue(activity.mFragments.get(4) instanceof UserCenterFragment);
    }

    @Test
    public void theHomeTabShowsTheHomePageAndTheLiveAvatarOpensTheLiveHub() {
        // The owner account is used because the hub's liveUser nickName is checked against the
        // owner's name.
        login(TestSupport.OWNER_PHONE);
        MainActivity activity = launch(new Intent());
        View screen = activity.getWindow().getDecorView();
        // The home page's heading text appears only once its data has loaded.
        waitUntil(() -> TestSupport.findText(screen, "今日推荐") != null);

        // The avatar container is inflated with the home data, so it is awaited before the click.
        waitUntil(() -> activity.findViewById(R.id.avatarIvContainer) != null);
        activity.findViewById(R.id.avatarIvContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent hub = waitForStarted(activity, MyLivesActivity.class);
        assertEquals("小店店主", ((LiveUser) hub.getSerializableExtra("liveUser")).nickName);
    }

    @Test
    public void theTabExtraPicksTheFirstTab() {
        login();
        assertEquals(1, page(launch(new Intent().putExtra("tab", "xinying"))));
        assertEquals(4, page(launch(new Intent().putExtra("tab", "user-center"))));
        assertEquals(0, page(launch(new Intent().putExtra("tab", "cart"))));
    }

    @Test
    public void theMainAdShowsOnlyWhenTheServerHasOne() {
        // No login here, so the ad is expected for a guest.
        launch(new Intent());
        waitUntil(() -> adDialog() != null);

        // Clears the dialogs recorded so far, so the first screen's ad dialog cannot satisfy the
        // check below.
        ShadowDialog.reset();
        // Edits the stored response for ad/getMainAd; the test expects an empty backUrl to mean no
        // ad.
        JsonObject ad = mServer.store().root().getAsJsonObject("paths").getAsJsonObject("ad/getMainAd");
        ad.addProperty("backUrl", "");
        launch(new Intent());
        // Nothing arrives that could be waited for, so the looper is idled in 25 rounds with a 20
        // ms sleep each (about half a second). This gives the ad request time to answer before the
        // absence is checked.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(null, adDialog());
    }

    /**
     * Goes through every dialog Robolectric recorded as shown. It returns the first one still
     * showing whose view tree holds a MainAdView, or null if there is none.
     */
    private static Dialog adDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findAd(dialog.getWindow().getDecorView())) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Depth-first walk over ViewGroup children. A leaf that is not a MainAdView returns false.
     */
    private static boolean findAd(View view) {
        if (view instanceof MainAdView) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findAd(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theOrderToastsShowThePopupOrderList() {
        launch(new Intent());
        // A one-element array, so the lambda can hand the popup text out.
        String[] shown = new String[1];
        waitUntil(() -> {
            // Each poll moves the main looper clock on by one second, so delayed posts that show
            // the order popup get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup == null) {
                return false;
            }
            shown[0] = ((TextView) popup.getContentView().findViewById(R.id.core_order_toast_text)).getText().toString();
            return true;
        });
        // The text is also the failure message, so a wrong popup shows what it said.
        assertTrue(shown[0], shown[0].contains("王**") && shown[0].contains("有机纯牛奶"));
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        login();
        MainActivity activity = launch(new Intent().putExtra("tab", "user-center"));
        // The token is read before logout, because the session no longer holds it afterwards.
        String token = SessionUtil.getInstance().getOAuthToken();
        EventBus.getDefault().post(new EventMessage(Event.logout));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SessionUtil.getInstance().isLogin());
        // The server's session of that token is closed too.
        waitUntil(() -> !mServer.store().root().getAsJsonObject("sessions").has(token));
        assertNotNull(waitForStarted(activity, LoginActivity.class));
        // After logout the pager is back on the home page, even though it opened on the user
        // centre.
        assertEquals(0, page(activity));
    }

    @Test
    public void theEventsSelectTheirTabs() {
        login();
        MainActivity activity = launch(new Intent());
        EventBus bus = EventBus.getDefault();
        // Each page is asserted straight after its post, with no looper idle. The test therefore
        // expects the subscriber to handle the event during post.
        bus.post(new EventMessage(Event.xinyong));
        assertEquals(1, page(activity));
        bus.post(new EventMessage(Event.goToLiveHome));
        assertEquals(2, page(activity));
        bus.post(new EventMessage(Event.viewUserCenter));
        assertEquals(4, page(activity));
        bus.post(new EventMessage(Event.viewHome));
        assertEquals(0, page(activity));
        bus.post(new EventMessage(Event.viewCart));
        assertNotNull(waitForStarted(activity, CartActivity.class));
        // A cart amount of 150 is expected to show as "99+" on the badge.
        bus.post(new EventMessage(Event.cartAmountUpdate, 150));
        TextView badge = activity.findViewById(R.id.cartBadgeTv);
        assertEquals("99+", badge.getText().toString());

        // 去分享商品 posts it sticky: the main screen takes it once; a later one opens on its own tab.
        bus.postSticky(new EventMessage(Event.select2Fragment));
        assertEquals(2, page(activity));
        assertEquals(4, page(launch(new Intent().putExtra("tab", "user-center"))));
    }

    @Test
    public void theCreditTabsMyEntryOpensTheCreditUserCentre() {
        login();
        MainActivity activity = launch(new Intent().putExtra("tab", "xinying"));
        TestSupport.click(activity, R.id.tvXyshMy);
        assertNotNull(waitForStarted(activity, XinYongUserActivity.class));
    }

    @Test
    public void aTappedLiveRoomOpensItsPlayer() {
        // An older room that was created and never started (status 0).
        JsonObject created = TestSupport.row(mServer, "liveRooms", "liveId", "80002").deepCopy();
        // The copy of room 80002 gets a new id, status 0 and an old date. The test expects this
        // row to come last in the list.
        created.addProperty("liveId", "80009");
        created.addProperty("status", 0);
        created.addProperty("createDate", "2000-01-01 00:00:00");
        mServer.store().coll("liveRooms").add(created);
        MainActivity activity = launch(new Intent().putExtra("tab", "live"));
        // The live tab (page 2) holds a child fragment whose first entry is the list fragment, and
        // its RecyclerView is read directly.
        RecyclerView rooms = ((LiveHomeListFragment) activity.mFragments.get(2).getChildFragmentManager().getFragments().get(0)).mRecyclerView;
        // Three rows: rooms 80001 and 80002 plus the one added above.
        waitUntil(() -> TestSupport.rowCount(rooms) == 3);
        // Each row is labelled by its state: the live room, the replay and the room not started.
        assertEquals("直播中", TestSupport.text(TestSupport.row(rooms, 0), R.id.tvLiveStatus));
        assertEquals("回放", TestSupport.text(TestSupport.row(rooms, 1), R.id.tvLiveStatus));
        assertEquals("未开播", TestSupport.text(TestSupport.row(rooms, 2), R.id.tvLiveStatus));
        TestSupport.tapRow(rooms, 0);
        LiveRoom room = (LiveRoom) waitForStarted(activity, PlayerSkinActivity.class).getSerializableExtra("liveRoom");
        // The player is opened with the first row's room, 80001.
        assertEquals("80001", room.liveId);
    }

    @Test
    public void theManifestDeclaresThePermissionsTheStartAsksFor() throws Exception {
        MainActivity activity = launch(new Intent());
        List<String> asked = new ArrayList<>();
        // Drains the whole started-activity queue, because other screens may be started at launch
        // besides the permission request.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                asked.addAll(Arrays.asList(next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
            }
        }
        assertTrue(asked.contains(Manifest.permission.ACCESS_COARSE_LOCATION));
        assertTrue(Arrays.asList(activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).containsAll(asked));
    }
}
