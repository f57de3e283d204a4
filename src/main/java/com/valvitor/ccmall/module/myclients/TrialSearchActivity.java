/*
 * Searches a paged list of trial subordinate entries by keyword, under a rule id passed to start.
 * Each text change stores the trimmed keyword and reloads page 1 through onRefresh, and a swipe
 * refresh does the same. Scrolling to the end loads curPage + 1. loadData sends nothing and stops
 * the spinner while the keyword is empty. Page 1 results replace the list and later pages append
 * to it, and a short page ends load-more. A result coming back with a memberId updates the
 * matching note names in place.
 */
package com.valvitor.ccmall.module.myclients;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.myclients.adapter.TrialRewardAdapter;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.TrialSubordinateEntity;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 试用奖 -查询
 */
public class TrialSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

  @BindView(R.id.backBtn)
  ImageView backBtn;
  @BindView(R.id.keywordEt)
  EditText keywordEt;
  @BindView(R.id.cleanBtn)
  ImageView cleanBtn;
  @BindView(R.id.recyclerView)
  RecyclerView mRvList;
  @BindView(R.id.refreshLayout)
  SwipeRefreshLayout mLayoutRefresh;
  IUserService service;
  /**
   * The adapter renders this same list, so changing it and then calling notifyDataSetChanged
   * updates the screen.
   */
  private ArrayList<TrialSubordinateEntity.TrialSubordinateData> mDatas = new ArrayList<>();
  private TrialRewardAdapter mAdapter = new TrialRewardAdapter(mDatas);
  private String ruleId;
  private String keyWords;
  /**
   * Holds the last page that loaded successfully. It changes only in onSuccess, so load-more after
   * a failure asks for the same next page again.
   */
  private int curPage = 1;
  private static final int pageSize = 10;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_family_recommend);
    ButterKnife.bind(this);
    ruleId = getIntent().getStringExtra("ruleId");
    service = ServiceManager.getInstance().createService(IUserService.class);
    initView();
    // Added after initView, so the first onRefresh it triggers finds the adapter and refresh
    // layout already set up.
    keywordEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Trimming means text made only of spaces counts as empty, so loadData makes no request
        // for it.
        keyWords = s.toString().trim();
        onRefresh();
      }
    });
  }

  private void initView() {
    mRvList.setAdapter(mAdapter);
    mRvList.setLayoutManager(new LinearLayoutManager(this));

    mAdapter.setEmptyView(new NoData(this));
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // For example, after page 2 has loaded this asks for page 3.
        loadData(curPage + 1);
      }
    });

    // 刷新数据
    mLayoutRefresh.setOnRefreshListener(this);
    setLayoutRefresh(mLayoutRefresh);
  }

  @OnClick({R.id.backBtn, R.id.cleanBtn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.backBtn:
        finish();
        break;
      case R.id.cleanBtn:
        // Clearing the text fires afterTextChanged with an empty keyword, so no request is made
        // and the current list stays.
        keywordEt.setText("");
        break;
    }
  }

  public static void start(Context context, String ruleId) {
    Intent intent = new Intent(context, TrialSearchActivity.class);
    intent.putExtra("ruleId", ruleId);
    context.startActivity(intent);
  }

  @Override
  public void onRefresh() {
    loadData(1);
  }

  private void loadData(int page) {
    // A null or empty keyword skips the request, but the spinner still has to be stopped.
    if (TextUtils.isEmpty(keyWords)) {
      mLayoutRefresh.setRefreshing(false);
      return;
    }
    BaseRequestListener<TrialSubordinateEntity> listener = new BaseRequestListener<TrialSubordinateEntity>() {
      @Override
      public void onSuccess(TrialSubordinateEntity result) {
        super.onSuccess(result);
        // page is captured per request, so only a page-1 response clears earlier results.
        if (page == 1) {
          mDatas.clear();
        }
        mDatas.addAll(result.datas);
        mAdapter.notifyDataSetChanged();
        curPage = page;
        mLayoutRefresh.setRefreshing(false);
        // A full page means more may exist: 10 items keeps load-more open, while 7 items ends it.
        if (result.datas != null && result.datas.size() >= pageSize) {
          mAdapter.loadMoreComplete();
        } else {
          mAdapter.loadMoreEnd();
        }
      }
    };
    // keyWords is read when the call is made, so each request carries the text as it was at that
    // moment.
    APIManager.startRequest(service.siblingAchievement(keyWords, ruleId, page, pageSize), listener, TrialSearchActivity.this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handled only for request code 908 with RESULT_OK. Every row whose memberId equals the
    // returned one under Objects.equals gets the new noteName, so null ids also match each other.
    if (resultCode == RESULT_OK && requestCode == 908) {
      if (data != null) {
        String memberId = data.getStringExtra("memberId");
        String noteName = data.getStringExtra("noteName");
        for (int i = 0; i < mDatas.size(); i++) {
          if (Objects.equals(mDatas.get(i).memberId ,memberId) ) {
            mDatas.get(i).noteName = noteName;
          }
        }
        mAdapter.notifyDataSetChanged();
      }
    }
  }
}
