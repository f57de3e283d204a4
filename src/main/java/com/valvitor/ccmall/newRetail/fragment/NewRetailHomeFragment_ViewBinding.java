/*
 * Connects a NewRetailHomeFragment to the views of its inflated layout. The constructor looks up
 * each view by resource id, stores 34 of them in the fragment's fields, and attaches debounced
 * click listeners to 19 views. Sixteen of those listeners forward to the fragment's allViewClick
 * and three forward to onViewClicked, always passing the clicked view. unbind must run exactly
 * once after construction: it clears those fragment fields, detaches every listener and drops the
 * binding's own view references, and a second call throws.
 */
package com.valvitor.ccmall.newRetail.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.ItemWithIcon;

/**
 * An instance is tied to one fragment and one view hierarchy; binding a new hierarchy needs a new
 * instance, because unbind leaves this one cleared.
 */
public class NewRetailHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also used as the marker that tells unbind whether
   * the bindings were already cleared.
   */
  private NewRetailHomeFragment target;

  /**
   * These 19 references are the views that received click listeners. The binding keeps its own
   * copy because nine of them have no fragment field, and unbind needs every one of them to remove
   * its listener.
   */
  private View toBeProcessedView;
  private View giftClientView;
  private View viewMoreOrderLayoutView;
  private View mystoreContainerView;
  private View myBusinessDataView;
  private View mystoreGoodMoreView;
  private View giftAfterSaleView;
  private View giftPendingPaymentView;
  private View giftToBeDeliveredView;
  private View giftEndingReceiptView;
  private View llMyOrderShopOrderView;
  private View llMyOrderShopRatingView;
  private View llMyOrderStoreProductsView;
  private View tvMyStoreAllOrderView;
  private View itemPayBtnView;
  private View ivArrowView;
  private View btUpgradeView;
  private View ivBackView;
  private View mystoreGoBuyView;

  /**
   * Must run on the main thread, since it reads and changes views. Any id that is missing from the
   * source hierarchy, or any view of the wrong type, makes the constructor throw before the
   * remaining bindings are made.
   */
  @UiThread
  public NewRetailHomeFragment_ViewBinding(final NewRetailHomeFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a field and a listener, so the same
    // lookup feeds the cast, the saved reference and setOnClickListener.
    View view;
    // Finds the view and casts it to SeekBar in one step. The quoted text only labels the error
    // message if the view is absent or of another type.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", SeekBar.class);
    // The lookup is separated from the cast here because the raw view is also kept and given a
    // listener. The message names both the field and the method so a failure points at either use.
    view = Utils.findRequiredView(source, R.id.to_be_processed, "field 'to_be_processed' and method 'allViewClick'");
    // Throws if the view found under to_be_processed is not an ItemWithIcon, so a layout change of
    // type is caught at bind time rather than at first use.
    target.to_be_processed = Utils.castView(view, R.id.to_be_processed, "field 'to_be_processed'", ItemWithIcon.class);
    // Saved so unbind can later detach this listener even after the fragment field is nulled.
    toBeProcessedView = view;
    // The anonymous listener captures target, so the fragment stays reachable from the view until
    // unbind replaces this listener with null. Debouncing drops a repeat click that arrives before
    // the previous one's re-enable has been posted back to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so allViewClick must tell its sixteen sources apart
        // itself, presumably by the view's id.
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_client, "field 'gift_client' and method 'allViewClick'");
    target.gift_client = Utils.castView(view, R.id.gift_client, "field 'gift_client'", ItemWithIcon.class);
    giftClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", SimpleDraweeView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_phonenumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tv_phonenumber'", TextView.class);
    target.tv_vip1 = Utils.findRequiredViewAsType(source, R.id.tv_vip1, "field 'tv_vip1'", TextView.class);
    target.tv_vip2 = Utils.findRequiredViewAsType(source, R.id.tv_vip2, "field 'tv_vip2'", TextView.class);
    target.tv_already_recommend = Utils.findRequiredViewAsType(source, R.id.tv_already_recommend, "field 'tv_already_recommend'", TextView.class);
    target.rl_my_store_order = Utils.findRequiredViewAsType(source, R.id.rl_my_store_order, "field 'rl_my_store_order'", RelativeLayout.class);
    target.cartBadgeTv = Utils.findRequiredViewAsType(source, R.id.cartBadgeTv, "field 'cartBadgeTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'levelTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Same find, cast, save and listen sequence as to_be_processed, here for a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.viewMoreOrderLayout, "field 'viewMoreOrderLayout' and method 'allViewClick'");
    target.viewMoreOrderLayout = Utils.castView(view, R.id.viewMoreOrderLayout, "field 'viewMoreOrderLayout'", RelativeLayout.class);
    viewMoreOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layoutProduct, "field 'layoutProduct'", LinearLayout.class);
    target.itemPriceTv = Utils.findRequiredViewAsType(source, R.id.itemPriceTv, "field 'itemPriceTv'", TextView.class);
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.itemTitleTv, "field 'itemTitleTv'", TextView.class);
    target.itemPriceTvShow = Utils.findRequiredViewAsType(source, R.id.itemPriceTvShow, "field 'itemPriceTvShow'", TextView.class);
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.itemThumbIv, "field 'itemThumbIv'", SimpleDraweeView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    target.mystoreIcon = Utils.findRequiredViewAsType(source, R.id.mystoreIcon, "field 'mystoreIcon'", SimpleDraweeView.class);
    target.mystoreName = Utils.findRequiredViewAsType(source, R.id.mystoreName, "field 'mystoreName'", TextView.class);
    target.mystoreGoodsCount = Utils.findRequiredViewAsType(source, R.id.mystoreGoodsCount, "field 'mystoreGoodsCount'", TextView.class);
    target.mystoreGood0 = Utils.findRequiredViewAsType(source, R.id.mystoreGood0, "field 'mystoreGood0'", SimpleDraweeView.class);
    target.mystoreGood1 = Utils.findRequiredViewAsType(source, R.id.mystoreGood1, "field 'mystoreGood1'", SimpleDraweeView.class);
    target.mystoreGood2 = Utils.findRequiredViewAsType(source, R.id.mystoreGood2, "field 'mystoreGood2'", SimpleDraweeView.class);
    target.mystoreGood3 = Utils.findRequiredViewAsType(source, R.id.mystoreGood3, "field 'mystoreGood3'", SimpleDraweeView.class);
    target.mystoreGood4 = Utils.findRequiredViewAsType(source, R.id.mystoreGood4, "field 'mystoreGood4'", SimpleDraweeView.class);
    target.mystoreLeftTime = Utils.findRequiredViewAsType(source, R.id.mystoreLeftTime, "field 'mystoreLeftTime'", TextView.class);
    // One of the three views routed to onViewClicked instead of allViewClick; the CardView cast
    // fails at bind time if the layout uses another container type.
    view = Utils.findRequiredView(source, R.id.mystoreContainer, "field 'mystoreContainer' and method 'onViewClicked'");
    target.mystoreContainer = Utils.castView(view, R.id.mystoreContainer, "field 'mystoreContainer'", CardView.class);
    mystoreContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name myBusinessData differs from its id ll_my_business_data, so renaming either
    // one means editing both the lookup and the cast message.
    view = Utils.findRequiredView(source, R.id.ll_my_business_data, "field 'myBusinessData' and method 'allViewClick'");
    target.myBusinessData = Utils.castView(view, R.id.ll_my_business_data, "field 'myBusinessData'", LinearLayout.class);
    myBusinessDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mystoreGoodMore, "field 'mystoreGoodMore' and method 'onViewClicked'");
    target.mystoreGoodMore = Utils.castView(view, R.id.mystoreGoodMore, "field 'mystoreGoodMore'", TextView.class);
    mystoreGoodMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here down the views have no fragment field at all, so the local variable and the saved
    // reference are the only handles on them.
    view = Utils.findRequiredView(source, R.id.gift_after_sale, "method 'allViewClick'");
    giftAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_pending_payment, "method 'allViewClick'");
    giftPendingPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_to_be_delivered, "method 'allViewClick'");
    giftToBeDeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_ending_receipt, "method 'allViewClick'");
    giftEndingReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order_shop_order, "method 'allViewClick'");
    llMyOrderShopOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order_shop_rating, "method 'allViewClick'");
    llMyOrderShopRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order_store_products, "method 'allViewClick'");
    llMyOrderStoreProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_store_all_order, "method 'allViewClick'");
    tvMyStoreAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    // Clicks on itemPayBtn go through the same shared allViewClick path as the order and gift
    // entries.
    view = Utils.findRequiredView(source, R.id.itemPayBtn, "method 'allViewClick'");
    itemPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'allViewClick'");
    ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_upgrade, "method 'allViewClick'");
    btUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'allViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    // The last of the three onViewClicked sources, alongside mystoreContainer and mystoreGoodMore.
    view = Utils.findRequiredView(source, R.id.mystoreGoBuy, "method 'onViewClicked'");
    mystoreGoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation, or the fragment fields and
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared first; a failure partway through still
    // leaves the binding marked as unbound.
    NewRetailHomeFragment target = this.target;
    // A second call to unbind reaches this check and throws, instead of hitting the listener
    // views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.to_be_processed = null;
    target.gift_client = null;
    target.avatarIv = null;
    target.tv_nickname = null;
    target.tv_phonenumber = null;
    target.tv_vip1 = null;
    target.tv_vip2 = null;
    target.tv_already_recommend = null;
    target.rl_my_store_order = null;
    target.cartBadgeTv = null;
    target.levelTv = null;
    target.refreshLayout = null;
    target.viewMoreOrderLayout = null;
    target.layoutProduct = null;
    target.itemPriceTv = null;
    target.itemTitleTv = null;
    target.itemPriceTvShow = null;
    target.itemThumbIv = null;
    target.tv_time = null;
    target.tv_money = null;
    target.bannerContainer = null;
    target.mystoreIcon = null;
    target.mystoreName = null;
    target.mystoreGoodsCount = null;
    target.mystoreGood0 = null;
    target.mystoreGood1 = null;
    target.mystoreGood2 = null;
    target.mystoreGood3 = null;
    target.mystoreGood4 = null;
    target.mystoreLeftTime = null;
    target.mystoreContainer = null;
    target.myBusinessData = null;
    target.mystoreGoodMore = null;

    // Removing the listener drops the view's reference to the captured fragment. The
    // setOnClickListener(null) call must come before this field is nulled, or the reference needed
    // to reach the view is lost.
    toBeProcessedView.setOnClickListener(null);
    toBeProcessedView = null;
    giftClientView.setOnClickListener(null);
    giftClientView = null;
    viewMoreOrderLayoutView.setOnClickListener(null);
    viewMoreOrderLayoutView = null;
    mystoreContainerView.setOnClickListener(null);
    mystoreContainerView = null;
    myBusinessDataView.setOnClickListener(null);
    myBusinessDataView = null;
    mystoreGoodMoreView.setOnClickListener(null);
    mystoreGoodMoreView = null;
    giftAfterSaleView.setOnClickListener(null);
    giftAfterSaleView = null;
    giftPendingPaymentView.setOnClickListener(null);
    giftPendingPaymentView = null;
    giftToBeDeliveredView.setOnClickListener(null);
    giftToBeDeliveredView = null;
    giftEndingReceiptView.setOnClickListener(null);
    giftEndingReceiptView = null;
    llMyOrderShopOrderView.setOnClickListener(null);
    llMyOrderShopOrderView = null;
    llMyOrderShopRatingView.setOnClickListener(null);
    llMyOrderShopRatingView = null;
    llMyOrderStoreProductsView.setOnClickListener(null);
    llMyOrderStoreProductsView = null;
    tvMyStoreAllOrderView.setOnClickListener(null);
    tvMyStoreAllOrderView = null;
    itemPayBtnView.setOnClickListener(null);
    itemPayBtnView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
    btUpgradeView.setOnClickListener(null);
    btUpgradeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    // This is the last saved view, so after it every field of this binding is null and only the
    // already-cleared check in unbind can still run.
    mystoreGoBuyView.setOnClickListener(null);
    mystoreGoBuyView = null;
  }
}
