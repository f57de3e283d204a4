/*
 * Shows one product SKU's detail page and runs the purchase and gift-listing actions from it.
 * onCreate reads the intent extras, builds the static views and then starts a chain of requests.
 * The SKU arrives first and fills mSkuInfo, which starts the product, coupon and comment requests.
 * The product fills mProduct and builds the banner, product views, bottom bar and group views.
 * Because the callbacks are asynchronous, anything that needs both objects returns early until
 * both exist. EventBus is registered for the whole life of the activity: a sticky MsgInstant can
 * trigger an immediate buy, and EventMessage handles cart counts and closing. In the two gift
 * modes, EditStockDialog results are sent to the join and edit endpoints.
 */
package com.valvitor.ccmall.module.product;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.base.Joiner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.valvitor.ccmall.MyApplication;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.cart.CartActivity;
import com.valvitor.ccmall.module.groupBuy.JoinGroupActivity;
import com.valvitor.ccmall.module.groupBuy.JoinGroupView;
import com.valvitor.ccmall.module.groupBuy.MsgGroupDialog;
import com.valvitor.ccmall.module.instant.MsgInstant;
import com.valvitor.ccmall.module.page.CustomPageActivity;
import com.valvitor.ccmall.module.product.adapter.ProductVideoViewPagerAdapter;
import com.valvitor.ccmall.module.product.views.ActivityListLayout;
import com.valvitor.ccmall.module.shop.ShopActivity;
import com.valvitor.ccmall.module.store.StoreCard;
import com.valvitor.ccmall.newRetail.activity.ChatActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Coupon;
import com.valvitor.ccmall.shared.bean.JoinProduct;
import com.valvitor.ccmall.shared.bean.Presents;
import com.valvitor.ccmall.shared.bean.Product;
import com.valvitor.ccmall.shared.bean.ProductActivityModel;
import com.valvitor.ccmall.shared.bean.ProductComment;
import com.valvitor.ccmall.shared.bean.PropertyValue;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.SkuPvIds;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.ViewHistory;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.CountDown;
import com.valvitor.ccmall.shared.component.DragScrollDetailsLayout;
import com.valvitor.ccmall.shared.component.FlashSaleLabel;
import com.valvitor.ccmall.shared.component.FlowLayout;
import com.valvitor.ccmall.shared.component.TagTextView;
import com.valvitor.ccmall.shared.component.dialog.CouponBottomDialog;
import com.valvitor.ccmall.shared.component.dialog.EditStockDialog;
import com.valvitor.ccmall.shared.component.dialog.ProductActivityDialog;
import com.valvitor.ccmall.shared.component.dialog.ProductVerifyDialog;
import com.valvitor.ccmall.shared.component.dialog.SkuSelectorDialog;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.component.zuji.ZujiDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.CartManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.ProductService;
import com.valvitor.ccmall.shared.service.contract.ICollectService;
import com.valvitor.ccmall.shared.service.contract.ICouponService;
import com.valvitor.ccmall.shared.service.contract.IProductService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.CSUtils;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ShareUtils;
import com.valvitor.ccmall.shared.util.TextViewUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UiUtils;
import com.valvitor.ccmall.shared.util.WebViewUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewProductDetailActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.ivBack2)
    ImageView mIvBack2;
    @BindView(R.id.shareBtn)
    ImageView mShareBtn;
    @BindView(R.id.ivShare)
    ImageView mIvShare;
    @BindView(R.id.ivQrCode)
    ImageView mIvQrCode;
    @BindView(R.id.cartBtnLayout)
    FrameLayout mCartBtnLayout;
    @BindView(R.id.cartBtnBadgeTv)
    TextView mTvcartBtnBadge;
    @BindView(R.id.topProList)
    RelativeLayout mTopProList;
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
    @BindView(R.id.tvTagTitle)
    TagTextView mTvTagTitle;
    @BindView(R.id.tvDesc)
    TextView mTvDesc;
    @BindView(R.id.tvRetailPrice)
    TextView mTvRetailPrice;
    @BindView(R.id.tvMarketPrice)
    TextView mTvMarketPrice;


    @BindView(R.id.activities_ccm)
    ActivityListLayout activityListLayout;



    @BindView(R.id.tvVipPrice)
    TextView mTvVipPrice;
    @BindView(R.id.tv_cc)
    TextView mTvCc;
    @BindView(R.id.productAuthLayout)
    LinearLayout mProductAuthLayout;
    @BindView(R.id.tvProductAuth1)
    TextView mTvProductAuth1;
    @BindView(R.id.tvProductAuth2)
    TextView mTvProductAuth2;
    @BindView(R.id.tvProductAuth3)
    TextView mTvProductAuth3;
    @BindView(R.id.layoutActivity)
    LinearLayout mLayoutActivity;
    @BindView(R.id.rvActivity)
    RecyclerView mRvActivity;
    @BindView(R.id.couponLayout)
    LinearLayout mLayoutCoupon;
    @BindView(R.id.layoutCouponTag)
    FlowLayout mLayoutCouponTag;
    @BindView(R.id.tvSales)
    TextView mTvSales;

    @BindView(R.id.headerTitleTv)
    TextView mHeaderTitleTv;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layoutDragScroll)
    DragScrollDetailsLayout mLayoutDragScroll;
    @BindView(R.id.layoutTitle)
    RelativeLayout mLayoutTitle;
    @BindView(R.id.flashSaleLabel)
    FlashSaleLabel mFlashSaleLabel;
    @BindView(R.id.layoutVipInfo)
    RelativeLayout mLayoutVipInfo;
    @BindView(R.id.tvVipJoin)
    TextView mTvVipJoin;
    @BindView(R.id.tvSaleTime)
    TextView mTvSaleTime;
    @BindView(R.id.qrCodeBtn)
    ImageView mQrCodeBtn;
    @BindView(R.id.bottomLine)
    View mBottomLine;
    @BindView(R.id.layoutComent)
    LinearLayout mLayoutComent;
    @BindView(R.id.ivCommentAvatar)
    SimpleDraweeView mIvCommentAvatar;
    @BindView(R.id.tvCommentAll)
    TextView mTvCommentAll;
    @BindView(R.id.tvCommentName)
    TextView mTvCommentName;
    @BindView(R.id.tvCommentDate)
    TextView mTvCommentDate;
    @BindView(R.id.tvCommentContent)
    TextView mTvCommentContent;
    @BindView(R.id.tvCommentCount)
    TextView mTvCommentCount;
    @BindView(R.id.storeCard)
    StoreCard mStoreCard;
    @BindView(R.id.tvExpress)
    TextView mTvExpress;
    @BindView(R.id.tvRegion)
    TextView mTvRegion;
    @BindView(R.id.tvSkuInfo)
    TextView mTvSkuInfo;
    @BindView(R.id.layoutNoGroup)
    LinearLayout mLayoutNoGroup;
    @BindView(R.id.tvNoGroupPrice)
    TextView mTvNoGroupPrice;
    @BindView(R.id.layoutStartGroup)
    LinearLayout mLayoutStartGroup;
    @BindView(R.id.layoutGroup)
    LinearLayout mLayoutGroup;
    @BindView(R.id.tvStartGroupPrice)
    TextView mTvStartGroupPrice;
    @BindView(R.id.serviceBtn)
    TextView mServiceBtn;
    @BindView(R.id.favBtn)
    TextView mFavBtn;
    @BindView(R.id.cartBtn)
    TextView mCartBtn;
    @BindView(R.id.addToCartBtn)
    TextView mAddToCartBtn;
    @BindView(R.id.buyNowBtn)
    TextView mBuyNowBtn;
    @BindView(R.id.ivCountry)
    SimpleDraweeView mIvCountry;
    @BindView(R.id.tvCountry)
    TextView mTvCountry;
    @BindView(R.id.tvGolden)
    TextView mTvGolden;
    @BindView(R.id.tvSuperGroupPrice)
    TextView mTvSuperGroupPrice;
    @BindView(R.id.tvSuperGroupText)
    TextView mTvSuperGroupText;
    @BindView(R.id.layoutSuperGroup)
    LinearLayout mLayoutSuperGroup;
    @BindView(R.id.tv_reduce_money)
    TextView tvReduceMoney;
    @BindView(R.id.layoutPrice)
    LinearLayout mLayoutPrice;
    @BindView(R.id.layoutProductBottom)
    LinearLayout mLayoutProductBottom;
    @BindView(R.id.layoutGift)
    LinearLayout mLayoutGift;
    @BindView(R.id.tvAddGift)
    TextView mTvAddGift;
    @BindView(R.id.layoutGroupReturn)
    LinearLayout mLayoutGroupReturn;
    @BindView(R.id.tvGroupNo)
    TextView mTvGroupNo;
    @BindView(R.id.tvBottomGreyText)
    TextView mTvBottomGreyText;
    @BindView(R.id.llsalesGroup)
    LinearLayout llSalesGroup;
    // 会员专区
    @BindView(R.id.tv_update_membership)
    TextView tvUpdateMemberShip;

    @BindView(R.id.shopIcon)
    SimpleDraweeView shopIcon;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.shopContainer)
    LinearLayout shopContainer;

    /**
     * Footprint (view history) dialog. It is created on first use and reused on later
     * pull-to-refresh gestures, with new pages set each time.
     */
    private ZujiDialog mDialog;
    /**
     * Created on the first addGift click only, and filled with the property list chosen at that
     * moment. Later clicks show the same instance with that first list.
     */
    private EditStockDialog mEditStockDialog;
    /**
     * Every SKU of the product as SkuInfo. It is loaded only in TYPE_ADD_GIFT mode by
     * getProductsSkus and turned into property values by getPropertyValue.
     */
    private ArrayList<SkuInfo> mSkuInfoList;
    /**
     * Cached footprint list. It is loaded silently for logged-in users in initData and shown by
     * the pull-to-refresh gesture.
     */
    private List<SkuInfo> mViewHistoryDatas;
    /**
     * Required "skuId" extra. It is used for the fetch, the view record and the share link, except
     * where my-gift mode uses mMemberSkuId.
     */
    private String mSkuId;
    /**
     * "memberSkuId" extra. In TYPE_MY_GIFT mode it replaces mSkuId for the SKU request and for the
     * shared link.
     */
    private String mMemberSkuId;
    /**
     * SKU currently on screen. It is set by the first request and replaced whenever the SKU
     * selector dialog reports a new selection.
     */
    private SkuInfo mSkuInfo;
    /**
     * Product detail for mSkuInfo.productId. It stays null until getProductInfoById succeeds, so
     * handlers that need it check for null first.
     */
    private Product mProduct;
    private SkuSelectorDialog mSkuSelectorDialog;
    private IProductService mProductService;
    private ICollectService mCollectService;
    private ICouponService mCouponService;
    /**
     * Page mode read from the "type" extra. It is 0 when the extra is absent, otherwise one of the
     * two gift constants below.
     */
    private int mType;
    public static final int TYPE_MY_GIFT = 1;       //我的礼包
    public static final int TYPE_ADD_GIFT = 2;      //添加礼包
    /**
     * "status" extra, -1 when absent. With 0, initView shows the add-gift text and editProduct
     * closes the page after a successful listing. With 1 in my-gift mode, the gift layout is
     * shown.
     */
    private int mStatus;
    /**
     * Optional "liveId" extra, handed to the SKU selector dialogs opened from the add-to-cart,
     * buy-now and SKU rows.
     */
    private String liveId;
    /**
     * Optional extra. When it is non-empty, setBottomViews hides the cart buttons, and the buy-now
     * dialog receives it.
     */
    private String downLevelmobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_detail);
        ButterKnife.bind(this);
        // Registered before getIntentData and initData. EventBus delivers sticky events during
        // registration, so a pending MsgInstant has already set mInstantBuy before instantBuy
        // checks it.
        EventBus.getDefault().register(this);
        // Must run before initView, which reads mType and mStatus. If skuId is empty, finish()
        // only requests closing, and onCreate still goes on to initView and initData.
        getIntentData();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading indicator still showing when the user comes back to this page.
        ToastUtil.hideLoading();
        GSYVideoManager.onResume();
        // A selector dialog left open when another screen was started is closed on return, so the
        // user sees the detail page again rather than the old selection.
        if (mSkuSelectorDialog != null && mSkuSelectorDialog.isShowing()) {
            mSkuSelectorDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        if (mSkuSelectorDialog != null) {
            mSkuSelectorDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GSYVideoPlayer.releaseAllVideos();
    }

    private void initData() {
        // The services must exist before getProductData runs below, and before any refresh or
        // click handler uses them.
        mProductService = ServiceManager.getInstance().createService(IProductService.class);
        mCollectService = ServiceManager.getInstance().createService(ICollectService.class);
        mCouponService = ServiceManager.getInstance().createService(ICouponService.class);

        // Order type resolution: the value stored in preferences is the default, and a non-empty
        // intent extra overrides it. Example: stored "ORDER_TYPE_FREE_ORDER" with no extra keeps
        // that value, while any extra replaces it.
        SharedPreferences mSp = getSharedPreferences("ORDER_TYPE", Context.MODE_PRIVATE);
        orderType = mSp.getString("ORDER_TYPE", "");
        //如果传递来的ORDER_TYPE为空 ，则取SP保存的ORDER_TYPE，否则取intent 的
        String orderTypeStr = getIntent().getStringExtra("ORDER_TYPE");
        if (!TextUtils.isEmpty(orderTypeStr)) {
            orderType = orderTypeStr;
        }
        // In my-gift mode the member's SKU id is fetched, otherwise the plain SKU id.
        getProductData(mType == TYPE_MY_GIFT ? mMemberSkuId : mSkuId);
        //添加浏览记录
        addViewRecord();

        // Footprints are loaded without opening the dialog (isShow false), and only for a
        // logged-in user.
        if (SessionUtil.getInstance().getLoginUser() != null) {
            getViewHistoryData(false);
        }
    }

    private void addViewRecord() {
        User user = SessionUtil.getInstance().getLoginUser();
        // A view record is written only for a logged-in user. It always uses mSkuId, even in
        // my-gift mode.
        if (user != null) {
            ProductService.addViewRecord(user.id, mSkuId);
        }
    }

    private void getProductData(String skuId) {
        // Both observables are built, but only the one picked by mType is passed to startRequest.
        Observable<RequestResult<SkuInfo>> skuObservable = mProductService.getSkuById(skuId);
        Observable<RequestResult<SkuInfo>> observable = mType == TYPE_MY_GIFT ? mProductService.getSkuByMemberSkuId(skuId) : skuObservable;
        APIManager.startRequest(observable, new BaseRequestListener<SkuInfo>(NewProductDetailActivity.this) {
            @Override
            public void onSuccess(SkuInfo result) {
                mSkuInfo = result;

                // Saves the order type read by initData on the next detail page opened without an
                // ORDER_TYPE extra. Type 18 stores the free-order value, type 0 clears it, and any
                // other type leaves it as it was. This instance's orderType field is not changed
                // here.
                if (result.productType == 18) {
                    getSharedPreferences("ORDER_TYPE", Context.MODE_PRIVATE).edit().putString("ORDER_TYPE", "ORDER_TYPE_FREE_ORDER").commit();
                }else{
                    if (mSkuInfo.productType == 0){
                        getSharedPreferences("ORDER_TYPE", Context.MODE_PRIVATE).edit().putString("ORDER_TYPE", "").commit();
                    }
                }

                CartManager.getAmount();
                // These three requests need the productId that only the SKU provides, so they
                // start here. They run independently, and setSkuViews renders the SKU fields at
                // once without waiting for them.
                getProductInfoById(mSkuInfo.productId);
                getProductCoupon(mSkuInfo.productId);
                getProductComment(mSkuInfo.productId);
                setSkuViews();
            }
        }, this);
    }

    private void getProductComment(String spuId) {
        Observable<RequestResult<PaginationEntity<ProductComment, Object>>> Observable = mProductService.getProductComment(spuId, 1, 1);
        APIManager.startRequest(Observable, new BaseRequestListener<PaginationEntity<ProductComment, Object>>(NewProductDetailActivity.this) {
            @Override
            public void onSuccess(PaginationEntity<ProductComment, Object> result) {
                // A zero or negative total leaves the comment section at its layout default.
                if (result.total <= 0) return;
                mLayoutComent.setVisibility(View.VISIBLE);
                mTvCommentCount.setText("商品评价（" + result.total + "）");
                // The total can be positive while the list is empty. In that case only the count
                // header is filled.
                if (result.list != null && result.list.size() > 0) {
                    ProductComment productComment = result.list.get(0);
                    mTvCommentName.setText(productComment.nickName);
                    mTvCommentContent.setText(productComment.content);
                    mTvCommentDate.setText(productComment.commentDate + "  " + productComment.properties);
                    FrescoUtil.setImageSmall(mIvCommentAvatar, result.list.get(0).headImage);
                }
            }
        }, this);
    }

    private List<Coupon> mCouponList;
    private CouponBottomDialog mCouponBottomDialog;

    private void getProductCoupon(String productId) {
        APIManager.startRequest(mCouponService.getProductCouponList(productId), new BaseRequestListener<List<Coupon>>(NewProductDetailActivity.this) {
            @Override
            public void onSuccess(List<Coupon> couponList) {

                // An empty list hides the coupon row. Otherwise tags are added until an estimated
                // character budget runs out.
                if (couponList.size() > 0) {
                    mCouponList = couponList;
                    mLayoutCoupon.setVisibility(View.VISIBLE);
                    mLayoutCouponTag.removeAllViews();
                    // Budget in characters: the usable width divided by about 14dp per character,
                    // minus 2 spare. Example at 3x density on 1080px: (1080-240)/42 = 20, minus 2
                    // gives 18.
                    int w = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80);
                    int textWidth = w / SizeUtils.dp2px(14);
                    textWidth -= 2;
                    int index = 0;
                    for (Coupon value : mCouponList) {
                        // Each title uses up its length from the budget. With 18 and three
                        // 8-character titles, the budget goes 10, then 2, then -6.
                        textWidth -= value.title.length();
                        String tag = value.title;
                        boolean isBreak = false;
                        // When the budget is used up, a count tag replaces the title and the loop
                        // stops. In the example above, the third coupon (index 2 of 3) becomes
                        // "1+". A title is kept only if it is the last coupon and overshoots by at
                        // most 1 character.
                        if (textWidth <= 0) {
                            tag = mCouponList.size() - index + "+";
                            if (textWidth > -2 && index == mCouponList.size() - 1) {
                                tag = value.title;
                            }
                            isBreak = true;
                        }
                        TextView textView = new TextView(NewProductDetailActivity.this);
                        textView.setText(tag);
                        textView.setTextSize(13);
                        textView.setSingleLine(true);
                        textView.setTextColor(0xffffffff);
                        textView.setBackgroundResource(R.drawable.ic_product_coupon);
                        // -2 is WRAP_CONTENT for both width and height, and each tag gets a 5dp
                        // right margin.
                        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(-2, -2);
                        lp.setMargins(0, 0, SizeUtils.dp2px(5), 0);
                        textView.setLayoutParams(lp);
                        mLayoutCouponTag.addView(textView);
                        if (isBreak) break;
                        index++;
                    }
                } else {
                    mLayoutCoupon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed coupon request hides the row instead of leaving stale or empty tags.
                mLayoutCoupon.setVisibility(View.GONE);
            }
        }, this);
    }

    private void getProductInfoById(String productId) {
        APIManager.startRequest(mProductService.getDetailById(productId), new BaseRequestListener<Product>(NewProductDetailActivity.this) {
            @Override
            public void onSuccess(Product result) {
                mProduct = result;
                List<String> ids = getSkuIdList();

                // Only the gift modes need the full SKU list. My-gift asks for the member's own
                // listing with stock, and add-gift asks for every SKU of the product.
                if (mType == TYPE_MY_GIFT) {
                    getProductsSkusByMemberId(ids);
                } else if (mType == TYPE_ADD_GIFT) {
                    getProductsSkus(ids);
                }
                // Order matters. setProductView runs setInstantView, which gives the flash-sale
                // label its dates, and it also draws the bottom bar now that both objects exist.
                // instantBuy then reads the label's sale state.
                setVideoViewPager();
                setProductView();
                instantBuy();
                // extType 2 is the group-buy product, which gets extra join-group rows.
                if (mProduct.extType == 2) {
                    setGroupView();
                }
            }
        }, this);
    }

    private List<String> getSkuIdList() {
        List<String> ids = new ArrayList<>();
        // Collects the skuId of every entry in mProduct.skus, so mProduct must already be loaded.
        for (SkuPvIds skuPvIds : mProduct.skus) {
            ids.add(skuPvIds.skuId);
        }
        return ids;
    }


    private void getProductsSkus(List<String> ids) {
        // The ids are joined with commas, for example ["a","b"] becomes "a,b".
        String skuIds = Joiner.on(",").join(ids);
        APIManager.startRequest(mProductService.getListBySkuIds(skuIds), new BaseRequestListener<ArrayList<SkuInfo>>(NewProductDetailActivity.this) {
            @Override
            public void onSuccess(ArrayList<SkuInfo> result) {
                super.onSuccess(result);
                mSkuInfoList = result;
                Log.e("v", "d");
            }
        }, this);
    }

    private List<SkuInfo> mMyGiftSkuList;

    private void getProductsSkusByMemberId(List<String> ids) {
        User user = SessionUtil.getInstance().getLoginUser();
        // Without a logged-in user mMyGiftSkuList stays null. Removing then just closes its
        // dialog, and the edit dialog shows an empty list.
        if (user == null) return;
        String skuIds = Joiner.on(",").join(ids);
        APIManager.startRequest(mProductService.getProductsSkus(user.id, skuIds), new BaseRequestListener<List<SkuInfo>>(NewProductDetailActivity.this) {
            @Override
            public void onSuccess(List<SkuInfo> result) {
                super.onSuccess(result);
                mMyGiftSkuList = result;
            }
        }, this);
    }

    private void setGroupView() {
        mTvSkuInfo.setVisibility(View.GONE);
        mLayoutVipInfo.setVisibility(View.GONE);
        // Adds at most three JoinGroupView rows. The loop condition checks the list for null on
        // every pass, so a null list adds none. Each row receives the entry, the product and the
        // current SKU.
        for (int i = 0; mProduct.groupExt.activityInfoList != null && i < mProduct.groupExt.activityInfoList.size(); i++) {
            if (i >= 3) break;
            Product.GroupExtEntity.ActivityInfoListEntity entity = mProduct.groupExt.activityInfoList.get(i);
            JoinGroupView view = new JoinGroupView(NewProductDetailActivity.this);
            view.setData(entity);
            view.setProduct(mProduct);
            view.setSkuinfo(mSkuInfo);
            mLayoutGroup.addView(view);
        }
        int groupLeaderReturn = mProduct.getGroupEntity(mSkuInfo.skuId).groupLeaderReturn;
    }

    private void instantBuy() {
        // Buys only when a sticky MsgInstant with action 2 was received and the flash sale is
        // live. It buys quantity 1 directly, without the selector dialog, using the current
        // orderType.
        if (mFlashSaleLabel.isSale() && mInstantBuy) {
            CartManager.buyNow(this, this, mSkuInfo, 1, null, orderType);
        }
    }

    private void setProductView() {
        // Up to three certificate titles fill the three fixed TextViews. Entries past index 2 are
        // ignored, and a null or empty list hides the row.
        if (mProduct.auths == null || mProduct.auths.size() < 1) {
            mProductAuthLayout.setVisibility(View.GONE);
        } else {
            TextView[] tvViews = new TextView[]{mTvProductAuth1, mTvProductAuth2, mTvProductAuth3};
            for (int i = 0; i < mProduct.auths.size(); i++) {
                if (i > 2) break;
                tvViews[i].setVisibility(View.VISIBLE);
                tvViews[i].setText(mProduct.auths.get(i).title);
            }
        }


        mTvSales.setText(String.format("销量：%d件", mProduct.saleCount));


        mTvTagTitle.setTags(mProduct.tags);
        // The store card is shown only when the store has a non-empty storeId. Nothing here hides
        // it again.
        if (mProduct.store != null&&!StringUtils.isEmpty(mProduct.store.storeId)) {
            mStoreCard.setVisibility(View.VISIBLE);
            mStoreCard.setStore(mProduct.store);
        }

        if (mProduct.store != null && !StringUtils.isEmpty(mProduct.store.expressName)) {
            mTvExpress.setText(String.format("快递：%s", mProduct.store.expressName));
        }

        if (mProduct.store != null) {
            mTvRegion.setText(mProduct.store.shipAddress);
        }
        // Renders the product's HTML content in the WebView that initView configured.
        WebViewUtil.loadDataToWebView(mWebview, mProduct.content);
        setInstantView();
        setBottomViews();
        // The flag is loaded with the application context, so Glide ties the request to the
        // application rather than this activity. The default image is used both while loading and
        // on error.
        if (mProduct.country != null) {
            RequestOptions options = new RequestOptions();
            options.error(R.drawable.default_image);
            options.placeholder(R.drawable.default_image);
            Glide.with(MyApplication.getContext())
                    .load(mProduct.country.flag)
                    .apply(options)
                    .into(mIvCountry);
            mTvCountry.setText(mProduct.country.countryName);
        }
    }

    private void setInstantView() {
        // A flash-sale product replaces the normal price row with the countdown label, priced from
        // the current SKU.
        if (!mProduct.isInstant()) {
            mFlashSaleLabel.setVisibility(View.GONE);
        } else {
            mFlashSaleLabel.setVisibility(View.VISIBLE);
            mLayoutPrice.setVisibility(View.GONE);
            Date beginDate = TimeUtils.string2Date(mProduct.sellBegin);
            Date endDate = TimeUtils.string2Date(mProduct.sellEnd);
            // When the countdown finishes, the sale state has changed, so the bottom bar is
            // rebuilt and getBottomGreyText is read again.
            mFlashSaleLabel.setOnFinishListener(new CountDown.OnFinishListener() {
                @Override
                public void onFinish() {
                    setBottomViews();
                }
            });
            mFlashSaleLabel.setData(MoneyUtil.centToYuan¥StrNoZero(mSkuInfo.retailPrice), beginDate, endDate);
        }
    }

    private void setBottomViews() {
        // Runs from setProductView, from SKU selection and from the countdown finish. It does
        // nothing until both the SKU and the product have loaded.
        if (mSkuInfo == null || mProduct == null) return;
        //设置下架，告馨等样式
        mAddToCartBtn.setVisibility(View.GONE);
        mBuyNowBtn.setVisibility(View.GONE);
        mTvBottomGreyText.setVisibility(View.GONE);
        mLayoutNoGroup.setVisibility(View.GONE);
        mLayoutStartGroup.setVisibility(View.GONE);

        // A non-empty grey text (off shelf, sold out, not started and so on) takes precedence, and
        // no buy controls are shown.
        String bottomText = getBottomGreyText();
        if (!StringUtils.isEmpty(bottomText)) {
            mTvBottomGreyText.setText(bottomText);
            mTvBottomGreyText.setVisibility(View.VISIBLE);
        } else {
            // For group-buy products the main price text is overwritten with the group price. The
            // plain retail price goes to the "buy alone" button.
            if (mProduct.extType == 2) {//拼团
                mLayoutNoGroup.setVisibility(View.VISIBLE);
                mLayoutStartGroup.setVisibility(View.VISIBLE);
                mTvNoGroupPrice.setText(MoneyUtil.centToYuan¥StrNoZero(mSkuInfo.retailPrice));
                mTvRetailPrice.setText(MoneyUtil.centToYuan¥StrNoZero(mProduct.getGroupEntity(mSkuInfo.skuId).groupPrice));
                mTvStartGroupPrice.setText(MoneyUtil.centToYuan¥StrNoZero(mProduct.getGroupEntity(mSkuInfo.skuId).groupPrice));
            } else if (mProduct.type == 2 || (mSkuInfo.productType == 9 && mSkuInfo.newerConfig != null && mSkuInfo.newerConfig.locked == false)) {
                mBuyNowBtn.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBuyNowBtn.getLayoutParams();
                lp.weight = 4;
                lp.width = 0;
                mBuyNowBtn.setLayoutParams(lp);
            } else {
                if(mProduct.extType == 5){
                    mLayoutSuperGroup.setVisibility(View.VISIBLE);
                    mTvSuperGroupPrice.setText(MoneyUtil.centToYuan¥StrNoZero(mSkuInfo.retailPrice));
                    // Shows the continue-invite text when this user already has a group code,
                    // otherwise the open-group text. onSuperGroupClicked makes the same test.
                    mTvSuperGroupText.setText((mProduct.groupExt.initiatorBean!=null
                            &&!TextUtils.isEmpty(mProduct.groupExt.initiatorBean.groupCode))?"继续邀请":"立即开团");
                }else if (mSkuInfo.productType == 18
                        || mSkuInfo.productType == 20
                        || mSkuInfo.productType == 25
                        || mSkuInfo.isCatPi()) {
                    mBuyNowBtn.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBuyNowBtn.getLayoutParams();
                    lp.weight = 4;
                    lp.width = 0;
                    mBuyNowBtn.setLayoutParams(lp);
                    mBuyNowBtn.setText("立即购买");
                    mCartBtn.setVisibility(View.GONE);
                } else if (mSkuInfo.productType == 36) {
                    // Type 36 hides every cart entry point, including the whole badge layout, and
                    // leaves only buy-now.
                    mCartBtn.setVisibility(View.GONE);
                    mAddToCartBtn.setVisibility(View.GONE);
                    mCartBtnLayout.setVisibility(View.GONE);

                    mBuyNowBtn.setVisibility(View.VISIBLE);
                } else {//普通产品
                    mAddToCartBtn.setVisibility(View.VISIBLE);
                    mBuyNowBtn.setVisibility(View.VISIBLE);
                }
            }
            //會員專區+會員減免金額狀態顯示
            if(mSkuInfo.productType == 41){
                mLayoutGroupReturn.setVisibility(View.VISIBLE);
                if(mSkuInfo.vipReduceMoney != null){
                    if(mSkuInfo.vipReduceMoney.equals("")){
                        tvReduceMoney.setText("￥0");
                    }else{
                        // The value is parsed as a long count of cents, so a non-numeric string
                        // throws NumberFormatException here.
                        tvReduceMoney.setText("￥"+ ConvertUtil.cent2yuanNoZero(Long.parseLong(mSkuInfo.vipReduceMoney)));
                    }
                }
            }
        }
        // This check and the one below run even when grey text is shown. They only hide the cart
        // buttons.
        if (mSkuInfo.productType == 26) {
            mAddToCartBtn.setVisibility(View.GONE);
            mCartBtn.setVisibility(View.GONE);
        }

        //下级产品禁止交易
        if (!TextUtils.isEmpty(downLevelmobile)) {
            mAddToCartBtn.setVisibility(View.GONE);
            mCartBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 底部不可用文案
     */
    public String getBottomGreyText() {
        // Returns the disabled-state label, or null when the buttons are usable. The checks run in
        // a fixed order: status 0, then stock, then flash sale, then newcomer, then super group.
        // For example, a SKU with status 0 and stock 0 shows the off-shelf text.
        if (mSkuInfo == null || mProduct == null) return null;
        String text = null;
        if (mSkuInfo.status == 0) {
            text = "已下架";
        } else if (mSkuInfo.stock <= 0) {
            text = "已告罄";
        } else if (mProduct.isInstant()) {
            // Inside a flash sale the sold count is checked against the sale quantity. Example:
            // sales 50 with quantity 50 counts as sold out even when stock is left. Otherwise the
            // label's own status text applies while the sale is not live.
            if (mSkuInfo.sales >= mSkuInfo.quantity) {
                text = "已告罄";
            } else if (!mFlashSaleLabel.isSale()) {
                text = mFlashSaleLabel.getStatusStr();
            }
        } else if (mSkuInfo.productType == 9 && mSkuInfo.newerConfig != null && (mSkuInfo.newerConfig.locked || mSkuInfo.newerConfig.canBuy == false)) {
            // A newcomer SKU that cannot be bought shows the not-purchasable text. One that is
            // only locked shows the buy-now text as grey text, in place of the button.
            text = mSkuInfo.newerConfig.canBuy == false ? "不可购买" : "立即购买";
        }
        else if (mProduct.extType == 5&&mProduct.groupExt!=null&&mProduct.groupExt.activityBean!=null) {
            if (mProduct.groupExt.activityBean.status == 0) {
                text = "已下架";
            } else {
                // Dates are compared only when at least one is set. The current time after the end
                // shows the ended text, and before the start shows the coming-soon text. Between
                // the two, text stays null.
                if (!TextUtils.isEmpty(mProduct.groupExt.activityBean.endDate) || !TextUtils.isEmpty(mProduct.groupExt.activityBean.startDate)) {
                    Date now = new Date();
                    Date start = TimeUtils.string2Date(mProduct.groupExt.activityBean.startDate);
                    Date end = TimeUtils.string2Date(mProduct.groupExt.activityBean.endDate);
                    if (now.getTime() > end.getTime()) {
                        text = "已结束";
                    } else if (now.getTime() < start.getTime()) {
                        text = "即将开抢";
                    }
                }
            }
        }

        return text;
    }

    private void setSkuViews() {
        // For a live-store product the service button becomes a seller-chat button.
        // setCompoundDrawables draws only drawables that have bounds, so they are set to 17dp
        // first.
        if (mSkuInfo.isLiveStoreProduct()) {
            mServiceBtn.setText("卖家");
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_message);
            drawable.setBounds(0, 0, SizeUtils.dp2px(17), SizeUtils.dp2px(17));
            mServiceBtn.setCompoundDrawables(null, drawable, null, null);
        }

        // Cleared and rebuilt on every call, because setSkuViews runs again whenever another SKU
        // is selected.
        if (mSkuInfo.activityBrief != null && !mSkuInfo.activityBrief.isEmpty()) {
            activityListLayout.setVisibility(View.VISIBLE);
            activityListLayout.removeAllViews();
            for (String brief : mSkuInfo.activityBrief) {
                activityListLayout.addItem(brief);
            }
        }else{
            activityListLayout.setVisibility(View.GONE);
        }


        mTvTagTitle.setText(mSkuInfo.name);
        if (StringUtils.isEmpty(mSkuInfo.desc)) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setVisibility(View.VISIBLE);
            mTvDesc.setText(mSkuInfo.desc);
        }
        mTvSkuInfo.setText((mSkuInfo.properties));
        mTvRetailPrice.setText(MoneyUtil.centToYuan¥StrNoZero(mSkuInfo.retailPrice));
        mTvMarketPrice.setText(MoneyUtil.centToYuan¥StrNoZero(mSkuInfo.marketPrice));
        long vipPrice = 0;
        if(mSkuInfo.extType != 2){
            vipPrice = mSkuInfo.getTypePrice(1);
            vipPrice = mSkuInfo.retailPrice;
        }
        mTvVipPrice.setVisibility(View.GONE);
        TextViewUtil.addThroughLine(mTvMarketPrice);
        // The favourite state comes from isFav == 1. After this, onMFavBtnClicked flips it
        // locally.
        mFavBtn.setSelected(mSkuInfo.isFav == 1);
        if (mSkuInfo.isShowVipView()) {
            mLayoutVipInfo.setVisibility(View.GONE);
        } else {
            mLayoutVipInfo.setVisibility(View.GONE);
        }
        if (mSkuInfo.productType == 11) {
            // The golden-ticket line is shown only for productType 11. Nothing here hides it
            // again.
            mTvGolden.setVisibility(View.VISIBLE);
            mTvGolden.setText(String.format("+%s金券", MoneyUtil.centToYuanStrNoZero(mSkuInfo.goldenTicket)));
        }
        //CC
        if (TextUtils.isEmpty(mSkuInfo.skuEarnings)) {
            mTvCc.setVisibility(View.GONE);
        } else {
            mTvCc.setVisibility(View.VISIBLE);
            mTvCc.setText(Html.fromHtml(mSkuInfo.skuEarnings));
            Log.e("test", mSkuInfo.skuEarnings + "==");
        }

        //新人区
        setNewerConfig();
        //活动
        setActivityView();
        
        // The shop row depends only on the SKU's storeId.
        if (TextUtils.isEmpty(mSkuInfo.storeId)){
            shopContainer.setVisibility(View.GONE);
        }else{
            shopContainer.setVisibility(View.VISIBLE);
            shopName.setText(mSkuInfo.storeName);
        }
    }

    private void setNewerConfig() {
        // Only a newcomer SKU that is locked or not yet buyable gets the sale-time line. Both
        // banner overlays are raised by 45 raw pixels, not dp, to make room for it.
        if (mSkuInfo.productType == 9 && mSkuInfo.newerConfig != null && (mSkuInfo.newerConfig.canBuy == false || mSkuInfo.newerConfig.locked)) {
            mTvSaleTime.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLyVideoPic.getLayoutParams();
            layoutParams.bottomMargin = 45;
            mLyVideoPic.setLayoutParams(layoutParams);
            layoutParams = (RelativeLayout.LayoutParams) mTvBannerImageText.getLayoutParams();
            layoutParams.bottomMargin = 45;
            mTvBannerImageText.setLayoutParams(layoutParams);
            // Both format strings go to TextViewUtil, which fills in the date or remaining time
            // from newerConfig.
            TextViewUtil.setNewerBuyDate(this, mTvSaleTime, mSkuInfo.newerConfig, "该商品为新人专区商品,%s可购买", "该商品为新人专区商品,还剩%d:%d:%d可购买", true);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setActivityView() {
        // Cleared first so a new SKU's tags replace the old ones.
        llSalesGroup.removeAllViews();
        if (mSkuInfo != null && mSkuInfo.activityTagNew != null && mSkuInfo.activityTagNew.size() > 0) {
            //目前展示活动
            for (int i = 0; i < mSkuInfo.activityTagNew.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.view_promote_sales, null);
                SkuInfo.ActivityTagNewEntity item = mSkuInfo.activityTagNew.get(i);
                // Only the first row shows the section title and the "more" arrow. The arrow opens
                // a bottom sheet that lists every tag, not just the visible rows.
                if (i == 0) {
                    TextView mTvTitle = view.findViewById(R.id.tv_title);
                    mTvTitle.setVisibility(View.VISIBLE);
                    ImageView ivMore = view.findViewById(R.id.iv_more);
                    ivMore.setVisibility(View.VISIBLE);
                    ivMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            View mView = LayoutInflater.from(NewProductDetailActivity.this).inflate(R.layout.dialog_sales_type, null);
                            LinearLayout layoutGroup = mView.findViewById(R.id.layoutGroup);
                            // Reads mSkuInfo when clicked, so after a SKU change the sheet lists
                            // the new SKU's tags.
                            for (int i = 0; i < mSkuInfo.activityTagNew.size(); i++) {
                                SkuInfo.ActivityTagNewEntity item = mSkuInfo.activityTagNew.get(i);
                                View dialogView = LayoutInflater.from(NewProductDetailActivity.this).inflate(R.layout.view_dialog_sales_type, null);
                                TextView salesType = dialogView.findViewById(R.id.tv_sales_type);
                                salesType.setText(item.title);
                                TextView salesIntro = dialogView.findViewById(R.id.tv_sales_intro);
                                salesIntro.setText(item.content);
                                layoutGroup.addView(dialogView);
                            }
                            final Dialog dialog = new Dialog(NewProductDetailActivity.this, R.style.dialog_bottom_full);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelable(true);
                            ImageView iv_cancel = mView.findViewById(R.id.iv_cancel);
                            iv_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            Window window = dialog.getWindow();
                            window.setGravity(Gravity.BOTTOM);
                            window.setWindowAnimations(R.style.share_animation);    //添加动画
                            window.setContentView(mView);
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog.show();
                        }
                    });
                }

                TextView mTvSaleTitle = view.findViewById(R.id.tv_sales_type);
                mTvSaleTitle.setText(item.title);
                TextView mTvSaleIntro = view.findViewById(R.id.tv_sales_intro);
                mTvSaleIntro.setText(item.content);
                // Each row is fixed at 40dp tall and fills the parent width.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40)));
                llSalesGroup.addView(view);
            }
        }
    }

    private ArrayList<ProductActivityModel> getActivityMoodels(boolean isSupportGift) {
        ArrayList<ProductActivityModel> activityModels = new ArrayList<>();
        // Each activity tag becomes a type-1 model.
        if (mSkuInfo.activityTag != null && mSkuInfo.activityTag.size() > 0) {
            for (SkuInfo.ActivityTagEntity entity : mSkuInfo.activityTag) {
                ProductActivityModel model = new ProductActivityModel(1, entity);
                activityModels.add(model);
            }
        }
        // All presents are merged into one type-1 line with a fixed icon. Example: A x1 and B x2
        // give "A*1; B*2; ". With isSupportGift, a type-2 model carrying the raw presents list is
        // added after it.
        if (mSkuInfo.presents != null && mSkuInfo.presents.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (Presents presents : mSkuInfo.presents) {
                stringBuffer.append(presents.skuName)
                        .append("*").append(presents.quantity).append("; ");
            }
            SkuInfo.ActivityTagEntity activityTagEntity = new SkuInfo.ActivityTagEntity();
            activityTagEntity.iconUrl = "http://static.mall.example/images/1546811647084.jpg";
            activityTagEntity.title = stringBuffer.toString();
            ProductActivityModel model = new ProductActivityModel(1, activityTagEntity);
            activityModels.add(model);
            if (isSupportGift) {
                ProductActivityModel giftModel = new ProductActivityModel(2, mSkuInfo.presents);
                activityModels.add(giftModel);
            }
        }
        return activityModels;
    }

    private void setVideoViewPager() {
        // The adapter is built from mProduct, and a non-empty mediaUrl makes page 0 a video.
        ProductVideoViewPagerAdapter adapter = new ProductVideoViewPagerAdapter(this, mProduct);
        mViewPager.setAdapter(adapter);
        boolean isShowVideo = !StringUtils.isEmpty(mProduct.mediaUrl);
        // Without a video every page is an image, so the counter starts at 1/N. The video and
        // image switch buttons are hidden.
        if (!isShowVideo) {
            mIvBannerVideo.setVisibility(View.GONE);
            mIvBannerImage.setVisibility(View.GONE);
            mTvBannerImageText.setText(String.format("%d/%d", 1, mSkuInfo.images.size()));
            mTvBannerImageText.setVisibility(View.VISIBLE);
        } else {
            mTvBannerImageText.setVisibility(View.GONE);
        }
        mIvBannerVideo.setSelected(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Leaving the video page pauses playback.
                if (isShowVideo && pos != 0) {
                    GSYVideoManager.onPause();
                }
                mIvBannerVideo.setSelected(pos == 0);
                mIvBannerImage.setSelected(pos != 0);
                if (pos == 0 && isShowVideo) {
                    mTvBannerImageText.setVisibility(View.GONE);
                } else {
                    // With a video, page k shows k/N. Example: video plus 3 images, position 2
                    // shows "2/3". Without a video the offset of 1 gives position 2 the label
                    // "3/3".
                    int offset = !isShowVideo ? 1 : 0;
                    mTvBannerImageText.setVisibility(View.VISIBLE);
                    mTvBannerImageText.setText(String.format("%d/%d", pos + offset, mSkuInfo.images.size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mIvBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image button jumps to page 1, the first image after the video.
                mViewPager.setCurrentItem(1);
            }
        });
        mIvBannerVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(0);
            }
        });
    }

    private void initView() {
        initPrtView();
        initProductVideoView();
        initScrollView();
        WebViewUtil.configWebView(mWebview);
        // Both gift modes hide the SKU row, the purchase bar and the QR button. Only add-gift also
        // hides sharing.
        mTvSkuInfo.setVisibility(mType == TYPE_ADD_GIFT || mType == TYPE_MY_GIFT ? View.GONE : View.VISIBLE);
        mLayoutProductBottom.setVisibility(mType == TYPE_ADD_GIFT || mType == TYPE_MY_GIFT ? View.GONE : View.VISIBLE);
        mQrCodeBtn.setVisibility(mType == TYPE_ADD_GIFT || mType == TYPE_MY_GIFT ? View.GONE : View.VISIBLE);
        mShareBtn.setVisibility(mType == TYPE_ADD_GIFT ? View.GONE : View.VISIBLE);
        // The add-gift text appears in add-gift mode or whenever mStatus is 0. The gift edit
        // layout appears only for a listed item (status 1) in my-gift mode.
        mTvAddGift.setVisibility(mType == TYPE_ADD_GIFT || mStatus == 0 ? View.VISIBLE : View.GONE);
        mLayoutGift.setVisibility(mType == TYPE_MY_GIFT && mStatus == 1 ? View.VISIBLE : View.GONE);
    }

    private void initProductVideoView() {
        // Sets the banner height to the screen width, so the banner is square.
        int width = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTopProList.getLayoutParams();
        lp.height = width;
        mTopProList.setLayoutParams(lp);
    }

    private void initScrollView() {
        mLayoutDragScroll.setOnSlideDetailsListener(new DragScrollDetailsLayout.OnSlideFinishListener() {

            @Override
            public void onStatueChanged(DragScrollDetailsLayout.CurrentTargetIndex statue) {
                // When scrolled back to the top, the share button returns in every mode except
                // add-gift; the QR button follows the same gift-mode rule as initView.
                switch (statue) {
                    case UPSTAIRS:
                        LogUtils.e("滑到上面");
                        mShareBtn.setVisibility(mType == TYPE_ADD_GIFT ? View.GONE : View.VISIBLE);
                        mIvBack.setVisibility(View.VISIBLE);
                        mQrCodeBtn.setVisibility(mType == TYPE_ADD_GIFT || mType == TYPE_MY_GIFT ? View.GONE : View.VISIBLE);
                        mLayoutTitle.setVisibility(View.GONE);
                        break;
                    // Once the details section is reached, the floating buttons are hidden and the
                    // title bar takes over.
                    case DOWNSTAIRS:
                        LogUtils.e("滑到下面");
                        mShareBtn.setVisibility(View.GONE);
                        mIvBack.setVisibility(View.GONE);
                        mQrCodeBtn.setVisibility(View.GONE);
                        mLayoutTitle.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    private void initPrtView() {
        // Pull-to-refresh opens the footprint dialog instead of reloading. The refresh indicator
        // is closed after 100ms either way.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mViewHistoryDatas != null && mViewHistoryDatas.size() >= 1) {
                    mRefreshLayout.finishRefresh(100);
                    showViewHistoryDialog(mViewHistoryDatas);
                } else {
                    mRefreshLayout.finishRefresh(100);
                    // With no cached footprints, they are fetched with isShow true, so the dialog
                    // opens once they arrive. If the result is still empty, nothing is shown.
                    getViewHistoryData(true);
                }
            }
        });
    }

    private void getViewHistoryData(boolean isShow) {
        APIManager.startRequest(mProductService.getViewHistory(), new BaseRequestListener<ViewHistory>() {
            @Override
            public void onSuccess(ViewHistory result) {
                super.onSuccess(result);
                // Replaces the cache whether or not the dialog is shown.
                mViewHistoryDatas = result.datas;
                if (isShow) showViewHistoryDialog(mViewHistoryDatas);
            }
        }, this);
    }

    private void showViewHistoryDialog(List<SkuInfo> datas) {
        // The response can arrive after the activity is gone, and showing a dialog on a destroyed
        // activity would fail.
        if (isDestroyed()) return;
        if (datas == null || datas.size() < 1) {
            return;
        }
        if (mDialog == null) {
            mDialog = new ZujiDialog(NewProductDetailActivity.this);
        }
        // The title starts at page 1 of the list size. The pager gets the fresh list every time,
        // because the dialog instance is reused.
        mDialog.setTitle("我的足迹" + " (1/" + datas.size() + ")");
        mDialog.setViewPager(datas, getSupportFragmentManager());
        mDialog.show();
    }

    private void getIntentData() {
        mSkuId = getIntent().getStringExtra("skuId");
        mType = getIntent().getIntExtra("type", 0);
        mMemberSkuId = getIntent().getStringExtra("memberSkuId");
        this.mStatus = getIntent().getIntExtra("status", -1);
        this.liveId = getIntent().getStringExtra("liveId");
        this.downLevelmobile = getIntent().getStringExtra("downLevelmobile");

        // Only skuId is required. The other extras fall back to null, 0 or -1.
        if (StringUtils.isEmpty(mSkuId)) {
            ToastUtil.error("参数错误");
            finish();
        }
    }

    @OnClick(R.id.serviceBtn)
    public void onMServiceBtnClicked() {
        if (mSkuInfo == null) return;

        // Live-store products open an IM chat with the store owner rather than customer service.
        // The chat opens only after IM auto-login succeeds; an IM error shows a toast. The server
        // login call is fired without waiting for its result.
        if (mSkuInfo.isLiveStoreProduct()) {
            User mUser = SessionUtil.getInstance().getLoginUser();
            if (mUser != null) {
                TIMManager.getInstance().autoLogin(mUser.id, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.error("聊天登录失败:" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        IUserService mUserService = ServiceManager.getInstance().createService(IUserService.class);
                        APIManager.startRequest(mUserService.tencentIMLogin(), new BaseRequestListener<Object>() {
                        }, NewProductDetailActivity.this);
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(TIMConversationType.C2C);
                        chatInfo.setId(mSkuInfo.storeOwnerMemberId);
                        chatInfo.setChatName(mSkuInfo.storeName);

                        Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                        intent.putExtra("chatInfo", chatInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }
            return;
        }
        // The customer-service path sends an HTML card with the SKU name, thumbnail, product link
        // and comment count.
        String id = mSkuInfo.skuId;
        String title = mSkuInfo.name;
        String description = mSkuInfo.name;
        String imgUrl = mSkuInfo.thumb;
        int commentCount = 0;
        if (mProduct != null) {
            commentCount = mProduct.productCommentCount;
        }
        // Integer division drops the fraction. Example: 1999 cents sends 19, not 19.99.
        long retailPrice = mSkuInfo.retailPrice / 100;
        long marketPrice = mSkuInfo.marketPrice / 100;

        String link = "https://wx.mall.example/product/" + id + "?deviceType=1";
        String sendContent = "<div style=\\'color:#666;line-height:20px\\'>原价：<span style=\\'text-decoration:line-through\\'>¥" + marketPrice + "</span></div>"
                + "<div style=\\'color:#666;line-height:20px\\'>促销：<span style=\\'color:red\\'>¥" + retailPrice + "</span></div>"
                + "<div style=\\'color:#666;line-height:20px\\'>" + "</div>";

        CSUtils.start(this, description, sendContent, imgUrl, link, "评论(" + commentCount + ")");
    }

    @OnClick(2131301016)
    public void onStoreClicked() {
        Intent intent = new Intent(this, CustomPageActivity.class);
        // Uses the SKU's storeId as the page id for the custom page.
        intent.putExtra("pageId", mSkuInfo.storeId);
        startActivity(intent);
    }

    @OnClick(R.id.favBtn)
    public void onMFavBtnClicked() {
        if (mSkuInfo == null) return;
        // The endpoint path is chosen from the current selected state. The icon flips only on
        // success, so a failed request leaves it unchanged.
        String action = mFavBtn.isSelected() ? "collect/delCollect" : "collect/addCollect";
        APIManager.startRequest(mCollectService.changeCollect(action, mSkuInfo.skuId),
                new BaseRequestListener<PaginationEntity<SkuInfo, Object>>(this) {
                    @Override
                    public void onSuccess(PaginationEntity<SkuInfo, Object> result) {
                        mFavBtn.setSelected(!mFavBtn.isSelected());
                    }
                }, this);
    }
    //会员专区
    @OnClick(R.id.tv_update_membership)
    public void updateMemberShip(){
        // Does nothing when the SKU is not loaded or has no preferred-area page id.
        if(mSkuInfo == null ||mSkuInfo.preferredAreaPageId == null
                || mSkuInfo.preferredAreaPageId.equals("")){
            return;
        }
        Intent intent = new Intent(this, CustomPageActivity.class);
        intent.putExtra("pageId", mSkuInfo.preferredAreaPageId);
        startActivity(intent);
        
    }

    @OnClick(R.id.cartBtn)
    public void onMCartBtnClicked() {
        // Opens the cart only for a logged-in user. checkUserLogin handles the case where no user
        // is logged in.
        if (!UiUtils.checkUserLogin(this)) return;
        Intent intent = new Intent(this, CartActivity.class);
        intent.putExtra("tab", "cart");
        intent.putExtra("from", "product");
        startActivity(intent);
    }

    @OnClick({R.id.addToCartBtn, R.id.layoutNoGroup})
    public void onMAddToCartBtnClicked() {
        if (mProduct == null || mSkuInfo == null)
            return;
        // Action code 1 and orderType are passed on. The dialog reports its selection through
        // SkuDialogSelectLietener.
        mSkuSelectorDialog = new SkuSelectorDialog(this, mProduct, mSkuInfo, 1, this, orderType, 0);
        mSkuSelectorDialog.setSelectListener(new SkuDialogSelectLietener());
        mSkuSelectorDialog.setLiveId(liveId);
        mSkuSelectorDialog.show();
    }

    @OnClick(R.id.buyNowBtn)
    public void onMBuyNowBtnClicked() {
        if (mProduct == null || mSkuInfo == null)
            return;
        // Same as add-to-cart, but with action code 2, and it also passes downLevelmobile.
        mSkuSelectorDialog = new SkuSelectorDialog(this, mProduct, mSkuInfo, 2, this, orderType, 0);
        mSkuSelectorDialog.setSelectListener(new SkuDialogSelectLietener());
        mSkuSelectorDialog.setLiveId(liveId);
        mSkuSelectorDialog.setDownLevelmobile(downLevelmobile);
        mSkuSelectorDialog.show();
    }

    @OnClick(2131300382)
    protected void showSkuSelectorDialog(View view) {
        if (mProduct == null || mSkuInfo == null)
            return;
        mSkuSelectorDialog = new SkuSelectorDialog(this, mProduct, mSkuInfo, getAction(),this, orderType, 0);
        mSkuSelectorDialog.setSelectListener(new SkuDialogSelectLietener());
        mSkuSelectorDialog.setLiveId(liveId);
        mSkuSelectorDialog.show();
    }
    private int getAction() {
        // Chooses the selector action: 2 for productType 2, 16 for super-group products (extType
        // 5), 1 otherwise.
        int action = 1;
        if (mSkuInfo.productType == 2) {
            action = 2;
        } else if (mProduct.extType == 5){
            action = 16;
        }
        return action;
    }

    @OnClick(2131297076)
    public void onViewClicked() {
        if (mSkuInfo == null)
            return;
        // Opens the shop page with the SKU's storeId, saying whether it is a live-store product.
        ShopActivity.start(this,mSkuInfo.storeId,mSkuInfo.isLiveStoreProduct());
    }

    private class SkuDialogSelectLietener implements SkuSelectorDialog.OnSelectListener {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onSelectSku(SkuInfo skuInfo) {
            // Only the SKU-dependent views are redrawn. Product, coupon and comment data stay as
            // they were loaded.
            mSkuInfo = skuInfo;
            setSkuViews();
            setBottomViews();
        }
    }

    @OnClick(R.id.productAuthLayout)
    protected void showProductAuth() {
        if (mProduct == null || mProduct.auths == null) return;
        new ProductVerifyDialog(NewProductDetailActivity.this, mProduct.auths).show();
    }

    @OnClick({R.id.ivBack, R.id.ivBack2})
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.couponLayout)
    public void onReceviceCoupon() {
        if (mCouponList != null) {
            // A new dialog is created on each click, and the list is set after show().
            mCouponBottomDialog = new CouponBottomDialog(NewProductDetailActivity.this);
            mCouponBottomDialog.show();
            mCouponBottomDialog.setData(mCouponList);
        }
    }

    @OnClick({R.id.shareBtn, R.id.ivShare})
    public void onViewClicked(View view) {
        if (mSkuInfo == null) {
            ToastUtil.error("等待数据");
            return;
        }
        if (!UiUtils.checkUserLogin(this))
            return;
        User user = SessionUtil.getInstance().getLoginUser();
        // Sharing needs a logged-in user, because the link carries their invitation code. My-gift
        // mode links the member SKU id with a gift flag, and every other mode links the plain SKU
        // id.
        if (mType == TYPE_MY_GIFT) {
            ShareUtils.showShareDialog(this, mSkuInfo.name, mSkuInfo.desc, mSkuInfo.thumb, "https://wx.mall.example/p/" + mMemberSkuId + "/" + user.invitationCode + "?gift=shareGift", true);
        } else {
            ShareUtils.showShareDialog(this, mSkuInfo.name, mSkuInfo.desc, mSkuInfo.thumb, "https://wx.mall.example/p/" + mSkuInfo.skuId + "/" + user.invitationCode, true);
        }
    }

    @OnClick({R.id.ivQrCode, R.id.qrCodeBtn})
    public void onQrcodeClick(View view) {
        if (mSkuInfo == null || mProduct == null) {
            ToastUtil.error("等待数据");
            return;
        }
        if (!UiUtils.checkUserLogin(this))
            return;
        long price;
        if (mProduct.extType == 2) {
            price = mProduct.getGroupEntity(mSkuInfo.skuId).groupPrice;
        } else {
            price = mSkuInfo.retailPrice;
        }
        // The QR page gets the whole SKU and product objects as extras.
        Intent intent = new Intent(this, ProductQrcodeShowActivity.class);
        intent.putExtra("sku", mSkuInfo);
        intent.putExtra("spu", mProduct);
        startActivity(intent);
    }

    @OnClick(R.id.tvCommentAll)
    public void onCommentAll() {
        if (mProduct == null) {
            ToastUtil.error("等待数据");
            return;
        }
        // The comment list is keyed by productId, with the thumbnail and name for its header.
        Intent it = new Intent(this, ProductCommentListActivity.class);
        it.putExtra("id", mProduct.productId);
        it.putExtra("img", mProduct.thumb);
        it.putExtra("name", mProduct.name);
        startActivity(it);
    }

    @OnClick(R.id.layoutActivity)
    public void layoutActivityClick() {
        ProductActivityDialog dialog = new ProductActivityDialog(this);
        dialog.show();
        // Passes true, so the present entries are followed by the raw gift-list model.
        dialog.setData(getActivityMoodels(true));
    }

    @OnClick(R.id.layoutStartGroup)
    public void onMLayoutStartGroupClicked() {
        // Action code 4 opens the selector to start a group.
        mSkuSelectorDialog = new SkuSelectorDialog(this, mProduct, mSkuInfo, 4);
        mSkuSelectorDialog.setSelectListener(new SkuDialogSelectLietener());
        mSkuSelectorDialog.show();
    }

    @OnClick(R.id.layoutSuperGroup)
    public void onSuperGroupClicked() {
        if(!UiUtils.checkUserLogin(this))return;
        // Uses the same group-code test as the super-group label. With a code, the user joins the
        // existing group. Without one, the selector opens with action 16 to start a new one.
        if(mProduct.groupExt.initiatorBean!=null&&!TextUtils.isEmpty(mProduct.groupExt.initiatorBean.groupCode)){
            Intent intent = new Intent(this, JoinGroupActivity.class);
            intent.putExtra("intenttypekey", 1);
            intent.putExtra("id", mProduct.groupExt.initiatorBean.groupCode);
            intent.putExtra("isSuperGroup", true);
            startActivity(intent);
        }else{
            mSkuSelectorDialog = new SkuSelectorDialog(this, mProduct, mSkuInfo, 16);
            mSkuSelectorDialog.setSelectListener(new SkuDialogSelectLietener());
            mSkuSelectorDialog.show();
        }

    }

    @OnClick({R.id.tvAddGift, 2131300035})
    protected void addGift(View view) {
        // The add text in add-gift mode offers every product SKU without stock. Every other
        // trigger offers the member's listed SKUs with their current stock.
        boolean isShowMyPropertyValue = view.getId() == R.id.tvAddGift && mType == TYPE_ADD_GIFT;
        if (isShowMyPropertyValue) {
            if (mEditStockDialog == null) {
                mEditStockDialog = new EditStockDialog(this, mOnConfirmListener);
                mEditStockDialog.setPropertyValue(getPropertyValue());
            }
        } else {
            if (mEditStockDialog == null) {
                mEditStockDialog = new EditStockDialog(this, mOnConfirmListener);
                mEditStockDialog.setPropertyValue(getMyPropertyValue());
            }
        }
        mEditStockDialog.show();
    }

    @OnClick(R.id.tvRemove)
    protected void removeGift() {
        WJDialog dialog = new WJDialog(this);
        dialog.show();
        dialog.setContentText("是否下架该产品？");
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every listed SKU is marked status "0" with its current stock. If the member list
                // never loaded, the dialog just closes.
                ArrayList<JoinProduct> joins = new ArrayList<>();
                if (mMyGiftSkuList == null) {
                    dialog.dismiss();
                    return;
                }
                for (SkuInfo skuInfo : mMyGiftSkuList) {
                    JoinProduct joinProduct = new JoinProduct();
                    joinProduct.skuId = skuInfo.skuId;
                    joinProduct.status = "0";
                    joinProduct.stock = String.valueOf(skuInfo.stock);
                    joins.add(joinProduct);
                }
                deleteProduct(joins);
                dialog.dismiss();
            }
        });
    }

    private List<PropertyValue> getPropertyValue() {
        List<PropertyValue> values = new ArrayList<>();
        // Returns an empty list when the product SKU list has not loaded.
        if(mSkuInfoList==null||mSkuInfoList.size()==0)return values;
        for (SkuInfo skuInfo : mSkuInfoList) {
            PropertyValue propertyValue = new PropertyValue();
            propertyValue.value = skuInfo.properties;
            propertyValue.skuId = skuInfo.skuId;
            values.add(propertyValue);
        }
        return values;
    }

    private List<PropertyValue> getMyPropertyValue() {
        List<PropertyValue> values = new ArrayList<>();
        // Returns an empty list when the member SKU list has not loaded. Each value carries its
        // stock as text.
        if(mMyGiftSkuList==null||mMyGiftSkuList.size()==0)return values;
        for (SkuInfo skuInfo : mMyGiftSkuList) {
            PropertyValue propertyValue = new PropertyValue();
            propertyValue.value = skuInfo.properties;
            propertyValue.stock = String.valueOf(skuInfo.stock);
            propertyValue.skuId = skuInfo.skuId;
            values.add(propertyValue);
        }
        return values;
    }

    private EditStockDialog.OnConfirmListener mOnConfirmListener = new EditStockDialog.OnConfirmListener() {
        @Override
        public void onConfirm(List<PropertyValue> propertyValues) {
            // Each confirmed value becomes a status "1" entry with its edited stock. Add-gift mode
            // sends the entries to the join endpoint, and the other modes send them to the edit
            // endpoint.
            ArrayList<JoinProduct> joins = new ArrayList<>();
            for (PropertyValue propertyValue : propertyValues) {
                JoinProduct joinProduct = new JoinProduct();
                joinProduct.skuId = propertyValue.skuId;
                joinProduct.status = "1";
                joinProduct.stock = propertyValue.stock;
                joins.add(joinProduct);
            }

            if (mType == TYPE_ADD_GIFT) {
                joinProduct(joins);
            } else {
                editProduct(joins);
            }
        }
    };


    private void joinProduct(ArrayList<JoinProduct> joinProducts) {
        APIManager.startRequest(mProductService.joinProduct(joinProducts), new BaseRequestListener<Object>(NewProductDetailActivity.this) {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.success("添加成功");
                // Posts Event.joinProduct before closing the page, so other subscribers can
                // reload.
                EventBus.getDefault().post(new EventMessage(Event.joinProduct));
                finish();
            }

        }, this);
    }

    private void editProduct(ArrayList<JoinProduct> joinProducts) {
        APIManager.startRequest(mProductService.editProduct(joinProducts), new BaseRequestListener<Object>(NewProductDetailActivity.this) {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.success(mStatus == 0 ? "上架成功" : "修改成功");
                // Reloads the member SKU list, so later edits and removals use the new stock.
                getProductsSkusByMemberId(getSkuIdList());
                EventBus.getDefault().post(new EventMessage(Event.joinProduct));
                // A first listing (status 0) closes the page. An edit of an item already listed
                // stays open.
                if (mStatus == 0) {
                    finish();
                }
            }
        }, this);
    }

    private void deleteProduct(ArrayList<JoinProduct> delectProducts) {
        // Removal goes through the edit endpoint, carrying the status "0" entries built in
        // removeGift.
        APIManager.startRequest(mProductService.editProduct(delectProducts), new BaseRequestListener<Object>(NewProductDetailActivity.this) {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.success("下架成功");
                EventBus.getDefault().post(new EventMessage(Event.delectProduct));
                finish();
            }
        }, this);
    }
    /**
     * Empty by default. initData fills it from preferences or the intent, and it is passed to
     * every selector dialog and to instantBuy.
     */
    String orderType="";
    /**
     * 列表购买立即购买
     */
    private boolean mInstantBuy = false;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMsg(MsgInstant msg) {
        // Only action 2 arms the automatic buy. The sticky event is removed so later pages do not
        // receive it too.
        if (msg.getAction() == 2) {
            mInstantBuy = true;
            EventBus.getDefault().removeStickyEvent(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EventMessage msg) {
        switch (msg.getEvent()) {
            case cartAmountUpdate:
                // A cart change closes any open selector. The badge shows 0 as hidden, 5 as "5"
                // and 120 as "99+". It is not updated at all for productType 18.
                if (mSkuSelectorDialog != null)
                    mSkuSelectorDialog.dismiss();
                if (mSkuInfo.productType != 18){
                    int amount = (int) msg.getData();
                    mTvcartBtnBadge.setText((amount > 99 ? "99+" : ("" + amount)));
                    mTvcartBtnBadge.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
                }
                break;
            case createOrderSuccess:
            // A created order or a redirect to login closes this page.
            case goToLogin:
                finish();
                break;
            case sendSelectDialog:
                // Posts the current SKU and product as a sticky MsgGroupDialog, so a subscriber
                // registered later still receives them.
                MsgGroupDialog msgGroupDialog = new MsgGroupDialog(mSkuInfo, mProduct);
                EventBus.getDefault().postSticky(msgGroupDialog);
                break;
        }
    }
}
