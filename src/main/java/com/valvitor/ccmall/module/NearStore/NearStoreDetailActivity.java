/*
 * Shows one nearby store, fetched by the memberId extra that start puts in the Intent. onCreate
 * calls IUserService.getNearByStoreDetail, keeps the answer in mStore and draws it through
 * setData. The call button reads the same mStore, so before the answer arrives, or if it is null,
 * the button only shows a toast. The address line reuses NearStoreListFragment.location, so the
 * list and the detail format it the same way.
 */
package com.valvitor.ccmall.module.NearStore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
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
import com.valvitor.ccmall.module.NearStore.model.NearStoreModel;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

/**
 * 门店详情: the store of the member (extra "memberId"): its avatar, name, phone, address and
 * pictures; the button dials the store.
 */
public class NearStoreDetailActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.ivAvatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvLocation)
    TextView mTvLocation;
    @BindView(R.id.btnSubmit)
    TextView mBtnSubmit;
    @BindView(R.id.layoutImages)
    LinearLayout mLayoutImages;
    @BindView(R.id.layoutAvatar)
    FrameLayout mLayoutAvatar;
    @BindView(R.id.layoutTop)
    RelativeLayout mLayoutTop;

    /**
     * Null until the detail request succeeds; setData and the dial button both check for that.
     */
    private NearStoreModel mStore;

    /**
     * The only route by which memberId reaches onCreate. Without it getStringExtra gives null, and
     * the request carries a null id.
     */
    public static void start(Context context, String memberId) {
        Intent intent = new Intent(context, NearStoreDetailActivity.class);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_store_detail);
        ButterKnife.bind(this);
        String memberId = getIntent().getStringExtra("memberId");
        IUserService service = ServiceManager.getInstance().createService(IUserService.class);
        APIManager.startRequest(service.getNearByStoreDetail(memberId), new BaseRequestListener<NearStoreModel>(this) {
            @Override
            public void onSuccess(NearStoreModel result) {
                mStore = result;
                setData();
            }
        }, this);
    }

    private void setData() {
        if (mStore == null) {
            return;
        }
        FrescoUtil.setImage(mIvAvatar, mStore.headImage);
        mTvName.setText(mStore.storeName);
        // Java would print a null phone as the word null, so a missing phone shows the label with
        // nothing after it.
        mTvPhone.setText("联系电话：" + (mStore.phone == null ? "" : mStore.phone));
        mTvLocation.setText("门店地址：" + NearStoreListFragment.location(mStore));
        // Clears earlier pictures so that a second setData does not append them again.
        mLayoutImages.removeAllViews();
        if (mStore.images != null) {
            for (String url : mStore.images) {
                SimpleDraweeView image = new SimpleDraweeView(this);
                // Each picture fills the width at 200dp high with a 10dp gap below, so three
                // pictures take 3 × 210 = 630dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtil.dip2px(200));
                params.bottomMargin = ConvertUtil.dip2px(10);
                mLayoutImages.addView(image, params);
                FrescoUtil.setImage(image, url);
            }
        }
    }

    @OnClick(R.id.ivBack)
    void onViewClicked() {
        finish();
    }

    @OnClick(R.id.btnSubmit)
    void onMBtnSubmitClicked() {
        // Checked again here because the button can be tapped before the detail arrives or when
        // the store has no phone.
        if (mStore == null || TextUtils.isEmpty(mStore.phone)) {
            ToastUtil.error("暂无门店电话");
            return;
        }
        // ACTION_DIAL only fills in the dialer and places no call itself.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mStore.phone)));
    }
}
