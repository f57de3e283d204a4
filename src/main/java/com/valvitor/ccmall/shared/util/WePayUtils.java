package com.valvitor.ccmall.shared.util;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.pay.PayMsg;
import com.valvitor.ccmall.shared.bean.Order;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat payments. The order is paid inside WeChat's mini program; without WeChat on the
 * device the order stays unpaid.
 */
public class WePayUtils {
    /**
     * PayMsg action for a payment that did not happen; the checkout then opens the order.
     */
    private static final int PAY_NOT_DONE = 3;

    private static IWXAPI sApi;

    private WePayUtils() {
    }

    /**
     * Registers the app with WeChat.
     */
    public static void initWePay(Activity activity) {
        String appId = activity.getString(R.string.cmp_wechat_app_id);
        sApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId, true);
        sApi.registerApp(appId);
    }

    /**
     * Pays the order of the given pay type in WeChat; without WeChat the order stays unpaid.
     */
    public static void payByWeb(Activity activity, Order order, int payType) {
        String orderCode = order != null && order.orderMain != null ? order.orderMain.orderCode : null;
        if (!openPayMiniProgram(activity, orderCode)) {
            EventBus.getDefault().post(new PayMsg(PAY_NOT_DONE, "未安装微信，订单未支付"));
        }
    }

    /**
     * Pays a global-purchase order in WeChat's mini program; the screen checks the order when the
     * user comes back.
     */
    public static void payByWeChatMini(Activity activity, String merchantOrderNo) {
        if (!openPayMiniProgram(activity, merchantOrderNo)) {
            ToastUtil.error("未安装微信，订单未支付");
        }
    }

    private static boolean openPayMiniProgram(Activity activity, String orderCode) {
        if (sApi == null) {
            initWePay(activity);
        }
        if (TextUtils.isEmpty(orderCode) || !sApi.isWXAppInstalled()) {
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = activity.getString(R.string.cmp_wechat_mini_program_id);
        req.path = "pages/pay/index?orderCode=" + orderCode;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return sApi.sendReq(req);
    }
}
