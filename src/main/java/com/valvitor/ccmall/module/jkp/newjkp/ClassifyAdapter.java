/*
 * Binds goods entries from the platform goods list into a grid cell layout: thumbnail, a title
 * prefixed with a drawable, retail price, coupon amount, struck-through original price and
 * estimated profit. The two setTag overloads render a list of tags either as styled spans inserted
 * into a text builder or as red label views added to a row layout. Neither overload is called from
 * convert, so callers invoke them separately with their own target.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.utils.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.category.adapter.RoundBackgroundColorSpan;
import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPPlatformGoodsList;
import com.valvitor.ccmall.shared.bean.Tag;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.TextAndPictureUtil;

import java.util.Arrays;
import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<JKPPlatformGoodsList.DatasBean, BaseViewHolder> {

    public ClassifyAdapter(@Nullable List<JKPPlatformGoodsList.DatasBean> data) {
        super(R.layout.item_jkp_platform_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, JKPPlatformGoodsList.DatasBean item) {
        FrescoUtil.setImage((SimpleDraweeView) holder.getView(R.id.itemThumbIv), item.itemPic);
        TextView tv_coupon_origin_price = holder.getView(R.id.tv_origin_price);
        // The strike-through flag is set on every bind because view holders are recycled, so the
        // cell never relies on state left by an earlier item.
        tv_coupon_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        SpannableString spannableString = TextAndPictureUtil.getText(mContext, item.itemTitle, R.drawable.icon_taobao);
        ((TextView) holder.getView(R.id.itemTitleTv)).setText(spannableString);
        // Amounts go through MoneyUtil.cleanZero before display, while forecastProfit is inserted
        // into its label as it stands.
        holder.setText(R.id.itemPriceTv, MoneyUtil.cleanZero(item.retailPrice))
                .setText(R.id.tv_coupon, String.format("¥%s券", MoneyUtil.cleanZero(item.couponMoney)))
                .setText(R.id.tv_origin_price, MoneyUtil.cleanZero(item.itemPrice))
                .setText(R.id.tvProfit, String.format("预估收益:%s元", item.forecastProfit));
    }

    /**
     * Each tag name is inserted at index 0, so the tags end up in reverse list order ahead of the
     * existing text. Both spans cover only the newly inserted range 0..name length. Spans from
     * earlier passes move right along with their text.
     */
    public void setTag(SpannableStringBuilder sb, List<Tag> tagList) {
        for (Tag tag : tagList) {
            sb.insert(0, tag.name);

            int end = tag.name.length();
            sb.setSpan(new RelativeSizeSpan(0.9f), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new RoundBackgroundColorSpan(mContext.getResources().getColor(R.color.red), Color.WHITE), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Rebuilds the row from scratch on each call. Tags are added in list order until their
     * combined name length would pass 10 characters.
     */
    public void setTag(LinearLayout llStyle, List<Tag> tagList) {
        int leftTagPadding = ConvertUtil.dip2px(3);
        int margin = SizeUtils.dp2px(5);

        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tagParams.setMargins(0, 0, margin, 0);
        int len = 0;

        // Clearing first stops labels from a previous bind from piling up in a recycled row.
        llStyle.removeAllViews();
        // A null list becomes one tag of two spaces, so the row still shows a single blank red
        // label.
        if (tagList == null) {
            Tag tag = new Tag();
            tag.name = "  ";
            tagList = Arrays.asList(tag);
        }
        for (Tag tag : tagList) {

            TextView tvName = new TextView(mContext);
            tvName.setLayoutParams(tagParams);
            tvName.setTextSize(12);
            tvName.setTextColor(mContext.getResources().getColor(R.color.white));
            tvName.setBackgroundResource(R.drawable.btn_bg_red);
            tvName.setText(tag.name);
            tvName.setMaxLines(1);
            tvName.setEllipsize(TextUtils.TruncateAt.END);
            tvName.setPadding(leftTagPadding, 0, leftTagPadding, 0);

            // 标签总字数超过10个时不再添加
            len += tag.name.length();
            // With names of lengths 4, 5 and 2 the running total goes 4, 9, 11. The first two
            // labels are added and the loop stops before the third. The label that pushes the
            // total past 10 is built but never attached.
            if (len > 10) {
                break;
            }
            llStyle.addView(tvName);
        }
    }
}
