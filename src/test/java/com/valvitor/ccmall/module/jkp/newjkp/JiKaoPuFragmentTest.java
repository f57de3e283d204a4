/*
 * Exercises the JKP tab of MainActivity, which openJkpTab reaches by logging in and tapping the
 * tab. jkpFragment picks the JiKaoPuFragment out of the activity's fragments, jkpView gives its
 * root view, and find searches a view tree for a widget class. The tests check the home page's
 * content and the intents its parts start, a category page inside the tab's pager, the clipboard
 * link offer, the level transfer through the badge menu, and the "tab" extra.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.clickPart;
import static com.valvitor.ccmall.TestSupport.findPart;
import static com.valvitor.ccmall.TestSupport.waitForDialogWith;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.MainActivity;
import com.valvitor.ccmall.module.jkp.JKPPlatformProductDetailActivity;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.jkp.newjkp.activity.PlatformTaobaoActivity;
import com.valvitor.ccmall.module.jkp.newjkp.search.JKPPlatformSearchActivity;
import com.valvitor.ccmall.module.jkp.newjkp.widgets.BannerElement;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The JKP tab of the main screen: its category tabs, the home page's platforms, banner and goods,
 * the clipboard search offer and the level transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class JiKaoPuFragmentTest {
    /**
     * No phone is given here; each test logs in itself before building MainActivity.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    /**
     * Login happens before the activity is built, so the screen starts signed in.
     */
    private MainActivity openJkpTab() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        MainActivity activity = TestSupport.keep(Robolectric.buildActivity(MainActivity.class, new Intent()).setup());
        click(activity.findViewById(R.id.tabJKPLayout));
        return activity;
    }

    @Test
    public void theHomeTabShowsCategoriesPlatformsBannerAndGoods() {
        MainActivity activity = openJkpTab();
        View root = activity.getWindow().getDecorView();
        // The category tab, a goods title and a platform name are awaited together, because each
        // may arrive at a different time.
        waitUntil(() -> findPart(root, "数码") != null && findPart(root, "夏季新款纯棉T恤") != null
                && findPart(root, "唯品会") != null);
        assertNotNull(findPart(root, "首页"));

        // A platform not opened yet says so; an open one opens its page.
        clickPart(root, "唯品会");
        // The dialog is dismissed so that the next clickPart reaches the main window.
        waitForDialogWith("该功能暂未开发，敬请期待").dismiss();
        clickPart(root, "淘宝");
        // getIntExtra defaults to 0, so a missing extra fails the check for Taobao's catType 1.
        assertEquals(1, waitForStarted(activity, PlatformTaobaoActivity.class).getIntExtra("catType", 0));

        // A goods cell opens its detail; a banner page opens its activity page.
        clickPart(root, "碧根果");
        Intent detail = waitForStarted(activity, JKPPlatformProductDetailActivity.class);
        assertEquals("610002", detail.getStringExtra("itemId"));
        // find returns the first BannerElement in depth-first order; its first child is the banner
        // page that gets tapped.
        click(((ViewGroup) find(root, BannerElement.class)).getChildAt(0));
        assertEquals("https://s.click.example/activity/spring",
                waitForStarted(activity, WebViewJavaActivity.class).getStringExtra("url"));

        // The search bar is looked up in the fragment's own view; it starts the search with
        // catType 1.
        click(jkpView(activity).findViewById(R.id.searchLayout));
        assertEquals(1, waitForStarted(activity, JKPPlatformSearchActivity.class).getIntExtra("catType", 0));
    }

    @Test
    public void aCategoryTabListsItsGoods() {
        MainActivity activity = openJkpTab();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> findPart(root, "数码") != null);
        ((androidx.viewpager.widget.ViewPager) jkpView(activity).findViewById(R.id.viewPager)).setCurrentItem(3);
        waitUntil(() -> {
            for (Fragment f : jkpFragment(activity).getChildFragmentManager().getFragments()) {
                // It returns on the first fragment that matches. Until that fragment has a view,
                // the loop falls through to false and waitUntil polls again.
                if (f instanceof ClassifyFragment && "3".equals(f.getArguments().getString("id")) && f.getView() != null) {
                    return findPart(f.getView(), "无线蓝牙耳机") != null;
                }
            }
            return false;
        });
    }

    @Test
    public void aCopiedLinkIsOfferedForSearch() {
        // The clip is set before the tab opens, so the offer dialog appears at start and shows the
        // copied link.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("link", "https://item.example/i?id=520001"));
        MainActivity activity = openJkpTab();
        View dialog = waitForDialogWith("https://item.example/i?id=520001").getWindow().getDecorView();
        clickPart(dialog, "确定");
        // Confirming passes the link unchanged as intentSearchText.
        assertEquals("https://item.example/i?id=520001",
                waitForStarted(activity, JKPPlatformSearchActivity.class).getStringExtra("intentSearchText"));
    }

    @Test
    public void theLevelBadgeMenuTransfersTheLevelOnce() {
        MainActivity activity = openJkpTab();
        View badge = jkpView(activity).findViewById(R.id.ivLevel);
        // The badge gets its click listener only after the level data loads, so tapping earlier
        // would do nothing.
        waitUntil(badge::hasOnClickListeners);
        click(badge);
        // The menu is a PopupWindow, not a dialog, so it is fetched from the shadow application.
        PopupWindow menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickPart(menu.getContentView(), "等级转换");
        View confirm = waitForDialogWith("确定将集靠谱等级转换为会员等级吗？").getWindow().getDecorView();
        assertTrue(TestSupport.shows(confirm, "等级转换"));
        clickPart(confirm, "确定");
        waitForToast("激活成功!");
        // The server's jkpLevels row for the signed-in member now holds jkpLevel 6.
        assertEquals(6, TestSupport.row(mServer, "jkpLevels", "memberId", SessionUtil.getInstance().getMemberId())
                .getAsJsonObject("memberTkBean").get("jkpLevel").getAsInt());

        // The level was transferred: the menu no longer offers it.
        click(badge);
        assertNull(findPart(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "等级转换"));
    }

    @Test
    public void theJkpTabExtraOpensTheJkpPage() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        MainActivity activity = TestSupport.keep(Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("tab", "jkp")).setup());
        // The method reference's receiver is evaluated once, so the same ivLevel view is polled
        // each time. A click listener there shows that the JKP page has loaded.
        waitUntil(jkpView(activity).findViewById(R.id.ivLevel)::hasOnClickListeners);
        // The "tab" value "jkp" selects pager position 3 of the main screen.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    private static View jkpView(MainActivity activity) {
        return jkpFragment(activity).getView();
    }

    private static Fragment jkpFragment(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JiKaoPuFragment) {
                return fragment;
            }
        }
        // A missing fragment fails the test with a clear message, rather than a null dereference
        // further on.
        throw new AssertionError("no JKP tab");
    }

    /**
     * Pre-order, depth-first search: the view itself is tested before its children, and null means
     * no match anywhere in the subtree.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
