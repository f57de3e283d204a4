/*
 * Hosts a three-page tab screen. onCreate fills mFragments with a home, a gift and a "me"
 * fragment, serves them through a FragmentPagerAdapter on a NoScrollViewPager, and keeps the three
 * tab views' selected state matched to the current page. Each page change recolors the status bar:
 * the last page gets its own color and dark mode. Until a shared-preferences flag is true, a
 * non-cancelable dialog is shown whose link opens HiGouDescriptionActivity. EventBus messages,
 * received while registered from onStart to onDestroy, dismiss that dialog, open the login screen,
 * or reload the home fragment after login.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.LoginActivity;
import com.valvitor.ccmall.newRetail.fragment.NewRetailGiftFragment;
import com.valvitor.ccmall.newRetail.fragment.NewRetailHomeFragment;
import com.valvitor.ccmall.newRetail.fragment.NewRetailMeFragment;
import com.valvitor.ccmall.newRetail.utils.TimerControl;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.NoScrollViewPager;
import com.valvitor.ccmall.shared.constant.Event;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewRetailActivity extends BaseActivity{


    /**
     * The tab order (home, new retail, me) matches the order of mFragments, so a tab's index in
     * this list is also its page index; onClickTabItems and selectedFragmentMe rely on this.
     */
    @BindViews({R.id.tabHomeLayout, R.id.tabNewRetailLayout, R.id.tabMeLayout})
    protected List<View> mTabs;
    @BindView(R.id.viewPager)
    protected NoScrollViewPager mViewPager;
    /**
     * Filled once in onCreate; the adapter reads it by position, so its size (three) sets the page
     * count.
     */
    protected ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Assigned only when the first-use dialog is built in onCreate; eventBus and onKeyListener
     * call methods on it.
     */
    AlertDialog alertDialog;
    /**
     * Kept so a loginSuccess event can call initDatas on the same instance that sits at page 0.
     */
    NewRetailHomeFragment newRetailHomeFragment = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_retail_layout);
        ButterKnife.bind(this);
        newRetailHomeFragment = new NewRetailHomeFragment();
        mFragments.add(newRetailHomeFragment);
        mFragments.add(new NewRetailGiftFragment());
        mFragments.add(new NewRetailMeFragment());

        // Marks the home tab selected to match the pager's starting page 0.
        mTabs.get(0).setSelected(true);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Window.setStatusBarColor exists from API 21, so on older devices the status bar
                // is left unchanged.
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = NewRetailActivity.this.getWindow();
                    // With three fragments the last index is 2: page 2 gets the fixed color with
                    // dark mode, while pages 0 and 1 get a white bar with light mode.
                    if (i == mFragments.size() - 1) {
                        window.setStatusBarColor(Color.parseColor("#f51861"));
                        QMUIStatusBarHelper.setStatusBarDarkMode(NewRetailActivity.this);
                    } else {
                        window.setStatusBarColor(Color.WHITE);
                        QMUIStatusBarHelper.setStatusBarLightMode(NewRetailActivity.this);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The flag is read with a default of false, so the dialog shows on every creation until
        // true is stored under this key; nothing in this class writes it.
        if (!getSharedPreferences("READ_HIGOU_NEED_TO_KNOW", Context.MODE_PRIVATE).getBoolean("READ_HIGOU_NEED_TO_KNOW", false)){
            View dialogView = LayoutInflater.from(this).inflate(R.layout.check_higou_need_to_know_dialog, null);
            RelativeLayout relativeLayout = dialogView.findViewById(R.id.rl_to_go_read);
            alertDialog = new AlertDialog.Builder(this).create();
            // Zero spacing on all four sides lets the inflated layout fill the dialog.
            alertDialog.setView(dialogView, 0, 0, 0, 0);
            // Not cancelable, so the back key and outside taps don't close it on their own;
            // onKeyListener adds the back-key handling.
            alertDialog.setCancelable(false);
            alertDialog.show();
            alertDialog.setOnKeyListener(onKeyListener);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(NewRetailActivity.this,HiGouDescriptionActivity.class));
                }
            });

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check prevents a double registration, because onStart runs on every return to the
        // foreground while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.tabHomeLayout, R.id.tabNewRetailLayout, R.id.tabMeLayout})
    public void onClickTabItems(View view) {
        // Because mTabs and mFragments share one order, the clicked tab's index is the page to
        // show.
        int index = mTabs.indexOf(view);
        // Tapping the tab that is already current only re-marks it as selected and skips the page
        // switch.
        if (index == mViewPager.getCurrentItem()) {
            view.setSelected(true);
            return;
        }
        if (index==2){
            // Calls onResume directly on the page-2 fragment each time that tab is chosen from
            // another tab.
            mFragments.get(2).onResume();
        }
        // Passing false switches without the scroll animation; onPageSelected still runs and sets
        // the status bar.
        mViewPager.setCurrentItem(index, false);

        // Afterwards only the clicked tab is selected.
        for (View tabItem : mTabs) {
            tabItem.setSelected(tabItem == view);
        }
    }

    /**
     * Switches to page 2 with animation, but clears the selected state of tab 0 only, not tab 1.
     */
    public void selectedFragmentMe() {

        mViewPager.setCurrentItem(2);
        mTabs.get(2).setSelected(true);
        mTabs.get(0).setSelected(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes whatever the TimerControl singleton holds once this activity is destroyed.
        TimerControl.getInstance().closeAll();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode keeps the dialog and startActivity calls on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventMessage eventMessage){
        // isReadHigou dismisses the first-use dialog; goToLogin opens the login screen;
        // loginSuccess reloads the home data.
        if (eventMessage.getEvent().equals(Event.isReadHigou)){
            alertDialog.dismiss();
        }else if (eventMessage.getEvent().equals(Event.goToLogin)){

            Logger.e("跳登录");
            boolean isCurrentPage = false;
            // Reads only the top task, at most one entry, and takes its top activity's class name,
            // so the login screen is not stacked again when an activity whose name contains
            // "LoginActivity" is already in front.
            ActivityManager am = (ActivityManager)this.getSystemService( Context.ACTIVITY_SERVICE );
            List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);

            ActivityManager.RunningTaskInfo cinfo = runningTaskInfoList.get( 0 );
            String currentPageName = cinfo.topActivity.getClassName();
            try {
                if (currentPageName.indexOf("LoginActivity") != -1)
                    isCurrentPage = true;
                if (!isCurrentPage)
                    startActivity(new Intent(NewRetailActivity.this, LoginActivity.class));

            } catch (Exception e) {
                // Any exception from the name check or the start is printed and otherwise ignored.
                e.printStackTrace();
            }

        }else if (eventMessage.getEvent().equals(Event.loginSuccess)){

            // Reloads the home fragment's data so it reflects the newly logged-in state.
            if (newRetailHomeFragment!=null){
                newRetailHomeFragment.initDatas();
            }
        }
    }


    /**
     * Attached to the first-use dialog in onCreate, because the dialog is not cancelable.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Reacting only to ACTION_DOWN makes one back press act once instead of again on key
            // up.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (alertDialog.isShowing()){
                    alertDialog.dismiss();
                    // Leaving the dialog with back also finishes the activity, so the back key
                    // never returns to the tabs with the dialog gone.
                    finish();
                }
            }
            // Returns false, so the key event is not marked as consumed.
            return false;
        }
    };
}
