/*
 * Lists a store's freight templates in a pull-to-refresh, paged list and lets the user add, edit,
 * delete or inspect them. The store id comes in as an intent extra set by start and is passed on
 * to every list, delete-free edit and usage screen call. All loading goes through getData:
 * pull-to-refresh and every onResume reset to page 1 and replace the rows, while the adapter's
 * load-more callback appends the next page. Edit and delete branch on each row's
 * associateProductStatus, and a delete only removes the row after the server reports success.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.adapter.NewFreightTempleAdapter;
import com.valvitor.ccmall.module.live.entity.QueryShippingTemplate;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IFreightTempleService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewFreightTemplateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.recyclerView_new_freight_Template)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout_new_freight_Template)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private NewFreightTempleAdapter mAdapter = new NewFreightTempleAdapter();
    /**
     * Number of rows asked for in each list request.
     */
    int pageSize = 15;
    /**
     * One-based page number for the next request; getData advances it after each successful page
     * and resets it to 1 on refresh.
     */
    int pageOffset = 1;
    private IFreightTempleService iFreightTempleService;
    private String storeId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_freight_template);
        ButterKnife.bind(this);
        setTitle("运费模板");
        setLeftBlack();
        setinitView();
    }

    private void setinitView() {
        // Read once here and reused by every request and screen launch; it is null when the
        // activity was opened without the extra.
        storeId = getIntent().getStringExtra("storeId");
        // Created in onCreate, which runs before onResume, so the service exists before the first
        // getData call.
        iFreightTempleService = ServiceManager.getInstance().createService(IFreightTempleService.class);
        setLayoutRefresh(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skips paging while a pull-to-refresh is running, so a load-more request does not
                // overlap the refresh that resets pageOffset to 1.
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    getData(false);
                }
            }
        });
        // Whether this empty view shows is decided in getData from the server's totalRecord, not
        // from the adapter's row count.
        mAdapter.setEmptyView((ViewGroup) LayoutInflater.from(getBaseContext()).inflate(R.layout.cmp_no_data, mRecyclerView, false));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // A value of 0 lets the row be edited directly and deleted; any other value shows
                // a warning before editing and blocks deletion.
                int associateProductStatus = mAdapter.getData().get(position).associateProductStatus;
                // Kept final so the dialog and request callbacks, which run later, still act on
                // this row even if the list changes meanwhile.
                final QueryShippingTemplate.QueryShippingTemplateDatas item = mAdapter.getData().get(position);
                switch (id) {
                    case R.id.tv_edit:
                        if (associateProductStatus == 0) {
                            AddFreightTemplateActivity.start(NewFreightTemplateActivity.this, mAdapter.getData().get(position), storeId);
                        } else {
                            // Confirming only closes this warning and then opens the editor with
                            // the same item; dismissing it leaves the template untouched.
                            WJDialog dialogEdit = new WJDialog(NewFreightTemplateActivity.this);
                            dialogEdit.show();
                            dialogEdit.setTitle("当前运费模板已绑定商品哦！");
                            dialogEdit.setContentText("编辑该模板,将会批量修改所有正在使用该模板的商品运费规则");
                            dialogEdit.setCancelable(true);
                            dialogEdit.setConfirmText("了解,我会谨慎修改");
                            dialogEdit.setConfirmTextColor(R.color.red);
                            dialogEdit.setOnConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogEdit.dismiss();
                                    AddFreightTemplateActivity.start(NewFreightTemplateActivity.this, item, storeId);
                                }
                            });
                        }
                        break;
                    case R.id.tv_delete:
                        final WJDialog dialog = new WJDialog(NewFreightTemplateActivity.this);
                        dialog.show();
                        // The same dialog serves both cases; only the text and the buttons set up
                        // below differ.
                        dialog.setContentText(associateProductStatus == 0 ? "你确认删除该运费模版吗？" : "该运费模板正在被商品使用,不能删除！");
                        if (associateProductStatus == 0) {
                            dialog.setCancelText("取消");
                            dialog.setConfirmText("确定");
                            dialog.setConfirmTextColor(R.color.red);
                            dialog.setOnConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Map<String, Object> deleteParams = new HashMap<>();
                                    deleteParams.put("templateId", item.templateId);
                                    LogUtils.d("templateId:" + item.templateId + "-" + position);
                                    APIManager.startRequest(
                                            iFreightTempleService.deleteShippingTemplate(item.templateId),
                                            new BaseRequestListener<Object>() {
                                                @Override
                                                public void onSuccess(Object model) {
                                                    ToastUtil.success("删除成功");
                                                    // Finds the item again instead of trusting the
                                                    // clicked position, because a refresh or an earlier
                                                    // removal may have shifted the rows while the
                                                    // request ran; a result of -1 is skipped.
                                                    int current = mAdapter.getData().indexOf(item);
                                                    if (current >= 0) {
                                                        mAdapter.remove(current);
                                                    }
                                                }
                                            }, NewFreightTemplateActivity.this);
                                    // The dialog closes as soon as the request starts; the row is
                                    // removed later, only in onSuccess.
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            // Blocked deletion: the dialog can't be cancelled and only a confirm
                            // label is set, with no confirm listener attached here.
                            dialog.setCancelable(false);
                            dialog.setConfirmText("我知道了");
                            dialog.setConfirmTextColor(R.color.red);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap anywhere on the row opens the usage screen for that template's id, passing
                // true as the last argument.
                UsageFreightActivity.start(NewFreightTemplateActivity.this, storeId, mAdapter.getData().get(position).templateId, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes back, for example after returning from the
        // add or edit screen, so changes show up.
        getData(true);
    }

    /**
     * Entry point for other screens; it stores storeId under the key that setinitView reads.
     */
    public static void start(Context context, String storeId) {
        Intent intent = new Intent(context, NewFreightTemplateActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    /**
     * With isRefresh the page resets to 1 and the rows are replaced; otherwise the current
     * pageOffset is requested and appended.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            pageOffset = 1;
        }
        APIManager.startRequest(
                iFreightTempleService.queryShippingTemplateList(storeId, pageSize, pageOffset),
                new BaseRequestListener<QueryShippingTemplate>(mSwipeRefreshLayout) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onSuccess(QueryShippingTemplate model) {
                        super.onSuccess(model);
                        if (isRefresh) {
                            // Clears the old rows only once the new first page has arrived, so a
                            // failed refresh keeps the current list.
                            mAdapter.getData().clear();
                        }
                        mAdapter.addData(model.datas);
                        // Example: a refresh loads page 1 and leaves pageOffset at 2, so the next
                        // load-more asks for page 2.
                        pageOffset++;
                        if (model.datas.size() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        // The empty view follows the server's total count rather than the size of
                        // this page.
                        if (model.totalRecord == 0) {
                            mAdapter.getEmptyView().setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.getEmptyView().setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }, this);
    }

    @OnClick(R.id.tv_add_next)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_next:
                // Passing null instead of a template opens the editor to create a new one for this
                // store.
                AddFreightTemplateActivity.start(NewFreightTemplateActivity.this, null, storeId);
                break;
        }
    }
}
