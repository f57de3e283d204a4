/*
 * Shows one tab of goods to pick for a live broadcast. Its type is read from the arguments and
 * decides which request getData sends. Every result passes through show, which replaces or appends
 * rows depending on mPage. The chosen set belongs to the host activity, not to this fragment: each
 * row asks isChosen for its check mark, and a tap calls toggle, which updates the host and then
 * redraws the list.
 */
package com.valvitor.ccmall.module.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.IJkpProductService;
import com.valvitor.ccmall.module.live.activity.ChooseLiveGoodsActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.JkpSearchResult;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.ViewHistory;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ICollectService;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.service.contract.IProductService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.util.Collections;
import java.util.List;

/**
 * 选择直播商品的一个标签页：直播小店、收藏夹、我的足迹、搜索或集靠谱选品。点一行在
 * ChooseLiveGoodsActivity 里选中或取消该商品（集靠谱商品，即 productType 0，单独记录）。
 */
public class ChooseLiveGoodsFragment extends BaseFragment {
    /**
     * Tab type values, stored under the "type" argument by newInstance.
     */
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_COLLECT = 1;
    public static final int TYPE_FOOT = 2;
    public static final int TYPE_SEARCH = 3;
    public static final int TYPE_JIKAOPU = 4;
    /**
     * Sent as the page size to the live, collect and Jkp requests. For Jkp it is also the
     * last-page test.
     */
    private static final int PAGE_SIZE = 10;

    private int mType;
    /**
     * The page number starts at 1. refresh resets it, and load-more raises it before each request.
     */
    private int mPage = 1;
    /**
     * Set only by search. It is used by the search and Jkp requests, so the Jkp tab's first load
     * sends an empty keyword.
     */
    private String mKeyword = "";
    private SwipeRefreshLayout mRefreshLayout;
    private EditText mEtKeyword;
    private final GoodsAdapter mAdapter = new GoodsAdapter();

    public static ChooseLiveGoodsFragment newInstance(int type) {
        ChooseLiveGoodsFragment fragment = new ChooseLiveGoodsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments the tab falls back to the collect list.
        mType = getArguments() == null ? TYPE_COLLECT : getArguments().getInt("type", TYPE_COLLECT);
        View view = inflater.inflate(R.layout.fragment_choose_live_goods, container, false);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(new NoData(getContext()));
        mAdapter.setOnItemClickListener((adapter, v, position) -> toggle(mAdapter.getItem(position)));
        // The page is advanced before the request, and show appends because mPage is then above 1.
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            getData();
        }, recyclerView);
        mRefreshLayout.setOnRefreshListener(this::refresh);

        // Only the search and Jkp tabs show the keyword bar.
        boolean searchable = mType == TYPE_SEARCH || mType == TYPE_JIKAOPU;
        view.findViewById(R.id.layoutSearch).setVisibility(searchable ? View.VISIBLE : View.GONE);
        mEtKeyword = view.findViewById(R.id.etKeyword);
        mEtKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // A hardware Enter sends a down event and then an up event. Only the down event
                // searches, so one press runs one search, and returning true consumes both events.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                }
                return true;
            }
            return false;
        });
        view.findViewById(R.id.tvSearch).setOnClickListener(v -> search());
        // The search tab waits for a keyword; every other tab lists its goods at once.
        if (mType != TYPE_SEARCH) {
            refresh();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another tab may have changed the choice since this one was drawn.
        mAdapter.notifyDataSetChanged();
    }

    private void search() {
        mKeyword = mEtKeyword.getText().toString().trim();
        // Only the search tab rejects an empty keyword; the Jkp tab reloads with it.
        if (mType == TYPE_SEARCH && TextUtils.isEmpty(mKeyword)) {
            return;
        }
        refresh();
    }

    private void refresh() {
        mPage = 1;
        getData();
    }

    private ChooseLiveGoodsActivity host() {
        // Null when the fragment is not hosted by ChooseLiveGoodsActivity. In that case every row
        // is unchecked and taps do nothing.
        return getActivity() instanceof ChooseLiveGoodsActivity ? (ChooseLiveGoodsActivity) getActivity() : null;
    }

    private boolean isChosen(SkuInfo item) {
        ChooseLiveGoodsActivity host = host();
        if (host == null || item == null) {
            return false;
        }
        // Jkp goods (productType 0) are looked up in their own id set, and all other goods in the
        // SKU id set.
        return item.productType == 0 ? host.getChooseJiKaoPuIds().contains(item.skuId)
                : host.getChooseSkuIds().contains(item.skuId);
    }

    private void toggle(SkuInfo item) {
        ChooseLiveGoodsActivity host = host();
        if (host == null || item == null) {
            return;
        }
        // The host's add and remove methods take lists, so the single item is wrapped.
        List<SkuInfo> one = Collections.singletonList(item);
        // Membership at the moment of the tap decides the action: a chosen item loses both its id
        // and its SKU entry, and an unchosen item gains both.
        if (isChosen(item)) {
            if (item.productType == 0) {
                host.removeJiKaoPuSkuId(item.skuId);
            } else {
                host.removeSkuId(item.skuId);
            }
            host.removeSkus(one);
        } else {
            if (item.productType == 0) {
                host.addJiKaoPu(item.skuId);
            } else {
                host.addSkuId(item.skuId);
            }
            host.addSkus(one);
        }
        // All rows are redrawn so the check marks match the host's sets.
        mAdapter.notifyDataSetChanged();
    }

    private void getData() {
        switch (mType) {
            case TYPE_LIVE:
                loadPage(ServiceManager.getInstance().createService(ILiveService.class).productList(mPage, PAGE_SIZE));
                break;
            case TYPE_COLLECT:
                loadPage(ServiceManager.getInstance().createService(ICollectService.class).getCollectList(mPage, PAGE_SIZE));
                break;
            case TYPE_SEARCH:
                // The search request takes no page size.
                loadPage(ServiceManager.getInstance().createService(IProductService.class).search(mKeyword, mPage));
                break;
            case TYPE_FOOT:
                APIManager.startRequest(ServiceManager.getInstance().createService(IProductService.class).getViewHistory(),
                        new BaseRequestListener<ViewHistory>(mRefreshLayout) {
                            @Override
                            public void onSuccess(ViewHistory result) {
                                // View history arrives in one piece, so it is always treated as
                                // the last page.
                                show(result.datas, true);
                            }
                        }, getContext());
                break;
            case TYPE_JIKAOPU:
                APIManager.startRequest(ServiceManager.getInstance().createService(IJkpProductService.class)
                                .search(mKeyword, mPage, PAGE_SIZE, "0"),
                        new BaseRequestListener<JkpSearchResult>(mRefreshLayout) {
                            @Override
                            public void onSuccess(JkpSearchResult result) {
                                List<SkuInfo> list = result.getSkuProducts();
                                // A short page ends loading: 7 rows is less than 10, so it is the
                                // last page. A full page of 10 keeps load-more on.
                                show(list, list.size() < PAGE_SIZE);
                            }
                        }, getContext());
                break;
            default:
                break;
        }
    }

    private void loadPage(io.reactivex.Observable<com.valvitor.ccmall.shared.bean.api.RequestResult<PaginationEntity<SkuInfo, Object>>> observable) {
        APIManager.startRequest(observable, new BaseRequestListener<PaginationEntity<SkuInfo, Object>>(mRefreshLayout) {
            @Override
            public void onSuccess(PaginationEntity<SkuInfo, Object> result) {
                // For example, page 3 of 3 is the last page.
                show(result.list, result.page >= result.totalPage);
            }
        }, getContext());
    }

    private void show(List<SkuInfo> list, boolean isLastPage) {
        // Page 1 (first load or refresh) replaces the rows. Later pages are appended, and a null
        // list on a later page is skipped.
        if (mPage == 1) {
            mAdapter.setNewData(list);
        } else if (list != null) {
            mAdapter.addData(list);
        }
        if (isLastPage) {
            // On the first page, true hides the end-of-list footer; on later pages the footer
            // stays visible.
            mAdapter.loadMoreEnd(mPage == 1);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private class GoodsAdapter extends BaseQuickAdapter<SkuInfo, BaseViewHolder> {
        GoodsAdapter() {
            super(R.layout.item_choose_live_goods);
        }

        @Override
        protected void convert(BaseViewHolder helper, SkuInfo item) {
            // The check mark follows the host's current choice, not any state stored in the row.
            helper.getView(R.id.ivCheck).setSelected(isChosen(item));
            FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivThumb), item.thumb);
            helper.setText(R.id.tvName, item.name);
            // retailPrice is in cents and is shown as yuan with the currency sign.
            helper.setText(R.id.tvPrice, MoneyUtil.centToYuan¥Str(item.retailPrice));
        }
    }
}
