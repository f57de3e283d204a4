/*
 * Binds a mixed list whose items are typed only as Object, telling them apart with instanceof. A
 * branch shop row shows its phone as the description, while a promotion record row shows the
 * product name with its stock. Both kinds share one layout and fill the avatar, name and date the
 * same way.
 */
package com.valvitor.ccmall.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.newRetail.bean.MyBranchStoreListBean;
import com.valvitor.ccmall.newRetail.bean.MyExtensionRecordListBean;
import com.valvitor.ccmall.shared.util.FrescoUtil;

import java.util.List;

/**
 * The list under the new-retail benefits header: branch shops (MyBranchStoreListBean rows) or
 * promotion records (MyExtensionRecordListBean rows), whichever the screen loaded.
 */
public class NewRetailInterestAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public NewRetailInterestAdapter(List<Object> data) {
        super(R.layout.item_new_retail_interest, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Looked up before the type check so that both branches can reuse it.
        SimpleDraweeView avatarIv = helper.getView(R.id.avatarIv);
        // An item of neither type sets nothing, so the row keeps whatever a previous bind left in
        // it.
        if (item instanceof MyBranchStoreListBean.DatasBean) {
            MyBranchStoreListBean.DatasBean shop = (MyBranchStoreListBean.DatasBean) item;
            FrescoUtil.setImageSmall(avatarIv, shop.headImage);
            helper.setText(R.id.tvName, shop.nickName);
            helper.setText(R.id.tvDesc, shop.phone);
            helper.setText(R.id.tvDate, shop.createDate);
        } else if (item instanceof MyExtensionRecordListBean.DatasBean) {
            MyExtensionRecordListBean.DatasBean record = (MyExtensionRecordListBean.DatasBean) item;
            FrescoUtil.setImageSmall(avatarIv, record.headImage);
            helper.setText(R.id.tvName, record.nickName);
            // The description is built as text; for example, product "Tea" with stock 5 becomes
            // "Tea  库存 5".
            helper.setText(R.id.tvDesc, record.productName + "  库存 " + record.stock);
            helper.setText(R.id.tvDate, record.createDate);
        }
    }
}
