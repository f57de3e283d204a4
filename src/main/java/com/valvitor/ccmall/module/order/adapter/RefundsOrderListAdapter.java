package com.valvitor.ccmall.module.order.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.RefundsOrder;

import java.util.List;

/**
 * The rows of a refund list: refund number, state, order and buyer. In the live store's list
 * (setProductType) the seller's buttons show for the state: agree or refuse an application,
 * finish once the goods are back; the host handles them as child clicks, and the refund number
 * opens the chat with the buyer.
 */
public class RefundsOrderListAdapter extends BaseQuickAdapter<RefundsOrder, BaseViewHolder> {
    private int mProductType;
    private boolean mSellerModel;
    private String mRefundType;

    public RefundsOrderListAdapter(Context context, List<RefundsOrder> data) {
        super(R.layout.item_refunds_order, data);
        mContext = context;
    }

    /**
     * The live store's product type; only its list offers the buttons.
     */
    public void setProductType(int productType) {
        mProductType = productType;
    }

    public void setSellerModel(boolean sellerModel) {
        mSellerModel = sellerModel;
    }

    /**
     * "1" goods returned, "2" money only.
     */
    public void setRefundType(String refundType) {
        mRefundType = refundType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundsOrder item) {
        RefundsOrder.ApiRefundOrderBeanEntity bean = item.apiRefundOrderBean;
        String type = item.type != null ? item.type : mRefundType;
        String what = "2".equals(type) ? "退款" : "退货";
        helper.setText(R.id.tvRefundsCode, what + "编号：" + (bean == null ? "" : bean.refundId));
        helper.setText(R.id.tvRefundsOrderCode, "订单号：" + (bean == null ? "" : bean.orderCode));
        helper.setText(R.id.tvRefundsBuyer, (mSellerModel ? "买家：" : "") + (bean == null || bean.nickName == null ? "" : bean.nickName));
        helper.setText(R.id.tvRefundsStatus, statusText(item.refundStatus, what));
        boolean buttons = mProductType != 0;
        helper.setGone(R.id.layoutRefundsButtons, buttons);
        helper.setGone(R.id.tvItemStoreAgree, buttons && "1".equals(item.refundStatus));
        helper.setGone(R.id.tvItemStoreRefuse, buttons && "1".equals(item.refundStatus));
        helper.setGone(R.id.tvItemStoreFinish, buttons && "2".equals(item.refundStatus));
        helper.addOnClickListener(R.id.tvItemStoreAgree, R.id.tvItemStoreRefuse, R.id.tvItemStoreFinish, R.id.tvRefundsCode);
    }

    private static String statusText(String status, String what) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "1":
                return "待处理";
            case "2":
                return "待买家退货";
            case "3":
                return "已拒绝";
            case "4":
                return "已" + what;
            default:
                return "";
        }
    }
}
