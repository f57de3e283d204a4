/*
 * Binds the dialog's views to its fields by resource id and attaches debounced click listeners
 * that call addProduct, cart and playerShare; unbind undoes both. The one-argument form searches
 * the window's decor view, so binding must happen after the dialog's content view is set.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class LiveProductDialog_ViewBinding implements Unbinder {
  private LiveProductDialog target;

  private View tvAddProductView;

  private View ivCartView;

  private View ivPlayerShareView;

  @UiThread
  public LiveProductDialog_ViewBinding(LiveProductDialog target) {
    // Uses the dialog window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveProductDialog_ViewBinding(final LiveProductDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an IllegalStateException naming the field when the id is
    // absent, rather than leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvProduceTotal = Utils.findRequiredViewAsType(source, R.id.tvProduceTotal, "field 'mTvProduceTotal'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.tvAddProduct, "field 'mTvAddProduct' and method 'addProduct'");
    target.mTvAddProduct = Utils.castView(view, R.id.tvAddProduct, "field 'mTvAddProduct'", TextView.class);
    // The clickable views are also kept here so unbind can detach their listeners after the
    // dialog's fields are cleared.
    tvAddProductView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCart, "field 'ivCart' and method 'cart'");
    target.ivCart = Utils.castView(view, R.id.ivCart, "field 'ivCart'", ImageView.class);
    ivCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cart();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_player_share, "field 'ivPlayerShare' and method 'playerShare'");
    target.ivPlayerShare = Utils.castView(view, R.id.iv_player_share, "field 'ivPlayerShare'", ImageView.class);
    ivPlayerShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playerShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveProductDialog target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the dialog no longer holds the views after unbinding.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvProduceTotal = null;
    target.mLine = null;
    target.mTvAddProduct = null;
    target.ivCart = null;
    target.ivPlayerShare = null;

    // Listeners are detached too, because each one captures target and would otherwise keep the
    // dialog reachable from its view.
    tvAddProductView.setOnClickListener(null);
    tvAddProductView = null;
    ivCartView.setOnClickListener(null);
    ivCartView = null;
    ivPlayerShareView.setOnClickListener(null);
    ivPlayerShareView = null;
  }
}
