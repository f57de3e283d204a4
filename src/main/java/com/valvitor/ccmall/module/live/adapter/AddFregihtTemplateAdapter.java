/*
 * Binds editable rows of region-specific freight rules to AddfreightTempleate items. Each of the
 * four inputs gets a TextWatcher whose setter assigns into the current item's field. The watcher
 * is stored as a tag on its EditText, so a recycled view can drop the previous row's watcher
 * before showing the new row. The region label is built from the item's province list.
 */
package com.valvitor.ccmall.module.live.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.entity.AddfreightTempleate;
import com.valvitor.ccmall.shared.bean.RegionProvince;

import java.util.ArrayList;
import java.util.List;

/**
 * 指定地区运费规则的行：地区、首重、首费、续重、续费。输入直接写回该行的数据，
 * 所以滚出屏幕的行也保留填写的内容。地区和删除按钮交给 item child 点击。
 */
public class AddFregihtTemplateAdapter extends BaseQuickAdapter<AddfreightTempleate, BaseViewHolder> {

    public AddFregihtTemplateAdapter() {
        // Starts with an empty, mutable list so rows can be added later.
        super(R.layout.item_add_freight_rule, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, AddfreightTempleate item) {
        helper.setText(R.id.ll_area_title_add_fregiht_templeate, regionText(item.regionProvince));
        // Each lambda captures this row's item, so edits land in the row currently bound to the
        // view.
        bind(helper.getView(R.id.et_Ykg_add_freight), item.initWeight, s -> item.initWeight = s);
        bind(helper.getView(R.id.et_Continuation_Ykg_Price_add_freight), item.initFreight, s -> item.initFreight = s);
        bind(helper.getView(R.id.et_Continuation_add_freight), item.addWeight, s -> item.addWeight = s);
        bind(helper.getView(R.id.et_Continuation_price_add_freight), item.addFreight, s -> item.addFreight = s);
        helper.addOnClickListener(R.id.ll_area_title_add_fregiht_templeate, R.id.tv_delete_add_freight);
    }

    /**
     * Joins province names with "、"; for example, provinces A and B give "A、B". A null or empty
     * list gives an empty label.
     */
    private static String regionText(List<RegionProvince> provinces) {
        if (provinces == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (RegionProvince province : provinces) {
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(province.name);
        }
        return builder.toString();
    }

    /**
     * Shows the row's value and writes every change back to the row. The watcher of the view's
     * previous row is removed first, since rows reuse their views.
     */
    private static void bind(EditText editText, String value, Setter setter) {
        // The tag is keyed by a resource id, so it stays apart from the view's plain tag; one key
        // serves all four inputs because each is a separate view.
        Object old = editText.getTag(R.id.et_Ykg_add_freight);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        // This runs after the old watcher is removed and before the new one is added, so showing
        // the stored value writes nothing back to any item.
        editText.setText(value == null ? "" : value);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the whole current text, so a cleared field becomes "" rather
                // than null.
                setter.set(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_Ykg_add_freight, watcher);
    }

    /**
     * Lets a single bind method write to any of the four String fields through a lambda.
     */
    private interface Setter {
        void set(String value);
    }
}
