/*
 * Connects an OrderDetailActivity to its layout. The constructor looks up each view the activity
 * uses by resource id, stores it in the matching activity field, and attaches click listeners that
 * forward to activity methods. Every lookup searches one root view: either a given source or the
 * window's decor view. For that reason the activity's content must already be inflated when
 * binding runs. Views that carry a listener are also kept in private fields here, which is the
 * only state this object holds besides the target. unbind undoes the work once: it clears the
 * activity's fields, detaches every listener and drops the target, and a second call throws.
 */
package com.valvitor.ccmall.module.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

/**
 * Implements butterknife's Unbinder so the activity can keep this object and call unbind when its
 * views are no longer needed; one instance serves exactly one target.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as the marker that bindings were
   * already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Each of these 23 fields holds a view that received a click listener, one per
   * setOnClickListener call in the constructor. They exist only so unbind can remove those
   * listeners. Any new field added here must be assigned in the constructor, because unbind
   * dereferences each one without a null check.
   */
  private View itemShitView;
  private View refundGoodsView;
  private View refundMoneyView;
  private View receiveRefundGoodsView;
  private View cancelRefundMoneyView;
  private View cancelRefundGoodsView;
  private View checkGroupBuyView;
  private View goGroupBuyView;
  private View orderExpressCodeView;
  private View csView;
  private View goUseBtnView;
  private View addRefundGoodExpressView;
  private View storeNameView;
  private View cancelBtnView;
  private View payBtnView;
  private View applyRefundMoneyBtnView;
  private View applyRefundGoodsBtnView;
  private View viewExpressBtnView;
  private View orderFinishBtnView;
  private View goSuperGroupBuyView;
  private View unFreeStockView;
  private View confirmUpgradeView;
  private View copyView;

  /**
   * Entry point for an activity binding itself. It must run after the content view is set;
   * otherwise the required lookups below cannot find their ids and throw.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the top of the activity window's view tree, so the search covers all of
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root. Every lookup searches only inside source, so source must
   * contain each id listed below.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // Stored so unbind can find the activity later. The click listeners do not use this field;
    // they capture the final parameter directly.
    this.target = target;

    // Scratch holder reused for each view that needs both a field and a listener. Such a view is
    // looked up once, cast into its field, remembered in a private field, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted description, when the
    // id is absent from source or the view is not of the given class. A failure stops the
    // constructor partway, leaving the earlier fields and listeners already set.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
    target.mLayoutScore = Utils.findRequiredViewAsType(source, R.id.layoutScore, "field 'mLayoutScore'", LinearLayout.class);
    target.mTvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'mTvRatio'", TextView.class);
    target.mTvRatioPrice = Utils.findRequiredViewAsType(source, R.id.tvRatioPrice, "field 'mTvRatioPrice'", TextView.class);
    target.mLayoutRatio = Utils.findRequiredViewAsType(source, R.id.layoutRatio, "field 'mLayoutRatio'", LinearLayout.class);
    // The quoted text names the field and the method only for the error message; the lookup itself
    // depends solely on R.id.itemShit.
    view = Utils.findRequiredView(source, R.id.itemShit, "field 'mItemShip' and method 'onViewClicked'");
    // castView type-checks the view already found instead of searching again, so each id is
    // resolved once.
    target.mItemShip = Utils.castView(view, R.id.itemShit, "field 'mItemShip'", TextView.class);
    itemShitView = view;
    // butterknife's DebouncingOnClickListener drops a click that arrives while a previous one is
    // still pending, so a rapid double tap reaches the activity method once; doClick is the hook
    // it calls for accepted clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked. The two cancel-refund items below call an overload
        // that takes the clicked view, so the activity needs both signatures.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgressRefundGoods, "field 'mTvAgressRefundGoods' and method 'onMTvAgressRefundGoodsClicked'");
    target.mTvAgressRefundGoods = Utils.castView(view, R.id.tvAgressRefundGoods, "field 'mTvAgressRefundGoods'", TextView.class);
    refundGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvAgressRefundGoodsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgressRefundMoney, "field 'mTvAgressRefundMoney' and method 'onMTvAgressRefundMoneyClicked'");
    target.mTvAgressRefundMoney = Utils.castView(view, R.id.tvAgressRefundMoney, "field 'mTvAgressRefundMoney'", TextView.class);
    refundMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvAgressRefundMoneyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReceiveRefundGodds, "field 'mTvReceiveRefundGodds' and method 'onMTvReceiveRefundGoddsClicked'");
    target.mTvReceiveRefundGodds = Utils.castView(view, R.id.tvReceiveRefundGodds, "field 'mTvReceiveRefundGodds'", TextView.class);
    receiveRefundGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvReceiveRefundGoddsClicked();
      }
    });
    target.mLayoutConpon = Utils.findRequiredViewAsType(source, R.id.layoutConpon, "field 'mLayoutConpon'", LinearLayout.class);
    // This item and itemCancelRefundGoods share the handler onViewClicked(View). That handler can
    // only tell them apart through the view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.itemCancelRefundMoney, "field 'mItemCancelRefundMoney' and method 'onViewClicked'");
    target.mItemCancelRefundMoney = Utils.castView(view, R.id.itemCancelRefundMoney, "field 'mItemCancelRefundMoney'", TextView.class);
    cancelRefundMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemCancelRefundGoods, "field 'mItemCancelRefundGoods' and method 'onViewClicked'");
    target.mItemCancelRefundGoods = Utils.castView(view, R.id.itemCancelRefundGoods, "field 'mItemCancelRefundGoods'", TextView.class);
    cancelRefundGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // itemCheckGroupBuy and itemGoGroupBuy both invoke itemGoGroupBuy with no arguments. Any
    // difference in behavior between the two buttons has to come from activity state, since the
    // clicked view is not passed.
    view = Utils.findRequiredView(source, R.id.itemCheckGroupBuy, "field 'mItemCheckGroupBuy' and method 'itemGoGroupBuy'");
    target.mItemCheckGroupBuy = Utils.castView(view, R.id.itemCheckGroupBuy, "field 'mItemCheckGroupBuy'", TextView.class);
    checkGroupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemGoGroupBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemGoGroupBuy, "field 'mItemGoGroupBuy' and method 'itemGoGroupBuy'");
    target.mItemGoGroupBuy = Utils.castView(view, R.id.itemGoGroupBuy, "field 'mItemGoGroupBuy'", TextView.class);
    goGroupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemGoGroupBuy();
      }
    });
    target.mLayoutMoney = Utils.findRequiredViewAsType(source, R.id.layoutMoney, "field 'mLayoutMoney'", LinearLayout.class);
    target.mTvSellerBuyerPayMoney = Utils.findRequiredViewAsType(source, R.id.tvSellerBuyerPayMoney, "field 'mTvSellerBuyerPayMoney'", TextView.class);
    target.mRvSellerProduct1 = Utils.findRequiredViewAsType(source, R.id.rvSellerProduct1, "field 'mRvSellerProduct1'", RecyclerView.class);
    target.mTvSellerFeight1 = Utils.findRequiredViewAsType(source, R.id.tvSellerFeight1, "field 'mTvSellerFeight1'", TextView.class);
    target.mTvSellerRecevieMoney = Utils.findRequiredViewAsType(source, R.id.tvSellerRecevieMoney, "field 'mTvSellerRecevieMoney'", TextView.class);
    target.mRvSellerProduct2 = Utils.findRequiredViewAsType(source, R.id.rvSellerProduct2, "field 'mRvSellerProduct2'", RecyclerView.class);
    target.mTvSellerFeight2 = Utils.findRequiredViewAsType(source, R.id.tvSellerFeight2, "field 'mTvSellerFeight2'", TextView.class);
    target.mLayoutSeller = Utils.findRequiredViewAsType(source, R.id.layoutSeller, "field 'mLayoutSeller'", LinearLayout.class);
    target.mTvMoneyTag = Utils.findRequiredViewAsType(source, R.id.tvMoneyTag, "field 'mTvMoneyTag'", TextView.class);
    // Tapping the express code text and tapping itemViewExpressBtn further down both reach
    // viewExpress. The two entry points lead to the same action, and unbind detaches them
    // separately because they sit on different views.
    view = Utils.findRequiredView(source, R.id.tvOrderExpressCode, "field 'mTvOrderExpressCode' and method 'viewExpress'");
    target.mTvOrderExpressCode = Utils.castView(view, R.id.tvOrderExpressCode, "field 'mTvOrderExpressCode'", TextView.class);
    orderExpressCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewExpress();
      }
    });
    target.mLayoutOrderExpressCode = Utils.findRequiredViewAsType(source, R.id.layoutOrderExpressCode, "field 'mLayoutOrderExpressCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCS, "field 'mTvCS' and method 'onGoCS'");
    target.mTvCS = Utils.castView(view, R.id.tvCS, "field 'mTvCS'", TextView.class);
    csView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoCS();
      }
    });
    target.mTvCticket = Utils.findRequiredViewAsType(source, R.id.tvCticket, "field 'mTvCticket'", TextView.class);
    target.mTvCC = Utils.findRequiredViewAsType(source, R.id.tvCC, "field 'mTvCC'", TextView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.orderInfo, "field 'orderInfo'", TextView.class);
    target.orderInfoContainer = Utils.findRequiredViewAsType(source, R.id.orderInfoContainer, "field 'orderInfoContainer'", LinearLayout.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.endTimeContainer = Utils.findRequiredViewAsType(source, R.id.endTimeContainer, "field 'endTimeContainer'", LinearLayout.class);
    // The field and the handler share the name goUseBtn. Java allows a field and a method with the
    // same name, and the listener calls the method.
    view = Utils.findRequiredView(source, R.id.goUseBtn, "field 'goUseBtn' and method 'goUseBtn'");
    target.goUseBtn = Utils.castView(view, R.id.goUseBtn, "field 'goUseBtn'", TextView.class);
    goUseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goUseBtn();
      }
    });
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'mStatusTv'", TextView.class);
    target.mRefundGoodTipsTv = Utils.findRequiredViewAsType(source, R.id.refundGoodTipsTv, "field 'mRefundGoodTipsTv'", TextView.class);
    target.mOrderCodeTv = Utils.findRequiredViewAsType(source, R.id.orderCodeTv, "field 'mOrderCodeTv'", TextView.class);
    // The field mAddRefundGoodInfoBtn is paired with the id addRefundGoodExpressBtn only on this
    // line. A search by field name alone will not lead to the layout id.
    view = Utils.findRequiredView(source, R.id.addRefundGoodExpressBtn, "field 'mAddRefundGoodInfoBtn' and method 'addRefundGoodExpress'");
    target.mAddRefundGoodInfoBtn = Utils.castView(view, R.id.addRefundGoodExpressBtn, "field 'mAddRefundGoodInfoBtn'", TextView.class);
    addRefundGoodExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addRefundGoodExpress();
      }
    });
    target.mRefundLayout = Utils.findRequiredViewAsType(source, R.id.refundLayout, "field 'mRefundLayout'", LinearLayout.class);
    target.mRefundReasonLabelTv = Utils.findRequiredViewAsType(source, R.id.refundReasonLabelTv, "field 'mRefundReasonLabelTv'", TextView.class);
    target.refundReasonValueTv = Utils.findRequiredViewAsType(source, R.id.refundReasonValueTv, "field 'refundReasonValueTv'", TextView.class);
    target.refundApplyMoneyLabelTv = Utils.findRequiredViewAsType(source, R.id.refundApplyMoneyLabelTv, "field 'refundApplyMoneyLabelTv'", TextView.class);
    target.refundApplyMoneyValueTv = Utils.findRequiredViewAsType(source, R.id.refundApplyMoneyValueTv, "field 'refundApplyMoneyValueTv'", TextView.class);
    target.mRefundMoneyLayout = Utils.findRequiredViewAsType(source, R.id.refundMoneyLayout, "field 'mRefundMoneyLayout'", LinearLayout.class);
    target.refundMoneyLabelTv = Utils.findRequiredViewAsType(source, R.id.refundMoneyLabelTv, "field 'refundMoneyLabelTv'", TextView.class);
    target.refundMoneyValueTv = Utils.findRequiredViewAsType(source, R.id.refundMoneyValueTv, "field 'refundMoneyValueTv'", TextView.class);
    target.refundRemarkLayout = Utils.findRequiredViewAsType(source, R.id.refundRemarkLayout, "field 'refundRemarkLayout'", LinearLayout.class);
    target.refundRemarkLabelTv = Utils.findRequiredViewAsType(source, R.id.refundRemarkLabelTv, "field 'refundRemarkLabelTv'", TextView.class);
    target.refundRemarkValueTv = Utils.findRequiredViewAsType(source, R.id.refundRemarkValueTv, "field 'refundRemarkValueTv'", TextView.class);
    target.mImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.imageRecyclerView, "field 'mImageRecyclerView'", RecyclerView.class);
    target.refundExpressCompanyLayout = Utils.findRequiredViewAsType(source, R.id.refundExpressCompanyLayout, "field 'refundExpressCompanyLayout'", LinearLayout.class);
    target.refundExpressCompanyValueTv = Utils.findRequiredViewAsType(source, R.id.refundExpressCompanyValueTv, "field 'refundExpressCompanyValueTv'", TextView.class);
    target.refundExpressCodeLayout = Utils.findRequiredViewAsType(source, R.id.refundExpressCodeLayout, "field 'refundExpressCodeLayout'", LinearLayout.class);
    target.refundExpressCodeValueTv = Utils.findRequiredViewAsType(source, R.id.refundExpressCodeValueTv, "field 'refundExpressCodeValueTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'mPhoneTv'", TextView.class);
    target.mContactsTv = Utils.findRequiredViewAsType(source, R.id.contactsTv, "field 'mContactsTv'", TextView.class);
    target.mAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.addressDetailTv, "field 'mAddressDetailTv'", TextView.class);
    // The store name view is kept as mStoreNameTv for display, and a click on it calls chat on the
    // activity.
    view = Utils.findRequiredView(source, R.id.storeNameTv, "field 'mStoreNameTv' and method 'chat'");
    target.mStoreNameTv = Utils.castView(view, R.id.storeNameTv, "field 'mStoreNameTv'", TextView.class);
    storeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chat();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBuyerRemarkLayout = Utils.findRequiredViewAsType(source, R.id.buyerRemarkLayout, "field 'mBuyerRemarkLayout'", LinearLayout.class);
    target.mBuyerRemarkTv = Utils.findRequiredViewAsType(source, R.id.buyerRemarkTv, "field 'mBuyerRemarkTv'", TextView.class);
    target.mSellerRemarkLayout = Utils.findRequiredViewAsType(source, R.id.sellerRemarkLayout, "field 'mSellerRemarkLayout'", LinearLayout.class);
    target.mSellerRemarkTv = Utils.findRequiredViewAsType(source, R.id.sellerRemarkTv, "field 'mSellerRemarkTv'", TextView.class);
    target.mCreateDateTv = Utils.findRequiredViewAsType(source, R.id.createDateTv, "field 'mCreateDateTv'", TextView.class);
    target.mPayWayTv = Utils.findRequiredViewAsType(source, R.id.payWayTv, "field 'mPayWayTv'", TextView.class);
    target.mProductTotalTv = Utils.findRequiredViewAsType(source, R.id.productTotalTv, "field 'mProductTotalTv'", TextView.class);
    target.mFreightTv = Utils.findRequiredViewAsType(source, R.id.freightTv, "field 'mFreightTv'", TextView.class);
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.couponTv, "field 'mCouponTv'", TextView.class);
    target.mPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.payMoneyTv, "field 'mPayMoneyTv'", TextView.class);
    target.mOrderBottomLayout = Utils.findRequiredViewAsType(source, R.id.orderBottomLayout, "field 'mOrderBottomLayout'", LinearLayout.class);
    // The bottom action buttons follow. Each has its own handler and its own saved view, so unbind
    // can detach them one by one.
    view = Utils.findRequiredView(source, R.id.itemCancelBtn, "field 'mCancelBtn' and method 'cancelOrder'");
    target.mCancelBtn = Utils.castView(view, R.id.itemCancelBtn, "field 'mCancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemPayBtn, "field 'mPayBtn' and method 'payOrder'");
    target.mPayBtn = Utils.castView(view, R.id.itemPayBtn, "field 'mPayBtn'", TextView.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemApplyRefundMoneyBtn, "field 'mApplyRefundMoneyBtn' and method 'applyRefundMoney'");
    target.mApplyRefundMoneyBtn = Utils.castView(view, R.id.itemApplyRefundMoneyBtn, "field 'mApplyRefundMoneyBtn'", TextView.class);
    applyRefundMoneyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyRefundMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemApplyRefundGoodsBtn, "field 'mApplyRefundGoodsBtn' and method 'applyRefundGoods'");
    target.mApplyRefundGoodsBtn = Utils.castView(view, R.id.itemApplyRefundGoodsBtn, "field 'mApplyRefundGoodsBtn'", TextView.class);
    applyRefundGoodsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyRefundGoods();
      }
    });
    // Second route to viewExpress, from the bottom button rather than the express code text.
    view = Utils.findRequiredView(source, R.id.itemViewExpressBtn, "field 'mViewExpressBtn' and method 'viewExpress'");
    target.mViewExpressBtn = Utils.castView(view, R.id.itemViewExpressBtn, "field 'mViewExpressBtn'", TextView.class);
    viewExpressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewExpress();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderFinishBtn, "field 'mOrderFinishBtn' and method 'finishOrder'");
    target.mOrderFinishBtn = Utils.castView(view, R.id.orderFinishBtn, "field 'mOrderFinishBtn'", TextView.class);
    orderFinishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishOrder();
      }
    });
    target.mGoldenMemberInfoLayout = Utils.findRequiredViewAsType(source, R.id.goldenMemberInfoLayout, "field 'mGoldenMemberInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.itemGoSuperGroupBuy, "field 'mItemGoSuperGroupBuy' and method 'itemGoSuperGroupBuy'");
    target.mItemGoSuperGroupBuy = Utils.castView(view, R.id.itemGoSuperGroupBuy, "field 'mItemGoSuperGroupBuy'", TextView.class);
    goSuperGroupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemGoSuperGroupBuy();
      }
    });
    // Uses findRequiredView without a type, so mViewWeight is a plain View and no class check is
    // made.
    target.mViewWeight = Utils.findRequiredView(source, R.id.viewWeight, "field 'mViewWeight'");
    // The field unFreeStockBtn is bound to the id unfreeStockBtn, whose casing differs. The
    // mapping lives only in these two lines.
    view = Utils.findRequiredView(source, R.id.unfreeStockBtn, "field 'unFreeStockBtn' and method 'unFreeStock'");
    target.unFreeStockBtn = Utils.castView(view, R.id.unfreeStockBtn, "field 'unFreeStockBtn'", TextView.class);
    unFreeStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.unFreeStock();
      }
    });
    target.ll_my_sell = Utils.findRequiredViewAsType(source, R.id.ll_my_sell, "field 'll_my_sell'", LinearLayout.class);
    target.tv_client_pay = Utils.findRequiredViewAsType(source, R.id.tv_client_pay, "field 'tv_client_pay'", TextView.class);
    target.tv_client_pay_number = Utils.findRequiredViewAsType(source, R.id.tv_client_pay_number, "field 'tv_client_pay_number'", TextView.class);
    target.tv_me_pay = Utils.findRequiredViewAsType(source, R.id.tv_me_pay, "field 'tv_me_pay'", TextView.class);
    target.tv_me_pay_number = Utils.findRequiredViewAsType(source, R.id.tv_me_pay_number, "field 'tv_me_pay_number'", TextView.class);
    target.tvCC1 = Utils.findRequiredViewAsType(source, R.id.tvCC1, "field 'tvCC1'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    // rl_up_user and, further down, rlAddressDetail are bound as RelativeLayout. The layout must
    // declare those ids on a RelativeLayout or a subclass, or the type check throws.
    target.rl_up_user = Utils.findRequiredViewAsType(source, R.id.rl_up_user, "field 'rl_up_user'", RelativeLayout.class);
    target.tv_up_name = Utils.findRequiredViewAsType(source, R.id.tv_up_name, "field 'tv_up_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirmUpgrade, "field 'tv_confirmUpgrade' and method 'confirmUpgrade'");
    target.tv_confirmUpgrade = Utils.castView(view, R.id.tv_confirmUpgrade, "field 'tv_confirmUpgrade'", TextView.class);
    confirmUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmUpgrade();
      }
    });
    target.tv_thaw = Utils.findRequiredViewAsType(source, R.id.tv_thaw, "field 'tv_thaw'", TextView.class);
    target.deductLayout = Utils.findRequiredViewAsType(source, R.id.deductLayout, "field 'deductLayout'", LinearLayout.class);
    target.deductTv = Utils.findRequiredViewAsType(source, R.id.deductTv, "field 'deductTv'", TextView.class);
    target.rlAddressDetail = Utils.findRequiredViewAsType(source, R.id.rlAddressDetail, "field 'rlAddressDetail'", RelativeLayout.class);
    target.shoppingLayout = Utils.findRequiredViewAsType(source, R.id.shoppingLayout, "field 'shoppingLayout'", LinearLayout.class);
    target.consumeLayout = Utils.findRequiredViewAsType(source, R.id.consumeLayout, "field 'consumeLayout'", LinearLayout.class);
    target.shoppingTv = Utils.findRequiredViewAsType(source, R.id.shoppingTv, "field 'shoppingTv'", TextView.class);
    target.consumeTv = Utils.findRequiredViewAsType(source, R.id.consumeTv, "field 'consumeTv'", TextView.class);
    target.consumejuNengLayout = Utils.findRequiredViewAsType(source, R.id.consumejuNengLayout, "field 'consumejuNengLayout'", LinearLayout.class);
    // The field consumejuNengTv is bound to the id consumeJuNengTv, whose casing differs from the
    // field and from consumejuNengLayout's id. Renaming either side must keep this pairing.
    target.consumejuNengTv = Utils.findRequiredViewAsType(source, R.id.consumeJuNengTv, "field 'consumejuNengTv'", TextView.class);
    // tvCopy gets a listener but no activity field, so its description names only the method.
    // unbind therefore has no target field to clear for it, only copyView.
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'copyOrderCode'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyOrderCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before this.target is cleared, so the rest of the method can still reach
    // the activity.
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so if a later step throws, another call reports the bindings
    // as already cleared instead of running the cleanup again.
    this.target = null;

    // Nulling each bound field drops the activity's references into the view tree. After this,
    // activity code that touches any of these fields gets null and throws NullPointerException on
    // use.
    target.mTvScore = null;
    target.mLayoutScore = null;
    target.mTvRatio = null;
    target.mTvRatioPrice = null;
    target.mLayoutRatio = null;
    target.mItemShip = null;
    target.mTvAgressRefundGoods = null;
    target.mTvAgressRefundMoney = null;
    target.mTvReceiveRefundGodds = null;
    target.mLayoutConpon = null;
    target.mItemCancelRefundMoney = null;
    target.mItemCancelRefundGoods = null;
    target.mItemCheckGroupBuy = null;
    target.mItemGoGroupBuy = null;
    target.mLayoutMoney = null;
    target.mTvSellerBuyerPayMoney = null;
    target.mRvSellerProduct1 = null;
    target.mTvSellerFeight1 = null;
    target.mTvSellerRecevieMoney = null;
    target.mRvSellerProduct2 = null;
    target.mTvSellerFeight2 = null;
    target.mLayoutSeller = null;
    target.mTvMoneyTag = null;
    target.mTvOrderExpressCode = null;
    target.mLayoutOrderExpressCode = null;
    target.mTvCS = null;
    target.mTvCticket = null;
    target.mTvCC = null;
    target.orderInfo = null;
    target.orderInfoContainer = null;
    target.endTime = null;
    target.endTimeContainer = null;
    target.goUseBtn = null;
    target.mStatusTv = null;
    target.mRefundGoodTipsTv = null;
    target.mOrderCodeTv = null;
    target.mAddRefundGoodInfoBtn = null;
    target.mRefundLayout = null;
    target.mRefundReasonLabelTv = null;
    target.refundReasonValueTv = null;
    target.refundApplyMoneyLabelTv = null;
    target.refundApplyMoneyValueTv = null;
    target.mRefundMoneyLayout = null;
    target.refundMoneyLabelTv = null;
    target.refundMoneyValueTv = null;
    target.refundRemarkLayout = null;
    target.refundRemarkLabelTv = null;
    target.refundRemarkValueTv = null;
    target.mImageRecyclerView = null;
    target.refundExpressCompanyLayout = null;
    target.refundExpressCompanyValueTv = null;
    target.refundExpressCodeLayout = null;
    target.refundExpressCodeValueTv = null;
    target.mPhoneTv = null;
    target.mContactsTv = null;
    target.mAddressDetailTv = null;
    target.mStoreNameTv = null;
    target.mRecyclerView = null;
    target.mBuyerRemarkLayout = null;
    target.mBuyerRemarkTv = null;
    target.mSellerRemarkLayout = null;
    target.mSellerRemarkTv = null;
    target.mCreateDateTv = null;
    target.mPayWayTv = null;
    target.mProductTotalTv = null;
    target.mFreightTv = null;
    target.mCouponTv = null;
    target.mPayMoneyTv = null;
    target.mOrderBottomLayout = null;
    target.mCancelBtn = null;
    target.mPayBtn = null;
    target.mApplyRefundMoneyBtn = null;
    target.mApplyRefundGoodsBtn = null;
    target.mViewExpressBtn = null;
    target.mOrderFinishBtn = null;
    target.mGoldenMemberInfoLayout = null;
    target.mItemGoSuperGroupBuy = null;
    target.mViewWeight = null;
    target.unFreeStockBtn = null;
    target.ll_my_sell = null;
    target.tv_client_pay = null;
    target.tv_client_pay_number = null;
    target.tv_me_pay = null;
    target.tv_me_pay_number = null;
    target.tvCC1 = null;
    target.tv_timer = null;
    target.rl_up_user = null;
    target.tv_up_name = null;
    target.tv_confirmUpgrade = null;
    target.tv_thaw = null;
    target.deductLayout = null;
    target.deductTv = null;
    target.rlAddressDetail = null;
    target.shoppingLayout = null;
    target.consumeLayout = null;
    target.shoppingTv = null;
    target.consumeTv = null;
    target.consumejuNengLayout = null;
    target.consumejuNengTv = null;

    // The listeners reach the activity through the captured constructor parameter, not through
    // this.target, so they are removed explicitly. Without this, a click on a view that is still
    // attached would keep calling into the activity after unbind. Each saved view is dropped after
    // its listener is removed.
    itemShitView.setOnClickListener(null);
    itemShitView = null;
    refundGoodsView.setOnClickListener(null);
    refundGoodsView = null;
    refundMoneyView.setOnClickListener(null);
    refundMoneyView = null;
    receiveRefundGoodsView.setOnClickListener(null);
    receiveRefundGoodsView = null;
    cancelRefundMoneyView.setOnClickListener(null);
    cancelRefundMoneyView = null;
    cancelRefundGoodsView.setOnClickListener(null);
    cancelRefundGoodsView = null;
    checkGroupBuyView.setOnClickListener(null);
    checkGroupBuyView = null;
    goGroupBuyView.setOnClickListener(null);
    goGroupBuyView = null;
    orderExpressCodeView.setOnClickListener(null);
    orderExpressCodeView = null;
    csView.setOnClickListener(null);
    csView = null;
    goUseBtnView.setOnClickListener(null);
    goUseBtnView = null;
    addRefundGoodExpressView.setOnClickListener(null);
    addRefundGoodExpressView = null;
    storeNameView.setOnClickListener(null);
    storeNameView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    applyRefundMoneyBtnView.setOnClickListener(null);
    applyRefundMoneyBtnView = null;
    applyRefundGoodsBtnView.setOnClickListener(null);
    applyRefundGoodsBtnView = null;
    viewExpressBtnView.setOnClickListener(null);
    viewExpressBtnView = null;
    orderFinishBtnView.setOnClickListener(null);
    orderFinishBtnView = null;
    goSuperGroupBuyView.setOnClickListener(null);
    goSuperGroupBuyView = null;
    unFreeStockView.setOnClickListener(null);
    unFreeStockView = null;
    confirmUpgradeView.setOnClickListener(null);
    confirmUpgradeView = null;
    // copyView is the only saved view with no matching activity field, so this is its only
    // cleanup.
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
