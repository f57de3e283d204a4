/*
 * Lists cycle-history records in a RecyclerView. Each row is inflated from item_ccv_cycle, and its
 * seven text views are filled from the CCVCycleHistoryBean.DatasBean at the same position in the
 * items list that BaseAdapter holds.
 */
package com.valvitor.ccmall.module.ccv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseAdapter;
import com.valvitor.ccmall.shared.bean.CCVCycleHistoryBean;

public class CCVCycleRecordAdapter extends BaseAdapter<CCVCycleHistoryBean.DatasBean, CCVCycleRecordAdapter.CCVCycleViewHolder> {

    public CCVCycleRecordAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public CCVCycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching the row to parent, because RecyclerView attaches rows itself.
        return new CCVCycleViewHolder(layoutInflater.inflate(R.layout.item_ccv_cycle, parent, false));
    }

    @Override
    public void onBindViewHolder(CCVCycleViewHolder holder, int position) {
        CCVCycleHistoryBean.DatasBean bean = items.get(position);
        holder.tvCycle.setText(bean.timeCycle);
        holder.tvLevelValue.setText(bean.cycleLevel);
        // The four money values get a ￥ prefix through string concatenation; the other three
        // values are set as they come.
        holder.tvRewardValue.setText("￥" + bean.totalProfit);
        holder.tvTopPushMemberValue.setText(bean.clientProfitLevelDesc);
        holder.tvSelfPurchaseValue.setText("￥" + bean.meCcvMoney);
        holder.tvDirectPushValue.setText("￥" + bean.directMoney);
        holder.tvTeamProfitValue.setText("￥" + bean.teamMoney);
    }

    class CCVCycleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_cycle)
        protected TextView tvCycle;
        @BindView(R.id.tv_level_value)
        protected TextView tvLevelValue;
        @BindView(R.id.tv_reward_value)
        protected TextView tvRewardValue;
        @BindView(R.id.tv_top_push_member_value)
        protected TextView tvTopPushMemberValue;
        @BindView(R.id.tv_self_purchase_value)
        protected TextView tvSelfPurchaseValue;
        @BindView(R.id.tv_direct_push_value)
        protected TextView tvDirectPushValue;
        @BindView(R.id.tv_team_profit_value)
        protected TextView tvTeamProfitValue;

        CCVCycleViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills every field before onBindViewHolder first uses the
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
