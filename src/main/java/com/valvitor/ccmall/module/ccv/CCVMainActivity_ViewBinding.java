/*
 * Connects CCVMainActivity's view fields to the views in its layout, routes their clicks back to
 * the activity, and undoes both in unbind. The constructor looks up each id under the given root
 * and stores the typed view in the matching activity field. For each clickable id it also installs
 * a debouncing listener that calls onViewClicked with the tapped view, or selectDetailType for the
 * type selector. Every view that gets a listener is also kept in a private field here, so unbind
 * can detach that listener later. Binding must run after the activity's content view is set, and
 * unbind may run only once per instance.
 */
package com.valvitor.ccmall.module.ccv;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.view.ViewPagerForScrollView;

/**
 * Holds the bound activity and one reference per click-handled view; a null target marks the
 * bindings as already cleared.
 */
public class CCVMainActivity_ViewBinding implements Unbinder {
  private CCVMainActivity target;

  /**
   * Each View field below keeps one click-handled view so unbind can remove its listener; for the
   * back, open-now-next and continue-buy views the activity has no field, so these are their only
   * references here.
   */
  private View view2131296373;

  private View view2131296375;

  private View view2131296392;

  private View view2131296711;

  private View view2131296713;

  private View view2131296666;

  private View view2131297182;

  private View view2131296699;

  private View view2131296693;

  private View view2131297214;

  private View view2131296423;

  private View view2131297191;

  private View view2131297272;

  private View view2131297218;

  /**
   * Binds against the window's decor view, so an id anywhere in the activity's window is found;
   * the content view must already be set or the required lookups fail.
   */
  @UiThread
  public CCVMainActivity_ViewBinding(CCVMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; target is final so the anonymous listeners below can
   * call back into it.
   */
  @UiThread
  public CCVMainActivity_ViewBinding(final CCVMainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the quoted field if the id is missing or
    // the view is not of the given type, so a layout change that removes or retypes any of these
    // views stops binding at that line.
    target.tvCCV = Utils.findRequiredViewAsType(source, R.id.tvCCV, "field 'tvCCV'", TextView.class);
    // For click-handled views the lookup and the cast are separate steps so the untyped View can
    // be kept for the listener and for unbind; although the field reads ivTransferIn, the cast is
    // to TextView, so the layout must declare a TextView or subclass under this id.
    view = Utils.findRequiredView(source, R.id.ivTransferIn, "field 'ivTransferIn' and method 'onViewClicked'");
    target.ivTransferIn = Utils.castView(view, R.id.ivTransferIn, "field 'ivTransferIn'", TextView.class);
    view2131296373 = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // dispatching, so a quick double tap runs onViewClicked once; the activity tells its buttons
    // apart only by the View passed in, which is why they all share one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTransOut, "field 'ivTransOut' and method 'onViewClicked'");
    target.ivTransOut = Utils.castView(view, R.id.ivTransOut, "field 'ivTransOut'", TextView.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivExchangeCCM, "field 'ivExchangeCCM' and method 'onViewClicked'");
    target.ivExchangeCCM = Utils.castView(view, R.id.ivExchangeCCM, "field 'ivExchangeCCM'", ImageView.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text-only views like this one get no listener and no private reference; unbind clears them
    // just by nulling the activity field.
    target.tvTabLeft = Utils.findRequiredViewAsType(source, R.id.tv_tab_left, "field 'tvTabLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_tab_left, "field 'flTabLeft' and method 'onViewClicked'");
    target.flTabLeft = Utils.castView(view, R.id.fl_tab_left, "field 'flTabLeft'", FrameLayout.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTabRight = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'tvTabRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_tab_right, "field 'flTabRight' and method 'onViewClicked'");
    target.flTabRight = Utils.castView(view, R.id.fl_tab_right, "field 'flTabRight'", FrameLayout.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must use ViewPagerForScrollView for this id, not a plain ViewPager, or the typed
    // lookup fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerForScrollView.class);
    target.tvFreePower = Utils.findRequiredViewAsType(source, R.id.tvFreePower, "field 'tvFreePower'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ccv_course_go, "field 'iVCcvCourseGo' and method 'onViewClicked'");
    target.iVCcvCourseGo = Utils.castView(view, R.id.iv_ccv_course_go, "field 'iVCcvCourseGo'", ImageView.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
    target.ivCycleFlag = Utils.findRequiredViewAsType(source, R.id.iv_cycle_flag, "field 'ivCycleFlag'", ImageView.class);
    target.tvCycleRange = Utils.findRequiredViewAsType(source, R.id.tv_cycle_range, "field 'tvCycleRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mini_pic, "field 'rlMiniPic' and method 'onViewClicked'");
    target.rlMiniPic = Utils.castView(view, R.id.rl_mini_pic, "field 'rlMiniPic'", RelativeLayout.class);
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStartCycle = Utils.findRequiredViewAsType(source, R.id.ll_start_cycle, "field 'llStartCycle'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_now, "field 'tvOpenNow' and method 'onViewClicked'");
    target.tvOpenNow = Utils.castView(view, R.id.tv_open_now, "field 'tvOpenNow'", TextView.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyWorkLevelValue = Utils.findRequiredViewAsType(source, R.id.tv_my_work_level_value, "field 'tvMyWorkLevelValue'", TextView.class);
    target.tvHasAwardValue = Utils.findRequiredViewAsType(source, R.id.tv_has_award_value, "field 'tvHasAwardValue'", TextView.class);
    target.tvSurplusCycle = Utils.findRequiredViewAsType(source, R.id.tv_surplus_cycle, "field 'tvSurplusCycle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_surplus_cycle, "field 'ivSurplusCycle' and method 'onViewClicked'");
    target.ivSurplusCycle = Utils.castView(view, R.id.iv_surplus_cycle, "field 'ivSurplusCycle'", ImageView.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCycleIng = Utils.findRequiredViewAsType(source, R.id.rl_cycle_ing, "field 'rlCycleIng'", RelativeLayout.class);
    target.tvTopPushMemberValue = Utils.findRequiredViewAsType(source, R.id.tv_top_push_member_value, "field 'tvTopPushMemberValue'", TextView.class);
    target.tvSelfPurchaseValue = Utils.findRequiredViewAsType(source, R.id.tv_self_purchase_value, "field 'tvSelfPurchaseValue'", TextView.class);
    target.tvDirectPushValue = Utils.findRequiredViewAsType(source, R.id.tv_direct_push_value, "field 'tvDirectPushValue'", TextView.class);
    target.tvDirectPushDegree = Utils.findRequiredViewAsType(source, R.id.tv_direct_push_degree, "field 'tvDirectPushDegree'", TextView.class);
    target.tvTeamProfitValue = Utils.findRequiredViewAsType(source, R.id.tv_team_profit_value, "field 'tvTeamProfitValue'", TextView.class);
    target.tvTeamDegree = Utils.findRequiredViewAsType(source, R.id.tv_team_degree, "field 'tvTeamDegree'", TextView.class);
    target.tvTopDegree = Utils.findRequiredViewAsType(source, R.id.tv_top_degree, "field 'tvTopDegree'", TextView.class);
    target.tvSelfDegree = Utils.findRequiredViewAsType(source, R.id.tv_self_degree, "field 'tvSelfDegree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_cycle, "field 'tvLookCycle' and method 'onViewClicked'");
    target.tvLookCycle = Utils.castView(view, R.id.tv_look_cycle, "field 'tvLookCycle'", TextView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity field names mNestedScrollView, mLayoutRefresh and mRvList differ from their
    // layout ids nestedScrollView, refreshLayout and rvList, so renaming either side needs the
    // matching line here updated.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.llNextCycle = Utils.findRequiredViewAsType(source, R.id.ll_next_cycle, "field 'llNextCycle'", LinearLayout.class);
    target.ivCycleFlagNext = Utils.findRequiredViewAsType(source, R.id.iv_cycle_flag_next, "field 'ivCycleFlagNext'", ImageView.class);
    target.tvCycleRangeNext = Utils.findRequiredViewAsType(source, R.id.tv_cycle_range_next, "field 'tvCycleRangeNext'", TextView.class);
    target.llStartCycleNext = Utils.findRequiredViewAsType(source, R.id.ll_start_cycle_next, "field 'llStartCycleNext'", LinearLayout.class);
    target.tvRenewalFinish = Utils.findRequiredViewAsType(source, R.id.tv_renewal_finish, "field 'tvRenewalFinish'", TextView.class);
    target.rlBuyNext = Utils.findRequiredViewAsType(source, R.id.rl_buy_next, "field 'rlBuyNext'", RelativeLayout.class);
    target.tvNoRenewalPushValue = Utils.findRequiredViewAsType(source, R.id.tv_no_renewal_push_value, "field 'tvNoRenewalPushValue'", TextView.class);
    target.tvNoRenewalTeamValue = Utils.findRequiredViewAsType(source, R.id.tv_no_renewal_team_value, "field 'tvNoRenewalTeamValue'", TextView.class);
    target.tvHasRenewalValue = Utils.findRequiredViewAsType(source, R.id.tv_has_renewal_value, "field 'tvHasRenewalValue'", TextView.class);
    target.tvStartNext = Utils.findRequiredViewAsType(source, R.id.tv_start_next, "field 'tvStartNext'", TextView.class);
    // The refresh layout and the list are bound by type only; no listener is attached to either
    // here.
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
    // The type selector is the one clickable view that calls selectDetailType, with no argument,
    // instead of onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_type_select, "field 'llTypeSelect' and method 'selectDetailType'");
    target.llTypeSelect = Utils.castView(view, R.id.ll_type_select, "field 'llTypeSelect'", LinearLayout.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDetailType();
      }
    });
    target.tvDetailType = Utils.findRequiredViewAsType(source, R.id.tv_detail_type, "field 'tvDetailType'", TextView.class);
    // The next three ids are bound for clicks only: the description names just the method, the
    // activity has no field for them, and unbind has nothing to null on the target for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_now_next, "method 'onViewClicked'");
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_buy, "method 'onViewClicked'");
    view2131297218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CCVMainActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other step so the guard above trips on later calls; the local copy is used
    // for the rest of the method.
    this.target = null;

    target.tvCCV = null;
    target.ivTransferIn = null;
    target.ivTransOut = null;
    target.ivExchangeCCM = null;
    target.tvTabLeft = null;
    target.flTabLeft = null;
    target.tvTabRight = null;
    target.flTabRight = null;
    target.viewPager = null;
    target.tvFreePower = null;
    target.iVCcvCourseGo = null;
    target.tvCycle = null;
    target.ivCycleFlag = null;
    target.tvCycleRange = null;
    target.rlMiniPic = null;
    target.llStartCycle = null;
    target.tvStart = null;
    target.tvDesc = null;
    target.tvOpenNow = null;
    target.tvMyWorkLevelValue = null;
    target.tvHasAwardValue = null;
    target.tvSurplusCycle = null;
    target.ivSurplusCycle = null;
    target.rlCycleIng = null;
    target.tvTopPushMemberValue = null;
    target.tvSelfPurchaseValue = null;
    target.tvDirectPushValue = null;
    target.tvDirectPushDegree = null;
    target.tvTeamProfitValue = null;
    target.tvTeamDegree = null;
    target.tvTopDegree = null;
    target.tvSelfDegree = null;
    target.tvLookCycle = null;
    target.mNestedScrollView = null;
    target.llNextCycle = null;
    target.ivCycleFlagNext = null;
    target.tvCycleRangeNext = null;
    target.llStartCycleNext = null;
    target.tvRenewalFinish = null;
    target.rlBuyNext = null;
    target.tvNoRenewalPushValue = null;
    target.tvNoRenewalTeamValue = null;
    target.tvHasRenewalValue = null;
    target.tvStartNext = null;
    target.mLayoutRefresh = null;
    target.mRvList = null;
    target.llTypeSelect = null;
    target.tvDetailType = null;

    // Passing null removes the debouncing listener, whose anonymous class holds the activity, so a
    // view that outlives this binding no longer keeps the activity reachable.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297218.setOnClickListener(null);
    view2131297218 = null;
  }
}
