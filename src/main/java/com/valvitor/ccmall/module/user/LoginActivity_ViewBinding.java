/*
 * Binds LoginActivity's views and click handlers. The constructor looks up each id under the
 * source view, casts the view into the activity's field, and attaches listeners that call the
 * matching activity methods. unbind reverses all of this. Every lookup is required, so a layout
 * missing any listed id fails when the binding is built. Call unbind at most once; afterwards the
 * activity's bound fields are null.
 */
package com.valvitor.ccmall.module.user;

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

import com.valvitor.ccmall.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View tvGetMsgView;
  private View tvFindPasswordView;
  private View tvLoginView;
  private View ivShowPasswordView;
  private View tvRegisterView;
  private View tvPsdLoginView;
  private View tvCodeLoginView;
  private View tvMsgCodeLoginView;
  private View tvWxLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first found untyped, then cast into the field, then
    // given a listener.
    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtMsgCode = Utils.findRequiredViewAsType(source, R.id.etMsgCode, "field 'mEtMsgCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetMsg, "field 'mTvGetMsg' and method 'onViewClicked'");
    target.mTvGetMsg = Utils.castView(view, R.id.tvGetMsg, "field 'mTvGetMsg'", TextView.class);
    tvGetMsgView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the last one, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLayoutMsgCode = Utils.findRequiredViewAsType(source, R.id.layoutMsgCode, "field 'mLayoutMsgCode'", RelativeLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    target.mLayoutPassword = Utils.findRequiredViewAsType(source, R.id.layoutPassword, "field 'mLayoutPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFindPassword, "field 'mTvFindPassword' and method 'onMTvFindPasswordClicked'");
    target.mTvFindPassword = Utils.castView(view, R.id.tvFindPassword, "field 'mTvFindPassword'", TextView.class);
    tvFindPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvFindPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onMTvLoginClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShowPassword, "field 'mIvShowPassword' and method 'onMIvShowPasswordClicked'");
    target.mIvShowPassword = Utils.castView(view, R.id.ivShowPassword, "field 'mIvShowPassword'", ImageView.class);
    ivShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMIvShowPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'mTvRegister' and method 'onGoRegister'");
    target.mTvRegister = Utils.castView(view, R.id.tvRegister, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_psd_login, "field 'tvPsdLogin' and method 'loginWaySelect'");
    target.tvPsdLogin = Utils.castView(view, R.id.tv_psd_login, "field 'tvPsdLogin'", TextView.class);
    tvPsdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tabs share loginWaySelect, which tells them apart by the clicked view passed in as
        // p0.
        target.loginWaySelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'loginWaySelect'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWaySelect(p0);
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'mIvLogo'", ImageView.class);
    target.mLayoutLoginOther = Utils.findRequiredViewAsType(source, R.id.layoutLoginOther, "field 'mLayoutLoginOther'", LinearLayout.class);
    // The code-login link and the WeChat button have no field in the activity; only their
    // listeners are attached.
    view = Utils.findRequiredView(source, R.id.tvMsgCodeLogin, "method 'onMTvPasswordClicked'");
    tvMsgCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWxLogin, "method 'onViewClickedLogin'");
    tvWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so code in the activity
    // must not touch them after this.
    target.mEtPhone = null;
    target.mEtMsgCode = null;
    target.mTvGetMsg = null;
    target.mLayoutMsgCode = null;
    target.mEtPassword = null;
    target.mLayoutPassword = null;
    target.mTvFindPassword = null;
    target.mTvLogin = null;
    target.mIvShowPassword = null;
    target.mTvRegister = null;
    target.tvPsdLogin = null;
    target.tvCodeLogin = null;
    target.mIvLogo = null;
    target.mLayoutLoginOther = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    tvGetMsgView.setOnClickListener(null);
    tvGetMsgView = null;
    tvFindPasswordView.setOnClickListener(null);
    tvFindPasswordView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivShowPasswordView.setOnClickListener(null);
    ivShowPasswordView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvPsdLoginView.setOnClickListener(null);
    tvPsdLoginView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvMsgCodeLoginView.setOnClickListener(null);
    tvMsgCodeLoginView = null;
    tvWxLoginView.setOnClickListener(null);
    tvWxLoginView = null;
  }
}
