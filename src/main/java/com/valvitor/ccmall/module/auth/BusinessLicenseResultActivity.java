/*
 * Shows the result of a business licence audit for the state passed to start, treating a missing
 * state as waiting. onCreate reads the state, and init sets the header text, icon and section
 * visibility. For the failed and approved states, init also fetches the licence record to fill in
 * the failure reason or the approved details. onModify closes the screen while waiting; after a
 * failure it reopens BusinessLicenseActivity with the photo URL kept from that fetch.
 */
package com.valvitor.ccmall.module.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.model.BusinessLivenseBean;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;

public class BusinessLicenseResultActivity extends BaseActivity {


    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvModify)
    TextView tvModify;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.llStateContainer)
    LinearLayout llStateContainer;
    @BindView(R.id.llProperties)
    LinearLayout llProperties;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCardNumber)
    TextView tvCardNumber;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;
    /**
     * Any value other than the three constants sets no header text or icon, and init then treats
     * it like a non-success state.
     */
    private int state;
    /**
     * Filled only by the failure-state fetch; a tap on modify before that response arrives passes
     * null.
     */
    private String businessLicenseImgUrl;
    private IUserService mUserService = ServiceManager.getInstance().createService(IUserService.class);

    public static final int STATE_WAITING = 1;
    public static final int STATE_FAIL = 2;
    public static final int STATE_SUCCESS = 3;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license_result);
        ButterKnife.bind(this);
        setLeftBlack();
        setTitle("营业执照");
        state = getIntent().getIntExtra("state", STATE_WAITING);
        init();
    }

    private void init() {
        if (state == STATE_WAITING) {
            tvState.setText("等待审核");
            ivState.setImageResource(R.drawable.business_waiting);
        } else if (state == STATE_FAIL) {
            tvState.setText("审核失败");
            tvModify.setText("返回修改");
            ivState.setImageResource(R.drawable.business_fail);
            // The failure reason arrives after the screen is shown, so tvDesc has no reason text
            // until the response returns.
            APIManager.startRequest(mUserService.getBusinessLivenseStatus(), new BaseRequestListener<BusinessLivenseBean.BusinessLivenseBeanWrapper>() {
                @Override
                public void onSuccess(BusinessLivenseBean.BusinessLivenseBeanWrapper wrapper) {
                    BusinessLivenseBean businessLivenseBean = wrapper.businessLivenseBean;
                    tvDesc.setText("失败原因: " + businessLivenseBean.remark);
                    businessLicenseImgUrl = businessLivenseBean.photoUrl;
                }
            }, this);
        } else if (state == STATE_SUCCESS) {
            tvState.setText("审核通过");
            tvState.setTextColor(Color.WHITE);
            ivState.setImageResource(R.drawable.ic_auth_success);
            // The success header uses white text on a fixed background colour.
            llStateContainer.setBackgroundColor(Color.parseColor("#F51861"));
            APIManager.startRequest(mUserService.getBusinessLivenseStatus(), new BaseRequestListener<BusinessLivenseBean.BusinessLivenseBeanWrapper>() {
                @Override
                public void onSuccess(BusinessLivenseBean.BusinessLivenseBeanWrapper wrapper) {
                    BusinessLivenseBean businessLivenseBean = wrapper.businessLivenseBean;
                    tvName.setText(businessLivenseBean.manageName);
                    tvCardNumber.setText(businessLivenseBean.idCard);
                    tvBankName.setText(businessLivenseBean.bankName);
                    tvBankNum.setText(businessLivenseBean.bankAccount);
                }
            }, this);
        }
        // The modify button and description show for every state except success, and the details
        // block shows only for success.
        tvModify.setVisibility(state == STATE_SUCCESS ? View.GONE : View.VISIBLE);
        tvDesc.setVisibility(state == STATE_SUCCESS ? View.GONE : View.VISIBLE);
        llProperties.setVisibility(state == STATE_SUCCESS ? View.VISIBLE : View.GONE);
    }


    /**
     * The extra key must match the one read in onCreate.
     */
    public static void start(Context context, int state) {
        Intent starter = new Intent(context, BusinessLicenseResultActivity.class);
        starter.putExtra("state", state);
        context.startActivity(starter);
    }

    @OnClick(R.id.tvModify)
    protected void onModify() {
        // In any other state, including success where the button is hidden, a tap does nothing.
        if (state == STATE_WAITING) {
            finish();
        } else if (state == STATE_FAIL) {
            BusinessLicenseActivity.start(this, businessLicenseImgUrl);
            finish();
        }
    }
}
