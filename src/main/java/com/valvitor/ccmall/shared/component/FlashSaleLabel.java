package com.valvitor.ccmall.shared.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.ccmall.R;

import java.util.Date;

/**
 * The flash-sale price row of the product screen: the sale price and a countdown, to the start
 * while the sale has not begun and to the end while it runs. When a countdown reaches its moment
 * the label moves to the next state and tells its OnFinishListener. A missing begin date counts
 * as started, a missing end date as never ending.
 */
public class FlashSaleLabel extends LinearLayout {

    private static final int STATUS_NOT_STARTED = 0;
    private static final int STATUS_ON_SALE = 1;
    private static final int STATUS_ENDED = 2;

    private TextView mPriceTv;
    private TextView mStatusTv;
    private CountDown mCountDown;

    private Date mBeginDate;
    private Date mEndDate;
    private int mStatus = STATUS_NOT_STARTED;
    private CountDown.OnFinishListener mOnFinishListener;

    public FlashSaleLabel(Context context) {
        this(context, null);
    }

    public FlashSaleLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.cmp_flash_sale_label, this, true);
        mPriceTv = findViewById(R.id.flashPriceTv);
        mStatusTv = findViewById(R.id.flashStatusTv);
        mCountDown = findViewById(R.id.flashCountDown);
        mCountDown.setOnFinishListener(() -> {
            updateStatus();
            if (mOnFinishListener != null) {
                mOnFinishListener.onFinish();
            }
        });
    }

    public void setOnFinishListener(CountDown.OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    /**
     * @param price the sale price as shown, e.g. "¥99"
     */
    public void setData(String price, Date beginDate, Date endDate) {
        mPriceTv.setText(price);
        mBeginDate = beginDate;
        mEndDate = endDate;
        updateStatus();
    }

    /** True while the sale runs. */
    public boolean isSale() {
        return currentStatus() == STATUS_ON_SALE;
    }

    /** "即将开始" before the sale, "抢购中" during it, "已结束" after it. */
    public String getStatusStr() {
        switch (currentStatus()) {
            case STATUS_NOT_STARTED:
                return "即将开始";
            case STATUS_ON_SALE:
                return "抢购中";
            default:
                return "已结束";
        }
    }

    private int currentStatus() {
        long now = System.currentTimeMillis();
        if (mBeginDate != null && now < mBeginDate.getTime()) {
            return STATUS_NOT_STARTED;
        }
        if (mEndDate != null && now >= mEndDate.getTime()) {
            return STATUS_ENDED;
        }
        return STATUS_ON_SALE;
    }

    private void updateStatus() {
        mStatus = currentStatus();
        switch (mStatus) {
            case STATUS_NOT_STARTED:
                mStatusTv.setText("距开始");
                mCountDown.setVisibility(VISIBLE);
                mCountDown.start(mBeginDate.getTime());
                break;
            case STATUS_ON_SALE:
                if (mEndDate != null) {
                    mStatusTv.setText("距结束");
                    mCountDown.setVisibility(VISIBLE);
                    mCountDown.start(mEndDate.getTime());
                } else {
                    mStatusTv.setText("抢购中");
                    mCountDown.cancel();
                    mCountDown.setVisibility(GONE);
                }
                break;
            default:
                mStatusTv.setText("已结束");
                mCountDown.cancel();
                mCountDown.setVisibility(GONE);
                break;
        }
    }
}
