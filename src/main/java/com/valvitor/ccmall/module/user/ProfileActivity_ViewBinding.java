/*
 * Binds ProfileActivity's profile rows, labels and avatar, and connects each clickable row to its
 * own no-argument handler, such as changeAvatar, editNickname, editPhone, editPassword, logout or
 * editPayPassword. Most clickable rows are both stored in an activity field and given a listener.
 * The pay-password row only gets a listener and has no field. Each clickable view is also kept in
 * this binder, so that unbind can detach every listener it added. unbind clears the activity's
 * fields and then the listeners, and may run only once.
 */
package com.valvitor.ccmall.module.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * One reference per clickable view; unbind needs these because it cannot reach the views through
   * the activity fields once those are nulled.
   */
  private View mAvatarLayoutView;
  private View mNicknameLayoutView;
  private View mPhoneLayoutView;
  private View mPasswordLayoutView;
  private View mInvitationLayoutView;
  private View mAddressLayoutView;
  private View mLayoutCSView;
  private View mAboutUsLayoutView;
  private View mLogoutBtnView;
  private View mLlPayPasswordView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    target.mInvitationTv = Utils.findRequiredViewAsType(source, R.id.invitationTv, "field 'mInvitationTv'", TextView.class);
    View view;
    // One lookup feeds both the field and the click handler; castView then checks that the found
    // view is a LinearLayout, and fails with the given description if it is not.
    view = Utils.findRequiredView(source, R.id.avatarLayout, "field 'mAvatarLayout' and method 'changeAvatar'");
    target.mAvatarLayout = Utils.castView(view, R.id.avatarLayout, "field 'mAvatarLayout'", LinearLayout.class);
    mAvatarLayoutView = view;
    // Each debouncing listener drops a repeat click that arrives before the previous click has
    // been handled, so a double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.nicknameLayout, "field 'mNicknameLayout' and method 'editNickname'");
    target.mNicknameLayout = Utils.castView(view, R.id.nicknameLayout, "field 'mNicknameLayout'", LinearLayout.class);
    mNicknameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneLayout, "field 'mPhoneLayout' and method 'editPhone'");
    target.mPhoneLayout = Utils.castView(view, R.id.phoneLayout, "field 'mPhoneLayout'", LinearLayout.class);
    mPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editPhone();
      }
    });
    // A plain bound label with no click handler; the password row's clicks are wired on the layout
    // just below.
    target.mTvPasswordTips = Utils.findRequiredViewAsType(source, R.id.tvPasswordTips, "field 'mTvPasswordTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.passwordLayout, "field 'mPasswordLayout' and method 'editPassword'");
    target.mPasswordLayout = Utils.castView(view, R.id.passwordLayout, "field 'mPasswordLayout'", LinearLayout.class);
    mPasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.invitationLayout, "field 'mInvitationLayout' and method 'onClickInvitation'");
    target.mInvitationLayout = Utils.castView(view, R.id.invitationLayout, "field 'mInvitationLayout'", LinearLayout.class);
    mInvitationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickInvitation();
      }
    });
    view = Utils.findRequiredView(source, R.id.addressLayout, "field 'mAddressLayout' and method 'viewAddressList'");
    target.mAddressLayout = Utils.castView(view, R.id.addressLayout, "field 'mAddressLayout'", LinearLayout.class);
    mAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewAddressList();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCS, "field 'mLayoutCS' and method 'goCS'");
    target.mLayoutCS = Utils.castView(view, R.id.layoutCS, "field 'mLayoutCS'", LinearLayout.class);
    mLayoutCSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goCS();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUsLayout, "field 'mAboutUsLayout' and method 'onClickAboutUs'");
    target.mAboutUsLayout = Utils.castView(view, R.id.aboutUsLayout, "field 'mAboutUsLayout'", LinearLayout.class);
    mAboutUsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAboutUs();
      }
    });
    // Unlike the rows above, the logout control is bound as a TextView.
    view = Utils.findRequiredView(source, R.id.logoutBtn, "field 'mLogoutBtn' and method 'logout'");
    target.mLogoutBtn = Utils.castView(view, R.id.logoutBtn, "field 'mLogoutBtn'", TextView.class);
    mLogoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logout();
      }
    });
    // The remaining lookups only fill display fields, and every id is required, so a missing one
    // stops the binding with an exception.
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'mTvPassword'", TextView.class);
    target.tvPayPassword = Utils.findRequiredViewAsType(source, R.id.tvPayPassword, "field 'tvPayPassword'", TextView.class);
    target.tvPayPasswordTips = Utils.findRequiredViewAsType(source, R.id.tvPayPasswordTips, "field 'tvPayPasswordTips'", TextView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'mAvatarIv'", SimpleDraweeView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.nicknameTv, "field 'mNicknameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'mPhoneTv'", TextView.class);
    // The pay-password row is found only to take clicks; the activity keeps no field for the row
    // itself, only its two labels.
    view = Utils.findRequiredView(source, R.id.llPayPassword, "method 'editPayPassword'");
    mLlPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editPayPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds views from its layout; code that
    // runs after unbind must not use them.
    target.mInvitationTv = null;
    target.mAvatarLayout = null;
    target.mNicknameLayout = null;
    target.mPhoneLayout = null;
    target.mTvPasswordTips = null;
    target.mPasswordLayout = null;
    target.mInvitationLayout = null;
    target.mAddressLayout = null;
    target.mLayoutCS = null;
    target.mAboutUsLayout = null;
    target.mLogoutBtn = null;
    target.mTvPassword = null;
    target.tvPayPassword = null;
    target.tvPayPasswordTips = null;
    target.mAvatarIv = null;
    target.mNicknameTv = null;
    target.mPhoneTv = null;

    // Listeners are removed view by view from the binder's own references, because the activity
    // fields were already cleared above.
    mAvatarLayoutView.setOnClickListener(null);
    mAvatarLayoutView = null;
    mNicknameLayoutView.setOnClickListener(null);
    mNicknameLayoutView = null;
    mPhoneLayoutView.setOnClickListener(null);
    mPhoneLayoutView = null;
    mPasswordLayoutView.setOnClickListener(null);
    mPasswordLayoutView = null;
    mInvitationLayoutView.setOnClickListener(null);
    mInvitationLayoutView = null;
    mAddressLayoutView.setOnClickListener(null);
    mAddressLayoutView = null;
    mLayoutCSView.setOnClickListener(null);
    mLayoutCSView = null;
    mAboutUsLayoutView.setOnClickListener(null);
    mAboutUsLayoutView = null;
    mLogoutBtnView.setOnClickListener(null);
    mLogoutBtnView = null;
    mLlPayPasswordView.setOnClickListener(null);
    mLlPayPasswordView = null;
  }
}
