/*
 * Binds a product's review list. For each review, convert fills the reviewer's avatar, name and
 * stars, then the first review's time, properties, text and store reply, then an optional
 * follow-up review. For low-scoring reviews it shows a delete label that asks for confirmation
 * before calling deleteMyProductComment and marking the item deleted. With mIsNewRetail set, stars
 * come from the average of three scores, and each row also binds a masked phone number and a
 * button that opens OrderDetailActivity for the review's order code.
 */
package com.valvitor.ccmall.module.product.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.order.OrderDetailActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.ProductComment;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IProductService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.ImageUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品评论列表
 */

public class ProductCommentAdapter extends BaseQuickAdapter<ProductComment, BaseViewHolder> {

    /**
     * %s receives the reply text, and Html.fromHtml later turns the font tag into a colored
     * "商家回复：" prefix.
     */
    private String mHtmlStoreFormat = "<font color=\"#333333\">商家回复：</font> %s";
    boolean mIsNewRetail = false;
    /**
     * Sent as the product id in the delete request; only the three-argument constructor sets it,
     * and the other constructors keep this initial value.
     */
    String mProductId = "";

    public ProductCommentAdapter(@Nullable List<ProductComment> data) {
        super(R.layout.item_product_comment, data);
    }

    public ProductCommentAdapter(List<ProductComment> data, String orderCode, String productId) {
        super(R.layout.item_product_comment, data);
        mProductId = productId;
    }

    /**
     * The flag switches star scoring, the follow-up branch and the phone and order-detail views in
     * convert.
     */
    public ProductCommentAdapter(List<ProductComment> data, boolean isNewRetail) {
        super(R.layout.item_product_comment, data);
        mIsNewRetail = isNewRetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductComment item) {
        setUserInfo(helper, item);
        // The span is built even for an empty reply; the visibility check two steps down then
        // hides the reply view in that case.
        Spanned customerHtmlSpan = Html.fromHtml(String.format(mHtmlStoreFormat, item.reply));
        helper.setText(R.id.tvTimeOne, getTimeOne(item))
                .setText(R.id.tvContentOne, item.content)
                .setText(R.id.tvReplyOne, customerHtmlSpan);

        helper.setVisible(R.id.tvReplyOne, !StringUtils.isEmpty(item.reply));

        setAddToCommentData(helper, item);

        // 删除成功后设置
        if (item.descScore <= 10) {
            // Reached only when descScore is at most 10, which setUserInfo's descScore / 10 draws
            // as at most one star (10 → 1, 9 → 0); higher scores hide the label in the else branch
            // below.
            final TextView tv_delete = (TextView) helper.getView(R.id.tv_delete);
            // On first bind the view's own layout text is cached in its tag, so a recycled view
            // that last showed "[该评价已删除]" can get its original label back for a review that is not
            // deleted.
            if (tv_delete.getTag(R.id.tv_delete) == null) {
                tv_delete.setTag(R.id.tv_delete, tv_delete.getText());
            }
            if (item.deleteStatus == 0) {
                helper.setVisible(R.id.tv_delete, true);
                tv_delete.setText((CharSequence) tv_delete.getTag(R.id.tv_delete));
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog cannot be dismissed by back or an outside tap, so the user
                        // must choose confirm or cancel.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("删除评论");
                        builder.setMessage("确定删除该评价吗？");
                        builder.setCancelable(false);
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The request identifies the review by mProductId plus the item's
                                // orderCode; only onSuccess is overridden here, so failure
                                // handling is left to BaseRequestListener.
                                APIManager.startRequest(
                                        ServiceManager.getInstance().createService(IProductService.class).deleteMyProductComment(mProductId, item.orderCode),
                                        new BaseRequestListener<Object>() {
                                            @Override
                                            public void onSuccess(Object result) {
                                                ToastUtil.success("删除成功");
                                                // The deleted state is written into the model so
                                                // that the full rebind below takes the deleted
                                                // branch for this row from now on.
                                                item.deleteStatus = 1;
                                                tv_delete.setText("[该评价已删除]");
                                                notifyDataSetChanged();
                                            }
                                        }, mContext);


                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });

            }
            else {
                helper.setVisible(R.id.tv_delete, true);
                tv_delete.setText("[该评价已删除]");
                // The listener is cleared because the view is recycled and could otherwise still
                // carry the delete handler from an earlier, undeleted row.
                tv_delete.setOnClickListener(null);
            }
        } else {
            // Hides the label and removes it from layout for reviews above the score limit.
            helper.setGone(R.id.tv_delete, false);
        }
        if (mIsNewRetail) {
            helper.setVisible(R.id.tv_phone, false);
            helper.setVisible(R.id.tv_check_order, true);
            // Numbers of 9 or more characters have the four characters at indexes 4 to 7 masked,
            // e.g. "13812345678" → tmp "2345" → "1381****678"; String.replace masks every
            // occurrence of those four characters, not only the one at index 4.
            if (!TextUtils.isEmpty(item.phone) && item.phone.length() >= 9) {
                String tmp = item.phone.substring(4, 8);
                helper.setText(R.id.tv_phone, item.phone.replace(tmp, "****"));
            } else {
                // Shorter or empty numbers are shown as they are.
                helper.setText(R.id.tv_phone, item.phone);
            }
            helper.getView(R.id.tv_check_order).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The order code travels in a Bundle under the key "orderCode" for
                    // OrderDetailActivity to read.
                    Intent orderDetail = new Intent(mContext, OrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderCode", item.orderCode);
                    orderDetail.putExtras(bundle);
                    mContext.startActivity(orderDetail);
                }
            });

        }
    }

    /**
     * Shows the follow-up block only when addToComment exists and has a non-empty commentDate;
     * both flag branches then fill the follow-up label, time, text and store reply in the same
     * way.
     */
    private void setAddToCommentData(BaseViewHolder helper, ProductComment item) {

        if (!mIsNewRetail) {

            if (item.addToComment == null || StringUtils.isEmpty(item.addToComment.commentDate)) {
                helper.setVisible(R.id.layoutCommentTwo, false);
                return;
            }

            ProductComment.AddToCommentEntity addToComment = item.addToComment;

            helper.setVisible(R.id.layoutCommentTwo, true);
            String replyTime = "用户当天追评";
            // day 0 keeps the same-day label; e.g. day 7 gives "购买7天后追评".
            if (addToComment.day != 0) {
                replyTime = String.format("购买%d天后追评", addToComment.day);
            }
            Spanned customerHtmlSpan = Html.fromHtml(String.format(mHtmlStoreFormat, addToComment.reply));
            // The server date string is parsed and rewritten as "yyyy-MM-dd HH:mm".
            String date = TimeUtils.date2String(TimeUtils.string2Date(addToComment.commentDate), "yyyy-MM-dd HH:mm");
            helper.setText(R.id.tvReplyTimeTwo, replyTime)
                    .setText(R.id.tvTimeTwo, date)
                    .setText(R.id.tvContentTwo, addToComment.content)
                    .setText(R.id.tvReplyTwo, customerHtmlSpan);

            helper.setVisible(R.id.tvReplyTwo, !StringUtils.isEmpty(addToComment.reply));
        }
        else {

            // Same visibility rule as the other branch: no follow-up or no date hides the whole
            // block and returns early.
            if (item.addToComment == null || StringUtils.isEmpty(item.addToComment.commentDate)) {
                helper.setVisible(R.id.layoutCommentTwo, false);
                return;
            }

            ProductComment.AddToCommentEntity addToComment = item.addToComment;

            helper.setVisible(R.id.layoutCommentTwo, true);

            if (true) {
                String replyTime = "用户当天追评";
                if (addToComment.day != 0) {
                    replyTime = String.format("购买%d天后追评", addToComment.day);
                }
                Spanned customerHtmlSpan = Html.fromHtml(String.format(mHtmlStoreFormat, addToComment.reply));
                String date = TimeUtils.date2String(TimeUtils.string2Date(addToComment.commentDate), "yyyy-MM-dd HH:mm");
                helper.setText(R.id.tvReplyTimeTwo, replyTime)
                        .setText(R.id.tvTimeTwo, date)
                        .setText(R.id.tvContentTwo, addToComment.content)
                        .setText(R.id.tvReplyTwo, customerHtmlSpan);

                helper.setVisible(R.id.tvReplyTwo, !StringUtils.isEmpty(addToComment.reply));
            }

        }
    }

    private void setImagePhone(BGANinePhotoLayout ninePhotoLayout, final List<String> urlStr) {
        if (urlStr == null || urlStr.size() == 0) {
            ninePhotoLayout.setVisibility(View.GONE);
            return;
        }

        ninePhotoLayout.setVisibility(View.VISIBLE);
        ninePhotoLayout.setData((ArrayList<String>) urlStr);
        ninePhotoLayout.setDelegate(new BGANinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                ImageUtil.previewImage(ninePhotoLayout.getContext(), (ArrayList) urlStr, position, false);
            }

        });

    }

    private String getTimeOne(ProductComment item) {
        // The two trailing spaces in the pattern separate the time from item.properties, which is
        // appended to the same text.
        String date = TimeUtils.date2String(TimeUtils.string2Date(item.commentDate), "yyyy-MM-dd HH:mm  ");
        return  date +  item.properties;
    }

    /**
     * 显示用户信息包含头像，昵称，评分星星
     *
     * @param helper
     * @param item
     */
    private void setUserInfo(BaseViewHolder helper, ProductComment item) {
        FrescoUtil.loadRvItemImg(helper, R.id.ivAvatarOne, item.headImage);
        helper.setText(R.id.tvNameOne, item.nickName);

        ImageView star0 = (ImageView) helper.getView(R.id.star0Iv);
        ImageView star1 = (ImageView) helper.getView(R.id.star1Iv);
        ImageView star2 = (ImageView) helper.getView(R.id.star2Iv);
        ImageView star3 = (ImageView) helper.getView(R.id.star3Iv);
        ImageView star4 = (ImageView) helper.getView(R.id.star4Iv);
        final List<ImageView> list = Arrays.asList(star0, star1, star2, star3, star4);
        int count = list.size();
        // Every star is cleared first because rows are recycled and could keep stars selected from
        // a previous review.
        for (ImageView star : list) {
            star.setSelected(false);
        }

        if (mIsNewRetail) {
            // Integer average of three scores, then one star per 10 points, e.g. 50, 40 and 30 →
            // 120 / 3 = 40 → 4 stars.
            int temp = (item.descScore + item.expressScore + item.serveScore) / 3;
            for (int i = 0; i < temp / 10; ++i) {
                // The guard caps the result at the five star views, e.g. an average of 60 still
                // selects only 5.
                if (i < count) {
                    list.get(i).setSelected(true);
                }
            }
        } else {
            // Only the description score counts here, e.g. 35 / 10 → 3 stars.
            for (int i = 0; i < item.descScore / 10; ++i) {
                if (i < count) {
                    list.get(i).setSelected(true);
                }
            }
        }
    }

}
