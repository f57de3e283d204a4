/*
 * Shows one promotion cycle. The launching Intent supplies ruleId, jobId, title and a
 * JdJobCycleBean, and these fill the header. A two-page pager shows a list fragment on each page,
 * and two framed tabs switch between the pages. The apply button requests links for jobId; on
 * success it posts a JdLinkSuccessEvent over EventBus, which this activity also receives in order
 * to return to the first tab. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.valvitor.ccmall.module.myclients;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.myclients.bean.JdJobCycleBean;
import com.valvitor.ccmall.module.myclients.event.JdLinkSuccessEvent;
import com.valvitor.ccmall.module.myclients.fragment.JdExtensionListFragment;
import com.valvitor.ccmall.module.user.ChangeCustomerNoteNameActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JdExtensionActivity extends BaseActivity {
    @BindView(R.id.tv_cycle_status)
    TextView tvCycleStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    JdJobCycleBean mJdJobCycleBean;
    @BindView(R.id.tv_tab_left)
    TextView tvTabLeft;
    @BindView(R.id.fl_tab_left)
    FrameLayout flTabLeft;
    @BindView(R.id.tv_tab_right)
    TextView tvTabRight;
    @BindView(R.id.fl_tab_right)
    FrameLayout flTabRight;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_dateTime)
    TextView tvDateTime;
    private String jobId;
    private String ruleId;
    /**
     * Created when the field is initialized, so it exists before onCreate and before any click.
     */
    private IUserService mService = ServiceManager.getInstance().createService(IUserService.class);
    /**
     * Static, so the latest bean name set by any instance stays readable from other classes after
     * this screen closes.
     */
    public static String shareTitle;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jd_extension);
        ButterKnife.bind(this);
        setLeftBlack();
        // The extras must be read before initView runs, because initView uses title and
        // mJdJobCycleBean.
        getIntentData();
        initView();
        setTab(true);
        // The isRegistered check prevents a second register call for the same subscriber, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewPager();
    }

    private void getIntentData() {
        ruleId = getIntent().getStringExtra("ruleId");
        jobId = getIntent().getStringExtra("jobId");
        title = getIntent().getStringExtra("title");
        // Stays null when the extra is absent. initView then leaves the header views as the layout
        // defines them.
        mJdJobCycleBean = (JdJobCycleBean) getIntent().getSerializableExtra("jobCycleBean");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Hides any loading indicator still showing when the user comes back to this activity.
        ToastUtil.hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public static void start(Context context, String ruleId, String jobId,String title, JdJobCycleBean jdJobCycleBean) {
        Intent intent = new Intent(context, JdExtensionActivity.class);
        intent.putExtra("ruleId", ruleId);
        intent.putExtra("jobId", jobId);
        intent.putExtra("title", title);
        // The bean goes in as a Serializable extra and is read back with getSerializableExtra.
        intent.putExtra("jobCycleBean", jdJobCycleBean);
        context.startActivity(intent);
    }

    private void initView() {
        setTitle(title+"联合福利");
        if (mJdJobCycleBean != null) {
            tvDateTime.setText("活动时间:" + mJdJobCycleBean.jobTimeStr);
            tvTitle.setText(mJdJobCycleBean.name);
            shareTitle=mJdJobCycleBean.name;
            // An isProcessing value of 0 selects one background drawable and any other value
            // selects the other. The status text is the same in both cases.
            if (mJdJobCycleBean.isProcessing == 0) {
                tvCycleStatus.setText(mJdJobCycleBean.status);
                tvCycleStatus.setBackgroundResource(R.drawable.solid_coners_cccccc_4);
            } else {
                tvCycleStatus.setText(mJdJobCycleBean.status);
                tvCycleStatus.setBackgroundResource(R.drawable.solid_corners_2ace26_4);
            }
        }
    }

    private void setTab(boolean isLeft) {
        // Each branch moves the pager and swaps the styling. The selected tab gets a transparent
        // background, white text and the selected state; the other tab gets its own background and
        // red text.
        if (isLeft) {
            viewPager.setCurrentItem(0,true);
            flTabLeft.setBackground(new ColorDrawable(Color.TRANSPARENT));
            tvTabLeft.setTextColor(getResources().getColor(R.color.white));
            tvTabLeft.setSelected(true);

            flTabRight.setBackground(getResources().getDrawable(R.drawable.bg_ccv_tab_right_unselect));
            tvTabRight.setTextColor(getResources().getColor(R.color.red));
            tvTabRight.setSelected(false);
        } else {
            viewPager.setCurrentItem(1,true);
            flTabLeft.setBackground(getResources().getDrawable(R.drawable.bg_ccv_tab_left_unselect));
            tvTabLeft.setTextColor(getResources().getColor(R.color.red));
            tvTabLeft.setSelected(false);
            flTabRight.setBackground(new ColorDrawable(Color.TRANSPARENT));
            tvTabRight.setTextColor(getResources().getColor(R.color.white));
            tvTabRight.setSelected(true);
        }
    }


    private void initViewPager() {
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // position + 1 means page 0 builds a list with 1 and page 1 builds one with 2,
                // matching the left and right tabs.
                return JdExtensionListFragment.newInstance(position + 1, ruleId, jobId);
            }

            @Override
            public int getCount() {
                return 2;
            }

        });
        viewPager.setCurrentItem(0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The client rows start the note-name screen on this activity; their list takes the result.
        if (requestCode == ChangeCustomerNoteNameActivity.REQUEST_CODE) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @OnClick({R.id.fl_tab_left, R.id.fl_tab_right, R.id.tv_apply_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_tab_left:
                setTab(true);
                break;
            case R.id.fl_tab_right:
                setTab(false);
                break;
            case R.id.tv_apply_url:
                // Without a jobId extra, the button does nothing.
                if (null != jobId) {
                    applyUrls(jobId);
                }
                break;
        }
    }


    private void applyUrls(String jobId) {
        APIManager.startRequest(mService.applyUrls(jobId), new BaseRequestListener<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.success("领取成功");
                // This post also reaches onJdLinkSuccess in this activity, so a successful claim
                // switches to the left tab.
                EventBus.getDefault().post(new JdLinkSuccessEvent(0));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, this);
    }


    @Subscribe
    public void onJdLinkSuccess(JdLinkSuccessEvent event) {
        // Ignores the event's contents and always selects the left tab, page 0.
        setTab(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery to this activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
