/*
 * Binds ChallengePKDetailActivity's annotated fields to views in a layout and routes two clicks to
 * its handlers, following ButterKnife's Unbinder contract. The constructor looks up each view id
 * in the source tree and fails if a required view is missing or of the wrong type. It keeps the
 * two clickable views so that unbind can detach their listeners. unbind clears the activity's view
 * fields and those listeners, and it may be called only once.
 */
package com.valvitor.ccmall.module.challenge.activity;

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

public class ChallengePKDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterward, which is how a second unbind call is detected.
   */
  private ChallengePKDetailActivity target;

  /**
   * Clickable view for layoutChallenge, kept only so its listener can be removed in unbind.
   */
  private View view7f09075a;

  /**
   * Clickable view for tvCancelChallenge, kept for the same reason as the other one.
   */
  private View view7f090e65;

  /**
   * Uses the activity's decor view as the search root, so views anywhere in its window can be
   * found.
   */
  @UiThread
  public ChallengePKDetailActivity_ViewBinding(ChallengePKDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with the quoted field description if the id is absent or the view has
   * another type, so a layout that drops one of these ids fails here at bind time.
   */
  @UiThread
  public ChallengePKDetailActivity_ViewBinding(final ChallengePKDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    // Looked up untyped first so the same view can be cast into the field and also given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvCancelChallenge, "field 'mTvChallenge' and method 'cancelChallenge'");
    target.mTvChallenge = Utils.castView(view, R.id.tvCancelChallenge, "field 'mTvChallenge'", TextView.class);
    view7f090e65 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first has been
    // handled, so a quick double tap does not run cancelChallenge twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelChallenge();
      }
    });
    target.mIvChallengeBg = Utils.findRequiredViewAsType(source, R.id.ivChallengeBg, "field 'mIvChallengeBg'", ImageView.class);
    target.mLayoutPkResult = Utils.findRequiredViewAsType(source, R.id.layoutPkResult, "field 'mLayoutPkResult'", LinearLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'mIvBg'", ImageView.class);
    target.mLayoutPk = Utils.findRequiredViewAsType(source, R.id.layoutPk, "field 'mLayoutPk'", RelativeLayout.class);
    // Same pattern as the cancel view: one lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.layoutChallenge, "field 'mLayoutChallenge' and method 'challenge'");
    target.mLayoutChallenge = Utils.castView(view, R.id.layoutChallenge, "field 'mLayoutChallenge'", FrameLayout.class);
    view7f09075a = view;
    // Passes the clicked view through to challenge(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.challenge(p0);
      }
    });
    target.mIvMyAvatar = Utils.findRequiredViewAsType(source, R.id.ivMyAvatar, "field 'mIvMyAvatar'", SimpleDraweeView.class);
    target.mTvMyName = Utils.findRequiredViewAsType(source, R.id.tvMyName, "field 'mTvMyName'", TextView.class);
    target.mTvMyScore = Utils.findRequiredViewAsType(source, R.id.tvMyScore, "field 'mTvMyScore'", TextView.class);
    target.mIvPKAvatar = Utils.findRequiredViewAsType(source, R.id.ivPKAvatar, "field 'mIvPKAvatar'", SimpleDraweeView.class);
    target.mTvPkName = Utils.findRequiredViewAsType(source, R.id.tvPkName, "field 'mTvPkName'", TextView.class);
    target.mTvPkScore = Utils.findRequiredViewAsType(source, R.id.tvPkScore, "field 'mTvPkScore'", TextView.class);
    target.mIvWinnAvatar = Utils.findRequiredViewAsType(source, R.id.ivWinnAvatar, "field 'mIvWinnAvatar'", SimpleDraweeView.class);
    target.mTvWinnName = Utils.findRequiredViewAsType(source, R.id.tvWinnName, "field 'mTvWinnName'", TextView.class);
    target.mTvWinnScore = Utils.findRequiredViewAsType(source, R.id.tvWinnScore, "field 'mTvWinnScore'", TextView.class);
    target.mLayoutWinner = Utils.findRequiredViewAsType(source, R.id.layoutWinner, "field 'mLayoutWinner'", RelativeLayout.class);
    target.mTvPkType = Utils.findRequiredViewAsType(source, R.id.tvPkType, "field 'mTvPkType'", TextView.class);
    target.mTvPkStartTime = Utils.findRequiredViewAsType(source, R.id.tvPkStartTime, "field 'mTvPkStartTime'", TextView.class);
    target.mTvPkEndTime = Utils.findRequiredViewAsType(source, R.id.tvPkEndTime, "field 'mTvPkEndTime'", TextView.class);
    target.mTvPkGetScore = Utils.findRequiredViewAsType(source, R.id.tvPkGetScore, "field 'mTvPkGetScore'", TextView.class);
    target.mLayoutDraw = Utils.findRequiredViewAsType(source, R.id.layoutDraw, "field 'mLayoutDraw'", FrameLayout.class);
    target.mIvNoUser = Utils.findRequiredViewAsType(source, R.id.ivNoUser, "field 'mIvNoUser'", ImageView.class);
    target.mLayoutPKUser = Utils.findRequiredViewAsType(source, R.id.layoutPKUser, "field 'mLayoutPKUser'", LinearLayout.class);
    target.mTvNoUser = Utils.findRequiredViewAsType(source, R.id.tvNoUser, "field 'mTvNoUser'", TextView.class);
  }

  /**
   * Throws IllegalStateException on a second call. target is cleared first, and then every bound
   * field, so the activity stops holding its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChallengePKDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvChallenge = null;
    target.mIvChallengeBg = null;
    target.mLayoutPkResult = null;
    target.mIvBg = null;
    target.mLayoutPk = null;
    target.mLayoutChallenge = null;
    target.mIvMyAvatar = null;
    target.mTvMyName = null;
    target.mTvMyScore = null;
    target.mIvPKAvatar = null;
    target.mTvPkName = null;
    target.mTvPkScore = null;
    target.mIvWinnAvatar = null;
    target.mTvWinnName = null;
    target.mTvWinnScore = null;
    target.mLayoutWinner = null;
    target.mTvPkType = null;
    target.mTvPkStartTime = null;
    target.mTvPkEndTime = null;
    target.mTvPkGetScore = null;
    target.mLayoutDraw = null;
    target.mIvNoUser = null;
    target.mLayoutPKUser = null;
    target.mTvNoUser = null;

    // The anonymous listeners capture target, so removing them stops the retained views from
    // keeping the activity reachable.
    view7f090e65.setOnClickListener(null);
    view7f090e65 = null;
    view7f09075a.setOnClickListener(null);
    view7f09075a = null;
  }
}
