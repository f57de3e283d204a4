/*
 * Lists stores near the device in pages of PAGE_SIZE. Pull-to-refresh and the adapter's load-more
 * both go through getData. getData reads the last known position, asks getNearStoreModelList for
 * page mPage, then replaces or appends rows in mDatas, the list the adapter shows. It then
 * advances mPage and tells the adapter whether more pages remain. Tapping a row opens
 * NearStoreDetailActivity with that store's memberId, and location builds the address text that
 * the detail page shares.
 */
package com.valvitor.ccmall.module.NearStore;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.NearStore.model.NearStoreModel;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.component.HeaderLayout;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近门店: the stores near the device's last known position, ten a page, nearest first. A store
 * opens its detail page.
 */
public class NearStoreListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * A page with fewer rows than this is what ends load-more.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.rvList)
    RecyclerView mRvList;
    @BindView(R.id.layoutRefresh)
    SwipeRefreshLayout mLayoutRefresh;
    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;

    private Unbinder mUnbinder;
    /**
     * Handed to the adapter at construction, so changes made here show once notifyDataSetChanged
     * runs.
     */
    private final ArrayList<NearStoreModel> mDatas = new ArrayList<>();
    private final StoreAdapter mAdapter = new StoreAdapter(mDatas);
    private IUserService mService;
    /**
     * The next page to request, counting from 1. A refresh resets it, and it advances only on a
     * successful answer.
     */
    private int mPage = 1;

    public static NearStoreListFragment newInstance() {
        return new NearStoreListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_near_store_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mService = ServiceManager.getInstance().createService(IUserService.class);
        mHeaderLayout.setTitle("附近门店");
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(new NoData(getContext()));
        // getItem reads the row at position from the adapter's data, which is mDatas.
        mAdapter.setOnItemClickListener((adapter, v, position) ->
                NearStoreDetailActivity.start(getContext(), mAdapter.getItem(position).memberId));
        // Load-more requests the next page without clearing, and the adapter calls it as the list
        // nears its end.
        mAdapter.setOnLoadMoreListener(() -> getData(false), mRvList);
        mLayoutRefresh.setOnRefreshListener(this);
        // Page 1 loads as soon as the view exists.
        getData(true);
        return view;
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    private void getData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        }
        // The callback works from the page it asked for, not from the field, which may have
        // changed by the time the answer comes.
        final int page = mPage;
        Location location = lastLocation();
        // Without a position, both coordinates go out as 0.
        double lag = location == null ? 0 : location.getLongitude();
        double lat = location == null ? 0 : location.getLatitude();
        APIManager.startRequest(mService.getNearStoreModelList(lag, lat, null, null, page, PAGE_SIZE),
                new BaseRequestListener<NearStoreModel>(mLayoutRefresh) {
                    @Override
                    public void onSuccess(NearStoreModel result) {
                        // Page 1 replaces the list, and later pages append to it.
                        if (page == 1) {
                            mDatas.clear();
                        }
                        // A null answer or a null rows list counts as an empty page, which ends
                        // load-more below.
                        List<NearStoreModel> rows = result == null || result.datas == null ? new ArrayList<>() : result.datas;
                        mDatas.addAll(rows);
                        mAdapter.notifyDataSetChanged();
                        // Advances from the page that was asked for: after page 2 returns, the
                        // next load-more asks for 3.
                        mPage = page + 1;
                        // With 10 rows, load-more stays on; 7 rows mean the last page, and
                        // loadMoreEnd stops it. A last page of exactly 10 rows leads to one more
                        // request, which comes back short.
                        if (rows.size() < PAGE_SIZE) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // mPage was not advanced, so a retry asks for the same page again.
                        mAdapter.loadMoreFail();
                    }
                }, getActivity());
    }

    /**
     * The device's last known position, or null without the location permission or a fix.
     */
    private Location lastLocation() {
        // Before the fragment is attached, getContext is null, so there is no position.
        Context context = getContext();
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            // getProviders(true) lists only enabled providers. The first one with a cached fix
            // wins, in the system's order, so the fix may be old.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after unbinding so that a second onDestroyView does nothing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Static, so it holds no reference to the fragment; each row is drawn only from its
     * NearStoreModel.
     */
    private static class StoreAdapter extends BaseQuickAdapter<NearStoreModel, BaseViewHolder> {
        StoreAdapter(List<NearStoreModel> data) {
            super(R.layout.item_near_store, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NearStoreModel item) {
            FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivAvatar), item.headImage);
            helper.setText(R.id.tvName, item.storeName);
            helper.setText(R.id.tvLocation, location(item));
            // distance is shown exactly as the server sends it.
            helper.setText(R.id.tvDistance, item.distance);
        }
    }

    /**
     * Province, city and street of the store, the parts it has.
     */
    static String location(NearStoreModel store) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{store.province, store.city, store.address}) {
            if (!TextUtils.isEmpty(part)) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
