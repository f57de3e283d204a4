/*
 * Shows history rows with a name, a time range and a status, and highlights one of them in red,
 * chosen by a rule id set from outside through setRuleId. The highlight is decided per row inside
 * convert, so the list must be redrawn after the rule id changes for the colours to follow.
 * setJobId and setType only store their values on the adapter.
 */
package com.valvitor.ccmall.module.myclients.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.myclients.bean.JdHistoryActivityBean;

public class JdExtensionHistoryListAdapter extends BaseQuickAdapter<JdHistoryActivityBean.DatasBean, BaseViewHolder> {
    /**
     * Null skips the colour pass entirely, so rows keep whatever colours they already have; an
     * empty string highlights the first row instead.
     */
    private String mRuleId;
    private String mJobId;
    private int mType;

    public void setType(int type) {
        mType = type;
    }

    public void setJobId(String jobId) {
        mJobId = jobId;
    }

    public void setRuleId(String mRuleId) {
        this.mRuleId = mRuleId;
    }

    public JdExtensionHistoryListAdapter() {
        super(R.layout.item_jd_extension_history_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, JdHistoryActivityBean.DatasBean item) {
        helper.setText(R.id.tv_title, item.name).setText(R.id.tv_date, item.timeScopeStr).setText(R.id.tv_status, item.statusStr);
        TextView mTvTitle = helper.getView(R.id.tv_title);
        TextView mTvDate = helper.getView(R.id.tv_date);
        TextView mTvStatus = helper.getView(R.id.tv_status);
        // Highlight the selected rule, or the first row when the rule id is empty
        if (null != mRuleId) {
            if (TextUtils.isEmpty(mRuleId)) {
                // getAdapterPosition returns -1 while a row is detached or mid-change, and that
                // case falls into the black branch.
                if  (helper.getAdapterPosition() == 0) {
                    mTvTitle.setTextColor(0xffff0000);
                    mTvDate.setTextColor(0xffff0000);
                    mTvStatus.setTextColor(0xffff0000);
                } else  {
                    mTvTitle.setTextColor(0xff000000);
                    mTvDate.setTextColor(0xff000000);
                    mTvStatus.setTextColor(0xff000000);
                }
            } else {
                // With mRuleId "7", every row whose ruleId is "7" turns red and all others turn
                // black.
                if (item.ruleId.equals(mRuleId)) {
                    mTvTitle.setTextColor(0xffff0000);
                    mTvDate.setTextColor(0xffff0000);
                    mTvStatus.setTextColor(0xffff0000);
                } else {
                    mTvTitle.setTextColor(0xff000000);
                    mTvDate.setTextColor(0xff000000);
                    mTvStatus.setTextColor(0xff000000);
                }
            }
        }


    }
}
