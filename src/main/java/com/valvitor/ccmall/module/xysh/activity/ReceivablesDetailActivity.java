/*
 * Displays one ReceivablesBill passed in the intent under the key "ReceivablesBill". It shows the
 * amounts, card numbers formatted by BankUtils, channel, order id, time and state text. onCreate
 * reads the bill, then initView fills each text view once, and nothing refreshes them later.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.bean.ReceivablesBill;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.shared.basic.BaseActivity;

public class ReceivablesDetailActivity extends BaseActivity {
    @BindView(R.id.tvTransferAmt)
    TextView tvTransferAmt;
    @BindView(R.id.tvReceiveAmt)
    TextView tvReceiveAmt;
    @BindView(R.id.tvServiceCharge)
    TextView tvServiceCharge;
    @BindView(R.id.tvReceiveCard)
    TextView tvReceiveCard;
    @BindView(R.id.tvPayCard)
    TextView tvPayCard;
    @BindView(R.id.tvChannel)
    TextView tvChannel;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvTransferTime)
    TextView tvTransferTime;
    @BindView(R.id.tvTransferState)
    TextView tvTransferState;
    private ReceivablesBill mReceivablesBill;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivable_detail);
        ButterKnife.bind(this);
        setTitle("收款账单详情");
        setLeftBlack();
        // The caller must put a ReceivablesBill under this key; without it, initView fails on the
        // first field access.
        mReceivablesBill = (ReceivablesBill) getIntent().getSerializableExtra("ReceivablesBill");
        initView();
    }

    private void initView() {
        tvTransferAmt.setText(String.format("¥%.2f", mReceivablesBill.txnAmt));
        // The amount received is the transfer amount minus the fee; for example, 100.00 minus 0.60
        // shows ¥99.40.
        tvReceiveAmt.setText(String.format("¥%.2f", (mReceivablesBill.txnAmt - mReceivablesBill.feeAmt)));
        // The fee is shown with two decimals and no currency sign.
        tvServiceCharge.setText(String.format("%.2f", mReceivablesBill.feeAmt));
        tvReceiveCard.setText(BankUtils.formatBankCardNo(mReceivablesBill.clrCardNo));
        tvPayCard.setText(BankUtils.formatBankCardNo(mReceivablesBill.txnCardNo));
        tvChannel.setText(mReceivablesBill.channelName);
        tvOrderNo.setText(mReceivablesBill.tranId);
        tvTransferTime.setText(mReceivablesBill.payTime);
        tvTransferState.setText(mReceivablesBill.getStateText());
    }
}
