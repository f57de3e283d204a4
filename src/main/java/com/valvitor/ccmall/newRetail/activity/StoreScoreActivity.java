/*
 * Shows the store's rating. A header holds the store name, avatar and three scores from
 * getStoreGrade, and below it are three comment tabs, each a CommentFragment for page ids 1, 2 and
 * 3. initData starts the grade request before the indicator and pager are set up, and the response
 * arrives later. A positive negativeComment puts the count into the third tab's title and rebuilds
 * the indicator, and selected keeps the pager on the tab the user is on.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.TitleView;
import com.valvitor.ccmall.newRetail.fragment.CommentFragment;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Page;
import com.valvitor.ccmall.shared.bean.Store;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class StoreScoreActivity extends BaseActivity {
    @BindView(R.id.magicIndicator)
    protected MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    @BindView(R.id.avatarIv)
    SimpleDraweeView avatarIv;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_description_match)
    TextView tv_description_match;
    @BindView(R.id.tv_logistics_services)
    TextView tv_logistics_services;
    @BindView(R.id.tv_service_attitude)
    TextView tv_service_attitude;
    @BindView(R.id.titleView)
    TitleView titleView;

    List<Page> mPages = new ArrayList<>();
    /**
     * The tab index that initIndicator restores after building the indicator. It starts at 0, and
     * -1 skips the restore.
     */
    public int selected = 0;

    protected List<BaseFragment> mFragments = new ArrayList<>();

    @BindView(R.id.tv_caveat)
    TextView tv_caveat;

    @BindView(R.id.ll_caveat)
    LinearLayout ll_caveat;

    IOrderService orderService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_score);
        ButterKnife.bind(this);

        initData();

        initIndicator();

        initViewPager();

        titleView.setTitle("店铺评分");
    }

    private void initData() {
        mPages.add(new Page("1", "好评", 0));
        mPages.add(new Page("2", "中评", 0));
        mPages.add(new Page("3", "差评", 0));

        // Each CommentFragment gets its whole Page, in good, medium, bad order, matching the tab
        // positions.
        for (Page page : mPages) {
            mFragments.add(CommentFragment.newInstance(page));
        }


        orderService = ServiceManager.getInstance().createService(IOrderService.class);

        // The response fills the header and may show the warning banner and rename the third tab.
        APIManager.startRequest(orderService.getStoreGrade(), new BaseRequestListener<Store>() {
            @Override
            public void onSuccess(Store result) {
                tv_nickname.setText(result.storeName);
                // The three scores are shown with a 分 suffix, for example "4.8分".
                tv_description_match.setText(result.scoreBean.descScore + "分");
                tv_service_attitude.setText(result.scoreBean.serveScore + "分");
                tv_logistics_services.setText(result.scoreBean.expressScore + "分");

                FrescoUtil.setImage(avatarIv, result.thumbUrl);

                // From 6 to 9 negative comments the banner is shown with its layout text. At 10 or
                // more the banner also gets the suspension message. Below 6 the code leaves the
                // banner as the layout set it.
                if (result.negativeComment >= 6 && result.negativeComment < 10) {
                    ll_caveat.setVisibility(View.VISIBLE);
                } else if (result.negativeComment >= 10) {
                    ll_caveat.setVisibility(View.VISIBLE);
                    tv_caveat.setText("礼包差评数达到10条，产品已被暂停接收随机订单。请积极处理售后，与买家友好协商删除差评，即可恢复正常。");
                }

                if (result.negativeComment > 0) {
                    // Index 2 is the bad-review tab. With 3 negative comments its title becomes
                    // "差评（3)".
                    mPages.get(2).name = "差评（" + result.negativeComment + ")";
                    // Reads the current tab before rebuilding, because titles are only read when
                    // the title views are created. A new navigator is the way to show the new
                    // count.
                    selected = mViewPager.getCurrentItem();
                    initIndicator();
                }

            }
        }, StoreScoreActivity.this);
    }

    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mPages.get(index).name);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.red));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);

                    }
                });
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setTextSize(16);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.red));
                linePagerIndicator.setLineHeight(ConvertUtil.dip2px(2));
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // Runs again on each rebuild. After the grade response arrives, selected holds the tab
        // the user is on, so the pager stays there.
        if (-1 != selected) {
            mViewPager.setCurrentItem(selected, false);
        }
    }


    /**
     * The adapter reads the fragments built in initData by position.
     */
    private void initViewPager() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);

            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mPages.get(position).name;
            }
        });
        // All three comment tabs stay loaded, so switching between them does not recreate the
        // fragments.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }
}
