/*
 * Connects PayActivity's checkout screen to its layout. Each bound field receives the view with
 * its id, and eight views get debounced click listeners that call the activity's handlers. Every
 * lookup is required and throws when an id is missing or the view has another type, so the
 * constructor must run after the activity's content view is set. The view fields kept here exist
 * so unbind can detach those listeners. unbind then nulls every bound field on the activity and
 * leaves the binding unusable.
 */
package com.valvitor.ccmall.module.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.suke.widget.SwitchButton;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.PayTypeLayout;

/**
 * Binds the views and click handlers of PayActivity by id, in the form ButterKnife generates.
 */
public class PayActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, which marks the binding as
     * cleared.
     */
    private PayActivity target;

    /**
     * Each of these eight holds a view that was given a click listener, so unbind can remove it;
     * nothing else reads them.
     */
    private View viewll_area;
    private View viewaddressLayout;
    private View viewcouponLayout;
    private View viewconfirmBtn;
    private View viewivIdCardClean;
    private View viewtvCardSave;
    private View viewivIdCardEdit;
    private View viewpickUpLayout;

    /**
     * Binds against the whole window, so the ids may sit anywhere in the activity's content.
     */
    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root every id is searched under; target is final so the anonymous listeners
     * below can reach it.
     */
    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: fetched untyped, cast into the field, stored for unbind,
        // then given its listener.
        View view;
        target.mSelectAddressTv = Utils.findRequiredViewAsType(source, R.id.selectAddressTv, "field 'mSelectAddressTv'", TextView.class);
        target.mAddressInfoLayout = Utils.findRequiredViewAsType(source, R.id.addressInfoLayout, "field 'mAddressInfoLayout'", RelativeLayout.class);
        // The error text names both the field and the handler, so a missing addressLayout is
        // reported in terms of the code that needs it.
        view = Utils.findRequiredView(source, R.id.addressLayout, "field 'mAddressLayout' and method 'selectAddress'");
        target.mAddressLayout = Utils.castView(view, R.id.addressLayout, "field 'mAddressLayout'", LinearLayout.class);
        viewaddressLayout = view;
        // The debouncing listener collapses taps in quick succession into one call, so a double
        // tap calls selectAddress once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAddress();
            }
        });
        // The address card's inner views; only the outer address layout is clickable.
        target.mAddressArrowIv = Utils.findRequiredViewAsType(source, R.id.addressArrowIv, "field 'mAddressArrowIv'", ImageView.class);
        target.mContactsTv = Utils.findRequiredViewAsType(source, R.id.contactsTv, "field 'mContactsTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'mPhoneTv'", TextView.class);
        target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.addressDetailTv, "field 'mDetailTv'", TextView.class);
        // Same three steps as the address layout: a tap on the coupon row calls selectCoupon.
        view = Utils.findRequiredView(source, R.id.couponLayout, "field 'mCouponLayout' and method 'selectCoupon'");
        target.mCouponLayout = Utils.castView(view, R.id.couponLayout, "field 'mCouponLayout'", LinearLayout.class);
        viewcouponLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCoupon();
            }
        });
        target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.couponTv, "field 'mCouponTv'", TextView.class);
        target.mFreightTv = Utils.findRequiredViewAsType(source, R.id.freightTv, "field 'mFreightTv'", TextView.class);
        target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'mTotalTv'", TextView.class);
        // Bound as a TextView; castView accepts any view that is an instance of that class, so a
        // subclass such as Button also fits.
        view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'mConfirmBtn' and method 'checkData'");
        target.mConfirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'mConfirmBtn'", TextView.class);
        viewconfirmBtn = view;
        // A tap calls checkData; the debouncing keeps a fast double tap from calling it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkData();
            }
        });
        // Order detail, remark, ratio, pay type and score views get no listener here, so any input
        // handling on them is set up by the activity itself.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.remarkEt, "field 'mRemarkEt'", EditText.class);
        target.mLayoutRatio = Utils.findRequiredViewAsType(source, R.id.layoutRatio, "field 'mLayoutRatio'", LinearLayout.class);
        target.mTvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'mTvRatio'", TextView.class);
        target.mTvRatioPrice = Utils.findRequiredViewAsType(source, R.id.tvRatioPrice, "field 'mTvRatioPrice'", TextView.class);
        target.mLayoutPayType = Utils.findRequiredViewAsType(source, R.id.layoutPayType, "field 'mLayoutPayType'", PayTypeLayout.class);
        target.mLyPayType = Utils.findRequiredViewAsType(source, R.id.lyPayType, "field 'mLyPayType'", LinearLayout.class);
        target.mLayoutScore = Utils.findRequiredViewAsType(source, R.id.layoutScore, "field 'mLayoutScore'", LinearLayout.class);
        target.mEtScore = Utils.findRequiredViewAsType(source, R.id.etScore, "field 'mEtScore'", EditText.class);
        target.mTvScoreMoney = Utils.findRequiredViewAsType(source, R.id.tvScoreMoney, "field 'mTvScoreMoney'", TextView.class);
        target.mLayoutScoreClick = Utils.findRequiredViewAsType(source, R.id.layoutScoreClick, "field 'mLayoutScoreClick'", LinearLayout.class);
        // Typed as the library's SwitchButton, so the binding fails if the layout puts a different
        // widget under this id.
        target.mSwitchScore = Utils.findRequiredViewAsType(source, R.id.switchScore, "field 'mSwitchScore'", SwitchButton.class);
        target.mTvScoreTips = Utils.findRequiredViewAsType(source, R.id.tvScoreTips, "field 'mTvScoreTips'", TextView.class);
        target.tv_shipping_address = Utils.findRequiredViewAsType(source, R.id.tv_shipping_address, "field 'tv_shipping_address'", TextView.class);
        target.mTvCc = Utils.findRequiredViewAsType(source, R.id.tvCc, "field 'mTvCc'", TextView.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        // showArea is one of the handlers here that receive the tapped view as their argument.
        view = Utils.findRequiredView(source, R.id.ll_area, "field 'll_area' and method 'showArea'");
        target.ll_area = Utils.castView(view, R.id.ll_area, "field 'll_area'", LinearLayout.class);
        viewll_area = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showArea(p0);
            }
        });
        target.et_auto_address = Utils.findRequiredViewAsType(source, R.id.et_auto_address, "field 'et_auto_address'", EditText.class);
        target.mLayoutVipUpdate = Utils.findRequiredViewAsType(source, R.id.layoutVipUpdate, "field 'mLayoutVipUpdate'", LinearLayout.class);
        target.mTvVipUpdate = Utils.findRequiredViewAsType(source, R.id.tvVipUpdate, "field 'mTvVipUpdate'", TextView.class);
        target.mIvVipUpdate = Utils.findRequiredViewAsType(source, R.id.ivVipUpdate, "field 'mIvVipUpdate'", ImageView.class);
        // The id pickUpTv differs from the field name mTvPickUp; the error text uses the field
        // name.
        target.mTvPickUp = Utils.findRequiredViewAsType(source, R.id.pickUpTv, "field 'mTvPickUp'", TextView.class);
        target.mLayoutIdCard = Utils.findRequiredViewAsType(source, R.id.layoutIdCard, "field 'mLayoutIdCard'", FrameLayout.class);
        target.mLayoutIdCardRead = Utils.findRequiredViewAsType(source, R.id.layoutIdCardRead, "field 'mLayoutIdCardRead'", LinearLayout.class);
        target.mLayoutIdCardEdit = Utils.findRequiredViewAsType(source, R.id.layoutIdCardEdit, "field 'mLayoutIdCardEdit'", LinearLayout.class);
        target.mPbIdCart = Utils.findRequiredViewAsType(source, R.id.pbIdCart, "field 'mPbIdCart'", ProgressBar.class);
        target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'mTvIdCard'", TextView.class);
        // Edit, clean and save on the identity card block all call onCardViewClicked with the
        // tapped view, so that method can tell them apart by the view's id.
        view = Utils.findRequiredView(source, R.id.ivIdCardEdit, "field 'mIvIdCardEdit' and method 'onCardViewClicked'");
        target.mIvIdCardEdit = Utils.castView(view, R.id.ivIdCardEdit, "field 'mIvIdCardEdit'", ImageView.class);
        viewivIdCardEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardViewClicked(p0);
            }
        });
        target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'mEtIdCard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivIdCardClean, "field 'mIvIdCardClean' and method 'onCardViewClicked'");
        target.mIvIdCardClean = Utils.castView(view, R.id.ivIdCardClean, "field 'mIvIdCardClean'", ImageView.class);
        viewivIdCardClean = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCardSave, "field 'mTvCardSave' and method 'onCardViewClicked'");
        target.mTvCardSave = Utils.castView(view, R.id.tvCardSave, "field 'mTvCardSave'", TextView.class);
        viewtvCardSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardViewClicked(p0);
            }
        });
        // Rows for retail, vouchers, contact details, shopping and consume amounts; plain lookups
        // with no listeners.
        target.ll_new_retail = Utils.findRequiredViewAsType(source, R.id.ll_new_retail, "field 'll_new_retail'", LinearLayout.class);
        target.mTvCticket = Utils.findRequiredViewAsType(source, R.id.tvCticket, "field 'mTvCticket'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
        target.shoppingTv = Utils.findRequiredViewAsType(source, R.id.shoppingTv, "field 'shoppingTv'", TextView.class);
        target.shoppingLayout = Utils.findRequiredViewAsType(source, R.id.shoppingLayout, "field 'shoppingLayout'", LinearLayout.class);
        target.consumeTv = Utils.findRequiredViewAsType(source, R.id.consumeTv, "field 'consumeTv'", TextView.class);
        target.consumeJuNengTv = Utils.findRequiredViewAsType(source, R.id.consumeJuNengTv, "field 'consumeJuNengTv'", TextView.class);
        target.consumeLayout = Utils.findRequiredViewAsType(source, R.id.consumeLayout, "field 'consumeLayout'", LinearLayout.class);
        target.consumeJuNengLayout = Utils.findRequiredViewAsType(source, R.id.consumeJuNengLayout, "field 'consumeJuNengLayout'", LinearLayout.class);
        // The pick-up row calls pickUpLayout, a method named like the field it fills.
        view = Utils.findRequiredView(source, R.id.pickUpLayout, "field 'mPickUpLayout' and method 'pickUpLayout'");
        target.mPickUpLayout = Utils.castView(view, R.id.pickUpLayout, "field 'mPickUpLayout'", LinearLayout.class);
        viewpickUpLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickUpLayout();
            }
        });
        target.deductTv = Utils.findRequiredViewAsType(source, R.id.deductTv, "field 'deductTv'", TextView.class);
        target.deductLayout = Utils.findRequiredViewAsType(source, R.id.deductLayout, "field 'deductLayout'", LinearLayout.class);
        // Bound as a plain View, so no cast is applied and any view type with this id is accepted.
        target.postageDet = Utils.findRequiredView(source, R.id.postageDet, "field 'postageDet'");
    }

    /**
     * Valid only once per binding; afterwards target is null and a further call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as cleared from here on even if a later
        // step throws.
        this.target = null;

        // Nulls each field the constructor assigned, so the activity holds no view references
        // afterwards; code in the activity that touches them then gets null.
        target.mSelectAddressTv = null;
        target.mAddressInfoLayout = null;
        target.mAddressLayout = null;
        target.mAddressArrowIv = null;
        target.mContactsTv = null;
        target.mPhoneTv = null;
        target.mDetailTv = null;
        target.mCouponLayout = null;
        target.mCouponTv = null;
        target.mFreightTv = null;
        target.mTotalTv = null;
        target.mConfirmBtn = null;
        target.mRecyclerView = null;
        target.mRemarkEt = null;
        target.mLayoutRatio = null;
        target.mTvRatio = null;
        target.mTvRatioPrice = null;
        target.mLayoutPayType = null;
        target.mLyPayType = null;
        target.mLayoutScore = null;
        target.mEtScore = null;
        target.mTvScoreMoney = null;
        target.mLayoutScoreClick = null;
        target.mSwitchScore = null;
        target.mTvScoreTips = null;
        target.tv_shipping_address = null;
        target.mTvCc = null;
        target.et_address = null;
        target.tv_area = null;
        target.ll_area = null;
        target.et_auto_address = null;
        target.mLayoutVipUpdate = null;
        target.mTvVipUpdate = null;
        target.mIvVipUpdate = null;
        target.mTvPickUp = null;
        target.mLayoutIdCard = null;
        target.mLayoutIdCardRead = null;
        target.mLayoutIdCardEdit = null;
        target.mPbIdCart = null;
        target.mTvIdCard = null;
        target.mIvIdCardEdit = null;
        target.mEtIdCard = null;
        target.mIvIdCardClean = null;
        target.mTvCardSave = null;
        target.ll_new_retail = null;
        target.mTvCticket = null;
        target.et_phone = null;
        target.et_contact = null;
        target.shoppingTv = null;
        target.shoppingLayout = null;
        target.consumeTv = null;
        target.consumeJuNengTv = null;
        target.consumeLayout = null;
        target.consumeJuNengLayout = null;
        target.mPickUpLayout = null;
        target.deductTv = null;
        target.deductLayout = null;
        target.postageDet = null;

        // Listeners are removed through the views kept in this binding, because the activity's own
        // fields were already nulled above.
        viewll_area.setOnClickListener(null);
        viewll_area = null;
        viewaddressLayout.setOnClickListener(null);
        viewaddressLayout = null;
        viewcouponLayout.setOnClickListener(null);
        viewcouponLayout = null;
        viewconfirmBtn.setOnClickListener(null);
        viewconfirmBtn = null;
        viewivIdCardClean.setOnClickListener(null);
        viewivIdCardClean = null;
        viewtvCardSave.setOnClickListener(null);
        viewtvCardSave = null;
        viewivIdCardEdit.setOnClickListener(null);
        viewivIdCardEdit = null;
        viewpickUpLayout.setOnClickListener(null);
        viewpickUpLayout = null;
    }
}
