/*
 * Shows one of four paged score histories in a pull-to-refresh list, picked by the id of the Page
 * passed to newInstance. getIntentData reads that Page, initView maps its id to a request type,
 * and getData requests ten rows per page from IBalanceService. Rows from the three non-energy
 * endpoints are copied into IntegralListBean.DatasBean so that one IntegralAdapter renders every
 * type, with marker strings in typeStr and statusStr steering its formatting. The energy request
 * also posts the available balance on EventBus.
 */
package com.valvitor.ccmall.module.user.profit.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.module.user.profit.adapter.IntegralAdapter;
import com.valvitor.ccmall.shared.basic.BaseListFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.ExamineScoreDetailBean;
import com.valvitor.ccmall.shared.bean.IntegralListBean;
import com.valvitor.ccmall.shared.bean.MonthlyPerformanceBean;
import com.valvitor.ccmall.shared.bean.MonthlyStatisticalBean;
import com.valvitor.ccmall.shared.bean.Page;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.decoration.ListDividerDecoration;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IBalanceService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IntegralListFragment extends BaseListFragment {

  /**
   * Set from the fragment arguments in getIntentData; initView dereferences it, so getIntentData
   * has to run first.
   */
  private Page mPage;
  /**
   * One-based page number of the last request: reset to 1 on refresh and advanced by one before
   * each load-more.
   */
  private int mCurrentPage;
  private IntegralAdapter mAdapter = new IntegralAdapter();
  private IBalanceService mBalanceService = ServiceManager.getInstance().createService(IBalanceService.class);
  /**
   * Request type 4 to 7 chosen in initView; getData sends no request if it holds any other value.
   */
  private int mType;

  /**
   * The Page is stored as a Serializable argument so getIntentData can read it back, including
   * after the fragment is recreated.
   */
  public static IntegralListFragment newInstance(Page page) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("page", page);
    IntegralListFragment frag = new IntegralListFragment();
    frag.setArguments(bundle);
    return frag;
  }

  @Override
  public void initView() {
    super.initView();
    // The page id selects which score list is requested
    int pageType = -1;
    // Two-step mapping: an id such as "kaohe" gives pageType 1 and then mType 5, while an unknown
    // id leaves pageType at -1 and falls to the default type 4. A null id would throw, since
    // switching on a null String throws.
    switch (mPage.id) {
      case "junenng":
        pageType = 0;
        break;
      case "kaohe":
        pageType = 1;
        break;
      case "achievements":
        pageType = 2;
        break;
      case "statistics":
        pageType = 3;
        break;
    }
    switch (pageType) {
      case 0:
        mType = 4;
        break;
      case 1:
        mType = 5;
        break;
      case 2:
        mType = 6;
        break;
      case 3:
        mType = 7;
        break;
      default:
        mType = 4;
        break;
    }
    mRecyclerView.addItemDecoration(new ListDividerDecoration(getContext()));
  }

  @Override
  public void getIntentData() {
    super.getIntentData();
    mPage = (Page) getArguments().get("page");
  }

  @Override
  public BaseQuickAdapter getAdapter() {
    return mAdapter;
  }

  @Override
  public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

  }

  @Override
  public void getData(final boolean isRefresh) {
    if (isRefresh) {
      mCurrentPage = 1;
    } else {
      mCurrentPage++;
    }
    if (mType == 4) { //能量积分
      APIManager.startRequest(this.mBalanceService.getEnergyIntegralList(mCurrentPage, 10), new BaseRequestListener<IntegralListBean>(this.mRefreshLayout) {
        @Override
        public void onSuccess(IntegralListBean result) {
          if (isRefresh) {
            mAdapter.setNewData(result.datas);
          } else {

            mAdapter.addData(result.datas);
          }
          // When the page just loaded is the last, loading more stops; passing isRefresh hides the
          // load-more footer if the first page was already the last.
          if (result.page >= result.totalPage) {
            mAdapter.loadMoreEnd(isRefresh);
          } else {
            mAdapter.loadMoreComplete();
          }

          if (result!=null){
            if (result.ex!=null){
              // Posts the available balance text from the response extras under
              // Event.junengIntegral on every successful page, whether refresh or load-more.
              EventBus.getDefault().post(new EventMessage(Event.junengIntegral,result.ex.availableEnergyIntegralStr));
            }
          }
        }
      }, getContext());
    } else if (mType == 5) {//考核积分

      APIManager.startRequest(this.mBalanceService.getExamineScoreDetail(mCurrentPage, 10), new BaseRequestListener<ExamineScoreDetailBean>(this.mRefreshLayout) {
        @Override
        public void onSuccess(ExamineScoreDetailBean result) {
          // Score rows are copied field by field, and type and status keep the server values, so
          // the adapter shows those rows unless they equal its marker strings. A null or empty
          // datas gives an empty list, which still replaces the rows on refresh.
          List<IntegralListBean.DatasBean> list = new ArrayList<>();
          if (result.datas != null && result.datas.size() > 0) {
            for (int i = 0; i < result.datas.size(); i++) {
              ExamineScoreDetailBean.DatasBean model = result.datas.get(i);
              IntegralListBean.DatasBean bean = new IntegralListBean.DatasBean();
              bean.createDate = model.createDate;
              bean.typeStr = model.type;
              bean.energyIntegralStr = model.score;
              bean.statusStr = model.status;
              list.add(bean);
            }
          }
          if (isRefresh) {
            mAdapter.setNewData(list);
          } else {

            mAdapter.addData(list);
          }
          if (result.page >= result.totalPage) {
            mAdapter.loadMoreEnd(isRefresh);
          } else {
            mAdapter.loadMoreComplete();
          }
        }
      }, getContext());
    } else if (mType == 6) {//成就奖励分

      APIManager.startRequest(this.mBalanceService.getMonthlyPerformance(mCurrentPage, 10), new BaseRequestListener<MonthlyPerformanceBean>(this.mRefreshLayout) {
        @Override
        public void onSuccess(MonthlyPerformanceBean result) {
          List<IntegralListBean.DatasBean> list = new ArrayList<>();
          if (result.datas != null && result.datas.size() > 0) {
            for (int i = 0; i < result.datas.size(); i++) {
              MonthlyPerformanceBean.DatasBean model = result.datas.get(i);
              IntegralListBean.DatasBean bean = new IntegralListBean.DatasBean();
              // Both markers are set to "moneyscore", which makes the adapter show tv_juneng and
              // hide the type and status rows.
              bean.createDate = model.examineTime;
              bean.typeStr = "moneyscore";
              bean.energyIntegralStr = model.rewardMoney;
              bean.statusStr = "moneyscore";
              list.add(bean);
            }
          }
          if (isRefresh) {
            mAdapter.setNewData(list);
          } else {

            mAdapter.addData(list);
          }
          if (result.page >= result.totalPage) {
            mAdapter.loadMoreEnd(isRefresh);
          } else {
            mAdapter.loadMoreComplete();
          }


        }
      }, getContext());
    } else if (mType == 7) {
      APIManager.startRequest(this.mBalanceService.getMonthlyStatistical(mCurrentPage, 10), new BaseRequestListener<MonthlyStatisticalBean>(this.mRefreshLayout) {
        @Override
        public void onSuccess(MonthlyStatisticalBean result) {
          List<IntegralListBean.DatasBean> list = new ArrayList<>();
          if (result.datas != null && result.datas.size() > 0) {
            for (int i = 0; i < result.datas.size(); i++) {
              MonthlyStatisticalBean.DatasBean model = result.datas.get(i);
              IntegralListBean.DatasBean bean = new IntegralListBean.DatasBean();
              // The "statistics" markers make the adapter label the date with its month format,
              // leave an unsigned score without a "+", and hide type and status.
              bean.createDate = model.monthlyDate;
              bean.typeStr = "statistics";
              bean.energyIntegralStr = model.score;
              bean.statusStr = "statistics";
              list.add(bean);
            }
          }
          if (isRefresh) {
            mAdapter.setNewData(list);
          } else {

            mAdapter.addData(list);
          }
          if (result.page >= result.totalPage) {
            mAdapter.loadMoreEnd(isRefresh);
          } else {
            mAdapter.loadMoreComplete();
          }
        }
      }, getContext());
    }
  }
}
