/*
 * Tests PlatformTaobaoActivity, the landing page shared by the platforms and chosen by catType,
 * and PlatformChannelProductListActivity, a single channel's goods. open builds an activity from a
 * bare intent with extras. page finds a category page's view by the "id" argument its fragment was
 * given; tests poll it through waitUntil until that page's goods appear. The checks cover channel
 * chips, category tabs, the per-platform hint text and the extras passed to the detail, search and
 * channel screens.
 */
package com.valvitor.ccmall.module.jkp.newjkp.activity;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.clickPart;
import static com.valvitor.ccmall.TestSupport.findPart;
import static com.valvitor.ccmall.TestSupport.waitForDialogWith;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.JKPPlatformProductDetailActivity;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.jkp.newjkp.search.JKPPlatformSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A platform's landing page (channels and category tabs with their goods) and a channel's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformScreensTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    private static <T extends FragmentActivity> T open(Class<T> screen, Intent intent) {
        return TestSupport.keep(Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup());
    }

    /** The view of the category page with the id. */
    private static View page(FragmentActivity activity, String id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && id.equals(fragment.getArguments().getString("id")) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void taobaoShowsItsChannelsAndCategoryGoods() {
        PlatformTaobaoActivity activity = open(PlatformTaobaoActivity.class, new Intent().putExtra("catType", 1));
        View root = activity.getWindow().getDecorView();
        // Page "0" is the first category page; its goods are awaited along with the channel chips.
        waitUntil(() -> findPart(root, "品牌特卖") != null && page(activity, "0") != null
                && findPart(page(activity, "0"), "手工牛轧糖") != null);
        assertNotNull(findPart(root, "1、输入淘宝商品标题"));
        // The Taobao page shows its own hint text and lacks 百亿补贴, which is shown for Pinduoduo
        // (catType 2).
        assertNull(findPart(root, "百亿补贴"));

        // A category tab lists its own goods.
        clickPart(root, "美食");
        waitUntil(() -> page(activity, "12") != null && findPart(page(activity, "12"), "碧根果") != null);
        assertNull(findPart(page(activity, "12"), "夏季新款纯棉T恤"));
        clickPart(page(activity, "12"), "碧根果");
        Intent detail = waitForStarted(activity, JKPPlatformProductDetailActivity.class);
        assertEquals("610002", detail.getStringExtra("itemId"));

        // A channel not opened yet says so; an open one lists its goods.
        clickPart(root, "直播好货");
        // The dialog is dismissed so that the next chip tap reaches the page.
        waitForDialogWith("该功能暂未开发，敬请期待").dismiss();
        clickPart(root, "9.9包邮");
        Intent channel = waitForStarted(activity, PlatformChannelProductListActivity.class);
        // The channel screen receives the channel's id and its display name.
        assertEquals("101", channel.getStringExtra("catId"));
        assertEquals("9.9包邮", channel.getStringExtra("catName"));

        click(activity.findViewById(R.id.searchLayout));
        assertEquals(1, waitForStarted(activity, JKPPlatformSearchActivity.class).getIntExtra("catType", 0));
    }

    @Test
    public void aPinduoduoGoodOpensItsDetailByGoodsSign() {
        PlatformTaobaoActivity activity = open(PlatformTaobaoActivity.class, new Intent().putExtra("catType", 2));
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> findPart(root, "百亿补贴") != null && page(activity, "0") != null
                && findPart(page(activity, "0"), "四川丑橘") != null);
        assertNotNull(findPart(root, "1、输入拼多多商品标题"));
        clickPart(page(activity, "0"), "四川丑橘");
        Intent detail = waitForStarted(activity, JKPPlatformProductDetailActivity.class);
        // A Pinduoduo item goes to the detail screen by goodsSign, with catType 2, while a Taobao
        // item carries itemId.
        assertEquals(2, detail.getIntExtra("catType", 0));
        assertEquals("pdd-610006", detail.getStringExtra("goodsSign"));
    }

    @Test
    public void aChannelListsItsGoodsAndAnEmptyChannelSaysSo() {
        // Channel 102 lists its goods, and its name appears as the screen's title text.
        PlatformChannelProductListActivity activity = open(PlatformChannelProductListActivity.class, new Intent()
                .putExtra("catType", 1).putExtra("catId", "102").putExtra("catName", "品牌特卖"));
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> findPart(root, "轻薄防晒衣") != null && findPart(root, "手工牛轧糖") != null);
        assertNotNull(findPart(root, "品牌特卖"));
        assertNull(findPart(root, "碧根果"));
        clickPart(root, "手工牛轧糖");
        assertEquals("610004", waitForStarted(activity, JKPPlatformProductDetailActivity.class).getStringExtra("itemId"));

        // Channel 109 returns no goods, so the empty-list text is shown.
        PlatformChannelProductListActivity empty = open(PlatformChannelProductListActivity.class, new Intent()
                .putExtra("catType", 1).putExtra("catId", "109").putExtra("catName", "空频道"));
        waitUntil(() -> findPart(empty.getWindow().getDecorView(), "暂无数据") != null);
    }
}
