/*
 * Collects the first page of a store-entry application: shop name, region, street address, phone
 * and email. On creation it prefills the form in one of two ways: from an existing application
 * when a "mchInId" extra is present, or else with a store name the server reports through
 * checkStoreExist. The region is chosen in a dialog and kept in mAddress, which onNext reads
 * together with the text fields. onNext validates locally, asks the server to check the fields,
 * and then passes them as a ShopApplyEntity to ProviderApplySecondActivity. The activity stays on
 * the back stack and closes itself once the second page posts signApplySuccess on the EventBus.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.entity.ApplyHeadEntity;
import com.valvitor.ccmall.module.live.entity.ApplyInfoEntity;
import com.valvitor.ccmall.module.live.entity.ShopApplyEntity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Address;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.dialog.RegionSelectDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.contracts.IRegion;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveStoreService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProviderApplyFirstActivity extends BaseActivity {

    @BindView(R.id.etShopName)
    EditText mEtShopName;
    @BindView(R.id.regionTv)
    TextView mRegionTv;
    @BindView(R.id.regionLayout)
    LinearLayout mRegionLayout;
    @BindView(R.id.etDetailedAddress)
    EditText mEtDetailedAddress;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etEmail)
    EditText mEtEmail;
    @BindView(R.id.tvNext)
    TextView mTvNext;
    /**
     * Holds the chosen region; onNext checks only the three name fields here, so a region filled
     * in by the prefill path passes validation even though that path never sets the ids.
     */
    private Address mAddress = new Address();
    ILiveStoreService iLiveStoreService;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_apply_first);
        ButterKnife.bind(this);
        // Registering here lets the later signApplySuccess event from the second page reach
        // signApply; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setTitle("入驻申请");
        setLeftBlack();
        iLiveStoreService = ServiceManager.getInstance().createService(ILiveStoreService.class);
        initView();
    }

    private void initView(){
        // A non-empty id loads that application's saved values; without it only the server's
        // store-exist check runs.
        String mchInId=getIntent().getStringExtra("mchInId");
        if(!TextUtils.isEmpty(mchInId)){
            APIManager.startRequest(iLiveStoreService.getApplyInfo(mchInId), new BaseRequestListener<ApplyHeadEntity>(this){
                @Override
                public void onSuccess(ApplyHeadEntity entity) {
                    super.onSuccess(entity);
                    ApplyInfoEntity head=entity.applyBean;
                    mEtShopName.setText(head.storeName);
                    // The region names are copied into mAddress as well as onto the label, so
                    // onNext accepts the prefilled region without reopening the selector.
                    mAddress.provinceName=head.storeBusinessProvince;
                    mAddress.cityName=head.storeBusinessCity;
                    mAddress.districtName=head.storeBusinessArea;
                    mRegionTv.setText(String.format("%s%s%s",head.storeBusinessProvince,head.storeBusinessCity,head.storeBusinessArea));
                    mEtDetailedAddress.setText(head.storeBusinessAddr);
                    mEtPhone.setText(head.phone);
                    mEtEmail.setText(head.mail);
                }
            },this);
        }else{
            APIManager.startRequest(iLiveStoreService.checkStoreExist(), new BaseRequestListener<ApplyInfoEntity>(this){
                @Override
                public void onSuccess(ApplyInfoEntity entity) {
                    super.onSuccess(entity);
                    // The store name is prefilled only when existFlag is 0; the selection call
                    // puts the cursor after the last character, e.g. at position 4 for a
                    // 4-character name.
                    if(entity.existFlag==0){
                        mEtShopName.setText(entity.storeName);
                        mEtShopName.setSelection(entity.storeName.length());
                    }

                }
            },this);
        }
    }


    @OnClick(R.id.regionLayout)
    protected void showRegionSelector() {
        // The callback receives a map keyed "province", "city" and "distinct". Each level is
        // applied only when present, so a missing level keeps what mAddress held before, and the
        // label is then rebuilt from mAddress.getFullRegion().
        RegionSelectDialog dialog = new RegionSelectDialog(this, map -> {
            IRegion provice = map.get("province");
            if (provice != null) {
                mAddress.provinceId = provice.getId();
                mAddress.provinceName = provice.getName();
            }
            IRegion city = map.get("city");
            if (city != null) {
                mAddress.cityId = city.getId();
                mAddress.cityName = city.getName();
            }
            IRegion distrinct = map.get("distinct");
            if (distrinct != null) {
                mAddress.districtId = distrinct.getId();
                mAddress.districtName = distrinct.getName();
            }
            mRegionTv.setText(mAddress.getFullRegion());
        });
        dialog.show();
    }


    @OnClick(R.id.tvNext)
    protected void onNext(){
        // Checks follow the order of the form and stop at the first failure with an error toast,
        // so one problem is reported per tap.
        String shopName = mEtShopName.getText().toString();
        if (shopName.isEmpty()) {
            ToastUtil.error("店铺名称不能为空");
            return;
        }
        String provinceName = mAddress.provinceName;
        String cityName = mAddress.cityName;
        String districtName = mAddress.districtName;

        // StringUtils.isEmpty treats null as empty, which covers a fresh Address before any region
        // has been chosen.
        if (StringUtils.isEmpty(provinceName) || StringUtils.isEmpty(cityName) || StringUtils.isEmpty(districtName)) {
            ToastUtil.error("请选择地区");
            return;
        }
        String detailAddr = mEtDetailedAddress.getText().toString();
        if(detailAddr.isEmpty()){
            ToastUtil.error("请输入详细地址");
            return;
        }
        String phone = mEtPhone.getText().toString();
        if (phone.isEmpty()) {
            ToastUtil.error("联系电话不能为空");
            return;
        } else if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtil.error("请检查联系电话格式");
            return;
        }

        String email = mEtEmail.getText().toString();
        if (email.isEmpty()) {
            ToastUtil.error("电子邮箱不能为空");
            return;
        }else if(!RegexUtils.isEmail(email)){
            ToastUtil.error("请检查电子邮箱格式");
            return;
        }

        // The server check comes before navigation. Only on success are the validated values
        // copied into a ShopApplyEntity and handed to the second page, so a rejected field keeps
        // the user on this form.
        APIManager.startRequest(iLiveStoreService.checkApplyField(shopName, provinceName, cityName, districtName,detailAddr, phone, email), new BaseRequestListener<Object>(this){
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                ShopApplyEntity shopApply = new ShopApplyEntity();
                shopApply.setShopName(shopName);
                shopApply.setProvinceName(provinceName);
                shopApply.setCityName(cityName);
                shopApply.setDistrictName(districtName);
                shopApply.setAddr(detailAddr);
                shopApply.setPhone(phone);
                shopApply.setMail(email);
                ProviderApplySecondActivity.start(ProviderApplyFirstActivity.this, shopApply);
            }
        },this);
    }

    /**
     * Finishes this page once the second page reports a successful application, so going back from
     * the status page does not reopen this form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signApply(EventMessage eventMessage) {
        if (eventMessage.getEvent().equals(Event.signApplySuccess)) {
            finish();
        }
    }

    /**
     * Opens the form empty, apart from any store name the server's check prefills.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ProviderApplyFirstActivity.class);
        context.startActivity(starter);
    }

    /**
     * Opens the form with an existing application's id, which initView uses to load its saved
     * values.
     */
    public static void start(Context context,String mchInId) {
        Intent starter = new Intent(context, ProviderApplyFirstActivity.class);
        starter.putExtra("mchInId",mchInId);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
