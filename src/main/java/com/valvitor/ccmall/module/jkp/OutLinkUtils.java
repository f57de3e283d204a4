package com.valvitor.ccmall.module.jkp;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.google.gson.Gson;
import com.valvitor.ccmall.MyApplication;
import com.valvitor.ccmall.module.jkp.newjkp.WebViewOAuthActivity;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Links out of the app to Taobao: the Taobao (Alibaba) login, opening Taobao coupon links, the
 * Taobao description of an item, and the clipboard text that may hold a Taobao link.
 */
public class OutLinkUtils {
    private static final String TAOBAO_DESC_URL = "https://h5api.m.taobao.com/h5/mtop.taobao.detailhelper.getdesc/6.0/";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String sLastClipboard;

    /**
     * The clipboard text, "" when there is none. With ignoreRead the text already handed out by
     * an earlier ignoreRead call gives "", so the same copied text is offered only once.
     */
    public static String getClipboard(boolean ignoreRead) {
        Context context = MyApplication.getContext();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        String clipboard = text == null ? "" : text.toString().trim();
        if (ignoreRead) {
            if (clipboard.equals(sLastClipboard)) {
                return "";
            }
            sLastClipboard = clipboard;
        }
        return clipboard;
    }

    /**
     * Logs the Taobao account out, when one is logged in.
     */
    public static void aliLogout(Context context) {
        if (AlibcLogin.getInstance().isLogin()) {
            AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String userNick) {
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }
    }

    /**
     * Asks for the Taobao login; after a successful login the Taobao authorize page gets the
     * member's relation id, which the server keeps (WebViewOAuthActivity then posts
     * Event.taobaoAuthorize so the screens that wait for it reload).
     */
    public static void aliLogin(Activity activity) {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                WebViewOAuthActivity.start(activity);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.error(TextUtils.isEmpty(msg) ? "淘宝授权失败" : msg);
            }
        });
    }

    /**
     * The same login, asked for by an H5 page.
     */
    public static void aliLoginFromH5(Activity activity) {
        aliLogin(activity);
    }

    /**
     * Opens a Taobao (coupon) link in the app's web page.
     */
    public static void openTaobao(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.error("链接为空!");
            return;
        }
        Intent intent = new Intent(activity, WebViewJavaActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("canGoBack", true);
        activity.startActivity(intent);
    }

    /**
     * Fetches Taobao's description of the item; the callback runs on the main thread.
     */
    public static void getTaoBaoProductDetail(String itemId, TaoBaoProductDetailCallBack callBack) {
        HttpUrl url = HttpUrl.parse(TAOBAO_DESC_URL).newBuilder()
                .addQueryParameter("data", "{\"id\":\"" + itemId + "\"}")
                .build();
        Request request = new Request.Builder().url(url).build();
        ServiceManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callBack.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? null : response.body().string();
                TaoBaoProductDetail detail = null;
                try {
                    detail = body == null ? null : new Gson().fromJson(body, TaoBaoProductDetail.class);
                } catch (RuntimeException e) {
                    detail = null;
                }
                final TaoBaoProductDetail result = detail;
                MAIN.post(() -> {
                    if (result == null || result.data == null) {
                        callBack.onFailure("没有商品详情");
                    } else {
                        callBack.onSuccess(result);
                    }
                });
            }
        });
    }

    public interface TaoBaoProductDetailCallBack {
        void onFailure(String msg);

        void onSuccess(TaoBaoProductDetail detail);
    }

    /**
     * Taobao's answer: data.pcDescContent is the HTML of the item description.
     */
    public static class TaoBaoProductDetail {
        public DataBean data;

        public static class DataBean {
            public String pcDescContent;
        }
    }
}
