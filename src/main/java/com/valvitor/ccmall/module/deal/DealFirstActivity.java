/*
 * Withdrawal screen. It reads the account entity that start put under "account" and shows the
 * account and its available balance. On confirm it checks the typed amount against totalMoney and
 * sends it through ILiveStoreService.withdraw. Only a successful request posts the status event
 * and closes the screen. An error leaves the screen open, so the user can correct the amount and
 * try again.
 */
package com.valvitor.ccmall.module.deal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.event.MsgStatus;
import com.valvitor.ccmall.module.live.entity.AlipayAccountEntity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveStoreService;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现到支付宝：显示收款账户和可提现金额，输入金额后提交。成功后发出 MsgStatus(2)，
 * 绑定支付宝的页面随之关闭。
 */
public class DealFirstActivity extends BaseActivity {
    /**
     * Status value carried by the MsgStatus posted after a successful request. Changing it changes
     * what every listener of that event receives.
     */
    public static final int ACTION_DEAL_DONE = 2;

    /**
     * Set once in onCreate. The confirm click reads it again, both for the upper limit and for the
     * account fields sent in the request.
     */
    private AlipayAccountEntity mAccount;

    /**
     * The key "account" must match the one onCreate reads. onCreate reads the entity back with
     * getSerializableExtra.
     */
    public static void start(Context context, AlipayAccountEntity account) {
        Intent intent = new Intent(context, DealFirstActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_first);
        setTitle("提现");
        setLeftBlack();
        mAccount = (AlipayAccountEntity) getIntent().getSerializableExtra("account");
        // Without an account there is nothing to show or submit. The return keeps the rest of
        // onCreate from reading fields of a null entity.
        if (mAccount == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tvDealAccount)).setText(String.format("支付宝：%s（%s）",
                mAccount.alipayAccount, mAccount.alipayUser));
        ((TextView) findViewById(R.id.tvDealAvailable)).setText(String.format("可提现金额：%s元",
                MoneyUtil.centToYuanStr(mAccount.totalMoney)));
        EditText etMoney = findViewById(R.id.etDealMoney);
        findViewById(R.id.tvDealConfirm).setOnClickListener(v -> {
            String text = etMoney.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.error("请输入提现金额");
                return;
            }
            // The text is converted into the same unit as totalMoney so the two can be compared
            // directly.
            long money = MoneyUtil.yuanStrToCentLong(text);
            // Zero, negative and too-large amounts all get the same message. For example, with
            // totalMoney 1000, a converted 1000 passes while 0 and 1001 are rejected.
            if (money <= 0 || money > mAccount.totalMoney) {
                ToastUtil.error("提现金额超出可提现金额");
                return;
            }
            // The request carries the account's user, the account and the converted amount.
            // Passing this activity ties the listener and the request to the screen.
            APIManager.startRequest(ServiceManager.getInstance().createService(ILiveStoreService.class)
                            .withdraw(mAccount.alipayUser, mAccount.alipayAccount, money),
                    new BaseRequestListener<Object>(this) {
                        @Override
                        public void onSuccess(Object result) {
                            ToastUtil.success("提现申请已提交");
                            // The event is posted before finish, so the event still goes out even
                            // though this screen closes right after.
                            EventBus.getDefault().post(new MsgStatus(ACTION_DEAL_DONE));
                            finish();
                        }
                    }, this);
        });
    }
}
