/*
 * Shows the supplier's shop page. On creation it reads the cached store id from the session, wires
 * the add-product and freight-template buttons, then fetches the store info. The response replaces
 * the id, writes it back to the session and fills in the shop name and address. The freight button
 * needs the id, so until the cached value or the response supplies one, tapping it only shows a
 * toast.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.entity.ApplyInfoEntity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveStoreService;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

/**
 * 供应商的直播小店：店铺信息，发布商品和运费模板的入口。店铺 id 存入会话的 "storeId"，
 * 商品编辑页选择运费模板时读取它。
 */
public class ProviderShopActivity extends BaseActivity {
    private String mStoreId;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProviderShopActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_shop);
        setTitle("我的小店");
        setLeftBlack();
        // This can be null or empty on first use, before any store-info response has saved an id
        // to the session.
        mStoreId = SessionUtil.getInstance().getString("storeId");
        findViewById(R.id.tvShopAddProduct).setOnClickListener(v -> GoodsEditActivity.start(this));
        findViewById(R.id.tvShopFreight).setOnClickListener(v -> {
            if (TextUtils.isEmpty(mStoreId)) {
                ToastUtil.error("店铺信息加载中");
                return;
            }
            NewFreightTemplateActivity.start(this, mStoreId);
        });
        APIManager.startRequest(ServiceManager.getInstance().createService(ILiveStoreService.class).getStoreInfo(),
                new BaseRequestListener<ApplyInfoEntity>(this) {
                    @Override
                    public void onSuccess(ApplyInfoEntity result) {
                        // The id is kept both in the field and in the session, so the freight
                        // button and any later reader of "storeId" see the current shop.
                        mStoreId = result.storeId;
                        SessionUtil.getInstance().putString("storeId", result.storeId);
                        ((TextView) findViewById(R.id.tvShopStoreName)).setText(result.storeName);
                        ((TextView) findViewById(R.id.tvShopAddress)).setText(String.format("%s%s%s%s",
                                nonNull(result.storeBusinessProvince), nonNull(result.storeBusinessCity),
                                nonNull(result.storeBusinessArea), nonNull(result.storeBusinessAddr)));
                    }
                }, this);
    }

    /**
     * Used for the address so a missing part adds nothing; String.format would print "null" for a
     * null argument. For example, a null area still gives province, city and street joined
     * together.
     */
    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
