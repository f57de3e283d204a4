/*
 * Connects LiveGiftRechargeFragment to its layout on top of the bindings made by the base list
 * fragment binding. It finds tvType and rlType in the source view and assigns them to the
 * fragment's fields. It also sends debounced clicks on tvType to onViewClicked. unbind undoes all
 * of this and then hands over to the base class.
 */
package com.valvitor.ccmall.module.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseListFragment_ViewBinding;

public class LiveGiftRechargeFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private LiveGiftRechargeFragment target;

  private View tvTypeView;

  @UiThread
  public LiveGiftRechargeFragment_ViewBinding(LiveGiftRechargeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rlType, "field 'rlType'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveGiftRechargeFragment target = this.target;
    // A second unbind call fails here because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.rlType = null;

    // Clearing the listener drops the view's reference to the fragment through the anonymous click
    // handler.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;

    // The base class is cleared last, after this class's own fields.
    super.unbind();
  }
}
