/*
 * Binds one shipping template per row: its name, a one-line freight rule and a not-delivered line
 * that is hidden when no province is listed. Taps on the edit and delete buttons go to the
 * adapter's child-click listener.
 */
package com.valvitor.ccmall.module.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.entity.QueryShippingTemplate;
import com.valvitor.ccmall.shared.util.MoneyUtil;

/**
 * 运费模板列表：名称、默认运费规则（重量按克、运费按分保存）、不配送区域，以及编辑和删除按钮。
 */
public class NewFreightTempleAdapter extends BaseQuickAdapter<QueryShippingTemplate.QueryShippingTemplateDatas, BaseViewHolder> {

    public NewFreightTempleAdapter() {
        super(R.layout.item_new_freight_template);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryShippingTemplate.QueryShippingTemplateDatas item) {
        helper.setText(R.id.tvName, item.templateName);
        String rule;
        // Any nonzero isShippingFree wins over a present freight rule, and a missing rule leaves
        // the line empty.
        if (item.isShippingFree != 0) {
            rule = "卖家包邮";
        } else if (item.defaultFreight != null) {
            // Grams become kilograms by dividing by 1000.0, so 1500 g prints as 1.5 and 1000 g as
            // 1.0; cents go through MoneyUtil.
            rule = String.format("默认运费：%skg内%s元，每增加%skg增加%s元",
                    item.defaultFreight.initWeight / 1000.0, MoneyUtil.centToYuanStr(item.defaultFreight.initFreight),
                    item.defaultFreight.addWeight / 1000.0, MoneyUtil.centToYuanStr(item.defaultFreight.addFreight));
        } else {
            rule = "";
        }
        helper.setText(R.id.tvRule, rule);
        String notSend = item.notSendArea == null || item.notSendArea.provinceNameList == null
                ? "" : TextUtils.join("、", item.notSendArea.provinceNameList);
        helper.setText(R.id.tvNotSend, TextUtils.isEmpty(notSend) ? "" : "不配送：" + notSend);
        // Shown only when the joined names are non-empty, so an empty province list hides the line
        // just as a null one does.
        helper.setGone(R.id.tvNotSend, !TextUtils.isEmpty(notSend));
        helper.addOnClickListener(R.id.tv_edit, R.id.tv_delete);
    }
}
