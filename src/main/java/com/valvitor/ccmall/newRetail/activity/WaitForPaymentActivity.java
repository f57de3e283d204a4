/*
 * Shows an order waiting for a transfer payment: its amount, a countdown for paying the inviting
 * member, and that member's avatar, name and phone. onCreate binds the views, registers with
 * EventBus and loads the order named by the orderCode extra. The success callback fills the page,
 * then either starts a timer or, when no time is left, shows the direct-payment row at once.
 * Tapping that row opens PayUpgradeActivity, the copy link puts the store owner's phone on the
 * clipboard, and a newRetailPaySuccess event closes the page. onDestroy closes the timers held by
 * TimerControl and unregisters from EventBus.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.TitleView;
import com.valvitor.ccmall.newRetail.utils.TimerControl;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitForPaymentActivity extends BaseActivity {

  @BindView(R.id.titleView)
  TitleView titleView;
  @BindView(R.id.tv_money)
  TextView tv_money;
  @BindView(R.id.tv_status)
  TextView tv_status;
  @BindView(R.id.tv_timer)
  TextView tv_timer;
  @BindView(R.id.tv_payee)
  TextView tv_payee;
  @BindView(R.id.tv_phonenumber)
  TextView tv_phonenumber;
  @BindView(R.id.avatarIv)
  SimpleDraweeView mAvatarIv;
  @BindView(R.id.rl_pay)
  RelativeLayout rl_pay;
  @BindView(R.id.tv_alipay_account_copy)
  TextView tv_alipay_account_copy;
  /**
   * Set only by the request's success callback; both click branches in allClick read it.
   */
  Order order;
  private CountDownTimer mTimer;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_wait_for_payment);
    ButterKnife.bind(this);
    titleView.setTitle("转账支付");
    EventBus.getDefault().register(this);
    initData();
  }

  /*查询订单中的邀请人信息*/
  private void initData() {
    String orderCode = getIntent().getStringExtra("orderCode");
    // If the orderCode extra is missing, null is passed as the order code.
    APIManager.startRequest(ServiceManager.getInstance().createService(IOrderService.class).getOrderByCode(orderCode, ""), new BaseRequestListener<Order>(this) {
      @Override
      public void onSuccess(Order result) {
        order = result;
        tv_money.setText(ConvertUtil.centToCurrency(WaitForPaymentActivity.this, order.orderMain.totalMoney));
        try {
          SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
          long time = result.orderMain.lessTime;
          //订单类型为5或7时倒计时减去15分钟
          if (order.orderMain.orderType == 5 || order.orderMain.orderType == 7) {
            // Subtracts 15 * 60 * 1000 = 900,000 ms: 20 minutes left (1,200,000 ms) becomes a
            // five-minute countdown, while 10 minutes left turns negative and takes the else
            // branch.
            time = time - 15 * 60 * 1000;
          }

          if (time > 0) {
            // Creates a timer only once per activity, since mTimer is never set back to null in
            // this class.
            if (mTimer == null) {
              mTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long l) {
                  String waitTime = "请在" + formatter.format(l) + "内联系您的邀请人，向他支付并请他登录商城处理你的订单";
                  SpannableString spannableString = new SpannableString(waitTime);
                  // The red span runs from just after 在 to just before 内联系, so it covers exactly
                  // the formatted time.
                  int start = waitTime.indexOf("在") + 1;
                  int end = waitTime.indexOf("内联系");
                  spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                  tv_timer.setText(spannableString);
                }

                @Override
                public void onFinish() {
                  //待支付
                  tv_timer.setText("邀请人已超时未处理你的订单，请您直接向店主支付");
                  rl_pay.setVisibility(View.VISIBLE);
                }
              };
              mTimer.start();
              // Registered with TimerControl so that closeAll in onDestroy stops it.
              TimerControl.getInstance().add(mTimer);
            }
          } else {
            //待支付
            tv_timer.setText("邀请人已超时未处理你的订单，请您直接向店主支付");
            rl_pay.setVisibility(View.VISIBLE);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        //上级用户头像
        if (!TextUtils.isEmpty(result.upMember.headImage)) {
          FrescoUtil.setImage(mAvatarIv, String.valueOf(result.upMember.headImage));
        }
        tv_payee.setText(result.upMember.nickName);
        tv_phonenumber.setText(result.upMember.phone);
      }
    }, WaitForPaymentActivity.this);
  }

  @OnClick({R.id.tv_alipay_account_copy, R.id.rl_pay})
  public void allClick(View view) {
    switch (view.getId()) {
      case R.id.tv_alipay_account_copy:
        //店主手机号
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies order.storeUser.phone, the store owner's number, not the inviting member's phone
        // shown in tv_phonenumber.
        ClipData mClipData = ClipData.newPlainText("Label", order.storeUser.phone);
        cm.setPrimaryClip(mClipData);
        ToastUtil.success("复制成功");
        break;
      case R.id.rl_pay:
        Intent intent = new Intent(WaitForPaymentActivity.this, PayUpgradeActivity.class);
        // Passes the order code on to PayUpgradeActivity; this page stays open until a
        // newRetailPaySuccess event arrives or the user leaves.
        intent.putExtra("orderCode", order.orderMain.orderCode);
        startActivity(intent);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    //关闭所有计时器
    TimerControl.getInstance().closeAll();
    // Matches the register call in onCreate; without it EventBus would keep a reference to the
    // destroyed activity.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMainThreadEvent(EventMessage event) {
    switch (event.getEvent()) {
      case newRetailPaySuccess:
        finish();
        break;
      default:
        break;
    }
  }

}
