/*
 * Shows one list for a JD job cycle, chosen by the type argument. TYPE_CLIENTS pages members from
 * getCycleClientList into a JdClientAdapter; any other type pages links from getJdJobUrls into a
 * JdExtensionAdapter. Both share getData and showPage, which fill mClients or mLinks in place and
 * keep mPage as the next page. The fragment is registered on EventBus while its view exists and
 * reloads the links on JdLinkSuccessEvent. It also writes note names returned by
 * ChangeCustomerNoteNameActivity back into the client rows.
 */
package com.valvitor.ccmall.module.myclients.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.myclients.adapter.JdClientAdapter;
import com.valvitor.ccmall.module.myclients.adapter.JdExtensionAdapter;
import com.valvitor.ccmall.module.myclients.bean.JdJobClientListBean;
import com.valvitor.ccmall.module.myclients.bean.JdJobUrlsBean;
import com.valvitor.ccmall.module.myclients.event.JdLinkSuccessEvent;
import com.valvitor.ccmall.module.user.ChangeCustomerNoteNameActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A tab of JdExtensionActivity for one cycle of a JD job: type 1 lists the claimed extension
 * links (reloaded when new ones are claimed), type 2 the clients the cycle brought.
 */
public class JdExtensionListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final int TYPE_LINKS = 1;
    public static final int TYPE_CLIENTS = 2;
    private static final int PAGE_SIZE = 10;
    /**
     * getJdJobUrls status: every link, used or not.
     */
    private static final int STATUS_ALL = 0;

    /**
     * Any value other than TYPE_CLIENTS behaves as the link list.
     */
    private int mType;
    private String mRuleId;
    private String mJobId;
    private IUserService mService;
    private SwipeRefreshLayout mLayoutRefresh;
    /**
     * A raw type because it holds either adapter; only the shared paging and notify calls are made
     * through it.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * The adapters are built on these two lists, so showPage changes them in place and never
     * replaces them.
     */
    private final ArrayList<JdJobUrlsBean.DatasBean> mLinks = new ArrayList<>();
    private final ArrayList<JdJobClientListBean.DatasBean> mClients = new ArrayList<>();
    private int mPage = 1;

    public static JdExtensionListFragment newInstance(int type, String ruleId, String jobId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("ruleId", ruleId);
        args.putString("jobId", jobId);
        JdExtensionListFragment fragment = new JdExtensionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jd_extension_list, container, false);
        // Missing arguments act like an empty Bundle, which gives TYPE_LINKS and null ids.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mType = args.getInt("type", TYPE_LINKS);
        mRuleId = args.getString("ruleId");
        mJobId = args.getString("jobId");
        mService = ServiceManager.getInstance().createService(IUserService.class);
        mLayoutRefresh = view.findViewById(R.id.layoutRefresh);
        RecyclerView rvList = view.findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = mType == TYPE_CLIENTS ? new JdClientAdapter(mClients)
                : new JdExtensionAdapter(mLinks, getContext(), getActivity());
        rvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(new NoData(getContext()));
        mAdapter.setOnLoadMoreListener(() -> getData(false), rvList);
        mLayoutRefresh.setOnRefreshListener(this);
        // EventBus throws if the same subscriber registers twice, so the check guards a repeated
        // onCreateView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getData(true);
        return view;
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkSuccess(JdLinkSuccessEvent event) {
        // Only the link list reloads; the client list ignores the event.
        if (mType == TYPE_LINKS) {
            getData(true);
        }
    }

    private void getData(boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts at page 1, and showPage then clears the rows.
            mPage = 1;
        }
        // Captured so the callback fills the page it asked for, even if mPage changes before the
        // answer.
        final int page = mPage;
        if (mType == TYPE_CLIENTS) {
            APIManager.startRequest(mService.getCycleClientList(PAGE_SIZE, page, mRuleId, mJobId),
                    new BaseRequestListener<JdJobClientListBean>(mLayoutRefresh) {
                        @Override
                        public void onSuccess(JdJobClientListBean result) {
                            showPage(mClients, page, result == null ? null : result.datas);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mAdapter.loadMoreFail();
                        }
                    }, getActivity());
        } else {
            // STATUS_ALL asks for used and unused links alike.
            APIManager.startRequest(mService.getJdJobUrls(PAGE_SIZE, page, mRuleId, mJobId, STATUS_ALL),
                    new BaseRequestListener<JdJobUrlsBean>(mLayoutRefresh) {
                        @Override
                        public void onSuccess(JdJobUrlsBean result) {
                            showPage(mLinks, page, result == null ? null : result.datas);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mAdapter.loadMoreFail();
                        }
                    }, getActivity());
        }
    }

    /**
     * rows is the list behind the adapter; result is the new page, which may be null.
     */
    private <T> void showPage(List<T> rows, int page, List<T> result) {
        if (page == 1) {
            // Page 1 clears the old rows, so a refresh replaces them instead of appending to them.
            rows.clear();
        }
        if (result != null) {
            rows.addAll(result);
        }
        mAdapter.notifyDataSetChanged();
        // For example, answering page 2 sets mPage to 3.
        mPage = page + 1;
        // For example, 10 rows keep load-more open, while 4 rows or a null page end it.
        if (result == null || result.size() < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * A note name changed from a client row (ChangeCustomerNoteNameActivity) goes to every row of
     * that member.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result of the note-name request that carries data.
        if (resultCode == Activity.RESULT_OK && requestCode == ChangeCustomerNoteNameActivity.REQUEST_CODE && data != null) {
            String memberId = data.getStringExtra("memberId");
            for (JdJobClientListBean.DatasBean client : mClients) {
                // Objects.equals also matches null ids, and every row of that member gets the new
                // name.
                if (Objects.equals(client.memberId, memberId)) {
                    client.noteName = data.getStringExtra("noteName");
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a recreated view registers again.
        EventBus.getDefault().unregister(this);
    }
}
