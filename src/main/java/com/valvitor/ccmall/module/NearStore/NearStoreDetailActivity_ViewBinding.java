/*
 * Binds NearStoreDetailActivity's layout: the constructor fills the activity's view fields from a
 * source view and routes clicks on the back icon and the submit button to onViewClicked and
 * onMBtnSubmitClicked. Those two views are also kept in private fields so unbind can remove their
 * listeners. unbind clears the activity fields and listeners, and throws if it is called again.
 */
package com.valvitor.ccmall.module.NearStore;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

public class NearStoreDetailActivity_ViewBinding implements Unbinder {
  private NearStoreDetailActivity target;

  private View ivBackView;

  private View btnSubmitView;

  @UiThread
  public NearStoreDetailActivity_ViewBinding(NearStoreDetailActivity target) {
    // The activity's decor view is the lookup root, so all required ids must be inside its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearStoreDetailActivity_ViewBinding(final NearStoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mIvBack field and the back click handler, and the quoted text
    // names both in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the field name if it is
    // not.
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; onViewClicked takes no arguments and so only fires
        // for the back icon.
        target.onViewClicked();
      }
    });
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'mTvLocation'", TextView.class);
    // Like the back icon, the submit view is both cast to TextView for mBtnSubmit and given the
    // submit click handler.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onMBtnSubmitClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnSubmitClicked();
      }
    });
    target.mLayoutImages = Utils.findRequiredViewAsType(source, R.id.layoutImages, "field 'mLayoutImages'", LinearLayout.class);
    target.mLayoutAvatar = Utils.findRequiredViewAsType(source, R.id.layoutAvatar, "field 'mLayoutAvatar'", FrameLayout.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'mLayoutTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearStoreDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvLocation = null;
    target.mBtnSubmit = null;
    target.mLayoutImages = null;
    target.mLayoutAvatar = null;
    target.mLayoutTop = null;

    // Listeners are removed after the fields are cleared, using this binding's own references to
    // the two clickable views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
