/*
 * Shows a store page with a header (icon, name, product count and a countdown) and a paged product
 * list below it. onCreate binds the views, puts a ProductListAdapter into a RecyclerView driven by
 * PageManager, then calls loadData to fetch the store. Only when a store name comes back does it
 * start the countdown, store the order type and pushId in shared preferences, and load page 1 of
 * products with that pushId. PageManager asks for later pages through nextPage. The activity
 * closes itself when the countdown ends, and onDestroy writes both preferences back to their
 * defaults.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.category.adapter.ProductListAdapter;
import com.valvitor.ccmall.newRetail.bean.HappyBuyStore;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.PageManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IProductService;
import com.valvitor.ccmall.shared.util.FrescoUtil;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class UpStoreMainPageActivity extends BaseActivity implements PageManager.RequestListener {

  @BindView(R.id.mystoreIcon)
  SimpleDraweeView mystoreIcon;
  @BindView(R.id.mystoreName)
  TextView mystoreName;
  @BindView(R.id.mystoreGoodsCount)
  TextView mystoreGoodsCount;
  @BindView(R.id.mystoreLeftTime)
  TextView mystoreLeftTime;
  @BindView(R.id.leftTimeContainer)
  LinearLayout leftTimeContainer;
  @BindView(R.id.recycler)
  RecyclerView recycler;
  //上级店铺剩余时间定时器
  private CountDownTimer timer;
  ProductListAdapter mAdapter;
  LinearLayoutManager mSingleColumnLayoutManager;
  PageManager mPageManager;
  IProductService productService;
  /**
   * Stays 0 until the store request succeeds; loadProduct sends it with every product request, so
   * any product request made before then carries 0.
   */
  int pushId = 0;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_up_store_mainpage);
    ButterKnife.bind(this);
    productService = ServiceManager.getInstance().createService(IProductService.class);
    mAdapter = new ProductListAdapter(this,"ORDER_TYPE_OBLIGED");
    recycler.setAdapter(mAdapter);
    mSingleColumnLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    // If building fails, the exception is only printed and mPageManager stays null.
    try {
      mPageManager = PageManager.getInstance()
          .setRecyclerView(recycler)
          .setLayoutManager(mSingleColumnLayoutManager)
          .setRequestListener(this)
          .build(this);
    } catch (PageManager.PageManagerException e) {
      e.printStackTrace();
    }
    setLeftBlack();
    getHeaderLayout().setTitle("店铺主页");
    // Runs after the adapter and page manager exist, because its success path loads page 1 into
    // them.
    loadData();
  }

  private void loadData() {
    BaseRequestListener<HappyBuyStore> happyBuyStoreListener = new BaseRequestListener<HappyBuyStore>() {
      @Override
      public void onSuccess(HappyBuyStore result) {
        super.onSuccess(result);
        // An empty store name leaves the header, the preferences and the product list untouched.
        if (!TextUtils.isEmpty(result.storeName)) {
          UpStoreMainPageActivity.this.startTimer(result.lessTime);
          FrescoUtil.setImageSmall(mystoreIcon, result.storeImage);
          mystoreName.setText(result.storeName);
          mystoreGoodsCount.setText("产品数:" + result.totalCount);
          pushId = result.pushId;
          // Both writes use commit, which writes synchronously, so the values are stored before
          // page 1 is requested; onDestroy sets them back to NORMAL_MODE and 0.
          UpStoreMainPageActivity.this.getSharedPreferences("ORDER_TYPE", 0).edit().putString("ORDER_TYPE", "ORDER_TYPE_OBLIGED").commit();
          UpStoreMainPageActivity.this.getSharedPreferences("pushId",0).edit().putInt("pushId",pushId).commit();
          loadProduct(1);
        }
      }
    };
    APIManager.startRequest(productService.getUpProductHappyBuy(), happyBuyStoreListener, this);
  }

  @Override
  public void nextPage(int page) {
    loadProduct(page);
  }

  private void loadProduct(final int page) {
    BaseRequestListener<PaginationEntity<SkuInfo, Object>> listener = new BaseRequestListener<PaginationEntity<SkuInfo, Object>>() {
      @Override
      public void onSuccess(PaginationEntity<SkuInfo, Object> result) {
        super.onSuccess(result);
        // Page 1 replaces the list and every other page appends to it, so reloading from page 1
        // starts with an empty list.
        if (page == 1) {
          mAdapter.getItems().clear();
        }
        mAdapter.addItems(result.list);
        // The loading flag and total page count are reported to PageManager after each page
        // arrives; this is the only place in the class that clears the flag.
        mPageManager.setLoading(false);
        mPageManager.setTotalPage(result.totalPage);
      }
    };
    // Requests 10 items per page and sends the pushId taken from the store response.
    APIManager.startRequest(productService.getProList(page, 10,pushId), listener, this);
  }

  @Override
  public void setLeftBlack() {
    mHeaderLayout.setLeftDrawable(R.mipmap.icon_back_black);
    mHeaderLayout.setOnLeftClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  private void startTimer(long lessTime) {
    // Cancels any running countdown, so a repeated store load does not leave two timers writing
    // the same view.
    if (this.timer != null) {
      this.timer.cancel();
    }
    // Minutes and seconds come from the millisecond count read in GMT; whole hours, when there are
    // any, are put in front, so 3,725,000 ms shows 1:02:05.
    final SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    this.timer = new CountDownTimer(lessTime, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        long hours = millisUntilFinished / 3600000;
        mystoreLeftTime.setText((hours > 0 ? hours + ":" : "") + formatter.format(millisUntilFinished));
      }

      @Override
      public void onFinish() {
        // Shows the zero time and closes the page once time runs out; the field is cleared so that
        // onDestroy finds no timer to cancel.
        mystoreLeftTime.setText(formatter.format(0));
        UpStoreMainPageActivity.this.finish();
        UpStoreMainPageActivity.this.timer = null;
      }
    };
    this.timer.start();
  }

  /**
   * Starts the page without extras, because everything it shows comes from the request in
   * loadData.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, UpStoreMainPageActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    // Cancels the timer before teardown, so no later tick updates mystoreLeftTime or calls finish
    // on a destroyed activity.
    if (this.timer != null) {
      this.timer.cancel();
      this.timer = null;
    }
    super.onDestroy();
    // Resets the order type and pushId written on load, so later readers of these preferences see
    // the defaults again.
    getSharedPreferences("ORDER_TYPE", 0).edit().putString("ORDER_TYPE", "NORMAL_MODE").commit();
    getSharedPreferences("pushId",0).edit().putInt("pushId",0).commit();
  }
}
