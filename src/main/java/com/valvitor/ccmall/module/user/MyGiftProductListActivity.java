/*
 * Fills BaseListActivity's hooks for a single-page list of upgrade products: the layout, the
 * title, the adapter, no load-more, and a getData that replaces the rows from getUpProduct.
 * Tapping a row opens that product's detail. addVIP asks getUp to match a package and reloads the
 * list on success.
 */
package com.valvitor.ccmall.module.user;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IProductService;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.EventUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

/**
 * 礼包产品: the upgrade (gift package) products; "升级VIP" asks the server to match one.
 */
public class MyGiftProductListActivity extends BaseListActivity {

    private IProductService mProductService = ServiceManager.getInstance().createService(IProductService.class);

    /**
     * Each row shows the thumbnail, the name, and the retail price formatted by
     * ConvertUtil.centToCurrency.
     */
    private BaseQuickAdapter<SkuInfo, BaseViewHolder> mAdapter = new BaseQuickAdapter<SkuInfo, BaseViewHolder>(R.layout.item_gift_product) {
        @Override
        protected void convert(BaseViewHolder helper, SkuInfo item) {
            FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.thumbIv), item.thumb);
            helper.setText(R.id.nameTv, item.name);
            helper.setText(R.id.priceTv, ConvertUtil.centToCurrency(mContext, item.retailPrice));
        }
    };

    @Override
    public int getContentLayoutRes() {
        return R.layout.activity_my_gift_product_list;
    }

    @Override
    public String getTitleStr() {
        return "礼包产品";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * With load-more off, the whole list arrives in one request.
     */
    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    public void getData(boolean isRefresh) {
        // isRefresh is not read here: every call fetches the full list, and setNewData replaces
        // the rows.
        APIManager.startRequest(mProductService.getUpProduct(), new BaseRequestListener<PaginationEntity<SkuInfo, Object>>(mRefreshLayout) {
            @Override
            public void onSuccess(PaginationEntity<SkuInfo, Object> result) {
                mAdapter.setNewData(result.list);
            }
        }, this);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for a position outside the data, so such a click is ignored.
        SkuInfo sku = mAdapter.getItem(position);
        if (sku != null) {
            EventUtil.viewProductDetail(this, sku.skuId, false, null);
        }
    }

    /**
     * The list is reloaded after a successful match so it shows the server's current products.
     */
    protected void addVIP() {
        APIManager.startRequest(mProductService.getUp(), new BaseRequestListener<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.success("匹配成功，请尽快支付");
                getData(true);
            }
        }, this);
    }
}
