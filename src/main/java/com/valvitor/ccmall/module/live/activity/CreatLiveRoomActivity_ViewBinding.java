/*
 * Connects a CreatLiveRoomActivity to its layout. Each view field is looked up by id under a root
 * view and cast to its declared type, and five views get click listeners that call the activity's
 * commit, selectTime, selectAvatar, selectFile and relate. unbind undoes all of it. The binding
 * can only be built once the activity's content view is set, because every lookup fails when its
 * id is absent, and unbind may run only once.
 */
package com.valvitor.ccmall.module.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

/**
 * Binds the views of a CreatLiveRoomActivity to its fields and click handlers.
 */
public class CreatLiveRoomActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields. unbind sets it to null, and that null is
   * what makes a second unbind throw.
   */
  private CreatLiveRoomActivity target;

  /**
   * The clickable views are kept here, including ones with no field on the activity, so unbind can
   * remove their listeners.
   */
  private View view_llForecastTime;
  private View view_ll_avatar;
  private View view_flFile;
  private View view_llRedate;
  private View view_tvCommit;

  @UiThread
  public CreatLiveRoomActivity_ViewBinding(CreatLiveRoomActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatLiveRoomActivity_ViewBinding(final CreatLiveRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not an EditText. The quoted text only names the field in that message.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'mEtTitle'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mTvToSelectFile = Utils.findRequiredViewAsType(source, R.id.tvToSelectFile, "field 'mTvToSelectFile'", TextView.class);
    target.mTvSelectFile = Utils.findRequiredViewAsType(source, R.id.tvSelectFile, "field 'mTvSelectFile'", TextView.class);
    target.radioPasswd = Utils.findRequiredViewAsType(source, R.id.radioPasswd, "field 'radioPasswd'", AppCompatRadioButton.class);
    target.radioTime = Utils.findRequiredViewAsType(source, R.id.radioTime, "field 'radioTime'", AppCompatRadioButton.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvRelate = Utils.findRequiredViewAsType(source, R.id.tvRelate, "field 'tvRelate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    view_tvCommit = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts after
    // the previous click has run, so a quick double tap calls commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // llForecastTime, ll_avatar, flFile and llRedate have no activity field; only their click
    // handlers are bound.
    view = Utils.findRequiredView(source, R.id.llForecastTime, "method 'selectTime'");
    view_llForecastTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'selectAvatar'");
    view_ll_avatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.flFile, "method 'selectFile'");
    view_flFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.llRedate, "method 'relate'");
    view_llRedate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatLiveRoomActivity target = this.target;
    // target is read and cleared before anything else, so a repeated call fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the views after unbind.
    target.mEtTitle = null;
    target.mEtPassword = null;
    target.mIvAvatar = null;
    target.mTvToSelectFile = null;
    target.mTvSelectFile = null;
    target.radioPasswd = null;
    target.radioTime = null;
    target.tvTime = null;
    target.tvRelate = null;
    target.tvCommit = null;

    // Each listener's body holds the target activity, so removing the listeners stops the views
    // from keeping it reachable.
    view_llForecastTime.setOnClickListener(null);
    view_llForecastTime = null;
    view_ll_avatar.setOnClickListener(null);
    view_ll_avatar = null;
    view_flFile.setOnClickListener(null);
    view_flFile = null;
    view_llRedate.setOnClickListener(null);
    view_llRedate = null;
    view_tvCommit.setOnClickListener(null);
    view_tvCommit = null;
  }
}
