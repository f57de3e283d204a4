/*
 * Opens CustomPageActivity with a pageId and counts the element views the page adds into
 * layoutElement. open registers the test on the default EventBus before the activity is set up,
 * and onEvent then records the data of every bgColor event in mColors. tearDown unregisters the
 * test and takes the activity through pause, stop and destroy. The second test replaces the page
 * with CustomPageFragment instances by commitNow to cover a JKP page and a page id the server does
 * not know.
 */
package com.valvitor.ccmall.shared.page;

import static com.valvitor.ccmall.TestSupport.findText;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.page.CustomPageActivity;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.product.NewProductDetailActivity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The server-configured page (CustomPageFragment in CustomPageActivity): the elements the stand-in
 * server answers for the page, one view each.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomPageTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    private ActivityController<CustomPageActivity> mController;
    /**
     * Data of bgColor events in arrival order: HOME must post "#FFFFFF" first, while P-NEWER must
     * post none.
     */
    private final List<Object> mColors = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        // Other events on the bus are ignored; the data is kept as posted and compared to a String
        // later.
        if (message.getEvent() == Event.bgColor) {
            mColors.add(message.getData());
        }
    }

    @After
    public void tearDown() {
        // Both tests call open, which registers this instance, so there is always a registration
        // to drop here.
        EventBus.getDefault().unregister(this);
        // mController stays null if building the activity fails inside open.
        if (mController != null) {
            mController.pause().stop().destroy();
        }
    }

    private CustomPageActivity open(String pageId) {
        // Registering before setup catches a colour event posted while the page is first built.
        EventBus.getDefault().register(this);
        mController = Robolectric.buildActivity(CustomPageActivity.class,
                new Intent().putExtra("pageId", pageId)).setup();
        return mController.get();
    }

    @Test
    public void homePageShowsBannerImageTitleAndProducts() {
        CustomPageActivity activity = open("HOME");
        ViewGroup elements = activity.findViewById(R.id.layoutElement);
        // The HOME page yields four element views; child 0 must be a ViewPager whose adapter holds
        // 2 banner pages.
        waitUntil(() -> elements.getChildCount() == 4);
        assertEquals(2, ((ViewPager) elements.getChildAt(0)).getAdapter().getCount());
        assertNotNull(findText(elements, "今日推荐"));
        assertNotNull(findText(elements, "有机纯牛奶 250ml×12盒"));
        assertNotNull(findText(elements, "¥59.9"));
        assertNotNull(findText(elements, "无线蓝牙耳机 降噪版"));
        assertEquals("#FFFFFF", mColors.get(0));

        ((ViewGroup) elements.getChildAt(1)).getChildAt(0).performClick();
        assertEquals("1003", waitForStarted(activity, NewProductDetailActivity.class).getStringExtra("skuId"));
    }

    @Test
    public void otherPagesAndJkpPages() {
        CustomPageActivity activity = open("P-NEWER");
        ViewGroup elements = activity.findViewById(R.id.layoutElement);
        waitUntil(() -> elements.getChildCount() == 1);
        assertNotNull(findText(elements, "高山乌龙茶 礼盒装 250g"));
        // The P-NEWER page posts no bgColor event.
        assertTrue(mColors.isEmpty());

        // A JKP page comes from the Tk endpoint, which alone knows P-JKP.
        CustomPageFragment jkp = CustomPageFragment.newInstance("P-JKP", PageType.JKP);
        // The hint is set before the commit, so the fragment is already marked visible when its
        // views are created.
        jkp.setUserVisibleHint(true);
        // commitNow runs the replacement synchronously, so getView is not null on the next line.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.layoutPage, jkp).commitNow();
        ViewGroup jkpElements = jkp.getView().findViewById(R.id.layoutElement);
        waitUntil(() -> jkpElements.getChildCount() == 1);
        assertTrue(jkpElements.getChildAt(0) instanceof ViewPager);

        // A page the server does not have shows nothing and says so.
        CustomPageFragment missing = CustomPageFragment.newInstance("P-NONE");
        missing.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.layoutPage, missing).commitNow();
        waitForToast("数据不存在");
        // After the toast, the unknown page has added no element views.
        assertEquals(0, ((ViewGroup) missing.getView().findViewById(R.id.layoutElement)).getChildCount());
    }
}
