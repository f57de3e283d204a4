/*
 * Shows a payment page, loading the "url" argument into an AgentWeb view inside the layoutWebview
 * container. A custom WebViewClient cancels any load that hits an SSL error. It also closes the
 * hosting activity once a payment result page has finished loading.
 */
package com.valvitor.ccmall.module.page

import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.just.agentweb.AgentWeb
import com.valvitor.ccmall.R
import com.valvitor.ccmall.shared.basic.AgentFragment

class PayWebFragment : AgentFragment() {
    override fun layoutId(): Int {
        return R.layout.activity_webview
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the argument is absent.
        val url = arguments?.getString("url")

        // The -1, -1 layout params are MATCH_PARENT in both directions, so the web view fills its
        // container.
        AgentWeb.with(this)
                .setAgentWebParent(requireView().findViewById<FrameLayout>(R.id.layoutWebview), FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(getWebViewClient())
                .createAgentWeb()
                .ready()
                .go(url)

    }

    private fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }

            /**
             * The check runs after every finished load, so a redirect counts too. For example, a
             * URL containing "ccmapi/chanpaynotify/toccmall" finishes the activity.
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 支付结果页加载完成后关闭页面
                if (url?.contains("ccmapi/sandpay/ccmall") == true || url?.contains("ccmapi/chanpaynotify/toccmall") == true) {
                    activity?.finish()
                }
            }
        }
    }
}
