package com.valvitor.ccmall.module.jkp.newjkp;

import static com.valvitor.ccmall.module.jkp.JkpTestSupport.click;
import static com.valvitor.ccmall.module.jkp.JkpTestSupport.clickPart;
import static com.valvitor.ccmall.module.jkp.JkpTestSupport.findPart;
import static com.valvitor.ccmall.module.pay.ShopTestSupport.waitForDialogWith;
import static com.valvitor.ccmall.module.pay.ShopTestSupport.waitForStarted;
import static com.valvitor.ccmall.module.jkp.JkpTestSupport.waitForToast;
import static com.valvitor.ccmall.module.pay.ShopTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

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
import com.valvitor.ccmall.module.jkp.JkpTestSupport;
import com.valvitor.ccmall.module.jkp.newjkp.activity.PlatformTaobaoActivity;
import com.valvitor.ccmall.module.jkp.newjkp.search.JKPPlatformSearchActivity;
import com.valvitor.ccmall.module.jkp.newjkp.widgets.BannerElement;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.module.pay.ShopTestSupport;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The JKP tab of the main screen: its category tabs, the home page's platforms, banner and goods,
 * the clipboard search offer and the level transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class JiKaoPuFragmentTest {
    private StubServer mServer;

    @Before
    public void setUp() {
        mServer = JkpTestSupport.start();
    }

    @After
    public void tearDown() {
        JkpTestSupport.stop(mServer);
    }

    private MainActivity openJkpTab() {
        JkpTestSupport.login(ShopTestSupport.BUYER_PHONE);
        MainActivity activity = JkpTestSupport.keep(Robolectric.buildActivity(MainActivity.class, new Intent()).setup());
        click(activity.findViewById(R.id.tabJKPLayout));
        return activity;
    }

    @Test
    public void theHomeTabShowsCategoriesPlatformsBannerAndGoods() {
        MainActivity activity = openJkpTab();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> findPart(root, "数码") != null && findPart(root, "夏季新款纯棉T恤") != null
                && findPart(root, "唯品会") != null);
        assertNotNull(findPart(root, "首页"));

        // A platform not opened yet says so; an open one opens its page.
        clickPart(root, "唯品会");
        waitForDialogWith("该功能暂未开发，敬请期待").dismiss();
        clickPart(root, "淘宝");
        assertEquals(1, waitForStarted(activity, PlatformTaobaoActivity.class).getIntExtra("catType", 0));

        // A goods cell opens its detail; a banner page opens its activity page.
        clickPart(root, "碧根果");
        Intent detail = waitForStarted(activity, JKPPlatformProductDetailActivity.class);
        assertEquals("610002", detail.getStringExtra("itemId"));
        click(((ViewGroup) find(root, BannerElement.class)).getChildAt(0));
        assertEquals("https://s.click.example/activity/spring",
                waitForStarted(activity, WebViewJavaActivity.class).getStringExtra("url"));

        click(jkpView(activity).findViewById(R.id.searchLayout));
        assertEquals(1, waitForStarted(activity, JKPPlatformSearchActivity.class).getIntExtra("catType", 0));
    }

    @Test
    public void aCopiedLinkIsOfferedForSearch() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("link", "https://item.example/i?id=520001"));
        MainActivity activity = openJkpTab();
        View dialog = waitForDialogWith("https://item.example/i?id=520001").getWindow().getDecorView();
        clickPart(dialog, "确定");
        assertEquals("https://item.example/i?id=520001",
                waitForStarted(activity, JKPPlatformSearchActivity.class).getStringExtra("intentSearchText"));
    }

    @Test
    public void theLevelBadgeMenuTransfersTheLevelOnce() {
        MainActivity activity = openJkpTab();
        View badge = jkpView(activity).findViewById(R.id.ivLevel);
        waitUntil(badge::hasOnClickListeners);
        click(badge);
        PopupWindow menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickPart(menu.getContentView(), "等级转换");
        clickPart(waitForDialogWith("确定将集靠谱等级转换为会员等级吗？").getWindow().getDecorView(), "确定");
        waitForToast("激活成功!");
        assertEquals(6, ShopTestSupport.row(mServer, "jkpLevels", "memberId", SessionUtil.getInstance().getMemberId())
                .getAsJsonObject("memberTkBean").get("jkpLevel").getAsInt());

        // The level was transferred: the menu no longer offers it.
        click(badge);
        assertNull(findPart(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "等级转换"));
    }

    private static View jkpView(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JiKaoPuFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no JKP tab");
    }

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
