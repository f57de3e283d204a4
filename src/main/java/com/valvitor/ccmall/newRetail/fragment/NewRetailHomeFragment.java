/*
 * Builds a retail home screen: the user's profile and VIP level progress, a store-grade badge for
 * shopkeepers, a banner, and a card for a pending upgrade product with a countdown. initDatas
 * creates the services and sends several independent requests, and their callbacks write into the
 * bound views. Swipe refresh, becoming visible, onResume and some EventBus events all call
 * initDatas. Callbacks store `user` and `store` in fields, and the click handlers read those
 * fields later. The upgrade button opens a popup of tier requirements whose buttons either show an
 * error toast or confirm and call getUp, which asks the server to match an order and then reloads
 * the upgrade card.
 */
package com.valvitor.ccmall.newRetail.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.order.OrderDetailActivity;
import com.valvitor.ccmall.module.page.CustomPageActivity;
import com.valvitor.ccmall.module.product.NewProductDetailActivity;
import com.valvitor.ccmall.newRetail.activity.BusinessDataActivity;
import com.valvitor.ccmall.newRetail.activity.GiftClientActivity;
import com.valvitor.ccmall.newRetail.activity.MyStoreActivity;
import com.valvitor.ccmall.newRetail.activity.MyStoreOrderListActivity;
import com.valvitor.ccmall.newRetail.activity.NewRetailOrderListActivity;
import com.valvitor.ccmall.newRetail.activity.StoreRefundListActivity;
import com.valvitor.ccmall.newRetail.activity.StoreScoreActivity;
import com.valvitor.ccmall.newRetail.activity.UpStoreMainPageActivity;
import com.valvitor.ccmall.newRetail.bean.HappyBuyStore;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.GetOrderStatusCount;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.Store;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.ItemWithIcon;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.factory.PageElementFactory;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.page.bean.Element;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.service.contract.IPageService;
import com.valvitor.ccmall.shared.service.contract.IProductService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewRetailHomeFragment extends BaseFragment {

  @BindView(R.id.avatarIv)
  SimpleDraweeView avatarIv;//头像
  @BindView(R.id.tv_nickname)
  TextView tv_nickname;
  @BindView(R.id.tv_phonenumber)
  TextView tv_phonenumber;
  @BindView(R.id.tv_vip1)
  TextView tv_vip1;
  @BindView(R.id.tv_vip2)
  TextView tv_vip2;
  @BindView(R.id.levelTv)
  TextView levelTv;//VIP等级
  @BindView(R.id.tv_already_recommend)
  TextView tv_already_recommend;
  @BindView(R.id.progress)
  SeekBar progressView;//进度
  @BindView(R.id.to_be_processed)
  ItemWithIcon to_be_processed;
  @BindView(R.id.cartBadgeTv)
  TextView cartBadgeTv;
  @BindView(R.id.gift_client)
  ItemWithIcon gift_client;
  @BindView(R.id.rl_my_store_order)
  RelativeLayout rl_my_store_order;
  @BindView(R.id.ll_my_business_data)
  LinearLayout myBusinessData;
  @BindView(R.id.layoutProduct)
  LinearLayout layoutProduct;
  @BindView(R.id.tv_money)
  TextView tv_money;
  @BindView(R.id.tv_time)
  TextView tv_time;
  @BindView(R.id.itemThumbIv)
  SimpleDraweeView itemThumbIv;
  @BindView(R.id.itemTitleTv)
  TextView itemTitleTv;
  @BindView(R.id.itemPriceTv)
  TextView itemPriceTv;
  @BindView(R.id.itemPriceTvShow)
  TextView itemPriceTvShow;
  @BindView(R.id.viewMoreOrderLayout)
  RelativeLayout viewMoreOrderLayout;
  @BindView(R.id.bannerContainer)
  FrameLayout bannerContainer;

  @BindView(R.id.mystoreIcon)
  SimpleDraweeView mystoreIcon;
  @BindView(R.id.mystoreName)
  TextView mystoreName;
  @BindView(R.id.mystoreGoodsCount)
  TextView mystoreGoodsCount;
  @BindView(R.id.mystoreLeftTime)
  TextView mystoreLeftTime;
  @BindView(R.id.mystoreGood0)
  SimpleDraweeView mystoreGood0;
  @BindView(R.id.mystoreGood1)
  SimpleDraweeView mystoreGood1;
  @BindView(R.id.mystoreGood2)
  SimpleDraweeView mystoreGood2;
  @BindView(R.id.mystoreGood3)
  SimpleDraweeView mystoreGood3;
  @BindView(R.id.mystoreGood4)
  SimpleDraweeView mystoreGood4;
  @BindView(R.id.mystoreGoodMore)
  TextView mystoreGoodMore;
  @BindView(R.id.mystoreContainer)
  CardView mystoreContainer;
  /**
   * Dismissed by eventBus and onKeyListener1. The confirm dialogs built in the click handlers are
   * locals with the same name, so they do not assign this field.
   */
  AlertDialog alertDialog;

  /**
   * All four services are recreated on every initDatas call. getUpProduct and getUp read
   * productService, so they need initDatas to have run first.
   */
  IProductService productService;
  IOrderService orderService;
  IUserService userServicel;
  IPageService iPageService;
  /**
   * Assigned only when a response carries a non-empty storeName. A later empty response hides the
   * card but leaves this holding the previous store.
   */
  private HappyBuyStore store;
  /**
   * Set by the user-info callback. While it is null the upgrade button does nothing. The popup
   * listeners read this field when they are clicked, so a refresh that lands while the popup is
   * open changes what they check.
   */
  User user;
  /**
   * The itemPayBtn branch reads this and does nothing while it is null.
   */
  SkuInfo skuInfo;
  /**
   * Holds at most one running countdown. startTimer replaces it, onFinish and onDestroyView clear
   * it.
   */
  private CountDownTimer timer;
  @BindView(R.id.refreshLayout)
  SwipeRefreshLayout refreshLayout;

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    View rootView = inflater.inflate(R.layout.fragment_newretail_home, container, false);
    ButterKnife.bind(this, rootView);
    // Disabled so the SeekBar only displays level progress and the user cannot drag it.
    progressView.setEnabled(false);
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // initDatas only starts asynchronous requests and returns at once, so the spinner is
        // cleared immediately rather than when the responses arrive.
        initDatas();
        refreshLayout.setRefreshing(false);
      }
    });
    return rootView;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Reloads whenever the fragment is shown to the user, for example when a pager switches to it.
    if (isVisibleToUser) {
      initDatas();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // onStart runs on every restart while the registration made here lasts until onDestroy.
    // Without this check EventBus would throw on a second registration.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading here refreshes the screen after the user returns from any activity this fragment
    // opened.
    initDatas();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Paired with the registration in onStart. Events keep arriving while the fragment is stopped,
    // until it is destroyed.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Creates the services, then fires the user-info, order-count, upgrade-product and banner
   * requests. None waits for another, so their callbacks can arrive in any order.
   */
  public void initDatas() {

    productService = ServiceManager.getInstance().createService(IProductService.class);
    orderService = ServiceManager.getInstance().createService(IOrderService.class);
    userServicel = ServiceManager.getInstance().createService(IUserService.class);
    iPageService = ServiceManager.getInstance().createService(IPageService.class);

    APIManager.startRequest(userServicel.getNewGiftUserInfo(), new BaseRequestListener<User>() {
      @Override
      public void onSuccess(final User user) {
        // Saves the response for the upgrade button and its popup before filling in the header
        // views.
        NewRetailHomeFragment.this.user = user;
        tv_nickname.setText(user.nickname);
        FrescoUtil.setImage(avatarIv, user.avatar);
        tv_phonenumber.setText(user.phone);
        // Shows the current and the next level. For example, vipType 2 gives "C2", "C3" and
        // "C2用户".
        tv_vip1.setText("C" + user.vipType);
        tv_vip2.setText("C" + (user.vipType + 1));
        levelTv.setText("C" + user.vipType + "用户");
        // Level 0 hides the referral line. percent is a fraction scaled to 0–100 and truncated, so
        // 0.375 becomes 37.5 and then 37.
        if (user.vipType == 0) {
          tv_already_recommend.setVisibility(View.GONE);
          progressView.setProgress(new Double(user.percent * 100).intValue());
        }
        // Levels 1 to 4 count referred C1 users, and levels above 4 name the user's own level. For
        // example, vipType 6 with conditionCount 2 shows "已推荐2个C6". A negative vipType leaves the
        // text and progress unchanged.
        if (user.vipType <= 4 && user.vipType != 0) {
          if (user.vipType == 4) {
            tv_already_recommend.setText("已推荐" + user.conditionCount + "个C1");
            progressView.setProgress(new Double(user.percent * 100).intValue());
          } else {
            tv_already_recommend.setText("已推荐" + user.conditionCount + "个C1");
            progressView.setProgress(new Double(user.percent * 100).intValue());
          }
        } else if (user.vipType > 4) {
          tv_already_recommend.setText("已推荐" + user.conditionCount + "个" + "C" + user.vipType);
          progressView.setProgress(new Double(user.percent * 100).intValue());
        }
        // Only shopkeepers (isShopkeeper 1) see the store-order row and trigger the store-grade
        // request.
        if (user.isShopkeeper == 1) {
          rl_my_store_order.setVisibility(View.VISIBLE);
          APIManager.startRequest(orderService.getStoreGrade(), new BaseRequestListener<Store>() {
            @Override
            public void onSuccess(Store store) {
              // The badge appears once negative comments reach the warning count, for example 3
              // against 3. This path only ever makes the badge visible.
              if (store.negativeComment >= store.warningCount) {
                cartBadgeTv.setVisibility(View.VISIBLE);
              }
            }
          }, getContext());
        } else {
          rl_my_store_order.setVisibility(View.GONE);
        }
      }
    }, getContext());

    APIManager.startRequest(orderService.getOrderStatusCount("onnOrder"), new BaseRequestListener<GetOrderStatusCount>() {

      @Override
      public void onSuccess(GetOrderStatusCount getOrderStatusCount) {
      }
    }, getContext());

    // Both calls use services created at the top of this method, so they must stay after that
    // setup.
    getUpProduct();
    loadBanner();
  }

  private void loadBanner() {
    // Each load replaces the banner view, so repeated refreshes do not stack banners.
    APIManager.startRequest(iPageService.getHibuyCarouselBanner(), new BaseRequestListener<Element>() {
      @Override
      public void onSuccess(Element element) {
        super.onSuccess(element);
        // getResources and getContext need an attached fragment, so a response that arrives after
        // detaching is dropped.
        if (isAdded()) {
          // Fixes the banner at 81dp in pixels. On a density-2.0 screen that is 162 px.
          element.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
              81, getResources().getDisplayMetrics());
          View view = PageElementFactory.make(getContext(), element);
          bannerContainer.removeAllViews();
          bannerContainer.addView(view);
        }
      }
    }, getContext());
  }

  @OnClick({R.id.gift_pending_payment, R.id.gift_to_be_delivered, R.id.gift_ending_receipt, R.id.gift_after_sale,
      R.id.ll_my_order_shop_rating, R.id.ll_my_order_shop_order, R.id.ll_my_order_store_products, R.id.iv_arrow,
      R.id.to_be_processed, R.id.gift_client, R.id.ll_my_business_data, R.id.viewMoreOrderLayout, R.id.itemPayBtn,
      R.id.iv_back, R.id.bt_upgrade, R.id.tv_my_store_all_order
  })
  public void allViewClick(View view) {
    // Every id listed in @OnClick is routed here. The order-list screens receive an ORDER_TYPE and
    // the tab index in ORDER_SELECTED.
    switch (view.getId()) {
      case R.id.itemPayBtn:
        // Without an order code, the pushId is written synchronously with commit and the product
        // detail opens. With an order code, the order detail opens in mode 4.
        if (skuInfo != null) {
          if (TextUtils.isEmpty(skuInfo.orderCode)) {//无订单
            SharedPreferences pushId = getContext().getSharedPreferences("pushId", Context.MODE_PRIVATE);
            SharedPreferences.Editor spIsFirst = pushId.edit();
            spIsFirst.putInt("pushId", skuInfo.pushId).commit();
            Intent intent = new Intent(getContext(), NewProductDetailActivity.class);
            intent.putExtra("skuId", skuInfo.skuId);
            intent.putExtra("ORDER_TYPE", "ORDER_TYPE_OBLIGED");
            startActivity(intent);
          } else {//有订单
            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
            intent.putExtra("orderCode", skuInfo.orderCode);
            intent.putExtra("mode", 4);
            getContext().startActivity(intent);
          }
        }
        break;
      case R.id.to_be_processed:
      case R.id.iv_arrow:
      case R.id.tv_my_store_all_order:
        /*联营订单*/
        Intent intent2 = new Intent(getContext(), NewRetailOrderListActivity.class);
        intent2.putExtra("ORDER_SELECTED", 0);
        intent2.putExtra("ORDER_TYPE", 2);
        startActivity(intent2);
        break;
      case R.id.iv_back:
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
        break;
      case R.id.viewMoreOrderLayout:
        Intent intent = new Intent(getActivity(), NewRetailOrderListActivity.class);
        intent.putExtra("ORDER_SELECTED", 0);
        intent.putExtra("ORDER_TYPE", 3);
        startActivity(intent);
        break;
      case R.id.ll_my_order_store_products:/*我的门店商品*/
        startActivity(new Intent(getContext(), MyStoreActivity.class));
        break;
      case R.id.ll_my_business_data:/*经营数据*/
        BusinessDataActivity.start(getContext());
        break;
      case R.id.ll_my_order_shop_order:/*门店订单*/
        Intent intent1 = new Intent(getContext(), MyStoreOrderListActivity.class);
        intent1.putExtra("ORDER_SELECTED", 0);
        intent1.putExtra("ORDER_TYPE", 1);
        startActivity(intent1);
        break;
      case R.id.ll_my_order_shop_rating:/*门店评分*/
        startActivity(new Intent(getContext(), StoreScoreActivity.class));
        break;
      case R.id.gift_pending_payment:
        Intent intent3 = new Intent(getActivity(), MyStoreOrderListActivity.class);
        // The pending-payment entry opens tab 1 (待付款) of the store order list.
        intent3.putExtra("ORDER_SELECTED", 1);
        intent3.putExtra("ORDER_TYPE", 1);
        startActivity(intent3);
        break;
      case R.id.gift_to_be_delivered:
        Intent intent4 = new Intent(getContext(), MyStoreOrderListActivity.class);
        intent4.putExtra("ORDER_SELECTED", 2);
        intent4.putExtra("ORDER_TYPE", 1);
        startActivity(intent4);
        break;
      case R.id.gift_ending_receipt:
        Intent intent5 = new Intent(getContext(), MyStoreOrderListActivity.class);
        intent5.putExtra("ORDER_SELECTED", 3);
        intent5.putExtra("ORDER_TYPE", 1);
        startActivity(intent5);
        break;
      case R.id.gift_after_sale:
        StoreRefundListActivity.start(getContext());
        break;
      case R.id.gift_client:
        startActivity(new Intent(getContext(), GiftClientActivity.class));
        break;
      case R.id.bt_upgrade:
        // Nothing happens until the user-info response has arrived. A level-5 seed user whose
        // seedAwardStatus is 0 goes straight to the confirm dialog. Everyone else gets the
        // requirements popup.
        if (user != null) {
          if (user.vipType == 5&&user.isSeed==1&&user.seedAwardStatus==0) {
            showGetUpOrderDialog();
          }else {
            //获取布局实例
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent because the PopupWindow gives it its size.
            View popupView = layoutInflater.inflate(R.layout.popupwindow_level_layout, null, false);
            //创建popup
            PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //弹出至指定位置
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            ((TextView) popupView.findViewById(R.id.tv_my_level)).setText("C" + user.vipType + "升级秘籍");
            //关闭按钮
            popupView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                popupWindow.dismiss();
              }
            });
            // The requirement rows of the popup. Each level branch below hides the rows it does
            // not use and shows either a check icon or an action text for each requirement.
            RelativeLayout rl_3 = popupView.findViewById(R.id.rl_3);
            RelativeLayout rl_4 = popupView.findViewById(R.id.rl_4);
            TextView tv_upgrade_1 = popupView.findViewById(R.id.tv_upgrade_1);
            TextView tv_upgrade_description_1 = popupView.findViewById(R.id.tv_upgrade_description_1);
            ImageView iv_carry_1 = popupView.findViewById(R.id.iv_carry_1);
            TextView tv_go_carry_1 = popupView.findViewById(R.id.tv_go_carry_1);
            TextView tv_upgrade_2 = popupView.findViewById(R.id.tv_upgrade_2);
            TextView tv_upgrade_description_2 = popupView.findViewById(R.id.tv_upgrade_description_2);
            ImageView iv_carry_2 = popupView.findViewById(R.id.iv_carry_2);
            TextView tv_go_carry_2 = popupView.findViewById(R.id.tv_go_carry_2);
            TextView tv_upgrade_3 = popupView.findViewById(R.id.tv_upgrade_3);
            TextView tv_upgrade_description_3 = popupView.findViewById(R.id.tv_upgrade_description_3);
            ImageView iv_carry_3 = popupView.findViewById(R.id.iv_carry_3);
            TextView tv_go_carry_3 = popupView.findViewById(R.id.tv_go_carry_3);
            TextView tv_go_carry_4 = popupView.findViewById(R.id.tv_go_carry_4);
            TextView tv_up_c5 = popupView.findViewById(R.id.tv_up_c5);
            // Level 0 has two steps. Step one is done when isUpgrade is non-zero, and otherwise
            // shows "去选购".
            if (user.vipType == 0) {/*C0用户*/
              rl_3.setVisibility(View.GONE);
              tv_upgrade_1.setText("自主选购礼包");
              tv_upgrade_description_1.setText(Html.fromHtml("自主选购1个礼包并<br><font color='#f51861'>支付成功</font>"));
              tv_upgrade_2.setText("完成升级订单");
              tv_upgrade_description_2.setText(Html.fromHtml("系统随机匹配1个礼包并<br><font color='#f51861'>支付成功</font>"));
              if (user.isUpgrade == 0) {//未选购
                tv_go_carry_1.setVisibility(View.VISIBLE);
                tv_go_carry_1.setText("去选购");
              } else {
                iv_carry_1.setVisibility(View.VISIBLE);
              }
              tv_go_carry_2.setVisibility(View.VISIBLE);
              tv_go_carry_2.setText("去下单");
              tv_go_carry_4.setVisibility(View.VISIBLE);
            } else if (user.vipType == 1 || user.vipType == 2 || user.vipType == 3) {/*C1-C3用户*/
              rl_3.setVisibility(View.GONE);
              tv_upgrade_1.setText("开发" + user.vipType * 3 + "个C1客户");
              tv_upgrade_description_1.setText(Html.fromHtml("我的客户C1用户需达到" + user.vipType * 3 + "人"));
              tv_go_carry_1.setText("去开发");
              tv_upgrade_2.setText("完成升级订单");
              tv_upgrade_description_2.setText(Html.fromHtml("系统随机匹配1个礼包并<br><font color='#f51861'>支付成功</font>"));
              tv_go_carry_2.setVisibility(View.VISIBLE);
              tv_go_carry_2.setText("去下单");
              tv_go_carry_4.setVisibility(View.VISIBLE);
              if (user.needCount > 0) {
                tv_go_carry_1.setVisibility(View.VISIBLE);
              } else {
                iv_carry_1.setVisibility(View.VISIBLE);
              }
            } else if (user.vipType == 4) {/*C4用户*/
              // Level 4 needs 4 × 3 = 12 C1 clients and keeps the third row, which shows its check
              // only when vipTypeCondition is 1.
              tv_upgrade_1.setText("开发" + user.vipType * 3 + "个C1客户");
              tv_upgrade_description_1.setText(Html.fromHtml("我的客户C1用户需达到" + user.vipType * 3 + "人，且他们的嗨购订单<font color='#f51861'>已收货/已快速升级</font>"));
              tv_upgrade_description_2.setText(Html.fromHtml("系统随机匹配1个礼包<font color='#f51861'>并已确认<br>快速升级或已收货</font>"));
              if (user.vipTypeCondition == 1) {/*VIP用户*/
                tv_upgrade_3.setText("VIP级别达到VIP用户");
                tv_upgrade_description_3.setText("我的VIP级别达到[VIP用户]");
                iv_carry_3.setVisibility(View.VISIBLE);
              } else {
                tv_upgrade_3.setText("VIP级别达到VIP用户");
                tv_upgrade_description_3.setText("我的VIP级别达到[VIP用户]");
                tv_go_carry_3.setVisibility(View.VISIBLE);
                tv_go_carry_3.setText("去完成");
              }
              // Picks the order-step state from needCount, selfOrderStatus and oldVipType. Only
              // the path with needCount ≤ 0, selfOrderStatus true and oldVipType ≥ 3 shows the
              // check icon.
              if (user.needCount > 0) {
                tv_go_carry_1.setVisibility(View.VISIBLE);
                tv_go_carry_2.setText("去下单");
                tv_go_carry_2.setVisibility(View.VISIBLE);
              } else {
                if (!user.selfOrderStatus) {
                  tv_go_carry_2.setText("去下单");
                  tv_go_carry_2.setVisibility(View.VISIBLE);
                } else {
                  if (user.oldVipType >= 3) {//C3及以上用户从C4升级无需购买升级订单
                    iv_carry_2.setVisibility(View.VISIBLE);
                  } else {//C3以下用户从C4升级需购买升级订单
                    tv_go_carry_2.setText("去下单");
                    tv_go_carry_2.setVisibility(View.VISIBLE);
                  }
                }
              }
              if (user.needCount > 0) {
                tv_go_carry_1.setVisibility(View.VISIBLE);
                tv_go_carry_1.setText("去开发");
              } else {
                iv_carry_1.setVisibility(View.VISIBLE);
              }
              // Runs after the block above whatever it chose. It leaves the order button visible
              // with "去下单" and hides its check icon.
              tv_go_carry_2.setVisibility(View.VISIBLE);
              tv_go_carry_2.setText("去下单");
              iv_carry_2.setVisibility(View.GONE);
              tv_go_carry_4.setVisibility(View.VISIBLE);
            } else if (user.vipType == 5) {/*C5用户*/
              // Level 5 hides rows 3 and 4 and the C5 note. Step one counts as done only when both
              // needCount and needLowGradeCount are at most 0.
              rl_4.setVisibility(View.GONE);
              tv_up_c5.setVisibility(View.GONE);
              tv_upgrade_1.setText("开发15个C1或5个C5客户");
              tv_upgrade_description_1.setText("开发15个C1客户或者开发5个C5客户。升为旗舰店后,只需开发8个C1便可升级");
              if (user.needCount > 0 || user.needLowGradeCount > 0) {
                tv_go_carry_1.setVisibility(View.VISIBLE);
                tv_go_carry_1.setText("去开发");
              } else {
                iv_carry_1.setVisibility(View.VISIBLE);
              }

              tv_upgrade_2.setText("完成升级订单");
              tv_upgrade_description_2.setText(Html.fromHtml("系统随机匹配1个礼包并<br><font color='#f51861'>支付成功</font>"));
              tv_go_carry_2.setVisibility(View.VISIBLE);
              tv_go_carry_2.setText("去下单");
              rl_3.setVisibility(View.GONE);

            } else if (user.vipType == 6) {//C6用户
              // Level 6 asks for 5 clients of its own level and hides rows 3 and 4 as well as the
              // C5 note.
              rl_4.setVisibility(View.GONE);
              tv_up_c5.setVisibility(View.GONE);
              tv_upgrade_1.setText("开发5个C" + user.vipType + "级别客户");
              tv_upgrade_description_1.setText("我的客户C" + user.vipType + "用户需达到5人");
              tv_upgrade_2.setText("完成升级订单");
              tv_upgrade_description_2.setText(Html.fromHtml("系统随机匹配1个礼包并<br><font color='#f51861'>支付成功</font>"));
              tv_go_carry_2.setVisibility(View.VISIBLE);
              tv_go_carry_2.setText("去下单");
              if (user.needCount > 0) {
                tv_go_carry_1.setVisibility(View.VISIBLE);
                tv_go_carry_1.setText("去开发");
              } else {
                iv_carry_1.setVisibility(View.VISIBLE);
              }
              rl_3.setVisibility(View.GONE);
              tv_go_carry_2.setText("去下单");
              tv_go_carry_2.setVisibility(View.VISIBLE);
            } else if (user.vipType >= 7) {//C7及以上用户
              // Levels 7 and up keep row 3 for the flagship condition and mark it done when
              // vipTypeCondition is 1.
              tv_upgrade_1.setText("开发5个C" + user.vipType + "级别客户");
              tv_upgrade_description_1.setText("我的客户C" + user.vipType + "用户需达到5人");
              tv_upgrade_2.setText("完成升级订单");
              tv_upgrade_description_2.setText(Html.fromHtml("系统随机匹配1个礼包并<br><font color='#f51861'>支付成功</font>"));
              tv_go_carry_2.setVisibility(View.VISIBLE);
              tv_go_carry_2.setText("去下单");
              if (user.needCount > 0) {
                tv_go_carry_1.setVisibility(View.VISIBLE);
                tv_go_carry_1.setText("去开发");
              } else {
                iv_carry_1.setVisibility(View.VISIBLE);
              }
              tv_upgrade_3.setText("VIP级别达到旗舰店");
              tv_upgrade_description_3.setText("我的VIP级别达到[旗舰店]");
              if (user.vipTypeCondition == 1) {
                iv_carry_3.setVisibility(View.VISIBLE);
              } else {
                tv_go_carry_3.setVisibility(View.VISIBLE);
                tv_go_carry_3.setText("去完成");
              }
              rl_4.setVisibility(View.GONE);
              tv_up_c5.setVisibility(View.GONE);
            }

            // The third and fourth action texts both open the custom page given by user.pageId.
            tv_go_carry_4.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomPageActivity.class);
                intent.putExtra("pageId", user.pageId);
                startActivity(intent);
              }
            });
            tv_go_carry_3.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                Intent intent = new Intent(getContext(), CustomPageActivity.class);
                intent.putExtra("pageId", user.pageId);
                startActivity(intent);
              }
            });
            // Levels 1 and above open the client list. At level 0 without an order code, the popup
            // closes and a sticky select2Fragment event is posted, so a subscriber that registers
            // later still receives it. With an order code, the order detail opens in mode 4. A
            // negative level does nothing.
            tv_go_carry_1.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (user.vipType == 1 || user.vipType == 2 || user.vipType == 3 || user.vipType == 4) {
                  Intent intent = new Intent(getContext(), GiftClientActivity.class);
                  startActivity(intent);
                } else if (user.vipType >= 5) {
                  startActivity(new Intent(getContext(), GiftClientActivity.class));
                } else if (user.vipType == 0) {
                  if (TextUtils.isEmpty(user.orderCode)) {
                    popupWindow.dismiss();
                    EventBus.getDefault().postSticky(new EventMessage(Event.select2Fragment));
                  } else {//有订单
                    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                    intent.putExtra("orderCode", user.orderCode);
                    intent.putExtra("mode", 4);
                    getContext().startActivity(intent);
                  }
                }
              }
            });
            tv_go_carry_2.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // A level-5 user who is short of lower-grade clients is stopped first, whatever
                // needCount says.
                if (user.needLowGradeCount > 0 && user.vipType == 5) {
                  ToastUtil.error("您开发的客户数量尚未达标哦~");
                } else {
                  // A positive needCount means a requirement is still open, and the toast names
                  // the missing step for that level.
                  if (user.needCount > 0) {
                    if (user.vipType == 0) {
                      ToastUtil.error("请先自主选购1个嗨购礼包");
                    } else if (user.vipType == 1 || user.vipType == 2 || user.vipType == 3) {
                      ToastUtil.error("您的销售目标尚未达标哦~");
                    } else if (user.vipType == 4) {
                      ToastUtil.error("客户" + user.tipMobile + "的自选嗨购订单或系统升级订单尚未确认收货/快速升级");
                    } else if (user.vipType >= 5) {
                      ToastUtil.error("您开发的客户数量尚未达标哦~");
                    }
                  } else {
                    // With no shortfall, isUpgrade must be 1. Level 4 also needs selfOrderStatus
                    // and vipTypeCondition 1. Level 7 needs vipTypeCondition 1. Level 5 and every
                    // other level go straight to the confirm dialog.
                    if (user.isUpgrade == 1) {//没有自己的嗨购订单或者已经快速升级
                      if (user.vipType == 4) {//C4升级C5
                        if (!user.selfOrderStatus) {
                          ToastUtil.error("你还有自己的嗨购订单未快速升级/未确认收货哦！");
                        } else {//有自己的订单状态且订单信息已确认/为旗舰店
                          if (user.vipTypeCondition == 1) {//商城会员级别已达VIP用户
                            // Confirming calls getUp and closes both the dialog and the popup.
                            // Back closes only the dialog. setView with zero spacing lets the
                            // layout fill the dialog.
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.push_order_dialog, null);
                            TextView tvConfirmed = view.findViewById(R.id.tv_confirmed);
                            TextView tvBack = view.findViewById(R.id.tv_back);
                            final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                            alertDialog.setView(view, 0, 0, 0, 0);
                            alertDialog.show();
                            tvConfirmed.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                getUp();
                                alertDialog.dismiss();
                                popupWindow.dismiss();
                              }
                            });
                            tvBack.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                alertDialog.dismiss();
                              }
                            });
                          } else {//商城会员级别未达VIP用户
                            ToastUtil.error("您的商城会员级别尚未到达VIP用户");
                          }
                        }
                      } else if (user.vipType == 5) {//C5升级旗舰店
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.push_order_dialog, null);
                        TextView tvConfirmed = view.findViewById(R.id.tv_confirmed);
                        TextView tvBack = view.findViewById(R.id.tv_back);
                        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                        alertDialog.setView(view, 0, 0, 0, 0);
                        alertDialog.show();
                        tvConfirmed.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                            getUp();
                            alertDialog.dismiss();
                            popupWindow.dismiss();
                          }
                        });
                        tvBack.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                            alertDialog.dismiss();
                          }
                        });
                      } else if (user.vipType == 7) {//C7旗舰升级C8
                        if (user.vipTypeCondition == 1) {
                          View view = LayoutInflater.from(getContext()).inflate(R.layout.push_order_dialog, null);
                          TextView tvConfirmed = view.findViewById(R.id.tv_confirmed);
                          TextView tvBack = view.findViewById(R.id.tv_back);
                          final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                          alertDialog.setView(view, 0, 0, 0, 0);
                          alertDialog.show();
                          tvConfirmed.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                              getUp();
                              alertDialog.dismiss();
                              popupWindow.dismiss();
                            }
                          });
                          tvBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                              alertDialog.dismiss();
                            }
                          });
                        } else {
                          ToastUtil.error("您的商城尚未达到旗舰店");
                        }
                      } else {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.push_order_dialog, null);
                        TextView tvConfirmed = view.findViewById(R.id.tv_confirmed);
                        TextView tvBack = view.findViewById(R.id.tv_back);
                        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                        alertDialog.setView(view, 0, 0, 0, 0);
                        alertDialog.show();
                        tvConfirmed.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                            getUp();
                            alertDialog.dismiss();
                            popupWindow.dismiss();
                          }
                        });
                        tvBack.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                            alertDialog.dismiss();
                          }
                        });
                      }
                    } else {
                      ToastUtil.error("你还有自己的嗨购订单未快速升级/未确认收货哦！");
                    }
                  }
                }
              }
            });
          }
        }
        break;
      default:
        break;
    }
  }


  /**
   * Cancels any previous countdown first, so only one timer ever writes to mystoreLeftTime.
   */
  private void startTimer(long countdownMillis) {
    if (timer != null) {
      timer.cancel();
    }

    // Minutes and seconds come from the millisecond count read in GMT; whole hours, when there are
    // any, are put in front, so 3,725,000 ms shows 1:02:05.
    final SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    // Ticks once a second. A zero or negative length finishes immediately, which hides the card.
    timer = new CountDownTimer(countdownMillis, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Whole hours come from integer division, and the formatter adds minutes and seconds below
        // one hour. For example, 59,000 ms shows 00:59 with no hour prefix.
        long hours = millisUntilFinished / 3600000;
        mystoreLeftTime.setText((hours > 0 ? hours + ":" : "") + formatter.format(millisUntilFinished));
      }

      @Override
      public void onFinish() {
        // When the countdown ends it shows 00:00, hides the card and clears the field, so the next
        // startTimer has nothing to cancel.
        mystoreLeftTime.setText(formatter.format(0L));
        mystoreContainer.setVisibility(View.GONE);
        timer = null;
      }
    };
    timer.start();
  }

  /*获取升级商品*/
  private void getUpProduct() {
    // Fills the upgrade card and restarts its countdown from lessTime on each successful response.
    BaseRequestListener requestListener = new BaseRequestListener<HappyBuyStore>() {
      @Override
      public void onSuccess(final HappyBuyStore happyBuyStore) {
        super.onSuccess(happyBuyStore);
        // Stops if the fragment is detached or has no activity, because the views and the timer
        // setup need both.
        if (!isAdded()) {
          return;
        }
        if (getActivity() == null) {
          return;
        }
        // An empty storeName means there is no upgrade product, so the card is hidden and the
        // remaining steps are skipped.
        if (TextUtils.isEmpty(happyBuyStore.storeName)) {
          mystoreContainer.setVisibility(View.GONE);
          return;
        }
        // store is assigned before the card becomes visible, so clicks on the card read this
        // store.
        store = happyBuyStore;
        mystoreContainer.setVisibility(View.VISIBLE);
        FrescoUtil.setImageSmall(mystoreIcon, happyBuyStore.storeImage);
        mystoreName.setText(happyBuyStore.storeName);
        mystoreGoodsCount.setText("产品数:" + happyBuyStore.totalCount);
        SimpleDraweeView[] goods = {mystoreGood0, mystoreGood1, mystoreGood2, mystoreGood3, mystoreGood4};
        // Shows up to five thumbnails. For example, 7 products show 5 with "more" visible, 3
        // products show 3 with the other 2 slots and "more" hidden, and a null list hides every
        // slot.
        int count = (happyBuyStore.proList == null) ? 0 : Math.min(goods.length, happyBuyStore.proList.size());
        for (int i = 0; i < count; i++) {
          goods[i].setVisibility(View.VISIBLE);
          FrescoUtil.setImageSmall(goods[i], happyBuyStore.proList.get(i).thumb);
        }

        for (int i = count; i < goods.length; i++) {
          goods[i].setVisibility(View.GONE);
        }
        mystoreGoodMore.setVisibility(happyBuyStore.proList != null && happyBuyStore.proList.size() > goods.length ? View.VISIBLE : View.GONE);

        startTimer(happyBuyStore.lessTime);
      }
    };
    APIManager.startRequest(productService.getUpProductHappyBuy(), requestListener, getContext());
  }

  public void getUp() {
    // Asks the server to match an upgrade order. On success it reloads the upgrade card so the new
    // order and its countdown appear.
    APIManager.startRequest(productService.getUp(), new BaseRequestListener<Object>() {

      @Override
      public void onSuccess(Object result) {
        super.onSuccess(result);
        ToastUtil.success("匹配成功，请尽快支付");
        getUpProduct();
      }
    }, getContext());
  }

  /**
   * A message dialog that the back key cannot cancel. Its only button dismisses it.
   */
  private void showDialog(String message) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setMessage(message);
    //防止返回键取消dialog
    builder.setCancelable(false);
    builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.show();
  }

  //按返回键时关闭弹窗
  private DialogInterface.OnKeyListener onKeyListener1 = new DialogInterface.OnKeyListener() {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK
          && event.getAction() == KeyEvent.ACTION_DOWN) {
        if (alertDialog.isShowing()) {
          alertDialog.dismiss();
        }
      }
      return false;
    }
  };

  /**
   * Delivered on the main thread because the handler touches views. isReadHigou closes the field
   * dialog, and payment or order-creation events reload all the data.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void eventBus(EventMessage message) {
    if (message.getEvent().equals(Event.isReadHigou)) {
      if (alertDialog != null) {
        alertDialog.dismiss();
      }
    }
    if (message.getEvent().equals(Event.newRetailPaySuccess) || message.getEvent().equals(Event.createOrderSuccess)) {
      initDatas();
    }
  }

  /**
   * The same confirm dialog as in the popup, except that no popup needs closing after getUp.
   */
  private void showGetUpOrderDialog() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.push_order_dialog, null);
    TextView tvConfirmed = view.findViewById(R.id.tv_confirmed);
    TextView tvBack = view.findViewById(R.id.tv_back);
    final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
    alertDialog.setView(view, 0, 0, 0, 0);
    alertDialog.show();
    tvConfirmed.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getUp();
        alertDialog.dismiss();
      }
    });
    tvBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        alertDialog.dismiss();
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops the countdown so onTick and onFinish do not write into views of a layout that has been
    // destroyed.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  @OnClick({R.id.mystoreGoBuy, R.id.mystoreContainer, R.id.mystoreGoodMore})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.mystoreGoBuy:
      case R.id.mystoreContainer:
      case R.id.mystoreGoodMore:
        // An existing order code on the loaded store opens that order's detail. Otherwise the
        // upgrade store page opens.
        if (!TextUtils.isEmpty(store.orderCode)) {
          goOrderDetail(store.orderCode);
        } else {
          UpStoreMainPageActivity.start(getContext());
        }
        break;
      default:
        break;
    }
  }

  private void goOrderDetail(String orderCode) {
    // getContext is needed to build and start the intent, so the call is skipped while the
    // fragment is detached.
    if (!isAdded()) {
      return;
    }

    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
    intent.putExtra("orderCode", orderCode);
    // Uses mode 0, unlike the mode 4 used by the other order-detail launches here.
    // FLAG_ACTIVITY_NEW_TASK sets the intent's flags before it is started from the context.
    intent.putExtra("mode", 0);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    getContext().startActivity(intent);
  }
}
