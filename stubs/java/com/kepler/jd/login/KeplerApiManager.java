// Stand-in for JD Kepler: opens a JD page in the JD app when it is installed (reporting 0), else reports 3
// (not installed) so the caller can offer the web page instead.
package com.kepler.jd.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    private static final String JD_PACKAGE = "com.jingdong.app.mall";
    private static final WebViewService WEB_VIEW_SERVICE = new WebViewService();

    public static WebViewService getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    public static class WebViewService {
        public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
            action.onStatus(OpenAppAction.OpenAppAction_start, url);
            if (context.getPackageManager().getLaunchIntentForPackage(JD_PACKAGE) == null) {
                action.onStatus(OpenAppAction.OpenAppAction_result_NoJDAPP, url);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(JD_PACKAGE);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            action.onStatus(OpenAppAction.OpenAppAction_result_APP, url);
        }
    }
}
