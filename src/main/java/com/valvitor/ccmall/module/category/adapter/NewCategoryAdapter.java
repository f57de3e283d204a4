/*
 * Binds a list of Category items to the item_category row layout, putting each category's name in
 * the title view and its icon in the thumbnail view.
 */
package com.valvitor.ccmall.module.category.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Category;
import com.valvitor.ccmall.shared.util.FrescoUtil;

import java.util.List;

public class NewCategoryAdapter extends BaseQuickAdapter<Category,BaseViewHolder> {

    public NewCategoryAdapter(@Nullable List<Category> data) {
        super(R.layout.item_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.itemTitleTv,item.name);
        // The image is loaded through FrescoUtil's RecyclerView-item helper, keyed by the
        // thumbnail view id, not a view reference.
        FrescoUtil.loadRvItemImg(helper,R.id.itemThumbIv,item.icon);
    }

}
