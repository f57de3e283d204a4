/*
 * Shows credit cards to apply for, filtered by bank, level and theme, each picked from its own
 * drop-down popup. initData starts three requests for the filter options and a fourth for the card
 * list. Each options request rebuilds its popup when it succeeds. Picking a popup row stores the
 * row's id in bankId, tagId or topicsId and calls getData, which re-runs getBankList with all
 * three current ids. Only one popup is shown at a time. The header's right text opens the chosen
 * bank's progress page, and tapping a card opens ApplyCreaditCardActivity with the bank code found
 * through stationChannelId.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.adapter.CreditCardAdapter;
import com.valvitor.ccmall.module.xysh.adapter.PopupSelectAdapter;
import com.valvitor.ccmall.module.xysh.bean.ApplyCreditCardItem;
import com.valvitor.ccmall.module.xysh.bean.ApplyCreditCommonResult;
import com.valvitor.ccmall.module.xysh.bean.TagListItem;
import com.valvitor.ccmall.shared.PrestoreType;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.PopupWindowManage;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreditCardApplyListActivity extends BaseListActivity {
    @BindView(R.id.lineSelect)
    View mLineSelect;
    @BindView(R.id.tvBank)
    TextView mTvBank;
    @BindView(R.id.ivBank)
    ImageView mIvBank;
    @BindView(R.id.tvType)
    TextView mTvType;
    @BindView(R.id.ivType)
    ImageView mIvType;
    @BindView(R.id.tvThem)
    TextView mTvThem;
    @BindView(R.id.ivThem)
    ImageView mIvThem;
    /**
     * Passed to all three popup managers through setYinYing.
     */
    @BindView(R.id.viewYinying)
    View mViewYinying;

    /**
     * Popup content views and their adapters, built by the creat...Popup methods; they stay null
     * until the matching options request succeeds.
     */
    private View mThemPopupView;
    private PopupSelectAdapter mThemSelectAdapter;
    private View mTypePopupView;
    private PopupSelectAdapter mTypeSelectAdapter;
    private View mBankPopupView;
    private PopupSelectAdapter mBankSelectAdapter;

    /**
     * Null until the matching creat...Popup method runs, which is why selectBank, selectType and
     * selectThem check for null before showing anything.
     */
    private PopupWindowManage mThemWindowManage;
    private PopupWindowManage mBankWindowManage;
    private PopupWindowManage mTypeWindowManage;

    private CreditCardAdapter mAdapter = new CreditCardAdapter();
    XyshService service = ServiceManager.getInstance().createXyshService(XyshService.class);
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Subscription of the latest card list request, kept so the next getBankList call can cancel
     * it.
     */
    private Disposable mListDisposable;
    /**
     * Filter options as last received from the server; allBanks also backs the progress lookup and
     * getCodeByStationChannelId.
     */
    private List<ApplyCreditCommonResult.BankItem> allBanks = new ArrayList<>();
    private List<TagListItem> allTags = new ArrayList<>();
    private List<TagListItem> allTopics = new ArrayList<>();

    /**
     * Current filter ids sent to getBankAisle; an empty string is the value of each popup's first
     * "all" row, so it means no filter on that field.
     */
    private String bankId = "";
    private String tagId = "";
    private String topicsId = "";//主题

    @Override
    public int getContentLayoutRes() {
        return R.layout.activity_credit_card;
    }

    @Override
    public String getTitleStr() {
        return "信用卡申请";
    }

    @Override
    public boolean isShowListDivider() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        getHeaderLayout().setRightText("进度查询");
        getHeaderLayout().setRightTextColor(R.color.text_black);
        getHeaderLayout().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress page belongs to a single bank, so the "all banks" state, with an
                // empty bankId, is refused with a toast.
                if (TextUtils.isEmpty(bankId)) {
                    ToastUtil.error("请选择银行!");
                    return;
                }

                ApplyCreditCommonResult.BankItem bankItem = null;
                // The loop has no break, so if several banks share the id the last one wins; if
                // the reloaded list no longer has the id, bankItem stays null.
                for (ApplyCreditCommonResult.BankItem item : allBanks) {
                    if (bankId.equals(item.id)) {
                        bankItem = item;
                    }
                }
                // A bank that is found but has no searchUrl falls through to the toast below.
                if (bankItem != null && !TextUtils.isEmpty(bankItem.searchUrl)) {
                    Intent intent = new Intent(CreditCardApplyListActivity.this, WebViewJavaActivity.class);
                    intent.putExtra("url", bankItem.searchUrl);
                    startActivity(intent);
                    return;
                }
                ToastUtil.error("当前银行无申请");

            }
        });

    }

    /**
     * 根据stationChannelId获取银行的code
     */
    private String getCodeByStationChannelId(String stationChannelId) {
        // Linear search that returns the first matching bank's code, or an empty string when
        // allBanks is still empty or no bank matches.
        for (ApplyCreditCommonResult.BankItem item : allBanks) {
            if (stationChannelId.equals(item.stationChannelId)) {
                return item.code;
            }
        }
        return "";
    }


    /**
     * 获取银行列表
     */
    private void getBankSelectableList() {
        // On success this replaces allBanks and rebuilds the bank popup. A failed result or an
        // error leaves the old list and popup as they were. Called from initData, onRestart and
        // the applyCard event.
        APIManager.startRequest(service.getBankList(), new Observer<ApplyCreditCommonResult<List<ApplyCreditCommonResult.BankItem>>>() {

            @Override
            public void onNext(ApplyCreditCommonResult<List<ApplyCreditCommonResult.BankItem>> result) {
                if (result.isSuccess()) {
                    allBanks.clear();
                    allBanks.addAll(result.result);
                    creatBankPopup();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Collected so onDestroy can cancel the request if it is still running.
                mDisposables.add(disposable);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The four requests run at the same time, so the popups can become ready in any order, and
        // the first card list loads with all three filters empty.
        getBankSelectableList();

        // Level tags feed the type popup.
        APIManager.startRequest(service.getBankTags(), new Observer<ApplyCreditCommonResult<List<TagListItem>>>() {

            @Override
            public void onNext(ApplyCreditCommonResult<List<TagListItem>> result) {
                if (result.isSuccess()) {
                    allTags.clear();
                    allTags.addAll(result.result);
                    creatTypePopup();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposables.add(disposable);
            }
        });

        // Topics feed the theme popup.
        APIManager.startRequest(service.getBankTopics(), new Observer<ApplyCreditCommonResult<List<TagListItem>>>() {

            @Override
            public void onNext(ApplyCreditCommonResult<List<TagListItem>> result) {
                if (result.isSuccess()) {
                    allTopics.clear();
                    allTopics.addAll(result.result);
                    creatThemPopup();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposables.add(disposable);
            }
        });

        getBankList();
    }

    private void getBankList() {
        // Cancelling the previous request keeps a slow response for an older filter from
        // overwriting the list for a newer one.
        if (mListDisposable != null) {
            mListDisposable.dispose();
        }
        // Apart from the three filter ids, passed as they are, the first and last arguments are
        // fixed strings.
        APIManager.startRequest(service.getBankAisle("Gvh5HfD2TCmtAlGnh7pQAg==", topicsId, tagId, bankId, "1"),
                new Observer<ApplyCreditCommonResult<List<ApplyCreditCardItem>>>() {

                    @Override
                    public void onNext(ApplyCreditCommonResult<List<ApplyCreditCardItem>> result) {
                        if (result.isSuccess()) {
                            // Each response replaces the whole list; loadMoreEnd(true) tells the
                            // adapter there is nothing more to page in.
                            mAdapter.setNewData(result.result);
                            mAdapter.loadMoreEnd(true);
                        }
                        // Stopped even for a non-success result, so the refresh spinner never
                        // stays on after a response.
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRefreshLayout.setRefreshing(false);
                        // Errors that have no message close the spinner without a toast.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Also added to mDisposables, so onDestroy cancels it too.
                        mListDisposable = disposable;
                        mDisposables.add(disposable);
                    }
                });
    }

    /**
     * Each dismiss listener clears its own arrow icon's selected state, whether the popup closed
     * after a row pick or because another filter row was tapped.
     */
    private PopupWindowManage.PopupWindowDismissListener mBankPopupDismissListener = new PopupWindowManage.PopupWindowDismissListener() {

        @Override
        public void dismiss() {
            mIvBank.setSelected(false);

        }
    };
    private PopupWindowManage.PopupWindowDismissListener mTypePopupDismissListener = new PopupWindowManage.PopupWindowDismissListener() {

        @Override
        public void dismiss() {
            mIvType.setSelected(false);
        }

    };

    private PopupWindowManage.PopupWindowDismissListener mThemPopupDismissListener = new PopupWindowManage.PopupWindowDismissListener() {

        @Override
        public void dismiss() {
            mIvThem.setSelected(false);
        }

    };

    /**
     * 主题的弹窗
     */
    private void creatThemPopup() {
        // Builds a fresh view and adapter on every call. Row 0, "全部主题", carries an empty value.
        // Example: topics [A with id 5] give rows ["全部主题" → "", "A" → "5"], so tapping position 1
        // sets topicsId to "5" and reloads the list.
        mThemWindowManage = PopupWindowManage.getInstance(this);
        mThemWindowManage.setYinYing(mViewYinying);
        mThemWindowManage.setOutsideTouchable(false);
        mThemWindowManage.setPopupWindowDismissListener(mThemPopupDismissListener);
        mThemPopupView = View.inflate(this, R.layout.view_popup_select, null);

        RecyclerView recyclerView = mThemPopupView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<PrestoreType> list = new ArrayList<>();
        list.add(new PrestoreType("全部主题", ""));
        for (TagListItem item : allTopics) {
            list.add(new PrestoreType(item.name, item.id));
        }

        mThemSelectAdapter = new PopupSelectAdapter();
        mThemSelectAdapter.setNewData(list);
        recyclerView.setAdapter(mThemSelectAdapter);
        mThemSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the row and closes the popup, then updates the label and filter id
                // before reloading.
                mThemSelectAdapter.setSelectPosition(position);
                mThemWindowManage.dismiss();
                PrestoreType prestoreType = (PrestoreType) mThemSelectAdapter.getItem(position);
                if (prestoreType != null) {
                    mTvThem.setText(prestoreType.name);
                    topicsId = prestoreType.value;
                    getData(true);
                }

            }
        });
    }

    /**
     * 类型的弹窗
     */
    private void creatTypePopup() {
        // Same structure as creatThemPopup but fed by allTags; its empty first row, "全部等级", clears
        // tagId.
        mTypeWindowManage = PopupWindowManage.getInstance(this);
        mTypeWindowManage.setYinYing(mViewYinying);
        mTypeWindowManage.setOutsideTouchable(false);
        mTypeWindowManage.setPopupWindowDismissListener(mTypePopupDismissListener);
        mTypePopupView = View.inflate(this, R.layout.view_popup_select, null);

        RecyclerView recyclerView = mTypePopupView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<PrestoreType> list = new ArrayList<>();
        list.add(new PrestoreType("全部等级", ""));
        for (TagListItem item : allTags) {
            list.add(new PrestoreType(item.name, item.id));
        }

        mTypeSelectAdapter = new PopupSelectAdapter();
        mTypeSelectAdapter.setNewData(list);
        recyclerView.setAdapter(mTypeSelectAdapter);
        mTypeSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mTypeSelectAdapter.setSelectPosition(position);
                mTypeWindowManage.dismiss();
                PrestoreType prestoreType = (PrestoreType) mTypeSelectAdapter.getItem(position);
                if (prestoreType != null) {
                    mTvType.setText(prestoreType.name);
                    tagId = prestoreType.value;
                    getData(true);
                }
            }
        });
    }

    /**
     * 申请银行的弹窗
     */
    private void creatBankPopup() {
        // Same structure fed by allBanks; picking the first row empties bankId, which also makes
        // the progress button ask the user to choose a bank.
        mBankWindowManage = PopupWindowManage.getInstance(this);
        mBankWindowManage.setYinYing(mViewYinying);
        mBankWindowManage.setOutsideTouchable(false);
        mBankWindowManage.setPopupWindowDismissListener(mBankPopupDismissListener);
        mBankPopupView = View.inflate(this, R.layout.view_popup_select, null);

        RecyclerView recyclerView = mBankPopupView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<PrestoreType> list = new ArrayList<>();
        list.add(new PrestoreType("全部银行", ""));
        for (ApplyCreditCommonResult.BankItem item : allBanks) {
            list.add(new PrestoreType(item.name, item.id));
        }

        mBankSelectAdapter = new PopupSelectAdapter();
        mBankSelectAdapter.setNewData(list);
        recyclerView.setAdapter(mBankSelectAdapter);
        mBankSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mBankSelectAdapter.setSelectPosition(position);
                mBankWindowManage.dismiss();
                PrestoreType prestoreType = (PrestoreType) mBankSelectAdapter.getItem(position);
                if (prestoreType != null) {
                    mTvBank.setText(prestoreType.name);
                    bankId = prestoreType.value;
                    getData(true);
                }
            }
        });
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bank code is matched through the card's stationChannelId and is empty if allBanks
        // has no match yet.
        ApplyCreditCardItem item = mAdapter.getItem(position);
        ApplyCreaditCardActivity.start(this, getCodeByStationChannelId(item.stationChannelId), item);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        // isRefresh is ignored: pull-to-refresh and every filter change all reload the full list
        // through getBankList.
        getBankList();
    }

    /**
     * 选择银行
     */
    @OnClick(R.id.layoutBank)
    protected void selectBank() {
        // Closes the other two popups first so only one is shown; does nothing until the bank
        // options have loaded.
        if (mTypeWindowManage != null && mTypeWindowManage.isShowing()) {
            mTypeWindowManage.dismiss();
        }
        if (mThemWindowManage != null && mThemWindowManage.isShowing()) {
            mThemWindowManage.dismiss();
        }

        if (mBankWindowManage == null) {
            return;
        }
        mBankWindowManage.showWindow(mLineSelect, mBankPopupView);
        mIvBank.setSelected(true);
    }

    /**
     * 查询等级
     */
    @OnClick(R.id.layoutType)
    protected void selectType() {
        // Same pattern as selectBank, for the level popup.
        if (mBankWindowManage != null && mBankWindowManage.isShowing()) {
            mBankWindowManage.dismiss();
        }
        if (mThemWindowManage != null && mThemWindowManage.isShowing()) {
            mThemWindowManage.dismiss();
        }

        if (mTypeWindowManage == null) {
            return;
        }
        mTypeWindowManage.showWindow(mLineSelect, mTypePopupView);
        mIvType.setSelected(true);
    }

    /**
     * 主题
     */
    @OnClick(R.id.layoutThem)
    protected void selectThem() {
        // Same pattern as selectBank, for the theme popup.
        if (mBankWindowManage != null && mBankWindowManage.isShowing()) {
            mBankWindowManage.dismiss();
        }
        if (mTypeWindowManage != null && mTypeWindowManage.isShowing()) {
            mTypeWindowManage.dismiss();
        }

        if (mThemWindowManage == null) {
            return;
        }
        mThemWindowManage.showWindow(mLineSelect, mThemPopupView);
        mIvThem.setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every outstanding request; the isRegistered check skips unregistering when
        // initView never registered this activity.
        mDisposables.dispose();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the bank options, and with them the bank popup, when the user returns to this
        // screen; the card list is not reloaded here.
        getBankSelectableList();
    }

    /**
     * Sticky, so an applyCard message posted before initView registers is still delivered. It
     * reloads both the card list and the bank options; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void stickEvent(EventMessage event) {
        switch (event.getEvent()) {
            case applyCard:
                getData(true);
                getBankSelectableList();
                break;
        }
    }
}
