/*
 * Confirms and pays for a single product. The product passed in the "product" extra is displayed
 * along with its points estimate and total. Then the default address is loaded, and that triggers
 * the freight and tax lookup, which refreshes the total. Choosing another address in
 * AddressListActivity resets freight and tax and repeats the lookup. Confirming requires an
 * address and a loaded tax fee. A user whose auth status is not 2 is sent to authentication;
 * otherwise a real-name dialog places the order and starts the WeChat payment. Returning to the
 * screen afterwards opens the order detail and closes this screen.
 */
package com.valvitor.ccmall.module.world.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.address.AddressListActivity;
import com.valvitor.ccmall.module.auth.AuthPhoneActivity;
import com.valvitor.ccmall.module.auth.SubmitStatusActivity;
import com.valvitor.ccmall.module.auth.event.MsgStatus;
import com.valvitor.ccmall.module.auth.model.AuthModel;
import com.valvitor.ccmall.module.world.IWorldService;
import com.valvitor.ccmall.module.world.entity.CatgoryItemEntity;
import com.valvitor.ccmall.module.world.entity.FreightEntity;
import com.valvitor.ccmall.module.world.entity.OrderEntity;
import com.valvitor.ccmall.module.world.entity.OrderRequestBodyEntity;
import com.valvitor.ccmall.module.world.widgets.RealNameTipsDialogFragment;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Address;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.PayTypeLayout;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.UserService;
import com.valvitor.ccmall.shared.service.contract.IAddressService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.WePayUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorldPayActivity extends BaseActivity {
    @BindView(R.id.selectAddressTv)
    TextView selectAddressTv;
    @BindView(R.id.contactsTv)
    TextView contactsTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.addressArrowIv)
    ImageView addressArrowIv;
    @BindView(R.id.addressDetailTv)
    TextView addressDetailTv;
    @BindView(R.id.addressInfoLayout)
    RelativeLayout addressInfoLayout;
    @BindView(R.id.addressLayout)
    LinearLayout addressLayout;
    @BindView(R.id.sdvGoodsIcon)
    SimpleDraweeView sdvGoodsIcon;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsDesc)
    TextView tvGoodsDesc;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvGoodsCount)
    TextView tvGoodsCount;
    @BindView(R.id.tvCCM)
    TextView tvCCM;
    @BindView(R.id.tvFreight)
    TextView tvFreight;
    @BindView(R.id.lyPayType)
    LinearLayout lyPayType;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.llRate)
    LinearLayout llRate;
    @BindView(R.id.tvSubtotal)
    TextView tvSubtotal;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.confirmBtn)
    TextView confirmBtn;
    @BindView(R.id.layoutPayType)
    PayTypeLayout layoutPayType;
    private Address mAddress;
    private IAddressService mAddressService;
    private RealNameTipsDialogFragment mTipsDialogFragment;
    /**
     * The product being bought. Its price is used in cents together with its quantity, and its
     * itemId goes into the freight and order requests.
     */
    private CatgoryItemEntity mProduct;
    private IWorldService mService = ServiceManager.getInstance().createService(IWorldService.class);
    private IUserService mUserService = ServiceManager.getInstance().createService(IUserService.class);
    /**
     * Freight in cents for the current address. It is 0 until a freight response arrives and again
     * after an address change.
     */
    private long mFreight = 0L;
    /**
     * Tax fee from the latest freight response. Null means no response has arrived yet for the
     * current address, and confirm refuses to proceed while it is null.
     */
    private Long mTaxFee;
    /**
     * Set once an order is created. onResume uses it to detect the return from payment.
     */
    String mOrderCode;

    public static void start(Context context, CatgoryItemEntity product) {
        Intent intent = new Intent(context, WorldPayActivity.class);
        intent.putExtra("product", product);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world__pay);
        ButterKnife.bind(this);
        setTitle("");
        setLeftBlack();
        initView();
        initData();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // The product is read from the extras without a null check on the bundle, so start() is
        // the expected entry point.
        mProduct = (CatgoryItemEntity) bundle.get("product");
        if (mProduct != null) {
            List<String> images = mProduct.mainImages;
            if (images.size() > 0) {
                FrescoUtil.setImageSmall(sdvGoodsIcon, images.get(0));
            }
            tvGoodsName.setText(mProduct.skuName);
            tvGoodsDesc.setText(mProduct.attr);
            tvGoodsPrice.setText(MoneyUtil.centToYuan¥Str(mProduct.price));
            tvGoodsCount.setText(MessageFormat.format("x{0}", mProduct.quantity));
            initTotalView();
        }
        // Restricts the pay-type selector to WeChat, which matches the payment path used after
        // ordering.
        layoutPayType.setOnlyWeChat();
        initCCM();
    }

    private void initCCM() {
        // The per-unit points string is multiplied by the quantity and passed through
        // MoneyUtil.keepTwoDecimals, with a cap at 100. For example, "12.5" × 10 = 125, so 100 is
        // displayed.
        double energyIntegral = Double.parseDouble(mProduct.energyIntegralStr);
        double price = MoneyUtil.keepTwoDecimals(energyIntegral * mProduct.quantity);
        if (price > 100.00) {
            price = 100.00;
        }
        tvCCM.setText(Html.fromHtml(String.format("预计可返<font color=#8B57F4>%s</font>聚能积分", price)));
    }

    private void initTotalView() {
        // Everything is in cents: goods plus freight plus the tax fee when it is known. For
        // example, price 1999 × 2 + freight 1000 with no tax fee yet gives 4998. Subtotal and
        // total show the same value.
        long result = (mProduct.price * mProduct.quantity) + mFreight;
        if (mTaxFee == null) {
            result += 0;
        } else {
            result += mTaxFee;
        }
        String resultStr = MoneyUtil.centToYuan¥Str(result);
        tvSubtotal.setText(resultStr);
        tvTotal.setText(resultStr);
    }

    private void initData() {
        mAddressService = ServiceManager.getInstance().createService(IAddressService.class);
        loadDefaultAddress();
    }

    /**
     * A null result leaves mAddress null. initAddressView then shows the select prompt, and
     * loadFreight returns without sending a request.
     */
    private void loadDefaultAddress() {
        APIManager.startRequest(
                this.mAddressService.getDefaultAddress(),
                new BaseRequestListener<Address>(this) {
                    @Override
                    public void onSuccess(Address result) {
                        mAddress = result;
                        initAddressView();
                        loadFreight();
                    }

                    // Overridden with no body, replacing the base listener's completion handling
                    // for this request.
                    @Override
                    public void onComplete() {
                    }
                },
                this
        );
    }

    private void loadFreight() {
        if (this.mAddress == null) return;
        // The address is captured when the request is sent. If the user picks another address
        // before the reply arrives, the reply fails the identity check and is discarded, so it
        // cannot overwrite the newer address's freight.
        final Address requestedAddress = this.mAddress;
        APIManager.startRequest(
                this.mService.getPostFee(this.mAddress.addressId, mProduct.itemId, mProduct.quantity),
                new BaseRequestListener<FreightEntity>(this) {
                    @Override
                    public void onSuccess(FreightEntity freightEntity) {
                        super.onSuccess(freightEntity);
                        if (requestedAddress != mAddress) return;

                        mFreight = MoneyUtil.yuanStrToCentLong(freightEntity.postFee);
                        mTaxFee = freightEntity.taxFee;
                        // tax is a fraction shown as a percentage together with the tax fee. For
                        // example, 0.091 shows 9.1%. mTaxFee is stored even when tax is 0, which
                        // satisfies the confirm check.
                        if (freightEntity.tax > 0) {
                            double rate = MoneyUtil.keepTwoDecimals(freightEntity.tax * 100);
                            tvRate.setText(MessageFormat.format("{0}%（估：{1}）", rate, MoneyUtil.centToYuan¥Str(mTaxFee)));
                            llRate.setVisibility(View.VISIBLE);
                        } else llRate.setVisibility(View.GONE);
                        if (mFreight > 0) {
                            tvFreight.setText(MoneyUtil.centToYuan¥Str(mFreight));
                        } else {
                            tvFreight.setText("包邮");
                        }
                        initTotalView();
                    }
                },
                this
        );
    }

    private void initAddressView() {
        if (this.mAddress == null) {
            this.selectAddressTv.setVisibility(View.VISIBLE);
            this.addressInfoLayout.setVisibility(View.GONE);
        } else {
            this.selectAddressTv.setVisibility(View.GONE);
            this.addressInfoLayout.setVisibility(View.VISIBLE);

            this.contactsTv.setText(String.format("收货人：%s", this.mAddress.contacts));
            this.phoneTv.setText(this.mAddress.phone);
            this.addressDetailTv.setText(String.format("收货地址：%s", this.mAddress.getFullAddress()));
        }
    }

    private void showRealNameTips() {
        // The dialog and its listener are created on first use and reused afterwards.
        if (mTipsDialogFragment == null) {
            mTipsDialogFragment = RealNameTipsDialogFragment.newInstance();
            // The lambda reads mAddress and mProduct when the user confirms, so an order placed
            // after an address change uses the new address. The request carries a single item with
            // the product's id and quantity.
            mTipsDialogFragment.setOnConfirmListener(() -> {
                OrderRequestBodyEntity params = new OrderRequestBodyEntity();
                params.addressId = mAddress.addressId;
                params.originType = 1;
                List<OrderRequestBodyEntity.Item> mItem = new ArrayList<>();
                OrderRequestBodyEntity.Item am = new OrderRequestBodyEntity.Item();
                am.itemId = mProduct.itemId;
                am.quantity = mProduct.quantity;
                mItem.add(am);
                params.item = mItem;
                APIManager.startRequest(
                        this.mService.addOrder(params),
                        new BaseRequestListener<OrderEntity>(this) {
                            @Override
                            public void onSuccess(OrderEntity orderEntity) {
                                super.onSuccess(orderEntity);
                                ToastUtil.success("下单成功");
                                // Stored before the WeChat payment is launched, so that onResume,
                                // which runs when the user returns from payment, can open this
                                // order.
                                mOrderCode = orderEntity.merchantOrderNo;
                                WePayUtils.payByWeChatMini(WorldPayActivity.this, orderEntity.merchantOrderNo);
                            }
                        },
                        this
                );
            });
        }
        mTipsDialogFragment.show(getSupportFragmentManager(), "realNameTipsDialogFragment");
    }

    @OnClick({R.id.confirmBtn, R.id.addressLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirmBtn:
                // The tax check also ensures the freight lookup for the current address has
                // finished, because an address change resets mTaxFee to null.
                if (mAddress == null || mAddress.addressId == null || mAddress.addressId.isEmpty()) {
                    ToastUtil.error("请选择收货地址");
                    return;
                }
                if (mTaxFee == null) {
                    ToastUtil.error("网络异常，请重试");
                    return;
                }
                User user = SessionUtil.getInstance().getLoginUser();
                // Only status 2 goes straight to the order dialog. Every other status goes through
                // goAuth.
                if (user.autoAuthStatus != 2) {
                    goAuth(user);
                } else {
                    showRealNameTips();
                }
                break;
            case R.id.addressLayout:
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("action", "select_address");
                startActivityForResult(intent, 1);
                break;
        }
    }


    private void goAuth(User user) {
        // The switch runs only after checkHasPassword calls back. Status 0 opens phone
        // authentication. Status 1 fetches the current auth record and shows the submission
        // status. Any other status does nothing.
        UserService.checkHasPassword(this, () -> {
            //去认证
            switch (user.autoAuthStatus) {
                case 0: { //未认证 去认证
                    Intent intent = new Intent(WorldPayActivity.this, AuthPhoneActivity.class);
                    // commit writes synchronously, so the stored "authType" value is in place
                    // before the next activity starts.
                    SharedPreferences sp = getSharedPreferences("authType", Context.MODE_PRIVATE);
                    sp.edit().putString("authType", "UserCenter").commit();
                    intent.putExtra("intenttypekey", 10003);
                    startActivity(intent);
                    break;
                }
                case 1: { //认证中
                    APIManager.startRequest(
                            mUserService.getAuth(),
                            new BaseRequestListener<AuthModel>(this) {
                                @Override
                                public void onSuccess(AuthModel authModel) {
                                    Intent intent = new Intent(WorldPayActivity.this, SubmitStatusActivity.class);
                                    startActivity(intent);
                                    MsgStatus msg = new MsgStatus(10005);
                                    msg.setTips(authModel.memberAuthBean.checkRemark);
                                    // Posted sticky so that SubmitStatusActivity, which registers
                                    // only after it starts, still receives the status message and
                                    // the review remark.
                                    EventBus.getDefault().postSticky(msg);
                                }
                            },
                            this
                    );
                    break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 (address selection) is handled, and only when the result is
        // RESULT_OK. A result without an address is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            Address address = (Address) data.getExtras().get("address");
            if (address != null) {
                this.mAddress = address;
                // Freight and tax are cleared before the new lookup, so the total shows goods only
                // and confirm stays blocked until the new address's fee arrives.
                mFreight = 0L;
                mTaxFee = null;
                tvFreight.setText("");
                llRate.setVisibility(View.GONE);
                initTotalView();
                initAddressView();
                loadFreight();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mOrderCode is empty on the first resume, so this branch runs only when the user comes
        // back after an order was placed. It then announces the new order, opens its detail and
        // closes this screen.
        if (!TextUtils.isEmpty(mOrderCode)) {
            EventBus.getDefault().post(new EventMessage(Event.worldAddOrderSuccess));
            WorldOrderDetailActivity.start(this, mOrderCode);
            finish();
        }
    }
}
