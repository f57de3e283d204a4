/*
 * Shows the paged profit history of one platform, chosen by the id of the Page passed to
 * newInstance. getIntentData reads the Page, initView maps its id to a platform code, and getData
 * sends that code to getProfitListByPlatForm, ten rows per page, filling a ProfitAdapter.
 */
package com.valvitor.ccmall.module.user.profit.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.module.user.profit.adapter.ProfitAdapter;
import com.valvitor.ccmall.shared.basic.BaseListFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Balance;
import com.valvitor.ccmall.shared.bean.CommonExtra;
import com.valvitor.ccmall.shared.bean.Page;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.decoration.ListDividerDecoration;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IBalanceService;

public class ProfitListFragment extends BaseListFragment {

  private Page mPage;
  private int mCurrentPage;
  private ProfitAdapter mAdapter = new ProfitAdapter();
  private IBalanceService mBalanceService = ServiceManager.getInstance().createService(IBalanceService.class);
  /**
   * Platform code 1 to 3, sent with every request.
   */
  private int mType;

  public static ProfitListFragment newInstance(Page page) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("page", page);
    ProfitListFragment frag = new ProfitListFragment();
    frag.setArguments(bundle);
    return frag;
  }

  @Override
  public void initView() {
    super.initView();
    // The page id selects the platform whose profit list is requested
    int pageType = -1;
    // "mall", "xysh" and "jkp" map through pageType 0 to 2 to codes 1 to 3; any other id falls
    // back to code 1, so an unknown page shows the same list as "mall".
    switch (mPage.id) {
      case "mall":
        pageType = 0;
        break;
      case "xysh":
        pageType = 1;
        break;
      case "jkp":
        pageType = 2;
        break;
    }
    switch (pageType) {
      case 0:
        mType = 1;
        break;
      case 1:
        mType = 2;
        break;
      case 2:
        mType = 3;
        break;
      default:
        mType = 1;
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
    // A refresh restarts at page 1; a load-more asks for the page after the last one requested.
    if (isRefresh) {
      mCurrentPage = 1;
    } else {
      mCurrentPage++;
    }

    APIManager.startRequest(this.mBalanceService.getProfitListByPlatForm(mType,mCurrentPage, 10), new BaseRequestListener<PaginationEntity<Balance, CommonExtra>>(this.mRefreshLayout) {
      @Override
      public void onSuccess(PaginationEntity<Balance, CommonExtra> result) {
        // Refresh replaces the rows and load-more appends them; once page reaches totalPage the
        // footer ends, and it is hidden if that happened on the first page.
        if (isRefresh) {
          mAdapter.setNewData(result.list);
        } else {
          mAdapter.addData(result.list);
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
