/*
 * Lets the user pick live-broadcast products across tabbed ChooseLiveGoodsFragment pages. The
 * selection is kept as two id lists, one for plain SKUs and one for JiKaoPu items; callers change
 * them through the add and remove methods and read them through the getters, and each change
 * refreshes the confirm button. Product objects supplied through addSkus let getChooseSkus turn
 * ids back into SkuInfo. In create mode the launch list seeds the selection and confirming posts
 * the chosen SkuInfo list on the EventBus. Otherwise confirming sends the ids to
 * addLiveSkuRelations.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.fragment.ChooseLiveGoodsFragment;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.body.AddLiveBody;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseLiveGoodsActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    protected TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    private String mLiveId;
    private boolean mIsCreate;
    /**
     * Selected ids are kept in the order they were added. add does no duplicate check, so an id
     * added twice counts twice on the button, and remove drops only one copy.
     */
    private List<String> mSkuIds = new ArrayList<>();
    private List<String> mJiKaoPuIds = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private FragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Products supplied through addSkus, used only to look ids up in getChooseSkus; removeSkus
     * matches items with SkuInfo.equals.
     */
    private List<SkuInfo> mSkus = new ArrayList<>();
    /**
     * The launch list split by productType, so ids preselected at launch can be resolved even if
     * no page has supplied their products.
     */
    private List<SkuInfo> mIntentSkus = new ArrayList<>();
    private List<SkuInfo> mIntentJiKaoPus = new ArrayList<>();
    private List<BaseFragment> baseFragments = new ArrayList<BaseFragment>();
    private ILiveService mService = ServiceManager.getInstance().createService(ILiveService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_live_goods);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setLeftBlack();
        setTitle("选择直播商品");
        initViewPager();
        initConfirmBtn();
    }

    private void initViewPager() {

        mLiveId = getIntent().getStringExtra("liveId");
        boolean isShopkeeper = getIntent().getBooleanExtra("shopkeeper", false);
        mIsCreate = getIntent().getBooleanExtra("isCreate", false);
        if (mIsCreate) {
            ArrayList<SkuInfo> skuInfos = (ArrayList<SkuInfo>) getIntent().getSerializableExtra
                    ("skus");
            mIntentJiKaoPus.clear();
            mIntentSkus.clear();
            for (SkuInfo skuInfo : skuInfos) {
                // productType 0 goes to the JiKaoPu lists and any other value goes to the SKU
                // lists; for example, types 0, 1 and 2 give one JiKaoPu id and two SKU ids.
                if (skuInfo.productType == 0) {
                    mJiKaoPuIds.add(skuInfo.skuId);
                    mIntentJiKaoPus.add(skuInfo);
                } else {
                    mSkuIds.add(skuInfo.skuId);
                    mIntentSkus.add(skuInfo);
                }
            }
        }
        // The shop tab is added first, and only for shopkeepers, so titles and fragments keep
        // matching indexes: four pages normally, five with the shop tab.
        if (isShopkeeper) {
            mTitles.add("直播小店");
            baseFragments.add(ChooseLiveGoodsFragment.newInstance(ChooseLiveGoodsFragment.TYPE_LIVE));
        }

        mTitles.add("收藏夹");
        mTitles.add("我的足迹");
        mTitles.add("搜索");
        mTitles.add("集靠谱选品");
        baseFragments.add(ChooseLiveGoodsFragment.newInstance(ChooseLiveGoodsFragment.TYPE_COLLECT));
        baseFragments.add(ChooseLiveGoodsFragment.newInstance(ChooseLiveGoodsFragment.TYPE_FOOT));
        baseFragments.add(ChooseLiveGoodsFragment.newInstance(ChooseLiveGoodsFragment.TYPE_SEARCH));
        baseFragments.add(ChooseLiveGoodsFragment.newInstance(ChooseLiveGoodsFragment.TYPE_JIKAOPU));

        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return baseFragments.get(position);
            }

            @Override
            public int getCount() {
                return baseFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        };

        mTabLayout.setTabIndicatorFullWidth(false);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeping every page alive means switching tabs does not destroy off-screen pages.
        mViewPager.setOffscreenPageLimit(baseFragments.size());
        mViewPager.setCurrentItem(0);
    }

    protected void initConfirmBtn() {
        // The count covers both lists. With one SKU and two JiKaoPu ids the button shows 确定(3) and
        // is enabled; with none it shows 确定 and is disabled.
        int size = mSkuIds.size() + mJiKaoPuIds.size();
        if (size > 0) {
            tvConfirm.setEnabled(true);
            tvConfirm.setText("确定(" + size + ")");
        } else {
            tvConfirm.setEnabled(false);
            tvConfirm.setText("确定");
        }
    }

    public List<String> getChooseSkuIds() {
        return mSkuIds;
    }

    public List<String> getChooseJiKaoPuIds() {
        return mJiKaoPuIds;
    }

    public void addSkuId(String skuId) {
        mSkuIds.add(skuId);
        initConfirmBtn();
    }

    public void removeSkuId(String skuId) {
        mSkuIds.remove(skuId);
        initConfirmBtn();
    }

    public void addJiKaoPu(String skuId) {
        mJiKaoPuIds.add(skuId);
        initConfirmBtn();
    }

    public void removeJiKaoPuSkuId(String skuId) {
        mJiKaoPuIds.remove(skuId);
        initConfirmBtn();
    }

    /**
     * For each id, searches the supplied products first and then the launch list, adding at most
     * one SkuInfo per skuId. SKU ids come before JiKaoPu ids in the result, and an id found in
     * neither list is left out.
     */
    public List<SkuInfo> getChooseSkus() {
        List<SkuInfo> list = new ArrayList<>();
        for (String id : mSkuIds) {
            setData(id, list, mSkus);
            //启动参数传入的
            setData(id, list, mIntentSkus);
        }
        //集靠谱
        for (String id : mJiKaoPuIds) {
            setData(id, list, mSkus);
            //启动参数传入的
            setData(id, list, mIntentJiKaoPus);
        }
        return list;
    }

    /**
     * Takes the first product in skus whose skuId equals id, and appends it only if list has no
     * entry with that skuId yet; the id list is rebuilt from list on each match.
     */
    private void setData(String id, List<SkuInfo> list, List<SkuInfo> skus) {
        for (SkuInfo skuInfo : skus) {
            if (id.equals(skuInfo.skuId)) {
                List<String> skuIds = new ArrayList<>();
                for (SkuInfo skuInfo1 : list) {
                    skuIds.add(skuInfo1.skuId);
                }
                //已经添加过了，不再添加
                if (!skuIds.contains(skuInfo.skuId)) {
                    list.add(skuInfo);
                }
                break;
            }
        }
    }

    public void addSkus(List<SkuInfo> skus) {
        mSkus.addAll(skus);
    }

    public void removeSkus(List<SkuInfo> skus) {
        mSkus.removeAll(skus);
    }

    @OnClick(R.id.tvConfirm)
    public void onViewClicked() {
        Logger.d("mSkuIds:" + mSkuIds.toString());
        // Create mode hands full SkuInfo objects back through the event and closes at once.
        // Otherwise only the ids are sent with the live id, and the screen closes only after a
        // successful response.
        if (mIsCreate) {
            EventBus.getDefault().post(new EventMessage(Event.addLiveProduct, getChooseSkus()));
            finish();
        } else {
            APIManager.startRequest(mService.addLiveSkuRelations(new AddLiveBody(mLiveId, null, null, null, null, null, mSkuIds, mJiKaoPuIds))
                    , new BaseRequestListener<Object>(this) {
                        @Override
                        public void onSuccess(Object result) {
                            ToastUtil.success("添加成功");
                            EventBus.getDefault().post(new EventMessage(Event.addLiveProduct));
                            finish();
                        }
                    }, this);
        }
    }

    /**
     * Shortcut for adding products to an existing live: not create mode, with an empty product
     * list.
     */
    public static void start(Context context, String liveId, boolean isShopkeeper) {
        start(context, liveId, isShopkeeper, false, new ArrayList<SkuInfo>());
    }

    public static void start(Context context, String liveId, boolean isShopkeeper, boolean isCreate, ArrayList<SkuInfo>
            skuInfos) {
        Intent starter = new Intent(context, ChooseLiveGoodsActivity.class);
        starter.putExtra("liveId", liveId);
        starter.putExtra("shopkeeper", isShopkeeper);
        starter.putExtra("isCreate", isCreate);
        starter.putExtra("skus", skuInfos);
        context.startActivity(starter);
    }
}
