/*
 * Shows the details of a finished quick-pay transfer. start() packs the pay card, receipt card,
 * order and channel as Serializable extras under the keys "pay", "receipt", "order" and "channel".
 * onCreate binds the views and reads the four objects back under the same keys, then initView
 * copies their fields into the text views. Views must be bound and all four fields set before
 * initView runs, because it reads every one of them without a check.
 */
package com.valvitor.ccmall.module.xysh.activity.quick_pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.bean.ChannelItem;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.bean.ReceiptOrder;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.shared.basic.BaseActivity;

public class QuickPayOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tvTansferAmt)
    TextView tvTansferAmt;
    @BindView(R.id.tvReceiptAmt)
    TextView tvReceiptAmt;
    @BindView(R.id.tvServiceCharge)
    TextView tvServiceCharge;
    @BindView(R.id.tvReceiptCard)
    TextView tvReceiptCard;
    @BindView(R.id.tvPayCard)
    TextView tvPayCard;
    @BindView(R.id.tvChannel)
    TextView tvChannel;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvTransferTime)
    TextView tvTransferTime;
    @BindView(R.id.tvState)
    TextView tvState;

    /**
     * The four fields below are filled only from the launching intent in onCreate and are read
     * only by initView.
     */
    private QueryUserBankCardResult.BankInfListBean payCard;
    private QueryUserBankCardResult.BankInfListBean receiptCard;
    private ReceiptOrder order;
    private ChannelItem channel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_pay_order_detail);
        ButterKnife.bind(this);
        setLeftBlack();
        setTitle("订单详情");

        // These keys must match the putExtra keys in start(); a missing extra yields null, and
        // initView then fails on its first use of that object.
        payCard = (QueryUserBankCardResult.BankInfListBean) getIntent().getSerializableExtra("pay");
        receiptCard = (QueryUserBankCardResult.BankInfListBean) getIntent().getSerializableExtra("receipt");
        order = (ReceiptOrder) getIntent().getSerializableExtra("order");
        channel = (ChannelItem) getIntent().getSerializableExtra("channel");

        // Runs last, so both the bound views and the four intent objects are in place.
        initView();
    }

    private void initView() {
        // Amounts show with a ¥ sign and two decimals, e.g. a txnAmt of 100.5 shows as "¥100.50".
        tvTansferAmt.setText(String.format("¥%.2f", order.txnAmt));
        tvReceiptAmt.setText(String.format("¥%.2f", order.repayAmt));
        tvServiceCharge.setText(String.format("¥%.2f", order.feeAmt));
        // Each card shows as its bank name followed by the BankUtils.cutBankCardNo result in
        // parentheses.
        tvReceiptCard.setText(String.format("%s(%s)", receiptCard.bankName, BankUtils.cutBankCardNo(receiptCard.cardNo)));
        tvPayCard.setText(String.format("%s(%s)", payCard.bankName, BankUtils.cutBankCardNo(payCard.cardNo)));
        tvChannel.setText(channel.channelName);
        tvOrderNo.setText(order.orderId);
        tvTransferTime.setText(order.executeDate);
        tvState.setText(order.getOrderStatus());
    }

    /**
     * Callers must pass all four objects, because the detail screen reads each of them as soon as
     * it is created.
     */
    public static void start(Context context, QueryUserBankCardResult.BankInfListBean payCard, QueryUserBankCardResult.BankInfListBean receiptCard, ReceiptOrder order, ChannelItem channel) {
        Intent intent = new Intent(context, QuickPayOrderDetailActivity.class);
        intent.putExtra("pay", payCard);
        intent.putExtra("receipt", receiptCard);
        intent.putExtra("order", order);
        intent.putExtra("channel", channel);
        context.startActivity(intent);
    }
}
