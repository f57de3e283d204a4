/*
 * Lists the user's score-transfer log in a RecyclerView that supports pull-to-refresh and
 * load-more. onCreate binds the views, creates the user service, wires the adapter in initView and
 * requests the first page. getData is the only loader. A refresh clears mDatas first; each
 * response is then appended to the list, the adapter is notified, and its load-more state is set
 * from the page size. Swipe refresh and the adapter's load-more callback both call getData.
 */
package com.valvitor.ccmall.module.user;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.adapter.JinJukunDataAdapter;
import com.valvitor.ccmall.shared.JiJuKunDataListBean;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;

import java.util.ArrayList;

public class JinJunKunDataListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rvList)
    RecyclerView mRvList;
    @BindView(R.id.layoutRefresh)
    SwipeRefreshLayout mLayoutRefresh;

    /**
     * Rows for the adapter, which is built with this list; getData appends to it and clears it on
     * refresh.
     */
    private ArrayList<JiJuKunDataListBean.DatasBean> mDatas = new ArrayList<>();
    /**
     * Declared after mDatas because field initializers run in order; swapping the two would pass
     * null into the adapter.
     */
    private JinJukunDataAdapter mAdapter = new JinJukunDataAdapter(mDatas);
    private IUserService mService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_drink_live);
        ButterKnife.bind(this);

        setTitle("转账明细");
        setLeftBlack();
        // The service must exist before getData(true) below sends the first request.
        mService = ServiceManager.getInstance().createService(IUserService.class);
        initView();
        getData(true);
    }


    private void initView() {
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter fires this callback when the user nears the end of the list; it fetches the
        // next page without clearing the list.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
        mLayoutRefresh.setOnRefreshListener(this);
        // Inflated with the list as its parent but not attached to it; the adapter displays it,
        // and getData toggles its visibility.
        ViewGroup emptyView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.cmp_no_data, mRvList, false);
        mAdapter.setEmptyView(emptyView);

    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    /**
     * When isRefresh is true, the list is emptied first so loading restarts at page 1; when false,
     * the following page is appended.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
        // pages hold 10 rows; request the page after the rows already loaded
        final int pageNum = mDatas.size() / 10;
        // With 20 rows loaded, this asks for page 3 with a size of 10; right after a refresh,
        // mDatas is empty and page 1 is requested.
        APIManager.startRequest(mService.getScoreTransferLog(pageNum + 1, 10),
                new BaseRequestListener<JiJuKunDataListBean>(mLayoutRefresh) {
                    @Override
                    public void onSuccess(JiJuKunDataListBean result) {
                        mDatas.addAll(result.datas);
                        mAdapter.notifyDataSetChanged();
                        // A page with fewer than 10 rows means the log is exhausted, so load-more
                        // is switched off. A full page re-arms it. If the last page holds exactly
                        // 10 rows, one further request returns fewer rows and ends loading.
                        if (result.datas.size() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        // The empty view follows the server's totalRecord count, not the size of
                        // the list.
                        if (result.totalRecord == 0) {
                            mAdapter.getEmptyView().setVisibility(View.VISIBLE);

                        } else {
                            mAdapter.getEmptyView().setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Takes the footer out of its loading state; rows already loaded stay in
                        // the list.
                        mAdapter.loadMoreFail();
                    }
                }, this);
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, JinJunKunDataListActivity.class);
        context.startActivity(starter);
    }
}
