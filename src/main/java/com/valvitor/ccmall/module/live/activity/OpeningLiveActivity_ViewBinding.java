/*
 * Wires the activity's annotated fields to views in the layout and hooks the search icon's click
 * to onViewClicked through a debouncing listener. The binding keeps the target and the clicked
 * view, so that unbind can null those fields, detach the listener and then let the parent class
 * clear its own bindings.
 */
package com.valvitor.ccmall.module.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseListActivity_ViewBinding;

public class OpeningLiveActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private OpeningLiveActivity target;

  private View ivSearchView;

  @UiThread
  public OpeningLiveActivity_ViewBinding(OpeningLiveActivity target) {
    // With no explicit root view, lookups run against the window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpeningLiveActivity_ViewBinding(final OpeningLiveActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // ivSearch is bound both as a field and as the click source. The view is also stored
    // separately so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tvLeftTime, "field 'tvLeftTime'", TextView.class);
    target.tvOpeningDesc = Utils.findRequiredViewAsType(source, R.id.tvOpeningDesc, "field 'tvOpeningDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    OpeningLiveActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivSearch = null;
    target.tvLeftTime = null;
    target.tvOpeningDesc = null;

    // The listener holds the target, so detaching it releases the activity from the view.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    super.unbind();
  }
}
