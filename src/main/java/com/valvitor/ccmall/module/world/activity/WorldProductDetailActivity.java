/*
 * Shows the detail page of one product: it reads an itemId extra, fetches the product through
 * IWorldService, and fills the banner, tax line, tag title, stock, price, points text and an HTML
 * image list from the result. The fetched entity is kept in mCatgoryItemEntity, which the buy and
 * customer-service taps depend on; until the request succeeds both taps return early. A
 * drag-scroll layout swaps between two title bars as the user moves between the upper and lower
 * pages. The activity registers with EventBus in onCreate, unregisters in onDestroy, and closes
 * itself when an order-success event arrives.
 */
package com.valvitor.ccmall.module.world.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.world.IWorldService;
import com.valvitor.ccmall.module.world.entity.CatgoryItemEntity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Tag;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.common.CarouselItemViewHolder;
import com.valvitor.ccmall.shared.component.DragScrollDetailsLayout;
import com.valvitor.ccmall.shared.component.WorldTagTextView;
import com.valvitor.ccmall.shared.component.dialog.WorldSkuDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.CSUtils;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.WebViewUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  全球仓商品详情
 */
public class WorldProductDetailActivity extends BaseActivity {

  @BindView(R.id.bannerView)
  ConvenientBanner bannerView;

  @BindView(R.id.tvRate)
  TextView tvRate;

  @BindView(R.id.tvCCM)
  TextView tvCCM;

  @BindView(R.id.ivRate)
  ImageView ivRate;

  @BindView(R.id.tvTagTitle)
  WorldTagTextView tvTagTitle;
  @BindView(R.id.tvGoodsDesc)
  TextView tvGoodsDesc;
  @BindView(R.id.tvGoodsPrice)
  TextView tvGoodsPrice;
  @BindView(R.id.tvStock)
  TextView tvStock;
  @BindView(R.id.tvWarehouse)
  TextView tvWarehouse;
  @BindView(R.id.tvModel)
  TextView tvModel;
  @BindView(R.id.webView)
  WebView webView;
  @BindView(R.id.ivBack)
  ImageView ivBack;
  @BindView(R.id.tvUpTitle)
  TextView tvUpTitle;
  @BindView(R.id.tvService)
  TextView tvService;

  @BindView(R.id.layoutProductBottom)
  LinearLayout layoutProductBottom;

  @BindView(R.id.tvBuyNow)
  TextView mTvBuyNow;
  @BindView(R.id.layoutDragScroll)
  DragScrollDetailsLayout mLayoutDragScroll;
  @BindView(R.id.ivBack2)
  ImageView mIvBack2;
  @BindView(R.id.layoutTitle)
  RelativeLayout mLayoutTitle;


  /**
   * Null until the detail request succeeds; the click paths that use the product check it first.
   */
  private CatgoryItemEntity mCatgoryItemEntity;
  /**
   * Only read when configuring the banner; nothing in this class sets it to true, so the banner
   * does not loop.
   */
  private boolean mCanLoop = false;
  /**
   * Created by the field initializer, so the service exists before onCreate runs.
   */
  private IWorldService mService = ServiceManager.getInstance().createService(IWorldService.class);
  /**
   * Built on the first buy tap and reused after that, so it keeps the entity it was given the
   * first time.
   */
  private WorldSkuDialog mSkuDialog;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_world_product_detail);
    // Binding must follow setContentView, because the bindings search the window's decor view.
    ButterKnife.bind(this);
    // Paired with the unregister in onDestroy; getStatus receives events only while registered.
    EventBus.getDefault().register(this);
    initView();
    initData();
  }

  private void initView() {
    // Keeps the banner from paging on its own; nothing in this class starts it again.
    bannerView.stopTurning();
    initScrollView();
  }

  private void initData() {
    // Set by start(); the value is passed to the request unchecked.
    String itemId = getIntent().getStringExtra("itemId");
    APIManager.startRequest(mService.getGoodsDetail(itemId), new BaseRequestListener<CatgoryItemEntity>(this) {
      @Override
      public void onSuccess(final CatgoryItemEntity result) {
        super.onSuccess(result);
        mCatgoryItemEntity = result;
        // Each main image URL becomes one banner page drawn by CarouselItemViewHolder.
        bannerView.setPages(new CBViewHolderCreator<CarouselItemViewHolder<String>>() {
          @Override
          public CarouselItemViewHolder<String> createHolder() {
            return new CarouselItemViewHolder<>();
          }
        }, result.mainImages)
            .setPageIndicator(new int[]{R.drawable.icon_page_indicator, R.drawable.icon_page_indicator_focused})
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            .setOnItemClickListener(new OnItemClickListener() {
              @Override
              public void onItemClick(int position) {
                // Banner taps do nothing
              }
            })
            .setPointViewVisible(result.mainImages.size() > 1)
            .setCanLoop(mCanLoop);
        // tax is a fraction: 0.13 times 100 gives 13.0, passed through keepTwoDecimals and printed
        // by MessageFormat as a 13 percent label. Zero or negative tax hides the text and shows
        // the image instead.
        if (result.tax > 0) {
          double tax = MoneyUtil.keepTwoDecimals(result.tax * 100);
          tvRate.setText(MessageFormat.format("税率{0}%", tax));
          tvRate.setVisibility(View.VISIBLE);
          ivRate.setVisibility(View.GONE);
        } else {
          tvRate.setVisibility(View.GONE);
          ivRate.setVisibility(View.VISIBLE);
        }
        // The title always carries one fixed tag in front of the sku name.
        List<Tag> tags = new ArrayList<>();
        Tag tag = new Tag();
        tag.name = "全球仓";
        tags.add(tag);
        tvTagTitle.setTags(tags);
        tvTagTitle.setText(result.skuName);
        tvStock.setText(MessageFormat.format("库存：{0}", result.stockQuantity));
        // Zero or negative stock disables the buy button and relabels it; positive stock leaves
        // the button as the layout set it.
        if (result.stockQuantity <= 0) {
          mTvBuyNow.setEnabled(false);
          mTvBuyNow.setText("已售罄");
        }
        if (TextUtils.isEmpty(result.title)) {
          tvGoodsDesc.setVisibility(View.GONE);
        } else {
          tvGoodsDesc.setVisibility(View.VISIBLE);
          tvGoodsDesc.setText(result.title);
        }
        // price is held in cents and converted to a yuan string by MoneyUtil.
        tvGoodsPrice.setText(MoneyUtil.centToYuan¥Str(result.price));
        tvModel.setText(result.attr);

        tvCCM.setVisibility(View.VISIBLE);
        // Html.fromHtml renders the font tag, so only the points amount is colored.
        tvCCM.setText(Html.fromHtml(String.format("预计可返<font color=#8B57F4>%s</font>聚能积分", result.energyIntegralStr)));


        // Each detail image becomes an img tag in one HTML string; two URLs a and b give two img
        // tags followed by one line break. An empty list leaves the web view untouched.
        List<String> detailImages = result.detailImages;
        if (detailImages.size() > 0) {
          StringBuilder columnBuilder = new StringBuilder();
          for (int i = 0; i < detailImages.size(); i++) {
            String img = String.format("<img src=\"%s\"/>", detailImages.get(i));
            columnBuilder.append(img);
            if (i == detailImages.size() - 1) {
              columnBuilder.append("<br/>");
            }
          }
          WebViewUtil.loadDataToWebView(webView, String.valueOf(columnBuilder));
        }
      }
    }, this);
  }


  private void initScrollView() {
    // UPSTAIRS shows the floating back button and upper title and hides the title bar; DOWNSTAIRS
    // does the reverse; any other state leaves visibility as it was.
    mLayoutDragScroll.setOnSlideDetailsListener(new DragScrollDetailsLayout.OnSlideFinishListener() {
      @Override
      public void onStatueChanged(DragScrollDetailsLayout.CurrentTargetIndex currentTargetIndex) {
        switch (currentTargetIndex) {
          case UPSTAIRS:
            ivBack.setVisibility(View.VISIBLE);
            tvUpTitle.setVisibility(View.VISIBLE);
            mLayoutTitle.setVisibility(View.GONE);
            break;
          case DOWNSTAIRS:
            ivBack.setVisibility(View.GONE);
            tvUpTitle.setVisibility(View.GONE);
            mLayoutTitle.setVisibility(View.VISIBLE);
            break;
          default:
            break;
        }
      }
    });
  }

  @OnClick({R.id.ivBack, R.id.tvService, R.id.tvBuyNow, R.id.ivBack2})
  public void onViewClicked(View view) {
    // Both back buttons just finish; buy and service need the fetched product.
    switch (view.getId()) {
      case R.id.ivBack:
      case R.id.ivBack2:
        finish();
        break;
      case R.id.tvBuyNow:
        // A null entity means the detail request has not succeeded, and the user is told the
        // product is off the shelf.
        if (mCatgoryItemEntity == null) {
          ToastUtil.error("该商品已下架了");
          return;
        }
        if (mSkuDialog == null) {
          mSkuDialog = new WorldSkuDialog(this, mCatgoryItemEntity);
        }
        mSkuDialog.show();
        break;
      case R.id.tvService:
        if (mCatgoryItemEntity == null) {
          return;
        }
        // Picks the image for the service session: mainImagesUrl when non-empty, else the first
        // main image, else a fixed default.
        String uri = "";
        if (mCatgoryItemEntity.mainImagesUrl != null && !mCatgoryItemEntity.mainImagesUrl.equals("")) {
          uri = mCatgoryItemEntity.mainImagesUrl;
        } else if (mCatgoryItemEntity.mainImages != null && mCatgoryItemEntity.mainImages.size() > 0) {
          uri = mCatgoryItemEntity.mainImages.get(0);
        } else {
          uri = "https://static.mall.example/default.jpg";
        }

        // Hands the brand name, an HTML price snippet, the chosen image and a product page link
        // built from itemId to the customer-service screen.
        CSUtils.start(this, mCatgoryItemEntity.brandName, "<div style=\\'color:#666;line-height:20px\\'>价格：<span style=\\'text-decoration:line-through\\'>¥"+mCatgoryItemEntity.price / 100+"</span></div>" +
                "<div style=\\'color:#666;line-height:20px\\'></div>" +
                "<div style=\\'color:#666;line-height:20px\\'></div>", uri, "https://wx.mall.example/global-product/"+mCatgoryItemEntity.itemId+"?deviceType=1","");
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Delivered on the main thread; every event other than worldAddOrderSuccess is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getStatus(EventMessage message) {
    if (message.getEvent() == Event.worldAddOrderSuccess) {
      finish();
    }
  }

  /**
   * The extra key must match the one initData reads.
   */
  public static void start(Context context, String itemId) {
    Intent intent = new Intent(context, WorldProductDetailActivity.class);
    intent.putExtra("itemId", itemId);
    context.startActivity(intent);
  }
}
