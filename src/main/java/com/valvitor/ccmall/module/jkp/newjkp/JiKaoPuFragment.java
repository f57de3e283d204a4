/*
 * Shows a product category pager under a header with the user avatar, a level badge, a search box
 * and an order link, and refreshes the user's level whenever the page becomes visible.
 * onCreateView binds the views, registers for EventBus, builds the pager with an empty adapter,
 * then requests the categories. The success callback fills the shared pages and fragments lists
 * and notifies that adapter. Level data from check or from the transfer dialog is kept in
 * jkpLevel, which updateLevelIcon, showMenu and userCenter all read. Login and logout events
 * reload the categories, and the clipboard is checked on each visible resume to decide whether to
 * open a search dialog.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.IJkpProductService;
import com.valvitor.ccmall.module.jkp.IntelligenceSearchDialog;
import com.valvitor.ccmall.module.jkp.OutLinkUtils;
import com.valvitor.ccmall.module.jkp.TransLevelDialog;
import com.valvitor.ccmall.module.jkp.newjkp.search.JKPPlatformSearchActivity;
import com.valvitor.ccmall.module.page.WebViewCommonActivity;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseObserver;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.JkpLevel;
import com.valvitor.ccmall.shared.bean.Page;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.PopupWindowManage;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品分类页，每个分类对应一个 ClassifyFragment
 */
public class JiKaoPuFragment extends BaseFragment {
    /**
     * Created in the constructor, so it exists before any view or request does.
     */
    private IJkpProductService jkpProductService;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    protected TabLayout mTabLayout;
    @BindView(R.id.barPadding)
    View mBarPadding;
    @BindView(R.id.searchLayout)
    TextView mSearchLayout;
    @BindView(R.id.linkToBeShopkeeper)
    LinearLayout mLinkToBeShopkeeper;
    @BindView(R.id.userAvatar)
    CircleImageView mUserAvatar;
    @BindView(R.id.ivLevel)
    ImageView mIvLevel;
    @BindView(R.id.vShadow)
    View mVShadow;
    @BindView(R.id.ivNoData)
    ImageView mIvNoData;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;
    @BindView(R.id.tvGoMain)
    TextView mTvNoDataBtn;
    @BindView(R.id.layoutNodata)
    LinearLayout mLayoutNodata;
    /**
     * Built in initViewPager; initData's success callback needs it to exist already.
     */
    private FragmentStatePagerAdapter fragmentStatePagerAdapter;
    /**
     * Tab titles, kept index-aligned with fragments: getCount uses this list's size, while getItem
     * reads fragments at the same position.
     */
    protected List<Page> pages = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();
    private PopupWindowManage mPopupWindowManage;
    /**
     * Null until check or a level transfer succeeds. userCenter guards against that, and showMenu
     * runs only from a listener set after a non-null memberTkBean was seen.
     */
    JkpLevel jkpLevel;

    public JiKaoPuFragment() {
        jkpProductService = ServiceManager.getInstance().createService(IJkpProductService.class);
    }

    public static JiKaoPuFragment newInstance() {
        return new JiKaoPuFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jikaopu, container, false);
        ButterKnife.bind(this, view);
        // The guard avoids registering twice, which EventBus rejects, when the view is recreated
        // while this fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run before initData because it creates the adapter that the category
        // callback notifies.
        initView();
        initNoData();
        initData();
        return view;
    }

    private void initView() {
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        // Sizing the spacer to the status bar height keeps the header content below the status
        // bar.
        mBarPadding.getLayoutParams().height = statusbarHeight;
        mSearchLayout.setGravity(Gravity.CENTER);
        mUserAvatar.setVisibility(View.VISIBLE);
        loadUserIcon();
        initViewPager();
        mPopupWindowManage = PopupWindowManage.getInstance(getContext());
    }

    private void loadUserIcon() {
        // Skips loading when no user is logged in, so the avatar keeps whatever image it already
        // shows.
        if (UiUtils.checkUserLogin(getContext())) {
            User mUser = SessionUtil.getInstance().getLoginUser();
            Glide.with(this).load(Uri.parse(mUser.avatar)).apply(RequestOptions.placeholderOf(R.mipmap.default_avatar)).into(mUserAvatar);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible tab with a logged-in user refreshes the level, checks the clipboard and
        // reloads the avatar.
        if (getUserVisibleHint() && SessionUtil.getInstance().isLogin()) {
            check(SessionUtil.getInstance().getLoginUser().id);
            tryToShowIntelligenceSearchDialog();
            loadUserIcon();
        }
    }

    /**
     * 当tab被选中时调用
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The level status is fetched on tab selection and on resume. The pager selects its first
        // page before adding it, so an unattached fragment waits for onResume.
        if (isVisibleToUser && isAdded()) {
            if (UiUtils.checkUserLogin(this.getContext())) {
                check(SessionUtil.getInstance().getLoginUser().id);
                tryToShowIntelligenceSearchDialog();
                loadUserIcon();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void tryToShowIntelligenceSearchDialog() {
        String clipboard = OutLinkUtils.getClipboard(true);
        if (shouldCallSuperSearch(clipboard)) {
            // commitAllowingStateLoss lets the add go through even after the host's state has been
            // saved, at the cost of the dialog not being restored.
            getChildFragmentManager().beginTransaction().add(IntelligenceSearchDialog.newInstance(clipboard), "IntelligenceSearchDialog").commitAllowingStateLoss();
        }
    }

    /**
     * 控制是否弹出智能搜索框
     *
     * @return 返回true则弹出，false不弹出
     */
    private boolean shouldCallSuperSearch(String clipboard) {
        //去除粘贴板数据中所有符号
        String stripped = clipboard.replaceAll("[\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");

        // Example: clipboard text starting with this short-link prefix returns false here even
        // though it also starts with "http"; any other text starting with "http" returns true at
        // the next check.
        if (!TextUtils.isEmpty(clipboard) && clipboard.startsWith("https://s.click.taobao.com")) {
            return false;
        }

        // Text that is not a link falls through to the final length test on the stripped copy:
        // "abc#12345678" strips to "abc12345678", 11 characters, so it returns true, while
        // "abc#123" strips to 6 and returns false.
        if (!TextUtils.isEmpty(clipboard) && (clipboard.startsWith("http") || clipboard.startsWith("https"))) {
            return true;
        }

        //去除符号后长度不少于10的非链接内容，可能为优惠券口令
        return !TextUtils.isEmpty(clipboard) && !clipboard.startsWith("http://") && !clipboard.startsWith("https://") && stripped.length() >= 10;
    }

    /**
     * Only a successful response replaces jkpLevel and redraws the badge; otherwise the previous
     * level stays in place.
     */
    private void check(String memberId) {
        APIManager.startRequest(
                jkpProductService.checktkLevelStatus(memberId),
                new BaseRequestListener<JkpLevel>() {
                    @Override
                    public void onSuccess(JkpLevel jkpLevel) {
                        JiKaoPuFragment.this.jkpLevel = jkpLevel;
                        updateLevelIcon();
                    }
                }, getContext());
    }

    final void updateLevelIcon() {
        // Without memberTkBean the badge keeps its image and gets no click listener, so the menu
        // cannot open.
        if (jkpLevel.memberTkBean != null) {
            mIvLevel.setOnClickListener(v -> showMenu());
            // Levels 0 to 5 show ic_svip, 6 to 7 ic_lv1, and 8 or more ic_lv2; a negative level
            // leaves the image unchanged. Example: level 7 fails the first test and matches the
            // second.
            if (jkpLevel.memberTkBean.jkpLevel >= 0 && jkpLevel.memberTkBean.jkpLevel < 6) {
                mIvLevel.setImageResource(R.drawable.ic_svip);
            } else if (jkpLevel.memberTkBean.jkpLevel >= 6 && jkpLevel.memberTkBean.jkpLevel < 8) {
                mIvLevel.setImageResource(R.drawable.ic_lv1);
            } else if (jkpLevel.memberTkBean.jkpLevel >= 8) {
                mIvLevel.setImageResource(R.drawable.ic_lv2);
            }
        }
    }

    private void initData() {
        ToastUtil.showLoading(getActivity());
        APIManager.startRequest(
                jkpProductService.getCategoryList(),
                new BaseObserver<List<CategoryList>>(getContext()) {
                    @Override
                    public void onHandleSuccess(List<CategoryList> categoryLists) {
                        // Both lists are cleared and refilled together, so position n in pages and
                        // in fragments describes the same tab.
                        pages.clear();
                        fragments.clear();
                        mLayoutNodata.setVisibility(View.GONE);
                        List<Page> data = new ArrayList<>();
                        // Position 0 is always a fixed home tab with id "0", and categories follow
                        // in server order, so three categories give four tabs.
                        data.add(new Page("0", "首页"));
                        fragments.add(ClassifyFragment.newInstance("0", "首页", true));
                        for (CategoryList category : categoryLists) {
                            data.add(new Page(category.cid, category.mainName));
                            fragments.add(ClassifyFragment.newInstance(category.cid, category.mainName));
                        }
                        pages.addAll(data);
                        fragmentStatePagerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(RequestResult<List<CategoryList>> responseThrowable) {
                        super.onNext(responseThrowable);
                        // A response with a nonzero code still arrives here, so the no-data view
                        // is shown; the next good load hides it again in onHandleSuccess.
                        if (responseThrowable.code != 0) {
                            mLayoutNodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLayoutNodata.setVisibility(View.VISIBLE);
                    }
                }
        );
    }

    private void initViewPager() {
        fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Reporting every item as changed makes notifyDataSetChanged rebuild all pages
                // from the refilled lists; with the default value the pager would keep the old
                // fragments.
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).name;
            }
        };

        mTabLayout.setTabIndicatorFullWidth(false);
        mViewPager.setAdapter(fragmentStatePagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // 设置默认分类
        mViewPager.setCurrentItem(0);
    }

    private void initNoData() {
        mIvNoData.setImageResource(R.mipmap.no_data_normal);
        mTvNoData.setText("这个页面去火星了");
        mTvNoDataBtn.setText("刷新看看");
        // The refresh button repeats the full category request, including the loading indicator.
        mTvNoDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    /**
     * Both the benefits icon and the avatar lead here. Nothing happens until a level with
     * memberTkBean has arrived, and the level number is appended to the benefits page address.
     */
    @OnClick({R.id.iv_jkp_quanyi, R.id.userAvatar})
    public void userCenter() {
        if (jkpLevel != null && jkpLevel.memberTkBean != null) {
            Intent intent = new Intent(getContext(), WebViewJavaActivity.class);
            intent.putExtra("url", "https://wx.mall.example/jkp/benifit/" + jkpLevel.memberTkBean.jkpLevel);
            getContext().startActivity(intent);
        }
    }

    @OnClick(R.id.searchLayout)
    protected void clickSearchLayout() {
        JKPPlatformSearchActivity.start(getContext(), 1, null);
    }

    @OnClick(R.id.linkJKPOrder)
    protected void viewJKPOrder() {
        WebViewCommonActivity.start(getActivity(), String.format("%sorder/list", "https://jkp.mall.example/"), false, true);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // showMenu opens this dialog through the child fragment manager, so its attach is seen
        // here and the transfer callback is wired before the user can use it.
        if (childFragment instanceof TransLevelDialog) {
            ((TransLevelDialog) childFragment).setOnTransferListener(() -> {
                String memberId = SessionUtil.getInstance().getMemberId();
                ToastUtil.showLoading(getContext());
                // The loading indicator is hidden on both success and error. On success the
                // returned level replaces jkpLevel and the badge is redrawn.
                APIManager.startRequest(
                        jkpProductService.tkLevelTransform(memberId),
                        new BaseRequestListener<JkpLevel>() {
                            @Override
                            public void onSuccess(JkpLevel jkpLevel) {
                                ToastUtil.success("激活成功!");
                                ToastUtil.hideLoading();
                                JiKaoPuFragment.this.jkpLevel = jkpLevel;
                                updateLevelIcon();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.hideLoading();
                            }
                        }, getContext()
                );
            });
        }
    }

    private void showMenu() {
        View view = View.inflate(getContext(), R.layout.view_trans_level, null);
        TextView tvVipLevel = view.findViewById(R.id.tvVipLevel);
        tvVipLevel.setOnClickListener(v -> {
            mPopupWindowManage.dismiss();
            Intent intent = new Intent(getContext(), WebViewJavaActivity.class);
            intent.putExtra("url", "https://wx.mall.example/jkp/benifit/" + jkpLevel.memberTkBean.jkpLevel);
            getContext().startActivity(intent);
        });
        View tvTransLevel = view.findViewById(R.id.tvTransLevel);
        // The transfer entry appears only when isUp equals 1; any other value hides it.
        if (jkpLevel.isUp == 1) {
            tvTransLevel.setVisibility(View.VISIBLE);
            tvTransLevel.setOnClickListener(v -> {
                mPopupWindowManage.dismiss();
                TransLevelDialog.newInstance().show(getChildFragmentManager(), "TransLevelDialog");
            });
        } else {
            tvTransLevel.setVisibility(View.GONE);
        }

        mPopupWindowManage.setYinYing(mVShadow);
        // The popup is anchored to the avatar with an offset of minus 15 dp converted to pixels,
        // and mVShadow is handed to setYinYing before it is shown.
        mPopupWindowManage.showWindowNormal(mUserAvatar, view, -ConvertUtil.dip2px(15));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(EventMessage message) {
        // Any other event is ignored.
        switch (message.getEvent()) {
            case loginSuccess:
            case logout:
                initData();
                break;
            default:
        }
    }
}
