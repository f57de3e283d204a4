/*
 * Shows the single product offered in the newcomer area and lets the user give it up. Loading runs
 * as two chained requests. initData fetches the SKU and fills the name, prices and reward text
 * through setSkuViews. Then getProductInfoById fetches the full product by the SKU's product id to
 * build the banner pager, certification labels, tags and country. The product service created in
 * initData is shared by both requests and by cancelNewerProduct, and mProduct stays null until the
 * second request returns. Cancelling goes through a confirmation dialog and a cancel request, and
 * the screen finishes on success.
 */
package com.valvitor.ccmall.module.product;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.product.adapter.ProductVideoViewPagerAdapter;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Product;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.component.TagTextView;
import com.valvitor.ccmall.shared.component.dialog.ProductVerifyDialog;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IProductService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.TextViewUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class NewerProductDetailActivity extends BaseActivity {

    @BindView(R.id.tvTagTitle)
    TagTextView mTvTagTitle;
    @BindView(R.id.tvDesc)
    TextView mTvDesc;
    @BindView(R.id.tvRetailPrice)
    TextView mTvRetailPrice;
    @BindView(R.id.tvMarketPrice)
    TextView mTvMarketPrice;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ivBannerVideo)
    ImageView mIvBannerVideo;
    @BindView(R.id.ivBannerImage)
    ImageView mIvBannerImage;
    @BindView(R.id.tvBannerImageText)
    TextView mTvBannerImageText;
    @BindView(R.id.lyVideoPic)
    LinearLayout mLyVideoPic;
    @BindView(R.id.tv_cc)
    TextView mTvCc;
    @BindView(R.id.tvProductAuth1)
    TextView mTvProductAuth1;
    @BindView(R.id.tvProductAuth2)
    TextView mTvProductAuth2;
    @BindView(R.id.tvProductAuth3)
    TextView mTvProductAuth3;
    @BindView(R.id.topProList)
    RelativeLayout mTopProList;
    @BindView(R.id.ivCountry)
    SimpleDraweeView mIvCountry;
    @BindView(R.id.tvCountry)
    TextView mTvCountry;
    @BindView(R.id.layoutPrice)
    LinearLayout mLayoutPrice;
    @BindView(R.id.productAuthLayout)
    LinearLayout mProductAuthLayout;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.layoutNodata)
    LinearLayout mLayoutNodata;

    /**
     * Assigned in initData, which onCreate calls before any click can reach cancelNewerProduct.
     */
    private IProductService mProductService;
    /**
     * Null until the detail request succeeds, so showProductAuth does nothing before then.
     */
    private Product mProduct;//产品信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newer_product_detail);
        // Binding must follow setContentView because the binder looks the views up in the window's
        // decor view.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        setTitle("新人专区");
        setLeftBlack();
    }

    private void initData() {

        // The loading indicator is hidden in both onSuccess and onError so it does not stay up
        // once the request ends.
        ToastUtil.showLoading(this);
        mProductService = ServiceManager.getInstance().createService(IProductService.class);
        APIManager.startRequest(mProductService.getNewerSkuDetail(), new BaseRequestListener<SkuInfo>(this) {
            @Override
            public void onSuccess(SkuInfo result) {
                ToastUtil.hideLoading();
                // An empty skuId means there is no newcomer product: the cancel button and the
                // no-data layout keep their layout defaults, and the second request is never made,
                // so the banner and product details stay unset.
                if (!TextUtils.isEmpty(result.skuId)) {
                    mTvCancel.setVisibility(View.VISIBLE);
                    mLayoutNodata.setVisibility(View.GONE);
                    setSkuViews(result);
                    getProductInfoById(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.hideLoading();
            }
        }, this);
    }

    //根据产品获取产品信息
    private void getProductInfoById(SkuInfo skuInfo) {
        // skuInfo is captured by the listener so the banner counter can use the SKU's image count,
        // while the pager content comes from the product.
        APIManager.startRequest(mProductService.getDetailById(skuInfo.productId), new BaseRequestListener<Product>(this) {
            @Override
            public void onSuccess(Product result) {
                mProduct = result;
                setVideoViewPager(result, skuInfo);
                setProductView(result);
            }
        }, this);

    }

    //产品信息
    private void setProductView(Product product) {
        // A null or empty certification list hides the whole section. Otherwise up to three titles
        // fill the fixed labels; for example, five auths fill all three labels, and the full list
        // is still passed to the dialog in showProductAuth.
        if (product.auths == null || product.auths.size() < 1) {
            mProductAuthLayout.setVisibility(View.GONE);
        } else {
            TextView[] tvs = new TextView[]{mTvProductAuth1, mTvProductAuth2, mTvProductAuth3};
            // The i <= 2 bound keeps the index inside the three-element label array.
            for (int i = 0; i < product.auths.size() && i <= 2; i++) {
                tvs[i].setVisibility(View.VISIBLE);
                tvs[i].setText(product.auths.get(i).title);
            }
        }
        mTvTagTitle.setTags(product.tags);
        // Flag and name are only set when the product has a country; otherwise these views keep
        // what the layout gives them.
        if (product.country != null) {
            FrescoUtil.setImage(mIvCountry, product.country.flag);
            mTvCountry.setText(product.country.countryName);
        }
    }

    //banner
    @SuppressLint("DefaultLocale")
    private void setVideoViewPager(Product result, SkuInfo skuInfo) {
        ProductVideoViewPagerAdapter adapter = new ProductVideoViewPagerAdapter(this, result);
        mViewPager.setAdapter(adapter);
        final boolean isShowVideo;
        isShowVideo = !StringUtils.isEmpty(result.mediaUrl);
        // Without a video both switch buttons are hidden and the counter is set to 1 at once,
        // since the listener below only reacts to page changes.
        if (!isShowVideo) {
            mIvBannerVideo.setVisibility(View.GONE);
            mIvBannerImage.setVisibility(View.GONE);
            mTvBannerImageText.setText(String.format("%d/%d", 1, skuInfo.images != null ? skuInfo.images.size() : 1));
            mTvBannerImageText.setVisibility(View.VISIBLE);
        } else {
            mTvBannerImageText.setVisibility(View.GONE);
        }
        // The video button starts selected even when hidden; onPageSelected then keeps exactly one
        // of the two buttons selected.
        mIvBannerVideo.setSelected(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (isShowVideo && position != 0) {//离开视频页时暂停播放
                    GSYVideoManager.onPause();
                }
                mIvBannerVideo.setSelected(position == 0);
                mIvBannerImage.setSelected(position != 0);
                if (position == 0 && isShowVideo) {
                    mTvBannerImageText.setVisibility(View.GONE);
                } else {
                    // offset turns the zero-based position into an image number: with a video,
                    // page 1 is the first image; without one, page 0 is.
                    int offset = isShowVideo ? 0 : 1;
                    mTvBannerImageText.setVisibility(View.VISIBLE);
                    mTvBannerImageText.setText(String.format("%d/%d", position + offset,
                            skuInfo.images != null ? skuInfo.images.size() : 1));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mIvBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a video on page 0, page 1 is the first image.
                mViewPager.setCurrentItem(1);
            }
        });
        mIvBannerVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });
    }

    private void setSkuViews(SkuInfo skuInfo) {
        mTvTagTitle.setText(skuInfo.name);
        // An empty description hides its view rather than showing a blank line.
        if (StringUtils.isEmpty(skuInfo.desc)) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setText(skuInfo.desc);
        }
        mTvRetailPrice.setText(MoneyUtil.centToYuan¥StrNoZero(skuInfo.retailPrice));
        mTvMarketPrice.setText(MoneyUtil.centToYuan¥StrNoZero(skuInfo.marketPrice));
        TextViewUtil.addThroughLine(mTvMarketPrice);
        // The reward text is chosen in order. productType 11, or both ticket amounts at zero,
        // shows only the energy points. Both amounts positive shows ticket, points and gold-ticket
        // amount. Only ticket positive shows ticket and points. Any other case, for example ticket
        // 0 with goldenTicket 500, shows points and the gold-ticket amount.
        if (skuInfo.productType == 11) {
            mTvCc.setText(Html.fromHtml(String.format("预计可返<font color =\"#f51861\">%s</font>聚能积分",
                    skuInfo.energyIntegralStr)));
        } else if (skuInfo.ticket == 0 && skuInfo.goldenTicket == 0) {
            mTvCc.setText(Html.fromHtml(String.format("预计可返<font color =\"#f51861\">%s</font>聚能积分",
                    skuInfo.energyIntegralStr)));
        } else if (skuInfo.ticket > 0 && skuInfo.goldenTicket > 0) {
            mTvCc.setText(Html.fromHtml(String.format("需要使用<font color =\"#f51861\">%1$s</font>C券，预计可返<font color =\"#f51861\">%2$s</font>聚能积分，可用金券兑换<font color =\"#f51861\">%3$s</font>余额",
                    MoneyUtil.centToYuanStrNoZero(skuInfo.ticket), skuInfo.energyIntegralStr, MoneyUtil.centToYuanStrNoZero(skuInfo.goldenTicket))));
        } else if (skuInfo.ticket > 0) {
            mTvCc.setText(Html.fromHtml(String.format("需要使用<font color =\"#f51861\">%1$s</font>C券，预计可返<font color =\"#f51861\">%2$s</font>聚能积分",
                    MoneyUtil.centToYuanStrNoZero(skuInfo.ticket), skuInfo.energyIntegralStr)));
        } else {
            mTvCc.setText(Html.fromHtml(String.format("预计可返<font color =\"#f51861\">%1$s</font>聚能积分，可用金券兑换<font color =\"#f51861\">%2$s</font>余额"
                    , skuInfo.energyIntegralStr, MoneyUtil.centToYuanStrNoZero(skuInfo.goldenTicket))));
        }
    }

    @OnClick(R.id.productAuthLayout)
    protected void showProductAuth() {
        // Guards against taps before the detail request has filled mProduct, or when the product
        // has no certification list.
        if (mProduct != null) {
            if (mProduct.auths != null) {
                new ProductVerifyDialog(this, mProduct.auths).show();
            }
        }
    }

    //放弃
    @OnClick(R.id.tvCancel)
    protected void cancel() {
        // Only the confirm button gets a listener here; it dismisses the dialog before starting
        // the cancel request.
        WJDialog dialog = new WJDialog(this);
        dialog.show();
        dialog.setContentText("您确定放弃之前每月领购产品，换购其他产品吗");
        dialog.setCancelText("取消");
        dialog.setConfirmText("确定");
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancelNewerProduct();
            }
        });
    }

    private void cancelNewerProduct() {
        ToastUtil.showLoading(this);
        // The activity finishes only on success; on error the loading indicator is hidden and the
        // screen stays open.
        APIManager.startRequest(mProductService.cancelNewerSku(), new BaseRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.hideLoading();
                ToastUtil.success("放弃原产品成功");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.hideLoading();
            }
        }, this);
    }
}
