/*
 * Drives the platform search screen against the server rule's data. It opens the screen with a
 * starting tab and optional text, waits for the matching tab fragment's view, and then acts on
 * that view. The first test covers the empty-keyword toast, a hot keyword, a typed keyword and
 * opening a result. The second covers the authorisation dialog on tab 2 and the bind flag it
 * leaves on the member's record.
 */
package com.valvitor.ccmall.module.jkp.newjkp.search;

import static com.valvitor.ccmall.TestSupport.clickPart;
import static com.valvitor.ccmall.TestSupport.findPart;
import static com.valvitor.ccmall.TestSupport.waitForDialogWith;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.JKPPlatformProductDetailActivity;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.jkp.newjkp.PlatformSearchClassifyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search over the open platforms' tabs, and the Pinduoduo authorisation its Pinduoduo tab
 * asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class JKPPlatformSearchActivityTest {
    /**
     * A JUnit rule, so a new TestSupport.Server, given the member's phone, wraps each test; the
     * second test reads that member's record back from it.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * catType picks the tab to start on and intentSearchText the starting keyword, which is null
     * in the first test; setup() takes the activity through create, start and resume before
     * TestSupport.keep hands it back.
     */
    private static JKPPlatformSearchActivity open(int catType, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JKPPlatformSearchActivity.class)
                .putExtra("catType", catType).putExtra("intentSearchText", text);
        return TestSupport.keep(Robolectric.buildActivity(JKPPlatformSearchActivity.class, intent).setup());
    }

    /** The view of the search page of the platform. */
    private static View tab(JKPPlatformSearchActivity activity, int catType) {
        // Tab pages are matched by the catType in their arguments, not by position, so the lookup
        // works in whatever order the fragments were added.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlatformSearchClassifyFragment && fragment.getArguments().getInt("catType") == catType) {
                return fragment.getView();
            }
        }
        // Null while that tab's fragment has not been added yet, which is why callers only use it
        // inside waitUntil.
        return null;
    }

    @Test
    public void aKeywordSearchesEveryOpenPlatform() {
        JKPPlatformSearchActivity activity = open(1, null);
        View root = activity.getWindow().getDecorView();
        // Both the hot keyword chip and tab 1's page appear asynchronously, and acting before
        // either exists would find no view.
        waitUntil(() -> findPart(root, "乌龙茶") != null && tab(activity, 1) != null);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("京东", tabs.getTabAt(2).getText().toString());

        EditText keyword = activity.findViewById(R.id.keywordEt);
        // A search with the field still empty is refused with a toast instead of being run.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("请输入关键词");

        // A hot keyword searches, on the tabs that are built; here it finds nothing.
        clickPart(root, "乌龙茶");
        waitUntil(() -> "乌龙茶".equals(keyword.getText().toString()) && findPart(tab(activity, 1), "暂无数据") != null);

        keyword.setText("碧根果");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> findPart(tab(activity, 1), "碧根果 500g") != null);
        // Only matching products are listed, so another catalogue product must not appear on the
        // tab.
        assertNull(findPart(tab(activity, 1), "手工牛轧糖"));
        clickPart(tab(activity, 1), "碧根果 500g");
        // Tapping a result starts the product detail screen, with the item's id in the itemId
        // extra.
        assertEquals("610002", waitForStarted(activity, JKPPlatformProductDetailActivity.class).getStringExtra("itemId"));
    }

    @Test
    public void thePinduoduoTabAsksForAuthorisationOnce() {
        JKPPlatformSearchActivity activity = open(2, "丑橘");
        View root = activity.getWindow().getDecorView();
        // Starting on tab 2 with a keyword runs that search at once, so results appear without any
        // typing.
        waitUntil(() -> tab(activity, 2) != null && findPart(tab(activity, 2), "四川丑橘") != null);

        // The dialog is found by its message text, and its button is tapped inside the dialog's
        // own window rather than the activity's.
        clickPart(waitForDialogWith("搜索拼多多商品需要拼多多授权").getWindow().getDecorView(), "去授权");
        assertEquals("https://pdd.example/auth", TestSupport.waitForLink(activity));
        // After the authorisation link is opened, the member's record at the server has pddIsBind
        // set to 1.
        assertEquals(1, TestSupport.user(mServer, TestSupport.MEMBER_PHONE).get("pddIsBind").getAsInt());
    }
}
