/*
 * Opens one store's page and shows its number. start() packs the store id and a live-store flag
 * into the intent, and onCreate reads them back to pick the title and fill the single text view of
 * a generic page layout.
 */
package com.valvitor.ccmall.module.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;

/**
 * A store (extra "storeId"); extra "isLiveStore" tells a live-room store from a mall store.
 */
public class ShopActivity extends BaseActivity {

    /**
     * Launches with startActivity on the given context, so nothing is returned to the caller; a
     * non-activity context needs whatever task flags the caller arranges.
     */
    public static void start(Context context, String storeId, boolean isLiveStore) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("isLiveStore", isLiveStore);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_page);
        // A missing flag reads as false, so an intent without it gets the mall-store title.
        boolean isLiveStore = getIntent().getBooleanExtra("isLiveStore", false);
        setTitle(isLiveStore ? "直播店铺" : "店铺");
        setLeftBlack();
        ((TextView) findViewById(R.id.tvPageContent)).setText("店铺编号：" + getIntent().getStringExtra("storeId"));
    }
}
