/*
 * Runs a product search screen. When there is no keyword, it shows a panel of hot-keyword chips;
 * once a keyword is set, it shows a paged result list. A keyword comes from the launching intent,
 * the IME search action, or a tapped chip, and search() stores it in mKeyword before asking
 * PageManager to refresh. PageManager then calls back nextPage(page). pageType decides whether
 * nextPage queries IJkpProductService or IProductService, and both paths clear and fill the shared
 * ProductListAdapter. When products can be added to a live room, the adapter's listener links the
 * chosen SKU to mLiveId and posts an event.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.category.adapter.ProductListAdapter;
import com.valvitor.ccmall.module.jkp.IJkpProductService;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.JkpSearchResult;
import com.valvitor.ccmall.shared.bean.Keyword;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.PageManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.page.PageType;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.service.contract.IProductService;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JKPSearchActivity extends BaseActivity implements PageManager.RequestListener {
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.keywordsLayout)
    protected ScrollView mKeywordsLayout;
    @BindView(R.id.hotKeywordsLayout)
    protected FlexboxLayout mHotKeywordsLayout;
    @BindView(R.id.cancelBtn)
    protected TextView mCancelBtn;
    @BindView(R.id.cleanBtn)
    protected ImageView mCleanBtn;
    @BindView(R.id.keywordEt)
    protected EditText mKeywordEt;

    @BindView(R.id.noDataLayout)
    View noDataLayout;
    @BindView(R.id.noDataLabel)
    TextView noDataLabel;

    private String mKeyword = "";
    /**
     * Null when the intent lacks CLASSIFICATION_TYPE; nextPage compares it with the constant on
     * the left, so null falls through to the plain search.
     */
    private String classifacationType = "";
    private boolean mAddProduct;
    private String mLiveId;
    private ProductListAdapter mAdapter;
    private ILiveService mLiveService;
    private IProductService mProductService;
    private PageManager mPageManager;
    private int mType;

    /**
     * Stays HOME unless the intent carries "pageType"; only JKP routes nextPage to the JKP
     * service.
     */
    private PageType pageType = PageType.HOME;
    private IJkpProductService mJkpProductService= ServiceManager.getInstance().createService(IJkpProductService.class);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run before the adapter setup and initLayout, which read mAddProduct, mType and
        // mKeyword.
        getParam();
        ButterKnife.bind(this);
        mProductService = ServiceManager.getInstance().createService(IProductService.class);
        mLiveService = ServiceManager.getInstance().createService(ILiveService.class);
        classifacationType = getIntent().getStringExtra("CLASSIFICATION_TYPE");
        loadHotKeywords();

        mAdapter = new ProductListAdapter(this);
        mAdapter.isAddProduct(mAddProduct);
        mAdapter.setAddLiveProductListener(mAddLiveProductListener);
        mAdapter.setColumns(mType);
        mRecyclerView.setAdapter(mAdapter);
        try {
            // This activity is registered as the request listener, so every refresh or
            // scroll-to-end that PageManager triggers ends in nextPage; initLayout and search both
            // call into mPageManager afterwards.
            mPageManager = PageManager.getInstance().setSwipeRefreshLayout(mRefreshLayout)
                    .setRecyclerView(mRecyclerView).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                    .setRequestListener(this).build(this);
        } catch (PageManager.PageManagerException e) {
            e.printStackTrace();
        }

        initLayout();
    }

    /**
     * With a keyword from the intent, it goes straight to result mode and loads page one.
     * Otherwise it shows the keyword panel and focuses the input. After that it wires the input
     * listeners.
     */
    void initLayout() {
        if (!mKeyword.isEmpty()) {
            mKeywordsLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mKeywordEt.setText(mKeyword);
            mPageManager.onRefresh();
        } else {
            mKeywordsLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            mKeywordEt.requestFocus();
        }
        mKeywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clean button appears only while the field has text, including text set
                // programmatically by search().
                mCleanBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mKeywordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions arrive with a null event, while a hardware Enter arrives as both
                // DOWN and UP. Searching only on null or DOWN runs the search once per press, and
                // returning true consumes both halves.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 请空焦点，并且要隐藏掉编辑焦点
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        search(v.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
        mKeywordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // search() calls clearFocus(), which lands here and hides the keyboard after a
                    // search.
                    mInputMethodManager.showSoftInput(mKeywordEt, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    mInputMethodManager.hideSoftInputFromWindow(mKeywordEt.getWindowToken(), 0);
                }
            }
        });
        noDataLabel.setText("这里空空的，什么都没有~");
    }

    /**
     * Called once from onCreate. Each success rebuilds the chip row from scratch, so an empty list
     * leaves the panel empty.
     */
    private void loadHotKeywords() {
        APIManager.startRequest(mProductService.getHotKeywords(), new BaseRequestListener<List<Keyword>>(this) {
            @Override
            public void onSuccess(List<Keyword> keywords) {
                mHotKeywordsLayout.removeAllViews();
                // One LayoutParams instance is shared by every chip: 30dp tall, with a 5dp margin
                // on all sides, and 15dp horizontal padding set per chip.
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtil.dip2px(30));
                int margin = ConvertUtil.dip2px(5);
                lp.setMargins(margin, margin, margin, margin);
                int paddding = ConvertUtil.dip2px(15);
                for (final Keyword keyword : keywords) {
                    TextView textView = new TextView(JKPSearchActivity.this);
                    textView.setLayoutParams(lp);
                    textView.setTextSize(12);
                    textView.setTextColor(getResources().getColor(R.color.default_text_color));
                    textView.setBackgroundResource(R.drawable.bg_keyword);
                    textView.setText(keyword.name);
                    textView.setPadding(paddding, 0, paddding, 0);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    mHotKeywordsLayout.addView(textView);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Chip names are passed without trimming, unlike typed text, which is
                            // trimmed in the editor listener.
                            search(keyword.name);
                        }
                    });
                }
            }
        }, this);
    }

    /**
     * Reads the launch extras. A missing "keyword" becomes "" so that initLayout's isEmpty check
     * works.
     */
    void getParam() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            mKeyword = getIntent().getExtras().getString("keyword");
            mKeyword = mKeyword == null ? "" : mKeyword;
            mAddProduct = intent.getBooleanExtra("addProduct", false);
            mLiveId = intent.getStringExtra("liveId");
        }
        mType = intent.getIntExtra("intenttypekey", 0);
        if (intent.hasExtra("pageType")){
            // valueOf needs the extra to match a PageType constant name exactly; any other string
            // throws IllegalArgumentException.
            pageType=PageType.valueOf(intent.getStringExtra("pageType"));
        }
    }

    @OnClick(R.id.cancelBtn)
    protected void cancelSearch() {
        finish();
    }

    @OnClick(R.id.cleanBtn)
    protected void cleanKeyword() {
        mKeywordEt.requestFocus();
        mKeywordEt.setText("");
        mCleanBtn.setVisibility(View.GONE);
    }

    @OnClick(R.id.backBtn)
    protected void onBack() {
        finish();
    }

    /**
     * Null or empty input only shows an error toast and leaves the screen unchanged.
     */
    protected void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.error("请输入关键词");
            return;
        }
        // mKeyword must be set before onRefresh, because nextPage reads it for the request.
        mKeyword = keyword;
        mKeywordEt.setText(mKeyword);
        mPageManager.onRefresh();
        mKeywordsLayout.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.setRefreshing(true);
        mCleanBtn.setVisibility(View.VISIBLE);
        mCancelBtn.setVisibility(View.VISIBLE);
        mKeywordEt.clearFocus();

    }

    /**
     * PageManager passes the page to load; page 1 means a fresh search, so both branches clear the
     * adapter and decide the empty-state view only then.
     */
    @Override
    public void nextPage(final int page) {
        if (pageType==PageType.JKP){
            // Fixed page size of 15. The trailing empty argument and the listener built without
            // the activity differ from the other branch.
            APIManager.startRequest(mJkpProductService.search(mKeyword,page,15,""), new BaseRequestListener<JkpSearchResult>() {
                @Override
                public void onSuccess(JkpSearchResult result) {
                    // Refreshing stops here on success and in onError below, since this listener
                    // has no onComplete override.
                    mRefreshLayout.setRefreshing(false);
                    if (result==null) return;
                    // A "2" result carries one item in data; it is wrapped in a new one-item list
                    // so the code below can treat both types alike.
                    if("2".equals(result.searchType)){
                        if (result.data==null) return;
                        result.data.parseCouponAmountFromCouponInfo();
                        result.resultList=new ArrayList<>();
                        result.resultList.add(result.data);
                    }else if("1".equals(result.searchType)){
                        if (result.resultList==null) return;
                    }else if (result.searchType==null){
                        mAdapter.getItems().clear();
                        mAdapter.notifyDataSetChanged();
                        mPageManager.setLoading(false);
                        noDataLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (page == 1) {
                        mAdapter.getItems().clear();
                        noDataLayout.setVisibility(result.resultList.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                    mPageManager.setLoading(false);
                    // 没有总页数，按本页数量推断是否还有下一页
                    if (result.resultList.size()>=15)
                        mPageManager.setTotalPage(page+1);
                    else
                        mPageManager.setTotalPage(page);

                    mAdapter.addItems(result.getSkuProducts());
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    mRefreshLayout.setRefreshing(false);
                }
            },this);
        }else {
            // mType 99 selects searchPush. Otherwise a "NEWRETAIL_MODE" classification adds the
            // "onnOrder" argument, and any other value uses the plain search.
            APIManager.startRequest(mType == 99 ? mProductService.searchPush(mKeyword, page) : ("NEWRETAIL_MODE".equals(classifacationType) ? mProductService.search(mKeyword, page,"onnOrder") :
                            mProductService.search(mKeyword, page)),
                    new BaseRequestListener<PaginationEntity<SkuInfo, Object>>(this) {
                        @Override
                        public void onSuccess(PaginationEntity<SkuInfo, Object> pagination) {
                            if (page == 1) {
                                mAdapter.getItems().clear();
                                noDataLayout.setVisibility(pagination.list.size() > 0 ? View.GONE : View.VISIBLE);
                            }
                            mPageManager.setLoading(false);
                            // Here the server supplies the page count directly, unlike the
                            // inferred count in the JKP branch.
                            mPageManager.setTotalPage(pagination.totalPage);
                            mAdapter.addItems(pagination.list);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Refreshing is stopped in both onComplete and onError, so the spinner
                            // ends however the request finishes.
                            mRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRefreshLayout.setRefreshing(false);
                        }
                    }, this);
        }

    }

    /**
     * Invoked by the adapter for a chosen SKU and links it to the live room given by the "liveId"
     * extra. Posting Event.addLiveProduct lets EventBus subscribers react to the new product.
     */
    private ProductListAdapter.AddLiveProductListener mAddLiveProductListener = new ProductListAdapter.AddLiveProductListener() {
        @Override
        public void addLiveProdcut(SkuInfo skuInfo) {
            APIManager.startRequest(mLiveService.addLiveSkuRelation(mLiveId, skuInfo.skuId),
                    new BaseRequestListener<Object>(JKPSearchActivity.this) {
                        @Override
                        public void onSuccess(Object result) {
                            ToastUtil.success("添加成功");
                            EventBus.getDefault().post(new EventMessage(Event.addLiveProduct));
                        }
                    }, JKPSearchActivity.this);
        }
    };
}
