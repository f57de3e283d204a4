/*
 * Invisible relay screen for WeChat callbacks. Each launch or new intent is handed to the WeChat
 * API, which calls back onResp, and the activity then finishes straight away. onResp turns the
 * answer into an EventBus message for whatever screen is subscribed.
 */
package com.valvitor.ccmall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer screen: the WeChat SDK opens it with the answer to a request of this app. The
 * login's SendAuth answer goes on to LoginActivity: wxLoginSuccess with the code, wxLoginCancel
 * otherwise.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from the same string resource that WePayUtils registers with.
        mApi = WXAPIFactory.createWXAPI(this, getString(R.string.cmp_wechat_app_id), false);
        mApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback.
        setIntent(intent);
        mApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any answer other than a successful SendAuth is posted as a cancel, including errors,
        // user cancels and answers to other request types.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventMessage(Event.wxLoginSuccess, ((SendAuth.Resp) resp).code));
        } else {
            EventBus.getDefault().post(new EventMessage(Event.wxLoginCancel));
        }
    }
}
