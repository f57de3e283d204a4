/*
 * Robolectric tests of the global-purchase home, its search and the member's page. Each screen is
 * built with an explicit intent and passed through TestSupport.keep. Category tabs are found by
 * the categoryId argument of the fragments in the support fragment manager. Text is located with
 * findPart and clicked with clickPart, and started screens are read with waitForStarted.
 */
package com.valvitor.ccmall.module.world.activity;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.clickPart;
import static com.valvitor.ccmall.TestSupport.findPart;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The global-purchase home: its category tabs and goods, the goods search and the member's page.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldHomeActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    private static <T extends android.app.Activity> T open(Class<T> screen) {
        return TestSupport.keep(Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup());
    }

    /** The view of the category tab with the id. */
    private static View page(WorldHomeActivity activity, String categoryId) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Assumes every fragment in the manager has arguments, and passes over a fragment with
            // no created view. The helper returns null until the tab is built, which the waits
            // rely on.
            if (categoryId.equals(fragment.getArguments().getString("categoryId")) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void theTabsShowTheSelectionAndEachCategorysGoods() {
        WorldHomeActivity activity = open(WorldHomeActivity.class);
        View root = activity.getWindow().getDecorView();
        // Waits for the tab strip, the "home" tab's view and one of its goods, since all three
        // load asynchronously.
        waitUntil(() -> findPart(root, "美妆") != null && page(activity, "home") != null
                && findPart(page(activity, "home"), "韩国进口补水面膜 10片") != null);
        View home = page(activity, "home");
        assertEquals("¥69.00", findPart(home, "¥69.00").getText().toString());
        assertEquals("奖5.9聚能积分", findPart(home, "奖5.9").getText().toString());

        clickPart(root, "家居");
        waitUntil(() -> page(activity, "72") != null && findPart(page(activity, "72"), "日本进口保温杯") != null);
        // The 72 tab lists only its own goods, so the oatmeal from the home tab is absent.
        assertNull(findPart(page(activity, "72"), "燕麦片"));
        clickPart(page(activity, "72"), "日本进口保温杯");
        assertEquals("W9002", waitForStarted(activity, WorldProductDetailActivity.class).getStringExtra("itemId"));

        // The user icon and the search bar each start their screen; these intents are only checked
        // for having been started.
        click(activity.findViewById(R.id.ivUser));
        waitForStarted(activity, WorldUserCenterActivity.class);
        click(activity.findViewById(R.id.llSearch));
        waitForStarted(activity, WorldSearchActivity.class);
    }

    @Test
    public void theSearchFindsGoodsByName() {
        WorldSearchActivity activity = open(WorldSearchActivity.class);
        EditText keyword = activity.findViewById(R.id.keywordEt);
        // Searching with an empty keyword from the keyboard action is refused with a toast.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("请输入关键词");

        keyword.setText("进口");
        click(activity.findViewById(R.id.tvSearch));
        View list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> findPart(list, "澳洲进口燕麦片") != null && findPart(list, "韩国进口补水面膜") != null);
        // Climbs two parents from the name text to its row and checks that row's sold-out mark.
        assertEquals(View.VISIBLE, ((View) findPart(list, "韩国进口补水面膜").getParent().getParent())
                .findViewById(R.id.tvsSoldOut).getVisibility());

        keyword.setText("保温杯");
        click(activity.findViewById(R.id.tvSearch));
        // The new keyword replaces the old results: the oatmeal disappears while the cup appears.
        waitUntil(() -> findPart(list, "澳洲进口燕麦片") == null && findPart(list, "日本进口保温杯") != null);
        clickPart(list, "日本进口保温杯");
        assertEquals("W9002", waitForStarted(activity, WorldProductDetailActivity.class).getStringExtra("itemId"));
    }

    @Test
    public void theMembersPageOpensTheOrdersOfAStatus() {
        WorldUserCenterActivity activity = open(WorldUserCenterActivity.class);
        assertEquals("测试用户", TestSupport.text(activity, R.id.tvUserName));
        click(activity.findViewById(R.id.tvShipped));
        // The shipped entry passes type "4", and the all-orders entry below passes an empty
        // string.
        assertEquals("4", waitForStarted(activity, WorldOrderListActivity.class).getStringExtra("type"));
        click(activity.findViewById(R.id.tvAllOrder));
        assertEquals("", waitForStarted(activity, WorldOrderListActivity.class).getStringExtra("type"));
    }
}
