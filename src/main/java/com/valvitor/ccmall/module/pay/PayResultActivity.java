/*
 * Shows the outcome of paying for one order. It asks the order service for the payment status
 * three seconds after the countdown starts, and again three seconds after each failed request,
 * while a ten-second ring countdown runs. It then switches the screen to a success state or a
 * no-result state. A main-thread Handler drives both the one-time countdown start and the polling.
 * The shared flags mIsStart and mIsFinish stop the countdown from starting twice and end polling
 * once either outcome is shown.
 */
package com.valvitor.ccmall.module.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.order.OrderListActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivLogo)
    ImageView mIvLogo;
    @BindView(R.id.tvTips)
    TextView mTvTips;
    @BindView(R.id.tvOrder)
    TextView mTvOrder;
    /**
     * Set once the success screen or the no-result screen is shown. After that, queued check
     * messages do nothing.
     */
    private boolean mIsFinish = false;
    /**
     * Guards startDownTime so the countdown and the first check are set up only once, although
     * onResume and onRestart can each post a start message.
     */
    private boolean mIsStart = false;
    @BindView(R.id.payDownView)
    PayResultCountDownView mPayDownView;
    @BindView(R.id.tvFinishRed)
    TextView mTvFinishRed;
    @BindView(R.id.tvFinish)
    TextView mTvFinish;
    /**
     * Gap in milliseconds between status requests. The first check runs 3000 ms after the
     * countdown starts, and each failed request queues the next one 3000 ms after it fails.
     */
    private static final long DELAY_MILLIS = 3 * 1000;
    /**
     * Countdown length in seconds, passed to the ring view. With 3-second polling, about three
     * requests can start before the no-result screen appears.
     */
    private static final int COUNT_DOWN_TIME = 10;
    private static final int HANDLER_WHAT_START_DOWN = 2;
    private static final int HANDLER_WHAT_CHECK_PAY = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_WHAT_START_DOWN:
                    startDownTime();
                    break;
                case HANDLER_WHAT_CHECK_PAY:
                    if (!mIsFinish) {
                        // Clears any other pending check before sending a request, so checks do
                        // not pile up in the queue.
                        mHandler.removeMessages(HANDLER_WHAT_CHECK_PAY);
                        checkPayResult();
                    }
            }
        }
    };
    private String mOrderCode;
    private IOrderService mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        // Must run before any check, since checkPayResult sends mOrderCode. onCreate finishes
        // before onResume posts the first start message.
        getIntentData();
        initView();
        mService = ServiceManager.getInstance().createService(IOrderService.class);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.e("支付结果  onRestart");
        // Starts the countdown at once when the activity comes back; startDownTime ignores this if
        // it already began.
        mHandler.sendEmptyMessage(HANDLER_WHAT_START_DOWN);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.e("支付结果  onStart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e("支付结果  onPause");
        // Cancels a start that has not fired yet, so leaving within 500 ms of resuming does not
        // begin the countdown. Queued checks are left in place.
        mHandler.removeMessages(HANDLER_WHAT_START_DOWN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("支付结果  onResume");
        // Posted on every resume. Repeats are harmless because mIsStart blocks a second start.
        mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_START_DOWN, 500);

    }

    private void startDownTime() {
        if (mIsStart) {
            return;
        }
        mIsStart = true;
        mPayDownView.setCountdownTime(COUNT_DOWN_TIME);
        mPayDownView.startCountDown();
        LogUtils.e("支付结果  倒计时开始");
        // Attached after the animation starts. The ring reads its listener only when the animation
        // ends, so the callback still arrives.
        mPayDownView.setListener(new PayResultCountDownView.OnCountDownFinishListener() {
            @Override
            public void countDownFinished() {
                LogUtils.e("倒计时结束");
                // If a successful check already set mIsFinish, the success screen stays and the
                // timeout is ignored.
                if (!mIsFinish) {
                    setPayFail();
                    mIsFinish = true;
                    // Removes queued checks so no new request starts after the no-result screen. A
                    // request already in flight can still succeed and switch the screen to
                    // success.
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        });
        // Queues the first status check three seconds into the countdown.
        mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_CHECK_PAY, DELAY_MILLIS);
    }

    private void initView() {
        setTitle("支付结果");
        setLeftBlack();
        mTvTitle.setText("查询中");
        mTvTips.setText(R.string.s_pay_result_loding);
        mTvOrder.setVisibility(View.GONE);
        mIvLogo.setVisibility(View.GONE);
    }

    private void getIntentData() {
        mOrderCode = getIntent().getStringExtra("orderCode");
    }

    /**
     * Replaces the querying state: hides the ring, shows the success icon and text, and reveals
     * the order-list button and tvFinish while hiding tvFinishRed.
     */
    private void setPaySucceed() {
        mTvTitle.setText("支付成功");
        mIvLogo.setVisibility(View.VISIBLE);
        mIvLogo.setImageResource(R.drawable.ic_user_auth_submit_succeed);
        mPayDownView.setVisibility(View.GONE);
        mTvTips.setText("您已成功支付，可查看订单详情");
        mTvTips.setTextSize(12);
        mTvOrder.setVisibility(View.VISIBLE);
        mTvFinishRed.setVisibility(View.GONE);
        mTvFinish.setVisibility(View.VISIBLE);
        mTvOrder.setVisibility(View.VISIBLE);
    }

    /**
     * Same layout switch as setPaySucceed, but with the failure icon and the no-result text.
     */
    private void setPayFail() {
        mTvTitle.setText("没有查询结果");
        mIvLogo.setVisibility(View.VISIBLE);
        mIvLogo.setImageResource(R.drawable.ic_user_auth_submit_fail);
        mTvTips.setTextSize(12);
        mTvTips.setText(R.string.s_pay_result_tips);
        mTvOrder.setVisibility(View.VISIBLE);
        mPayDownView.setVisibility(View.GONE);
        mTvFinishRed.setVisibility(View.GONE);
        mTvFinish.setVisibility(View.VISIBLE);
        mTvOrder.setVisibility(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    private void checkPayResult() {
        APIManager.startRequest(mService.checkOrderPayStatus(mOrderCode), new BaseRequestListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                mIsFinish = true;
                mHandler.removeCallbacksAndMessages(null);
                setPaySucceed();
                LogUtils.e("支付结果  请求成功");
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("支付结果  请求失败");
                mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_CHECK_PAY, DELAY_MILLIS);
            }
        }, this);
    }

    @OnClick(R.id.tvOrder)
    public void onViewClicked() {
        Intent intent = new Intent(this, OrderListActivity.class);
        intent.putExtra("type", "all");
        startActivity(intent);
    }

    @OnClick({R.id.tvFinishRed, R.id.tvFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvFinish:
            case R.id.tvFinishRed:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending start and check so none runs against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }
}
