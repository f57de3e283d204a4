/*
 * Shows the approved-application screen and runs the deposit payment. onCreate registers with
 * EventBus, creates the live-store service, fetches the success text and renders it as HTML. The
 * pay button requests a deposit order through the same service and opens PayOrderActivity with the
 * order code. Payment results come back as PayMsg events on the main thread, and the success
 * actions broadcast ApplyPaySuccess and close the screen. Registering in onCreate is paired with
 * unregistering in onDestroy.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.entity.DepositEntity;
import com.valvitor.ccmall.module.pay.PayMsg;
import com.valvitor.ccmall.module.pay.PayOrderActivity;
import com.valvitor.ccmall.newRetail.bean.ActiveValueRule;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveStoreService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProviderApplySuccessActivity extends BaseActivity {

    @BindView(R.id.tvContent)
    TextView mTvContent;
    ILiveStoreService mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_apply_success);
        ButterKnife.bind(this);
        // Registering before any payment starts lets PayMsg events posted while PayOrderActivity
        // is in front still reach this activity, as long as it has not been destroyed.
        EventBus.getDefault().register(this);
        setTitle("入驻申请");
        setLeftBlack();
        mService = ServiceManager.getInstance().createService(ILiveStoreService.class);
        APIManager.startRequest(mService.getSuccessInfo(), new BaseRequestListener<ActiveValueRule>(this) {
            @Override
            public void onSuccess(ActiveValueRule result) {
                super.onSuccess(result);
                // The response can arrive after the screen is destroyed; returning early avoids
                // writing to a view of a dead activity.
                if (isDestroyed()) {
                    return;
                }

                // Html.fromHtml turns the fetched markup into styled text.
                mTvContent.setText(Html.fromHtml(result.content));
            }
        }, this);
    }

    @OnClick(R.id.tvPay)
    public void onViewClicked() {
        APIManager.startRequest(mService.payLiveStoreDeposit(), new BaseRequestListener<DepositEntity>(this) {
            @Override
            public void onSuccess(DepositEntity result) {
                super.onSuccess(result);
                // The order code from the deposit response is the only request-specific extra the
                // payment screen receives.
                Intent intent = new Intent(ProviderApplySuccessActivity.this, PayOrderActivity.class);
                intent.putExtra("orderCode", result.orderCode);
                intent.putExtra("goodsType", 2);
                startActivity(intent);
            }
        }, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatus(PayMsg event) {
        switch (event.getAction()) {
            // Actions 1, 4, 6 and 7 all count as paid: ApplyPaySuccess is posted to other
            // subscribers first, then the screen closes.
            case 1:
            case 4:
            case 6:
            case 7:
                EventBus.getDefault().post(new EventMessage(Event.ApplyPaySuccess));
                ToastUtil.success("支付成功");
                finish();
                break;

            // Actions 2 and 5 only show the event's message and leave the screen open.
            case 2:
                ToastUtils.showShortToast(event.message);
                break;

            // Action 3 closes the screen without posting any success event.
            case 3:
                finish();
                break;

            case 5:
                ToastUtils.showShortToast(event.message);
                break;

            default:
                break;
        }

    }


    public static void start(Context context) {
        Intent intent = new Intent(context, ProviderApplySuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
