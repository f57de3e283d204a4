/*
 * Binds the add/edit card screen's views into fields on the activity and routes taps on seven
 * views to activity methods, then undoes both in unbind. The two-argument constructor looks up
 * every id under the given root view and assigns it to the matching activity field. For each
 * clickable view it also keeps the view in a private field here, so that unbind can later detach
 * its listener. unbind may run only once; after it, every bound field on the activity is null.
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

public class AddEditXinYongActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the once-only guard: unbind sets it to null, and a second unbind call throws because
   * of that.
   */
  private AddEditXinYongActivity target;

  /**
   * This and the six view fields below hold only the clickable views, so that unbind can remove
   * their listeners even after the activity's own fields are cleared.
   */
  private View sacnCardView;

  private View safeView;

  private View addView;

  private View selectBankView;

  private View deleteView;

  private View selectBillView;

  private View selectPayView;

  @UiThread
  public AddEditXinYongActivity_ViewBinding(AddEditXinYongActivity target) {
    // Uses the window's decor view as the lookup root, so every view in the activity's window can
    // be found; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditXinYongActivity_ViewBinding(final AddEditXinYongActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.etCardNumber, "field 'mEtCardNumber'", EditText.class);
    target.mIvCardBig = Utils.findRequiredViewAsType(source, R.id.ivCardBig, "field 'mIvCardBig'", SimpleDraweeView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'mTvBankName'", TextView.class);
    target.mLayoutCardInfo = Utils.findRequiredViewAsType(source, R.id.layoutCardInfo, "field 'mLayoutCardInfo'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, so the description names both;
    // castView then checks the type for the field alone.
    view = Utils.findRequiredView(source, R.id.ivSacnCard, "field 'mIvSacnCard' and method 'sacnCard'");
    target.mIvSacnCard = Utils.castView(view, R.id.ivSacnCard, "field 'mIvSacnCard'", ImageView.class);
    sacnCardView = view;
    // ButterKnife's debouncing listener drops rapid repeated taps, so a burst of taps does not run
    // sacnCard several times over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sacnCard();
      }
    });
    target.mTvSelectBank = Utils.findRequiredViewAsType(source, R.id.tvSelectBank, "field 'mTvSelectBank'", TextView.class);
    target.mIvGoSelect = Utils.findRequiredViewAsType(source, R.id.ivGoSelect, "field 'mIvGoSelect'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mTvBillDate = Utils.findRequiredViewAsType(source, R.id.tvBillDate, "field 'mTvBillDate'", TextView.class);
    target.mTvPayData = Utils.findRequiredViewAsType(source, R.id.tvPayData, "field 'mTvPayData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSafe, "field 'mTvSafe' and method 'onSafe'");
    target.mTvSafe = Utils.castView(view, R.id.tvSafe, "field 'mTvSafe'", TextView.class);
    safeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSafe();
      }
    });
    target.mLayoutSafe = Utils.findRequiredViewAsType(source, R.id.layoutSafe, "field 'mLayoutSafe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'mTvAdd' and method 'add'");
    target.mTvAdd = Utils.castView(view, R.id.tvAdd, "field 'mTvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectBank, "field 'mLayoutSelectBank' and method 'selectBank'");
    target.mLayoutSelectBank = Utils.castView(view, R.id.layoutSelectBank, "field 'mLayoutSelectBank'", LinearLayout.class);
    selectBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'mTvDelete' and method 'deleteCard'");
    target.mTvDelete = Utils.castView(view, R.id.tvDelete, "field 'mTvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteCard();
      }
    });
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.ivBankIcon, "field 'ivBankIcon'", ImageView.class);
    // The handler names selevtBill and selevtPay are kept exactly as the activity declares them;
    // the call is made by that exact name.
    view = Utils.findRequiredView(source, R.id.layoutSelectBill, "field 'layoutSelectBill' and method 'selevtBill'");
    target.layoutSelectBill = Utils.castView(view, R.id.layoutSelectBill, "field 'layoutSelectBill'", LinearLayout.class);
    selectBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selevtBill();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvCardholder = Utils.findRequiredViewAsType(source, R.id.tvCardholder, "field 'tvCardholder'", TextView.class);
    target.llCardholder = Utils.findRequiredViewAsType(source, R.id.llCardholder, "field 'llCardholder'", LinearLayout.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.llCard, "field 'llCard'", LinearLayout.class);
    // This view gets only a click handler and no activity field, so this class holds the only
    // reference that unbind clears.
    view = Utils.findRequiredView(source, R.id.layoutSelectPay, "method 'selevtPay'");
    selectPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selevtPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local variable, then nulls the field before any clearing, so a repeated
    // call fails at the check above rather than part-way through.
    AddEditXinYongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view references on the activity, so code there that touches these fields after
    // unbinding finds null.
    target.mEtCardNumber = null;
    target.mIvCardBig = null;
    target.mTvBankName = null;
    target.mLayoutCardInfo = null;
    target.mIvSacnCard = null;
    target.mTvSelectBank = null;
    target.mIvGoSelect = null;
    target.mEtPhone = null;
    target.mTvBillDate = null;
    target.mTvPayData = null;
    target.mTvSafe = null;
    target.mLayoutSafe = null;
    target.mTvAdd = null;
    target.mLayoutSelectBank = null;
    target.mTvDelete = null;
    target.ivBankIcon = null;
    target.layoutSelectBill = null;
    target.tvTips = null;
    target.tvCardholder = null;
    target.llCardholder = null;
    target.tvCardNo = null;
    target.llCard = null;

    // Each anonymous listener captures the activity, so removing it stops the view from keeping
    // the activity reachable.
    sacnCardView.setOnClickListener(null);
    sacnCardView = null;
    safeView.setOnClickListener(null);
    safeView = null;
    addView.setOnClickListener(null);
    addView = null;
    selectBankView.setOnClickListener(null);
    selectBankView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    selectBillView.setOnClickListener(null);
    selectBillView = null;
    selectPayView.setOnClickListener(null);
    selectPayView = null;
  }
}
