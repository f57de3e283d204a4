/*
 * Covers JKPSearchActivity in its JKP and live-room modes, WebViewOAuthActivity's token handling
 * without a Taobao login, and JKPPlatformActivity's title. open builds any activity from a bare
 * intent with extras. search types a keyword and fires the keyboard's search action, the same path
 * a user takes.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.findPart;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The keyword search (JKP or mall goods, adding them to a live room), the Taobao authorize page
 * and the JKP platform screen.
 */
@RunWith(RobolectricTestRunner.class)
public class JkpScreensTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    /**
     * setClass overwrites the intent's component, so callers pass only their extras.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        return TestSupport.keep(Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup());
    }

    private static void search(JKPSearchActivity activity, String keyword) {
        EditText editText = activity.findViewById(R.id.keywordEt);
        editText.setText(keyword);
        // onEditorAction sends IME_ACTION_SEARCH to the field's editor action listener, as the
        // keyboard's search key would.
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theJkpSearchFindsByTitleOrByAPastedLink() {
        // The pageType and keyword extras start a search as soon as the screen opens.
        JKPSearchActivity activity = open(JKPSearchActivity.class, new Intent().putExtra("pageType", "JKP").putExtra("keyword", "T恤"));
        View list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> findPart(list, "夏季新款纯棉T恤 女 宽松") != null);
        // Goods that do not match the title are absent from the list.
        assertNull(findPart(list, "碧根果"));

        search(activity, "https://item.example/i?id=520003");
        // A pasted item link replaces the earlier results: the matching item appears and the T恤
        // rows are gone.
        waitUntil(() -> findPart(list, "蓝牙耳机 运动 防水") != null && findPart(list, "T恤") == null);

        search(activity, "");
        waitForToast("请输入关键词");
    }

    @Test
    public void aMallGoodFoundByHotKeywordIsAddedToTheLiveRoom() {
        // The owner account is used here, and addProduct with liveId switches the screen to adding
        // mall goods to room 80002.
        TestSupport.login(TestSupport.OWNER_PHONE);
        JKPSearchActivity activity = open(JKPSearchActivity.class, new Intent().putExtra("addProduct", true).putExtra("liveId", "80002"));
        View root = activity.getWindow().getDecorView();
        // 牛奶 is awaited as a hot keyword on the page, and tapping it runs the search.
        waitUntil(() -> findPart(root, "牛奶") != null);
        TestSupport.clickPart(root, "牛奶");
        ViewGroup list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> findPart(list, "250ml×24盒") != null);
        // Every visible row with that spec gets its add button tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findPart(list.getChildAt(i), "250ml×24盒") != null) {
                click(list.getChildAt(i).findViewById(R.id.tvAddProduct));
            }
        }
        waitForToast("添加成功");
        // The check is made on the JSON text, so it matches the quoted string id "1002" inside the
        // skuIds array.
        assertTrue(TestSupport.row(mServer, "liveRooms", "liveId", "80002").getAsJsonArray("skuIds").toString().contains("\"1002\""));
    }

    @Test
    public void theTaobaoAuthorizePageKeepsNoTokenWithoutATaobaoLogin() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        WebViewOAuthActivity activity = open(WebViewOAuthActivity.class, new Intent());
        WebView webView = activity.findViewById(R.id.webView);
        // The page starts at Taobao's authorize URL and asks for a token response.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://oauth.taobao.com/authorize?response_type=token"));

        // The redirect with the token is taken by the page, but with no Taobao login it is dropped.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://oauth-callback.example/oauth#access_token=T10001&state=1212"));
        // Returning false lets the Taobao login page load inside the web view.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://login.taobao.com/"));
        // Running the main looper's queued work first means that a late save or finish would show
        // up in the two checks below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(TestSupport.user(mServer, TestSupport.MEMBER_PHONE).get("relationId"));
    }

    @Test
    public void thePlatformScreenShowsItsTitle() {
        JKPPlatformActivity activity = open(JKPPlatformActivity.class, new Intent());
        // The screen's title text contains CCMALL&.
        assertNotNull(findPart(activity.getWindow().getDecorView(), "CCMALL&"));
    }
}
