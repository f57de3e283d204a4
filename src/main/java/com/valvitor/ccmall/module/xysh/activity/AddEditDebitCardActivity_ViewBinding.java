/*
 * Connects AddEditDebitCardActivity's annotated fields and click methods to the views in its
 * layout, and releases them again. The one-argument constructor searches the activity's whole
 * window. The two-argument constructor looks up each id under the given root, failing when a view
 * is missing or of the wrong type. For five clickable views it keeps the view and installs a
 * listener that calls the matching activity method. unbind nulls every bound field and removes
 * those listeners; it may run only once.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.view.View;
import android.widget.EditText;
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

public class AddEditDebitCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null here marks the bindings as already released.
   */
  private AddEditDebitCardActivity target;

  /**
   * Kept only so unbind can remove the scan icon's click listener.
   */
  private View view2131297462;

  /**
   * Kept only so unbind can remove the insurance text's click listener.
   */
  private View view2131300331;

  /**
   * Kept only so unbind can remove the save button's click listener.
   */
  private View view2131299888;

  /**
   * Kept only so unbind can remove the bank picker row's click listener.
   */
  private View view2131298224;

  /**
   * Kept only so unbind can remove the delete button's click listener.
   */
  private View view2131300025;

  @UiThread
  public AddEditDebitCardActivity_ViewBinding(AddEditDebitCardActivity target) {
    // Uses the window's decor view as root so every id in the activity's content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditDebitCardActivity_ViewBinding(final AddEditDebitCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the view is missing or not an EditText; the quoted text only names the field in
    // that error.
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.etCardNumber, "field 'mEtCardNumber'", EditText.class);
    target.mIvCardBig = Utils.findRequiredViewAsType(source, R.id.ivCardBig, "field 'mIvCardBig'", SimpleDraweeView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'mTvBankName'", TextView.class);
    target.mLayoutCardInfo = Utils.findRequiredViewAsType(source, R.id.layoutCardInfo, "field 'mLayoutCardInfo'", RelativeLayout.class);
    // Looked up and cast in two steps because the same view also receives a click listener below.
    view = Utils.findRequiredView(source, R.id.ivSacnCard, "field 'mIvSacnCard' and method 'sacnCard'");
    target.mIvSacnCard = Utils.castView(view, R.id.ivSacnCard, "field 'mIvSacnCard'", ImageView.class);
    view2131297462 = view;
    // The debouncing listener drops rapid repeat taps, so one tap scans once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sacnCard();
      }
    });
    target.mTvSelectBank = Utils.findRequiredViewAsType(source, R.id.tvSelectBank, "field 'mTvSelectBank'", TextView.class);
    target.mIvGoSelect = Utils.findRequiredViewAsType(source, R.id.ivGoSelect, "field 'mIvGoSelect'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSafe, "field 'mTvSafe' and method 'onSafe'");
    target.mTvSafe = Utils.castView(view, R.id.tvSafe, "field 'mTvSafe'", TextView.class);
    view2131300331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSafe();
      }
    });
    target.mLayoutSafe = Utils.findRequiredViewAsType(source, R.id.layoutSafe, "field 'mLayoutSafe'", RelativeLayout.class);
    // Taps on the save button run add(), which validates the fields before any request.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'mTvAdd' and method 'add'");
    target.mTvAdd = Utils.castView(view, R.id.tvAdd, "field 'mTvAdd'", TextView.class);
    view2131299888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectBank, "field 'mLayoutSelectBank' and method 'selectBank'");
    target.mLayoutSelectBank = Utils.castView(view, R.id.layoutSelectBank, "field 'mLayoutSelectBank'", LinearLayout.class);
    view2131298224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBank();
      }
    });
    // Taps on the delete button run deleteCard(), which asks for confirmation first.
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'mTvDelete' and method 'deleteCard'");
    target.mTvDelete = Utils.castView(view, R.id.tvDelete, "field 'mTvDelete'", TextView.class);
    view2131300025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCard();
      }
    });
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.ivBankIcon, "field 'ivBankIcon'", ImageView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.llCard, "field 'llCard'", LinearLayout.class);
    target.tvCardholder = Utils.findRequiredViewAsType(source, R.id.tvCardholder, "field 'tvCardholder'", TextView.class);
    target.llCardholder = Utils.findRequiredViewAsType(source, R.id.llCardholder, "field 'llCardholder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditDebitCardActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.mEtCardNumber = null;
    target.mIvCardBig = null;
    target.mTvBankName = null;
    target.mLayoutCardInfo = null;
    target.mIvSacnCard = null;
    target.mTvSelectBank = null;
    target.mIvGoSelect = null;
    target.mEtPhone = null;
    target.mTvSafe = null;
    target.mLayoutSafe = null;
    target.mTvAdd = null;
    target.mLayoutSelectBank = null;
    target.mTvDelete = null;
    target.ivBankIcon = null;
    target.tvCardNo = null;
    target.tvTips = null;
    target.llCard = null;
    target.tvCardholder = null;
    target.llCardholder = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    view2131297462.setOnClickListener(null);
    view2131297462 = null;
    view2131300331.setOnClickListener(null);
    view2131300331 = null;
    view2131299888.setOnClickListener(null);
    view2131299888 = null;
    view2131298224.setOnClickListener(null);
    view2131298224 = null;
    view2131300025.setOnClickListener(null);
    view2131300025 = null;
  }
}
