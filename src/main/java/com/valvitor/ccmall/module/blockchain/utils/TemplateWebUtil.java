package com.valvitor.ccmall.module.blockchain.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valvitor.ccmall.module.blockchain.services.TemplateDownloadServices;

import org.json.JSONObject;

import java.io.File;

/**
 * Draws charts with the downloaded chart templates (TemplateDownloadServices keeps them as
 * templateId.html). A template page defines the script function loadChart(data, extra).
 */
public class TemplateWebUtil {

    /**
     * With empty data the template page itself is loaded into the web view; with data (JSON text)
     * the page's loadChart is called with it and with extra. A template not downloaded yet is
     * fetched for the next time.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void loadChart(WebView webView, String templateId, String data, String extra) {
        if (webView == null || TextUtils.isEmpty(templateId)) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        if (TextUtils.isEmpty(data)) {
            File template = new File(TemplateDownloadServices.getTemplateDir(webView.getContext()), templateId + ".html");
            if (!template.exists()) {
                TemplateDownloadServices.start(webView.getContext());
            }
            webView.loadUrl("file://" + template.getAbsolutePath());
        } else {
            String script = "loadChart(" + data + "," + JSONObject.quote(extra == null ? "" : extra) + ")";
            webView.evaluateJavascript(script, null);
        }
    }
}
