/*
 * Shows the details of one order fetched from IWorldService by its order code, and lets the user
 * copy details, check logistics, confirm receipt or open the product again. onCreate binds the
 * views, registers with EventBus and calls initData. initData reads the "orderCode" extra that
 * start puts in, then either finishes on a missing code or calls getOrderDetail. That request
 * stores its result in mOrderEntity and only then calls initView, so every handler that reads
 * mOrderEntity depends on a completed request. A finishOrder event on the bus repeats the fetch
 * and redraws the same views.
 */
package com.valvitor.ccmall.module.world.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.world.IWorldService;
import com.valvitor.ccmall.module.world.entity.OrderEntity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.OrderService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The bound view fields are filled by ButterKnife.bind in onCreate and must not be used before
 * that call.
 */
public class WorldOrderDetailActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvCopyOrderNo)
    TextView tvCopyOrderNo;
    @BindView(R.id.tvLogisticsNo)
    TextView tvLogisticsNo;
    @BindView(R.id.tvReceiver)
    TextView tvReceiver;
    @BindView(R.id.tvReceiverPhone)
    TextView tvReceiverPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.sdvGoodsIcon)
    SimpleDraweeView sdvGoodsIcon;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsDesc)
    TextView tvGoodsDesc;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvGoodsCount)
    TextView tvGoodsCount;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvGoodsTotalPrice)
    TextView tvGoodsTotalPrice;
    @BindView(R.id.tvFreight)
    TextView tvFreight;
    @BindView(R.id.tvActualPay)
    TextView tvActualPay;
    @BindView(R.id.llOrderExpress)
    LinearLayout llOrderExpress;
    @BindView(R.id.llAddressDetail)
    LinearLayout llAddressDetail;
    @BindView(R.id.tvCheckLogistics)
    TextView tvCheckLogistics;
    @BindView(R.id.tvConfirmReceipt)
    TextView tvConfirmReceipt;
    @BindView(R.id.tvBuyAgain)
    TextView tvBuyAgain;
    @BindView(R.id.llClick)
    LinearLayout llClick;
    @BindView(R.id.tvRefundStatus)
    TextView tvRefundStatus;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.llRate)
    LinearLayout llRate;
    @BindView(R.id.tvPayTag)
    TextView tvPayTag;
    @BindView(R.id.tvCCM)
    TextView tvCCM;
    /**
     * Order code taken from the launching intent; it is the key both for the detail request and
     * for confirming receipt.
     */
    private String mOrderCode;
    /**
     * Stays null until the first detail request succeeds, which is why onCopyOrderNoClicked checks
     * it; the long-press listener set in initView only exists once it is set.
     */
    private OrderEntity mOrderEntity;
    /**
     * Created when the activity object is constructed, so it is ready before onCreate runs.
     */
    private IWorldService mService = ServiceManager.getInstance().createService(IWorldService.class);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_order_detail);
        ButterKnife.bind(this);
        // Registration happens before initData, which may finish the activity at once; onDestroy
        // always unregisters, so the pair stays matched on every path.
        EventBus.getDefault().register(this);
        QMUIStatusBarHelper.translucent(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        Intent intent = getIntent();
        // The intent or its extras can be absent, which leaves mOrderCode null; the next check
        // treats that the same as an empty code.
        if (intent != null && intent.getExtras() != null) {
            mOrderCode = intent.getExtras().getString("orderCode");
        }
        // A null or empty code shows an error toast and closes the screen without making any
        // request.
        if (mOrderCode == null || mOrderCode.isEmpty()) {
            ToastUtil.error("参数错误");
            finish();
            return;
        }
        getOrderDetail();
    }

    private void getOrderDetail() {
        // Only the success path is overridden here: the result replaces mOrderEntity before
        // initView redraws, so a refresh overwrites the previous order.
        APIManager.startRequest(mService.getOrderDetail(mOrderCode), new BaseRequestListener<OrderEntity>(this) {
            @Override
            public void onSuccess(OrderEntity result) {
                super.onSuccess(result);
                mOrderEntity = result;
                initView();
            }
        }, this);
    }

    private void initView() {
        tvOrderState.setText(mOrderEntity.statusStr);
        tvOrderNo.setText(mOrderEntity.merchantOrderNo);
        // The express row is only ever made visible here and never hidden, so without an express
        // code it keeps its layout default, and it stays shown after a refresh.
        if (!TextUtils.isEmpty(mOrderEntity.expressCode)) {
            llOrderExpress.setVisibility(View.VISIBLE);
            tvLogisticsNo.setText(mOrderEntity.expressCode);
        }
        tvReceiver.setText(String.format("收货人：%s", mOrderEntity.recName));
        tvReceiverPhone.setText(mOrderEntity.phone);
        tvAddress.setText(String.format("收货地址：%s", mOrderEntity.getAddressDetail()));
        // A long press copies the receiver name, phone and address joined by single spaces.
        llAddressDetail.setOnLongClickListener(view -> {
            copy(mOrderEntity.recName + " " + mOrderEntity.phone + " " + mOrderEntity.getAddressDetail());
            return true;
        });
        FrescoUtil.setImageSmall(sdvGoodsIcon, mOrderEntity.mainImagesUrl);
        tvGoodsName.setText(mOrderEntity.skuName);
        tvGoodsDesc.setText(mOrderEntity.properties);
        tvGoodsPrice.setText(MoneyUtil.centToYuan¥Str(mOrderEntity.price));
        tvGoodsCount.setText(String.format("x%s", mOrderEntity.count));
        tvOrderTime.setText(mOrderEntity.createDate);
        tvPayType.setText(mOrderEntity.payTypeStr);
        tvGoodsTotalPrice.setText(MoneyUtil.centToYuan¥Str(mOrderEntity.totalPrice));
        // A shipping fee of zero or less shows the free-shipping label instead of an amount.
        tvFreight.setText(mOrderEntity.shippingFee > 0 ? MoneyUtil.centToYuan¥Str(mOrderEntity.shippingFee) : "包邮");
        if (mOrderEntity.tax > 0) {
            // tax holds a fraction scaled to a percent; for example, 0.13 becomes 13.0, which
            // MessageFormat prints as "13", followed by the estimated taxFee amount.
            double percent = MoneyUtil.keepTwoDecimals(mOrderEntity.tax * 100);
            tvRate.setText(MessageFormat.format("{0}%（估：{1}）", percent, MoneyUtil.centToYuan¥Str(mOrderEntity.taxFee)));
            llRate.setVisibility(View.VISIBLE);
        } else {
            llRate.setVisibility(View.GONE);
        }
        // Only statuses 0 and 1 relabel the payment line as pending payment; other statuses keep
        // the layout's label, and a refresh does not reset it.
        if (mOrderEntity.orderStatus == 0 || mOrderEntity.orderStatus == 1) {
            tvPayTag.setText("待付款：");
        }
        tvActualPay.setText(MoneyUtil.centToYuan¥Str(mOrderEntity.actualPrice));
        // energyIntegralStr must parse as a number for Double.valueOf; %s then prints the Double,
        // so "12" shows as "12.0" inside the coloured HTML.
        tvCCM.setText(Html.fromHtml(String.format("预计可返<font color=#8B57F4>%s</font>聚能积分",
                Double.valueOf(mOrderEntity.energyIntegralStr))));
        // Status 0 shows only the buy-again button, status 4 shows check-logistics and
        // confirm-receipt, and any other status hides the whole button row.
        if (mOrderEntity.orderStatus == 0 || mOrderEntity.orderStatus == 4) {
            llClick.setVisibility(View.VISIBLE);
            if (mOrderEntity.orderStatus == 0) {
                tvCheckLogistics.setVisibility(View.GONE);
                tvConfirmReceipt.setVisibility(View.GONE);
                tvBuyAgain.setVisibility(View.VISIBLE);
            } else {
                tvCheckLogistics.setVisibility(View.VISIBLE);
                tvConfirmReceipt.setVisibility(View.VISIBLE);
                tvBuyAgain.setVisibility(View.GONE);
            }
        } else {
            llClick.setVisibility(View.GONE);
        }
        // Any non-zero refundStatus shows its text; like the express row, it is never hidden
        // again.
        if (mOrderEntity.refundStatus != 0) {
            tvRefundStatus.setVisibility(View.VISIBLE);
            tvRefundStatus.setText(mOrderEntity.refundStatusStr);
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewBackClicked() {
        finish();
    }

    /**
     * Launch helper; the "orderCode" extra key must match the one initData reads.
     */
    public static void start(Context context, String orderCode) {
        Intent intent = new Intent(context, WorldOrderDetailActivity.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    @OnClick(R.id.tvCopyOrderNo)
    public void onCopyOrderNoClicked() {
        // Ignores taps that arrive before the order detail has loaded.
        if (mOrderEntity == null) {
            return;
        }
        copy(mOrderEntity.merchantOrderNo);
    }

    private void copy(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set before the success toast, so the toast appears only after the clipboard
        // call returns.
        ClipData mClipData = ClipData.newPlainText("Label", text);
        clipboardManager.setPrimaryClip(mClipData);
        ToastUtil.success("复制成功");
    }

    @OnClick({R.id.tvCheckLogistics, R.id.tvConfirmReceipt, R.id.tvBuyAgain})
    public void onViewClicked(View view) {
        // Three buttons share this handler and are told apart by their view id.
        switch (view.getId()) {
            case R.id.tvCheckLogistics:
                OrderService.checkExpress(this, mOrderEntity.expressCode, mOrderEntity.expressId);
                break;
            case R.id.tvConfirmReceipt:
                // 确认收货
                OrderService.finishWorldOrder(this, mOrderCode);
                break;
            case R.id.tvBuyAgain:
                // 商品详情
                WorldProductDetailActivity.start(this, mOrderEntity.itemId);
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so the refetch and the later initView run on the UI thread;
     * any event other than finishOrder is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listHandler(EventMessage message) {
        if (message.getEvent().equals(Event.finishOrder)) {
            getOrderDetail();
        }
    }
}
