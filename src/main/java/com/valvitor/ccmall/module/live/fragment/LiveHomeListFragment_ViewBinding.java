/*
 * Connects LiveHomeListFragment to its layout on top of the base list fragment bindings. It
 * assigns layoutSearch as a plain View and sends debounced clicks on it to search. unbind clears
 * the field and the listener, then calls the base unbind.
 */
package com.valvitor.ccmall.module.live.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseListFragment_ViewBinding;

public class LiveHomeListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private LiveHomeListFragment target;

  private View layoutSearchView;

  @UiThread
  public LiveHomeListFragment_ViewBinding(final LiveHomeListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if R.id.layoutSearch is missing from the layout.
    view = Utils.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch' and method 'search'");
    target.layoutSearch = view;
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    LiveHomeListFragment target = this.target;
    // A second call throws, because the target reference has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSearch = null;

    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;

    // The base class's bindings are cleared after this class's own bindings.
    super.unbind();
  }
}
