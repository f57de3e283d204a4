package com.valvitor.ccmall.shared.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * WebView set-ups for the rich-text parts of pages (product details, descriptions) and the
 * page screenshot.
 */
public class WebViewUtil {
    private static final String HTML_HEAD = "<html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
            + "<style>img{max-width:100%;height:auto;display:block;}body{margin:0;padding:0;word-wrap:break-word;}</style>"
            + "</head><body>";
    private static final String HTML_TAIL = "</body></html>";

    private WebViewUtil() {
    }

    /**
     * JavaScript and DOM storage on, pages fitted to the view's width.
     */
    public static void configWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    /**
     * A client that keeps every link inside the WebView instead of handing it to a browser.
     */
    public static WebViewClient getOverrideAllUrlLoadingClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        };
    }

    /**
     * Shows an HTML fragment with its pictures fitted to the width.
     */
    public static void loadDataToWebView(WebView webView, String html) {
        loadHtml(webView, html, null);
    }

    /**
     * The same for a product detail whose relative links are resolved against the base URL.
     */
    public static void loadDataToWebViewForJkpDetail(WebView webView, String html, String baseUrl) {
        loadHtml(webView, html, baseUrl);
    }

    private static void loadHtml(WebView webView, String html, String baseUrl) {
        if (webView == null) {
            return;
        }
        String body = html == null ? "" : html;
        webView.loadDataWithBaseURL(baseUrl, HTML_HEAD + body + HTML_TAIL, "text/html", "UTF-8", null);
    }

    /**
     * The whole page drawn into a PNG in the app's cache, or null when it cannot be drawn.
     */
    public static File shotWebView(WebView webView) {
        if (webView == null) {
            return null;
        }
        int width = webView.getWidth();
        int height = (int) (webView.getContentHeight() * webView.getScale());
        if (height <= 0) {
            height = webView.getHeight();
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        webView.draw(canvas);
        File file = new File(webView.getContext().getCacheDir(), "web_shot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
