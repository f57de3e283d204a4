/*
 * Shows a paged list of the signed-in user's direct members, filtered by VIP grade and by whether
 * they are already branch stores, and lets the user grant or revoke a member's branch-store
 * rights. onCreate binds the views and wires the adapter and refresh listener. initData then loads
 * the grade menu, and only its success callback triggers the first page load, so the menu and the
 * list start together. Filter changes, pull-to-refresh and load-more all go through getData, which
 * works out the page number from how many rows are already loaded. The set and cancel dialogs read
 * their tip text from the latest list response, and on success they change the member's
 * isBranchShop flag in place and redraw the list.
 */
package com.valvitor.ccmall.module.myclients;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.FamilyRecommendSearchActivity;
import com.valvitor.ccmall.module.user.QRCodeActivity;
import com.valvitor.ccmall.module.user.adapter.MyClientAdpater;
import com.valvitor.ccmall.module.user.adapter.VipTypeMenuAdapter;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.MyClientListBean;
import com.valvitor.ccmall.shared.bean.SetBranchStoreBean;
import com.valvitor.ccmall.shared.bean.VipTypeInfo;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.WebViewUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyClientsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rvList)
    RecyclerView mRvList;
    @BindView(R.id.layoutRefresh)
    SwipeRefreshLayout mLayoutRefresh;
    @BindView(R.id.tv_client_num)
    TextView tvClientNum;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    //是否查看已经设置分店的会员：true查看，false不查看
    boolean ischeckbranchstore = false;
    /**
     * Grade filter sent with every list request. It is empty for all grades; otherwise
     * selectMenuItem sets it to the menu position minus one, as a string.
     */
    String memberType = "";
    /**
     * Holds the last list response. The set and cancel dialogs read their tip text from its ex
     * block, so it stays null until the first page arrives.
     */
    MyClientListBean mMyClientListBean;
    @BindView(R.id.tv_look_member)
    TextView tvLookMember;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    private QMUIPopup mListPopup;
    /**
     * This is the adapter's own backing list, passed by reference. getData changes it directly and
     * then notifies the adapter, and its size sets the next page number.
     */
    private ArrayList<MyClientListBean.DatasBean> mDatas = new ArrayList<>();
    private MyClientAdpater mAdapter = new MyClientAdpater(mDatas);
    private IUserService mService = ServiceManager.getInstance().createService(IUserService.class);
    /**
     * Index 0 holds the "all grades" entry that initData adds, so menu positions are one ahead of
     * the server's grade list.
     */
    private List<VipTypeInfo> mMenuData = new ArrayList<>();
    private VipTypeMenuAdapter mMenuAdapter = new VipTypeMenuAdapter(mMenuData);
    String requestTime = "";
    /**
     * Holds the vipType of the selected menu entry. It starts at 99, the same value as the "all
     * grades" entry.
     */
    private int mCurrentType = 99;
    /**
     * Each dialog is kept in a field so its button listeners can dismiss it. Each show call builds
     * a new dialog and overwrites the field.
     */
    AlertDialog setStoreDialog;//设置分店
    AlertDialog canCelStoreDialog = null;//取消分店
    AlertDialog storeStatusDialog;//设置分店结果

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_clients);
        // Binding must come before initView, which uses the bound RecyclerView and
        // SwipeRefreshLayout.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @OnClick({R.id.iv_search, R.id.iv_qrcode, R.id.ll_check, R.id.tv_degree, R.id.tv_finish})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.iv_search:
                FamilyRecommendSearchActivity.start(MyClientsActivity.this);
                break;
            case R.id.iv_qrcode:
                QRCodeActivity.start(this, "InvitationCodeByIcon");
                break;
            case R.id.ll_check:
                // Flips the branch-store filter, updates the checkbox icon and label colour to
                // match, and reloads from page one.
                ischeckbranchstore = !ischeckbranchstore;
                if (ischeckbranchstore) {
                    ivCheck.setImageResource(R.mipmap.checkbox_red_checked);
                    tvLookMember.setTextColor(getResources().getColor(R.color.red));
                } else {
                    ivCheck.setImageResource(R.mipmap.checkbox_unchecked);
                    tvLookMember.setTextColor(getResources().getColor(R.color.color_33));
                }
                getData(true);
                break;
            case R.id.tv_degree:
                // The grade menu is filled only when getVipTypeInfo succeeds, so taps before that,
                // or after it fails, do nothing.
                if (mMenuData.size() <= 0) {
                    return;
                }
                showMenuListDialog();
                break;

        }
    }


    private void initView() {
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passing false keeps the rows already loaded, so the next page is appended.
                getData(false);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the set-store button in a row is handled. An isBranchShop value of 1 means
                // the member is already a branch store, so the dialog offers to revoke it; any
                // other value offers to grant it.
                if (view.getId() == R.id.ll_set_store) {
                    MyClientListBean.DatasBean value = mAdapter.getItem(position);
                    if (value.isBranchShop == 1) {
                        showCancelStore(value);
                    } else {
                        showSetStore(value);
                    }
                }
            }
        });
        mLayoutRefresh.setOnRefreshListener(this);
    }

    private void initData() {
        // The empty view is attached before any data loads. getData later shows or hides it based
        // on the server's totalRecord.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.cmp_no_data, mRvList, false);
        mAdapter.setEmptyView((ViewGroup) emptyView);

        // The list is first requested only from this success callback. If the grade request fails,
        // no rows load until the user pulls to refresh or toggles the branch filter.
        APIManager.startRequest(mService.getVipTypeInfo(), new BaseRequestListener<List<VipTypeInfo>>(mLayoutRefresh) {
            @Override
            public void onSuccess(List<VipTypeInfo> result) {
                super.onSuccess(result);
                mMenuData.clear();
                // Adds an "all grades" entry with vipType 99 ahead of the server's grades, at
                // position 0.
                mMenuData.add(new VipTypeInfo(99, "全部等级"));
                mMenuData.addAll(result);
                getData(true);
            }
        }, this);
    }

    @Override
    public void onRefresh() {
        getData(true);
    }


    /**
     * Loads one page of 10 members. The page number is mDatas.size() / 10 + 1, so 0 rows gives
     * page 1, 20 rows gives page 3, and 25 rows also gives page 3 because of integer division. The
     * branch filter is sent as 1 or 0.
     */
    private void getData(boolean clearData) {
        if (clearData) {
            // Clearing first sets the size to 0, so the request below asks for page 1.
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }

        APIManager.startRequest(mService.getDirectMemberList(mDatas.size() / 10 + 1,
                10, memberType, ischeckbranchstore ? 1 : 0), new BaseRequestListener<MyClientListBean>(mLayoutRefresh) {
            @Override
            public void onSuccess(MyClientListBean result) {
                mMyClientListBean = result;
                mDatas.addAll(mMyClientListBean.datas);
                mAdapter.notifyDataSetChanged();
                tvClientNum.setText(String.format("客户列表 (%d人)", result.totalRecord));
                // A page with fewer than 10 rows is treated as the last one and ends load-more. A
                // full page of 10 keeps load-more on, so when the total is an exact multiple of
                // 10, one more request returns an empty page and then ends it.
                if (result.datas.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                // The empty view follows the server's totalRecord, not the size of this page.
                if (result.totalRecord == 0) {
                    mAdapter.getEmptyView().setVisibility(View.VISIBLE);
                } else {
                    mAdapter.getEmptyView().setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Marks the load-more as failed. Rows already loaded stay in place.
                mAdapter.loadMoreFail();
            }
        }, this);
    }

    private void showMenuListDialog() {
        // The popup and its RecyclerView are built on the first call only and then reused. The
        // item click listener is attached at that time.
        if (mListPopup == null) {
            RecyclerView rv = new RecyclerView(this);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(mMenuAdapter);
            mMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectMenuItem(position);
                }
            });

            mListPopup = new QMUIPopup(this);
            mListPopup.setContentView(rv);
            mListPopup.setPositionOffsetX(ConvertUtils.dp2px(-15));
            mListPopup.setAnimStyle(2);
            mListPopup.setPreferredDirection(2);
        }
        mListPopup.show(tvDegree);
    }

    private void selectMenuItem(int position) {
        // Highlights the chosen entry, shows its label on tvDegree, closes the popup, sets the
        // grade filter and reloads from page one.
        mMenuAdapter.setSelectPosition(position);
        mMenuAdapter.notifyDataSetChanged();
        mCurrentType = mMenuData.get(position).vipType;

        tvDegree.setText(mMenuData.get(position).vipTypeStr);
        mListPopup.dismiss();

        // Position 0 is "all grades", so it sends an empty filter. Other positions subtract one to
        // skip that entry: for example, position 3 sends "2".
        if (position > 0) {
            memberType = (position - 1) + "";
        } else {
            memberType = "";
        }

        getData(true);
    }

    //设置分店
    private void showSetStore(MyClientListBean.DatasBean result) {
        // Builds the grant dialog from the tapped row's avatar, name and phone. Confirming
        // dismisses the dialog and then sends the grant request.
        final View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_set_branch_store, null);
        TextView tvConfirmGiftType = view.findViewById(R.id.tv_confirm_gift_type);
        WebView webView = view.findViewById(R.id.tv_tip_update);
        SimpleDraweeView avatarIv = view.findViewById(R.id.avatarIv);
        TextView nameTv = view.findViewById(R.id.nameTv);
        TextView phoneTv = view.findViewById(R.id.phoneTv);
        FrescoUtil.setImageSmall(avatarIv, result.headImage);
        nameTv.setText(result.nickName);
        phoneTv.setText(result.phone);
        tvConfirmGiftType.setText("确定该会员设为您的新零售分店吗？");
        // The tip comes from the latest list response's ex.determineInfo and is shown in a
        // WebView. If it is missing, the WebView stays empty.
        if (mMyClientListBean != null && mMyClientListBean.ex != null && mMyClientListBean.ex.determineInfo != null) {
            WebViewUtil.loadDataToWebView(webView, mMyClientListBean.ex.determineInfo);
        }
        TextView confirmBtn = view.findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStoreDialog.dismiss();

                // A plain Observer is used here so the response's code and message can be checked
                // directly. Code 0 opens the result dialog with hadOpenSuccess and marks the
                // member as a branch store. Any other code shows the server message, or a fallback
                // text when the message is null.
                APIManager.startRequest(mService.editBranchShopAuth(result.memberId, 1),
                        new Observer<SetBranchStoreBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(SetBranchStoreBean setBranchStoreBean) {
                                if (setBranchStoreBean.code == 0) {
                                    showStatus(setBranchStoreBean.data.hadOpenSuccess, setBranchStoreBean.message);
                                    // Changes the row object shared with the adapter, so the
                                    // redraw shows the new state without reloading the list.
                                    result.isBranchShop = 1;
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtil.error(setBranchStoreBean.message != null ?
                                            setBranchStoreBean.message : "操作异常");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.error(e.getMessage() != null ? e.getMessage() : "操作异常");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStoreDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is created and shown only while the session is logged in. Otherwise the view
        // is built but nothing appears, and setStoreDialog keeps its earlier value.
        if (SessionUtil.getInstance().isLogin()) {
            setStoreDialog = builder.create();
            setStoreDialog.setView(view);
            setStoreDialog.setCancelable(false);
            setStoreDialog.show();
        }
    }

    //取消分店权限
    private void showCancelStore(MyClientListBean.DatasBean result) {

        // Builds the revoke dialog. Here the two buttons swap roles: confirmBtn is relabelled
        // "再想想" and only closes the dialog, while cancelBtn is relabelled "确定" and sends the
        // revoke request.
        final View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_cancel_set_branch_store, null);
        TextView tvConfirmGiftType = view.findViewById(R.id.tv_confirm_gift_type);
        TextView tvTipUpdate = view.findViewById(R.id.tv_tip_update);
        SimpleDraweeView avatarIv = view.findViewById(R.id.avatarIv);
        TextView nameTv = view.findViewById(R.id.nameTv);
        TextView phoneTv = view.findViewById(R.id.phoneTv);
        FrescoUtil.setImageSmall(avatarIv, result.headImage);
        nameTv.setText(result.nickName);
        phoneTv.setText(result.phone);
        tvConfirmGiftType.setText("确定取消会员的分店权限吗？");
        if (mMyClientListBean != null && mMyClientListBean.ex != null && mMyClientListBean.ex.cancelInfo != null) {
            // Unlike the grant dialog, cancelInfo is parsed as HTML into a plain TextView.
            tvTipUpdate.setText(Html.fromHtml(mMyClientListBean.ex.cancelInfo));
        }
        tvTipUpdate.setTextColor(getResources().getColor(R.color.red));
        TextView confirmBtn = view.findViewById(R.id.confirmBtn);
        confirmBtn.setText("再想想");
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canCelStoreDialog.dismiss();
            }
        });
        TextView cancelBtn = view.findViewById(R.id.cancelBtn);
        cancelBtn.setText("确定");
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canCelStoreDialog.dismiss();

                // On success, the member's flag is cleared in place and the list is redrawn.
                // Errors are left to BaseRequestListener's own handling.
                APIManager.startRequest(mService.cancelBranchShopAuth(result.memberId, 0),
                        new BaseRequestListener<Object>() {
                            @Override
                            public void onSuccess(Object response) {
                                ToastUtil.success("取消分店成功");
                                result.isBranchShop = 0;
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }, MyClientsActivity.this);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (SessionUtil.getInstance().isLogin()) {
            canCelStoreDialog = builder.create();
            canCelStoreDialog.setView(view);
            canCelStoreDialog.setCancelable(false);
            canCelStoreDialog.show();
        }
    }

    //设置分店结果
    private void showStatus(int state, String message) {

        // Shows the grant result. A state of 1 shows the success icon and title; any other value
        // shows failure. The server message is the body text.
        final View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_gift_success_or_fail, null);
        ImageView ivStatus = view.findViewById(R.id.iv_status);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        if (state == 1) {
            ivStatus.setImageResource(R.mipmap.icon_give_gift_success);
            tvTitle.setText("设置成功");
        } else {
            ivStatus.setImageResource(R.mipmap.icon_give_gift_fail);
            tvTitle.setText("设置失败");
        }
        tvContent.setText(message);

        TextView cancelBtn = view.findViewById(R.id.cancelBtn);
        cancelBtn.setTextColor(getResources().getColor(R.color.red));

        // Both the "know" area and the close icon only dismiss the dialog.
        view.findViewById(R.id.ll_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storeStatusDialog.dismiss();
            }
        });

        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeStatusDialog.dismiss();
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Uses the same login check as the other dialogs. When logged out, nothing is shown.
        if (SessionUtil.getInstance().isLogin()) {
            storeStatusDialog = builder.create();
            storeStatusDialog.setView(view);
            storeStatusDialog.setCancelable(false);
            storeStatusDialog.show();
        }
    }
}
