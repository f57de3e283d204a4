/*
 * Inflates its own layout into itself, then fills the picture, name and score line from the Store
 * passed to setStore. setStore can be called again to show another store.
 */
package com.valvitor.ccmall.module.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Store;
import com.valvitor.ccmall.shared.util.FrescoUtil;

/**
 * The card of the store that sells a product: its picture, name and scores.
 */
public class StoreCard extends LinearLayout {
    private final SimpleDraweeView mIvThumb;
    private final TextView mTvName;
    private final TextView mTvScore;

    public StoreCard(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here. The layout is attached to this LinearLayout, so the views found
     * below are its children.
     */
    public StoreCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_store_card, this, true);
        mIvThumb = findViewById(R.id.ivStoreThumb);
        mTvName = findViewById(R.id.tvStoreName);
        mTvScore = findViewById(R.id.tvStoreScore);
    }

    public void setStore(Store store) {
        FrescoUtil.setImage(mIvThumb, store.thumbUrl);
        mTvName.setText(store.storeName);
        // Without scores the line is cleared, so a card reused for another store never keeps the
        // previous scores. With scores it reads like 描述 4.9  服务 4.8  物流 4.7, with the three values
        // shown as they come.
        if (store.scoreBean != null) {
            mTvScore.setText(String.format("描述 %s  服务 %s  物流 %s", store.scoreBean.descScore,
                    store.scoreBean.serveScore, store.scoreBean.expressScore));
        } else {
            mTvScore.setText("");
        }
    }
}
