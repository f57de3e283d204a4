/*
 * Multi-type adapter for a product's activity rows. Type 1 rows show an optional tag icon and the
 * activity text, and type 2 rows are meant for gift items. The mSingLine flag, set in the
 * constructor or through setSingLine, decides both whether the text wraps and which text
 * getActivityText returns.
 */
package com.valvitor.ccmall.module.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Presents;
import com.valvitor.ccmall.shared.bean.ProductActivityModel;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.util.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品活动标签的适配器
 */

public class ProductActivityAdapter extends BaseMultiItemQuickAdapter<ProductActivityModel, BaseViewHolder> {

  private boolean mSingLine;

  public ProductActivityAdapter(List<ProductActivityModel> data, boolean singLine) {
    super(data);
    mSingLine = singLine;
    // 1：活动标签文字，2：赠品
    addItemType(1, R.layout.item_product_activity_tag_text);
    // convert switches on these same two type values, so a model type and its layout must be added
    // together.
    addItemType(2, R.layout.item_product_activity_present);
  }

  @Override
  protected void convert(BaseViewHolder helper, ProductActivityModel item) {
    switch (item.getItemType()) {
      case 1:
        SkuInfo.ActivityTagEntity tagEntity = item.getTagEntity();
        ImageView ivTag = helper.getView(R.id.ivTag);
        // The icon is shown and loaded with an 18dp size argument only for a non-empty iconUrl;
        // otherwise it is GONE so no empty space is left beside the text.
        if (!StringUtils.isEmpty(item.getTagEntity().iconUrl)) {
          ivTag.setVisibility(View.VISIBLE);
          PicassoUtils.loadImage(ivTag, item.getTagEntity().iconUrl, 0, SizeUtils.dp2px(18f));
        } else {
          ivTag.setVisibility(View.GONE);
        }

        TextView tvText = helper.getView(R.id.tvText);
        tvText.setSingleLine(mSingLine);
        // The same flag goes to getActivityText, keeping the chosen text in step with the line
        // mode.
        tvText.setText(tagEntity.getActivityText(mSingLine));
        break;
      case 2:
        item.getPresents();

        break;
      default:
        break;
    }
  }

  private void setImagePhone(BGANinePhotoLayout ninePhotoLayout, List<Presents> urlStr) {
    ArrayList<String> imgPaths = new ArrayList<>();
    for (Presents presents : urlStr) {
      imgPaths.add(presents.thumbUrl);
    }

    ninePhotoLayout.setData(imgPaths);

  }

  /**
   * Only stores the flag; rows already on screen keep their old mode until they are bound again,
   * for example after notifyDataSetChanged.
   */
  public void setSingLine(boolean singLine) {
    mSingLine = singLine;
  }
}
