/*
 * Shows the outcome of a provider entry application in one of two states: waiting for review, or
 * review failed with a reason. The start overloads choose the state, because only the
 * three-argument form puts a mchInId extra, and a non-empty one means failure. initView reads the
 * extras once the views are bound. The back button either reopens ProviderApplyFirstActivity with
 * that id so the application can be edited, or just closes.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;

public class ProviderApplyStatusActivity extends BaseActivity {

    @BindView(R.id.ivStatus)
    ImageView mIvStatus;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvContent)
    TextView mTvContent;
    @BindView(R.id.tvBack)
    TextView mTvBack;
    private String mMchInId;
    private boolean mIsApplyFail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_apply_status);
        // Binding must come before initView, which writes into the bound views.
        ButterKnife.bind(this);
        setTitle("入驻申请");
        setLeftBlack();
        initView();
    }

    private void initView() {
        mMchInId = getIntent().getStringExtra("mchInId");
        // Failure is decided by the id alone, so start(context, null, reason) or an empty id shows
        // the waiting state even when a reason is given.
        mIsApplyFail = !TextUtils.isEmpty(mMchInId);
        if (mIsApplyFail) {
            String reason = getIntent().getStringExtra("reason");
            mIvStatus.setImageResource(R.drawable.ic_provider_apply_fail);
            mTvTitle.setText("审核失败");
            // A missing reason extra is null and is formatted as the text "null".
            mTvContent.setText(String.format("失败原因：%s", reason));
            mTvBack.setText("返回修改");
        } else {
            mIvStatus.setImageResource(R.drawable.ic_provider_apply_wait);
            mTvTitle.setText("等待审核");
            mTvContent.setText("已提交申请，请耐心等待平台人员处理");
            mTvBack.setText("返回");
        }
    }

    @OnClick(R.id.tvBack)
    public void onViewClicked() {
        if(mIsApplyFail){
            ProviderApplyFirstActivity.start(this, mMchInId);
        }
        // This runs in both branches, so the status screen leaves the back stack whether or not
        // the edit screen was opened.
        finish();
    }

    /**
     * 第一次申请
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ProviderApplyStatusActivity.class);
        context.startActivity(intent);
    }


    /**
     * 申请失败
     * @param context
     * @param mchInId
     * @param reason
     */
    public static void start(Context context, String mchInId, String reason) {
        Intent intent = new Intent(context, ProviderApplyStatusActivity.class);
        intent.putExtra("mchInId", mchInId);
        intent.putExtra("reason", reason);
        context.startActivity(intent);
    }
}
