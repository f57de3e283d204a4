/*
 * Connects a GoodsEditActivity to its layout: view fields are looked up by id under a root and
 * cast, and four views get click listeners. etGoodsClassify, tvVolumeSet and tvSelFreight all call
 * onViewClicked with the clicked view, while tvUpload calls onUpload. unbind nulls every field,
 * removes the four listeners and can run only once.
 */
package com.valvitor.ccmall.module.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.widgets.HeightRecyclerView;

/**
 * Binds the views of a GoodsEditActivity to its fields and click handlers.
 */
public class GoodsEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is the guard against a second unbind.
   */
  private GoodsEditActivity target;

  /**
   * Kept so unbind can detach the listeners without going through the activity's fields.
   */
  private View view_tvUpload;
  private View view_etGoodsClassify;
  private View view_tvVolumeSet;
  private View view_tvSelFreight;

  @UiThread
  public GoodsEditActivity_ViewBinding(GoodsEditActivity target) {
    // With the decor view as the root, ids from any part of the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsEditActivity_ViewBinding(final GoodsEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when its id is missing or the view has another
    // type, and the quoted text names the field in that message. A layout change that drops or
    // retypes one of these views therefore fails at bind time rather than at first use.
    target.mRvHeader = Utils.findRequiredViewAsType(source, R.id.rvHeader, "field 'mRvHeader'", RecyclerView.class);
    target.mRvFooter = Utils.findRequiredViewAsType(source, R.id.rvFooter, "field 'mRvFooter'", RecyclerView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'mEtTitle'", EditText.class);
    // One lookup serves both the field and the listener. The field is cast to TextView, so
    // etGoodsClassify may be any TextView subclass in the layout.
    view = Utils.findRequiredView(source, R.id.etGoodsClassify, "field 'mEtGoodsClassify' and method 'onViewClicked'");
    target.mEtGoodsClassify = Utils.castView(view, R.id.etGoodsClassify, "field 'mEtGoodsClassify'", TextView.class);
    view_etGoodsClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and it is the only thing that tells onViewClicked which of the
        // three views fired.
        target.onViewClicked(p0);
      }
    });
    target.mEtColor = Utils.findRequiredViewAsType(source, R.id.etColor, "field 'mEtColor'", EditText.class);
    target.mEtSize = Utils.findRequiredViewAsType(source, R.id.etSize, "field 'mEtSize'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvVolumeSet, "field 'mTvVolumeSet' and method 'onViewClicked'");
    target.mTvVolumeSet = Utils.castView(view, R.id.tvVolumeSet, "field 'mTvVolumeSet'", TextView.class);
    view_tvVolumeSet = view;
    // DebouncingOnClickListener drops a click that comes before the re-enable it posts after the
    // previous click has run, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view must be the live widgets' HeightRecyclerView, not a plain RecyclerView, or the type
    // check throws.
    target.mRvSpec = Utils.findRequiredViewAsType(source, R.id.rvSpec, "field 'mRvSpec'", HeightRecyclerView.class);
    target.mEtCommissionRate = Utils.findRequiredViewAsType(source, R.id.etCommissionRate, "field 'mEtCommissionRate'", EditText.class);
    target.mTvCommissionRateTips = Utils.findRequiredViewAsType(source, R.id.tvCommissionRateTips, "field 'mTvCommissionRateTips'", TextView.class);
    target.mTvCommissionRange = Utils.findRequiredViewAsType(source, R.id.tvCommissionRange, "field 'mTvCommissionRange'", TextView.class);
    // tvUpload is the only bound view whose listener calls a method without passing the view.
    view = Utils.findRequiredView(source, R.id.tvUpload, "field 'mTvUpload' and method 'onUpload'");
    target.mTvUpload = Utils.castView(view, R.id.tvUpload, "field 'mTvUpload'", TextView.class);
    view_tvUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpload();
      }
    });
    target.mLlVolumeSet = Utils.findRequiredViewAsType(source, R.id.llVolumeSet, "field 'mLlVolumeSet'", LinearLayout.class);
    target.mLlCommissionDetail = Utils.findRequiredViewAsType(source, R.id.llCommissionDetail, "field 'mLlCommissionDetail'", LinearLayout.class);
    target.mTvTotalCommissionRange = Utils.findRequiredViewAsType(source, R.id.tvTotalCommissionRange, "field 'mTvTotalCommissionRange'", TextView.class);
    target.mTvPlatformCommission = Utils.findRequiredViewAsType(source, R.id.tvPlatformCommission, "field 'mTvPlatformCommission'", TextView.class);
    target.mTvPlatformComRatio = Utils.findRequiredViewAsType(source, R.id.tvPlatformComRatio, "field 'mTvPlatformComRatio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelFreight, "field 'tvSelFreight' and method 'onViewClicked'");
    target.tvSelFreight = Utils.castView(view, R.id.tvSelFreight, "field 'tvSelFreight'", TextView.class);
    view_tvSelFreight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEditActivity target = this.target;
    // target is read and cleared first, so a second call throws here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity keeps no views after unbind.
    target.mRvHeader = null;
    target.mRvFooter = null;
    target.mEtTitle = null;
    target.mEtGoodsClassify = null;
    target.mEtColor = null;
    target.mEtSize = null;
    target.mTvVolumeSet = null;
    target.mRvSpec = null;
    target.mEtCommissionRate = null;
    target.mTvCommissionRateTips = null;
    target.mTvCommissionRange = null;
    target.mTvUpload = null;
    target.mLlVolumeSet = null;
    target.mLlCommissionDetail = null;
    target.mTvTotalCommissionRange = null;
    target.mTvPlatformCommission = null;
    target.mTvPlatformComRatio = null;
    target.tvSelFreight = null;

    // The listeners capture the target, so removing them stops the views from holding the
    // activity.
    view_tvUpload.setOnClickListener(null);
    view_tvUpload = null;
    view_etGoodsClassify.setOnClickListener(null);
    view_etGoodsClassify = null;
    view_tvVolumeSet.setOnClickListener(null);
    view_tvVolumeSet = null;
    view_tvSelFreight.setOnClickListener(null);
    view_tvSelFreight = null;
  }
}
