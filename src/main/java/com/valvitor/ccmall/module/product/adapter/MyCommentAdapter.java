/*
 * Binds each of the user's own review rows: product image, SKU name, prices, properties and
 * quantity, plus the choice among comment, read-comment and follow-up buttons made from
 * commentStatus and deleteStatus. Clicks on those three buttons are registered per row, so the
 * host handles them through the adapter's child-click listener.
 */
package com.valvitor.ccmall.module.product.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.MyCommentModel;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.TextViewUtil;

import java.util.List;

/**
 * 我的评价列表
 */

public class MyCommentAdapter extends BaseQuickAdapter<MyCommentModel, BaseViewHolder> {

  /**
   * True only when the two-argument constructor is given true; the one-argument constructor leaves
   * it false.
   */
  boolean mIsNewRetail = false;

  public MyCommentAdapter(@Nullable List<MyCommentModel> data) {
    super(R.layout.item_my_comment, data);
  }

  public MyCommentAdapter(@Nullable List<MyCommentModel> data, boolean isNew) {
    super(R.layout.item_my_comment, data);
    mIsNewRetail = isNew;
  }

  @Override
  protected void convert(BaseViewHolder helper, MyCommentModel item) {

    helper.addOnClickListener(R.id.tvComment);
    helper.addOnClickListener(R.id.tvReadComment);
    helper.addOnClickListener(R.id.tvAddComment);

    FrescoUtil.loadRvItemImg(helper, R.id.ivImage, item.productImage);
    // 可评论的状态
    helper.setVisible(R.id.tvComment, item.commentStatus == 0);
    // 显示查看评论
    helper.setVisible(R.id.tvReadComment, item.commentStatus != 0);
    //追评
    helper.setVisible(R.id.tvAddComment, item.commentStatus == 1);
    //如果已删除评论，则不能再追评
    if (item.deleteStatus == 1) {
      // Net effect: commentStatus 0 shows only the comment button, 1 shows read plus follow-up
      // unless deleteStatus is 1, and any other value shows only read.
      helper.setVisible(R.id.tvAddComment, false);
    } else {
      if (item.commentStatus == 1) {
        helper.setVisible(R.id.tvAddComment, true);
      }
    }

    helper.setText(R.id.tvTitle, item.skuName)
        .setText(R.id.tvPrice, MoneyUtil.centToYuan¥Str(item.realPrice))
        .setText(R.id.tvMarketPrice, MoneyUtil.centToYuan¥Str(item.marketPrice))
        .setText(R.id.tvType, item.properties)
        .setText(R.id.tvCount, "x" + item.quantity);

    if (mIsNewRetail) {

    }
    // The market price is struck through so it reads as the old price next to the real price.
    TextView textView = helper.getView(R.id.tvMarketPrice);
    TextViewUtil.addThroughLine(textView);
  }
}
