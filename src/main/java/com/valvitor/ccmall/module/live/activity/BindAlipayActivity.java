/*
 * Takes an Alipay account for the holder named in the launching intent, checks it, asks the
 * live-store service to look it up, and opens DealFirstActivity with the result. The intent must
 * carry an AlipayAccountEntity under "alipayUser", which start puts there. The activity listens on
 * the default EventBus from onCreate until onDestroy, and it closes when a MsgStatus with action 2
 * arrives.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.RegexUtils;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.event.MsgStatus;
import com.valvitor.ccmall.module.deal.DealFirstActivity;
import com.valvitor.ccmall.module.live.entity.AlipayAccountEntity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveStoreService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindAlipayActivity extends BaseActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etAgain)
    EditText etAgain;
    ILiveStoreService mService;
    private AlipayAccountEntity mAlipayUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle("输入收款支付宝");
        setLeftBlack();
        initView();
        // The service is created after initView, but only onConfirm uses it, so it exists before
        // any click can arrive.
        mService = ServiceManager.getInstance().createService(ILiveStoreService.class);
    }

    private void initView() {
        // The "alipayUser" extra is required here; tvName shows its alipayUser field.
        mAlipayUser = (AlipayAccountEntity) getIntent().getSerializableExtra("alipayUser");
        tvName.setText(mAlipayUser.alipayUser);
    }

    @OnClick(R.id.tvConfirm)
    public void onConfirm() {
        String account = etAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.error("请输入支付宝账号");
            return;
        }
        if (!RegexUtils.isMobileSimple(account) && !RegexUtils.isEmail(account)) {
            ToastUtil.error("请检查支付宝账号格式");
            return;
        }
        String accountAgain = etAgain.getText().toString();
        if (TextUtils.isEmpty(accountAgain)) {
            ToastUtil.error("请再次输入支付宝账号");
            return;
        }
        if (!account.equals(accountAgain)) {
            ToastUtil.error("两次输入的账号不一致");
            return;
        }

        // Sends the holder name from the intent together with the typed account.
        APIManager.startRequest(mService.getAlipayAccount(mAlipayUser.alipayUser, account), new BaseRequestListener<AlipayAccountEntity>(this) {
            @Override
            public void onSuccess(AlipayAccountEntity result) {
                super.onSuccess(result);
                // Overwrites totalMoney with the amount from the intent's entity, so the next
                // screen gets that figure and not whatever the response held.
                result.totalMoney = mAlipayUser.totalMoney;
                DealFirstActivity.start(BindAlipayActivity.this, result);
            }
        }, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(MsgStatus msg) {
        // Only action 2 is acted on, which lets another screen close this one by posting it; every
        // other action is ignored.
        switch (msg.getAction()){
            case 2:
                finish();
                break;
        }
    }

    public static void start(Context context, AlipayAccountEntity res) {
        Intent starter = new Intent(context, BindAlipayActivity.class);
        starter.putExtra("alipayUser", res);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
