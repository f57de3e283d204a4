/*
 * Lists products in pages of 10 and, when a row is tapped, links that product's SKU to the live
 * session whose id arrived with the launch intent. On success it shows a toast, posts an
 * addLiveProduct event on the default EventBus and closes the screen. The start helper writes the
 * id under "liveId", and getIntentData reads the same key back, so the two must stay in step.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.utils.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.adapter.LiveStoreProductAdapter;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播小店商品选择
 **/
public class LiveStoreProductActivity extends BaseListActivity {
    /**
     * Live session that a chosen SKU is attached to; null if the screen was opened without the
     * "liveId" extra.
     */
    private String mLiveId;

    @Override
    public void getIntentData() {
        super.getIntentData();
        mLiveId = getIntent().getStringExtra("liveId");
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        mRecyclerView.setPadding(0, SizeUtils.dp2px(5), 0, 0);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows hold the SkuInfo items that getData loaded, so the tapped position indexes straight
        // into the adapter data.
        SkuInfo data = (SkuInfo) mAdapter.getData().get(position);
        // Only success is handled here: the screen stays open and nothing is posted unless the
        // relation request succeeds.
        APIManager.startRequest(mService.addLiveSkuRelation(mLiveId, data.skuId),
                new BaseRequestListener<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.success("添加成功");
                        // Listeners on the default bus can react to the new product without
                        // holding a reference to this screen.
                        EventBus.getDefault().post(new EventMessage(Event.addLiveProduct));
                        finish();
                    }
                }, this);
    }

    @Override
    public String getTitleStr() {
        return "直播小店产品";
    }

    @Override
    public boolean isShowListDivider() {
        return true;
    }

    /**
     * Field initializers run when the activity is constructed, so the adapter and service exist
     * before any overridden lifecycle hook uses them.
     */
    private LiveStoreProductAdapter mAdapter = new LiveStoreProductAdapter(null);
    private ILiveService mService = ServiceManager.getInstance().createService(ILiveService.class);

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        APIManager.startRequest(mService.productList(mCurrentPage, 10),
                new BaseRequestListener<PaginationEntity<SkuInfo, Object>>(mRefreshLayout) {
                    @Override
                    public void onSuccess(PaginationEntity<SkuInfo, Object> result) {
                        super.onSuccess(result);
                        // The first page replaces the rows and later pages append, so a refresh
                        // never duplicates earlier results.
                        if (mCurrentPage == 1) {
                            mAdapter.setNewData(result.list);
                        } else {
                            mAdapter.addData(result.list);
                        }
                        // Once the last page is reached, the end footer is hidden only for a short
                        // refreshed list: a refresh giving 3 items passes true, and one giving 7
                        // passes false.
                        if (result.page >= result.totalPage) {
                            mAdapter.loadMoreEnd(isRefresh && result.list.size() < 5);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                }, this);
    }

    public static void start(Context context, String liveId) {
        Intent intent = new Intent(context, LiveStoreProductActivity.class);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
    }

}
