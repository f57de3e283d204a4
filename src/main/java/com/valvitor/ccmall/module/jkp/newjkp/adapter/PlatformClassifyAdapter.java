/*
 * Binds one platform's goods into cells. convert loads the picture, puts the mark chosen by
 * platformIcon before the title, and fills the price, coupon and earning texts. The catType is
 * fixed per adapter, so each adapter serves one platform.
 */
package com.valvitor.ccmall.module.jkp.newjkp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPPlatformGoodsList;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.TextAndPictureUtil;

import java.util.List;

/**
 * Goods cells of one platform (catType 1 Taobao, 2 Pinduoduo, 3 JD): the platform's mark before
 * the title, the coupon, the price before and after it and the expected earning.
 */
public class PlatformClassifyAdapter extends BaseQuickAdapter<JKPPlatformGoodsList.DatasBean, BaseViewHolder> {
    private final int mCatType;

    public PlatformClassifyAdapter(List<JKPPlatformGoodsList.DatasBean> data, int catType, Context context) {
        super(R.layout.item_jkp_platform_classify, data);
        mCatType = catType;
        // convert uses mContext to build the title with its mark, so the context given here is
        // kept in the adapter's field.
        mContext = context;
    }

    static int platformIcon(int catType) {
        // 2 gives the PDD mark and 3 the JD mark. Any other value, whether 1 or unknown, gives the
        // Taobao mark.
        switch (catType) {
            case 2:
                return R.drawable.icon_pdd;
            case 3:
                return R.drawable.icon_jd;
            default:
                return R.drawable.icon_taobao;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, JKPPlatformGoodsList.DatasBean item) {
        FrescoUtil.setImage((SimpleDraweeView) holder.getView(R.id.itemThumbIv), item.itemPic);
        TextView tvOriginPrice = holder.getView(R.id.tv_origin_price);
        // Set on every bind because holders are reused. setFlags replaces the paint's flags with
        // the strike flag alone.
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        SpannableString title = TextAndPictureUtil.getText(mContext, item.itemTitle, platformIcon(mCatType));
        ((TextView) holder.getView(R.id.itemTitleTv)).setText(title);
        // Prices pass through MoneyUtil.cleanZero, but the earning is shown as received. For
        // example, forecastProfit "3.20" reads 预估收益:3.20元, and a null one prints null.
        holder.setText(R.id.itemPriceTv, MoneyUtil.cleanZero(item.retailPrice))
                .setText(R.id.tv_coupon, String.format("¥%s券", MoneyUtil.cleanZero(item.couponMoney)))
                .setText(R.id.tv_origin_price, MoneyUtil.cleanZero(item.itemPrice))
                .setText(R.id.tvProfit, String.format("预估收益:%s元", item.forecastProfit));
    }
}
