/*
 * Shows a two-page pager of gift fragments under a header with gift-box and package counts, plus
 * two image tabs that pick the page. The static start method packs four ints into the intent, and
 * onCreate reads them back under the same keys, defaulting to 0. initView and initViewPager then
 * use those values. The type value picks both the highlighted tab image and the page shown first.
 * While the activity is registered on the default EventBus, a FamilyEvent with action 1 fetches
 * stock from the server, and the result overwrites both header counts.
 */
package com.valvitor.ccmall.module.myclients;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.event.FamilyEvent;
import com.valvitor.ccmall.module.xysh.bean.BigOrderStock;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaleGiftActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_sel_meal)
    TextView tvSelMeal;
    @BindView(R.id.iv_platform_reward)
    ImageView ivPlatformReward;
    @BindView(R.id.iv_auto_sale_gift)
    ImageView ivAutoSaleGift;

    /**
     * The extra keys must match those read in onCreate. The award count is stored under
     * "platformsAwardOrderNum", not under the parameter's name. type is used as the pager index,
     * so 0 or 1.
     */
    public static void start(Context context, int giftNum, int selMeal, int type, int platformAwardOrderNum) {
        Intent intent = new Intent(context, SaleGiftActivity.class);
        intent.putExtra("giftNum", giftNum);
        intent.putExtra("selMeal", selMeal);
        intent.putExtra("type", type);
        intent.putExtra("platformsAwardOrderNum", platformAwardOrderNum);
        context.startActivity(intent);
    }

    private int giftNum;
    private int selMeal;
    private int type;
    /**
     * Passed to the page-0 fragment through newInstance; it is 0 when the extra is absent.
     */
    private int mPlatformAwardOrderNum;

    private IUserService mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_gift);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy, so messageEvent only runs
        // between the two.
        EventBus.getDefault().register(this);

        giftNum = getIntent().getIntExtra("giftNum", 0);
        selMeal = getIntent().getIntExtra("selMeal", 0);
        type = getIntent().getIntExtra("type", 0);
        mPlatformAwardOrderNum = getIntent().getIntExtra("platformsAwardOrderNum", 0);

        // The service is kept for getBigOrderStock, which can run any time a matching event
        // arrives.
        mService = ServiceManager.getInstance().createService(IUserService.class);
        // Both init calls must come after ButterKnife.bind and after the extras are read, because
        // they write the bound views from giftNum, selMeal and type.
        initView();
        initViewPager();
    }

    @OnClick({R.id.iv_platform_reward, R.id.iv_auto_sale_gift})
    public void onViewClick(View view) {
        // Each tab sets both images so that only one shows the selected state, then scrolls with
        // animation to its page. Platform reward is page 0 and auto sale gift is page 1, matching
        // the adapter's getItem.
        switch (view.getId()) {
            case R.id.iv_platform_reward:
                ivPlatformReward.setImageResource(R.mipmap.bg_platform_gift_select);
                ivAutoSaleGift.setImageResource(R.mipmap.bg_auto_sale_gift_no_select);
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.iv_auto_sale_gift:
                ivPlatformReward.setImageResource(R.mipmap.bg_platform_gift_no_select);
                ivAutoSaleGift.setImageResource(R.mipmap.bg_auto_sale_gift_select);
                viewPager.setCurrentItem(1, true);
                break;
        }
    }

    private void initView() {
        setTitle("新零售礼盒");
        tvGift.setText("礼盒：" + giftNum);
        tvSelMeal.setText("套餐：" + selMeal);
        setLeftBlack();
        // Only 0 and 1 set tab images here; any other type leaves whatever images the layout
        // declares.
        if (type == 0) {
            ivPlatformReward.setImageResource(R.mipmap.bg_platform_gift_select);
            ivAutoSaleGift.setImageResource(R.mipmap.bg_auto_sale_gift_no_select);
        } else if (type == 1) {
            ivPlatformReward.setImageResource(R.mipmap.bg_platform_gift_no_select);
            ivAutoSaleGift.setImageResource(R.mipmap.bg_auto_sale_gift_select);
        }
    }

    private void initViewPager() {
        // FragmentStatePagerAdapter may destroy and later recreate pages, so getItem builds a
        // fresh fragment on each call. The award count is handed over through newInstance rather
        // than shared.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return PaltformRewardBillFragment.newInstance(mPlatformAwardOrderNum);
                    case 1:
                        return AutoHelpSaleFragment.newInstance();
                    default:
                        return null;
                }

            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Opens on the page at index type, so it matches the images chosen in initView. For
        // example, type 1 shows AutoHelpSaleFragment first.
        viewPager.setCurrentItem(type);
    }

    /**
     * Delivered on the main thread, so the view updates that follow are made from the UI thread.
     * Actions other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(FamilyEvent event) {
        if (event.getAction() == 1) {
            getBigOrderStock();
        }

    }

    /**
     * surplusVipNum replaces the gift-box count and surplusSpecialtyNum replaces the package
     * count, using the same labels as initView.
     */
    private void getBigOrderStock() {
        APIManager.startRequest(mService.getBigOrderStock(), new BaseRequestListener<BigOrderStock>(this) {
            @Override
            public void onSuccess(BigOrderStock result) {
                super.onSuccess(result);
                tvGift.setText("礼盒：" + result.surplusVipNum);
                tvSelMeal.setText("套餐：" + result.surplusSpecialtyNum);

            }
        }, this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the default EventBus would keep a reference to the destroyed activity and
        // keep calling messageEvent.
        EventBus.getDefault().unregister(this);
    }

}
