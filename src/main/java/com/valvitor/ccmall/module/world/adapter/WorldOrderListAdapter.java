/*
 * Fills item_world_order_list rows from OrderEntity. convert sets the text fields and registers
 * three child-click buttons. It then picks button visibility, the pay label and the refund badge
 * from orderStatus and refundStatus. Each choice is set in both branches so that a recycled row
 * never keeps the previous order's state.
 */
package com.valvitor.ccmall.module.world.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.world.entity.OrderEntity;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.util.List;

public class WorldOrderListAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {
    public WorldOrderListAdapter(@Nullable List<OrderEntity> data) {
        super(R.layout.item_world_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEntity item) {
        FrescoUtil.setImageSmall(helper.getView(R.id.sdvGoodsIcon), item.mainImagesUrl);
        // The three amounts go through MoneyUtil.centToYuan¥Str, and count gets an x prefix, so 2
        // shows as x2. Taps on the three buttons reach any OnItemChildClickListener set on this
        // adapter.
        helper
                .setText(R.id.tvGoodsName,item.skuName)
                .setText(R.id.tvGoodsDesc,item.properties)
                .setText(R.id.tvGoodsCount,"x"+item.count)
                .setText(R.id.tvStatus,item.statusStr)
                .setText(R.id.tvGoodsPrice,MoneyUtil.centToYuan¥Str(item.price))
                .setText(R.id.tvActualPrice,MoneyUtil.centToYuan¥Str(item.actualPrice))
                .setText(R.id.tvTotalPrice,MoneyUtil.centToYuan¥Str(item.totalPrice))
                .addOnClickListener(R.id.tvCheckLogistics)
                .addOnClickListener(R.id.tvConfirmReceipt)
                .addOnClickListener(R.id.tvBuyAgain)
        ;
        // Only status 0 or 4 shows the action row. Status 0 shows just buy-again, and status 4
        // shows check-logistics and confirm-receipt. Any other status hides the whole row, and its
        // child buttons stay as last set until a 0 or 4 rebinds them.
        if (item.orderStatus == 0 || item.orderStatus == 4){
            helper.setVisible(R.id.llClick,true);
            if (item.orderStatus == 0){
                helper.setVisible(R.id.tvCheckLogistics,false).setVisible(R.id.tvConfirmReceipt,false).setVisible(R.id.tvBuyAgain,true);
            }else {
                helper.setVisible(R.id.tvCheckLogistics,true).setVisible(R.id.tvConfirmReceipt,true).setVisible(R.id.tvBuyAgain,false);
            }
        }else {
            helper.setVisible(R.id.llClick,false);
        }

        // Status 0 or 1 labels the amount 待付款 (to pay), and every other status uses 实付款 (paid).
        if (item.orderStatus == 0 || item.orderStatus==1){
            helper.setText(R.id.tvPayTag, "待付款：");
        }else {
            helper.setText(R.id.tvPayTag, "实付款：");
        }
        // Any nonzero refundStatus, negative included, shows refundStatusStr, and 0 hides the
        // badge.
        if (item.refundStatus != 0){
            helper.setVisible(R.id.tvRefundStatus,true).setText(R.id.tvRefundStatus,item.refundStatusStr);
        }else {
            helper.setVisible(R.id.tvRefundStatus,false);
        }
    }
}
