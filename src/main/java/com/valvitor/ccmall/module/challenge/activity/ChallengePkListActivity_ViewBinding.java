/*
 * Connects ChallengePkListActivity to its layout: it sets mTvScore and routes clicks on the add
 * button to addPkChallenge. unbind undoes both before the base class releases its own bindings.
 */
package com.valvitor.ccmall.module.challenge.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseListActivity_ViewBinding;

public class ChallengePkListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private ChallengePkListActivity target;

  private View addPkChallengeView;

  @UiThread
  public ChallengePkListActivity_ViewBinding(ChallengePkListActivity target) {
    // Uses the window's decor view as the root, so both ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengePkListActivity_ViewBinding(final ChallengePkListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when an id is missing, so a layout without these views fails at bind
    // time.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvAddPkChallenge, "method 'addPkChallenge'");
    addPkChallengeView = view;
    // The debouncing listener drops a second click that comes in quickly, so a double tap does not
    // create two challenges.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPkChallenge();
      }
    });
  }

  @Override
  public void unbind() {
    ChallengePkListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScore = null;

    addPkChallengeView.setOnClickListener(null);
    addPkChallengeView = null;

    super.unbind();
  }
}
