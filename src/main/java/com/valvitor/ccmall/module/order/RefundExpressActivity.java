/*
 * Reuses a generic two-field refund form as a return-shipment form. onCreate relabels its tip and
 * hints. submit trims and checks both fields, then sends them with the refund id. On success it
 * posts Event.refundExpressSubmit and closes.
 */
package com.valvitor.ccmall.module.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The buyer enters the carrier and parcel number of the goods sent back for a refund (extra
 * "refundId"); the order screens reload on Event.refundExpressSubmit.
 */
public class RefundExpressActivity extends BaseActivity {
    private String mRefundId;
    private EditText mEtExpressName;
    private EditText mEtExpressCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_express);
        setTitle("填写退货快递");
        setLeftBlack();
        // Kept for submit, which sends it unchanged together with the carrier and the parcel
        // number.
        mRefundId = getIntent().getStringExtra("refundId");
        ((TextView) findViewById(R.id.tvRefundFormTips)).setText("请填写退货的快递公司和快递单号");
        mEtExpressName = findViewById(R.id.etRefundFormFirst);
        mEtExpressName.setHint("快递公司");
        mEtExpressCode = findViewById(R.id.etRefundFormSecond);
        mEtExpressCode.setHint("快递单号");
        findViewById(R.id.tvRefundFormSubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming first makes input of only spaces count as empty, so it is refused with a toast.
        // The carrier is checked before the number, so only the first missing field is reported.
        String name = mEtExpressName.getText().toString().trim();
        String code = mEtExpressCode.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.error("请输入快递公司");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.error("请输入快递单号");
            return;
        }
        IOrderService service = ServiceManager.getInstance().createService(IOrderService.class);
        APIManager.startRequest(service.addRefundGoodsExpress(mRefundId, name, code), new BaseRequestListener<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.success("提交成功");
                // The event is posted before finish, so listening screens can reload while this
                // one closes. A failed request reaches neither line, and the form stays open for
                // another try.
                EventBus.getDefault().post(new EventMessage(Event.refundExpressSubmit));
                finish();
            }
        }, this);
    }
}
