/*
 * Shows one order's details, loaded by the order code passed in the intent, and changes the screen
 * for the integer "mode" the caller passes. onCreate checks the code and reads the mode, then
 * loadOrderDetail picks an endpoint for that mode. On success it stores the result in mOrder and
 * fills the shared views through initOrderProducts and initOrderBase. It then runs a branch per
 * mode that sets labels, amounts and bottom buttons from orderMain.status, orderMain.orderType and
 * the first product's type. Click handlers act on the mOrder from the last successful load, and
 * EventBus subscribers either patch that order in place, reload it or close the screen.
 */
package com.valvitor.ccmall.module.order;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.event.MsgStatus;
import com.valvitor.ccmall.module.groupBuy.JoinGroupActivity;
import com.valvitor.ccmall.module.order.adapter.OrderDetailSellerProductAdapter;
import com.valvitor.ccmall.module.order.adapter.OrderItemAdapter;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.module.pay.PayActivity;
import com.valvitor.ccmall.module.pay.PayMsg;
import com.valvitor.ccmall.module.qrcode.ScanActivity;
import com.valvitor.ccmall.module.store.ReceiveRefundGoodsActivity;
import com.valvitor.ccmall.newRetail.activity.ChatActivity;
import com.valvitor.ccmall.newRetail.bean.UnfreezeOrderBean;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.common.ImageAdapter;
import com.valvitor.ccmall.shared.component.dialog.OrderShipDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.decoration.ListDividerDecoration;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.OrderService;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.CSUtils;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.EventUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.PermissionsUtils;
import com.valvitor.ccmall.shared.util.RvUtils;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Date;

import rx.functions.Action1;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * Order code read from the "orderCode" extra. It is kept for every reload, for reloads
     * triggered by events, and for the text sent to customer service.
     */
    private String mOrderCode;
    /**
     * Order from the most recent successful load, or null before the first response arrives. Each
     * reload replaces it, and orderHandler changes its status in place without asking the server.
     */
    private Order mOrder;
    @BindView(R.id.orderInfoContainer)
    LinearLayout orderInfoContainer;
    @BindView(R.id.orderInfo)
    TextView orderInfo;
    @BindView(R.id.statusTv)
    protected TextView mStatusTv;
    @BindView(R.id.refundGoodTipsTv)
    protected TextView mRefundGoodTipsTv;
    @BindView(R.id.orderCodeTv)
    protected TextView mOrderCodeTv;
    @BindView(R.id.layoutOrderExpressCode)
    LinearLayout mLayoutOrderExpressCode;
    @BindView(R.id.tvOrderExpressCode)
    TextView mTvOrderExpressCode;
    @BindView(R.id.phoneTv)
    protected TextView mPhoneTv;
    @BindView(R.id.contactsTv)
    protected TextView mContactsTv;
    @BindView(R.id.addressDetailTv)
    protected TextView mAddressDetailTv;
    @BindView(R.id.shoppingTv)
    TextView shoppingTv;
    @BindView(R.id.payMoneyTv)
    protected TextView mPayMoneyTv;
    @BindView(R.id.tvMoneyTag)
    TextView mTvMoneyTag;
    @BindView(R.id.tvCC)
    TextView mTvCC;
    @BindView(R.id.deductTv)
    TextView deductTv;
    @BindView(R.id.shoppingLayout)
    LinearLayout shoppingLayout;
    @BindView(R.id.consumeLayout)
    LinearLayout consumeLayout;
    @BindView(R.id.consumeTv)
    TextView consumeTv;

    @BindView(R.id.consumeJuNengTv)
    TextView consumejuNengTv;
    @BindView(R.id.deductLayout)
    LinearLayout deductLayout;
    @BindView(R.id.consumejuNengLayout)
    LinearLayout consumejuNengLayout;

    @BindView(R.id.payWayTv)
    protected TextView mPayWayTv;
    @BindView(R.id.productTotalTv)
    protected TextView mProductTotalTv;
    @BindView(R.id.freightTv)
    protected TextView mFreightTv;
    @BindView(R.id.storeNameTv)
    protected TextView mStoreNameTv;
    @BindView(R.id.createDateTv)
    protected TextView mCreateDateTv;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.buyerRemarkLayout)
    protected LinearLayout mBuyerRemarkLayout;
    @BindView(R.id.buyerRemarkTv)
    protected TextView mBuyerRemarkTv;
    @BindView(R.id.sellerRemarkLayout)
    protected LinearLayout mSellerRemarkLayout;
    @BindView(R.id.sellerRemarkTv)
    protected TextView mSellerRemarkTv;
    @BindView(R.id.orderBottomLayout)
    protected LinearLayout mOrderBottomLayout;
    @BindView(R.id.itemCancelBtn)
    protected TextView mCancelBtn;
    @BindView(R.id.itemPayBtn)
    protected TextView mPayBtn;
    @BindView(R.id.itemGoGroupBuy)
    TextView mItemGoGroupBuy;
    @BindView(R.id.itemCheckGroupBuy)
    TextView mItemCheckGroupBuy;
    @BindView(R.id.itemGoSuperGroupBuy)
    TextView mItemGoSuperGroupBuy;

    @BindView(R.id.itemViewExpressBtn)
    protected TextView mViewExpressBtn;
    @BindView(R.id.orderFinishBtn)
    protected TextView mOrderFinishBtn;
    @BindView(R.id.itemApplyRefundMoneyBtn)
    protected TextView mApplyRefundMoneyBtn;
    @BindView(R.id.itemApplyRefundGoodsBtn)
    protected TextView mApplyRefundGoodsBtn;
    @BindView(R.id.refundLayout)
    protected LinearLayout mRefundLayout;
    @BindView(R.id.refundMoneyLayout)
    protected LinearLayout mRefundMoneyLayout;
    @BindView(R.id.refundReasonValueTv)
    protected TextView refundReasonValueTv;
    @BindView(R.id.refundRemarkLayout)
    protected LinearLayout refundRemarkLayout;
    @BindView(R.id.refundRemarkValueTv)
    protected TextView refundRemarkValueTv;
    @BindView(R.id.refundApplyMoneyValueTv)
    protected TextView refundApplyMoneyValueTv;
    @BindView(R.id.refundMoneyValueTv)
    protected TextView refundMoneyValueTv;
    @BindView(R.id.refundRemarkLabelTv)
    protected TextView refundRemarkLabelTv;
    @BindView(R.id.refundApplyMoneyLabelTv)
    protected TextView refundApplyMoneyLabelTv;
    @BindView(R.id.refundMoneyLabelTv)
    protected TextView refundMoneyLabelTv;
    @BindView(R.id.refundReasonLabelTv)
    protected TextView mRefundReasonLabelTv;
    @BindView(R.id.imageRecyclerView)
    protected RecyclerView mImageRecyclerView;
    @BindView(R.id.refundExpressCodeLayout)
    protected LinearLayout refundExpressCodeLayout;
    @BindView(R.id.refundExpressCompanyLayout)
    protected LinearLayout refundExpressCompanyLayout;
    @BindView(R.id.refundExpressCodeValueTv)
    protected TextView refundExpressCodeValueTv;
    @BindView(R.id.refundExpressCompanyValueTv)
    protected TextView refundExpressCompanyValueTv;
    @BindView(R.id.addRefundGoodExpressBtn)
    protected TextView mAddRefundGoodInfoBtn;
    /**
     * Service used for the detail loads and for dispatch; the separate orderService field below is
     * used for unfreezing stock and giving up refunds.
     */
    private IOrderService mOrderService;
    /**
     * Created lazily on the first ship click in mode 5 and reused after that, so a code scanned
     * through sacnCode can be pushed into the same dialog by the MsgStatus 64 handler.
     */
    private OrderShipDialog mOrderShipDialog;
    /**
     * Role code from the "mode" extra, 0 by default. It chooses the endpoint in loadOrderDetail,
     * the role branch in onSuccess and the action of the ship button. It changes to 4 after the
     * one-shot PAY_199 preference is found or a newRetailPaySuccess event arrives.
     */
    private int mMode;
    @BindView(R.id.itemShit)
    TextView mItemShip;
    @BindView(R.id.itemCancelRefundMoney)
    TextView mItemCancelRefundMoney;
    @BindView(R.id.tvAgressRefundMoney)
    TextView mTvAgressRefundMoney;
    @BindView(R.id.itemCancelRefundGoods)
    TextView mItemCancelRefundGoods;
    @BindView(R.id.tvAgressRefundGoods)
    TextView mTvAgressRefundGoods;
    @BindView(R.id.tvReceiveRefundGodds)
    TextView mTvReceiveRefundGodds;
    @BindView(R.id.viewWeight)
    View mViewWeight;
    @BindView(R.id.layoutConpon)
    LinearLayout mLayoutConpon;
    @BindView(R.id.goldenMemberInfoLayout)
    LinearLayout mGoldenMemberInfoLayout;
    @BindView(R.id.couponTv)
    protected TextView mCouponTv;
    @BindView(R.id.layoutScore)
    LinearLayout mLayoutScore;
    @BindView(R.id.tvScore)
    TextView mTvScore;
    @BindView(R.id.layoutRatio)
    LinearLayout mLayoutRatio;
    @BindView(R.id.tvRatio)
    TextView mTvRatio;
    @BindView(R.id.tvRatioPrice)
    TextView mTvRatioPrice;
    @BindView(R.id.tvCticket)
    TextView mTvCticket;
    @BindView(R.id.layoutMoney)
    LinearLayout mLayoutMoney;
    @BindView(R.id.layoutSeller)
    LinearLayout mLayoutSeller;
    @BindView(R.id.tv_client_pay_number)
    TextView tv_client_pay_number;
    @BindView(R.id.tv_me_pay_number)
    TextView tv_me_pay_number;
    @BindView(R.id.tvSellerBuyerPayMoney)
    TextView mTvSellerBuyerPayMoney;
    @BindView(R.id.rvSellerProduct1)
    RecyclerView mRvSellerProduct1;
    @BindView(R.id.tvSellerRecevieMoney)
    TextView mTvSellerRecevieMoney;
    @BindView(R.id.tvSellerFeight1)
    TextView mTvSellerFeight1;
    @BindView(R.id.tvSellerFeight2)
    TextView mTvSellerFeight2;
    @BindView(R.id.rvSellerProduct2)
    RecyclerView mRvSellerProduct2;

    @BindView(R.id.ll_my_sell)
    LinearLayout ll_my_sell;

    @BindView(R.id.tv_client_pay)
    TextView tv_client_pay;
    @BindView(R.id.tv_me_pay)
    TextView tv_me_pay;
    @BindView(R.id.tv_thaw)
    TextView tv_thaw;

    @BindView(R.id.tvCS)
    TextView mTvCS;

    @BindView(R.id.rlAddressDetail)
    RelativeLayout rlAddressDetail;
    @BindView(R.id.tvCC1)
    TextView tvCC1;
    @BindView(R.id.tv_up_name)
    TextView tv_up_name;

    @BindView(R.id.rl_up_user)
    RelativeLayout rl_up_user;
    @BindView(R.id.tv_timer)
    TextView tv_timer;

    @BindView(R.id.unfreeStockBtn)
    TextView unFreeStockBtn;
    /**
     * Second IOrderService instance, created when the field is initialised; unFreeStock and
     * showConfirmUpgradeDialog use it.
     */
    IOrderService orderService = ServiceManager.getInstance().createService(IOrderService.class);
    private CountDownTimer mTimer;
    @BindView(R.id.endTimeContainer)
    LinearLayout endTimeContainer;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.goUseBtn)
    TextView goUseBtn;
    @BindView(R.id.tv_confirmUpgrade)
    TextView tv_confirmUpgrade;
    /**
     * 首个商品的商品类型
     */
    private int mProductType;
    /**
     * Type of the first product, refreshed on each customer-service tap; it stays 0 when the order
     * has no products and no earlier tap set it. onGoCS uses it to choose between the generic
     * customer-service screen and the IM chat.
     */
    int productType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Views must be bound before any of them is touched below, including the member layouts
        // toggled in this method.
        ButterKnife.bind(this);
        showHeader();
        setTitle("订单详情");
        getHeaderLayout().setLeftDrawable(R.mipmap.icon_back_black);
        getHeaderLayout().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before the first loadOrderDetail call, which needs it.
        mOrderService = ServiceManager.getInstance().createService(IOrderService.class);
        Intent intent = getIntent();
        // getExtras() may be null, so the code is read only when both the intent and its extras
        // exist.
        if (intent != null && intent.getExtras() != null) {
            mOrderCode = intent.getExtras().getString("orderCode");
        }
        // A missing or empty code shows an error toast and closes the screen without any request.
        if (mOrderCode == null || mOrderCode.isEmpty()) {
            ToastUtil.error("参数错误");
            finish();
        } else {
            // 这个mode是代表角色，用于不同角色显示不同的订单按钮
            mMode = intent.getIntExtra("mode", 0);
            // Only a logged-in user marked isGoldFishMember == 1 sees the shopping and consume
            // score rows. onSuccess can hide them again when the score is "0" or empty, but it
            // never shows them.
            if (SessionUtil.getInstance().isLogin()) {
                User loginUser = SessionUtil.getInstance().getLoginUser();
                if (loginUser != null) {
                    if (loginUser.isGoldFishMember == 1) {
                        shoppingLayout.setVisibility(View.VISIBLE);
                        consumeLayout.setVisibility(View.VISIBLE);
                    } else {
                        shoppingLayout.setVisibility(View.GONE);
                        consumeLayout.setVisibility(View.GONE);
                    }
                }
            }
            // First load. onResume also calls loadOrderDetail, so a normal launch sends two detail
            // requests.
            loadOrderDetail(mOrderCode);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, but the subscription lasts
        // until onDestroy. The isRegistered check stops a second registration, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back into view, so changes made on the pay, refund or
        // express screens appear here.
        loadOrderDetail(mOrderCode);
    }

    /**
     * Seller-side buttons, used in modes 1, 6 and 7. It only turns on ship for status 2 and
     * express tracking for status 3. It hides nothing, so every other button keeps the visibility
     * it already had.
     */
    private void initSellerBottomButtons() {
        switch (this.mOrder.orderMain.status) {
            case 2:
                mItemShip.setVisibility(View.VISIBLE);
                break;
            case 3:
                mViewExpressBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * True for a type-11 order in status 2 to 4, or for a virtual order whose orderNo is
     * non-empty, whose own status is not 3 and whose main status is 2, 3 or 4. For example,
     * virOrder.orderNo "X", virOrder.status 1 and main status 3 gives true, while main status 5
     * gives false. virOrder is dereferenced whenever orderType11 is false, so it must be non-null
     * then.
     */
    public static boolean showGoToUse(Order order) {
        boolean ret = false;
        if (orderType11(order)
                || (!TextUtils.isEmpty(order.virOrder.orderNo)
                && order.virOrder.status != 3
                && (order.orderMain.status == 2
                || order.orderMain.status == 3
                || order.orderMain.status == 4))) {
            ret = true;
        }

        return ret;
    }

    /**
     * Matches orderType 11 in main status 2, 3 or 4 only.
     */
    private static boolean orderType11(Order order) {
        boolean ret = false;
        if (order.orderMain.orderType == 11
                && (order.orderMain.status == 2
                || order.orderMain.status == 3
                || order.orderMain.status == 4)) {
            ret = true;
        }
        return ret;
    }

    /**
     * Every child is hidden first, so only the buttons for the current status remain. Statuses
     * other than 2 and 3 leave all children hidden and hide the layout itself; only 2 and 3 make
     * the layout visible.
     */
    private void initGiftBottomButtons() {
        for (int i = 0; i < this.mOrderBottomLayout.getChildCount(); i++) {
            this.mOrderBottomLayout.getChildAt(i).setVisibility(View.GONE);
        }
        // The spacer is hidden by the loop above like every other child, so it is shown again to
        // keep the buttons laid out.
        mViewWeight.setVisibility(View.VISIBLE);

        switch (this.mOrder.orderMain.status) {
            case 2:
                mOrderBottomLayout.setVisibility(View.VISIBLE);
                mItemShip.setVisibility(View.VISIBLE);
                break;
            case 3:
                mOrderBottomLayout.setVisibility(View.VISIBLE);
                mApplyRefundGoodsBtn.setVisibility(View.VISIBLE);
                mViewExpressBtn.setVisibility(View.VISIBLE);
                break;
            default:
                mOrderBottomLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Buyer-side bottom buttons, run in modes 0 and 5 and again after cancel or finish events.
     * Mode 5 has its own simpler rules.
     */
    private void initBottomButtons() {
        if (mMode == 5) {
            initGiftBottomButtons();
            return;
        }
        // Only statuses 1 to 6 rebuild the buttons. Any other status, such as 0 or 7 and above,
        // just makes the layout visible and leaves its children as they were.
        if (this.mOrder.orderMain.status > 0 && this.mOrder.orderMain.status < 7) {
            mOrderBottomLayout.setVisibility(View.VISIBLE);
            // Every child is hidden first, so only buttons enabled below for the current status
            // stay visible.
            for (int i = 0; i < this.mOrderBottomLayout.getChildCount(); i++) {
                this.mOrderBottomLayout.getChildAt(i).setVisibility(View.GONE);
            }
            mViewWeight.setVisibility(View.VISIBLE);
            // The group-buy check button is turned on for any group order here. Status 2 or 3
            // below may swap or hide it again.
            if (mOrder.isGroupOrder()) {
                mItemCheckGroupBuy.setVisibility(View.VISIBLE);
            }
            switch (this.mOrder.orderMain.status) {
                case 1:
                    mPayBtn.setVisibility(View.VISIBLE);
                    mCancelBtn.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Checked in this order: a group order still forming gets the join button
                    // instead of the check button. Otherwise orderType 2 gets the super-group
                    // button. Otherwise a non-group order only keeps the layout visible.
                    if (mOrder.isShowGroupOrderStatus()) {
                        mItemCheckGroupBuy.setVisibility(View.GONE);
                        mItemGoGroupBuy.setVisibility(View.VISIBLE);
                    } else if (mOrder.orderMain.orderType == 2) {
                        mItemGoSuperGroupBuy.setVisibility(View.VISIBLE);
                    } else if (!mOrder.isGroupOrder()) {
                        mOrderBottomLayout.setVisibility(View.VISIBLE);
                    }
                    // mProductType is assigned at the end of onSuccess, after this method has run.
                    // This read therefore sees the value from the previous load, which is still 0
                    // on the first load.
                    if (mProductType == 28) {
                        mOrderBottomLayout.setVisibility(View.VISIBLE);
                        mApplyRefundMoneyBtn.setVisibility(View.VISIBLE);
                    }
                    // Type-40 products offer the unfreeze-stock button only while giveUpRefund is
                    // 0. Every other type has it hidden explicitly.
                    if (mProductType == 40) {
                        mOrderBottomLayout.setVisibility(View.VISIBLE);
                        if (mOrder.orderMain.giveUpRefund == 0) {
                            unFreeStockBtn.setVisibility(View.VISIBLE);
                        } else {
                            unFreeStockBtn.setVisibility(View.GONE);
                        }
                    } else {
                        unFreeStockBtn.setVisibility(View.GONE);
                    }
                    // Shown for every status-2 order, whatever the branches above did, so the
                    // type-28 check above only adds layout visibility.
                    mApplyRefundMoneyBtn.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (mProductType == 28) {
                        mApplyRefundGoodsBtn.setVisibility(View.VISIBLE);
                    }
                    if (mProductType == 40) {
                        mOrderBottomLayout.setVisibility(View.VISIBLE);
                        if (mOrder.orderMain.giveUpRefund == 0) {
                            unFreeStockBtn.setVisibility(View.VISIBLE);
                        } else {
                            unFreeStockBtn.setVisibility(View.GONE);
                        }
                    } else {
                        unFreeStockBtn.setVisibility(View.GONE);
                    }
                    // The return-goods, express and finish buttons appear for every status-3
                    // order. The type-28 check above only repeats the return-goods button.
                    mApplyRefundGoodsBtn.setVisibility(View.VISIBLE);
                    mViewExpressBtn.setVisibility(View.VISIBLE);
                    mOrderFinishBtn.setVisibility(View.VISIBLE);
                    mItemCheckGroupBuy.setVisibility(View.GONE);
                    mItemGoSuperGroupBuy.setVisibility(mOrder.orderMain.orderType == 2 ? View.VISIBLE : View.GONE);
                    break;
                case 4:
                    // In status 4 the whole bar is shown only for orderType 2, which has the
                    // super-group button. Every other type hides the bar.
                    mItemGoSuperGroupBuy.setVisibility(mOrder.orderMain.orderType == 2 ? View.VISIBLE : View.GONE);
                    mOrderBottomLayout.setVisibility(mOrder.orderMain.orderType == 2 ? View.VISIBLE : View.GONE);
                    break;
                default:
                    // Statuses 5 and 6 show the bar with its children hidden except the spacer
                    // and, for group orders, the check button.
                    mOrderBottomLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            mOrderBottomLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Chooses the request by mode and fills the whole screen on success. Modes 3 and 2 pass "1"
     * and "0" to getOrderByCode, and other modes pass an empty string. Modes 7 and 6 then replace
     * the request with their own endpoints.
     */
    private void loadOrderDetail(String orderCode) {
        String modeCode = "";
        if (mMode == 3) {
            modeCode = "1";
        } else if (mMode == 2) {
            modeCode = "0";
        }
        Observable<RequestResult<Order>> observable = this.mOrderService.getOrderByCode(orderCode, modeCode);
        if (mMode == 7) {
            observable = this.mOrderService.bigBillOrderDetail(orderCode);
        }
        if (mMode == 6) {
            observable = this.mOrderService.orderDetail(orderCode);
        }
        APIManager.startRequest(observable, new BaseRequestListener<Order>(this) {
            @Override
            public void onSuccess(Order order) {
                mOrder = order;
                // The scores are shown as negatives. equals is called on them directly, so both
                // fields must be non-null in the response.
                shoppingTv.setText("-" + order.goldFishShoppingScore);
                consumeTv.setText("-" + order.goldFishConsumeScore);

                // This only hides. A score that becomes non-zero on a later reload does not bring
                // the row back.
                if (order.goldFishShoppingScore.equals("0") || order.goldFishShoppingScore.equals("")) {
                    shoppingLayout.setVisibility(View.GONE);
                }
                if (order.goldFishConsumeScore.equals("0") || order.goldFishConsumeScore.equals("")) {
                    consumeLayout.setVisibility(View.GONE);
                }
                // Type-45 products show the energy-integral exchange amount. The row is never
                // hidden again by this code.
                if (mOrder != null
                        && mOrder.products != null
                        && mOrder.products.size() > 0
                        && mOrder.products.get(0).productType == 45) {
                    consumejuNengLayout.setVisibility(View.VISIBLE);
                    consumejuNengTv.setText("-" + mOrder.orderMain.exchangeEnergyIntegralStr);
                }

                // One-shot flag stored under "PAY_199". When it holds that value, the mode becomes
                // 4 before the role branches run, and the flag is emptied with a synchronous
                // commit so later loads ignore it. mMode stays 4 anyway.
                String pay = getSharedPreferences("PAY_199", Context.MODE_PRIVATE).getString("PAY_199", "");
                if ("PAY_199".equals(pay)) {
                    mMode = 4;
                    getSharedPreferences("PAY_199", Context.MODE_PRIVATE).edit().putString("PAY_199", "").commit();
                }
                // Shared views are filled first because the role branches below overwrite some of
                // them, such as mTvMoneyTag, mPayMoneyTv and mGoldenMemberInfoLayout.
                initOrderProducts();
                initOrderBase();
                // 判断角色，初始化底部按钮
                if (mMode == 6 || mMode == 7) {
                    // Modes 6 and 7 share seller buttons and the money line of initLiveStoreView.
                    // The customer-service entry is shown for them.
                    initSellerBottomButtons();
                    initLiveStoreView();
                    mTvCS.setVisibility(View.VISIBLE);
                } else if (mMode == 1) {
                    initSellerBottomButtons();
                    // Mode 1 runs both refund initialisers: the seller one decides layout
                    // visibility and the general one fills the refund fields.
                    initSellerRefundViews();
                    initRefundViews();
                    initSellerViews();
                } else if (mMode == 0 || mMode == 5) {
                    initRefundViews();
                    // initVirOrder runs last because it can clear every bottom button set by
                    // initBottomButtons and show only the use button.
                    initBottomButtons();
                    initVirOrder();
                    mTvCS.setVisibility(View.VISIBLE);
                } else if (mMode == 2) {
                    mGoldenMemberInfoLayout.setVisibility(View.GONE);
                    // Types 5 and 7 hide the upper-member row but still set its name; upMember
                    // must be non-null for them.
                    if (order.orderMain.orderType == 5 || order.orderMain.orderType == 7) {
                        rl_up_user.setVisibility(View.GONE);
                        tv_up_name.setText(order.upMember.nickName);
                    }
                    mLayoutMoney.setVisibility(View.GONE);
                    tvCC1.setVisibility(View.VISIBLE);
                    tvCC1.setText("*结算款项为技术服务费");
                    ll_my_sell.setVisibility(View.VISIBLE);
                    // In status 11 both paths show the pay button. The buyer's amount is
                    // totalMoney for type 5 with payTag 1, and for type 6. Every other type uses
                    // transactionFee. The member's amount is always memberProfitBean.profitMoney,
                    // so memberProfitBean must be non-null in mode 2.
                    if (mOrder.orderMain.status == 11) {
                        if (mOrder.orderMain.orderType == 5 && mOrder.orderMain.payTag == 1 && mOrder.orderMain.orderType != 6) {
                            tv_client_pay.setText("请确认买家已转账：");
                            tv_me_pay.setText("待我结算：");
                            tv_client_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                            tv_me_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.memberProfitBean.profitMoney));
                            mPayBtn.setVisibility(View.VISIBLE);
                        } else {
                            tv_client_pay.setText("请确认买家已转账：");
                            tv_me_pay.setText("待我结算：");
                            if (mOrder.orderMain.orderType == 6) {
                                tv_client_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                tv_me_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.memberProfitBean.profitMoney));
                            } else {
                                tv_client_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.transactionFee));
                                tv_me_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.memberProfitBean.profitMoney));
                            }
                            mPayBtn.setVisibility(View.VISIBLE);
                        }
                    } else if (mOrder.orderMain.status != 11) {
                        if (mOrder.orderMain.orderType == 5 && mOrder.orderMain.payTag == 1) {
                            tv_client_pay.setText("买家已转账：");
                            tv_me_pay.setText("我已结算：");
                            tv_client_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                            tv_me_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.memberProfitBean.profitMoney));
                        } else {
                            tv_client_pay.setText("买家已转账：");
                            tv_me_pay.setText("我已结算：");
                            if (mOrder.orderMain.orderType == 6) {
                                tv_client_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                tv_me_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.memberProfitBean.profitMoney));
                            } else {
                                tv_client_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.transactionFee));
                                tv_me_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.memberProfitBean.profitMoney));
                            }
                        }
                    }
                    // Runs after both status branches, so this label without a colon replaces the
                    // one they set, whatever the status.
                    if (!TextUtils.isEmpty(mOrder.orderMain.paymentNumber)) {
                        // 有支付编号显示我已结算
                        tv_me_pay.setText("我已结算");
                    } else {
                        // 没支付编号显示待我结算
                        tv_me_pay.setText("待我结算");
                    }
                } else if (mMode == 3) {
                    // Mode 3 hides the summary money area and shows the sell breakdown. The status
                    // switch sets labels and amounts, and the profit-status block after it can
                    // override them.
                    mGoldenMemberInfoLayout.setVisibility(View.GONE);
                    if (order.orderMain.orderType == 5 || order.orderMain.orderType == 7) {
                        rl_up_user.setVisibility(View.GONE);
                        tv_up_name.setText(order.upMember.nickName);
                    }
                    ll_my_sell.setVisibility(View.VISIBLE);
                    mLayoutMoney.setVisibility(View.GONE);
                    tvCC1.setVisibility(View.GONE);
                    switch (mOrder.orderMain.status) {
                        case 0:
                            // Status 0 with type 5 and payTag 1 shows only the buyer's transfer.
                            // Other status-0 orders show both the buyer's amount and the member's
                            // pending profit.
                            if (mOrder.orderMain.orderType == 5 && mOrder.orderMain.payTag == 1) {
                                mPayBtn.setVisibility(View.GONE);
                                tv_client_pay.setText("请确认客户已向我转账：");
                                tv_client_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                tv_me_pay.setVisibility(View.GONE);
                                tv_me_pay_number.setVisibility(View.GONE);
                            } else {
                                tv_client_pay.setText("客户已向我转账：");
                                tv_me_pay.setText("待我转账：");
                                tv_client_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                tv_me_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.memberProfitBean.profitMoney));
                            }
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            // Statuses 1 to 9 share one rule: the pay button is hidden, and type 5
                            // with payTag 1 shows only the buyer's transfer to the store.
                            if (mOrder.orderMain.orderType == 5 && mOrder.orderMain.payTag == 1) {
                                mPayBtn.setVisibility(View.GONE);
                                tv_client_pay.setText("客户已向店主转账：");
                                tv_client_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                tv_me_pay.setVisibility(View.GONE);
                                tv_me_pay_number.setVisibility(View.GONE);
                            } else {
                                mPayBtn.setVisibility(View.GONE);
                                tv_client_pay.setText("客户已向我转账：");
                                tv_me_pay.setText("我已转账：");
                                tv_client_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                tv_me_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.memberProfitBean.profitMoney));
                                mCancelBtn.setVisibility(View.GONE);
                            }
                            break;
                        case 10:
                            if (mOrder.orderMain.orderType == 5) {
                                // 15 * 60 * 1000 = 900000 ms. With lessTime 1,200,000 (20 minutes)
                                // the difference is 300,000 > 0, so the confirm-transfer wording
                                // is shown. With 600,000 (10 minutes) it is negative, so the pay,
                                // cancel and member lines are hidden.
                                if (mOrder.orderMain.lessTime - 15 * 60 * 1000 > 0) {
                                    tv_me_pay.setText("待我付款：");
                                    tv_client_pay.setText("请确认客户已向我转账：");
                                    tv_client_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                    tv_me_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.memberProfitBean.profitMoney));
                                } else {
                                    mPayBtn.setVisibility(View.GONE);
                                    tv_client_pay.setText("待客户向店主转账：");
                                    tv_client_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                    tv_me_pay.setVisibility(View.GONE);
                                    tv_me_pay_number.setVisibility(View.GONE);
                                    mCancelBtn.setVisibility(View.GONE);
                                }
                            } else {
                                tv_client_pay.setText("请确认客户已向我转账：");
                                tv_me_pay.setText("待我转账：");
                                tv_client_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                tv_me_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.memberProfitBean.profitMoney));
                            }
                            break;
                        case 11:
                            if (mOrder.orderMain.orderType == 5 && mOrder.orderMain.payTag == 1) {
                                tv_client_pay.setText("客户已向店主转账：");
                                tv_me_pay.setVisibility(View.GONE);
                                tv_me_pay_number.setVisibility(View.GONE);
                                mCancelBtn.setVisibility(View.GONE);
                                tv_client_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                            } else {
                                tv_client_pay.setText("客户已向我转账：");
                                tv_me_pay.setText("我已转账：");
                                tv_client_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                tv_me_pay_number.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.memberProfitBean.profitMoney));
                            }
                            // Repeats the cancel hiding for type 5 with payTag 1. The payTag 2
                            // branch changes nothing.
                            if (mOrder.orderMain.orderType == 5 && mOrder.orderMain.payTag == 1) {
                                mCancelBtn.setVisibility(View.GONE);
                            } else if (mOrder.orderMain.orderType == 5 && mOrder.orderMain.payTag == 2) {

                            }
                            break;
                    }
                    // 判断预计可得提成
                    if (mOrder.memberProfitBean.status == -1) {
                        tv_me_pay.setText("预计可得提成：");
                        tv_thaw.setText("(客户未付款)");
                        tv_client_pay.setVisibility(View.GONE);
                        tv_client_pay_number.setVisibility(View.GONE);
                    } else if (mOrder.memberProfitBean.status == 0) {
                        tv_me_pay.setText("可得提成：");
                        tv_thaw.setText("(未解冻)");
                        tv_client_pay.setVisibility(View.GONE);
                        tv_client_pay_number.setVisibility(View.GONE);
                    } else if (mOrder.memberProfitBean.status == 1) {
                        tv_me_pay.setText("可得提成：");
                        tv_thaw.setText("(已解冻)");
                        tv_client_pay.setVisibility(View.GONE);
                        tv_client_pay_number.setVisibility(View.GONE);
                    }
                } else if (mMode == 4) {
                    mGoldenMemberInfoLayout.setVisibility(View.GONE);
                    if (order.orderMain.orderType == 5 || order.orderMain.orderType == 7) {
                        rl_up_user.setVisibility(View.GONE);
                        tv_up_name.setText(order.upMember.nickName);
                    }
                    mTvCS.setVisibility(View.VISIBLE);
                    // Type 6 takes the second switch, where status 0 hides pay, status 1 only
                    // shows pay and cancel, and status 10 checks vipDto.upVip.
                    if (order.orderMain.orderType != 6) {
                        switch (mOrder.orderMain.status) {
                            case 0:
                                mTvMoneyTag.setText("待付款：");
                                mPayMoneyTv.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                break;
                            case 1:
                                mTvMoneyTag.setText("实付款：");
                                mPayMoneyTv.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                mPayBtn.setVisibility(View.VISIBLE);
                                mCancelBtn.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                mTvMoneyTag.setText("实付款：");
                                mPayMoneyTv.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                mApplyRefundMoneyBtn.setVisibility(View.VISIBLE);
                                // The confirm-upgrade button appears only while giveUpRefund is 0.
                                // Inside this type-not-6 branch, only type 5 can pass the type
                                // check.
                                if (mOrder.orderMain.giveUpRefund == 0 && (mOrder.orderMain.orderType == 5 || mOrder.orderMain.orderType == 6)) {
                                    tv_confirmUpgrade.setVisibility(View.VISIBLE);
                                } else {
                                    tv_confirmUpgrade.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                // Status 3 leaves mPayMoneyTv with the totalMoney set earlier by
                                // initOrderBase.
                                mOrderFinishBtn.setVisibility(View.VISIBLE);
                                mViewExpressBtn.setVisibility(View.VISIBLE);
                                mTvMoneyTag.setText("实付款：");
                                mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                mApplyRefundGoodsBtn.setVisibility(View.VISIBLE);
                                if (mOrder.orderMain.giveUpRefund == 0 && (mOrder.orderMain.orderType == 5 || mOrder.orderMain.orderType == 6)) {
                                    tv_confirmUpgrade.setVisibility(View.VISIBLE);
                                } else {
                                    tv_confirmUpgrade.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                mTvMoneyTag.setText("实付款：");
                                mPayMoneyTv.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                break;
                            case 10:
                                mTvMoneyTag.setText("待付款：");
                                mPayMoneyTv.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                // 取消按钮
                                mCancelBtn.setVisibility(View.VISIBLE);
                                // 剩余时间超过15分钟时不显示取消按钮
                                long cha = mOrder.orderMain.lessTime - 15 * 60 * 1000;
                                if (mOrder.orderMain.orderType == 5) {
                                    // 支付按钮
                                    mPayBtn.setVisibility(View.VISIBLE);
                                    mCancelBtn.setVisibility(cha > 0 ? View.GONE : View.VISIBLE);
                                } else {
                                    // Types other than 5 get no cancel button in status 10, and no
                                    // pay button from this branch.
                                    mCancelBtn.setVisibility(View.GONE);
                                }
                                break;
                            case 11:
                                if (mOrder.orderMain.orderType == 5 || mOrder.orderMain.orderType == 7) {
                                    mTvMoneyTag.setText("实付款：");
                                    mPayMoneyTv.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                    mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                    mCancelBtn.setVisibility(View.VISIBLE);
                                } else if (mOrder.orderMain.orderType == 6) {
                                    mCancelBtn.setVisibility(View.VISIBLE);
                                    mTvMoneyTag.setText("实付款：");
                                    mPayMoneyTv.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                    mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                }
                                // Final cancel rule for status 11: type 5 with payTag 1 shows it,
                                // type 5 with payTag 2 and type 7 hide it, and type 6 keeps the
                                // one shown above. Any other type keeps whatever visibility it
                                // had.
                                if (mOrder.orderMain.orderType == 5 && mOrder.orderMain.payTag == 1) {
                                    mCancelBtn.setVisibility(View.VISIBLE);
                                } else if (mOrder.orderMain.orderType == 5 && mOrder.orderMain.payTag == 2) {
                                    mCancelBtn.setVisibility(View.GONE);
                                } else if (mOrder.orderMain.orderType == 7) {
                                    mCancelBtn.setVisibility(View.GONE);
                                }
                                // These three lines run for every status-11 order, so the same
                                // texts are set whatever the type branch above did.
                                mTvMoneyTag.setText("实付款：");
                                mPayMoneyTv.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                break;
                        }
                    } else {
                        switch (mOrder.orderMain.status) {
                            case 0:
                                mTvMoneyTag.setText("待付款：");
                                mPayBtn.setVisibility(View.GONE);
                                mPayMoneyTv.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                break;
                            case 1:
                                mPayBtn.setVisibility(View.VISIBLE);
                                mCancelBtn.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                mTvMoneyTag.setText("实付款：");
                                mPayMoneyTv.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                mApplyRefundMoneyBtn.setVisibility(View.VISIBLE);
                                if (mOrder.orderMain.giveUpRefund == 0 && (mOrder.orderMain.orderType == 5 || mOrder.orderMain.orderType == 6)) {
                                    tv_confirmUpgrade.setVisibility(View.VISIBLE);
                                } else {
                                    tv_confirmUpgrade.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                mOrderFinishBtn.setVisibility(View.VISIBLE);
                                mViewExpressBtn.setVisibility(View.VISIBLE);
                                mTvMoneyTag.setText("实付款：");
                                mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                mApplyRefundGoodsBtn.setVisibility(View.VISIBLE);
                                if (mOrder.orderMain.giveUpRefund == 0 && (mOrder.orderMain.orderType == 5 || mOrder.orderMain.orderType == 6)) {
                                    tv_confirmUpgrade.setVisibility(View.VISIBLE);
                                } else {
                                    tv_confirmUpgrade.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                mTvMoneyTag.setText("实付款：");
                                mPayMoneyTv.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                break;
                            case 10:
                                mTvMoneyTag.setText("待付款：");
                                mPayMoneyTv.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                // The pay button appears only when vipDto.upVip is 0, so vipDto
                                // must be non-null for type-6 orders in status 10. Cancel is shown
                                // either way.
                                if (mOrder.vipDto.upVip == 0) {
                                    // 支付按钮
                                    mPayBtn.setVisibility(View.VISIBLE);
                                }
                                // 取消按钮
                                mCancelBtn.setVisibility(View.VISIBLE);
                                break;
                            case 11:
                                if (mOrder.orderMain.orderType == 5 || mOrder.orderMain.orderType == 7) {
                                    mTvMoneyTag.setText("实付款：");
                                    mPayMoneyTv.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                    mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                    mCancelBtn.setVisibility(View.VISIBLE);
                                } else if (mOrder.orderMain.orderType == 6) {
                                    mCancelBtn.setVisibility(View.VISIBLE);
                                    mTvMoneyTag.setText("实付款：");
                                    mPayMoneyTv.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                    mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                }
                                // As in the other switch, every status-11 order ends with these
                                // texts.
                                mTvMoneyTag.setText("实付款：");
                                mPayMoneyTv.setText(ConvertUtil.centToCurrency(OrderDetailActivity.this, mOrder.orderMain.totalMoney));
                                mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
                                break;
                        }
                    }
                }
                // Saves the first product's type for later clicks and the next initBottomButtons
                // run. It calls size() directly, so products must be non-null.
                if (mOrder.products.size() > 0) {
                    mProductType = mOrder.products.get(0).productType;
                    // && binds tighter than ||. The test reads as (type 28, or type 36 with a
                    // non-empty bindMemberId outside mode 7) and not mode 6. For example, type 28
                    // in mode 0 passes, type 36 with a bind id in mode 7 fails, and anything in
                    // mode 6 fails.
                    if ((mProductType == 28 || mProductType == 36 && mOrder.orderMain.bindMemberId != null && !mOrder.orderMain.bindMemberId.equals("") && mMode != 7) && mMode != 6) {
                        mTvCS.setText("联系卖家");
                        // The drawable is given 17dp bounds because setCompoundDrawables draws it
                        // with the bounds it carries.
                        Drawable draw = getResources().getDrawable(R.mipmap.icon_message);
                        draw.setBounds(0, 0, SizeUtils.dp2px(17), SizeUtils.dp2px(17));
                        mTvCS.setCompoundDrawablePadding(SizeUtils.dp2px(5));
                        mTvCS.setCompoundDrawables(draw, null, null, null);
                        mStoreNameTv.setClickable(false);
                    }
                }
            }
        }, this);
    }

    /**
     * Modes 6 and 7 fold the buyer's payment and the seller's net amount into one HTML line in
     * mTvMoneyTag. The separate amount and coin-deduction rows are hidden.
     */
    private void initLiveStoreView() {
        mPayMoneyTv.setVisibility(View.GONE);
        deductLayout.setVisibility(View.GONE);
        mGoldenMemberInfoLayout.setVisibility(View.GONE);
        String tag1 = "买家实付款：";
        String tag2 = "你实收款：";
        String payMoney = ConvertUtil.centToCurrency(this, mOrder.orderMain.payMoney);
        String profitMoney = ConvertUtil.centToCurrency(this, mOrder.profitMoney);
        // Both amounts are wrapped in font tags so Html.fromHtml colours them. The rest of the
        // line keeps the view's own colour.
        String s = tag1 + "<font color=#F51861>" + payMoney + "</font>，" + tag2 + "<font color=#F51861>" + profitMoney + "</font>";
        mTvMoneyTag.setText(Html.fromHtml(s));
        mTvCC.setTextColor(getResources().getColor(R.color.text_gray));
        mTvCC.setText("已扣除分佣");

    }

    /**
     * Mode 1 only: hides the buyer-style money area and shows the seller breakdown with two
     * product lists over the same product list.
     */
    private void initSellerViews() {
        mLayoutMoney.setVisibility(View.GONE);
        mLayoutSeller.setVisibility(View.VISIBLE);
        // 买家实付款
        mTvSellerBuyerPayMoney.setText(ConvertUtil.centToCurrency(this, mOrder.orderMain.payMoney));
        // 订单金额 = 买家实付款 + 优惠券 + 积分
        mTvSellerRecevieMoney.setText(ConvertUtil.centToCurrency(this, mOrder.orderMain.payMoney + mOrder.orderMain.discountCoupon + mOrder.orderMain.score * 10));
        // 运费
        mTvSellerFeight1.setText(mOrder.orderMain.freight == 0 ? "¥0" : ConvertUtil.centToCurrency(this, mOrder.orderMain.freight));
        mTvSellerFeight2.setText(mOrder.orderMain.freight == 0 ? "¥0" : ConvertUtil.centToCurrency(this, mOrder.orderMain.freight));
        RvUtils.configRecycleView(this, mRvSellerProduct1);
        RvUtils.configRecycleView(this, mRvSellerProduct2);
        OrderDetailSellerProductAdapter adapter1 = new OrderDetailSellerProductAdapter(this, mOrder.products);
        // Only the first list's adapter gets model 1, so the two lists can render the same
        // products differently.
        adapter1.setModel(1);
        mRvSellerProduct1.setAdapter(adapter1);
        OrderDetailSellerProductAdapter adapter2 = new OrderDetailSellerProductAdapter(this, mOrder.products);
        mRvSellerProduct2.setAdapter(adapter2);
        // Nested scrolling is turned off so the lists scroll with the page.
        mRvSellerProduct1.setNestedScrollingEnabled(false);
        mRvSellerProduct2.setNestedScrollingEnabled(false);

    }

    /**
     * Seller refund state. It does nothing unless a refund record with a non-empty refundId exists
     * and the main status is above 4.
     */
    private void initSellerRefundViews() {
        // 卖家
        if (mOrder.refundOrder == null || StringUtils.isEmpty(mOrder.refundOrder.refundId) ||
                mOrder.orderMain.status <= 4) {
            return;
        }

        mRefundLayout.setVisibility(View.VISIBLE);
        // Refund statuses 1, 3 and 4 hide the whole bottom bar, 2 adds the express button, and 0
        // changes only the refund layout's visibility.
        switch (mOrder.refundOrder.refundStatus) {
            case 0:
                int refundType = mOrder.refundOrder.refundType;
                break;
            case 1:
                mOrderBottomLayout.setVisibility(View.GONE);
                break;
            case 2:
                mViewExpressBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
                mOrderBottomLayout.setVisibility(View.GONE);
                break;
            case 4:
                mOrderBottomLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the refund section for buyers and sellers. Unlike the seller check, an empty refundId
     * passes here, and a status of exactly 4 is excluded by the check below.
     */
    private void initRefundViews() {
        if (mOrder.refundOrder == null || mOrder.refundOrder.refundId == null) {
            return;
        }
        if (mOrder.orderMain.status < 5) {
            return;
        }

        mRefundLayout.setVisibility(View.VISIBLE);

        String title;
        // refundType 1 is treated as a goods return and any other value as a money refund. The
        // labels below all use this word.
        if (mOrder.refundOrder.refundType == 1) {
            title = "退货";
        } else {
            title = "退款";
        }
        // The return-tip text and add-express button are shown only to mode 0, while a goods
        // return waits at refund status 1.
        if (mOrder.refundOrder.refundType == 1 && mOrder.refundOrder.refundStatus == 1 && mMode == 0) {
            mRefundGoodTipsTv.setVisibility(View.VISIBLE);
            mAddRefundGoodInfoBtn.setVisibility(View.VISIBLE);
        }

        mRefundReasonLabelTv.setText(title + "原因：");
        refundReasonValueTv.setText(mOrder.refundOrder.refundReason);
        refundApplyMoneyLabelTv.setText("申请" + title + "金额：");
        refundApplyMoneyValueTv.setText(ConvertUtil.centToCurrency(this, mOrder.refundOrder.applyRefundMoney));
        // The actual refunded amount appears from refund status 4 upward, next to the applied
        // amount.
        if (mOrder.refundOrder.refundStatus >= 4) {
            // 已退款/已退货
            mRefundMoneyLayout.setVisibility(View.VISIBLE);
            refundMoneyLabelTv.setText("实际" + title + "金额：");
            refundMoneyValueTv.setText(ConvertUtil.centToCurrency(this, mOrder.refundOrder.refundMoney));
        }
        // isEmpty is called directly, so refundRemark must be non-null.
        if (!mOrder.refundOrder.refundRemark.isEmpty()) {
            // 退款说明
            refundRemarkLayout.setVisibility(View.VISIBLE);
            refundRemarkLabelTv.setText(title + "说明：");
            refundRemarkValueTv.setText(mOrder.refundOrder.refundRemark);
        }

        if (mOrder.refundOrder.refundType == 1) {
            // Proof images are shown in a four-column grid, only for goods returns with a
            // non-empty image list.
            if (!mOrder.refundOrder.refundGoodsImage.isEmpty()) {
                // 退货凭证
                mImageRecyclerView.setVisibility(View.VISIBLE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
                gridLayoutManager.setAutoMeasureEnabled(true);
                gridLayoutManager.setSmoothScrollbarEnabled(false);
                mImageRecyclerView.setLayoutManager(gridLayoutManager);
                ImageAdapter adapter = new ImageAdapter(this);
                mImageRecyclerView.setAdapter(adapter);
                adapter.setItems(mOrder.refundOrder.refundGoodsImage);
            }
            // Return express details appear once the refund status is past 1, which is the status
            // at which mode 0 is asked to add them.
            if (mOrder.refundOrder.refundStatus > 1) {
                // 退货快递信息
                refundExpressCompanyLayout.setVisibility(View.VISIBLE);
                refundExpressCodeLayout.setVisibility(View.VISIBLE);
                refundExpressCompanyValueTv.setText(mOrder.refundOrder.refundGoodsExpressName);
                refundExpressCodeValueTv.setText(mOrder.refundOrder.refundGoodsExpressCode);
            }

        }
    }

    /**
     * Called on each successful load, so the list gets a new adapter every time. The divider is
     * added only when none is attached, so it does not pile up across reloads.
     */
    private void initOrderProducts() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new ListDividerDecoration(this));
        }
        OrderItemAdapter adapter;
        adapter = new OrderItemAdapter(this, mOrder.products);
        adapter.setDetailModel(true);
        // Mode 1 puts the adapter in seller mode. The raw mode and the buyer's memberId are also
        // handed over for the items.
        adapter.setSellerModel(mMode == 1);
        mRecyclerView.setAdapter(adapter);
        adapter.setMemberId(mOrder.orderMain.memberId);
        adapter.setMode(mMode);
    }



    /**
     * Shows the use button and end date for orders that pass showGoToUse; every other order has
     * them hidden.
     */
    private void initVirOrder() {
        if (!showGoToUse(mOrder)) {
            // 隐藏使用按钮
            goUseBtn.setVisibility(View.GONE);
            endTimeContainer.setVisibility(View.GONE);
            return;
        }
        // The layout is always either gone or visible here, so every child is hidden, including
        // buttons from initBottomButtons, and only the use button is shown again.
        if (mOrderBottomLayout.getVisibility() == View.GONE || mOrderBottomLayout.getVisibility() == View.VISIBLE) {
            mOrderBottomLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mOrderBottomLayout.getChildCount(); i++) {
                mOrderBottomLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
        goUseBtn.setVisibility(View.VISIBLE);
        // 使用按钮点击打开网页
        goUseBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewJavaActivity.class);
            // url
            intent.putExtra("url", mOrder.virOrder.url);
            // 隐藏标题
            intent.putExtra("hideToolbar", true);
            // Both flags go to the web screen with the virtual order's URL, which may be null if
            // the server omits it.
            intent.putExtra("showWindow", true);
            startActivity(intent);
        });
        endTimeContainer.setVisibility(View.VISIBLE);
        endTime.setText(mOrder.virOrder.useEndDate);
    }


    /**
     * Fills fields shared by every mode: status, code, express numbers, address, store or buyer
     * name, remarks, dates and the price breakdown.
     */
    private void initOrderBase() {
        if (!TextUtils.isEmpty(mOrder.orderInfo)) {
            orderInfoContainer.setVisibility(View.VISIBLE);
            orderInfo.setText(mOrder.orderInfo);
        } else {
            orderInfoContainer.setVisibility(View.GONE);
        }
        mStatusTv.setText(mOrder.orderMain.orderStatusStr);
        if (mOrder.isShowGroupOrderStatus()) {
            Order.GroupInfoEntity groupInfo = mOrder.groupInfo;
            // Group orders still forming reuse the refund-tip text view to show how many buyers
            // are missing and the deadline. expiresDate is parsed and re-formatted as month, day
            // and time.
            if (!TextUtils.isEmpty(groupInfo.expiresDate)) {
                mRefundGoodTipsTv.setVisibility(View.VISIBLE);
                Date date = TimeUtils.string2Date(groupInfo.expiresDate);
                String time = TimeUtils.date2String(date, "MM月dd日 HH:mm:ss");
                // For example, joinMemberNum 5 and payOrderNum 3 gives 2. If more orders are paid
                // than members counted, the negative result is clamped to 0.
                int count = groupInfo.joinMemberNum - groupInfo.payOrderNum;
                if (count <= 0) {
                    count = 0;
                }
                mRefundGoodTipsTv.setText(String.format("还差%d人成团，%s截止", count, time));
            }
        }
        mOrderCodeTv.setText(mOrder.orderMain.orderCode);
        // Express numbers appear only in status 3 or 4. Comma-separated codes are shown one per
        // line, and expressCode must be non-null in those statuses.
        if (mOrder.orderMain.status == 3 || mOrder.orderMain.status == 4) {
            mLayoutOrderExpressCode.setVisibility(View.VISIBLE);
            mTvOrderExpressCode.setText(mOrder.orderMain.expressCode.replace(",", "\n"));
        } else {
            mLayoutOrderExpressCode.setVisibility(View.GONE);
        }
        mPhoneTv.setText(mOrder.orderMain.phone);
        mContactsTv.setText("收货人：" + mOrder.orderMain.contact);
        mAddressDetailTv.setText("收货地址：" + mOrder.orderMain.getFullAddress());
        // A long press copies contact, phone and full address as one space-separated line.
        rlAddressDetail.setOnLongClickListener(v -> {
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData contact = ClipData.newPlainText("Label", mOrder.orderMain.contact + " " + mOrder.orderMain.phone + " " + mOrder.orderMain.getFullAddress());
            manager.setPrimaryClip(contact);
            ToastUtil.success("复制成功");
            return true;
        });
        // Modes 6 and 7 show the buyer's nickname in red with a message icon. Modes 1 and 2 show
        // the order-level nickname after a "买家：" prefix.
        if (mMode == 6 || mMode == 7) {
            mStoreNameTv.setText(mOrder.orderMain.nickName);
            mStoreNameTv.setTextColor(getResources().getColor(R.color.red));
            Drawable draw = getResources().getDrawable(R.drawable.ic_order_message);
            draw.setBounds(0, 0, SizeUtils.dp2px(17), SizeUtils.dp2px(17));
            mStoreNameTv.setCompoundDrawablePadding(SizeUtils.dp2px(10));
            mStoreNameTv.setCompoundDrawables(draw, null, null, null);
        } else if (mMode == 1 || mMode == 2) {
            mStoreNameTv.setText("买家：" + mOrder.nickName);
        } else {
            // The app name is the default. It becomes the first product's store name unless the
            // order is in status 1 or has no products.
            String storeName = getResources().getString(R.string.appName);
            if (mOrder.orderMain.status != 1 && !mOrder.products.isEmpty()) {
                storeName = mOrder.products.get(0).storeName;
            }
            // Mode 4 uses the order-level storeName and makes the name unclickable.
            if (mMode == 4) {
                mStoreNameTv.setText(mOrder.storeName);
                mStoreNameTv.setClickable(false);
            } else {
                // Type-36 first products bound to a member show the upper member's nickname
                // instead of the store and make it unclickable. bindMemberId is checked for null
                // before the equals call.
                if (mOrder.products != null && mOrder.products.size() > 0 && mOrder.products.get(0).productType == 36 && mOrder.orderMain.bindMemberId != null && mMode != 7 && !mOrder.orderMain.bindMemberId.equals("")) {
                    mStoreNameTv.setText(mOrder.orderMain.upNickName);
                    mStoreNameTv.setClickable(false);
                } else {
                    mStoreNameTv.setText(storeName);
                }
            }
            // Mode 3 never allows clicking the store name, whatever branch set its text.
            if (mMode == 3) {
                mStoreNameTv.setClickable(false);
            }
        }

        // The remark sections are only ever shown here, never hidden again, so they rely on the
        // layout starting hidden.
        if (mOrder.orderMain.buyerRemark != null && !mOrder.orderMain.buyerRemark.isEmpty()) {
            mBuyerRemarkLayout.setVisibility(View.VISIBLE);
            mBuyerRemarkTv.setText(mOrder.orderMain.buyerRemark);
        }

        if (mOrder.orderMain.sellerRemark != null && !mOrder.orderMain.sellerRemark.isEmpty()) {
            mSellerRemarkLayout.setVisibility(View.VISIBLE);
            mSellerRemarkTv.setText(mOrder.orderMain.sellerRemark);
        }

        mCreateDateTv.setText(mOrder.orderMain.createDate);
        mPayWayTv.setText(mOrder.orderMain.payTypeStr);
        mProductTotalTv.setText(ConvertUtil.centToCurrency(this, mOrder.orderMain.totalProductMoney));
        mFreightTv.setText(mOrder.orderMain.freight == 0 ? "¥0" : ConvertUtil.centToCurrency(this, mOrder.orderMain.freight));
        mGoldenMemberInfoLayout.setVisibility(View.VISIBLE);
        // 判断订单状态显示
        if (mOrder.orderMain.status == 1 ||
                mOrder.orderMain.status == 0 && (mOrder.orderMain.payMoney < mOrder.orderMain.totalMoney)) {
            mTvMoneyTag.setText("待付款：");
            mGoldenMemberInfoLayout.setVisibility(View.GONE);
        }
        // Order types 5, 6 and 7 never show the golden-member section, whatever their status.
        if (mOrder.orderMain.orderType == 5 || mOrder.orderMain.orderType == 6 || mOrder.orderMain.orderType == 7) {
            mGoldenMemberInfoLayout.setVisibility(View.GONE);
        }
        mPayMoneyTv.setText(ConvertUtil.centToCurrency(this, mOrder.orderMain.totalMoney));
        // The coupon row appears only for a positive discount and is shown as a negative amount.
        if (mOrder.orderMain.discountCoupon > 0) {
            mLayoutConpon.setVisibility(View.VISIBLE);
            mCouponTv.setText(ConvertUtil.centToCurrency(this, -mOrder.orderMain.discountCoupon));
        }
        long score = mOrder.orderMain.score;
        mLayoutRatio.setVisibility(View.VISIBLE);
        mTvRatio.setText("折扣");
        if (mOrder.orderMain.discountMoney == 0) {
            mTvRatioPrice.setText("-¥0");
        } else {
            // For example, discountMoney 1250 gives 12.50 after the float division, so the text
            // "-¥12.50" is passed to MoneyUtil.cleanZero.
            String Ratio = String.format("-¥%.2f", (mOrder.orderMain.discountMoney * 1f) / 100);
            mTvRatioPrice.setText(MoneyUtil.cleanZero(Ratio));
        }

        if (mOrder.orderMain.ticket == 0) {
            mTvCticket.setText("-¥0");
        } else {
            // A non-zero ticket is converted by MoneyUtil and prefixed with a minus sign; 0 is
            // shown as the literal "-¥0".
            mTvCticket.setText(String.format("-%s", MoneyUtil.centToYuan¥StrNoZero(mOrder.orderMain.ticket)));
        }
        mTvCC.setText(String.format("%s聚能积分", "预计可返" + mOrder.orderMain.energyIntegralStr));
        // Coin-deduction row visibility and text are delegated to PayActivity so both screens show
        // it the same way.
        PayActivity.initDeductData(mOrder.orderMain.deductionCoin, mOrder.orderMain.coinDeductionMoney, deductLayout, deductTv);
    }

    @OnClick(R.id.itemCancelBtn)
    public void cancelOrder() {
        // Cancels straight through OrderService. A resulting cancelOrder event is handled in
        // orderHandler.
        OrderService.cancelOrder(this, mOrder);
    }

    /**
     * The confirm button cancels only while the check image is selected; otherwise it shows the
     * required-checkbox toast. Each tap on the image flips its selected state.
     */
    private void showCancleOrderDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.cancle_order_dialog, null);
        ImageView imageView = view.findViewById(R.id.agreeIv);
        TextView tv_confirmed = view.findViewById(R.id.tv_confirmed);
        TextView tv_back = view.findViewById(R.id.tv_back);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.show();
        tv_confirmed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageView.isSelected()) {
                    alertDialog.dismiss();
                    OrderService.cancelOrder(OrderDetailActivity.this, mOrder);
                } else {
                    ToastUtil.error("取消订单请勾选<我确认还没有转账给对方>");
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageView.isSelected()) {
                    imageView.setSelected(false);
                } else {
                    imageView.setSelected(true);
                }
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.itemPayBtn)
    public void payOrder() {
        // Opens the pay screen for this order code, with -1 as the third argument.
        OrderService.viewPayActivity(this, mOrder.orderMain.orderCode, -1);
    }

    @OnClick(R.id.itemApplyRefundMoneyBtn)
    public void applyRefundMoney() {
        // Type-28 first products use the live-refund screen. Every other order goes to the
        // official service flow. mProductType comes from the last completed load.
        if (mProductType == 28) {
            OrderService.applyLiveRefundMoneyActivity(this, mOrder.orderMain.orderCode, null, true);
        } else {
            OrderService.applyToOfficialService(this, mOrder);
        }
    }

    @OnClick(R.id.itemApplyRefundGoodsBtn)
    public void applyRefundGoods() {
        OrderService.applyToOfficialService(this, mOrder);
    }

    /**
     * Bound to two views, both opening express tracking for this order.
     */
    @OnClick({R.id.itemViewExpressBtn, 2131300204})
    public void viewExpress() {
        OrderService.viewExpress(this, mOrder);
    }

    @OnClick(R.id.orderFinishBtn)
    public void finishOrder() {
        OrderService.finishOrder(this, mOrder);
    }

    @OnClick(R.id.tvReceiveRefundGodds)
    public void onMTvReceiveRefundGoddsClicked() {
        Intent intent = new Intent(this, ReceiveRefundGoodsActivity.class);
        intent.putExtra("orderCode", mOrder.orderMain.orderCode);
        // The largest refundable amount for type 1 is computed by the order and passed as
        // maxPrice.
        intent.putExtra("maxPrice", mOrder.canRefundMoney(1));
        startActivity(intent);
    }

    @OnClick(R.id.addRefundGoodExpressBtn)
    public void addRefundGoodExpress() {
        Intent intent = new Intent(this, RefundExpressActivity.class);
        // refundOrder must be non-null here. The button is only shown from initRefundViews when a
        // refund record exists.
        intent.putExtra("refundId", mOrder.refundOrder.refundId);
        startActivity(intent);
    }

    @OnClick(R.id.itemShit)
    public void onViewClicked() {
        // Mode 5 ships through an in-screen dialog with company and code. Mode 6 uses the live
        // shipping flow, and every other mode the standard one.
        if (mMode == 5) {
            if (mOrderShipDialog == null) {
                mOrderShipDialog = new OrderShipDialog(this);
                mOrderShipDialog.setOnConfirmListener(new OrderShipDialog.OnConfirmListener() {
                    @Override
                    public void confirm(String expressCompany, String expressCode) {
                        dispatch(expressCompany, expressCode);
                    }

                    @Override
                    public void scan() {
                        sacnCode();
                    }
                });
            }
            mOrderShipDialog.show();
        } else if (mMode == 6) {
            OrderService.shipLive(this, mOrder);
        } else {
            OrderService.ship(this, mOrder);
        }
    }

    private void dispatch(String expressCompany, String expressCode) {
        // After a successful dispatch, an orderChange event is posted so other screens can
        // refresh, and this screen closes.
        APIManager.startRequest(mOrderService.dispatch(mOrder.orderMain.orderCode, expressCompany, expressCode),
                new BaseRequestListener<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        ToastUtil.success("发货成功");
                        EventBus.getDefault().post(new EventMessage(Event.orderChange));
                        finish();
                    }
                }, this);
    }

    private void sacnCode() {
        // The camera permission is requested first. When granted the scanner opens, and its result
        // arrives through the MsgStatus 64 handler. When refused, the permission settings are
        // opened and an error is shown.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(OrderDetailActivity.this, ScanActivity.class);
                            startActivity(intent);
                        } else {
                            PermissionsUtils.goPermissionsSetting(OrderDetailActivity.this);
                            ToastUtil.error("无法获得相机权限");
                        }
                    }
                });
    }

    @OnClick({R.id.itemCancelRefundMoney, R.id.itemCancelRefundGoods})
    public void onViewClicked(View view) {
        // Both cancel-refund buttons share the same OrderService call.
        OrderService.showCancelRefund(this, mOrder);
    }

    @OnClick({R.id.itemGoGroupBuy, R.id.itemCheckGroupBuy})
    public void itemGoGroupBuy() {
        OrderService.goGroupBuy(this, mOrder);
    }

    @OnClick(R.id.itemGoSuperGroupBuy)
    public void itemGoSuperGroupBuy() {
        Intent intent = new Intent(this, JoinGroupActivity.class);
        intent.putExtra("intenttypekey", 1);
        // groupInfo must be non-null. The button is only shown for orderType 2.
        intent.putExtra("id", mOrder.groupInfo.groupCode);
        intent.putExtra("isSuperGroup", true);
        startActivity(intent);
    }

    @OnClick(R.id.tvAgressRefundGoods)
    public void onMTvAgressRefundGoodsClicked() {

    }

    @OnClick(R.id.tvAgressRefundMoney)
    public void onMTvAgressRefundMoneyClicked() {

    }

    @OnClick(R.id.unfreeStockBtn)
    public void unFreeStock() {
        // Not cancelable by back press or outside touch, so only the two buttons close it.
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_unfree_new_retail_stock, null);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml("该订单尚未确认收货，如若提前<font color = \"#f51861\">【解冻库存】</font>，同时需要您确认放弃7天无理由退货退款权益。"));
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // On code 0 the server message is shown and both the button and the bottom bar are
                // hidden without reloading. Any other code shows the server message as an error,
                // and a failed request shows a fixed message.
                APIManager.startRequest(orderService.unfreezeOrder(mOrder.orderMain.orderCode), new Observer<UnfreezeOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UnfreezeOrderBean unfreezeOrderBean) {
                        if (unfreezeOrderBean.code == 0) {
                            ToastUtil.success(unfreezeOrderBean.message);
                            unFreeStockBtn.setVisibility(View.GONE);
                            mOrderBottomLayout.setVisibility(View.GONE);
                        } else {
                            ToastUtil.error(unfreezeOrderBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.error("解冻库存失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();
    }

    @OnClick(R.id.tvCS)
    public void onGoCS() {
        // Refreshes the type before the check below; with no products the previous value is kept.
        if (mOrder.products.size() > 0) {
            productType = mOrder.products.get(0).productType;
        }
        // Generic customer service is used unless the order is type 5 or 6, or the first product
        // is type 28 outside mode 6, or type 36 outside mode 7. Those cases open an IM chat with
        // the seller instead.
        if (mOrder.orderMain.orderType != 5
                && mOrder.orderMain.orderType != 6
                && (productType != 28 || mMode == 6)
                && (productType != 36 || mMode == 7)) {
            // Uses the first product's thumbnail when present and non-empty, otherwise a fixed
            // image.
            final String pic = mOrder != null && mOrder.products != null && mOrder.products.size() > 0 && mOrder.products.get(0).thumb != null && !mOrder.products.get(0).thumb.equals("") ? mOrder.products.get(0).thumb : "https://static.shop.example/84/cc/cb/ef589ea161e3409eae82beb463aa0ce3.jpg";
            String phone = "";
            if (SessionUtil.getInstance().isLogin() && SessionUtil.getInstance().getLoginUser() != null && SessionUtil.getInstance().getLoginUser().phone != null) {
                phone = SessionUtil.getInstance().getLoginUser().phone;
            }
            final String s1 = "订单号:\n" + mOrderCode;
            final String s3 = "用户手机:" + phone;
            CSUtils.start(this, s1, "", pic, "https://wx.shop.example/order/detail/" + mOrderCode + "?deviceType=1");
        } else {
            User loginUser = SessionUtil.getInstance().getLoginUser();
            if (loginUser != null) {
                // The IM SDK login runs first. Only on success does the chat start, after the
                // server-side IM login request is fired alongside it.
                TIMManager.getInstance().autoLogin(loginUser.id, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.error("连接客服失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess() {
                        APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class).tencentIMLogin(), new BaseRequestListener<Object>() {
                        }, OrderDetailActivity.this);
                        ChatInfo info = new ChatInfo();
                        info.setType(TIMConversationType.C2C);
                        /**店主的memberId*/
                        info.setId(mOrder.storeUser.memberId);
                        if (productType == 36 && mOrder.orderMain.bindMemberId != null && !mOrder.orderMain.bindMemberId.equals("")) {
                            info.setChatName(mOrder.orderMain.upNickName);
                            info.setId(mOrder.orderMain.bindMemberId);
                        } else {
                            info.setChatName(mOrder.storeUser.storeName);
                        }
                        Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                        intent.putExtra("chatInfo", info);
                        // The intent is built on the application context, so NEW_TASK is added
                        // before it is started.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @OnClick(R.id.copyOrderCode)
    public void copyOrderCode() {
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies only the order code, as plain text.
        ClipData orderCode = ClipData.newPlainText("Label", mOrder.orderMain.orderCode);
        manager.setPrimaryClip(orderCode);
        ToastUtil.success("复制成功");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderHandler(EventMessage message) {
        // Cancel and finish events change the loaded order's status and text locally and re-run
        // the buyer buttons without a request. Only mStatusTv's source text changes, not the view.
        if (message.getEvent().equals(Event.cancelOrder)) {
            mOrder.orderMain.status = 0;
            mOrder.orderMain.orderStatusStr = "已关闭";
            initBottomButtons();
        } else if (message.getEvent().equals(Event.finishOrder)) {
            mOrder.orderMain.status = 4;
            mOrder.orderMain.orderStatusStr = "已收货";
            initBottomButtons();
        } else if (message.getEvent().equals(Event.refundExpressSubmit)) {
            loadOrderDetail(mOrder.orderMain.orderCode);
        } else if (message.getEvent().equals(Event.refundOrder)) {
            // A refund event closes this screen and opens the detail again through EventUtil.
            finish();
            EventUtil.viewOrderDetail(this, mOrder.orderMain.orderCode, false);
        } else if (message.getEvent().equals(Event.newRetailPaySuccess)) {
            // Takes effect on the next load, which onResume triggers when the screen returns.
            mMode = 4;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatus(PayMsg msg) {
        // Pay actions 1, 4, 6 and 7 close the screen; any other action is ignored.
        switch (msg.getAction()) {
            case 1:
            case 4:
            case 6:
                finish();
                break;
            case 7:
                finish();

                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatus(MsgStatus msg) {
        switch (msg.getAction()) {
            // Action 64 carries a scanned express code into the ship dialog, if it has been
            // created. Action 512 reloads the order.
            case 64:
                // 发货弹窗填入扫码得到的快递单号
                if (mOrderShipDialog != null) mOrderShipDialog.setExpressCode(msg.getCode());
                break;
            case 512:
                loadOrderDetail(mOrderCode);
                break;
            // Action 128 closes and reopens the detail. Mode 6 restarts this activity with its
            // mode so the live-seller view is kept; other modes go through EventUtil.
            case 128:
                finish();
                if (mMode == 6) {
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("orderCode", mOrder.orderMain.orderCode);
                    intent.putExtra("mode", mMode);
                    startActivity(intent);
                } else {
                    EventUtil.viewOrderDetail(this, mOrder.orderMain.orderCode, false);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Giving up the refund right is sent only after the user confirms the warning. On success the
     * order is reloaded, which can hide this button, and a confirmUpgrade event is posted.
     */
    public void showConfirmUpgradeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("请收到货后确认对产品满意后再点确认收货哦，直接确认升级表示您将放弃消费者退货权益，请慎重考虑");
        builder.setCancelable(false);
        builder.setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("考虑好了，确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                APIManager.startRequest(orderService.giveUpRefund(mOrder.orderMain.orderCode), new BaseRequestListener<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        loadOrderDetail(mOrder.orderMain.orderCode);
                        EventBus.getDefault().post(new EventMessage(Event.confirmUpgrade));
                    }
                }, OrderDetailActivity.this);
            }
        });

        builder.show();
    }

    @OnClick(R.id.tv_confirmUpgrade)
    public void confirmUpgrade() {
        showConfirmUpgradeDialog();
    }

    @OnClick(R.id.chat)
    public void chat() {
        // Guards against a tap before the first load; the chat target comes from mOrder.
        if (mOrder == null) {
            return;
        }
        User loginUser = SessionUtil.getInstance().getLoginUser();
        if (loginUser != null) {
            // IM login failures are ignored here, so the tap does nothing visible.
            TIMManager.getInstance().autoLogin(loginUser.id, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                    APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class).tencentIMLogin(), new BaseRequestListener<Object>() {
                    }, OrderDetailActivity.this);
                    ChatInfo info = new ChatInfo();
                    info.setType(TIMConversationType.C2C);
                    /**消费者的memberId*/
                    info.setId(mOrder.orderMain.memberId);
                    info.setChatName(mOrder.orderMain.nickName);
                    Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                    intent.putExtra("chatInfo", info);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * ButterKnife binds this empty handler, but initVirOrder's setOnClickListener replaces it once
     * the use button is shown, so taps open the web page.
     */
    @OnClick(R.id.goUseBtn)
    public void goUseBtn() {

    }
}
