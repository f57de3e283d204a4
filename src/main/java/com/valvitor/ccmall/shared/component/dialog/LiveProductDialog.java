/*
 * Shows, in a dialog anchored to the bottom of the screen, the SKUs attached to one live session,
 * loaded from ILiveService 20 per page. A generation counter keeps stale pages out of the refresh
 * and load-more flow. Three constructor flags pick the mode: mIsAdd shows the cart and share
 * buttons and lets an item open a SKU selector, mIsCreate keeps the list local and edited only
 * through setData and removal, and otherwise items can be deleted on the server or marked as the
 * one being explained. Many actions are reported to other screens as EventBus messages rather than
 * handled here. onCreate must run before any public method, since each of them goes through the
 * adapter that initView creates.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.cart.CartActivity;
import com.valvitor.ccmall.module.jkp.IJkpProductService;
import com.valvitor.ccmall.module.live.activity.ChooseLiveGoodsActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Product;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.adapter.LiveProductAdapter;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.message.ChatroomGoodsMessage;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.service.contract.IProductService;
import com.valvitor.ccmall.shared.util.ChatroomKit;
import com.valvitor.ccmall.shared.util.CommonUtil;
import com.valvitor.ccmall.shared.util.EventUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveProductDialog extends Dialog {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tvProduceTotal)
    TextView mTvProduceTotal;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tvAddProduct)
    TextView mTvAddProduct;
    @BindView(R.id.ivCart)
    ImageView ivCart;
    @BindView(R.id.iv_player_share)
    ImageView ivPlayerShare;
    private Activity mContext;
    private LiveProductAdapter mLiveProductAdapter;
    private String mLiveId;
    /**
     * Page last requested; a refresh resets it to 1 and each load-more call advances it before
     * sending.
     */
    private int mCurrentPage = 1;
    /**
     * Incremented on each refresh so responses to requests made before it are dropped.
     */
    private int mRequestGeneration = 0;
    private ILiveService mILiveService = ServiceManager.getInstance().createService(ILiveService.class);
    private IJkpProductService service = ServiceManager.getInstance().createService(IJkpProductService.class);
    private IProductService mProductService;
    /**
     * Read from the "ORDER_TYPE" shared preferences in onCreate and passed unchanged to the
     * SkuSelectorDialog this dialog opens.
     */
    String orderType = "";
    private SkuSelectorDialog mSkuSelectorDialog;
    private boolean mIsAdd = false;
    /**
     * 是店主身份
     */
    private boolean mShopkeeper = false;
    /**
     * When true the list is never fetched from the server, pull-to-refresh and load-more are not
     * attached, and deletes only change the local list.
     */
    private boolean mIsCreate = false;
    /**
     * Holds the result of the search in getLiveSkus for where the previously selected SKU sits in
     * the reloaded list; -1 when it is gone.
     */
    private int mSelectIndex = -1;
    /**
     * skuId of the item that was selected when the latest getLiveSkus call started, kept so the
     * selection can follow that SKU to its new position.
     */
    private String mCurrentSkuId;
    /**
     * 商品列表的打开方式，由所用的构造方法决定：
     * 0 三参数构造
     * 1 四参数构造
     * 2 五参数构造
     */
    private int playType = 0;

    /**
     * Delegates to the five-argument constructor, which sets playType to 2; the assignment after
     * the delegated call runs last, so this form ends with 0.
     */
    public LiveProductDialog(@NonNull Activity activity, String liveId, boolean isAdd) {
        this(activity, liveId, isAdd, false);
        playType = 0;
    }

    /**
     * The five-argument constructor runs first, then playType is overwritten with 1.
     */
    public LiveProductDialog(@NonNull Activity activity, String liveId, boolean isAdd, boolean shopkeeper) {
        this(activity, liveId, isAdd, shopkeeper, false);
        playType = 1;
    }

    /**
     * 重载为直播创建界面
     */
    public LiveProductDialog(@NonNull Activity context, String liveId, boolean isAdd, boolean shopkeeper, boolean isCreate) {
        super(context, R.style.Theme_Light_Dialog);
        mContext = context;
        mLiveId = liveId;
        mIsAdd = isAdd;
        mShopkeeper = shopkeeper;
        mIsCreate = isCreate;
        playType = 2;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView because the generated binding looks views up
        // in the window's decor view, and initView must follow the bind because it touches the
        // bound fields.
        setContentView(R.layout.dialog_live_product);
        ButterKnife.bind(this);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        mProductService = ServiceManager.getInstance().createService(IProductService.class);
        SharedPreferences sp = mContext.getSharedPreferences("ORDER_TYPE", Activity.MODE_PRIVATE);
        orderType = sp.getString("ORDER_TYPE","");
        initView();
        // initData runs after initView because getLiveSkus reads the adapter's selected index, and
        // the adapter exists only once initView has built it.
        initData();
    }

    private void initData() {
        getLiveSkus(true);
    }

    private void initView() {
        Log.d("Seven", "isAdad" + mIsAdd);
        mLine.setVisibility(mIsAdd ? View.GONE : View.GONE);
        mTvAddProduct.setVisibility(mIsAdd ? View.GONE : View.VISIBLE);
        ivCart.setVisibility(mIsAdd ? View.VISIBLE : View.GONE);
        ivPlayerShare.setVisibility(mIsAdd ? View.VISIBLE : View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Swipe refresh reloads page 1; in create mode no listener is set, since nothing is loaded
        // from the server there.
        if (!mIsCreate) {
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getLiveSkus(true);
                }
            });
        }

        mLiveProductAdapter = new LiveProductAdapter();
        mLiveProductAdapter.setIsAdd(mIsAdd);
        mLiveProductAdapter.setIsCreate(mIsCreate);
        View view = View.inflate(mContext, R.layout.cmp_no_data, null);
        mLiveProductAdapter.setEmptyView(view);
        if (!mIsCreate) {
            mLiveProductAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getLiveSkus(false);
                }
            }, mRecyclerView);
        }
        mLiveProductAdapter.setHeaderAndEmpty(true);
        mLiveProductAdapter.setFooterViewAsFlow(true);
        mRecyclerView.setAdapter(mLiveProductAdapter);
        mLiveProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View mView, int i) {
                // Products with productType 0 are handed off through a jumpTaoBao event carrying
                // the skuId; every other type opens the product detail screen for this live
                // session, announced first with openNewActivity.
                SkuInfo skuInfo = (SkuInfo) mLiveProductAdapter.getItem(i);
                if (null != skuInfo) {
                    // The click is recorded on the server only for an existing live session, not
                    // while creating one.
                    if (!mIsCreate) {
                        recordClickEventForGood(skuInfo.skuId);
                    }
                    Log.e("test",mIsCreate + "---");
                    if (skuInfo.productType == 0) {
                        EventBus.getDefault().post(new EventMessage(Event.jumpTaoBao,skuInfo.skuId));
                    } else {
                        EventBus.getDefault().post(new EventMessage(Event.openNewActivity));
                        EventUtil.viewProductDetail(mContext, skuInfo.skuId, false, "", mLiveId);

                        Log.d("Seven", "查看商品详情");
                    }
                }
            }
        });
        mLiveProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SkuInfo skuInfo = (SkuInfo) mLiveProductAdapter.getData().get(position);
                // Nothing happens unless UiUtils.checkUserLogin returns true.
                if (UiUtils.checkUserLogin(mContext) && skuInfo != null) {
                    switch (view.getId()) {
                        case R.id.ivAddOrDelete:
                            // Only in the three-argument mode does a productType 0 item skip
                            // adding or deleting and get handed off by event, as an item click
                            // would.
                            if (skuInfo.productType == 0 && playType == 0) {
                                EventBus.getDefault().post(new EventMessage(Event.jumpTaoBao, skuInfo.skuId));
                                return;
                            }
                            // The same button does one of three things by mode: in add mode it
                            // loads the full Product by productId and opens a SKU selector tied to
                            // this live session; in create mode it drops the row locally and posts
                            // the remaining list as addLiveProduct; otherwise it asks the server
                            // to unlink the SKU.
                            if (mIsAdd) {
                                recordClickEventForGood(skuInfo.skuId);
                                APIManager.startRequest(mProductService.getDetailById(skuInfo.productId), new BaseRequestListener<Product>() {
                                    @Override
                                    public void onSuccess(Product product) {
                                        mSkuSelectorDialog = new SkuSelectorDialog(mContext, product, skuInfo, -1, null, orderType, 1);
                                        mSkuSelectorDialog.setLiveId(mLiveId);
                                        mSkuSelectorDialog.show();
                                    }
                                }, mContext);
                            } else if (mIsCreate) {
                                mLiveProductAdapter.remove(position);
                                EventBus.getDefault().post(new EventMessage(Event.addLiveProduct,getData()));
                            } else {
                                // The item at the adapter's selected index is the one being
                                // explained and is refused with a toast.
                                if (mLiveProductAdapter.getSelectedIndex() == position) {
                                    ToastUtil.error("当前讲解的商品不可删除");
                                    return;
                                }
                                removeProduct(skuInfo);
                            }
                            break;
                        case R.id.tvExplain:
                            // A selected explain button is left alone, so tapping the item already
                            // being explained sends no request.
                            if (!view.isSelected()) {
                                // productType 0 items use addLiveJiKaoPuSkuId and all others
                                // addLiveSkuId; on success both notify the chatroom with a
                                // ChatroomGoodsMessage and move the selection to this row.
                                if (skuInfo.productType == 0) {
                                    APIManager.startRequest(mILiveService.addLiveJiKaoPuSkuId(mLiveId, skuInfo.skuId),
                                            new BaseRequestListener<Object>(mContext) {
                                                @Override
                                                public void onSuccess(Object result) {
                                                    super.onSuccess(result);
                                                    ChatroomKit.sendMessage(new ChatroomGoodsMessage(), true);
                                                    mLiveProductAdapter.setSelectIndex(position);
                                                }
                                            },mContext);
                                } else {
                                    APIManager.startRequest(mILiveService.addLiveSkuId(mLiveId, skuInfo.skuId),
                                            new BaseRequestListener<Object>(mContext) {
                                                @Override
                                                public void onSuccess(Object result) {
                                                    super.onSuccess(result);
                                                    ChatroomKit.sendMessage(new ChatroomGoodsMessage(), true);
                                                    mLiveProductAdapter.setSelectIndex(position);
                                                }
                                            },mContext);
                                }
                            }
                            break;
                    }
                }
            }
        });
    }


    /**
     * Unlinks the SKU from the live session on the server and, once that succeeds, reloads from
     * page 1 so the total and paging reflect the shorter list.
     */
    private void removeProduct(SkuInfo skuInfo) {
        APIManager.startRequest(mILiveService.removeLiveSkuRelation(mLiveId, skuInfo.skuId),
                new BaseRequestListener<Object>(mContext) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.success("删除成功");
                        getLiveSkus(true);
                    }
                }, mContext);
    }

    /**
     * Posts openNewActivity before starting the cart screen, and only when UiUtils.checkUserLogin
     * returns true.
     */
    @OnClick(R.id.ivCart)
    protected void cart() {
        if (UiUtils.checkUserLogin(getContext())) {
            EventBus.getDefault().post(new EventMessage(Event.openNewActivity));
            mContext.startActivity(new Intent(getContext(), CartActivity.class));
        }
    }


    /**
     * The dialog shares nothing itself; it only posts playerDialogShare for whichever subscriber
     * handles it.
     */
    @OnClick(R.id.iv_player_share)
    protected void playerShare() {
        EventBus.getDefault().post(new EventMessage(Event.playerDialogShare));
    }


    /**
     * In create mode the current rows are copied into a new ArrayList and passed to the chooser
     * with a null live id; otherwise the chooser is opened for mLiveId after an openNewActivity
     * event.
     */
    @OnClick(R.id.tvAddProduct)
    protected void addProduct() {
        if (mIsCreate) {
            List<SkuInfo> skuInfoList = getData();
            ArrayList<SkuInfo> arrayList = new ArrayList<SkuInfo>();
            for (SkuInfo info : skuInfoList
                 ) {
                arrayList.add(info);
            }
            ChooseLiveGoodsActivity.start(mContext, null, mShopkeeper, true, arrayList);
        } else {
            EventBus.getDefault().post(new EventMessage(Event.openNewActivity));
            ChooseLiveGoodsActivity.start(mContext, mLiveId, mShopkeeper);
        }
    }

    /**
     * Replaces the whole list; in create mode, where getLiveSkus returns at once, this and the
     * delete button are the only ways the list changes.
     */
    public void setData(List<SkuInfo> skuInfoList) {
        mLiveProductAdapter.setNewData(skuInfoList);
    }

    /**
     * -1 means no item is being explained, which also tells the next getLiveSkus there is no
     * selection to carry over.
     */
    public void clearSelectIndex() {
        mLiveProductAdapter.setSelectIndex(-1);
    }

    public List<SkuInfo> getData() {
        return mLiveProductAdapter.getData();
    }

    /**
     * Loads page 1 when isRefresh is true and the next page otherwise, 20 items per page.
     */
    public void getLiveSkus(boolean isRefresh) {
        if (mIsCreate) return;
        // The selection is captured by skuId before the request because positions can shift once
        // the new data arrives.
        int selectIndex = mLiveProductAdapter.getSelectedIndex();
        if (selectIndex != -1) {
            mCurrentSkuId = mLiveProductAdapter.getData().get(selectIndex).skuId;
        }
        if (isRefresh) {
            mCurrentPage = 1;
            // Bumping the generation makes any request still in flight, whether an earlier refresh
            // or a load-more, fail the check in onSuccess and be ignored.
            mRequestGeneration++;
        } else {
            mCurrentPage++;
        }
        // Page and generation are copied into finals so the callback judges the response by the
        // values current when it was sent, not by later calls.
        final int requestPage = mCurrentPage;
        final int generation = mRequestGeneration;
        APIManager.startRequest(mILiveService.getLiveSkus(mLiveId, requestPage, 20),
                new BaseRequestListener<PaginationEntity<SkuInfo, Object>>(mRefreshLayout) {
                    @Override
                    public void onSuccess(PaginationEntity<SkuInfo, Object> paginationEntity) {
                        // A refresh started after this request has superseded it.
                        if (generation != mRequestGeneration) {
                            return;
                        }
                        mTvProduceTotal.setText(String.format("全部商品 %s", paginationEntity.total));
                        // Page 1 replaces the list and later pages append; when the returned page
                        // reaches totalPage, as with page 3 of 3, loadMoreEnd marks the end of
                        // loading, otherwise loadMoreComplete allows the next load-more.
                        if (requestPage == 1) {
                            mLiveProductAdapter.setNewData(paginationEntity.list);
                        } else {
                            mLiveProductAdapter.addData(paginationEntity.list);
                        }
                        if (paginationEntity.page >= paginationEntity.totalPage) {
                            mLiveProductAdapter.loadMoreEnd();
                        } else {
                            mLiveProductAdapter.loadMoreComplete();
                        }
                        // The previously selected SKU is searched for by skuId across the whole
                        // updated list: if it sat at index 3 before a refresh and comes back at
                        // index 1, the selection moves to 1; if it is no longer there, the
                        // selection becomes -1.
                        if (selectIndex != -1) {
                            mSelectIndex = -1;
                            List<SkuInfo> skuInfoList = mLiveProductAdapter.getData();
                            for (int i = 0; i < skuInfoList.size(); i++) {
                                String skuId = skuInfoList.get(i).skuId;
                                if (mCurrentSkuId.equals(skuId)) {
                                    mSelectIndex = i;
                                    break;
                                }
                            }
                            mLiveProductAdapter.setSelectIndex(mSelectIndex);
                        }
                    }
                }, mContext);
    }

    /**
     * Reports a click on a product to the server with type code 2; the response is ignored.
     */
    private void recordClickEventForGood(String goodId) {
        APIManager.startRequest(mILiveService.clickShareOrGoods(mLiveId, 2, goodId),
                new BaseRequestListener<Object>() {
                    @Override
                    public void onSuccess(Object result) {

                    }
                }, mContext);
    }
}
