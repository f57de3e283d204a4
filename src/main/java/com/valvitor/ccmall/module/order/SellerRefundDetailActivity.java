package com.valvitor.ccmall.module.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.event.MsgStatus;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.bean.RefundsOrder;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.OrderService;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A refund application: its order, type, reason, amount and state. Extras "id" (the refund id),
 * "KEY_IS_STORE_SALE_ORDER" (a store's sale) and "isLiveProduct" (a live store's sale): the seller
 * of either may agree, refuse, or finish the refund once the goods are back; the buyer only sees
 * it. Refund states: 1 applied, 2 goods to be sent back, 3 refused, 4 refunded; refund type 1
 * returns the goods, 2 only the money.
 */
public class SellerRefundDetailActivity extends BaseActivity {
    private static final int MSG_ORDER_RELOAD = 512;

    private String mRefundId;
    private boolean mIsSeller;
    private RefundsOrder mRefund;
    private Order mOrder;

    private TextView mTvStatus;
    private TextView mTvOrderCode;
    private TextView mTvMember;
    private TextView mTvType;
    private TextView mTvReason;
    private TextView mTvMoney;
    private View mLayoutActions;
    private TextView mTvAgree;
    private TextView mTvRefuse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_refund_detail);
        setTitle("退款详情");
        setLeftBlack();
        mRefundId = getIntent().getStringExtra("id");
        mIsSeller = getIntent().getBooleanExtra("KEY_IS_STORE_SALE_ORDER", false)
                || getIntent().getBooleanExtra("isLiveProduct", false);
        mTvStatus = findViewById(R.id.tvRefundStatus);
        mTvOrderCode = findViewById(R.id.tvRefundOrderCode);
        mTvMember = findViewById(R.id.tvRefundMember);
        mTvType = findViewById(R.id.tvRefundType);
        mTvReason = findViewById(R.id.tvRefundReason);
        mTvMoney = findViewById(R.id.tvRefundMoney);
        mLayoutActions = findViewById(R.id.layoutRefundActions);
        mTvAgree = findViewById(R.id.tvRefundAgree);
        mTvRefuse = findViewById(R.id.tvRefundRefuse);
        mTvAgree.setOnClickListener(v -> agree());
        mTvRefuse.setOnClickListener(v -> refuse());
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadData() {
        final IOrderService service = ServiceManager.getInstance().createService(IOrderService.class);
        APIManager.startRequest(service.getRefundDetail(mRefundId), new BaseRequestListener<RefundsOrder>(this) {
            @Override
            public void onSuccess(RefundsOrder result) {
                if (result == null || result.apiRefundOrderBean == null) {
                    return;
                }
                mRefund = result;
                mTvOrderCode.setText("订单号：" + result.apiRefundOrderBean.orderCode);
                mTvMember.setText("买家：" + (result.apiRefundOrderBean.nickName == null ? "" : result.apiRefundOrderBean.nickName));
                APIManager.startRequest(service.getOrderByCode(result.apiRefundOrderBean.orderCode, ""),
                        new BaseRequestListener<Order>() {
                            @Override
                            public void onSuccess(Order order) {
                                mOrder = order;
                                showRefund();
                            }
                        }, SellerRefundDetailActivity.this);
            }
        }, this);
    }

    private void showRefund() {
        if (mOrder == null || mOrder.refundOrder == null) {
            return;
        }
        Order.RefundOrderEntity refund = mOrder.refundOrder;
        String title = refund.refundType == 1 ? "退货" : "退款";
        mTvType.setText("类型：" + (refund.refundType == 1 ? "退货退款" : "仅退款"));
        mTvReason.setText(title + "原因：" + (TextUtils.isEmpty(refund.refundReason) ? "" : refund.refundReason));
        mTvMoney.setText(refund.refundStatus == 4
                ? "实际" + title + "金额：" + MoneyUtil.centToYuan¥Str(refund.refundMoney)
                : "申请" + title + "金额：" + MoneyUtil.centToYuan¥Str(refund.applyRefundMoney));
        switch (refund.refundStatus) {
            case 1:
                mTvStatus.setText("待处理");
                break;
            case 2:
                mTvStatus.setText(refund.refundType == 1 ? "等待买家退货" : "退款中");
                break;
            case 3:
                mTvStatus.setText("已拒绝" + (TextUtils.isEmpty(refund.refundRemark) ? "" : "：" + refund.refundRemark));
                break;
            case 4:
                mTvStatus.setText("已退款");
                break;
            default:
                mTvStatus.setText("");
                break;
        }
        boolean open = refund.refundStatus == 1 || refund.refundStatus == 2;
        mLayoutActions.setVisibility(mIsSeller && open ? View.VISIBLE : View.GONE);
        mTvRefuse.setVisibility(refund.refundStatus == 1 ? View.VISIBLE : View.GONE);
        if (refund.refundStatus == 2) {
            mTvAgree.setText("确认收货并退款");
        } else {
            mTvAgree.setText(refund.refundType == 1 ? "同意退货" : "同意退款");
        }
    }

    private void agree() {
        if (mOrder == null || mOrder.refundOrder == null) {
            return;
        }
        if (mOrder.refundOrder.refundStatus == 2) {
            OrderService.finishOrder(this, mRefund);
        } else if (mOrder.refundOrder.refundType == 1) {
            OrderService.showAgreeRefundGoodsDialog(this, mRefund.apiRefundOrderBean.orderCode);
        } else {
            OrderService.showRefundMoneyDialog(this, mRefund);
        }
    }

    private void refuse() {
        if (mOrder == null || mOrder.refundOrder == null) {
            return;
        }
        if (mOrder.refundOrder.refundType == 1) {
            OrderService.showRefuseRefundGoodsDialog(this, mRefund);
        } else {
            OrderService.showRefuseRefundMoneyDialog(this, mRefund);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatus(MsgStatus msg) {
        if (msg.getAction() == MSG_ORDER_RELOAD) {
            loadData();
        }
    }
}
