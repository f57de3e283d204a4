/*
 * Shows the supplier service agreement, which must be accepted before the entry application can
 * start. The agreement text is fetched with getTreaty and rendered as HTML. The Next button starts
 * disabled and is enabled only while the agree image is selected. Next opens
 * ProviderApplyFirstActivity and finishes this page, so going back does not return here.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.newRetail.bean.ActiveValueRule;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveStoreService;

public class ProviderApplyProtocolActivity extends BaseActivity {


    @BindView(R.id.tvProtocol)
    TextView mTvProtocol;
    @BindView(R.id.ivAgree)
    ImageView mIvAgree;
    @BindView(R.id.tvAgreementTag)
    TextView mTvAgreementTag;
    @BindView(R.id.tvNext)
    TextView mTvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_apply_protocol);
        ButterKnife.bind(this);
        setTitle("入驻申请");
        setLeftBlack();
        // The agreement title inside the label is coloured through an inline HTML font tag.
        mTvAgreementTag.setText(Html.fromHtml("我已阅读并同意<font color=#0B93D9>《CClive直播供应商服务协议》</font>"));

        // Stays disabled until the user ticks the agree image; onViewClicked keeps the two in
        // step.
        mTvNext.setEnabled(false);
        ILiveStoreService iLiveStoreService = ServiceManager.getInstance().createService(ILiveStoreService.class);

        APIManager.startRequest(iLiveStoreService.getTreaty(),new BaseRequestListener<ActiveValueRule>(){
            @Override
            public void onSuccess(ActiveValueRule activeValueRule) {
                super.onSuccess(activeValueRule);
                // The response can arrive after the user has left, so the text is set only while
                // the activity is still alive.
                if(!isDestroyed()){
                    mTvProtocol.setText(Html.fromHtml(activeValueRule.content));
                }

            }
        },this);


    }

    @OnClick({R.id.ivAgree, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAgree:
                // Each tap flips the selection, and the button copies it: one tap enables Next, a
                // second tap disables it again.
                mIvAgree.setSelected(!mIvAgree.isSelected());
                mTvNext.setEnabled(mIvAgree.isSelected());
                break;
            case R.id.tvNext:
                ProviderApplyFirstActivity.start(this);
                finish();
                break;
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ProviderApplyProtocolActivity.class);
        context.startActivity(starter);
    }
}
