/*
 * Collects a refund amount and an optional note, checks the amount against the ceiling passed in
 * the intent, and sends both with the order code to the order service. onCreate reads the extras
 * and prefills the form. submit() validates the input, calls receiveRefundGoods, and on success
 * posts the reload event before closing so listening order screens refresh.
 */
package com.valvitor.ccmall.module.store;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.event.MsgStatus;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The seller has the returned goods back and refunds the buyer: an amount up to "maxPrice"
 * (cents) for the order "orderCode", and a note. The order screens reload on MsgStatus 512.
 */
public class ReceiveRefundGoodsActivity extends BaseActivity {
    /**
     * The order screens compare against this code, so a different value here means they will not
     * reload.
     */
    private static final int MSG_ORDER_RELOAD = 512;

    private String mOrderCode;
    /**
     * Refund ceiling in cents. It is 0 when the extra is absent, and then every amount fails the
     * range check in submit().
     */
    private long mMaxPrice;
    private EditText mEtMoney;
    private EditText mEtRemark;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_express);
        setTitle("确认收货并退款");
        setLeftBlack();
        mOrderCode = getIntent().getStringExtra("orderCode");
        mMaxPrice = getIntent().getLongExtra("maxPrice", 0);
        ((TextView) findViewById(R.id.tvRefundFormTips)).setText("最多可退 " + MoneyUtil.centToYuan¥Str(mMaxPrice));
        mEtMoney = findViewById(R.id.etRefundFormFirst);
        mEtMoney.setHint("退款金额（元）");
        // Number-with-decimal input lets the user type yuan with fractions such as 12.50; the
        // conversion to cents happens only in submit().
        mEtMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Prefills the full refundable amount, so the common case needs no typing.
        mEtMoney.setText(MoneyUtil.centToYuanStr(mMaxPrice));
        mEtRemark = findViewById(R.id.etRefundFormSecond);
        mEtRemark.setHint("退款说明（选填）");
        findViewById(R.id.tvRefundFormSubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String text = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.error("请输入退款金额");
            return;
        }
        // From here on the amount is compared in cents, so the bound check works on whole units
        // rather than on decimal text.
        long money = MoneyUtil.yuanStrToCentLong(text);
        // The accepted range is 1 cent up to mMaxPrice inclusive. For a ceiling of 5000 cents,
        // 5000 passes, while 5001 or 0 is refused; both cases show the same message.
        if (money <= 0 || money > mMaxPrice) {
            ToastUtil.error("退款金额不能超过" + MoneyUtil.centToYuan¥Str(mMaxPrice));
            return;
        }
        IOrderService service = ServiceManager.getInstance().createService(IOrderService.class);
        APIManager.startRequest(service.receiveRefundGoods(mOrderCode, money, mEtRemark.getText().toString().trim()),
                new BaseRequestListener<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.success("退款成功");
                        // Posted only on success, so a failed request leaves the order screens as
                        // they were. The note is sent trimmed and may be empty.
                        EventBus.getDefault().post(new MsgStatus(MSG_ORDER_RELOAD));
                        finish();
                    }
                }, this);
    }
}
