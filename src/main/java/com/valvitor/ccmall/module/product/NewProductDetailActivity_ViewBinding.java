/*
 * Connects the views of a product-detail screen to fields of the activity and routes taps on
 * selected views to the activity's handler methods, then undoes all of it in unbind. The
 * constructor finds each view by resource id under a source view (the window's decor view by
 * default), casts it to the field's type and stores it on the target. For each clickable view it
 * also keeps a private reference and installs a debouncing listener that calls back into the
 * target. unbind must run once, after construction: it nulls the target's fields, then detaches
 * every listener and drops the kept references, and a second call throws.
 */
package com.valvitor.ccmall.module.product;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.product.views.ActivityListLayout;
import com.valvitor.ccmall.module.store.StoreCard;
import com.valvitor.ccmall.shared.component.DragScrollDetailsLayout;
import com.valvitor.ccmall.shared.component.FlashSaleLabel;
import com.valvitor.ccmall.shared.component.FlowLayout;
import com.valvitor.ccmall.shared.component.TagTextView;

/**
 * Implements Unbinder so the owning screen can hold this object and release all bindings through
 * one unbind call when its views go away.
 */
public class NewProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value here is what marks the
   * bindings as already released.
   */
  private NewProductDetailActivity target;

  /**
   * This and the following View fields hold only the views that received a click listener, so
   * unbind can detach each listener later; views bound without a listener are not kept here.
   */
  private View ivBackView;

  private View productAuthLayoutView;

  private View tvSkuInfoView;

  private View serviceBtnView;

  private View favBtnView;

  private View addToCartBtnView;

  private View buyNowBtnView;

  private View shareBtnView;

  private View ivBack2View;

  private View ivShareView;

  private View cartBtnLayoutView;

  private View couponLayoutView;

  private View qrCodeBtnView;

  private View ivQrCodeView;

  private View layoutNoGroupView;

  private View layoutStartGroupView;

  private View tvCommentAllView;

  private View layoutActivityView;

  private View layoutSuperGroupView;

  private View tvAddGiftView;

  private View tvUpdateMembershipView;

  private View viewStoreProductBtnView;

  private View goToShopView;

  private View tvEditStockView;

  private View tvRemoveGiftView;

  /**
   * Uses the window's decor view as the search root, so the lookups only succeed once the
   * activity's layout is already attached to its window.
   */
  @UiThread
  public NewProductDetailActivity_ViewBinding(NewProductDetailActivity target) {
    // Delegates to the two-argument constructor, so the lookup, casting and listener wiring live
    // in one place.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order, and every lookup is required: if an id is missing or has the wrong
   * type, an exception stops binding partway, and any fields and listeners set before it stay in
   * place.
   */
  @UiThread
  public NewProductDetailActivity_ViewBinding(final NewProductDetailActivity target, View source) {
    this.target = target;

    // Scratch slot reused for each clickable view, so one View object can be cast into the target
    // field and also given its listener.
    View view;
    // findRequiredViewAsType finds and casts in one step and throws if the id is absent; the
    // quoted description goes into that error message to name the field.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    // Clickable views are found as plain Views first, then cast, because the same object both
    // fills the field and is remembered in ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until its reset has run on the main thread,
    // so a quick double tap reaches onBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target, so this view keeps a path back to the
        // activity until unbind removes the listener.
        target.onBackClicked();
      }
    });
    target.mTvTagTitle = Utils.findRequiredViewAsType(source, R.id.tvTagTitle, "field 'mTvTagTitle'", TagTextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
    target.mTvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tvRetailPrice, "field 'mTvRetailPrice'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'mTvMarketPrice'", TextView.class);
    target.mLayoutPrice = Utils.findRequiredViewAsType(source, R.id.layoutPrice, "field 'mLayoutPrice'", LinearLayout.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'mTvSales'", TextView.class);
    target.mTvExpress = Utils.findRequiredViewAsType(source, R.id.tvExpress, "field 'mTvExpress'", TextView.class);
    target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'mTvRegion'", TextView.class);
    // The layout itself is clickable here, so a tap anywhere inside the authorization block, not
    // only on its text views, opens showProductAuth.
    view = Utils.findRequiredView(source, R.id.productAuthLayout, "field 'mProductAuthLayout' and method 'showProductAuth'");
    target.mProductAuthLayout = Utils.castView(view, R.id.productAuthLayout, "field 'mProductAuthLayout'", LinearLayout.class);
    productAuthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProductAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkuInfo, "field 'mTvSkuInfo' and method 'showSkuSelectorDialog'");
    target.mTvSkuInfo = Utils.castView(view, R.id.tvSkuInfo, "field 'mTvSkuInfo'", TextView.class);
    tvSkuInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike most handlers here, showSkuSelectorDialog receives the tapped view, which is the
        // SKU info text view.
        target.showSkuSelectorDialog(p0);
      }
    });
    target.mStoreCard = Utils.findRequiredViewAsType(source, R.id.storeCard, "field 'mStoreCard'", StoreCard.class);
    view = Utils.findRequiredView(source, R.id.serviceBtn, "field 'mServiceBtn' and method 'onMServiceBtnClicked'");
    target.mServiceBtn = Utils.castView(view, R.id.serviceBtn, "field 'mServiceBtn'", TextView.class);
    serviceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMServiceBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.favBtn, "field 'mFavBtn' and method 'onMFavBtnClicked'");
    target.mFavBtn = Utils.castView(view, R.id.favBtn, "field 'mFavBtn'", TextView.class);
    favBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMFavBtnClicked();
      }
    });
    // The cart text view is bound without a listener; cart taps are handled by the surrounding
    // cartBtnLayout bound further down.
    target.mCartBtn = Utils.findRequiredViewAsType(source, R.id.cartBtn, "field 'mCartBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addToCartBtn, "field 'mAddToCartBtn' and method 'onMAddToCartBtnClicked'");
    target.mAddToCartBtn = Utils.castView(view, R.id.addToCartBtn, "field 'mAddToCartBtn'", TextView.class);
    addToCartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMAddToCartBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buyNowBtn, "field 'mBuyNowBtn' and method 'onMBuyNowBtnClicked'");
    target.mBuyNowBtn = Utils.castView(view, R.id.buyNowBtn, "field 'mBuyNowBtn'", TextView.class);
    buyNowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBuyNowBtnClicked();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mFlashSaleLabel = Utils.findRequiredViewAsType(source, R.id.flashSaleLabel, "field 'mFlashSaleLabel'", FlashSaleLabel.class);
    // Bound as a plain View with no cast, because the field needs no narrower type.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'mBottomLine'");
    // The resource id cartBtnBadgeTv and the field name mTvcartBtnBadge differ; the id is what
    // must match the layout.
    target.mTvcartBtnBadge = Utils.findRequiredViewAsType(source, R.id.cartBtnBadgeTv, "field 'mTvcartBtnBadge'", TextView.class);
    target.mLayoutDragScroll = Utils.findRequiredViewAsType(source, R.id.layoutDragScroll, "field 'mLayoutDragScroll'", DragScrollDetailsLayout.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'mLayoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shareBtn, "field 'mShareBtn' and method 'onViewClicked'");
    target.mShareBtn = Utils.castView(view, R.id.shareBtn, "field 'mShareBtn'", ImageView.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // shareBtn and ivShare both call onViewClicked with the tapped view, so the handler can
        // tell them apart only by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.ivCountry, "field 'mIvCountry'", SimpleDraweeView.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'mTvCountry'", TextView.class);
    target.mHeaderTitleTv = Utils.findRequiredViewAsType(source, R.id.headerTitleTv, "field 'mHeaderTitleTv'", TextView.class);
    // A second back button routes to the same onBackClicked as ivBack, so both behave identically.
    view = Utils.findRequiredView(source, R.id.ivBack2, "field 'mIvBack2' and method 'onBackClicked'");
    target.mIvBack2 = Utils.castView(view, R.id.ivBack2, "field 'mIvBack2'", ImageView.class);
    ivBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Same handler as shareBtn; p0 will be this ImageView.
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.ivShare, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole FrameLayout takes the tap, which covers both the cart text and its badge.
    view = Utils.findRequiredView(source, R.id.cartBtnLayout, "field 'mCartBtnLayout' and method 'onMCartBtnClicked'");
    target.mCartBtnLayout = Utils.castView(view, R.id.cartBtnLayout, "field 'mCartBtnLayout'", FrameLayout.class);
    cartBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMCartBtnClicked();
      }
    });
    // The id couponLayout fills the field mLayoutCoupon; the names differ, and the id is what must
    // match the layout.
    view = Utils.findRequiredView(source, R.id.couponLayout, "field 'mLayoutCoupon' and method 'onReceviceCoupon'");
    target.mLayoutCoupon = Utils.castView(view, R.id.couponLayout, "field 'mLayoutCoupon'", LinearLayout.class);
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceviceCoupon();
      }
    });
    target.mTvProductAuth1 = Utils.findRequiredViewAsType(source, R.id.tvProductAuth1, "field 'mTvProductAuth1'", TextView.class);
    target.mTvProductAuth2 = Utils.findRequiredViewAsType(source, R.id.tvProductAuth2, "field 'mTvProductAuth2'", TextView.class);
    target.mTvProductAuth3 = Utils.findRequiredViewAsType(source, R.id.tvProductAuth3, "field 'mTvProductAuth3'", TextView.class);
    target.mLayoutVipInfo = Utils.findRequiredViewAsType(source, R.id.layoutVipInfo, "field 'mLayoutVipInfo'", RelativeLayout.class);
    target.mTvBottomGreyText = Utils.findRequiredViewAsType(source, R.id.tvBottomGreyText, "field 'mTvBottomGreyText'", TextView.class);
    // qrCodeBtn and ivQrCode both call onQrcodeClick with the tapped view, so one handler serves
    // both and tells them apart by p0.
    view = Utils.findRequiredView(source, R.id.qrCodeBtn, "field 'mQrCodeBtn' and method 'onQrcodeClick'");
    target.mQrCodeBtn = Utils.castView(view, R.id.qrCodeBtn, "field 'mQrCodeBtn'", ImageView.class);
    qrCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrcodeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQrCode, "field 'mIvQrCode' and method 'onQrcodeClick'");
    target.mIvQrCode = Utils.castView(view, R.id.ivQrCode, "field 'mIvQrCode'", ImageView.class);
    ivQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrcodeClick(p0);
      }
    });
    target.mTvNoGroupPrice = Utils.findRequiredViewAsType(source, R.id.tvNoGroupPrice, "field 'mTvNoGroupPrice'", TextView.class);
    target.mTvGroupNo = Utils.findRequiredViewAsType(source, R.id.tvGroupNo, "field 'mTvGroupNo'", TextView.class);
    // This layout calls the same onMAddToCartBtnClicked as addToCartBtn, so both entry points
    // share one add-to-cart path.
    view = Utils.findRequiredView(source, R.id.layoutNoGroup, "field 'mLayoutNoGroup' and method 'onMAddToCartBtnClicked'");
    target.mLayoutNoGroup = Utils.castView(view, R.id.layoutNoGroup, "field 'mLayoutNoGroup'", LinearLayout.class);
    layoutNoGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMAddToCartBtnClicked();
      }
    });
    target.mTvStartGroupPrice = Utils.findRequiredViewAsType(source, R.id.tvStartGroupPrice, "field 'mTvStartGroupPrice'", TextView.class);
    // Starting a group purchase has its own handler, separate from the no-group layout above.
    view = Utils.findRequiredView(source, R.id.layoutStartGroup, "field 'mLayoutStartGroup' and method 'onMLayoutStartGroupClicked'");
    target.mLayoutStartGroup = Utils.castView(view, R.id.layoutStartGroup, "field 'mLayoutStartGroup'", LinearLayout.class);
    layoutStartGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLayoutStartGroupClicked();
      }
    });
    target.mLayoutGroup = Utils.findRequiredViewAsType(source, R.id.layoutGroup, "field 'mLayoutGroup'", LinearLayout.class);
    target.mTvVipPrice = Utils.findRequiredViewAsType(source, R.id.tvVipPrice, "field 'mTvVipPrice'", TextView.class);
    target.mTvVipJoin = Utils.findRequiredViewAsType(source, R.id.tvVipJoin, "field 'mTvVipJoin'", TextView.class);
    // The pager and the banner image and video indicators below are bound without listeners; any
    // interaction with them must be set up by the activity.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIvBannerVideo = Utils.findRequiredViewAsType(source, R.id.ivBannerVideo, "field 'mIvBannerVideo'", ImageView.class);
    target.mIvBannerImage = Utils.findRequiredViewAsType(source, R.id.ivBannerImage, "field 'mIvBannerImage'", ImageView.class);
    target.mTvBannerImageText = Utils.findRequiredViewAsType(source, R.id.tvBannerImageText, "field 'mTvBannerImageText'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'mTvCommentCount'", TextView.class);
    target.mIvCommentAvatar = Utils.findRequiredViewAsType(source, R.id.ivCommentAvatar, "field 'mIvCommentAvatar'", SimpleDraweeView.class);
    target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tvCommentName, "field 'mTvCommentName'", TextView.class);
    target.mTvCommentDate = Utils.findRequiredViewAsType(source, R.id.tvCommentDate, "field 'mTvCommentDate'", TextView.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tvCommentContent, "field 'mTvCommentContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCommentAll, "field 'mTvCommentAll' and method 'onCommentAll'");
    target.mTvCommentAll = Utils.castView(view, R.id.tvCommentAll, "field 'mTvCommentAll'", TextView.class);
    tvCommentAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentAll();
      }
    });
    target.mLayoutComent = Utils.findRequiredViewAsType(source, R.id.layoutComent, "field 'mLayoutComent'", LinearLayout.class);
    target.mRvActivity = Utils.findRequiredViewAsType(source, R.id.rvActivity, "field 'mRvActivity'", RecyclerView.class);
    // The activity layout takes taps, while the RecyclerView inside it, bound just above, gets no
    // listener from this class.
    view = Utils.findRequiredView(source, R.id.layoutActivity, "field 'mLayoutActivity' and method 'layoutActivityClick'");
    target.mLayoutActivity = Utils.castView(view, R.id.layoutActivity, "field 'mLayoutActivity'", LinearLayout.class);
    layoutActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutActivityClick();
      }
    });
    target.mLayoutCouponTag = Utils.findRequiredViewAsType(source, R.id.layoutCouponTag, "field 'mLayoutCouponTag'", FlowLayout.class);
    // The id tv_cc fills the field mTvCc; that id must stay present in the layout, or binding
    // throws here.
    target.mTvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'mTvCc'", TextView.class);
    target.mTopProList = Utils.findRequiredViewAsType(source, R.id.topProList, "field 'mTopProList'", RelativeLayout.class);
    target.mTvSaleTime = Utils.findRequiredViewAsType(source, R.id.tvSaleTime, "field 'mTvSaleTime'", TextView.class);
    target.mLyVideoPic = Utils.findRequiredViewAsType(source, R.id.lyVideoPic, "field 'mLyVideoPic'", LinearLayout.class);
    target.mTvGolden = Utils.findRequiredViewAsType(source, R.id.tvGolden, "field 'mTvGolden'", TextView.class);
    // The super-group layout is clickable and calls onSuperGroupClicked, while its price and text
    // views below are bound without listeners.
    view = Utils.findRequiredView(source, R.id.layoutSuperGroup, "field 'mLayoutSuperGroup' and method 'onSuperGroupClicked'");
    target.mLayoutSuperGroup = Utils.castView(view, R.id.layoutSuperGroup, "field 'mLayoutSuperGroup'", LinearLayout.class);
    layoutSuperGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuperGroupClicked();
      }
    });
    target.mTvSuperGroupPrice = Utils.findRequiredViewAsType(source, R.id.tvSuperGroupPrice, "field 'mTvSuperGroupPrice'", TextView.class);
    target.mTvSuperGroupText = Utils.findRequiredViewAsType(source, R.id.tvSuperGroupText, "field 'mTvSuperGroupText'", TextView.class);
    target.shopIcon = Utils.findRequiredViewAsType(source, R.id.shopIcon, "field 'shopIcon'", SimpleDraweeView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.shopContainer = Utils.findRequiredViewAsType(source, R.id.shopContainer, "field 'shopContainer'", LinearLayout.class);
    // The id activities_ccm fills the field activityListLayout; the names differ, and the id is
    // what the layout must contain.
    target.activityListLayout = Utils.findRequiredViewAsType(source, R.id.activities_ccm, "field 'activityListLayout'", ActivityListLayout.class);
    target.mLayoutProductBottom = Utils.findRequiredViewAsType(source, R.id.layoutProductBottom, "field 'mLayoutProductBottom'", LinearLayout.class);
    target.mLayoutGift = Utils.findRequiredViewAsType(source, R.id.layoutGift, "field 'mLayoutGift'", LinearLayout.class);
    // addGift receives the tapped view; tvEditStock, bound below, calls the same method, so the
    // handler tells them apart by p0.
    view = Utils.findRequiredView(source, R.id.tvAddGift, "field 'mTvAddGift' and method 'addGift'");
    target.mTvAddGift = Utils.castView(view, R.id.tvAddGift, "field 'mTvAddGift'", TextView.class);
    tvAddGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGift(p0);
      }
    });
    target.mLayoutGroupReturn = Utils.findRequiredViewAsType(source, R.id.layoutGroupReturn, "field 'mLayoutGroupReturn'", LinearLayout.class);
    target.tvReduceMoney = Utils.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'tvReduceMoney'", TextView.class);
    // The id tv_update_membership fills the field tvUpdateMemberShip; note the different
    // capitalization between the id and the field.
    view = Utils.findRequiredView(source, R.id.tv_update_membership, "field 'tvUpdateMemberShip' and method 'updateMemberShip'");
    target.tvUpdateMemberShip = Utils.castView(view, R.id.tv_update_membership, "field 'tvUpdateMemberShip'", TextView.class);
    tvUpdateMembershipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateMemberShip();
      }
    });
    target.llSalesGroup = Utils.findRequiredViewAsType(source, R.id.llsalesGroup, "field 'llSalesGroup'", LinearLayout.class);
    // From here on, views are bound for their click only: the target has no field for them, so the
    // private reference kept here is the only handle that lets unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.viewStoreProductBtn, "method 'onStoreClicked'");
    viewStoreProductBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoreClicked();
      }
    });
    // goToShop calls the no-argument onViewClicked, a different overload from the one that
    // shareBtn and ivShare call with the view.
    view = Utils.findRequiredView(source, R.id.goToShop, "method 'onViewClicked'");
    goToShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // tvEditStock reuses addGift with the tapped view, so editing stock and adding a gift go
    // through one handler.
    view = Utils.findRequiredView(source, R.id.tvEditStock, "method 'addGift'");
    tvEditStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGift(p0);
      }
    });
    // removeGift takes no argument, unlike addGift, so it cannot tell which view was tapped.
    view = Utils.findRequiredView(source, R.id.tvRemoveGift, "method 'removeGift'");
    tvRemoveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeGift();
      }
    });
  }

  /**
   * Marked CallSuper, so any subclass that overrides unbind must call this version, or the fields
   * and listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    NewProductDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must call unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step fails, a repeat call is still
    // rejected by the guard above.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity stops holding these views; any
    // later activity code that uses these fields sees null.
    target.mWebview = null;
    target.mIvBack = null;
    target.mTvTagTitle = null;
    target.mTvDesc = null;
    target.mTvRetailPrice = null;
    target.mTvMarketPrice = null;
    target.mLayoutPrice = null;
    target.mTvSales = null;
    target.mTvExpress = null;
    target.mTvRegion = null;
    target.mProductAuthLayout = null;
    target.mTvSkuInfo = null;
    target.mStoreCard = null;
    target.mServiceBtn = null;
    target.mFavBtn = null;
    target.mCartBtn = null;
    target.mAddToCartBtn = null;
    target.mBuyNowBtn = null;
    target.mRefreshLayout = null;
    target.mFlashSaleLabel = null;
    target.mBottomLine = null;
    target.mTvcartBtnBadge = null;
    target.mLayoutDragScroll = null;
    target.mLayoutTitle = null;
    target.mShareBtn = null;
    target.mIvCountry = null;
    target.mTvCountry = null;
    target.mHeaderTitleTv = null;
    target.mIvBack2 = null;
    target.mIvShare = null;
    target.mCartBtnLayout = null;
    target.mLayoutCoupon = null;
    target.mTvProductAuth1 = null;
    target.mTvProductAuth2 = null;
    target.mTvProductAuth3 = null;
    target.mLayoutVipInfo = null;
    target.mTvBottomGreyText = null;
    target.mQrCodeBtn = null;
    target.mIvQrCode = null;
    target.mTvNoGroupPrice = null;
    target.mTvGroupNo = null;
    target.mLayoutNoGroup = null;
    target.mTvStartGroupPrice = null;
    target.mLayoutStartGroup = null;
    target.mLayoutGroup = null;
    target.mTvVipPrice = null;
    target.mTvVipJoin = null;
    target.mViewPager = null;
    target.mIvBannerVideo = null;
    target.mIvBannerImage = null;
    target.mTvBannerImageText = null;
    target.mTvCommentCount = null;
    target.mIvCommentAvatar = null;
    target.mTvCommentName = null;
    target.mTvCommentDate = null;
    target.mTvCommentContent = null;
    target.mTvCommentAll = null;
    target.mLayoutComent = null;
    target.mRvActivity = null;
    target.mLayoutActivity = null;
    target.mLayoutCouponTag = null;
    target.mTvCc = null;
    target.mTopProList = null;
    target.mTvSaleTime = null;
    target.mLyVideoPic = null;
    target.mTvGolden = null;
    target.mLayoutSuperGroup = null;
    target.mTvSuperGroupPrice = null;
    target.mTvSuperGroupText = null;
    target.shopIcon = null;
    target.shopName = null;
    target.shopContainer = null;
    target.activityListLayout = null;
    target.mLayoutProductBottom = null;
    target.mLayoutGift = null;
    target.mTvAddGift = null;
    target.mLayoutGroupReturn = null;
    target.tvReduceMoney = null;
    target.tvUpdateMemberShip = null;
    target.llSalesGroup = null;

    // Each listener captures the target, so detaching it breaks the link from the view back to the
    // activity; the view reference is dropped right after.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    productAuthLayoutView.setOnClickListener(null);
    productAuthLayoutView = null;
    tvSkuInfoView.setOnClickListener(null);
    tvSkuInfoView = null;
    serviceBtnView.setOnClickListener(null);
    serviceBtnView = null;
    favBtnView.setOnClickListener(null);
    favBtnView = null;
    addToCartBtnView.setOnClickListener(null);
    addToCartBtnView = null;
    buyNowBtnView.setOnClickListener(null);
    buyNowBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    cartBtnLayoutView.setOnClickListener(null);
    cartBtnLayoutView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    qrCodeBtnView.setOnClickListener(null);
    qrCodeBtnView = null;
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;
    layoutNoGroupView.setOnClickListener(null);
    layoutNoGroupView = null;
    layoutStartGroupView.setOnClickListener(null);
    layoutStartGroupView = null;
    tvCommentAllView.setOnClickListener(null);
    tvCommentAllView = null;
    layoutActivityView.setOnClickListener(null);
    layoutActivityView = null;
    layoutSuperGroupView.setOnClickListener(null);
    layoutSuperGroupView = null;
    tvAddGiftView.setOnClickListener(null);
    tvAddGiftView = null;
    tvUpdateMembershipView.setOnClickListener(null);
    tvUpdateMembershipView = null;
    // The click-only views have no target field, so clearing their listeners and private
    // references here is the only cleanup they get.
    viewStoreProductBtnView.setOnClickListener(null);
    viewStoreProductBtnView = null;
    goToShopView.setOnClickListener(null);
    goToShopView = null;
    tvEditStockView.setOnClickListener(null);
    tvEditStockView = null;
    // Last of the listener removals; after this line the binding holds no views and no target.
    tvRemoveGiftView.setOnClickListener(null);
    tvRemoveGiftView = null;
  }
}
