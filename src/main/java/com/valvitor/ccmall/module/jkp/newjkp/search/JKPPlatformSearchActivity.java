/*
 * Runs a keyword search across shopping platforms: a hot-keyword cloud, a search box, and one tab
 * per platform, each tab holding a classify fragment. onCreate reads the intent extras and binds
 * the views. It then starts the hot-keyword and platform requests and only afterwards builds the
 * pager in initLayout, so those callbacks depend on arriving after onCreate has finished. A search
 * stores the term in mKeyword, updates the views and posts a jkpPlatformSearch event that carries
 * no keyword; receivers can read the term through getKeyword. Selecting the second tab checks the
 * Pdd authorisation and offers a dialog to start it.
 */
package com.valvitor.ccmall.module.jkp.newjkp.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.IJkpProductService;
import com.valvitor.ccmall.module.jkp.newjkp.PlatformSearchClassifyFragment;
import com.valvitor.ccmall.module.jkp.newjkp.adapter.PlatformClassifyAdapter;
import com.valvitor.ccmall.module.jkp.newjkp.entity.GetAppPlatformEntity;
import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPPlatformGoodsList;
import com.valvitor.ccmall.module.jkp.newjkp.entity.PddAuthEntity;
import com.valvitor.ccmall.module.jkp.newjkp.entity.PddAuthorizeEntity;
import com.valvitor.ccmall.module.jkp.newjkp.jkpUtils;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Keyword;
import com.valvitor.ccmall.shared.bean.Page;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.page.PageType;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.service.contract.IProductService;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JKPPlatformSearchActivity extends BaseActivity {


    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    protected TabLayout mTabLayout;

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
    @BindView(R.id.iv_search_top)
    ImageView ivSearchTop;

    private PlatformClassifyAdapter mAdapter;
    private FragmentStatePagerAdapter fragmentStatePagerAdapter;
    /**
     * mKeyword holds the current search term and is never null once getParam has run.
     * intentSearchText is searched automatically after the platform tabs load.
     */
    private String mKeyword = "", classifacationType = "", intentSearchText;
    private boolean mAddProduct;
    private IProductService mProductService;
    private ILiveService mLiveService;
    private String mLiveId;
    private PageType pageType = PageType.HOME;
    private int mType;
    private IJkpProductService mJkpProductService = ServiceManager.getInstance().createService(IJkpProductService.class);
    /**
     * catType is one-based: the pager selects index catType - 1, so catType 2 opens the second
     * tab.
     */
    private int catType = 0;
    private List<JKPPlatformGoodsList.DatasBean> mData = new ArrayList<>();
    /**
     * pages and fragments are parallel: index i of each describes the same tab. The pager counts
     * tabs from pages and fetches fragments by the same index.
     */
    protected List<Page> pages = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_search);
        // getParam must run before initLayout, which reads mKeyword to decide whether the
        // hot-keyword panel is shown.
        getParam();
        ButterKnife.bind(this);
        mProductService = ServiceManager.getInstance().createService(IProductService.class);
        mLiveService = ServiceManager.getInstance().createService(ILiveService.class);
        classifacationType = getIntent().getStringExtra("CLASSIFICATION_TYPE");
        loadHotKeywords();
        getApps();
        initLayout();
    }

    void initLayout() {
        // A keyword from the intent hides the hot-keyword panel and prefills the box. Without one
        // the panel stays visible and the box takes focus.
        if (!mKeyword.isEmpty()) {
            mKeywordsLayout.setVisibility(View.GONE);
            mKeywordEt.setText(mKeyword);
        } else {
            mKeywordsLayout.setVisibility(View.VISIBLE);
            mKeywordEt.requestFocus();
        }
        mKeywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button follows the text: it shows for any non-empty text and hides
                // when the box is emptied.
                mCleanBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mKeywordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard search action or a hardware Enter. For Enter only
                // ACTION_DOWN searches, so one key press runs one search, but both the down and
                // the up event return true and are consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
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
                    mInputMethodManager.showSoftInput(mKeywordEt, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    mInputMethodManager.hideSoftInputFromWindow(mKeywordEt.getWindowToken(), 0);
                }
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the second platform tab. Switching to it asks the server for the
                // Pdd authorisation state each time it is selected.
                if (tab.getPosition() == 1) {
                    checkPddHadAuth(2);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        initViewPager();
    }

    private void loadHotKeywords() {
        APIManager.startRequest(mProductService.getHotKeywords(), new BaseRequestListener<List<Keyword>>(this) {
            @Override
            public void onSuccess(List<Keyword> keywords) {
                // Clearing first keeps a repeated load from adding duplicate chips. All chips
                // share one LayoutParams: 30dp high with 5dp margins, plus 15dp horizontal padding
                // each.
                mHotKeywordsLayout.removeAllViews();
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        ConvertUtil.dip2px(30));
                int dip5 = ConvertUtil.dip2px(5);
                params.setMargins(dip5, dip5, dip5, dip5);
                int dip15 = ConvertUtil.dip2px(15);
                for (final Keyword keyword : keywords) {
                    TextView tv = new TextView(JKPPlatformSearchActivity.this);
                    tv.setLayoutParams(params);
                    tv.setTextSize(12);
                    tv.setTextColor(getResources().getColor(R.color.default_text_color));
                    tv.setBackgroundResource(R.drawable.bg_keyword);
                    tv.setText(keyword.name);
                    tv.setPadding(dip15, 0, dip15, 0);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    mHotKeywordsLayout.addView(tv);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击热词查询
                            search(keyword.name);
                        }
                    });
                }
            }
        }, this);
    }

    private void getApps() {
        APIManager.startRequest(mJkpProductService.getApps(), new BaseRequestListener<List<GetAppPlatformEntity>>() {
            @Override
            public void onSuccess(List<GetAppPlatformEntity> getAppPlatformEntities) {
                // A null or empty response leaves the current tabs as they are.
                if (getAppPlatformEntities != null && getAppPlatformEntities.size() > 0) {
                    List<Page> pageList = new ArrayList<>();
                    pages.clear();
                    fragments.clear();
                    pageList.clear();
                    for (GetAppPlatformEntity appEntity : getAppPlatformEntities) {
                        // Only platforms with status 1 get a tab. Each tab's fragment receives its
                        // appId and the keyword as it stands at this moment.
                        if (appEntity.status == 1) {
                            pageList.add(new Page(String.valueOf(appEntity.appId), appEntity.appName));
                            fragments.add(PlatformSearchClassifyFragment.newInstance(appEntity.appId, mKeyword));

                        }
                    }
                    pages.addAll(pageList);
                    // The adapter is notified only after both lists are filled, so getCount and
                    // getItem agree on the number of tabs.
                    fragmentStatePagerAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(catType - 1);
                    // The search text passed to start() runs only once the tabs exist, and runs
                    // again on every successful reload.
                    if (intentSearchText != null && !TextUtils.isEmpty(intentSearchText)) {
                        search(intentSearchText);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, this);
    }


    void getParam() {
        Intent intent = getIntent();
        // Keyword, addProduct, liveId, catType and intentSearchText are read only when extras
        // exist. A missing keyword becomes "" so that initLayout can call isEmpty on it.
        if (intent != null && intent.getExtras() != null) {
            mKeyword = getIntent().getExtras().getString("keyword");
            mKeyword = mKeyword == null ? "" : mKeyword;
            mAddProduct = intent.getBooleanExtra("addProduct", false);
            mLiveId = intent.getStringExtra("liveId");
            catType = getIntent().getExtras().getInt("catType");
            intentSearchText = getIntent().getExtras().getString("intentSearchText");
            Log.e("test", "catType:" + catType);
        }

        mType = intent.getIntExtra("intenttypekey", 0);
        if (intent.hasExtra("pageType")) {
            // valueOf throws IllegalArgumentException if the extra does not name a PageType
            // constant.
            this.pageType = PageType.valueOf(intent.getStringExtra("pageType"));
        }
    }

    private void initViewPager() {
        // The adapter reads the live pages and fragments lists, so getApps only needs to refill
        // them and call notifyDataSetChanged.
        fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).name;
            }
        };
        mTabLayout.setTabIndicatorFullWidth(false);
        mViewPager.setAdapter(fragmentStatePagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Starts on the first tab; getApps may later move the pager to catType - 1.
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.cancelBtn)
    protected void cancelSearch() {
        finish();
    }

    @OnClick(R.id.cleanBtn)
    protected void cleanKeyword() {
        // Focus is requested first so the emptied box is ready for typing.
        mKeywordEt.requestFocus();
        mKeywordEt.setText("");
        mCleanBtn.setVisibility(View.GONE);
    }

    @OnClick(R.id.backBtn)
    protected void onBack() {
        finish();
    }

    protected void search(String keyword) {
        // Empty input shows an error toast and leaves the screen unchanged.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.error("请输入关键词");
            return;
        }
        ivSearchTop.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.VISIBLE);
        mKeyword = keyword;
        mKeywordEt.setText(mKeyword);
        mKeywordsLayout.setVisibility(View.GONE);
        mCleanBtn.setVisibility(View.VISIBLE);
        mCancelBtn.setVisibility(View.VISIBLE);
        // Clearing focus lets the focus listener hide the soft keyboard once a search runs.
        mKeywordEt.clearFocus();
        // The event is built with only its type, so receivers must read the term from getKeyword.
        EventBus.getDefault().post(new EventMessage(Event.jkpPlatformSearch));

    }


    /**
     * Passes no keyword extra, so the screen opens with the hot-keyword panel. searchText runs as
     * a search after the platforms load, provided it is not empty.
     */
    public static void start(Context context, int catType, String searchText) {
        Intent i = new Intent(context, JKPPlatformSearchActivity.class);
        i.putExtra("catType", catType);
        i.putExtra("intentSearchText", searchText);
        context.startActivity(i);
    }

    public String getKeyword() {
        return mKeyword;
    }


    private void checkPddHadAuth(int jkpPlatformType) {
        APIManager.startRequest(mJkpProductService.checkPddHadAuth(), new BaseRequestListener<PddAuthEntity>() {
            @Override
            public void onSuccess(PddAuthEntity pddAuth) {
                // isBind 0 means not authorised and opens the dialog; any other value is only
                // logged. A null response does nothing.
                if (pddAuth != null) {
                    if (pddAuth.isBind == 0) {
                        Log.e("test", "拼多多未授权");
                        WJDialog wjDialog = new WJDialog(JKPPlatformSearchActivity.this);
                        wjDialog.show();
                        wjDialog.setTitle("温馨提示");
                        wjDialog.setContentText("搜索拼多多商品需要拼多多授权");
                        wjDialog.setCancelText("取消");
                        wjDialog.setConfirmText("去授权");
                        wjDialog.setConfirmTextColor(R.color.color_785CCF);
                        // Confirming requests the authorisation links and then dismisses the
                        // dialog; the cancel button needs no handler here.
                        wjDialog.setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pddAuthorize();
                                wjDialog.dismiss();
                            }
                        });
                    } else {
                        Log.e("test", "拼多多已授权");
                    }
                }
            }
        }, this);
    }

    private void pddAuthorize() {
        APIManager.startRequest(mJkpProductService.pddAuthorize(), new BaseRequestListener<PddAuthorizeEntity>(this) {
            @Override
            public void onSuccess(PddAuthorizeEntity pddAuthorize) {
                if (pddAuthorize != null) {
                    // When the app with this package is installed, mobileUrl is opened; otherwise
                    // h5Url is opened, in both cases by whatever handles ACTION_VIEW for that URI.
                    if (jkpUtils.checkHasInstalledApp(JKPPlatformSearchActivity.this, "com.xunmeng.pinduoduo")) {
                        Log.e("test", "已安装拼多多APP");
                        String mobileUrl = pddAuthorize.mobileUrl;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mobileUrl));
                        startActivity(intent);
                    } else {
                        Log.e("test", "未安装拼多多APP");
                        String h5Url = pddAuthorize.h5Url;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(h5Url));
                        startActivity(intent);
                    }
                }
            }
        }, this);
    }


}
