/*
 * Runs the checkout screen, building the order list either from cart sku ids or from a single sku
 * passed in the intent extras. It loads the address, freight, coupon, pickup vouchers, member
 * discount ratios and score estimates through separate async requests, and each callback
 * recomputes the payable total with initTotalView. These share state in mPayAdapter's stores plus
 * mAddress, mFreight, mUseCoupon, mTotalCost, mSelectVoucher and totalDeduct, so any callback may
 * arrive first. The confirm button runs checkData, then selectPayment or addOrderAfterConfirm,
 * then a product-type notice dialog, then addOrder, which creates the order, validates it in
 * checkOrder and hands it to a payment helper in goPayOrder. Payment outcomes come back as PayMsg
 * events on EventBus; getStatus opens the order detail where needed, clears the ORDER_TYPE
 * preference and finishes.
 */
package com.valvitor.ccmall.module.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.StringUtils;
import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.widget.SwitchButton;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.address.AddressListActivity;
import com.valvitor.ccmall.module.auth.event.MsgStatus;
import com.valvitor.ccmall.module.blockchain.utils.BlockChainUtil;
import com.valvitor.ccmall.module.coupon.CouponListActivity;
import com.valvitor.ccmall.module.pay.adapter.PayAdapter;
import com.valvitor.ccmall.module.pay.bean.CheckMaxHashrateBean;
import com.valvitor.ccmall.module.pay.fragment.PostageDetailsFragment;
import com.valvitor.ccmall.module.pickUp.activity.PickUpDetailListActivity;
import com.valvitor.ccmall.module.user.InvitaionUserDialog;
import com.valvitor.ccmall.newRetail.bean.UpMemberInfoBean;
import com.valvitor.ccmall.shared.basic.AgentFActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Address;
import com.valvitor.ccmall.shared.bean.CartItem;
import com.valvitor.ccmall.shared.bean.CartStore;
import com.valvitor.ccmall.shared.bean.Coupon;
import com.valvitor.ccmall.shared.bean.Freight;
import com.valvitor.ccmall.shared.bean.GoldFishScore;
import com.valvitor.ccmall.shared.bean.MemberRatio;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.bean.OrderResponse;
import com.valvitor.ccmall.shared.bean.OrderVouchers;
import com.valvitor.ccmall.shared.bean.PickUp;
import com.valvitor.ccmall.shared.bean.RegionCity;
import com.valvitor.ccmall.shared.bean.RegionDistinct;
import com.valvitor.ccmall.shared.bean.RegionProvince;
import com.valvitor.ccmall.shared.bean.ScoreStat;
import com.valvitor.ccmall.shared.bean.ShoppingScoreBean;
import com.valvitor.ccmall.shared.bean.SkuAmount;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.Vouchers;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.bean.body.CalcOrderCouponListBody;
import com.valvitor.ccmall.shared.bean.body.SaveIdentityCardBody;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.PayTypeLayout;
import com.valvitor.ccmall.shared.component.dialog.RegionSelectDialog;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.contracts.IRegion;
import com.valvitor.ccmall.shared.contracts.OnSelectRegionLister;
import com.valvitor.ccmall.shared.decoration.SpacesItemDecoration;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.CartManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.UserService;
import com.valvitor.ccmall.shared.service.contract.IAddressService;
import com.valvitor.ccmall.shared.service.contract.ICCVService;
import com.valvitor.ccmall.shared.service.contract.ICartService;
import com.valvitor.ccmall.shared.service.contract.ICouponService;
import com.valvitor.ccmall.shared.service.contract.IFreightService;
import com.valvitor.ccmall.shared.service.contract.INewRetailService;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.service.contract.IProductService;
import com.valvitor.ccmall.shared.service.contract.IRegionService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.AliPayUtils;
import com.valvitor.ccmall.shared.util.CheckFastClickUtil;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.EventUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.PayUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.WePayUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity {

    /**
     * Freight in cents from the freight calculation. It stays 0 until a response with code 1 or
     * lower arrives, and a failed response keeps the earlier value. initTotalView adds it to the
     * total and, when nothing else is payable, shows it as the amount due.
     */
    private long mFreight = 0;
    /**
     * Delivery address used for freight, the id card check and order creation. It is set by
     * loadDefaultAddress and by the address picker result (request 1), and showArea edits its
     * region fields in place.
     */
    private Address mAddress;
    private IAddressService mAddressService;
    @BindView(R.id.selectAddressTv)
    protected TextView mSelectAddressTv;
    @BindView(R.id.addressInfoLayout)
    protected RelativeLayout mAddressInfoLayout;
    @BindView(R.id.addressLayout)
    LinearLayout mAddressLayout;
    @BindView(R.id.addressArrowIv)
    ImageView mAddressArrowIv;
    @BindView(R.id.contactsTv)
    protected TextView mContactsTv;
    @BindView(R.id.phoneTv)
    protected TextView mPhoneTv;
    @BindView(R.id.addressDetailTv)
    protected TextView mDetailTv;
    @BindView(R.id.couponLayout)
    LinearLayout mCouponLayout;
    @BindView(R.id.couponTv)
    protected TextView mCouponTv;
    @BindView(R.id.freightTv)
    protected TextView mFreightTv;
    @BindView(R.id.totalTv)
    protected TextView mTotalTv;
    @BindView(R.id.confirmBtn)
    protected TextView mConfirmBtn;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    private PayAdapter mPayAdapter;
    private ICartService mCartService;
    private IOrderService mOrderService;
    private IFreightService mFreightService;
    private IUserService mUserService;
    private ICCVService mICCVService;
    @BindView(R.id.remarkEt)
    protected EditText mRemarkEt;
    /**
     * Coupon applied to the order; initTotalView subtracts its cost. It is set by the automatic
     * choice in initCouponData or by the coupon list result (request 2), which can also set it
     * back to null.
     */
    private Coupon mUseCoupon;
    /**
     * Coupon the server picked automatically. It only decides whether the "coupon available" hint
     * shows when no coupon is applied.
     */
    private Coupon mAvaCoupon;
    /**
     * Total value in cents of the pickup vouchers from calcOrderVouchersList. It is subtracted
     * from the total only while mSelectVoucher is SELECT_VOUCHER, and any positive value makes
     * initCCM show zero points.
     */
    private long mTotalCost;
    /**
     * Vouchers returned with mTotalCost. getVouchers turns them into the order's voucher list, and
     * initTotalView tells the pay type layout whether any are in use.
     */
    private ArrayList<PickUp> mPickUpList;
    private CalcOrderCouponListBody mCalcOrderCouponListBody;
    private ScoreStat mScoreStat;
    /**
     * Member discount ratios. loadScoreData replaces the whole list on each load, and both
     * initRadioView and getCartStoreTotal pass it to CartManager.getOrderRadioMoney, so the
     * discount shown and the discount subtracted agree.
     */
    private ArrayList<MemberRatio> mUpdateMemberRatios = new ArrayList<>();
    /**
     * Score points to spend. Each point takes 10 off the total in cents, so 30 points lower a
     * 10000 total to 9700; getVipUpdatePrice uses the same rate.
     */
    long mUseScore;
    /**
     * Store name used in place of the real one when the single sku has product type 36; that store
     * is also flagged bigBill.
     */
    private String title = "新零售礼包下单后，系统自动分配给会员或平台发货";

    /**
     * Entry mode from the "from" extra. checkParamsAndLoadData accepts "joinGroup", "groupBuy",
     * "buy" and "cart"; the first two also choose the group order endpoints in addOrder and make
     * isGroupBuy possible.
     */
    private String mFrom;
    /**
     * True for the "cart" entry. initTotalView then reads the "skuIds" extra rather than
     * "skuAmount", and selectPayment uses the cart form of the balance check.
     */
    private boolean mIsPayCart;
    /**
     * Read from the "payByMoney" extra for single-item entries and left false for cart orders.
     * When false, the displayed amount falls back to freight once the total is not positive, and
     * the balance checks compare against freight.
     */
    private boolean mPayByMoney;
    private String mGroupCode;
    /**
     * User passed in the extras; only used to label the shipping address section with that user's
     * nickname.
     */
    User user;
    /**
     * User found by the inviter phone lookup, shown in the invitation confirmation dialog.
     */
    private User mUser;
    /**
     * Product type of the sku passed in the intent, 0 when none is passed. Type 18 changes the
     * address section, the free-order binding check in checkData and the voucher parameter in
     * addOrder. getProductType instead reads the server-loaded sku or the cart items.
     */
    private int productType;
    INewRetailService mINewRetailService;

    @BindView(R.id.layoutRatio)
    LinearLayout mLayoutRatio;
    @BindView(R.id.tvRatio)
    TextView mTvRatio;
    @BindView(R.id.tvRatioPrice)
    TextView mTvRatioPrice;
    @BindView(R.id.layoutPayType)
    PayTypeLayout mLayoutPayType;
    @BindView(R.id.lyPayType)
    LinearLayout mLyPayType;
    @BindView(R.id.layoutScore)
    LinearLayout mLayoutScore;
    @BindView(R.id.etScore)
    EditText mEtScore;
    @BindView(R.id.tvScoreMoney)
    TextView mTvScoreMoney;
    @BindView(R.id.layoutScoreClick)
    LinearLayout mLayoutScoreClick;
    @BindView(R.id.switchScore)
    SwitchButton mSwitchScore;
    @BindView(R.id.tvScoreTips)
    TextView mTvScoreTips;
    @BindView(R.id.tv_shipping_address)
    TextView tv_shipping_address;
    @BindView(R.id.tvCc)
    TextView mTvCc;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.ll_area)
    LinearLayout ll_area;

    @BindView(R.id.et_auto_address)
    EditText et_auto_address;

    @BindView(R.id.layoutVipUpdate)
    LinearLayout mLayoutVipUpdate;
    @BindView(R.id.tvVipUpdate)
    TextView mTvVipUpdate;

    @BindView(R.id.ivVipUpdate)
    ImageView mIvVipUpdate;
    @BindView(R.id.pickUpTv)
    TextView mTvPickUp;

    @BindView(R.id.layoutIdCard)
    FrameLayout mLayoutIdCard;
    @BindView(R.id.layoutIdCardRead)
    LinearLayout mLayoutIdCardRead;
    @BindView(R.id.layoutIdCardEdit)
    LinearLayout mLayoutIdCardEdit;
    @BindView(R.id.pbIdCart)
    ProgressBar mPbIdCart;
    @BindView(R.id.tvIdCard)
    TextView mTvIdCard;
    @BindView(R.id.ivIdCardEdit)
    ImageView mIvIdCardEdit;
    @BindView(R.id.etIdCard)
    EditText mEtIdCard;
    @BindView(R.id.ivIdCardClean)
    ImageView mIvIdCardClean;
    @BindView(R.id.tvCardSave)
    TextView mTvCardSave;

    @BindView(R.id.ll_new_retail)
    LinearLayout ll_new_retail;
    @BindView(R.id.tvCticket)
    TextView mTvCticket;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_contact)
    EditText et_contact;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        showHeader();
        setTitle("结算付款");
        setLeftBlack();
        // liveId and downLevelmobile are optional extras. convertProducts and addOrder attach them
        // only when they are non-empty.
        liveId = getIntent().getStringExtra("liveId");
        downLevelmobile = getIntent().getStringExtra("downLevelmobile");
        // The order type saved in preferences is used unless the intent carries a non-empty
        // ORDER_TYPE, which overrides it. Several exit paths clear the saved value so it does not
        // carry over to a later checkout.
        orderType = getSharedPreferences("ORDER_TYPE",0).getString("ORDER_TYPE","");
        String intent1 = getIntent().getStringExtra("ORDER_TYPE");
        if(!TextUtils.isEmpty(intent1)){
            orderType = intent1;
        }

        WePayUtils.initWePay(this);
        mCartService = ServiceManager.getInstance().createService(ICartService.class);
        mProductService = ServiceManager.getInstance().createService(IProductService.class);
        mAddressService = ServiceManager.getInstance().createService(IAddressService.class);
        mOrderService = ServiceManager.getInstance().createService(IOrderService.class);
        mFreightService = ServiceManager.getInstance().createService(IFreightService.class);
        mUserService = ServiceManager.getInstance().createService(IUserService.class);
        mICCVService = ServiceManager.getInstance().createService(ICCVService.class);
        mINewRetailService = ServiceManager.getInstance().createService(INewRetailService.class);
        mPayAdapter = new PayAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(ConvertUtil.dip2px(10)));
        mRecyclerView.setAdapter(mPayAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The two gold fish score rows start visible only for member users; getCurrentOrderScore
        // may hide them again once the amounts are known.
        if (SessionUtil.getInstance().isLogin()) {
            User dataBean = SessionUtil.getInstance().getLoginUser();
            if (null != dataBean) {
                if (dataBean.isGoldFishMember == 1) {
                    shoppingLayout.setVisibility(View.VISIBLE);
                    consumeLayout.setVisibility(View.VISIBLE);
                } else {
                    shoppingLayout.setVisibility(View.GONE);
                    consumeLayout.setVisibility(View.GONE);
                }
            }
        }
        // checkParamsAndLoadData may call finish when the extras are bad, but the address and user
        // requests below are still issued. loadFreight needs both an address and a loaded item
        // list, so whichever of the default address or the item list arrives second triggers the
        // real freight request.
        checkParamsAndLoadData();
        loadDefaultAddress();
        loadUserInfo();
        // Each edit of the pasted address text starts a new analysisAddress lookup, which tries to
        // split the text into province, city, district and street.
        et_auto_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String address = editable.toString();
                analysisAddress(address);

            }
        });


    }

    /**
     * 加载兑换系数和积分统计
     */
    private void loadScoreData() {
        // Requests the member ratios first and the score statistics only after they succeed, so
        // the discount, score and total views are redrawn once, with both values present. A
        // failure in the first request skips the second.
        IUserService service = ServiceManager.getInstance().createService(IUserService.class);
        APIManager.startRequest(service.getMemberRatio(),
                new BaseRequestListener<List<MemberRatio>>(this) {
                    @Override
                    public void onSuccess(List<MemberRatio> result) {
                        mUpdateMemberRatios.clear();
                        mUpdateMemberRatios.addAll(result);
                        APIManager.startRequest(service.getScoreStat(), new BaseRequestListener<ScoreStat>(PayActivity.this) {
                            @Override
                            public void onSuccess(ScoreStat result) {
                                mScoreStat = result;
                                initRadioView();
                                initScoreView();
                                initTotalView();
                            }
                        }, PayActivity.this);
                    }
                }, this);

    }

    /**
     * 重新加载用户信息
     */
    private void loadUserInfo() {
        // Refreshes the cached login user. checkData later reads referrerMemberId from it and
        // initRadioView and getCartStoreTotal read gradeType, so a stale session copy would change
        // those checks.
        APIManager.startRequest(mUserService.getUserInfo(), new BaseRequestListener<User>(PayActivity.this) {
            @Override
            public void onSuccess(User result) {
                SessionUtil.getInstance().setLoginUser(result);
            }
        }, this);

    }

    /**
     * 显示会员折扣金额
     */
    private void initRadioView() {
        // The discount is the ratio discount from CartManager plus vipReduceMoney times amount for
        // each type-41 item when the logged-in user's gradeType is above 0. For example, a 300
        // ratio discount plus one type-41 item with vipReduceMoney 500 and amount 2 gives 1300,
        // shown as "-¥13". Group buys always show the no-discount text, even when the sum is
        // positive.
        long orderRadioMoney = CartManager.getOrderRadioMoney(mPayAdapter.getItems(), mUpdateMemberRatios, true, isGroupBuy());

        List<CartStore> cartStores = mPayAdapter.getItems();
        for (CartStore cartStore : cartStores) {
            for (CartItem product : cartStore.products) {

                    if (SessionUtil.getInstance().isLogin()){
                        if(product.productType == 41&&SessionUtil.getInstance().getLoginUser().gradeType>0){
                            orderRadioMoney = orderRadioMoney+product.vipReduceMoney * product.amount;
                        }
                    }
            }
        }
        if (orderRadioMoney > 0 && !isGroupBuy()) {
            mTvRatioPrice.setText("-¥" + ConvertUtil.cent2yuanNoZero(orderRadioMoney));
            mTvRatioPrice.setTextColor(getResources().getColor(R.color.red));
        } else {
            mTvRatioPrice.setText("无折扣");
            mTvRatioPrice.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * The score entry row is always hidden; onActivityResult calls this after a coupon change to
     * keep it that way.
     */
    private void initScoreView() {
        mLayoutScoreClick.setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent().getExtras() calls, such as the one
        // in initTotalView, read the new extras; the item list itself is not reloaded here.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the isRegistered check prevents a
        // second EventBus registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Resets the saved pushId to 0 so that a later obliged order in addOrder does not send a
        // value left over from this screen.
        SharedPreferences pushId = getSharedPreferences("pushId", 0);
        pushId.edit().putInt("pushId",0).commit();
    }

    private void checkParamsAndLoadData() {
        Intent intent = getIntent();
        // Without extras there is nothing to buy: the saved order type is cleared and the screen
        // closes before any loading starts.
        if (intent == null || getIntent().getExtras() == null) {
            ToastUtil.error("请选择产品");

            getSharedPreferences("ORDER_TYPE",0).edit().putString("ORDER_TYPE","").commit();
            finish();
            return;
        }

        Bundle bundle = getIntent().getExtras();
        skuInfo = (SkuInfo) bundle.getSerializable("skuInfo");
        user = (User) bundle.getSerializable("user");
        if (user != null) {
            tv_shipping_address.setText(user.nickname + "收货地址");
        }
        // The cart entry may pass no skuInfo, in which case productType stays 0.
        if (skuInfo != null){

            productType = skuInfo.productType;
        }
        // Type 18 shows the address picker row and hides the new-retail section.
        if (18 == productType) {
            mAddressLayout.setVisibility(View.VISIBLE);
            ll_new_retail.setVisibility(View.GONE);
        }
        mFrom = bundle.getString("from", "");
        mGroupCode = bundle.getString("groupCode");
        mLayoutPayType.setProductType(productType);
        // Any unknown "from" value, a missing skuAmount or skuIds, or a missing skuInfo on a
        // single-item entry (which throws NullPointerException at isEnjoyDividends) lands in the
        // catch below, which shows an error and closes the screen.
        try {
            switch (mFrom) {
                case "joinGroup":
                case "groupBuy":
                case "buy":
                    mIsPayCart = false;
                    mPayByMoney = bundle.getBoolean("payByMoney");
                    // mFreight is still 0 at this point, so visibility here depends only on
                    // mPayByMoney until initTotalView recomputes it.
                    mLyPayType.setVisibility(mPayByMoney || mFreight > 0 ? View.VISIBLE : View.GONE);
                    SkuAmount skuAmount = (SkuAmount) bundle.getSerializable("skuAmount");
                    if (skuAmount == null) {
                        throw new Exception();
                    }
                    loadCartListBySkuAmount(skuAmount, skuInfo.isEnjoyDividends);
                    break;
                case "cart":
                    mIsPayCart = true;
                    ArrayList<String> skuIds = bundle.getStringArrayList("skuIds");
                    if (skuIds == null) {
                        throw new Exception();
                    }
                    loadCartListBySkuIds(skuIds);
                    break;
                default:
                    throw new Exception();
            }
        } catch (Exception e) {
            ToastUtil.error("请选择产品");
            finish();
        }
    }

    /**
     * 加载购物车选中的商品
     *
     * @param skuIds 选中的商品skuId
     */
    private void loadCartListBySkuIds(ArrayList<String> skuIds) {
        // Sends the selected sku ids as one comma-joined string, so ["a","b"] becomes "a,b".
        APIManager.startRequest(mCartService.getListBySkuIds(Joiner.on(",").join(skuIds)), new BaseRequestListener<List<CartStore>>(PayActivity.this) {
            @Override
            public void onSuccess(List<CartStore> result) {
                mPayAdapter.setItems(result);
                Logger.e("从购物车进来，当前列表：" + mPayAdapter.getItems().size());
                // The adapter items are set first because every call below reads them, either
                // through convertProducts or by iterating mPayAdapter.getItems().
                initAddressView();
                loadFreight();
                initTotalView();
                initCCM();
                loadScoreData();
                getCurrentOrderScore();
                getCurrentOrderJunengScore();
                //加载优惠券接口
                final ArrayList<SkuAmount> skuAmounts = new ArrayList<>();
                for (CartStore store : result) {
                    for (CartItem product : store.products) {
                        skuAmounts.add(new SkuAmount(product.skuId, product.amount));
                    }
                }
                initCouponData(skuAmounts);
                loadCalcOrderVouchersList(skuAmounts);
                // Sums amount times shippingPrice over all items. For example, 2 × 300 plus 1 × 0
                // gives 600, which the postage detail page receives. The row is only shown when
                // the sum is positive and is never hidden here.
                long shippingPrice = 0;
                for (CartStore store : result) {
                    List<CartItem> products = store.products;
                    if (products != null) {
                        for (CartItem p : products) {
                            shippingPrice = shippingPrice + p.amount * p.shippingPrice;
                        }
                    }
                }
                if (shippingPrice > 0) {
                    postageDet.setVisibility(View.VISIBLE);
                    long freightFee = shippingPrice;
                    postageDet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("mFreight", freightFee);
                            AgentFActivity.startWithToolBar(PayActivity.this, PostageDetailsFragment.class, bundle);
                        }
                    });
                }
            }
        }, this);
    }

    //获取提货卷
    private void loadCalcOrderVouchersList(ArrayList<SkuAmount> skuAmounts) {
        // Keeps the request body so pickUpLayout can pass the same products to the voucher detail
        // page.
        mCalcOrderListBody = skuAmounts;
        APIManager.startRequest(mOrderService.calcOrderVouchersList(skuAmounts), new BaseRequestListener<OrderVouchers>(PayActivity.this) {
            @Override
            public void onSuccess(OrderVouchers orderVouchers) {
                // A new response replaces mTotalCost and mPickUpList and then redraws the total
                // and points, because both depend on the voucher amount.
                mTotalCost = orderVouchers.totalBean.totalCost;
                mPickUpList = orderVouchers.list;
                initTotalView();
                initCCM();
                // The row is shown only when vouchers exist. Its text shows the full voucher
                // amount on load, because mSelectVoucher starts as SELECT_VOUCHER.
                mPickUpLayout.setVisibility(orderVouchers.list.size() > 0 ? View.VISIBLE : View.GONE);
                mTvPickUp.setText(String.format("-%s", MoneyUtil.centToYuan¥StrNoZero(mTotalCost)));
            }
        }, this);
    }

    /**
     * Sku loaded from the server for single-item entries; it stays null for cart orders.
     * isGroupBuy, getProductType, isCarPi and the coupon rules read this field rather than the
     * skuInfo extra.
     */
    private SkuInfo mSkuInfo;
    /**
     * Products last sent to calcOrderVouchersList, passed on to the pickup detail page.
     */
    private ArrayList<SkuAmount> mCalcOrderListBody;

    /**
     * 加载从商品详情进入的单个商品
     *
     * @param skuAmount 商品skuId和数量
     */
    private void loadCartListBySkuAmount(SkuAmount skuAmount, int isEnjoyDividends) {
        // Wraps the single sku in a made-up CartStore so that the adapter and every total helper
        // can treat it like a one-item cart.
        APIManager.startRequest(mProductService.getSkuById(skuAmount.skuId), new BaseRequestListener<SkuInfo>(PayActivity.this) {
            @Override
            public void onSuccess(SkuInfo result) {
                mSkuInfo = result;
                CartStore store = new CartStore();
                store.id = result.storeId;
                if (result.productType == 36) {
                    store.name = title;
                    store.bigBill = true;
                } else {
                    store.name = result.storeName;
                }
                // A Gson round trip copies every SkuInfo field whose JSON name matches a CartItem
                // field onto a fresh CartItem.
                Gson gson = new Gson();
                CartItem product = gson.fromJson(gson.toJson(result), CartItem.class);
                product.amount = skuAmount.amount; //设置数量
                store.products.add(product);
                product.amount = skuAmount.amount;
                product.isEnjoyDividends = isEnjoyDividends;
                ArrayList<CartStore> cartStores = new ArrayList<>();

                cartStores.add(store);
                mPayAdapter.setItems(cartStores);
                Logger.e("从立即购买进来，当前列表：" + mPayAdapter.getItems().size());
                // For group buys the original retailPrice is kept in tempPrice before both prices
                // are replaced by the group price; getVipUpdatePrice reads tempPrice back. The
                // item is already in the adapter, so the change is visible on the next redraw.
                if (isGroupBuy()) {
                    //记录原来的价格
                    product.tempPrice = product.retailPrice;
                    product.retailPrice = result.groupSkuInfo.groupPrice;
                    product.marketPrice = result.groupSkuInfo.groupPrice;
                }
                initAddressView();
                loadFreight();
                initCCM();
                loadScoreData();
                getCurrentOrderScore();
                getCurrentOrderJunengScore();
                //加载提货券
                ArrayList<SkuAmount> skuAmounts = new ArrayList<>();
                skuAmounts.add(skuAmount);
                loadCalcOrderVouchersList(skuAmounts);

                // Only this entry sets totalDeduct; cart orders keep 0. For example, exchangeMoney
                // 200 and amount 3 give 600 cents that initTotalView subtracts, and consumeCcm
                // times amount is only displayed.
                totalDeduct = mSkuInfo.exchangeMoney * skuAmount.amount;
                long totalCcm = mSkuInfo.consumeCcm * skuAmount.amount;
                initDeductData(totalCcm, totalDeduct, deductLayout, deductTv);

                // Runs after totalDeduct is set so the first total already includes the deduction.
                initTotalView();
                // Group buys skip the coupon request and only set the coupon label.
                if (isGroupBuy()) {
                    setCouponView();
                } else {
                    initCouponData(skuAmounts);
                }
            }
        }, this);
    }

    /**
     * Hides the deduction row when both values are 0. Otherwise it shows the coin amount and the
     * money amount, for example totalCcm 5 coins and totalDeduct 600 cents become the coin string
     * for 5 followed by the yuan string for 600.
     */
    public static void initDeductData(long totalCcm, long totalDeduct, LinearLayout deductLayout, TextView deductTv) {
        if (totalCcm == 0 && totalDeduct == 0) {
            deductLayout.setVisibility(View.GONE);
        } else {
            deductLayout.setVisibility(View.VISIBLE);
            String text = String.format(Locale.getDefault(), "%sCCM抵%s元", MoneyUtil.coinToYuanStrNoZero(totalCcm), MoneyUtil.centToYuan(totalDeduct));
            deductTv.setText(text);
        }
    }

    /**
     * Asks the server to choose a coupon for these products. Only a result with a non-empty
     * couponId is applied, as both the used and the available coupon, and the label is refreshed
     * either way.
     */
    private void initCouponData(List<SkuAmount> body) {
        if (isGroupBuy()) {
            setCouponView();
            return;
        }
        CalcOrderCouponListBody calcOrderCouponListBody = new CalcOrderCouponListBody();
        calcOrderCouponListBody.products = body;

        ICouponService service = ServiceManager.getInstance().createService(ICouponService.class);
        APIManager.startRequest(service.automaticChooseCoupon(calcOrderCouponListBody),
                new BaseRequestListener<Coupon>(PayActivity.this) {
                    @Override
                    public void onSuccess(Coupon result) {
                        if (result != null && !StringUtils.isEmpty(result.couponId)) {
                            mUseCoupon = result;
                            mAvaCoupon = mUseCoupon;
                            initTotalView();
                        }
                        setCouponView();
                    }
                }, PayActivity.this);
    }

    /**
     * 加载默认地址
     */
    private void loadDefaultAddress() {
        // On success, a non-null address removes the list's margins, the same as picking an
        // address in onActivityResult. The freight and address views are then refreshed with
        // whatever came back, even null.
        APIManager.startRequest(mAddressService.getDefaultAddress(), new BaseRequestListener<Address>(PayActivity.this) {
            @Override
            public void onSuccess(Address result) {
                if (result != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    mRecyclerView.setLayoutParams(layoutParams);
                }
                mAddress = result;
                loadFreight();
                initAddressView();
            }

            // Overridden without calling super, so a failed default-address request leaves
            // mAddress and the address views as they were.
            @Override
            public void onError(Throwable e) {

            }
        }, this);
    }

    /**
     * Returns until both an address and at least one store are present; the default-address
     * callback and the item-list callbacks each call this, so the one that completes last sends
     * the request.
     */
    private void loadFreight() {
        if (mAddress == null || mPayAdapter.getItemCount() == 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", mAddress.addressId);
        params.put("products", convertProducts());
        params.put("isGroup", isGroupBuy() ? 1 : 0);

        // Uses a plain Observer rather than BaseRequestListener, so the result code and data are
        // checked here and request errors are dropped.
        APIManager.startRequest(mFreightService.calculate(APIManager.buildJsonBody(params)), new Observer<Freight>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Freight value) {
                // A code above 1 is a failure. The freight label asks for another address and
                // mFreight keeps its earlier value; code 3 shows the server message as HTML in a
                // modal dialog, other codes show it as a toast.
                if (value.code > 1) {
                    mFreightTv.setText("请重新选择地址");
                    mFreightTv.setTextColor(getResources().getColor(R.color.red));
                    if (value.data == null) {
                        ToastUtil.error("获取运费失败");
                        return;
                    }
                    if (value.code == 3) {
                        WJDialog wjDialog = new WJDialog(PayActivity.this);
                        wjDialog.show();
                        wjDialog.setContentText(Html.fromHtml(value.data.msg));
                        wjDialog.setCancelable(false);
                        wjDialog.setConfirmTextColor(R.color.red);
                        wjDialog.setConfirmText("我知道了");
                        wjDialog.setOnConfirmListener(v -> {
                            wjDialog.dismiss();
                        });
                    } else {
                        ToastUtil.error(value.data.msg);
                    }
                } else {
                    // On success the freight is stored and shown as currency, or as free shipping
                    // when 0, and the total is recomputed.
                    mFreight = value.data.freight;

                    if (mFreight > 0) {
                        mFreightTv.setText(ConvertUtil.centToCurrency(PayActivity.this, mFreight));
                        mFreightTv.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        mFreightTv.setText("包邮");
                        mFreightTv.setTextColor(getResources().getColor(R.color.text_black));
                    }
                    // For a single-item order the postage detail row uses the sku's own
                    // shippingPrice, not the calculated freight.
                    if (mSkuInfo != null && mSkuInfo.shippingPrice > 0) {
                        postageDet.setVisibility(View.VISIBLE);
                        postageDet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("mFreight", mSkuInfo.shippingPrice);
                                AgentFActivity.startWithToolBar(PayActivity.this, PostageDetailsFragment.class, bundle);
                            }
                        });
                    }
                    initTotalView();
                }
                // Runs on both success and failure (unless a failure had no data). Each item is
                // first cleared and then flagged when its skuId is in notSendProductIds. For
                // example, the list ["s2"] over items s1 and s2 flags only s2.
                List<CartStore> items = mPayAdapter.getItems();
                for (CartStore item : items) {
                    if (item.products == null) {
                        continue;
                    }

                    for (int i = 0; i < item.products.size(); i++) {
                        item.products.get(i).noSupportDelivery = false;
                        if (value.data == null || value.data.notSendProductIds == null) {
                            continue;
                        }
                        for (int j = 0; j < value.data.notSendProductIds.size(); j++) {
                            if (value.data.notSendProductIds.get(j).equals(item.products.get(i).skuId)) {
                                item.products.get(i).noSupportDelivery = true;
                            }
                        }
                    }
                }
                mPayAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 将购物车商品转换成下单所需参数
     */
    private List<SkuAmount> convertProducts() {
        // Produces one SkuAmount per item in adapter order, the shape sent to the freight, order,
        // score and hashrate requests. The result is rebuilt on each call, so gift selections and
        // liveId are read fresh.
        List<SkuAmount> body = new ArrayList<>();
        List<CartStore> cartStores = mPayAdapter.getItems();
        for (CartStore store : cartStores) {
            if (store.products == null) {
                continue;
            }

            for (CartItem product : store.products) {
                SkuAmount skuAmount = new SkuAmount(product.skuId, product.amount);
                body.add(skuAmount);
                // Only gift entries with saleSelect set become RedeemBeans, using the gift's skuId
                // and redeemQuantity. An item with two gifts where one is selected sends a
                // one-element list, and an item without gifts leaves redeemBeans as SkuAmount sets
                // it.
                if (product.activityTagNew != null && product.activityTagNew.size() > 0) {

                    List<SkuAmount.RedeemBean> redeemBeanList = new ArrayList<>();
                    for (int i = 0; i < product.activityTagNew.size(); i++) {
                        SkuInfo.ActivityTagNewEntity activityTagNewEntity = product.activityTagNew.get(i);
                        if (activityTagNewEntity.saleSelect) {
                            SkuAmount.RedeemBean redeemBean = new SkuAmount.RedeemBean();
                            redeemBean.skuId = activityTagNewEntity.skuRedeemRelationBean.skuId;
                            redeemBean.amount = activityTagNewEntity.skuRedeemRelationBean.redeemQuantity;
                            redeemBeanList.add(redeemBean);
                        }

                    }
                    skuAmount.redeemBeans = redeemBeanList;
                }
                //传递直播间的id

                if (!TextUtils.isEmpty(liveId)) {
                    skuAmount.liveId = liveId;
                }else if(!TextUtils.isEmpty(product.liveId)){
                    skuAmount.liveId = product.liveId;
                }
                skuAmount.isEnjoyDividends = product.isEnjoyDividends;

            }
        }


        return body;
    }

    /**
     * Returns an empty list when the user chose no vouchers. Otherwise it returns one Vouchers per
     * pickup entry, keyed by goodsId.
     */
    private List<Vouchers> getVouchers() {
        List<Vouchers> vouchersList = new ArrayList<>();
        if (mSelectVoucher == NO_SELECT_VOUCHER) {
            return vouchersList;
        }
        for (PickUp pickUp : mPickUpList) {

            Vouchers vouchers = new Vouchers(pickUp.goodsId);
            vouchersList.add(vouchers);
        }
        return vouchersList;
    }

    /**
     * Prefers the server-loaded single sku. For cart orders it returns the type of the first item
     * in the first store that has a product list, so a cart of stores [A(no list), B(types 35, 2)]
     * gives 35. It returns 0 when there are no items.
     */
    private int getProductType() {
        if (mSkuInfo != null) {
            return mSkuInfo.productType;
        }
        List<CartStore> cartStores = mPayAdapter.getItems();
        for (CartStore store : cartStores) {
            if (store.products == null) {
                continue;
            }

            for (CartItem product : store.products) {
                return product.productType;
            }
        }

        return 0;
    }

    /**
     * 显示收货地址
     */
    private void initAddressView() {
        // With no address, the "select address" prompt shows and the id card section is left as it
        // was.
        if (mAddress == null) {
            mSelectAddressTv.setVisibility(View.VISIBLE);
            mAddressInfoLayout.setVisibility(View.GONE);
        } else {
            mSelectAddressTv.setVisibility(View.GONE);
            mAddressInfoLayout.setVisibility(View.VISIBLE);
            mContactsTv.setText(String.format("收货人：%s", mAddress.contacts));
            mPhoneTv.setText(mAddress.phone);
            mDetailTv.setText("收货地址：" + mAddress.getFullAddress());
            initIdCardView();
        }
    }

    /**
     * Guards initIdCardView, which runs on every address refresh, so the id card text watcher is
     * added only once.
     */
    private boolean mIdCardWatcherAdded;

    /**
     * 含海外购商品时显示收件人身份证信息
     */
    private void initIdCardView() {
        // The id card section appears when any item is cross-border. An address without a saved
        // card opens edit mode, and checkData refuses to order while that edit layout is visible;
        // a saved card is shown masked by idCard2xing.
        if (getGoodsIsKuajing()) {
            mLayoutIdCard.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(mAddress.identityCard)) {
                mLayoutIdCardEdit.setVisibility(View.VISIBLE);
                mLayoutIdCardRead.setVisibility(View.GONE);
            } else {
                mLayoutIdCardRead.setVisibility(View.VISIBLE);
                mLayoutIdCardEdit.setVisibility(View.GONE);
                mTvIdCard.setText(ConvertUtil.idCard2xing(mAddress.identityCard));
            }
            if (!mIdCardWatcherAdded) {
                mIdCardWatcherAdded = true;
                mEtIdCard.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mIvIdCardClean.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        } else {
            mLayoutIdCard.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_area)
    public void showArea(View view) {
        // Selections are ignored while mAddress is not set. A level missing from the result keeps
        // its earlier id and name; the district comes under the key "distinct".
        new RegionSelectDialog(PayActivity.this, new OnSelectRegionLister() {

            @Override
            public void selected(HashMap<String, IRegion> region) {
                if (mAddress == null) {
                    return;
                }
                IRegion province = region.get("province");
                if (province != null) {
                    mAddress.provinceId = province.getId();
                    mAddress.provinceName = province.getName();
                }


                IRegion city = region.get("city");
                if (city != null) {
                    mAddress.cityId = city.getId();
                    mAddress.cityName = city.getName();
                }


                IRegion district = region.get("distinct");
                if (district != null) {
                    mAddress.districtId = district.getId();
                    mAddress.districtName = district.getName();
                }
                tv_area.setText(mAddress.getFullRegion());
            }
        }).show();
    }


    /**
     * True only for group entries whose sku has extType 2. Before mSkuInfo is loaded it returns
     * false; other entries never read it.
     */
    private boolean isGroupBuy() {
        return ("groupBuy".equals(mFrom) || "joinGroup".equals(mFrom)) && mSkuInfo != null && mSkuInfo.extType == 2;
    }

    /**
     * Returns true at the first item with isCross equal to 1, checking stores in order.
     */
    private boolean getGoodsIsKuajing() {
        List<CartStore> cartStores = mPayAdapter.getItems();
        for (CartStore store : cartStores) {
            for (CartItem item : store.products) {
                if (item.isCross == 1) {
                    Logger.e("存在海外购商品");
                    return true;
                }
            }
        }
        return false;
    }

    private long mTotalPrice;

    /**
     * 显示底部菜单
     */
    final void initTotalView() {

        // The total is computed in cents: the item total, minus 10 per score point, minus the
        // coupon (clamped at 0 only when a coupon is applied), plus freight, minus the selected
        // voucher total, minus totalDeduct. For example, 10000 − 2000 coupon + 800 freight − 3000
        // vouchers − 600 deduction = 5200. The subtractions after the clamp can make the total
        // negative.
        mTotalPrice = 0;
        mTotalPrice += getCartStoreTotal();
        mTotalPrice -= mUseScore * 10;
        if (mUseCoupon != null) {
            mTotalPrice -= mUseCoupon.cost;
            if (mTotalPrice < 0) {
                mTotalPrice = 0;
            }
        }
        mTotalPrice = mTotalPrice + mFreight - (mSelectVoucher == SELECT_VOUCHER ? mTotalCost : 0) - totalDeduct;

        // When payment by money is off and the total is not positive, the freight is shown as the
        // amount due; for example a total of −200 with freight 800 shows 800.
        mTotalTv.setText(ConvertUtil.centToCurrency(this, (mPayByMoney || mTotalPrice > 0 ? mTotalPrice : mFreight)));
        mLyPayType.setVisibility(mPayByMoney || mFreight > 0 || mTotalPrice > 0 ? View.VISIBLE : View.GONE);

        initUpdateVipView();
        // The intent extras are read on every call, so onNewIntent's setIntent changes which sku
        // ids are sent.
        Bundle bundle = getIntent().getExtras();
        String totalPriceStr = ConvertUtil.centToCurrency(PayActivity.this, (mPayByMoney || mTotalPrice > 0 ? mTotalPrice : mFreight));
        String skuIds = "";

        // Both the half-width and full-width yuan signs are stripped so the amounts go out as
        // plain numbers.
        String realPay = totalPriceStr.replace("¥", "").replace("￥", "");
        String freightS = ConvertUtil.centToCurrency(PayActivity.this, mFreight).replace("¥", "").replace("￥", "");
        if (mIsPayCart) {
            ArrayList<String> skuIds1 = bundle.getStringArrayList("skuIds");
            // Joins the ids with commas, the same format loadCartListBySkuIds sends; ["a","b","c"]
            // becomes "a,b,c".
            for (int i = 0; i < skuIds1.size(); i++) {
                if (i == skuIds1.size() - 1) {
                    skuIds = skuIds + skuIds1.get(i);
                } else {
                    skuIds = skuIds + skuIds1.get(i) + ",";
                }

            }
            Log.e("test", "skuIds:" + skuIds);

        } else {
            SkuAmount skuAmount = (SkuAmount) bundle.getSerializable("skuAmount");
            skuIds = skuAmount.skuId;
            Log.e("test", "skuIdss:" + skuIds);

        }
        // Every initTotalView call sends this request, so each async callback that refreshes the
        // total also refreshes the pay type layout.
        APIManager.startRequest(mINewRetailService.getExpectedScore(skuIds, realPay, freightS, 1, ""), new BaseRequestListener<ShoppingScoreBean>() {
            @Override
            public void onSuccess(ShoppingScoreBean bean) {
                // The pay type layout gets 5 percent of the total truncated to a long (5210 gives
                // 260), the voucher total, whether vouchers are both available and selected, the
                // total, the current products and the server's score display flag and score.
                mLayoutPayType.initData((long) (0.05 * mTotalPrice), mTotalCost, mPickUpList != null && mPickUpList.size() > 0 && mSelectVoucher == SELECT_VOUCHER, mTotalPrice, convertProducts(), bean.showScoreFlag, bean.score);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                ToastUtil.hideLoading();
            }
        }, this);
    }

    /**
     * The VIP upgrade row is always hidden.
     */
    private void initUpdateVipView() {
        mLayoutVipUpdate.setVisibility(View.GONE);
    }

    /**
     * Adds up item prices times amount, using tempPrice (the price before the group price replaced
     * it) for group buys. It then subtracts 10 per score point and the applied coupon, with no
     * clamp at zero.
     */
    private long getVipUpdatePrice() {
        long total = 0;
        List<CartStore> cartStores = mPayAdapter.getItems();
        for (CartStore store : cartStores) {
            for (CartItem product : store.products) {
                total += (isGroupBuy() ? product.tempPrice : product.retailPrice) * product.amount;
            }
        }
        total = total - mUseScore * 10;
        if (mUseCoupon != null) {
            total = total - mUseCoupon.cost;
        }
        return total;
    }

    /**
     * 获取购物车选择的商品总金额
     */
    private long getCartStoreTotal() {
        // Starts from each store's getTotal(), adds selected gifts at redeemPrice times
        // redeemQuantity, subtracts vipReduceMoney times amount for type-41 items when the user's
        // gradeType is above 0, and finally subtracts the ratio discount. For example, 10000 +
        // 500×2 − 300×1 − 700 = 10000.
        List<CartStore> cartStores = mPayAdapter.getItems();
        long cartStoreTotal = 0;
        for (CartStore store : cartStores) {
            cartStoreTotal += store.getTotal();
            for (int i = 0; i < store.products.size(); i++) {
                CartItem product = store.products.get(i);
                //如果有赠品
                if (product.activityTagNew != null && product.activityTagNew.size() > 0) {
                    //选择的参与活动商品总金额
                    for (SkuInfo.ActivityTagNewEntity activityTagNewEntity : product.activityTagNew) {
                        if (activityTagNewEntity.saleSelect)
                            cartStoreTotal += activityTagNewEntity.skuRedeemRelationBean.redeemPrice * activityTagNewEntity.skuRedeemRelationBean.redeemQuantity;
                    }
                }
                // Mirrors the type-41 rule in initRadioView, so the discount the user sees is the
                // one taken off the total.
                if (SessionUtil.getInstance().isLogin()){
                    if(product.productType == 41&&SessionUtil.getInstance().getLoginUser().gradeType>0){
                        cartStoreTotal = cartStoreTotal-product.vipReduceMoney * product.amount;
                    }
                }
            }
        }

        return cartStoreTotal -= CartManager.getOrderRadioMoney(mPayAdapter.getItems(), mUpdateMemberRatios, true, isGroupBuy());
    }

    /**
     * 计算预计可返的聚能积分
     */
    private void initCCM() {
        // The points estimate sums countRateExc() times amount over all items. It is shown only
        // while mTotalCost is 0 or less, so any available pickup voucher total shows 0 points
        // whether or not the vouchers are selected.
        long oriTotal = 0;
        double totalBlockPrice = 0;


        List<CartStore> cartStores = mPayAdapter.getItems();
        for (CartStore store : cartStores) {
            if (store.products == null) {
                continue;
            }
            for (CartItem product : store.products) {
                totalBlockPrice += product.countRateExc() * product.amount;
                oriTotal = oriTotal + (product.amount * product.ticket);
            }
        }
        mTvCc.setText(Html.fromHtml(String.format("预计可返<font color =\"#f51861\">%s</font>聚能积分", BlockChainUtil.formatCCMCoin(mTotalCost<=0 ?totalBlockPrice:0))));
    }

    /**
     * 显示优惠券信息
     */
    private void setCouponView() {
        // An applied coupon shows its cost as a negative amount. Otherwise the label shows the
        // available or none hint, and the selected state is true only for the none case.
        if (mUseCoupon != null) {
            mCouponTv.setSelected(false);
            mCouponTv.setText("-" + MoneyUtil.centToYuan¥Str(mUseCoupon.cost));
        } else {
            // For a single item, type 9 never shows the available hint. A cart order shows it
            // whenever mAvaCoupon is set.
            if (mAvaCoupon != null && (mSkuInfo == null || mSkuInfo.productType != 9)) {
                mCouponTv.setSelected(false);
                mCouponTv.setText("有可用优惠券");
            } else {
                mCouponTv.setSelected(true);
                mCouponTv.setText("无可用优惠券");
            }
        }
    }

    /**
     * Vouchers count as selected by default, so they reduce the total as soon as they load; the
     * pickup page result (request 4) changes this.
     */
    private int mSelectVoucher = SELECT_VOUCHER;
    public static final int NO_SELECT_VOUCHER = 0;
    public static final int SELECT_VOUCHER = 1;

    /**
     * Ignores any result other than RESULT_OK, so backing out of a picker keeps the current
     * address, coupon and voucher choice. Request codes are 1 for the address, 2 for the coupon
     * and 4 for the pickup vouchers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // The list margins are removed even when the returned address is null. A new
                // address clears any id card being typed, because that card belongs to the old
                // address, and then reloads freight.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                mRecyclerView.setLayoutParams(layoutParams);
                Bundle bundle = data.getExtras();
                Address address = (Address) bundle.get("address");
                if (address != null) {
                    mAddress = address;
                    mEtIdCard.setText("");
                    initAddressView();
                    loadFreight();
                }
                break;
            case 2:
                Bundle couponBundle = data.getExtras();
                // A result without a "coupon" extra sets mUseCoupon to null, which removes the
                // discount and brings back the hint text.
                mUseCoupon = (Coupon) couponBundle.get("coupon");
                setCouponView();
                //刷新积分视图
                initScoreView();
                initTotalView();
                break;
            case 4:
                //选择提货卷
                int selectTicket = (int) data.getExtras().get("select");
                // The result carries SELECT_VOUCHER or NO_SELECT_VOUCHER. The label and its color
                // follow it, and the total is recomputed so the voucher amount is added back or
                // removed.
                mSelectVoucher = selectTicket;
                mTvPickUp.setText(selectTicket == SELECT_VOUCHER ? String.format("-%s", MoneyUtil.centToYuan¥StrNoZero(mTotalCost))
                        : "不使用提货券");
                mTvPickUp.setTextColor(getResources().getColor(selectTicket == SELECT_VOUCHER ? R.color.red : R.color.text_black));
                initTotalView();
                break;

        }
    }

    /**
     * 地址布局按钮响应函数
     */
    @OnClick(R.id.addressLayout)
    protected void selectAddress() {
        // Opens the address list in select mode; the chosen address returns through
        // onActivityResult with request code 1.
        Intent intent = new Intent(this, AddressListActivity.class);
        intent.putExtra("action", "select_address");
        startActivityForResult(intent, 1);
    }

    /**
     * 优惠券布局按钮响应函数
     */
    @OnClick(R.id.couponLayout)
    protected void selectCoupon() {
        // Group buys and single skus of type 9 cannot use coupons, so the list is not opened for
        // them.
        if (isGroupBuy()) {
            ToastUtil.error("团购产品不可用优惠券");
            return;
        }
        if (mSkuInfo != null && mSkuInfo.productType == 9) {
            ToastUtil.error("无可使用优惠券");
            return;
        }
        Intent intent = new Intent(this, CouponListActivity.class);
        intent.putExtra("action", "select_coupon");
        if (mUseCoupon != null) {
            intent.putExtra("coupon", mUseCoupon);
        }
        //记录下单商品的数量，用于选择优惠券
        HashMap<String, Integer> products = new HashMap<>();
        // Sends a skuId-to-amount map for the coupon page to check coupons against. If the same
        // sku appears twice, the later amount replaces the earlier one.
        List<CartStore> cartStores = mPayAdapter.getItems();
        for (CartStore store : cartStores) {
            for (CartItem product : store.products) {
                products.put(product.skuId, product.amount);
            }
        }
        intent.putExtra("products", products);
        startActivityForResult(intent, 2);

    }

    /**
     * Order kind, read in onCreate. addOrder sends "6" plus the pushId for "ORDER_TYPE_OBLIGED"
     * and "5" for "ORDER_TYPE_FREE_ORDER"; checkData uses the free-order value to decide on the
     * bind check.
     */
    private String orderType = "";

    /**
     * Checks run in this order: click throttling, pay data loaded, enough golden tickets, a
     * referrer for type-2 products, an address, and no pending id card edit. After that, type-18
     * products take the bind check or go straight to the notice, and all others go to payment
     * selection.
     */
    @OnClick(R.id.confirmBtn)
    protected void checkData() {

        // Continues only when isFastClick returns true; otherwise the tap is ignored.
        if (!CheckFastClickUtil.isFastClick()) {
            return;
        }
        User loginUser = SessionUtil.getInstance().getLoginUser();

        if (mLayoutPayType.getProfitData() == null) {
            ToastUtil.error("等待数据加载");
            return;
        }

        if (mLayoutPayType.getProfitData().goldenAvlTicket < getGoldenTicket() && hasGoldenTicket()) {
            ToastUtil.error("金券不足不能下单");
            return;
        }
        // A type-2 order needs a referrer. After a successful binding sets isBinding, checkData
        // runs again and this check is skipped.
        if (getProductType() == 2 && TextUtils.isEmpty(loginUser.referrerMemberId) && !isBinding) {
            getInvitationCode();
            return;
        }
        if (mAddress == null || mAddress.addressId == null || mAddress.addressId.isEmpty()) {
            ToastUtil.error("请选择收货地址");
            return;
        }
        if (mLayoutIdCardEdit.getVisibility() == View.VISIBLE) {
            ToastUtil.error("请先填写并保存收件人的身份证信息");
            return;
        }
        if (productType == 18) {
            //判断用户是不是绑定上级
            IUserService service = ServiceManager.getInstance().createService(IUserService.class);
            // For a type-18 free order, bind status 0 continues to payment selection, 3 asks for
            // an inviter, and any other value does nothing. A type-18 order that is not free skips
            // payment selection and its balance checks.
            if (orderType.equals("ORDER_TYPE_FREE_ORDER")) {
                APIManager.startRequest(service.checkIsBind(), new BaseRequestListener<UpMemberInfoBean>(this) {
                    @Override
                    public void onSuccess(UpMemberInfoBean bean) {
                        if (bean.isBind == 0) {
                            selectPayment();
                        } else if (bean.isBind == 3) {
                            getInvitationCode();
                        }

                    }
                }, this);
            } else {
                addOrderAfterConfirm();
            }
        } else {
            selectPayment();
        }
    }

    private void selectPayment() {
        // A missing choice (-1) is rejected only when payment by money is on. Otherwise it passes
        // through, and goPayOrder later reports the missing method.
        int selectType = mLayoutPayType.getSelectType();
        if (selectType == -1 && mPayByMoney) {
            ToastUtil.error("请选择支付方式");
            return;
        }

        // 5：余额支付，11：购物券支付
        if (selectType == 5 || selectType == 11) {

            // Counter decides whether another password check may start; a new counter is created
            // each time one does.
            if (counter != null && !counter.shouldReq()) {
                return;
            }
            counter = Counter.startReq();
            UserService.checkHasPassword(PayActivity.this, new UserService.HasPasswordListener() {

                @Override
                public void onHasPassword() {
                    if (selectType == 5) {
                        if (!mIsPayCart) {
                            // For single-item orders, the balance must cover the total when paying
                            // by money and otherwise only the freight. For example, a balance of
                            // 5000 fails a 5200 total but passes an 800 freight.
                            if ((mPayByMoney && mLayoutPayType.getBalance() < mTotalPrice) || !mPayByMoney && mLayoutPayType.getBalance() < mFreight) {
                                ToastUtil.error("账户余额不足");
                            } else {
                                addOrderAfterConfirm();
                            }
                        } else {
                            // 支付方式是余额
                            if (!mPayByMoney && mLayoutPayType.getBalance() < mFreight || mLayoutPayType.getBalance() < mTotalPrice) {
                                // Because && binds tighter than ||, the cart check fails whenever
                                // the balance is below the total, and also when it is below the
                                // freight without payment by money.
                                ToastUtil.error("账户余额不足");
                            } else {
                                addOrderAfterConfirm();
                            }
                        }
                    } else {
                        // 购物券支付
                        if (!mIsPayCart) {
                            // Same rule as the single-item balance check, applied to the shopping
                            // voucher balance.
                            if (mPayByMoney && mLayoutPayType.getBalanceGold() < mTotalPrice || !mPayByMoney && mLayoutPayType.getBalanceGold() < mFreight) {
                                ToastUtil.error("账户购物券不足");
                            } else {
                                addOrderAfterConfirm();
                            }
                        } else {
                            // Same precedence as the cart balance check: the voucher balance must
                            // always cover the total.
                            if (!mPayByMoney && mLayoutPayType.getBalanceGold() < mFreight || mLayoutPayType.getBalanceGold() < mTotalPrice) {
                                ToastUtil.error("账户购物券不足");
                            } else {
                                addOrderAfterConfirm();
                            }
                        }

                    }
                }
            });
        } else {
            addOrderAfterConfirm();
        }
    }

    /**
     * Only a server-loaded single sku can be virtual, so cart orders never get the virtual-product
     * notice.
     */
    private boolean isCarPi() {
        if (mSkuInfo == null) return false;
        return mSkuInfo.isCatPi();
    }

    private Counter counter;
    /**
     * Set once an inviter binding succeeds and not reset in this class, so checkData skips the
     * referrer prompt for the rest of this screen's life.
     */
    private boolean isBinding;

    /**
     * Confirming the inviter dialog binds the entered phone, then reruns checkData with isBinding
     * set.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mInvitaionUserDialog.dismiss();
            APIManager.startRequest(mUserService.bindingMember(mInvitaionPhone),
                    new BaseRequestListener<User>(PayActivity.this) {
                        @Override
                        public void onSuccess(User result) {
                            isBinding = true;
                            //绑定成功之后，重新调用一遍支付
                            checkData();
                        }
                    }, PayActivity.this);
        }
    };

    /**
     * Chooses the notice by product type. Virtual products, type 2, and types 18, 32 and 36 get a
     * confirmation dialog with their text. Type 35 runs the hashrate check with its own dialogs,
     * types 37 and 39 use orderPromotion, and types 40, 13 and 43 build a promotion dialog here.
     * Any other type places the order without a dialog.
     */
    protected void addOrderAfterConfirm() {
        String content = "本产品不享受7天无理由退货政策。介意勿拍！！！";
        boolean showDialog = true;
        if (isCarPi()) {
            //虚拟产品的提示
            content = "因本产品为虚拟产品，故不享受7天无理由退货政策。介意勿拍！！！";
        } else if (getProductType() == 2) {
            content = "因礼包专区所有产品均属于促销产品，故不享受7天无理由退货政策。介意勿拍！！！";
        } else if (getProductType() != 18 && getProductType() != 32) {
            if (getProductType() == 35) {
                Map<String, Object> requestData = new HashMap<>();
                requestData.put("orderFrom", "2");
                requestData.put("products", convertProducts());
                // The server check decides whether this type-35 order can go straight to the
                // promotion notice or must first show the guide dialog with its prerequisite rows.
                APIManager.startRequest(mOrderService.checkMaxHashrate(APIManager.buildJsonBody(requestData)), new BaseRequestListener<CheckMaxHashrateBean>(this) {

                    @Override
                    public void onSuccess(CheckMaxHashrateBean result) {

                        // The notice opens directly in two cases: a cycle is open and the order is
                        // not over the maximum, or no cycle is open but the account is active, has
                        // reached the first-order limit and is not over the maximum.
                        if (result != null && (
                                (result.hadOpenCycle == 1 && result.isBiggerThenMax == 0)
                                        || (result.hadOpenCycle == 0 && result.isCcvActive == 1 && result.firstOrderIfReachLimit == 1 && result.isBiggerThenMax == 0)
                        )) {
                            orderPromotion();
                            return;
                        }
                        View pillGuideView = LayoutInflater.from(PayActivity.this).inflate(R.layout.dialog_ccv_bill_guide, null);

                        AlertDialog billGuideDialog = new AlertDialog.Builder(PayActivity.this).create();

                        TextView tvDesc = pillGuideView.findViewById(R.id.tv_desc);
                        TextView tvCancle = pillGuideView.findViewById(R.id.tv_cancel);
                        ImageView ivActivate = pillGuideView.findViewById(R.id.iv_activate);
                        LinearLayout llFirst = pillGuideView.findViewById(R.id.ll_first);
                        TextView tvFirst = pillGuideView.findViewById(R.id.tv_first);

                        LinearLayout llSecond = pillGuideView.findViewById(R.id.ll_second);
                        TextView tvSecond = pillGuideView.findViewById(R.id.tv_second);

                        LinearLayout llThird = pillGuideView.findViewById(R.id.ll_third);

                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                billGuideDialog.dismiss();
                            }
                        });

                        if (result != null) {
                            // Without an open cycle, an inactive account shows the activate icon
                            // and the first prerequisite. An active account that has not reached
                            // the first-order limit shows the second prerequisite instead.
                            if (result.hadOpenCycle == 0) {
                                if (result.isCcvActive == 0) {
                                    //没有激活过
                                    ivActivate.setVisibility(View.VISIBLE);
                                    //前提是否展示
                                    llFirst.setVisibility(View.VISIBLE);
                                    tvFirst.setText("前提:" + result.ccvActiveDesc);

                                } else {
                                    llFirst.setVisibility(View.GONE);
                                    //判断第一次是否达到限额
                                    if (result.firstOrderIfReachLimit == 0) {
                                        //第一次没有达到限额
                                        tvSecond.setText("前提:" + result.firstCcvOrderMoneyDesc);
                                        llSecond.setVisibility(View.VISIBLE);
                                    } else {
                                        //达到限额
                                        llSecond.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                llFirst.setVisibility(View.GONE);
                                llSecond.setVisibility(View.GONE);
                            }
                            //判断是否超限额
                            if (result.isBiggerThenMax == 1) {
                                // Exceeding the maximum shows the server's HTML message in the
                                // third row.
                                tvDesc.setText(Html.fromHtml(result.msgInfo));
                                llThird.setVisibility(View.VISIBLE);
                            } else {
                                llThird.setVisibility(View.GONE);
                            }

                            LinearLayout llBuy = pillGuideView.findViewById(R.id.ll_buy);
                            TextView tvBuyCancel = pillGuideView.findViewById(R.id.tv_buy_cancel);
                            tvBuyCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    billGuideDialog.dismiss();
                                }
                            });

                            TextView tvBuyConfirm = pillGuideView.findViewById(R.id.tv_buy_confirm);
                            // Continuing through the guide still passes through the promotion
                            // notice before the order is created.
                            tvBuyConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.e("test", "继续购买");
                                    billGuideDialog.dismiss();
                                    View promotinKnowsView = LayoutInflater.from(PayActivity.this).inflate(R.layout.dialog_promotion_konws, null);
                                    AlertDialog promotionDialog = new AlertDialog.Builder(PayActivity.this).create();
                                    promotinKnowsView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            promotionDialog.dismiss();
                                        }
                                    });
                                    TextView tvConfirm = promotinKnowsView.findViewById(R.id.tv_confirm);

                                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            promotionDialog.dismiss();
                                            addOrder();

                                        }
                                    });
                                    promotionDialog.setView(promotinKnowsView);
                                    promotionDialog.setCancelable(false);
                                    promotionDialog.show();
                                }
                            });

                            // The continue row appears only when the only blocker is exceeding the
                            // maximum; every other case just gets a cancel button.
                            if (result != null && (
                                    (result.hadOpenCycle == 1 && result.isBiggerThenMax == 1)
                                            || (result.hadOpenCycle == 0 && result.isCcvActive == 1 && result.firstOrderIfReachLimit == 1 && result.isBiggerThenMax == 1)
                            )) {
                                llBuy.setVisibility(View.VISIBLE);
                            } else {
                                tvCancle.setVisibility(View.VISIBLE);
                            }

                        }

                        // Activation does not place the order: on success both dialogs close and
                        // the user is told to order again.
                        pillGuideView.findViewById(R.id.iv_activate).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View bill_active = LayoutInflater.from(PayActivity.this).inflate(R.layout.dialog_activate_mining_machinery, null);
                                TextView tvContent = bill_active.findViewById(R.id.tv_content);
                                tvContent.setText(Html.fromHtml(result.ccvActiveInfo));
                                AlertDialog dialog = new AlertDialog.Builder(PayActivity.this).create();
                                bill_active.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                bill_active.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        APIManager.startRequest(mICCVService.activationCcv(),
                                                new BaseRequestListener<Object>(PayActivity.this) {
                                                    @Override
                                                    public void onSuccess(Object result) {
                                                        dialog.dismiss();
                                                        billGuideDialog.dismiss();
                                                        Log.e("test", "激活矿机成功");
                                                        Toast.makeText(PayActivity.this, "激活成功，请重新下单", Toast.LENGTH_SHORT).show();
                                                    }


                                                    @Override
                                                    public void onComplete() {
                                                        super.onComplete();
                                                        ToastUtil.hideLoading();
                                                    }
                                                }, PayActivity.this);
                                    }
                                });
                                dialog.setView(bill_active);
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        });
                        //关闭弹窗
                        pillGuideView.findViewById(R.id.iv_back_buy).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                billGuideDialog.dismiss();
                            }
                        });
                        billGuideDialog.setView(pillGuideView);
                        billGuideDialog.setCancelable(false);
                        billGuideDialog.show();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }, this);
                // The text is cleared because this type's dialogs are shown asynchronously above,
                // and the final dialog skips type 35.
                content = "";
            } else if (getProductType() == 36) {
                content = "因礼包专区所有产品均属于促销产品，故不享受7天无理由退货政策。介意勿拍";
            } else if (getProductType() == 37 || getProductType() == 39) {
                orderPromotion();
                content = "";
            } else if (getProductType() == 40 || getProductType() == 13 || getProductType() == 43) {
                View promotinKnowsView = LayoutInflater.from(this).inflate(R.layout.dialog_promotion_konws, null);
                TextView tv_content = promotinKnowsView.findViewById(R.id.tv_content);
                tv_content.setText("本次下单的大促销产品（如新零售礼包、智能终端等），不享受7天无理退货服务哦，但支持换货~");
                TextView tv_ward = promotinKnowsView.findViewById(R.id.tv_ward);
                tv_ward.setText("恶意退货，可能会被平台封号，介意勿拍！");
                TextView tvConfirm = promotinKnowsView.findViewById(R.id.tv_confirm);
                tvConfirm.setText("确认购买");

                AlertDialog newSalePackDialog = new AlertDialog.Builder(this).create();
                promotinKnowsView.findViewById(R.id.tv_cancel).setOnClickListener(x -> {
                    newSalePackDialog.dismiss();
                });
                tvConfirm.setOnClickListener((v) -> {
                    newSalePackDialog.dismiss();
                    addOrder();
                });
                newSalePackDialog.setView(promotinKnowsView);
                newSalePackDialog.setCancelable(false);
                newSalePackDialog.show();
                content = "";
            } else {
                content = "";
                showDialog = false;
            }
        }

        if (!showDialog) {
            addOrder();
            return;
        }
        // Types that show their own dialog above are excluded so a second dialog is not stacked on
        // theirs; confirming this dialog creates the order.
        if (getProductType() != 35
                && getProductType() != 37
                && getProductType() != 39
                && getProductType() != 40
                && getProductType() != 13
                && getProductType() != 43) {
            WJDialog wjDialog = new WJDialog(this);
            wjDialog.show();
            wjDialog.setTitle("提示");
            wjDialog.setContentText(content);
            wjDialog.setCancelText("我想想");
            wjDialog.setConfirmText("我明白，继续");
            wjDialog.setOnConfirmListener(v -> {
                wjDialog.dismiss();
                addOrder();
            });
        }
    }

    /**
     * 促销产品下单确认弹框
     */
    private void orderPromotion() {
        // Non-cancelable notice dialog; only its confirm button creates the order.
        View promotinKnowsView = LayoutInflater.from(this).inflate(R.layout.dialog_promotion_konws, null);
        AlertDialog promotionDialog = new AlertDialog.Builder(this).create();
        promotinKnowsView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promotionDialog.dismiss();
            }
        });
        promotinKnowsView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promotionDialog.dismiss();
                addOrder();

            }
        });
        promotionDialog.setView(promotinKnowsView);
        promotionDialog.setCancelable(false);
        promotionDialog.show();
    }

    /**
     * Sums goldenTicket times amount over type-11 items. For example, items with 300×2 and 100×1
     * need 700, which checkData compares with the available golden tickets.
     */
    public long getGoldenTicket() {
        long total = 0;
        List<CartStore> cartStores = mPayAdapter.getItems();
        for (CartStore store : cartStores) {
            if (store.products == null) {
                continue;
            }
            for (CartItem product : store.products) {
                if (product.productType == 11) {
                    total += product.goldenTicket * product.amount;
                }
            }
        }
        return total;
    }

    /**
     * True when any item has type 11; checkData checks the golden ticket balance only in that
     * case.
     */
    public boolean hasGoldenTicket() {
        List<CartStore> cartStores = mPayAdapter.getItems();
        for (CartStore store : cartStores) {
            if (store.products == null) {
                continue;
            }
            for (CartItem product : store.products) {
                if (product.productType == 11) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Thrown inside addOrder's flatMap when the create response has code 90, carrying the server
     * message so that this case has its own exception type.
     */
    public static class CCMException extends RuntimeException {
        public CCMException(String message) {
            super(message);


        }
    }

    /**
     * Reached only after checkData has confirmed the address, so mAddress.addressId is set.
     * Products are rebuilt here so the current gift selections and liveId are sent.
     */
    protected void addOrder() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(downLevelmobile)) {
            params.put("downLevelmobile", downLevelmobile);
        }
        params.put("addressId", mAddress.addressId);
        params.put("products", convertProducts());

        params.put("orderFrom", 1);
        params.put("couponId", mUseCoupon == null ? "" : mUseCoupon.couponId);
        params.put("remark", mRemarkEt.getText().toString());
        params.put("score", mUseScore);

        // Vouchers are sent whenever any exist (except for type 18); getVouchers returns an empty
        // list when the user turned them off.
        if (mPickUpList != null && mPickUpList.size() > 0&&productType!= 18) {
            params.put("vouchers", getVouchers());
        }


        // Group buys post to the group endpoints with groupCode. Other orders use "order/add" and
        // add an orderType only for the obliged and free order kinds.
        String url = "order/add";
        if ("groupBuy".equals(mFrom)) {
            params.put("groupCode", mGroupCode);
            url = "groupOrder/add";
        } else if ("joinGroup".equals(mFrom)) {
            params.put("groupCode", mGroupCode);
            url = "groupOrder/addJoinGroup";
        } else {
            if (orderType.equals("ORDER_TYPE_OBLIGED")){
                params.put("orderType","6");
                SharedPreferences pushId = getSharedPreferences("pushId",0);
             params.put("pushId",pushId.getInt("pushId",0));
            }else if(orderType.equals("ORDER_TYPE_FREE_ORDER")){
                params.put("orderType","5");
            }

        }
        APIManager.startRequest(mOrderService.create(url, APIManager.buildJsonBody(params))
                        .flatMap(new Function<RequestResult<OrderResponse>, ObservableSource<RequestResult<Order>>>() {
                            // Code 90 and other failures become errors for the listener. An order
                            // whose isPay is present and not "0" posts the created and paid events
                            // on the UI thread and returns an Observable that emits nothing, so
                            // onSuccess does not run. Any other order is fetched by code for
                            // checkOrder.
                            @Override
                            public ObservableSource<RequestResult<Order>> apply(RequestResult<OrderResponse> result) throws Exception {
                                if (result.code == 90) {
                                    throw new CCMException(result.message);
                                }
                                if (result.isFail()) {
                                    throw new RuntimeException(result.message);
                                }
                                if (result != null && result.data != null && result.data.isPay != null && !result.data.isPay.equals("0")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mOrderCode = result.data.orderCode;
                                            EventBus.getDefault().post(new EventMessage(Event.createOrderSuccess));
                                            EventBus.getDefault().post(new PayMsg(6, ""));
                                        }
                                    });
                                    return new Observable<RequestResult<Order>>() {
                                        @Override
                                        protected void subscribeActual(Observer<? super RequestResult<Order>> observer) {

                                        }
                                    };
                                } else {
                                    return mOrderService.getOrderByCode(result.data.orderCode, "");
                                }
                            }
                        })
                , new BaseRequestListener<Order>(this) {
                    @Override
                    public void onSuccess(final Order order) {
                        // The order code is stored so that getStatus and the checkOrder error path
                        // can open its detail page.
                        if (order != null) {
                            mOrderCode = order.orderMain.orderCode;
                            checkOrder(order);
                        }
                    }
                }, this);
    }

    String mOrderCode;

    /**
     * 订单验证
     */
    final void checkOrder(final Order order) {
        // The server confirms the order can be paid before any payment starts. On error the order
        // detail opens and MsgStatus(1024) is posted.
        APIManager.startRequest(mOrderService.checkOrderToPay(order.orderMain.orderCode), new BaseRequestListener<Object>() {

            @Override
            public void onSuccess(Object result) {
                goPayOrder(order);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                EventUtil.viewOrderDetail(PayActivity.this, mOrderCode, false);
                EventBus.getDefault().post(new MsgStatus(1024));
            }
        }, PayActivity.this);

    }

    private String downLevelmobile, liveId;

    /**
     * 支付订单
     */
    private void goPayOrder(Order order) {
        // Dispatches on the pay type chosen in PayTypeLayout. The balance types 5 and 11 also
        // clear the saved order type, type 20 uses the same balance payment without clearing it,
        // and the web types may open another page. Any other value shows the "choose a payment
        // method" error.
        int pageType = mLayoutPayType.getSelectType();

        Log.d("PayType", "pageType -> " + pageType);

        if (pageType == 2) {
            AliPayUtils.pay(this, order);
        } else if (pageType == 5 || pageType == 11) {
            PayUtil.payBalance(PayActivity.this, order, mLayoutPayType.getSelectType());
            SharedPreferences order_type = getSharedPreferences("ORDER_TYPE", 0);
            order_type.edit().putString("ORDER_TYPE", "").commit();
        } else if (pageType == 20) {
            PayUtil.payBalance(PayActivity.this, order, mLayoutPayType.getSelectType());
        } else if (pageType == 14 || pageType == 15
                || pageType == 6 || pageType == 7 || pageType == 8 || pageType == 9) {
            //这边会跳页面
            WePayUtils.payByWeb(this, order, pageType);
        } else {
            ToastUtil.error("请选择支付方式");
        }
    }


    /**
     * Save sends the typed card for the current address. While saving, a progress bar replaces the
     * button. On success the card is stored on mAddress and the section switches to the masked
     * read mode, and on error the button comes back. Edit reopens the edit layout, which blocks
     * checkData until saved.
     */
    @OnClick({R.id.ivIdCardClean, R.id.tvCardSave, R.id.ivIdCardEdit, 2131298164})
    public void onCardViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCardSave:
                final String card = mEtIdCard.getText().toString();
                APIManager.startRequest(mAddressService.saveIdentityCard(new SaveIdentityCardBody(mAddress.addressId, card)), new BaseRequestListener<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mTvCardSave.setVisibility(View.GONE);
                        mPbIdCart.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        mTvCardSave.setVisibility(View.VISIBLE);
                        mPbIdCart.setVisibility(View.GONE);
                        mEtIdCard.setText("");
                        mAddress.identityCard = card;
                        initAddressView();
                        ToastUtil.error("保存成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mTvCardSave.setVisibility(View.VISIBLE);
                        mPbIdCart.setVisibility(View.GONE);
                    }
                }, this);
                break;
            case R.id.ivIdCardEdit:
                mLayoutIdCardEdit.setVisibility(View.VISIBLE);
                mLayoutIdCardRead.setVisibility(View.GONE);
                break;
            case R.id.ivIdCardClean:
                mEtIdCard.setText("");
                break;
        }
    }

    private String mInvitaionPhone;
    private InvitaionUserDialog mInvitaionUserDialog;
    IProductService mProductService;
    SkuInfo skuInfo;

    /**
     * Looks up the inviter by phone. The input dialog closes only on success, so a failed lookup
     * leaves it open for another try.
     */
    private void getUserInfo(QMUIDialog dialog, String mInvitaionPhone) {
        APIManager.startRequest(mUserService.getUserInfoByPhone(mInvitaionPhone),
                new BaseRequestListener<User>(PayActivity.this) {
                    @Override
                    public void onSuccess(User result) {
                        dialog.dismiss();
                        mUser = result;
                        showInvitationInfo(result);
                    }
                }, this);
    }

    /**
     * Prompts for the inviter's phone. Confirming stores it in mInvitaionPhone, which the bind
     * request later uses.
     */
    private void getInvitationCode() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(PayActivity.this);
        builder.setTitle("请输入邀请人手机号")
                .setPlaceholder("请输入邀请人手机号")
                .setInputType(InputType.TYPE_CLASS_PHONE)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {

                        CharSequence text = builder.getEditText().getText();
                        mInvitaionPhone = text.toString();
                        getUserInfo(dialog, mInvitaionPhone);


                    }
                });
        try {
            builder.show();
            // Inviter phone input is limited to 11 characters (QMUI makes the input when shown).
            builder.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Payment results arrive on the main thread. Actions 1, 4 and 6 count as success, 2, 3, 5 and
     * 8 show the message, and both open the order detail. Action 7 only clears the order type and
     * closes; other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatus(PayMsg msg) {
        switch (msg.getAction()) {
            case 1:
            case 4:
            case 6:
                EventBus.getDefault().post(new EventMessage(Event.paySuccess));
                EventUtil.viewOrderDetail(this, mOrderCode, false);
                ToastUtil.success("支付成功");
                SharedPreferences order_type1 = getSharedPreferences("ORDER_TYPE", 0);
                order_type1.edit().putString("ORDER_TYPE", "").commit();
                finish();
                break;
            case 2:
            case 3:
            case 5:
            case 8:
                ToastUtil.error(msg.message);
                EventUtil.viewOrderDetail(this, mOrderCode, false);
                SharedPreferences order_type2 = getSharedPreferences("ORDER_TYPE", 0);
                order_type2.edit().putString("ORDER_TYPE", "").commit();
                finish();
                break;
            case 7:
                SharedPreferences order_type = getSharedPreferences("ORDER_TYPE", 0);
                order_type.edit().putString("ORDER_TYPE", "").commit();
                finish();
                break;
        }


    }

    /**
     * The dialog is created once and reused, and its binding listener reads mInvitaionPhone when
     * pressed.
     */
    private void showInvitationInfo(User result) {
        if (mInvitaionUserDialog == null) {
            mInvitaionUserDialog = new InvitaionUserDialog(this, onClickListener);
        }
        mInvitaionUserDialog.show();
        mInvitaionUserDialog.setUser(mUser);

    }

    /**
     * Action 1 carries a gift toggle. Its saleSelect is copied to every gift with the same skuId
     * under the item whose skuId matches mParentSkuId, and the total is recomputed because
     * getCartStoreTotal counts selected gifts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void viewstatus(ViewPayUiMsg msg) {
        if (msg.getAction() == 1) {//选中赠品
            SkuInfo.ActivityTagNewEntity activityTagNewEntity = (SkuInfo.ActivityTagNewEntity) msg.mObject;
            String parent = msg.mParentSkuId;
            List<CartStore> items = mPayAdapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                CartStore cartStore = items.get(i);
                for (int j = 0; j < cartStore.products.size(); j++) {
                    CartItem cartItem = cartStore.products.get(j);
                    List<SkuInfo.ActivityTagNewEntity> activityTagNew = cartItem.activityTagNew;
                    if (activityTagNew != null && activityTagNew.size() > 0) {
                        for (SkuInfo.ActivityTagNewEntity skuInfo : activityTagNew) {
                            if (activityTagNewEntity.skuRedeemRelationBean.skuId.equals(skuInfo.skuRedeemRelationBean.skuId) && parent.equals(cartItem.skuId)) {
                                skuInfo.saleSelect = activityTagNewEntity.saleSelect;
                            }
                        }
                    }
                }
            }
            mPayAdapter.notifyDataSetChanged();
            initTotalView();
        }

    }

    /**
     * Names matched by the last analysisAddress run. A level that fails to match keeps its earlier
     * value.
     */
    String province = "";
    String city = "";
    String distinct = "";

    /**
     * Splits pasted text by prefix. The first province name found at index 0 is removed, then the
     * first matching city, then the first matching district, and what remains goes into the street
     * field. For example, "ProvCityDistStreet 1" gives the area "ProvCityDist" and the street
     * "Street 1". The fields are filled only when the district also matches; mAddress is not
     * changed.
     */
    public void analysisAddress(String address) {
        IRegionService mRegionService = ServiceManager.getInstance().createService(IRegionService.class);
        APIManager.startRequest(mRegionService.getProvinceList(),
                new BaseRequestListener<List<RegionProvince>>(PayActivity.this) {
                    @Override
                    public void onSuccess(List<RegionProvince> provinces) {
                        for (final RegionProvince regionProvince : provinces) {
                            int index = address.indexOf(regionProvince.name);
                            if (index == 0) {
                                province = regionProvince.name;
                                final String afterProvince = address.substring(province.length());

                                // Each level's request starts only after the previous level
                                // matched, and a match stops the loop, so only one chain of
                                // requests runs per level.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        APIManager.startRequest(mRegionService.getCityList(regionProvince.id),
                                                new BaseRequestListener<List<RegionCity>>(PayActivity.this) {
                                                    @Override
                                                    public void onSuccess(List<RegionCity> result) {
                                                        for (final RegionCity regionCity : result) {
                                                            int index = afterProvince.indexOf(regionCity.name);
                                                            if (index == 0) {

                                                                city = regionCity.name;
                                                                final String afterCity = afterProvince.substring(city.length(), afterProvince.length());
                                                                new Thread() {
                                                                    @Override
                                                                    public void run() {
                                                                        APIManager.startRequest(mRegionService.getDistinctList(regionCity.id),
                                                                                new BaseRequestListener<List<RegionDistinct>>() {
                                                                                    @Override
                                                                                    public void onSuccess(List<RegionDistinct> result) {
                                                                                        for (RegionDistinct regionDistinct : result) {
                                                                                            int index = afterCity.indexOf(regionDistinct.name);
                                                                                            if (index == 0) {
                                                                                                distinct = regionDistinct.name;
                                                                                                String address = afterCity.substring(distinct.length(), afterCity.length());
                                                                                                tv_area.setText(province + city + distinct);
                                                                                                et_address.setText(address);
                                                                                                break;
                                                                                            }
                                                                                        }

                                                                                    }
                                                                                }, PayActivity.this);
                                                                    }
                                                                }.start();

                                                                break;
                                                            }

                                                        }

                                                    }
                                                }, PayActivity.this);
                                    }
                                }.start();


                                break;
                            }


                        }

                    }
                }, PayActivity.this);


    }

    @BindView(R.id.shoppingTv)
    TextView shoppingTv;

    @BindView(R.id.shoppingLayout)
    LinearLayout shoppingLayout;

    @BindView(R.id.consumeTv)
    TextView consumeTv;
    @BindView(R.id.consumeJuNengTv)
    TextView consumeJuNengTv;

    @BindView(R.id.consumeLayout)
    LinearLayout consumeLayout;

    @BindView(R.id.consumeJuNengLayout)
    LinearLayout consumeJuNengLayout;

    @BindView(R.id.pickUpLayout)
    LinearLayout mPickUpLayout;

    @BindView(R.id.deductTv)
    TextView deductTv;
    @BindView(R.id.deductLayout)
    LinearLayout deductLayout;
    private long totalDeduct;
    @BindView(R.id.postageDet)
    View postageDet;

    /**
     * Skipped only when a logged-in user is known and is not a gold fish member; with no cached
     * user it still runs. A returned amount of "0" or "" hides its row, and nothing here shows the
     * row again.
     */
    private void getCurrentOrderScore() {
        if (SessionUtil.getInstance().getLoginUser() != null && SessionUtil.getInstance().getLoginUser().isGoldFishMember == 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderFrom", "2");
        params.put("products", convertProducts());
        APIManager.startRequest(mOrderService.getCurrentOrderScore(APIManager.buildJsonBody(params)), new BaseRequestListener<GoldFishScore>(PayActivity.this) {
            @Override
            public void onSuccess(GoldFishScore result) {
                if (result != null) {
                    shoppingTv.setText("-" + result.goldFishShoppingScore);
                    consumeTv.setText("-" + result.goldFishConsumeScore);
                    if (result.goldFishShoppingScore.equals("0") || result.goldFishShoppingScore.equals("")) {
                        shoppingLayout.setVisibility(View.GONE);
                    }
                    if (result.goldFishConsumeScore.equals("0") || result.goldFishConsumeScore.equals("")) {
                        consumeLayout.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }, this);

    }

    /**
     * Runs for every user. A "0" or "" result hides the row and any other amount shows it with a
     * minus sign.
     */
    private void getCurrentOrderJunengScore() {
        Map<String, Object> params = new HashMap<>();
        params.put("products", convertProducts());
        APIManager.startRequest(mOrderService.getExchangeEnergyIntegral(APIManager.buildJsonBody(params)), new BaseRequestListener<GoldFishScore>(PayActivity.this) {
            @Override
            public void onSuccess(GoldFishScore result) {
                if (result != null) {
                    consumeJuNengTv.setText("-" + result.exchangeEnergyIntegral);
                    if (result.exchangeEnergyIntegral.equals("0") || result.exchangeEnergyIntegral.equals("")) {
                        consumeJuNengLayout.setVisibility(View.GONE);
                    } else {
                        consumeJuNengLayout.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }, this);
    }

    /**
     * Passes the current selection and the stored products to the voucher page, whose choice
     * returns as request 4. The saved order type is cleared first, which affects only a later
     * onCreate, because orderType already holds its value.
     */
    @OnClick(R.id.pickUpLayout)
    protected void pickUpLayout() {
        Intent intent = new Intent(this, PickUpDetailListActivity.class);
        intent.putExtra("select", mSelectVoucher);
        intent.putExtra("body", mCalcOrderListBody);
        intent.putExtra("type", 1);

        SharedPreferences order_type = getSharedPreferences("ORDER_TYPE", 0);
        order_type.edit().putString("ORDER_TYPE", "").commit();
        startActivityForResult(intent, 4);
    }

    //去掉地址中与省份相同的部分
    private String removeSameStr(String province, String address) {
        // Arrays.asList on a single String makes a one-element list, so removeAll removes the
        // address only when it equals the province exactly. ("A", "A") gives "" and ("A", "AB")
        // gives "AB".
        char[] strCh = province.toCharArray();
        char[] strCh1 = address.toCharArray();

        List list = Arrays.asList(province);
        List list1 = new ArrayList<>(Arrays.asList(address));

        //从list1中移除与list相同的元素
        list1.removeAll(list);

        String str = "";
        Iterator iterator = list1.iterator();
        while ((iterator.hasNext())) {
            String next = (String) iterator.next();
            str = str + next;
        }

        return str;
    }
}
