/*
 * Result screen that shows the receiver address passed in the "addr" extra and closes when tv_back
 * is tapped; start is what puts that extra.
 */
package com.valvitor.ccmall.module.ccv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;

public class CommitCCVSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_receiver_addr)
    TextView tvReceiverAddr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_ccv_success);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without the extra, getStringExtra returns null and the TextView shows empty text.
        tvReceiverAddr.setText(intent.getStringExtra("addr"));
        setTitle("提交结果");
        setLeftBlack();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    public static void start(Context context, String addr) {
        Intent intent = new Intent(context, CommitCCVSuccessActivity.class);
        intent.putExtra("addr",addr);
        context.startActivity(intent);
    }
}
