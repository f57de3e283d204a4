/*
 * Collects the second page of the store-entry application, the main product category, and submits
 * the whole application. It receives the first page's values as a serialized ShopApplyEntity and
 * shows the shop name. On request it loads top-level categories into an options picker, and the
 * chosen one is kept in mCategory. Submitting builds a parameter map from that entity plus the
 * category id and calls signApply. On success it posts signApplySuccess so the first page closes,
 * opens ProviderApplyStatusActivity and finishes itself.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.entity.ApplyInfoEntity;
import com.valvitor.ccmall.module.live.entity.ShopApplyEntity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Category;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ICategoryService;
import com.valvitor.ccmall.shared.service.contract.ILiveStoreService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ProviderApplySecondActivity extends BaseActivity {

    @BindView(R.id.tvProductCategory)
    TextView mTvProductCategory;
    @BindView(R.id.tvShopName)
    TextView mTvShopName;

    /**
     * Supplied through start under the "shopApplyEntity" key; onCreate reads the shop name from it
     * straight away.
     */
    private ShopApplyEntity mEntity;
    private ICategoryService mCategoryService;
    /**
     * Assigned in the same callback that sets the category label, which is why submit can check
     * the label before reading this id.
     */
    private Category mCategory;
    ILiveStoreService iLiveStoreService;

    /**
     * Latest list returned by getTopCategory; the picker's first index selects from it, so it must
     * be the list last passed to setPicker.
     */
    private ArrayList<Category> mCategories;

    private OptionsPickerView mPvOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_apply_second);
        ButterKnife.bind(this);
        setTitle("入驻申请");
        setLeftBlack();

        iLiveStoreService = ServiceManager.getInstance().createService(ILiveStoreService.class);
        mCategoryService = ServiceManager.getInstance().createService(ICategoryService.class);

        Intent intent = getIntent();
        mEntity = (ShopApplyEntity) intent.getSerializableExtra("shopApplyEntity");
        mTvShopName.setText(mEntity.getShopName());

        // Only the first column index is used, e.g. confirming the third row sets mCategory to
        // mCategories.get(2).
        mPvOptions = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            mCategory = mCategories.get(options1);
            mTvProductCategory.setText(mCategory.name);
        })
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.text_gray))
                .setSubmitColor(getResources().getColor(R.color.red))
                .setSubmitText("完成")
                .setSubCalSize(15)
                .setTextColorCenter(getResources().getColor(R.color.default_text_color))
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .build();
    }

    @OnClick({R.id.llProductCategory, R.id.tvSubmitAudit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llProductCategory:
                // Categories are fetched again on every tap, and the picker appears only after the
                // list arrives.
                initCategory();
                break;
            case R.id.tvSubmitAudit:
                // The label stays empty until a category is confirmed, so this check also
                // guarantees mCategory is set before its id is read.
                if (mTvProductCategory.getText().toString().isEmpty()) {
                    ToastUtil.error("请选择主营类目");
                    return;
                }
                // These keys are the request fields; the value the first page calls shopName is
                // sent as "storeName".
                HashMap<String,Object> params=new HashMap<>();
                params.put("categoryId",mCategory.id);
                params.put("storeName",mEntity.getShopName());
                params.put("provinceName",mEntity.getProvinceName());
                params.put("cityName",mEntity.getCityName());
                params.put("districtName",mEntity.getDistrictName());
                params.put("addr",mEntity.getAddr());
                params.put("phone",mEntity.getPhone());
                params.put("mail",mEntity.getMail());
                APIManager.startRequest(iLiveStoreService.signApply(params), new BaseRequestListener<ApplyInfoEntity>(){
                    @Override
                    public void onSuccess(ApplyInfoEntity applyInfoEntity) {
                        super.onSuccess(applyInfoEntity);
                        // The event is posted before this page finishes, so the first page, still
                        // registered, can close itself.
                        EventBus.getDefault().post(new EventMessage(Event.signApplySuccess));
                        ProviderApplyStatusActivity.start(ProviderApplySecondActivity.this);
                        finish();
                    }
                },this);

                break;
        }
    }

    private void initCategory() {
        // Requests top-level categories with the argument 1; if the list is null or empty, the
        // picker stays hidden and no message appears.
        APIManager.startRequest(mCategoryService.getTopCategory(1), new BaseRequestListener<PaginationEntity<Category, Object>>(this) {
            @Override
            public void onSuccess(PaginationEntity<Category, Object> categoryObjectPaginationEntity) {
                mCategories = categoryObjectPaginationEntity.list;
                if (mCategories != null && !mCategories.isEmpty()) {
                    mPvOptions.setPicker(mCategories);
                    mPvOptions.show();
                }
            }
        }, this);
    }


    /**
     * Passes the first page's values as a Serializable extra under the key that onCreate reads.
     */
    public static void start(Context context, ShopApplyEntity shopApplyEntity) {
        Intent starter = new Intent(context, ProviderApplySecondActivity.class);
        starter.putExtra("shopApplyEntity", shopApplyEntity);
        context.startActivity(starter);
    }
}
