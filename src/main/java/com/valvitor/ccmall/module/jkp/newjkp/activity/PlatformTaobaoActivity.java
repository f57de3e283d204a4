/*
 * Shows a product-browsing screen for one platform chosen by the integer catType extra, which
 * start puts into the Intent and onCreate reads before building any view. onCreate binds views,
 * then intiView styles the header, fills the tip chips according to catType and sets up an empty
 * tab pager. After that two requests run: getChannels fills a four-column channel grid, and
 * getCategoryList rebuilds the pages and fragments lists behind the pager. The pager adapter reads
 * both lists by the same index, so they must keep the same length and order. Clicks on the back
 * and search views arrive through onClick.
 */
package com.valvitor.ccmall.module.jkp.newjkp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.IJkpProductService;
import com.valvitor.ccmall.module.jkp.newjkp.CategoryList;
import com.valvitor.ccmall.module.jkp.newjkp.PlatformClassifyFragment;
import com.valvitor.ccmall.module.jkp.newjkp.adapter.JKPListChannelAdapter;
import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPChannelEntity;
import com.valvitor.ccmall.module.jkp.newjkp.search.JKPPlatformSearchActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseObserver;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Page;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PlatformTaobaoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    ImageView ivTitle;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.hotTipLayout)
    FlexboxLayout hotTipLayout;
    @BindView(R.id.rv_channel_list)
    RecyclerView rvChannelList;

    /**
     * Created once in initViewPager; getCategoryList only calls notifyDataSetChanged on it, so it
     * must exist before that request's callback runs.
     */
    private FragmentStatePagerAdapter fragmentStatePagerAdapter;
    @BindView(R.id.tabLayout)
    protected TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    /**
     * Tab titles and their fragments, kept in step: entry i of pages names the page shown by entry
     * i of fragments.
     */
    private List<Page> pages = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private IJkpProductService jkpProductService = ServiceManager.getInstance().createService(IJkpProductService.class);
    private int catType = 0; // 1-淘宝 2-拼多多 3-京东

    private List<JKPChannelEntity> mJKPData = new ArrayList<>();
    /**
     * The adapter wraps mJKPData itself, so getChannels adds to that list and then notifies the
     * adapter instead of handing it a new list.
     */
    JKPListChannelAdapter mJKPListAppAdapter = new JKPListChannelAdapter(mJKPData);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        //布局可延伸到屏幕边界之外
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_platform_taobao);
        ButterKnife.bind(this);
        // A missing extra yields 0, which matches no case in intiView and is passed unchanged to
        // both requests.
        catType = getIntent().getIntExtra("catType",0);
        // intiView must run before getCategoryList, because the category callback notifies the
        // adapter that initViewPager creates.
        intiView();
        getChannels();
        getCategoryList();
    }

    private void intiView() {
        // Clears any existing chips so that a repeated call does not stack a second set of tips.
        hotTipLayout.removeAllViews();
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ConvertUtil.dip2px(20));
        int margin = ConvertUtil.dip2px(5);
        params.setMargins(margin, margin, margin, margin);

        int padding = ConvertUtil.dip2px(5);
        List<String> tipsList = new ArrayList<>();
        // For 1, 2 or 3 this sets the first tip, the title image and the header background. Any
        // other value skips all three, so the list holds only the two tips added after the switch;
        // catType 0 gives two chips and leaves the layout's own images.
        switch (catType) {
            case 1:
                tipsList.add("1、输入淘宝商品标题");
                ivTitle.setImageResource(R.drawable.icon_title_taobao_and_ccmall);
                ivBackground.setBackgroundResource(R.drawable.bg_jkp_taobao_top);
                break;
            case 2:
                tipsList.add("1、输入拼多多商品标题");
                ivTitle.setImageResource(R.drawable.icon_title_pinduoduo_and_cmall);
                ivBackground.setBackgroundResource(R.drawable.bg_jkp_pinduoduo_top);
                break;
            case 3:
                tipsList.add("1、输入京东商品标题");
                ivTitle.setImageResource(R.drawable.icon_title_jd_and_ccmall);
                ivBackground.setBackgroundResource(R.drawable.bg_jkp_jd_top);
                break;
        }
        tipsList.add("2、打开资源搜索");
        tipsList.add("3、领取优惠卷下单");
        // Each tip becomes its own TextView sharing one params object: 20dp high with 5dp margins
        // on every side, plus 5dp horizontal padding.
        for (String textStr : tipsList) {
            TextView tv = new TextView(this);
            tv.setLayoutParams(params);
            tv.setTextSize(10);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.bg_fexbox_jkp_tip);
            tv.setText(textStr);
            tv.setPadding(padding, 0, padding, 0);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            hotTipLayout.addView(tv);
        }
        initViewPager();
    }

    private void initViewPager() {
        // getCount uses pages.size while getItem indexes fragments; they agree only because
        // getCategoryList fills both lists together.
        fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).name;
            }
        };
        mTabLayout.setTabIndicatorFullWidth(false);
        mViewPager.setAdapter(fragmentStatePagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Both lists are still empty here, so the pager shows no pages until the category request
        // succeeds.
        mViewPager.setCurrentItem(0);
    }

    /**
     * 分类列表
     */
    private void getChannels() {
        APIManager.startRequest(jkpProductService.getChannels(catType), new BaseRequestListener<List<JKPChannelEntity>>() {
            @Override
            public void onSuccess(List<JKPChannelEntity> result) {
                // A null or empty result hides the grid and never sets its layout manager or
                // adapter.
                if (result == null || result != null && result.size() == 0) {
                    rvChannelList.setVisibility(View.GONE);
                } else {
                    GridLayoutManager layoutManager = new GridLayoutManager(PlatformTaobaoActivity.this, 4);
                    rvChannelList.setLayoutManager(layoutManager);
                    rvChannelList.setAdapter(mJKPListAppAdapter);
                    // The adapter was built over mJKPData, so adding here and then notifying is
                    // what makes the items appear.
                    mJKPData.addAll(result);
                    mJKPListAppAdapter.notifyDataSetChanged();
                    mJKPListAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // position indexes mJKPData, which is the adapter's own list, so it
                            // points at the tapped item.
                            JKPChannelEntity channelEntity = mJKPData.get(position);
                            // status 0 opens a one-button dialog whose confirm only dismisses it.
                            // Any other status opens the channel product list, with catId turned
                            // into a string.
                            if (channelEntity.status == 0) {
                                WJDialog dialog = new WJDialog(PlatformTaobaoActivity.this);
                                dialog.show();
                                dialog.setTitle(channelEntity.catName);
                                dialog.setContentText("该功能暂未开发，敬请期待");
                                dialog.hideCancelBtn();
                                dialog.setConfirmText("我已知道");
                                dialog.setConfirmTextColor(R.color.color_33);
                                dialog.setOnConfirmListener(v -> dialog.dismiss());
                            } else {
                                PlatformChannelProductListActivity.start(PlatformTaobaoActivity.this, catType, channelEntity.catId + "", channelEntity.catName);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, this);
    }

    // 1-淘宝 2-拼多多 3-京东
    private void getCategoryList() {
        ToastUtil.showLoading(this);
        APIManager.startRequest(jkpProductService.jkp_getCategoryList(catType + ""), new BaseObserver<List<CategoryList>>(this) {
            @Override
            public void onHandleSuccess(List<CategoryList> categoryLists) {
                // Both lists are cleared before refilling, so a repeated success replaces the tabs
                // instead of appending to them.
                pages.clear();
                fragments.clear();
                List<Page> pageList = new ArrayList<>();
                // A fixed first tab with id "0" always comes before the server's categories. For
                // example, three returned categories give four tabs, and 4 is logged as the
                // fragment count.
                pageList.add(new Page("0", "精选"));
                fragments.add(PlatformClassifyFragment.newInstance("0", "精选", catType));
                for (CategoryList categoryList : categoryLists) {
                    pageList.add(new Page(categoryList.categoryId, categoryList.categoryName));
                    fragments.add(PlatformClassifyFragment.newInstance(categoryList.categoryId, categoryList.categoryName, catType));
                }
                LogUtils.d(fragments.size() + "列表数量");
                // fragments was filled directly while titles went into pageList; after this line
                // both lists have the same length again.
                pages.addAll(pageList);
                // Notifying only after both lists are full lets the pager, and the tabs through
                // setupWithViewPager, take up the new count and titles together.
                fragmentStatePagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(RequestResult<List<CategoryList>> value) {
                super.onNext(value);
                int code = value.code;

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Entry point for callers: the int passed here is what onCreate reads back as catType.
     */
    public static void start(Context context, int catType) {
        Intent starter = new Intent(context, PlatformTaobaoActivity.class);
        starter.putExtra("catType", catType);
        context.startActivity(starter);
    }

    /**
     * Bound to both views through the annotation. Back finishes the activity, and search opens the
     * search screen for the same catType with null as the third argument.
     */
    @OnClick({R.id.iv_back, R.id.searchLayout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.searchLayout:
                JKPPlatformSearchActivity.start(this , catType,null);
                break;
        }
    }
}
