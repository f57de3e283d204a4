/*
 * Lists a store's shipping templates page by page and, outside look mode, returns the tapped one
 * to the caller. Pull-to-refresh resets mPage to 1 and load-more increments it, and both then call
 * getData. The response replaces the list on page 1 and is appended otherwise, so the shared mPage
 * decides both what is requested and how the result is merged. The template id passed in marks the
 * current choice with a check.
 */
package com.valvitor.ccmall.module.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.entity.QueryShippingTemplate;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IFreightTempleService;
import com.valvitor.ccmall.shared.util.MoneyUtil;

/**
 * 店铺的运费模板，当前模板打勾。查看模式（isLook）只看；选择模式下点一个模板即返回它的
 * "templateId" 和 "title"（请求码 3，商品编辑页用）。
 */
public class UsageFreightActivity extends BaseActivity {
    /**
     * The request code that startActivityForResult is called with when the screen is opened for a
     * selection.
     */
    public static final int REQUEST_CODE = 3;
    private static final int PAGE_SIZE = 15;

    private String mStoreId;
    private String mTemplateId;
    private boolean mIsLook;
    /**
     * The 1-based page number sent with each request; refresh and load-more change it before
     * calling getData.
     */
    private int mPage = 1;
    private SwipeRefreshLayout mRefreshLayout;
    private final TemplateAdapter mAdapter = new TemplateAdapter();

    public static void start(Context context, String storeId, String templateId, boolean isLook) {
        Intent intent = new Intent(context, UsageFreightActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("templateId", templateId);
        intent.putExtra("isLook", isLook);
        // Only a selection started from an Activity expects a result; look mode or a non-Activity
        // context uses a plain start, so no result comes back.
        if (!isLook && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage_freight);
        mStoreId = getIntent().getStringExtra("storeId");
        mTemplateId = getIntent().getStringExtra("templateId");
        mIsLook = getIntent().getBooleanExtra("isLook", false);
        setTitle(mIsLook ? "运费模板" : "选择运费模板");
        setLeftBlack();
        mRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(new NoData(this));
        // The page must be advanced before the fetch, because getData reads mPage when it builds
        // the request.
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            getData();
        }, recyclerView);
        // In look mode taps do nothing; otherwise the tapped template's id and name go back with
        // RESULT_OK and the screen closes.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mIsLook) {
                return;
            }
            QueryShippingTemplate.QueryShippingTemplateDatas item = mAdapter.getItem(position);
            Intent data = new Intent();
            data.putExtra("templateId", item.templateId);
            data.putExtra("title", item.templateName);
            setResult(RESULT_OK, data);
            finish();
        });
        mRefreshLayout.setOnRefreshListener(() -> {
            // Resetting to page 1 makes the response replace the list instead of appending to it.
            mPage = 1;
            getData();
        });
        getData();
    }

    private void getData() {
        APIManager.startRequest(ServiceManager.getInstance().createService(IFreightTempleService.class)
                        .queryShippingTemplateList(mStoreId, PAGE_SIZE, mPage),
                new BaseRequestListener<QueryShippingTemplate>(mRefreshLayout) {
                    @Override
                    public void onSuccess(QueryShippingTemplate result) {
                        // Page 1 replaces the data even when datas is null, which empties the list
                        // and shows the NoData view; later pages only append non-null results.
                        if (mPage == 1) {
                            mAdapter.setNewData(result.datas);
                        } else if (result.datas != null) {
                            mAdapter.addData(result.datas);
                        }
                        // A missing or short page means there is nothing more to load. With
                        // PAGE_SIZE 15, a page of 7 ends loading, and on page 1 the true argument
                        // hides the load-more footer. A full page of 15 keeps load-more open.
                        if (result.datas == null || result.datas.size() < PAGE_SIZE) {
                            mAdapter.loadMoreEnd(mPage == 1);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                }, this);
    }

    private class TemplateAdapter extends BaseQuickAdapter<QueryShippingTemplate.QueryShippingTemplateDatas, BaseViewHolder> {
        TemplateAdapter() {
            super(R.layout.item_usage_freight);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryShippingTemplate.QueryShippingTemplateDatas item) {
            // A row is checked only when a current template id was passed and equals this item's
            // id; an empty id leaves every row unchecked.
            helper.getView(R.id.ivUsageCheck).setSelected(!TextUtils.isEmpty(mTemplateId) && mTemplateId.equals(item.templateId));
            helper.setText(R.id.tvUsageName, item.templateName);
            // Free shipping, or no default freight rule, shows 卖家包邮. Otherwise initWeight is
            // divided by 1000.0, so 500 shows "首重0.5kg", and initFreight is formatted by
            // MoneyUtil.centToYuanStr.
            helper.setText(R.id.tvUsageRule, item.isShippingFree != 0 || item.defaultFreight == null ? "卖家包邮"
                    : String.format("首重%skg %s元", item.defaultFreight.initWeight / 1000.0,
                    MoneyUtil.centToYuanStr(item.defaultFreight.initFreight)));
        }
    }
}
