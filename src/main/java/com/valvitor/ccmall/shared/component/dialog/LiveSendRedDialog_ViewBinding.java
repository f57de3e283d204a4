/*
 * Attaches LiveSendRedDialog's annotated fields to views found under the dialog window's decor
 * view, and routes clicks on the back and commit views to back() and commit() through debouncing
 * listeners. The single-argument constructor binds against the decor view. unbind clears every
 * field and listener, and it may run only once.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.DecimalEditText;

public class LiveSendRedDialog_ViewBinding implements Unbinder {
  private LiveSendRedDialog target;

  private View view7f090e48;

  private View view7f090e93;

  @UiThread
  public LiveSendRedDialog_ViewBinding(LiveSendRedDialog target) {
    // The decor view holds the layout only after setContentView has run, which is why onCreate
    // calls ButterKnife.bind(this) after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSendRedDialog_ViewBinding(final LiveSendRedDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'back'");
    target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", TextView.class);
    // The view is kept so unbind can later remove its click listener.
    view7f090e48 = view;
    // A debouncing listener drops rapid repeat taps, so one burst of clicks triggers back() only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'mEtMoney'", DecimalEditText.class);
    target.mLayoutMoney = Utils.findRequiredViewAsType(source, R.id.layoutMoney, "field 'mLayoutMoney'", LinearLayout.class);
    target.mEtRedNum = Utils.findRequiredViewAsType(source, R.id.etRedNum, "field 'mEtRedNum'", EditText.class);
    target.mLayoutNum = Utils.findRequiredViewAsType(source, R.id.layoutNum, "field 'mLayoutNum'", LinearLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'mTvCommit' and method 'commit'");
    target.mTvCommit = Utils.castView(view, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
    view7f090e93 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.mTvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tvMoneyTip, "field 'mTvMoneyTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSendRedDialog target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mEtMoney = null;
    target.mLayoutMoney = null;
    target.mEtRedNum = null;
    target.mLayoutNum = null;
    target.mEtPassword = null;
    target.mTvCommit = null;
    target.mTvMoneyTip = null;

    // Removing the listeners stops the views from keeping a reference to the dialog after
    // unbinding.
    view7f090e48.setOnClickListener(null);
    view7f090e48 = null;
    view7f090e93.setOnClickListener(null);
    view7f090e93 = null;
  }
}
