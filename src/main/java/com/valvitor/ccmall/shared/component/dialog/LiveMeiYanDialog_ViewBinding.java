/*
 * Connects a LiveMeiYanDialog to its inflated layout. The constructor looks up each required view
 * under the given source view and stores the widgets in the dialog's fields. It also attaches
 * debounced click listeners that forward to the dialog's close, meiyan, reBuild and back methods.
 * Each view that gets a listener is also kept in a private field so unbind can later detach it.
 * unbind clears the dialog's fields, removes every listener and drops the target, so it can
 * succeed only once.
 */
package com.valvitor.ccmall.shared.component.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

/**
 * The type parameter lets the same binding serve any subclass of the dialog that declares these
 * fields and handlers.
 */
public class LiveMeiYanDialog_ViewBinding<T extends LiveMeiYanDialog> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these private fields holds one clickable view only so that unbind can reach it again
   * and remove its listener.
   */
  private View view2131297161;

  private View view2131298779;

  private View view2131297435;

  private View view2131297433;

  private View view2131297378;

  private View view2131297468;

  private View view2131297484;

  private View view2131297505;

  private View view2131297403;

  private View view2131299059;

  private View view2131298726;

  @UiThread
  public LiveMeiYanDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each lookup below that needs both a field assignment and a
    // listener.
    View view;
    // The lookup fails if the id is missing from source or the view has the wrong type; the quoted
    // text names the field in that failure message.
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mIvMoPi = Utils.findRequiredViewAsType(source, R.id.ivMoPi, "field 'mIvMoPi'", ImageView.class);
    target.mIvMeiBai = Utils.findRequiredViewAsType(source, R.id.ivMeiBai, "field 'mIvMeiBai'", ImageView.class);
    target.mIvHongRun = Utils.findRequiredViewAsType(source, R.id.ivHongRun, "field 'mIvHongRun'", ImageView.class);
    target.mIvSaiHong = Utils.findRequiredViewAsType(source, R.id.ivSaiHong, "field 'mIvSaiHong'", ImageView.class);
    target.mIvShouLian = Utils.findRequiredViewAsType(source, R.id.ivShouLian, "field 'mIvShouLian'", ImageView.class);
    target.mIvXiaBa = Utils.findRequiredViewAsType(source, R.id.ivXiaBa, "field 'mIvXiaBa'", ImageView.class);
    target.mIvDaYan = Utils.findRequiredViewAsType(source, R.id.ivDaYan, "field 'mIvDaYan'", ImageView.class);
    // The close icon is found once and then cast, because the same view is both stored in a field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'mIvClose' and method 'close'");
    target.mIvClose = Utils.castView(view, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    view2131297161 = view;
    // A debouncing listener ignores rapid repeated clicks, so a double tap does not call close
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The close text and the close icon both lead to the same close handler.
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'mTvClose' and method 'close'");
    target.mTvClose = Utils.castView(view, R.id.tvClose, "field 'mTvClose'", TextView.class);
    view2131298779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // These layouts are not stored in the dialog; only a listener is attached. Each passes the
    // clicked view to meiyan, so that single handler can tell which layout was tapped.
    view = Utils.findRequiredView(source, R.id.layoutMoPi, "method 'meiyan'");
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meiyan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMeiBai, "method 'meiyan'");
    view2131297433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meiyan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layouHongRun, "method 'meiyan'");
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meiyan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSaiHong, "method 'meiyan'");
    view2131297468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meiyan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutShouLian, "method 'meiyan'");
    view2131297484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meiyan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutXiaBa, "method 'meiyan'");
    view2131297505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meiyan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDaYan, "method 'meiyan'");
    view2131297403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meiyan(p0);
      }
    });
    // reBuild takes no argument, so the clicked view is not forwarded.
    view = Utils.findRequiredView(source, R.id.tvReBuild, "method 'reBuild'");
    view2131299059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBuild();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'back'");
    view2131298726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the listeners are still detached.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the dialog from holding on to the views after unbind.
    target.mSeekbar = null;
    target.mIvMoPi = null;
    target.mIvMeiBai = null;
    target.mIvHongRun = null;
    target.mIvSaiHong = null;
    target.mIvShouLian = null;
    target.mIvXiaBa = null;
    target.mIvDaYan = null;
    target.mIvClose = null;
    target.mTvClose = null;

    // Each listener captures the final target, so removing it stops the view from keeping the
    // dialog reachable.
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
    view2131298779.setOnClickListener(null);
    view2131298779 = null;
    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
    view2131297468.setOnClickListener(null);
    view2131297468 = null;
    view2131297484.setOnClickListener(null);
    view2131297484 = null;
    view2131297505.setOnClickListener(null);
    view2131297505 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
    view2131299059.setOnClickListener(null);
    view2131299059 = null;
    view2131298726.setOnClickListener(null);
    view2131298726 = null;

    // Cleared last, after all views are detached, so that a repeated unbind call hits the guard
    // above.
    this.target = null;
  }
}
