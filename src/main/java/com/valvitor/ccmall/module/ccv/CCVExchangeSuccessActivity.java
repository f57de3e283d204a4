/*
 * Shows the exchange success screen; the complete button just finishes it. When it is destroyed,
 * by that button or any other route, it posts CCVTransferCCMSuccessEvent(0). The exchange password
 * screen listens for that event and finishes too, so leaving this screen also clears the flow
 * behind it.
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
import com.valvitor.ccmall.module.ccv.event.CCVTransferCCMSuccessEvent;
import com.valvitor.ccmall.shared.basic.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class CCVExchangeSuccessActivity extends BaseActivity {
    @BindView(R.id.complete)
    TextView complete;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccv_exchange_success);
        ButterKnife.bind(this);
        setTitle("CCV兑换算力");
        setLeftBlack();
    }

    @OnClick(R.id.complete)
    public void onViewClicked() {
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CCVExchangeSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posting from onDestroy instead of the click handler means the back key closes the
        // password screen as well.
        EventBus.getDefault().post(new CCVTransferCCMSuccessEvent(0));
    }
}
