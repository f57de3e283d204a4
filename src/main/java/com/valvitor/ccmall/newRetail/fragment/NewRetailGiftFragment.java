package com.valvitor.ccmall.newRetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.factory.PageElementFactory;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.page.bean.Element;
import com.valvitor.ccmall.shared.service.contract.IPageService;

import java.util.List;

/**
 * The gift tab of the new-retail host: the HiGou home page that the server configures, its
 * elements shown as free-order (gift) goods. It loads when the tab is first shown and on
 * pull-to-refresh.
 */
public class NewRetailGiftFragment extends BaseFragment {
    private SwipeRefreshLayout mRefreshLayout;
    private LinearLayout mLayoutElement;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newretail_gift, container, false);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mLayoutElement = view.findViewById(R.id.layoutElement);
        mRefreshLayout.setOnRefreshListener(this::loadPage);
        if (getUserVisibleHint()) {
            loadPage();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shown content stays; the page loads the first time it is shown.
        if (isVisibleToUser && mLayoutElement != null && mLayoutElement.getChildCount() == 0) {
            loadPage();
        }
    }

    private void loadPage() {
        APIManager.startRequest(ServiceManager.getInstance().createService(IPageService.class).getHappyBuyHome(),
                new BaseRequestListener<List<Element>>(mRefreshLayout) {
                    @Override
                    public void onSuccess(List<Element> elements) {
                        if (!isAdded()) {
                            return;
                        }
                        mLayoutElement.removeAllViews();
                        for (Element element : elements) {
                            element.orderType = "ORDER_TYPE_FREE_ORDER";
                            mLayoutElement.addView(PageElementFactory.make(getContext(), element));
                        }
                    }
                }, getContext());
    }
}
