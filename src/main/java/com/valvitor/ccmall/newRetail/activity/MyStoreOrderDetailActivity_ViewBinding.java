/*
 * Binds the views of MyStoreOrderDetailActivity's layout to the activity's fields and sends clicks
 * on some of them to the activity's handler methods, then undoes both on unbind. The constructor
 * looks up each id under a source view and writes the result into the matching activity field. For
 * each clickable view it also keeps the view in a private field here and attaches a debouncing
 * listener that calls into the activity. unbind uses those kept views to remove the listeners and
 * sets every bound activity field back to null, so it must follow a completed construction and run
 * at most once.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.view.View;
import android.widget.ImageView;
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
 * Implementing Unbinder lets the owner release every binding made here with one unbind() call,
 * without knowing which fields or listeners were set.
 */
public class MyStoreOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, and its null value
     * is the only signal that unbinding has already happened.
     */
    private MyStoreOrderDetailActivity target;

    /**
     * Each of these fields keeps one view that received a click listener in the constructor, so
     * that unbind can remove it again. Views bound only to activity fields are not kept here. The
     * constructor assigns these fields in a different order from their declaration, and that order
     * has no effect.
     */
    private View view2131755272;
    private View view2131755273;
    private View view2131755275;
    private View view2131755277;
    private View view2131755315;
    private View view2131755281;
    private View view2131755282;
    private View view2131755284;
    private View view2131755285;
    private View view2131755291;
    private View view2131755293;
    private View view2131755307;
    private View view2131755313;
    private View view2131755317;
    private View view2131755319;
    private View view2131755321;
    private View view2131755328;
    private View view2131755337;

    /**
     * The one-argument form suits the activity itself. It searches the window's decor view, so
     * every required id must already be in the window's hierarchy, which means the content view
     * has to be set before this runs or the first lookup throws.
     */
    @UiThread
    public MyStoreOrderDetailActivity_ViewBinding(MyStoreOrderDetailActivity target) {
        // Delegates to the two-argument constructor, so both entry points share a single lookup
        // path.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every view is found under source and written straight into the activity's fields, so those
     * fields must be reachable from this class. A missing id, or a view of another class than the
     * one requested, throws an exception whose message includes the quoted description, for
     * example "field 'mTvScore'". That is why each lookup carries such a string. If an exception
     * is thrown partway, the fields and listeners set before it stay in place and no Unbinder is
     * returned to undo them.
     */
    @UiThread
    public MyStoreOrderDetailActivity_ViewBinding(final MyStoreOrderDetailActivity target, View source) {
        // Stored for unbind only. The listeners below capture the final parameter instead, so they
        // keep their own reference to the activity even after this field is cleared, until unbind
        // detaches them.
        this.target = target;

        // Reused holder for each view that needs both a field and a listener: it is fetched once
        // untyped, cast for the field, and then kept untyped in a private field for the listener.
        View view;
        // findRequiredViewAsType does the lookup and the class check in one call. It is used
        // wherever no listener is attached.
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
        target.mLayoutScore = Utils.findRequiredViewAsType(source, R.id.layoutScore, "field 'mLayoutScore'", LinearLayout.class);
        target.mTvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'mTvRatio'", TextView.class);
        target.mTvRatioPrice = Utils.findRequiredViewAsType(source, R.id.tvRatioPrice, "field 'mTvRatioPrice'", TextView.class);
        target.mLayoutRatio = Utils.findRequiredViewAsType(source, R.id.layoutRatio, "field 'mLayoutRatio'", LinearLayout.class);
        // Lookup and cast are split here because the same untyped view is needed again for the
        // listener and the kept field. The id itemShit feeds the field mItemShip, and the
        // description names both the field and the handler method.
        view = Utils.findRequiredView(source, R.id.itemShit, "field 'mItemShip' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView, using the field description in its
        // message.
        target.mItemShip = Utils.castView(view, R.id.itemShit, "field 'mItemShip'", TextView.class);
        view2131755272 = view;
        // The debouncing listener ignores a click that arrives while the debounce state set by an
        // earlier click in the same frame is still active, so a rapid double tap does not run the
        // handler twice. The anonymous class holds the activity, which is why unbind later removes
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onViewClicked. The two cancel-refund items below call an
                // overload that also receives the clicked view.
                target.onViewClicked();
            }
        });
        // Same pattern as above. Each of these refund actions has its own handler method, so no
        // handler needs to tell which view fired.
        view = Utils.findRequiredView(source, R.id.tvAgressRefundGoods, "field 'mTvAgressRefundGoods' and method 'onMTvAgressRefundGoodsClicked'");
        target.mTvAgressRefundGoods = Utils.castView(view, R.id.tvAgressRefundGoods, "field 'mTvAgressRefundGoods'", TextView.class);
        view2131755273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvAgressRefundGoodsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAgressRefundMoney, "field 'mTvAgressRefundMoney' and method 'onMTvAgressRefundMoneyClicked'");
        target.mTvAgressRefundMoney = Utils.castView(view, R.id.tvAgressRefundMoney, "field 'mTvAgressRefundMoney'", TextView.class);
        view2131755275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvAgressRefundMoneyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReceiveRefundGodds, "field 'mTvReceiveRefundGodds' and method 'onMTvReceiveRefundGoddsClicked'");
        target.mTvReceiveRefundGodds = Utils.castView(view, R.id.tvReceiveRefundGodds, "field 'mTvReceiveRefundGodds'", TextView.class);
        view2131755277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvReceiveRefundGoddsClicked();
            }
        });
        // Bound as a field only, with the class fixed to LinearLayout. A layout that declares
        // another container class under this id would make binding throw.
        target.mLayoutConpon = Utils.findRequiredViewAsType(source, R.id.layoutConpon, "field 'mLayoutConpon'", LinearLayout.class);
        // This item and itemCancelRefundGoods share one handler.
        view = Utils.findRequiredView(source, R.id.itemCancelRefundMoney, "field 'mItemCancelRefundMoney' and method 'onViewClicked'");
        target.mItemCancelRefundMoney = Utils.castView(view, R.id.itemCancelRefundMoney, "field 'mItemCancelRefundMoney'", TextView.class);
        view2131755307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes p0, the clicked view, so onViewClicked(View) can tell the two
                // cancel-refund items apart by the view or its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemCancelRefundGoods, "field 'mItemCancelRefundGoods' and method 'onViewClicked'");
        target.mItemCancelRefundGoods = Utils.castView(view, R.id.itemCancelRefundGoods, "field 'mItemCancelRefundGoods'", TextView.class);
        view2131755313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // itemCheckGroupBuy and itemGoGroupBuy both lead to the same method.
        view = Utils.findRequiredView(source, R.id.itemCheckGroupBuy, "field 'mItemCheckGroupBuy' and method 'itemGoGroupBuy'");
        target.mItemCheckGroupBuy = Utils.castView(view, R.id.itemCheckGroupBuy, "field 'mItemCheckGroupBuy'", TextView.class);
        view2131755321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // itemGoGroupBuy() takes no argument, so the handler cannot tell which of the two
                // items was tapped. Any different behaviour for them would need a separate method
                // here.
                target.itemGoGroupBuy();
            }
        });
        view = Utils.findRequiredView(source, R.id.itemGoGroupBuy, "field 'mItemGoGroupBuy' and method 'itemGoGroupBuy'");
        target.mItemGoGroupBuy = Utils.castView(view, R.id.itemGoGroupBuy, "field 'mItemGoGroupBuy'", TextView.class);
        view2131755319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemGoGroupBuy();
            }
        });
        // A run of field-only bindings. None of these views gets a listener, so unbind only nulls
        // their fields.
        target.mLayoutMoney = Utils.findRequiredViewAsType(source, R.id.layoutMoney, "field 'mLayoutMoney'", LinearLayout.class);
        target.mTvSellerBuyerPayMoney = Utils.findRequiredViewAsType(source, R.id.tvSellerBuyerPayMoney, "field 'mTvSellerBuyerPayMoney'", TextView.class);
        // The two product lists are bound as RecyclerView. The layout's views under these ids must
        // be RecyclerView or a subclass of it.
        target.mRvSellerProduct1 = Utils.findRequiredViewAsType(source, R.id.rvSellerProduct1, "field 'mRvSellerProduct1'", RecyclerView.class);
        target.mTvSellerFeight1 = Utils.findRequiredViewAsType(source, R.id.tvSellerFeight1, "field 'mTvSellerFeight1'", TextView.class);
        target.mTvSellerRecevieMoney = Utils.findRequiredViewAsType(source, R.id.tvSellerRecevieMoney, "field 'mTvSellerRecevieMoney'", TextView.class);
        target.mRvSellerProduct2 = Utils.findRequiredViewAsType(source, R.id.rvSellerProduct2, "field 'mRvSellerProduct2'", RecyclerView.class);
        target.mTvSellerFeight2 = Utils.findRequiredViewAsType(source, R.id.tvSellerFeight2, "field 'mTvSellerFeight2'", TextView.class);
        target.mLayoutSeller = Utils.findRequiredViewAsType(source, R.id.layoutSeller, "field 'mLayoutSeller'", LinearLayout.class);
        target.mTvMoneyTag = Utils.findRequiredViewAsType(source, R.id.tvMoneyTag, "field 'mTvMoneyTag'", TextView.class);
        // tvOrderExpressCode and itemViewExpressBtn further down both route to viewExpress(), so
        // tapping either one triggers the same action.
        view = Utils.findRequiredView(source, R.id.tvOrderExpressCode, "field 'mTvOrderExpressCode' and method 'viewExpress'");
        target.mTvOrderExpressCode = Utils.castView(view, R.id.tvOrderExpressCode, "field 'mTvOrderExpressCode'", TextView.class);
        view2131755337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewExpress();
            }
        });
        target.mLayoutOrderExpressCode = Utils.findRequiredViewAsType(source, R.id.layoutOrderExpressCode, "field 'mLayoutOrderExpressCode'", LinearLayout.class);
        // Clicks on tvCS go to onGoCS(). The view is kept in view2131755285 for unbind.
        view = Utils.findRequiredView(source, R.id.tvCS, "field 'mTvCS' and method 'onGoCS'");
        target.mTvCS = Utils.castView(view, R.id.tvCS, "field 'mTvCS'", TextView.class);
        view2131755285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoCS();
            }
        });
        target.mTvCticket = Utils.findRequiredViewAsType(source, R.id.tvCticket, "field 'mTvCticket'", TextView.class);
        target.mTvCC = Utils.findRequiredViewAsType(source, R.id.tvCC, "field 'mTvCC'", TextView.class);
        target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'mStatusTv'", TextView.class);
        target.mRefundGoodTipsTv = Utils.findRequiredViewAsType(source, R.id.refundGoodTipsTv, "field 'mRefundGoodTipsTv'", TextView.class);
        target.mOrderCodeTv = Utils.findRequiredViewAsType(source, R.id.orderCodeTv, "field 'mOrderCodeTv'", TextView.class);
        // The id addRefundGoodExpressBtn feeds the field mAddRefundGoodInfoBtn, so a failure
        // message names the field and method, not the id.
        view = Utils.findRequiredView(source, R.id.addRefundGoodExpressBtn, "field 'mAddRefundGoodInfoBtn' and method 'addRefundGoodExpress'");
        target.mAddRefundGoodInfoBtn = Utils.castView(view, R.id.addRefundGoodExpressBtn, "field 'mAddRefundGoodInfoBtn'", TextView.class);
        view2131755293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addRefundGoodExpress();
            }
        });
        // The refund section's layouts, labels and values are field-only. Showing, hiding and
        // filling them is left entirely to the activity.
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
        // A second image list, separate from mRecyclerView bound below. Each field gets its own
        // RecyclerView instance.
        target.mImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.imageRecyclerView, "field 'mImageRecyclerView'", RecyclerView.class);
        target.refundExpressCompanyLayout = Utils.findRequiredViewAsType(source, R.id.refundExpressCompanyLayout, "field 'refundExpressCompanyLayout'", LinearLayout.class);
        target.refundExpressCompanyValueTv = Utils.findRequiredViewAsType(source, R.id.refundExpressCompanyValueTv, "field 'refundExpressCompanyValueTv'", TextView.class);
        target.refundExpressCodeLayout = Utils.findRequiredViewAsType(source, R.id.refundExpressCodeLayout, "field 'refundExpressCodeLayout'", LinearLayout.class);
        target.refundExpressCodeValueTv = Utils.findRequiredViewAsType(source, R.id.refundExpressCodeValueTv, "field 'refundExpressCodeValueTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'mPhoneTv'", TextView.class);
        target.mContactsTv = Utils.findRequiredViewAsType(source, R.id.contactsTv, "field 'mContactsTv'", TextView.class);
        target.mAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.addressDetailTv, "field 'mAddressDetailTv'", TextView.class);
        // The clickable store name calls a handler that has the same name as the id,
        // storeNameTv().
        view = Utils.findRequiredView(source, R.id.storeNameTv, "field 'mStoreNameTv' and method 'storeNameTv'");
        target.mStoreNameTv = Utils.castView(view, R.id.storeNameTv, "field 'mStoreNameTv'", TextView.class);
        view2131755281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.storeNameTv();
            }
        });
        // mRecyclerView is bound from the generic id recyclerView. That id must resolve to the
        // intended list when source is searched.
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
        // mCancelBtn and mPayBtn are bound to fields only. No listener is set on them here, so
        // unbind does nothing to their click handling.
        target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.itemCancelBtn, "field 'mCancelBtn'", TextView.class);
        target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.itemPayBtn, "field 'mPayBtn'", TextView.class);
        // Refund-money and refund-goods buttons each get their own handler, unlike the shared
        // cancel-refund items above.
        view = Utils.findRequiredView(source, R.id.itemApplyRefundMoneyBtn, "field 'mApplyRefundMoneyBtn' and method 'applyRefundMoney'");
        target.mApplyRefundMoneyBtn = Utils.castView(view, R.id.itemApplyRefundMoneyBtn, "field 'mApplyRefundMoneyBtn'", TextView.class);
        view2131755317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyRefundMoney();
            }
        });
        view = Utils.findRequiredView(source, R.id.itemApplyRefundGoodsBtn, "field 'mApplyRefundGoodsBtn' and method 'applyRefundGoods'");
        target.mApplyRefundGoodsBtn = Utils.castView(view, R.id.itemApplyRefundGoodsBtn, "field 'mApplyRefundGoodsBtn'", TextView.class);
        view2131755315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyRefundGoods();
            }
        });
        // Second entry point to viewExpress(). Its view is kept separately in view2131755284 so
        // unbind can detach both listeners.
        view = Utils.findRequiredView(source, R.id.itemViewExpressBtn, "field 'mViewExpressBtn' and method 'viewExpress'");
        target.mViewExpressBtn = Utils.castView(view, R.id.itemViewExpressBtn, "field 'mViewExpressBtn'", TextView.class);
        view2131755284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewExpress();
            }
        });
        // The finish button calls finishOrder(). Its view is kept in view2131755291 for unbind.
        view = Utils.findRequiredView(source, R.id.orderFinishBtn, "field 'mOrderFinishBtn' and method 'finishOrder'");
        target.mOrderFinishBtn = Utils.castView(view, R.id.orderFinishBtn, "field 'mOrderFinishBtn'", TextView.class);
        view2131755291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishOrder();
            }
        });
        // Field-only bindings for the golden-member block. The activity decides whether they are
        // shown.
        target.mGoldenMemberInfoLayout = Utils.findRequiredViewAsType(source, R.id.goldenMemberInfoLayout, "field 'mGoldenMemberInfoLayout'", LinearLayout.class);
        target.mTvGoldenMemberInfo = Utils.findRequiredViewAsType(source, R.id.tvGoldenMemberInfo, "field 'mTvGoldenMemberInfo'", TextView.class);
        target.mTvGoldenNum = Utils.findRequiredViewAsType(source, R.id.tvGoldenNum, "field 'mTvGoldenNum'", TextView.class);
        target.mTvGoldenTicket = Utils.findRequiredViewAsType(source, R.id.tvGoldenTicket, "field 'mTvGoldenTicket'", TextView.class);
        // The super group-buy item has its own handler, distinct from the one shared by the two
        // group-buy items above.
        view = Utils.findRequiredView(source, R.id.itemGoSuperGroupBuy, "field 'mItemGoSuperGroupBuy' and method 'itemGoSuperGroupBuy'");
        target.mItemGoSuperGroupBuy = Utils.castView(view, R.id.itemGoSuperGroupBuy, "field 'mItemGoSuperGroupBuy'", TextView.class);
        view2131755328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemGoSuperGroupBuy();
            }
        });
        // Uses findRequiredView without a cast, so the field receives a plain View of whatever
        // class the layout declares. Only the id's presence is checked.
        target.mViewWeight = Utils.findRequiredView(source, R.id.viewWeight, "field 'mViewWeight'");
        target.ll_my_sell = Utils.findRequiredViewAsType(source, R.id.ll_my_sell, "field 'll_my_sell'", LinearLayout.class);
        target.tv_client_pay = Utils.findRequiredViewAsType(source, R.id.tv_client_pay, "field 'tv_client_pay'", TextView.class);
        target.tv_client_pay_number = Utils.findRequiredViewAsType(source, R.id.tv_client_pay_number, "field 'tv_client_pay_number'", TextView.class);
        target.tv_me_pay = Utils.findRequiredViewAsType(source, R.id.tv_me_pay, "field 'tv_me_pay'", TextView.class);
        target.tv_me_pay_number = Utils.findRequiredViewAsType(source, R.id.tv_me_pay_number, "field 'tv_me_pay_number'", TextView.class);
        target.tvCC1 = Utils.findRequiredViewAsType(source, R.id.tvCC1, "field 'tvCC1'", TextView.class);
        target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
        // The cast class here is RelativeLayout, so the layout must declare that class, or a
        // subclass of it, under rl_up_user.
        target.rl_up_user = Utils.findRequiredViewAsType(source, R.id.rl_up_user, "field 'rl_up_user'", RelativeLayout.class);
        target.tv_up_name = Utils.findRequiredViewAsType(source, R.id.tv_up_name, "field 'tv_up_name'", TextView.class);
        target.tv_confirmUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_confirmUpgrade, "field 'tv_confirmUpgrade'", TextView.class);
        target.tv_thaw = Utils.findRequiredViewAsType(source, R.id.tv_thaw, "field 'tv_thaw'", TextView.class);
        // Bound as ImageView, the only image field in this binding.
        target.iv_im_icon = Utils.findRequiredViewAsType(source, R.id.iv_im_icon, "field 'iv_im_icon'", ImageView.class);
        // tvCopy gets a listener but no field, so after this line the view is reachable only
        // through view2131755282. Its description therefore names just the method.
        view = Utils.findRequiredView(source, R.id.tvCopy, "method 'copyOrderCode'");
        view2131755282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // copyOrderCode() takes no view argument. It is the last binding, so reaching here
                // means every required id was found.
                target.copyOrderCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local before the field is cleared, so the rest of the method can still
        // null the activity's fields.
        MyStoreOrderDetailActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // dereferencing the cleared views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the guard above rejects any later call.
        this.target = null;

        // Nulling each bound field lets the activity stop holding the views of its layout. Any
        // code that reads these fields after unbind sees null.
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
        target.mTvGoldenMemberInfo = null;
        target.mTvGoldenNum = null;
        target.mTvGoldenTicket = null;
        target.mItemGoSuperGroupBuy = null;
        // mViewWeight is nulled like the typed fields, even though it was bound without a cast.
        target.mViewWeight = null;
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
        // iv_im_icon is the last field bound by the constructor. tvCopy has no field, so its only
        // cleanup is the listener removal below.
        target.iv_im_icon = null;

        // Removing each listener drops the anonymous class, and with it the activity reference
        // that the view held. The kept view is then nulled. None of these fields is null-checked,
        // so this relies on the constructor having finished.
        view2131755272.setOnClickListener(null);
        view2131755272 = null;
        view2131755273.setOnClickListener(null);
        view2131755273 = null;
        view2131755275.setOnClickListener(null);
        view2131755275 = null;
        view2131755277.setOnClickListener(null);
        view2131755277 = null;
        view2131755307.setOnClickListener(null);
        view2131755307 = null;
        view2131755313.setOnClickListener(null);
        view2131755313 = null;
        view2131755321.setOnClickListener(null);
        view2131755321 = null;
        view2131755319.setOnClickListener(null);
        view2131755319 = null;
        view2131755337.setOnClickListener(null);
        view2131755337 = null;
        view2131755285.setOnClickListener(null);
        view2131755285 = null;
        view2131755293.setOnClickListener(null);
        view2131755293 = null;
        view2131755281.setOnClickListener(null);
        view2131755281 = null;
        view2131755317.setOnClickListener(null);
        view2131755317 = null;
        view2131755315.setOnClickListener(null);
        view2131755315 = null;
        view2131755284.setOnClickListener(null);
        view2131755284 = null;
        view2131755291.setOnClickListener(null);
        view2131755291 = null;
        view2131755328.setOnClickListener(null);
        view2131755328 = null;
        // Last listener removed. After this no view bound here refers to the activity through this
        // class.
        view2131755282.setOnClickListener(null);
        view2131755282 = null;
    }
}
