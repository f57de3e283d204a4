/*
 * Builds the live home screen: a three-page ViewPager of live-room lists whose tab labels follow
 * the current page, the user's avatar, and buttons for publishing, the user's own live hub and the
 * customer-service messages. The views are bound by ButterKnife in onCreateView and unbound in
 * onDestroyView, and the fragment is registered on EventBus for the same span. Login and logout
 * events reload the avatar, and unread-count events update the badge. Every button action except
 * the first two tabs passes through checkLogin, which posts a login request when no user is logged
 * in.
 */
package com.valvitor.ccmall.module.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.activity.MyLivesActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.bean.event.MsgFViewPager;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.CSUtils;
import com.valvitor.ccmall.shared.util.SessionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播 tab: three pages of live rooms (recommended, coming soon, the user's own), the user's
 * avatar that opens the user's live hub, the publish button and the customer-service messages
 * with their unread count.
 */
public class LiveHomeFragment extends BaseFragment {
    @BindView(R.id.barPading)
    View mBarPading;
    @BindView(R.id.ic_publish_new)
    ImageView mIcPublishNew;
    @BindView(R.id.avatarIv)
    ImageView avatarIv;
    @BindView(R.id.avatarIvContainer)
    View avatarIvContainer;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvLiveTabRecommend)
    TextView tvLiveTabRecommend;
    @BindView(R.id.tvLiveTabFocus)
    TextView tvLiveTabFocus;
    @BindView(R.id.tvLiveTabVideo)
    TextView tvLiveTabVideo;
    @BindView(R.id.tv_message_number)
    TextView tvMessageNumber;

    private Unbinder mUnbinder;
    private final List<Fragment> mPages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_home, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The top spacer takes the height of the status bar.
        mBarPading.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        // mPages is a field that outlives the view, so it is cleared to keep exactly three pages
        // each time the view is created.
        mPages.clear();
        mPages.add(LiveHomeListFragment.newInstance(LiveHomeListFragment.TYPE_RECOMMEND));
        mPages.add(LiveHomeListFragment.newInstance(LiveHomeListFragment.TYPE_FORECAST));
        mPages.add(LiveHomeListFragment.newInstance(LiveHomeListFragment.TYPE_MINE));
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mPages.get(position);
            }

            @Override
            public int getCount() {
                return mPages.size();
            }
        });
        // Swiping calls selectTab to move the highlight. When a tap calls selectTab, the resulting
        // page change calls it again, and the current-item check there ends the loop.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
        // Registration is paired with the unregister call in onDestroyView, so each view lifetime
        // registers exactly once.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows an avatar that was changed on another screen.
        loadAvatar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private void loadAvatar() {
        User user = SessionUtil.getInstance().getLoginUser();
        // With no logged-in user or an empty avatar URL, the default image is set directly.
        // Otherwise it serves as the placeholder while Glide loads.
        if (user != null && !TextUtils.isEmpty(user.avatar)) {
            Glide.with(this).load(user.avatar).apply(RequestOptions.placeholderOf(R.mipmap.default_avatar)).into(avatarIv);
        } else {
            avatarIv.setImageResource(R.mipmap.default_avatar);
        }
    }

    private void selectTab(int position) {
        // For positions 0 to 2, exactly one tab label is marked selected.
        tvLiveTabRecommend.setSelected(position == 0);
        tvLiveTabFocus.setSelected(position == 1);
        tvLiveTabVideo.setSelected(position == 2);
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    private boolean checkLogin() {
        if (SessionUtil.getInstance().isLogin()) {
            return true;
        }
        // When no user is logged in, the action is dropped and only a login request is posted.
        EventBus.getDefault().post(new EventMessage(Event.goToLogin));
        return false;
    }

    /**
     * Opens the publish dialog of the main screen.
     */
    public void publish() {
        if (checkLogin()) {
            EventBus.getDefault().post(new MsgFViewPager(0));
        }
    }

    /**
     * The user's own live hub (MyLivesActivity), opened with the user's live profile from the
     * server.
     */
    public void myLive() {
        if (checkLogin()) {
            User user = SessionUtil.getInstance().getLoginUser();
            // Nothing opens until the profile request succeeds. The profile is stored in the
            // session and then passed to the hub.
            APIManager.startRequest(ServiceManager.getInstance().createService(ILiveService.class).getLiveUserInfo(user.id),
                    new BaseRequestListener<LiveUser>() {
                        @Override
                        public void onSuccess(LiveUser liveUser) {
                            SessionUtil.getInstance().setLiveUser(liveUser);
                            MyLivesActivity.start(getContext(), liveUser, false);
                        }
                    }, getContext());
        }
    }

    public void onTab(View view) {
        if (view == tvLiveTabRecommend) {
            selectTab(0);
        } else if (view == tvLiveTabFocus) {
            selectTab(1);
        } else if (view == tvLiveTabVideo) {
            // Only the third tab, the user's own rooms, requires a login. Without one, the current
            // tab stays selected.
            if (checkLogin()) {
                selectTab(2);
            }
        }
    }

    /**
     * The customer-service messages.
     */
    public void message() {
        if (checkLogin()) {
            CSUtils.start(getContext());
        }
    }

    /**
     * The unread count of the customer-service chat shows on the message button and, through
     * liveHomeMessageUpdate, on the live tab of the main screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(EventMessage message) {
        if (message.getEvent() == Event.echatMessageUnReadCount) {
            // For example, a count of 150 shows as 99+. A count of 0 hides the badge, and the
            // count is then posted on as a long.
            int count = (int) message.getData();
            tvMessageNumber.setText(count <= 99 ? String.valueOf(count) : "99+");
            tvMessageNumber.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            EventBus.getDefault().post(new EventMessage(Event.liveHomeMessageUpdate, (long) count));
        } else if (message.getEvent() == Event.loginSuccess || message.getEvent() == Event.logout) {
            loadAvatar();
        }
    }
}
