/*
 * Shows a server-configured page as a vertical stack of element views inside a pull-to-refresh
 * layout. A refresh calls loadPageConfig, which picks an IPageService request from the page id and
 * PageType. The refresh can come from the user or start automatically once the fragment is visible
 * with an empty layout. The response listener stores the whole element list and rebuilds the
 * layout from slice 0. Each load-more gesture then only appends the next PAGE_SIZE elements from
 * that list. getIntentData reads the id and pageType arguments that newInstance stores.
 */
package com.valvitor.ccmall.shared.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.bean.PageConfig;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.contracts.RequestListener;
import com.valvitor.ccmall.shared.factory.PageElementFactory;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.page.bean.Element;
import com.valvitor.ccmall.shared.service.contract.IPageService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义页面
 */
public class CustomPageFragment extends BaseFragment  {

    /**
     * Number of element views added per refresh or load-more. All elements are fetched at once and
     * only rendered in slices of this size.
     */
    private static int PAGE_SIZE = 10;

    /**
     * Zero-based slice index into mElements. addViews resets it to 0 on refresh and increments it
     * on load more.
     */
    private int mCurrentPage;


    /**
     * Uses HOME as the page type.
     */
    public static CustomPageFragment newInstance(String id) {

        return newInstance(id, PageType.HOME);
    }

    public static CustomPageFragment newInstance(String id, PageType pageType) {

        Bundle args = new Bundle();
        args.putString("id", id);
        // Stores the enum by name; getIntentData restores it with PageType.valueOf.
        args.putString("pageType", pageType.name());

        CustomPageFragment fragment = new CustomPageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private IPageService mPageService  = ServiceManager.getInstance().createService(IPageService.class);
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layoutElement)
    LinearLayout mLayoutElement;

    private List<Element> mElements = new ArrayList<>();
    /**
     * Also selects the request in loadPageConfig. "HOME" and "HAPPY_BUY_HOME" have their own
     * endpoints, and any other value is sent as a page config id.
     */
    private String mPageId;  // 首页: HOME
    /**
     * Set once the arguments are read. Until then setUserVisibleHint cannot start a refresh.
     */
    private boolean isGetIntentData;

    private OnLoadPageConfigListener mOnLoadPageConfigListener;

    private PageType mPageType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Fresco.initialize(getActivity());
        View view = inflater.inflate(R.layout.fragment_custom_page, container, false);

        ButterKnife.bind(this, view);

        getIntentData();
        initView();

        LogUtils.e("自定义页面  onCreateView  "+mPageId);

        // Handles a visibility hint that arrived before the view existed: setUserVisibleHint
        // stored it in mVisible, and it is acted on here.
        if(mVisible&&mLayoutElement.getChildCount()==0){
            mRefreshLayout.autoRefresh();
        }

        return view;
    }

    /**
     * Last value passed to setUserVisibleHint; false until a hint arrives.
     */
    boolean mVisible=false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mVisible=isVisibleToUser;
        // Refreshes only while the layout is still empty, so returning to a page that already
        // loaded does not reload it.
        if(mLayoutElement!=null&&mLayoutElement.getChildCount()==0){
            if(isGetIntentData&&isVisibleToUser){
                LogUtils.e("自定义页面自动加载  "+mPageId);
                mRefreshLayout.autoRefresh();
            }
        }
    }

    private void getIntentData() {
        mPageId = getArguments().getString("id");
        // Falls back to HOME when no pageType argument was stored.
        mPageType = PageType.valueOf(getArguments().getString("pageType", PageType.HOME.name()));
        isGetIntentData = true;
    }


    private void initView() {

        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadPageConfig();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more never fetches anything. It only renders the next slice of the
                // mElements already loaded.
                addViews(false);
            }
        });

        mRefreshLayout.setEnableAutoLoadMore(true);

        //禁止越界拖动
        mRefreshLayout.setEnableOverScrollBounce(false);
    }

    /**
     * Renders one slice of mElements. With 23 elements, a refresh shows indices 0–9 and the first
     * load more shows 10–19. The second load more shows 20–22 and marks no more data, because
     * endIndex 30 is clamped to 23. With exactly 20 elements no clamp happens until the third
     * slice, which adds nothing.
     */
    private void addViews(boolean isRefresh) {

        if (isRefresh) {
            mCurrentPage = 0;
            mLayoutElement.removeAllViews();
            // Ends the refresh spinner and clears any earlier no-more-data state, so load more
            // works again after a refresh.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mCurrentPage++;
            mRefreshLayout.finishLoadMore();
        }

        int startIndex = mCurrentPage * PAGE_SIZE;
        int endIndex = startIndex + PAGE_SIZE;

        if (endIndex > mElements.size()) {
            endIndex = mElements.size();
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        for (int i = startIndex; i < endIndex; i++) {
            Element element = mElements.get(i);
            if("HAPPY_BUY_HOME".equals(mPageId)){
                // On this page, each element is tagged with this order type before its view is
                // built.
                element.orderType="ORDER_TYPE_FREE_ORDER";
            }
            mLayoutElement.addView(PageElementFactory.make(getContext(), element));
        }

    }

    private RequestListener<List<Element>> getElementListResponseListener(boolean isHome) {

        RequestListener<List<Element>> listener = new RequestListener<List<Element>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<Element> elements) {

                // The request can finish after the fragment has been detached. Using its views or
                // context then would fail, so the result is dropped.
                if (getActivity() == null || !isAdded()) {
                    return;
                }

                // Only for HOME requests, the first element's bgColor, when present, is broadcast
                // on the EventBus.
                if(isHome&&elements!=null&&elements.size()>0){
                        if(elements.get(0).bgColor!=null){
                            String bgColor=elements.get(0).bgColor;
                            EventBus.getDefault().post(new EventMessage(Event.bgColor,bgColor));
                        }
                }

                // A null list is treated as empty. addViews then adds nothing and marks no more
                // data straight away.
                mElements = elements != null ? elements : new ArrayList<Element>();
                addViews(true);
            }

            @Override
            public void onError(Throwable be) {

                if (getActivity() == null || !isAdded()) {
                    return;
                }

                ToastUtil.error(be.getMessage());
                // Ends the refresh spinner on failure. The views and mElements already shown are
                // kept.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.setNoMoreData(false);
            }

            @Override
            public void onComplete() {

            }
        };

        return listener;
    }

    public void loadPageConfig() {
        LogUtils.e("自定义页面开始加载数据  "+mPageId);
        // No request is made without a page id.
        if (StringUtils.isEmpty(mPageId)) {
            return;
        }
        // The listener is told before every request, including those started by pull-to-refresh.
        if (mOnLoadPageConfigListener != null) {
            mOnLoadPageConfigListener.onLoadPageConfig();
        }
        switch (mPageId){
            case "HOME":
                // The regular home observable is built even when the page type is JKP, in which
                // case the Tk home request is passed instead.
                Observable<RequestResult<List<Element>>> elementListObservable =  mPageService.getHomePageConfig();
                APIManager.startRequest(
                        (mPageType==PageType.JKP?mPageService.getTkHomePageConfig():elementListObservable),
                        getElementListResponseListener(true),
                        getContext()
                );
                break;
            case "HAPPY_BUY_HOME":
                APIManager.startRequest(
                        mPageService.getHappyBuyHome(),
                        getElementListResponseListener(false),
                        getContext()
                );
                break;
            default:
                Observable<RequestResult<PageConfig>> requestResultObservable =  mPageService.getPageConfig(mPageId);
                APIManager.startRequest(
                        (mPageType==PageType.JKP?mPageService.getTkPageConfig(mPageId):requestResultObservable)
                                .flatMap(new Function<RequestResult<PageConfig>, Observable<RequestResult<List<Element>>>>() {
                                    @Override
                                    public Observable<RequestResult<List<Element>>> apply(RequestResult<PageConfig> requestResult) throws Exception {
                                        // Turns a failed config result into an error. The
                                        // listener's onError then shows its message instead of
                                        // onSuccess running with no elements.
                                        if (requestResult.isFail()) {
                                            throw new RuntimeException(requestResult.message);
                                        }

                                        // Repackages the page config as the element-list result
                                        // the shared listener expects. It keeps code and message
                                        // and takes only data.elements.
                                        RequestResult<List<Element>> r = new RequestResult<>();
                                        r.code = requestResult.code;
                                        r.message = requestResult.message;
                                        r.data = requestResult.data.elements;

                                        return io.reactivex.Observable.just(r);
                                    }
                                }),
                        getElementListResponseListener(false),
                        getContext()
                );
                break;
        }

    }

    public void setOnLoadPageConfigListener(OnLoadPageConfigListener onLoadPageConfigListener){
        mOnLoadPageConfigListener=onLoadPageConfigListener;
    }

    public interface OnLoadPageConfigListener{
        void onLoadPageConfig();
    }

}
