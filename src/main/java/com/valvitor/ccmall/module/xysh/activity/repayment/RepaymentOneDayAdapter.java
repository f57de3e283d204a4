/*
 * Renders one day's plan items in two row layouts chosen by runtime class: PlanItemSummary rows
 * show a timeout text and an amount, and every other PlanItem shows a transaction row. For
 * transaction rows, payType 0 outside preview shows a gold status badge driven by txnSts, payType
 * 1 shows a colored amount and label driven by rePayStatus, and payType 0 in preview sets neither.
 * After that, payType picks which amount and repay-time views are visible. Rows are recycled, so
 * visibilities are set explicitly on every bind rather than assumed from the layout.
 */
package com.valvitor.ccmall.module.xysh.activity.repayment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.bean.PlanDetail;

public class RepaymentOneDayAdapter extends BaseQuickAdapter<PlanDetail.PayBackDetailBean.PlanItem, BaseViewHolder> {
    //是否为预览状态 预览状态不显示状态
    private boolean mIsPreview;

    /**
     * The preview flag is fixed for the adapter's lifetime.
     */
    public RepaymentOneDayAdapter(boolean isPreview) {
        // This default layout is replaced per row by the delegate registered below.
        super(R.layout.item_replay_plan);
        mIsPreview = isPreview;
        MultiTypeDelegate<PlanDetail.PayBackDetailBean.PlanItem> multiTypeDelegate = new MultiTypeDelegate<PlanDetail.PayBackDetailBean.PlanItem>() {
            @Override
            protected int getItemType(PlanDetail.PayBackDetailBean.PlanItem planItem) {
                // The type test matches the instanceof check in convert, so each layout is always
                // bound with its matching branch.
                return planItem instanceof PlanDetail.PayBackDetailBean.PlanItemSummary ? 1 : 0;
            }
        };
        multiTypeDelegate.registerItemType(0, R.layout.item_replay_plan);
        multiTypeDelegate.registerItemType(1, R.layout.item_replay_plan_summary);
        setMultiTypeDelegate(multiTypeDelegate);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetail.PayBackDetailBean.PlanItem item) {
        if (item instanceof PlanDetail.PayBackDetailBean.PlanItemSummary) {
            PlanDetail.PayBackDetailBean.PlanItemSummary summaryItem = (PlanDetail.PayBackDetailBean.PlanItemSummary) item;
            helper.setText(R.id.tvRepayTimeout, summaryItem.repayTimeout);
            // payMoney must be a floating-point value for %.2f; for example 12.5 shows as
            // "12.50元".
            helper.setText(R.id.tvPayMoney, String.format("%.2f元", summaryItem.payMoney));
        } else {
            helper.setText(R.id.tvNo, item.tranId);
            // The status badge is hidden entirely in preview.
            helper.setVisible(R.id.tvState, !mIsPreview);
            // Reset on every bind because a recycled row may still show a reason or amount from a
            // previous item.
            helper.setGone(R.id.tvFailReason, false);
            helper.setVisible(R.id.tvPayMoneySemi, false);
            // The red color is used below only for the reason label when rePayStatus is "6".
            int color = helper.itemView.getResources().getColor(R.color.color_text_red);
            // Either preview or a non-zero payType enters this branch, but only payType 1 changes
            // anything in it; any other payType falls through to the shared fields below.
            if (mIsPreview || item.payType != 0) {
                if (item.payType == 1) {
                    helper.setVisible(R.id.tvState, false);
                    helper.setVisible(R.id.tvPayMoneySemi, true);
                    int itemColor;
                    // 状态为7时显示灰色，否则显示深色
                    if ("7".equals(item.rePayStatus)) {
                        itemColor = mContext.getResources().getColor(R.color.text_gray);
                    } else {
                        itemColor = mContext.getResources().getColor(R.color.text_black);
                    }
                    helper.setTextColor(R.id.tvPayMoneySemi, itemColor);
                    helper.setTextColor(R.id.tvPayTime, itemColor);
                    helper.setTextColor(R.id.tvPayMoney, itemColor);
                    helper.setTextColor(R.id.tvPayLabel, itemColor);
                    if ("6".equals(item.rePayStatus)) {
                        // 状态为6时显示原因
                        helper.setText(R.id.tvPayLabel, item.reason);
                        helper.setTextColor(R.id.tvPayLabel, color);
                    } else {
                        helper.setText(R.id.tvPayLabel, "消费");
                    }
                }
            } else {
                // Hidden first and shown again only in the failure case below.
                helper.setVisible(R.id.tvFailReason, false);
                helper.setBackgroundRes(R.id.tvState, R.drawable.bg_gold_stroke);
                helper.setTextColor(R.id.tvState, helper.itemView.getResources().getColor(R.color.text_gold));
                //0,1,2,其他 未进行 进行中 交易成功 交易失败
                String tvState;
                if ("0".equals(item.txnSts)) {
                    tvState = "未进行";
                } else if ("1".equals(item.txnSts)) {
                    tvState = "进行中";
                } else if ("2".equals(item.txnSts)) {
                    tvState = "交易成功";
                } else {
                    // A null or empty reason falls back to the generic failure text.
                    String txtFailReason = TextUtils.isEmpty(item.reason) ? "交易失败" : item.reason;
                    helper.setVisible(R.id.tvFailReason, true);
                    // The reason is appended to the HTML prefix and parsed together with it.
                    helper.setText(R.id.tvFailReason, Html.fromHtml("<span style=\"color:#F7263C\">失败原因：</span>" + txtFailReason));
                    tvState = "失败";
                }
                helper.setText(R.id.tvState, tvState);
            }
            helper.setText(R.id.tvPayTime, item.planExcuteTime);
            // Registers the copy button as a child click so the child-click listener receives it
            // with the row position.
            helper.addOnClickListener(R.id.tvCopy);
            // With payType 1, for example txnAmt 100 and payBackAmt 98.5 show "100.00元" and
            // "到账98.50元", and the repay-time and repay-amount views are hidden.
            if (item.payType == 1) {
                helper.setVisible(R.id.tvRepayTime, false);
                // The whole parent of tvRepayMoney is hidden, so the layout must keep that view
                // inside its own container.
                View viewRePayMoney = (View) helper.getView(R.id.tvRepayMoney).getParent();
                viewRePayMoney.setVisibility(View.GONE);
                helper.setText(R.id.tvPayMoneySemi, String.format("%.2f元", item.txnAmt));
                helper.setText(R.id.tvPayMoney, String.format("到账%.2f元", item.payBackAmt));
            } else {
                helper.setVisible(R.id.tvRepayTime, true);
                View viewRePayMoney = (View) helper.getView(R.id.tvRepayMoney).getParent();
                viewRePayMoney.setVisibility(View.VISIBLE);
                helper.setText(R.id.tvPayMoney, String.format("%.2f元", item.txnAmt));
                helper.setText(R.id.tvRepayTime, item.repayTime);
                helper.setText(R.id.tvRepayMoney, String.format("%.2f元", item.payBackAmt));
            }
        }
    }
}
