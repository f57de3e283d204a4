package com.valvitor.ccmall.shared.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;

import com.valvitor.ccmall.module.pay.PayMsg;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

/**
 * Paying an order from the member's own accounts (balance, shopping voucher) with the pay
 * password. The checkout hears the outcome as a PayMsg: 1 paid, 2 failed with the reason.
 */
public class PayUtil {
    private static final int PAY_DONE = 1;
    private static final int PAY_FAILED = 2;

    private PayUtil() {
    }

    /**
     * Asks for the pay password, then pays the order with the account of the pay type.
     */
    public static void payBalance(final Activity activity, final Order order, final int payType) {
        if (activity == null || activity.isFinishing() || order == null || order.orderMain == null) {
            return;
        }
        final EditText passwordEt = new EditText(activity);
        passwordEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordEt.setHint("请输入支付密码");
        int padding = ConvertUtil.dip2px(20);
        passwordEt.setPadding(padding, padding / 2, padding, padding / 2);
        new AlertDialog.Builder(activity)
                .setTitle("支付密码")
                .setView(passwordEt)
                .setNegativeButton("取消", null)
                .setPositiveButton("确认支付", (dialog, which) -> {
                    String password = passwordEt.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.error("请输入支付密码");
                        return;
                    }
                    pay(activity, order.orderMain.orderCode, password, payType);
                })
                .show();
    }

    private static void pay(Activity activity, String orderCode, String password, int payType) {
        String encoded = Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        IOrderService service = ServiceManager.getInstance().createService(IOrderService.class);
        APIManager.startRequest(service.payByBalance(orderCode, encoded, payType), new BaseRequestListener<Object>(activity) {
            @Override
            public void onSuccess(Object result) {
                EventBus.getDefault().post(new PayMsg(PAY_DONE, ""));
            }

            @Override
            public void onError(Throwable e) {
                // The checkout shows the reason, so the listener's own toast is left out.
                EventBus.getDefault().post(new PayMsg(PAY_FAILED, e.getMessage()));
            }
        }, activity);
    }
}
