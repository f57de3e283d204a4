/*
 * Hosts a screen for creating or editing a live-store product: banner and detail images, title,
 * category, a color list and a size list that expand into spec rows, a commission rate and a
 * freight template, all sent to ILiveStoreService on submit. If a UploadProductEntity extra is
 * passed, the screen is prefilled from it and submission updates that product. Without the extra,
 * the commission tips and platform ratio are first fetched from the server, and submission saves a
 * new product. Text watchers on color, size, commission rate and the spec rows keep the spec list
 * and the commission preview in sync. EventBus routes image-slot clicks and category selection
 * back here, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.valvitor.ccmall.module.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.category.CategoryFragment;
import com.valvitor.ccmall.module.live.adapter.SpecAdapter;
import com.valvitor.ccmall.module.live.entity.SpecEntity;
import com.valvitor.ccmall.module.live.entity.UploadProductEntity;
import com.valvitor.ccmall.module.live.widgets.HeightRecyclerView;
import com.valvitor.ccmall.shared.basic.AgentFActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Category;
import com.valvitor.ccmall.shared.bean.UploadResponse;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.common.ImageUploadAdapter;
import com.valvitor.ccmall.shared.component.dialog.SettingSpecDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.decoration.ListDividerDecoration;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.manager.UploadManager;
import com.valvitor.ccmall.shared.service.contract.ILiveStoreService;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in the fields below. mSpecEntities, the spec adapter and platformComRatio
 * feed the commission preview, and templateId and mCategory are read again at submit time.
 */
public class GoodsEditActivity extends BaseActivity {

    @BindView(R.id.rvHeader)
    RecyclerView mRvHeader;
    @BindView(R.id.rvFooter)
    RecyclerView mRvFooter;
    @BindView(R.id.etTitle)
    EditText mEtTitle;
    @BindView(R.id.etGoodsClassify)
    TextView mEtGoodsClassify;
    @BindView(R.id.etColor)
    EditText mEtColor;
    @BindView(R.id.etSize)
    EditText mEtSize;
    @BindView(R.id.tvVolumeSet)
    TextView mTvVolumeSet;
    @BindView(R.id.rvSpec)
    HeightRecyclerView mRvSpec;
    @BindView(R.id.etCommissionRate)
    EditText mEtCommissionRate;
    @BindView(R.id.tvCommissionRateTips)
    TextView mTvCommissionRateTips;
    @BindView(R.id.tvCommissionRange)
    TextView mTvCommissionRange;
    @BindView(R.id.tvUpload)
    TextView mTvUpload;
    @BindView(R.id.llVolumeSet)
    LinearLayout mLlVolumeSet;
    @BindView(R.id.llCommissionDetail)
    LinearLayout mLlCommissionDetail;
    @BindView(R.id.tvTotalCommissionRange)
    TextView mTvTotalCommissionRange;
    @BindView(R.id.tvPlatformCommission)
    TextView mTvPlatformCommission;
    @BindView(R.id.tvPlatformComRatio)
    TextView mTvPlatformComRatio;
    @BindView(R.id.tvSelFreight)
    TextView tvSelFreight;

    /**
     * Request codes tell onActivityResult which picker returned, and tell uploadImage which image
     * grid gets the uploaded URL.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO_HEADER = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO_FOOTER = 2;
    private static final int REQUEST_CODE_SELCT_FREIGHRT_TEMPLATE = 3;

    /**
     * Each grid collects uploaded image URLs. onUpload keeps only the positions whose view type is
     * 1.
     */
    private ImageUploadAdapter mImageUploadHeaderAdapter;
    private ImageUploadAdapter mImageUploadFooterAdapter;

    /**
     * Passed to both image adapters as their capacity; spanCount is the number of grid columns.
     */
    private int maxLength = 5;
    private int spanCount = 4;

    /**
     * Split from the color and size inputs; their cross product becomes the spec rows.
     */
    private String[] colors = new String[]{};
    private String[] sizes = new String[]{};

    private SpecAdapter mSpecAdapter;
    /**
     * The same list instance is handed to SpecAdapter in initSpec. initProduct replaces it with
     * the product's skuBeans, and the spec dialog copies values onto each of its entries.
     */
    private List<SpecEntity> mSpecEntities = new ArrayList<>();
    private SettingSpecDialog mSpecDialog;
    /**
     * Non-null only when editing. It decides prefill versus remote fetch, update versus save, and
     * whether the current freight template is passed to the template picker.
     */
    private UploadProductEntity mProductEntity;

    ILiveStoreService iLiveStoreService;
    //平台佣金比例
    private int platformComRatio;
    /**
     * Set only by the selectClassify event; when null on submit, an edited product keeps its
     * original categoryId.
     */
    private Category mCategory;
    private String storeId;
    /**
     * Starts empty and is filled from the product or the freight picker; onUpload refuses to
     * submit while it is empty.
     */
    private String templateId = "";//模板Id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_edit);
        ButterKnife.bind(this);
        // Registration must happen before any image slot can be tapped, since slot clicks come
        // back as EventBus messages.
        EventBus.getDefault().register(this);
        setTitle("直播产品");
        setLeftBlack();
        iLiveStoreService=ServiceManager.getInstance().createService(ILiveStoreService.class);
        // The extra is set only by the two-argument start; the one-argument start leaves it null,
        // which means create mode.
        mProductEntity = (UploadProductEntity) getIntent().getSerializableExtra("productEntity");
        initView();
        if (mProductEntity != null) {
            initProduct();
        }else {
            getComRatioSectionInfo();
        }
    }

    /**
     * Used only in create mode. It fills the commission tips and the platform ratio that
     * initCommissionRange needs for its platform share. A failed request closes the screen,
     * because the preview cannot be computed without the ratio.
     */
    private void getComRatioSectionInfo(){
        APIManager.startRequest(iLiveStoreService.getComRatioSectionInfo(), new BaseRequestListener<UploadProductEntity>(this){
            @Override
            public void onSuccess(UploadProductEntity result) {
                super.onSuccess(result);
                mTvCommissionRateTips.setText(result.info);
                platformComRatio = result.platformComRatio;
                mTvPlatformComRatio.setText("平台佣金("+result.platformComRatio+"%)");

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.error(e.getMessage());
                GoodsEditActivity.this.finish();
            }
        },this);
    }

    /**
     * Reads the store id from the session for the freight picker, then sets up two 4-column image
     * grids, the spec list, and the watcher that recomputes the commission preview whenever the
     * rate text changes.
     */
    private void initView() {
        storeId = SessionUtil.getInstance().getString("storeId");
        LogUtils.e(storeId+"-店铺id");
        GridLayoutManager headerManager = new GridLayoutManager(this, spanCount);
        headerManager.setAutoMeasureEnabled(true);
        headerManager.setSmoothScrollbarEnabled(false);

        mImageUploadHeaderAdapter = new ImageUploadAdapter(this, maxLength);

        mRvHeader.setLayoutManager(headerManager);
        mRvHeader.setAdapter(mImageUploadHeaderAdapter);

        // The adapter does not open the picker itself; it posts an event that imageUploadHandler
        // turns into a picker request with the header code.
        mImageUploadHeaderAdapter.setOnItemClickListener(position -> EventBus.getDefault().post(new EventMessage(Event.selectImage2UploadHeader)));

        GridLayoutManager footerManager = new GridLayoutManager(this, spanCount);
        footerManager.setAutoMeasureEnabled(true);
        footerManager.setSmoothScrollbarEnabled(false);

        mImageUploadFooterAdapter = new ImageUploadAdapter(this, maxLength);

        mRvFooter.setLayoutManager(footerManager);
        mRvFooter.setAdapter(mImageUploadFooterAdapter);

        mImageUploadFooterAdapter.setOnItemClickListener(position -> EventBus.getDefault().post(new EventMessage(Event.selectImage2UploadFooter)));

        initSpec();

        mEtCommissionRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                initCommissionRange(str);
            }
        });
    }

    /**
     * Both the color and the size watcher rebuild every spec row and then recompute the preview.
     * Edits inside a spec row only recompute the preview, through the adapter's listener.
     */
    private void initSpec() {
        mSpecAdapter = new SpecAdapter(mSpecEntities);
        mRvSpec.setLayoutManager(new LinearLayoutManager(this));
        mRvSpec.addItemDecoration(new ListDividerDecoration(this));
        mRvSpec.setAdapter(mSpecAdapter);
        mRvSpec.setNestedScrollingEnabled(false);

        mEtColor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String colorStr = s.toString();
                if (TextUtils.isEmpty(colorStr)) {
                    colors = new String[]{};
                } else {
                    // Full-width semicolons are normalised, so "red；blue" and "red;blue" both give
                    // two colors. String.split drops trailing empty pieces, so "red;" gives one.
                    String tempStr = colorStr.replace("；", ";");
                    colors = tempStr.split(";");
                }
                // Rebuilding first matters: the preview reads the adapter's data, which
                // initSpecData has just replaced. The new rows carry no prices yet, so the preview
                // usually hides until they are filled.
                initSpecData();
                initCommissionRange(mEtCommissionRate.getText().toString());
            }
        });

        mEtSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sizeStr = s.toString();
                if (TextUtils.isEmpty(sizeStr)) {
                    sizes = new String[]{};
                } else {
                    String tempStr = sizeStr.replace("；", ";");
                    sizes = tempStr.split(";");
                }
                initSpecData();
                initCommissionRange(mEtCommissionRate.getText().toString());
            }
        });

        // Called when any field inside a spec row changes, so the price range reflects the latest
        // retail prices.
        mSpecAdapter.setOnEditTextAfterTextChangedListener(s -> {
            initCommissionRange(mEtCommissionRate.getText().toString());
        });
    }

    /**
     * Builds one row per color and size pair, titled "color+size". With colors red;blue and sizes
     * S;M this gives red+S, red+M, blue+S and blue+M. With only one list filled, each entry
     * becomes its own row. Clearing first discards any prices typed into earlier rows. The
     * volume-setting bar is shown only while at least one list is non-empty.
     */
    private void initSpecData() {
        mSpecEntities.clear();
        if (colors.length > 0 || sizes.length > 0) {
            mLlVolumeSet.setVisibility(View.VISIBLE);
        } else {
            mLlVolumeSet.setVisibility(View.GONE);
        }
        if (colors.length > 0) {
            for (String color : colors) {
                if (sizes.length > 0) {
                    for (String size : sizes) {
                        SpecEntity specEntity = new SpecEntity();
                        specEntity.setTitle(color + "+" + size);
                        mSpecEntities.add(specEntity);
                    }
                } else {
                    SpecEntity specEntity = new SpecEntity();
                    specEntity.setTitle(color);
                    mSpecEntities.add(specEntity);
                }
            }
        } else {
            for (String size : sizes) {
                SpecEntity specEntity = new SpecEntity();
                specEntity.setTitle(size);
                mSpecEntities.add(specEntity);
            }
        }
        mSpecAdapter.setNewData(mSpecEntities);
    }

    /**
     * 计算利润范围
     *
     * @param actualProfitRate 实际利润比例
     */
    private void initCommissionRange(String actualProfitRate) {
        // An empty rate leaves the preview as it is. Otherwise the rate is parsed as a whole
        // number, and the shown ranges come from the cheapest and the dearest spec rows.
        if (TextUtils.isEmpty(actualProfitRate)) {
            return;
        }
        int value = Integer.parseInt(actualProfitRate);
        List<SpecEntity> data = mSpecAdapter.getData();
        // Stays true when there are no rows. It becomes false only if every row has retail price,
        // market price, stock and weight. One incomplete row hides the whole detail block.
        boolean isEmpty = true;
        for (SpecEntity specEntity : data) {
            if (specEntity.getRetailPrice() == null || specEntity.getMarketPrice() == null || TextUtils.isEmpty(specEntity.getStock()) || TextUtils.isEmpty(specEntity.getWeight())) {
                isEmpty = true;
                break;
            } else {
                isEmpty = false;
            }
        }
        if (isEmpty) {
            mLlCommissionDetail.setVisibility(View.GONE);
        } else {
            // Sorts the adapter's own list in place by ascending retail price, so index 0 and the
            // last index hold the lowest and highest prices.
            Collections.sort(data, (o1, o2) -> Double.compare(o1.getRetailPrice(), o2.getRetailPrice()));
            if (data.size() > 0) {
                mLlCommissionDetail.setVisibility(View.VISIBLE);
                // Amounts are price × rate / 10000. With retail price 1999, rate 10 and platform
                // ratio 5: the rebate is 1.999, which rounds to 2.0. The platform share is 0.9995;
                // the round-up path adds 0.005 to give 1.0045, then rounds to 1.0.
                SpecEntity minSpecEntity = data.get(0);
                SpecEntity maxSpecEntity = data.get(data.size() - 1);
                //最后的结果都是保留两位小数
                //实际返佣-元
                double minMoney = format((minSpecEntity.getRetailPrice() * value) / 10000.0,false);
                double maxMoney = format((maxSpecEntity.getRetailPrice() * value) / 10000.0,false);
                //平台佣金-元
                double minPlatform = format((minSpecEntity.getRetailPrice() * platformComRatio) / 10000.0,true);
                double maxPlatform = format((maxSpecEntity.getRetailPrice() * platformComRatio) / 10000.0,true);

                //总利润-分
                long minTotalProfit = MoneyUtil.yuanToCentLong(minMoney) + MoneyUtil.yuanToCentLong(minPlatform);
                // Both parts are converted to cents through MoneyUtil before adding, and the sum
                // is turned back into a yuan string for display.
                long maxTotalProfit = MoneyUtil.yuanToCentLong(maxMoney) + MoneyUtil.yuanToCentLong(maxPlatform);

                String actualMoney;
                String platformBili;
                String totalProfit;

                // When the cheapest and dearest rows give the same amount, a single value is shown
                // instead of a "min~max" range.
                if (minMoney == maxMoney) {
                    actualMoney = String.format("%s元",minMoney);
                } else {
                    actualMoney = String.format("%s~%s元",minMoney,maxMoney);
                }

                if (minPlatform == maxPlatform) {
                    platformBili = String.format("%s元",minPlatform);
                } else {
                    platformBili = String.format("%s~%s元",minPlatform,maxPlatform);
                }

                if (minTotalProfit == maxTotalProfit) {
                    totalProfit = String.format("%s元", MoneyUtil.centToYuanStr(minTotalProfit));
                } else {
                    totalProfit = String.format("%s~%s元", MoneyUtil.centToYuanStr(minTotalProfit), MoneyUtil.centToYuanStr(maxTotalProfit));
                }

                mTvCommissionRange.setText(actualMoney);
                mTvPlatformCommission.setText(platformBili);
                mTvTotalCommissionRange.setText(totalProfit);
            }

        }
    }

    /**
     * Fills the form from the passed product. Order matters here.
     */
    private void initProduct() {
        mImageUploadHeaderAdapter.addItems(mProductEntity.bannerImage);
        mEtTitle.setText(mProductEntity.productName);
        mEtGoodsClassify.setText(mProductEntity.categoryName);
        // Color and size become non-editable when editing, so the spec rows loaded below cannot be
        // regenerated by typing.
        mEtColor.setFocusable(false);
        mEtColor.setFocusableInTouchMode(false);
        mEtColor.setText(mProductEntity.color);
        mEtSize.setFocusable(false);
        mEtSize.setFocusableInTouchMode(false);
        mEtSize.setText(mProductEntity.size);
        mLlVolumeSet.setVisibility(View.VISIBLE);
        // Runs after the color and size setText calls, whose watchers rebuild generated rows;
        // assigning skuBeans afterwards makes the saved specs win.
        mSpecEntities = mProductEntity.skuBeans;
        mSpecAdapter.setNewData(mSpecEntities);
        // Setting this text fires the rate watcher before platformComRatio is assigned two lines
        // below, so the explicit recompute at the end is what shows the correct platform share.
        mEtCommissionRate.setText(mProductEntity.comRatio);
        mTvCommissionRateTips.setText(mProductEntity.info);
        platformComRatio = mProductEntity.platformComRatio;
        mTvPlatformComRatio.setText("平台佣金("+ mProductEntity.platformComRatio+"%)");
        templateId = mProductEntity.templateId;
        tvSelFreight.setText(mProductEntity.templateName);
        initCommissionRange(mEtCommissionRate.getText().toString());
        mImageUploadFooterAdapter.addItems(mProductEntity.detailImage);
    }

    @OnClick(R.id.tvUpload)
    public void onUpload() {
        List<String> bannerImage = new ArrayList<>();
        // Only positions whose view type is 1 contribute URLs; other positions in the grid are
        // skipped.
        for (int i = 0; i < mImageUploadHeaderAdapter.getItemCount(); i++) {
            if (mImageUploadHeaderAdapter.getItemViewType(i) == 1) {
                bannerImage.add(mImageUploadHeaderAdapter.getItems().get(i));
            }
        }
        if (bannerImage.size() < 1) {
            ToastUtil.error("请上传产品主图");
            return;
        }
        String productName = mEtTitle.getText().toString();
        if (TextUtils.isEmpty(productName)) {
            ToastUtil.error("请输入产品标题");
            return;
        }
        String categoryName = mEtGoodsClassify.getText().toString();
        if (TextUtils.isEmpty(categoryName)) {
            ToastUtil.error("请选择产品分类");
            return;
        }
        String color = mEtColor.getText().toString();
        String size = mEtSize.getText().toString();
        // Only one of the two lists is required, matching initSpecData, which can build rows from
        // either list alone.
        if (TextUtils.isEmpty(color) && TextUtils.isEmpty(size)) {
            ToastUtil.error("请输入颜色或尺码");
            return;
        }

        // Uses the same completeness rule as initCommissionRange. An empty spec list also fails
        // here, because the flag starts true.
        List<SpecEntity> specEntities = mSpecAdapter.getData();
        boolean empty = true;
        for (SpecEntity specEntity : specEntities) {
            if (specEntity.getRetailPrice() == null || specEntity.getMarketPrice() == null || TextUtils.isEmpty(specEntity.getStock()) || TextUtils.isEmpty(specEntity.getWeight())) {
                empty = true;
                break;
            } else {
                empty = false;
            }
        }
        if (empty) {
            ToastUtil.error("请输入完整的规格信息");
            return;
        }

        String comRatio = mEtCommissionRate.getText().toString();
        if (TextUtils.isEmpty(comRatio)) {
            ToastUtil.error("请输入推广佣金比例");
            return;
        }
        List<String> detailImage = new ArrayList<>();
        for (int i = 0; i < mImageUploadFooterAdapter.getItemCount(); i++) {
            if (mImageUploadFooterAdapter.getItemViewType(i) == 1) {
                detailImage.add(mImageUploadFooterAdapter.getItems().get(i));
            }
        }

        if (detailImage.size() < 1) {
            ToastUtil.error("请上传产品主图");
            return;
        }
        UploadProductEntity uploadProductEntity = new UploadProductEntity();
        // Carrying productId over is what makes the update call target the existing product.
        if (mProductEntity != null) {
            uploadProductEntity.productId = mProductEntity.productId;
        }
        uploadProductEntity.productName = productName;
        // A category picked in this session wins. Otherwise an edited product keeps its stored
        // categoryId, and a new product has none set.
        if (mCategory != null) {
            uploadProductEntity.categoryId = mCategory.id;
        }else if(mProductEntity!= null){
            //不选择分类
            uploadProductEntity.categoryId = mProductEntity.categoryId;
        }
        uploadProductEntity.bannerImage = bannerImage;
        if (!TextUtils.isEmpty(color)) {
            uploadProductEntity.color = color;
        }

        if (!TextUtils.isEmpty(size)) {
            uploadProductEntity.size = size;
        }
        uploadProductEntity.skuBeans = mSpecAdapter.getData();
        uploadProductEntity.detailImage = detailImage;
        uploadProductEntity.comRatio = comRatio;
        // Checked after the entity is built, but before any request is sent.
        if(TextUtils.isEmpty(templateId)){
            ToastUtil.error("请选择运费模板");
            return;
        }
        uploadProductEntity.templateId = templateId;

        // The same listener handles both calls. The event lets other screens refresh their product
        // lists before this one finishes.
        APIManager.startRequest(mProductEntity == null
                ? iLiveStoreService.saveProduct(uploadProductEntity)
                : iLiveStoreService.updateProduct(uploadProductEntity), new BaseRequestListener<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                EventBus.getDefault().post(new EventMessage(Event.liveStoreProductUpdate));
                GoodsEditActivity.this.finish();
            }
        }, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return a result code other than RESULT_OK and are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_PHOTO_HEADER:
                case REQUEST_CODE_CHOOSE_PHOTO_FOOTER:
                    // The pickers are opened with a limit of one, so only the first Uri is
                    // uploaded. The request code is passed along to choose the grid.
                    List<Uri> uris = Matisse.obtainResult(data);
                    LogUtils.e(requestCode + "拿到图片" + uris.get(0).getPath());
                    uploadImage(uris.get(0), requestCode);
                    break;
                case REQUEST_CODE_SELCT_FREIGHRT_TEMPLATE:
                    // The freight picker's result must carry templateId and title extras; a null
                    // Intent leaves the current template unchanged.
                    if (data == null) {
                        return;
                    }
                    templateId = data.getStringExtra("templateId");
                    tvSelFreight.setText(data.getStringExtra("title"));
                    break;
            }
        }
    }

    /**
     * Uploads one image and appends the returned URL to the grid that matches the request code.
     * Other codes are ignored.
     */
    private void uploadImage(Uri uri, int requestCode) {
        UploadManager.uploadImage(this, uri, new BaseRequestListener<UploadResponse>(this) {
            @Override
            public void onSuccess(UploadResponse result) {
                switch (requestCode) {
                    case REQUEST_CODE_CHOOSE_PHOTO_HEADER:
                        mImageUploadHeaderAdapter.addItem(result.url);
                        break;
                    case REQUEST_CODE_CHOOSE_PHOTO_FOOTER:
                        mImageUploadFooterAdapter.addItem(result.url);
                        break;
                }
            }
        });
    }
    /**
     * Runs on the main thread, because it starts pickers and updates views. It handles slot clicks
     * from both image adapters and the category chosen in CategoryFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imageUploadHandler(EventMessage message) {
        if (message.getEvent().equals(Event.selectImage2UploadHeader)) {
            UploadManager.selectImage(this, REQUEST_CODE_CHOOSE_PHOTO_HEADER, 1);
        }
        if (message.getEvent().equals(Event.selectImage2UploadFooter)) {
            UploadManager.selectImage(this, REQUEST_CODE_CHOOSE_PHOTO_FOOTER, 1);
        }
        // The category arrives as the event's data and is kept for onUpload; only its name is
        // shown.
        if(message.getEvent() == Event.selectClassify){
            mCategory = (Category) message.getData();
            mEtGoodsClassify.setText(mCategory.name);
        }
    }

    @OnClick({R.id.etGoodsClassify, R.id.tvVolumeSet, R.id.tvSelFreight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSelFreight:
                // Nothing opens without a store id. Only edit mode passes the current templateId,
                // so the picker can mark it.
                if (!TextUtils.isEmpty(storeId)) {
                    if(mProductEntity!= null){
                        UsageFreightActivity.start(GoodsEditActivity.this,storeId, templateId,false);
                    }else{
                        UsageFreightActivity.start(GoodsEditActivity.this,storeId,"",false);
                    }
                }
                break;
            case R.id.tvVolumeSet:
                // The dialog is created once and reused. Its confirm callback applies the one
                // entered spec to every current row, turning its prices into strings through
                // MoneyUtil.centToYuanStr, and then recomputes the preview.
                if (mSpecDialog == null) {
                    mSpecDialog = new SettingSpecDialog(this);
                    mSpecDialog.setOnConfirmListener(specEntity -> {
                        List<SpecEntity> specEntities = new ArrayList<>();
                        // Iterates mSpecEntities, the list last set by initSpecData, initSpec or
                        // initProduct, and re-feeds the same objects to the adapter in a new list.
                        for (SpecEntity specEntity1 : mSpecEntities) {
                            specEntity1.setRetailPrice(specEntity.getRetailPrice() != null ? MoneyUtil.centToYuanStr(specEntity.getRetailPrice()) : null);
                            specEntity1.setMarketPrice(specEntity.getMarketPrice() != null ? MoneyUtil.centToYuanStr(specEntity.getMarketPrice()) : null);
                            specEntity1.setStock(specEntity.getStock());
                            specEntity1.setWeight(specEntity.getWeight());

                            specEntities.add(specEntity1);
                        }
                        mSpecAdapter.setNewData(specEntities);
                        initCommissionRange(mEtCommissionRate.getText().toString());
                    });
                }
                mSpecDialog.show();
                break;
            case R.id.etGoodsClassify:
                //选择分类列表
                Bundle bundle = new Bundle();
                // Asks the category screen to act as a picker; the choice comes back as a
                // selectClassify event.
                bundle.putBoolean("key_is_only_select_classify", true);
                AgentFActivity.Companion.start(GoodsEditActivity.this, CategoryFragment.class, bundle);
                break;
        }
    }

    /**
     * Rounds to two decimals with HALF_UP. When isUP is set and the value has more than two
     * decimals, 0.005 is added first, which pushes most such values up. With isUP, 1.231 becomes
     * 1.236 and then 1.24; without it, 1.231 gives 1.23.
     */
    public  double format(double number, boolean isUP) {
        String str = String.valueOf(number);

        // The substring starts at the dot, so a length above 3 means more than two digits after
        // it.
        int index = str.indexOf(".");
        String endStr = str.substring(index);
        if(endStr.length()>3 && isUP){
            number += 0.005;
        }
        // BigDecimal(double) takes the exact binary value of number, and setScale rounds that
        // value.
        BigDecimal bigDecimal = new BigDecimal(number);
        BigDecimal setScale = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return setScale.doubleValue();
    }

    /**
     * Opens the screen in create mode.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GoodsEditActivity.class);
        context.startActivity(starter);
    }

    /**
     * Opens the screen in edit mode; the entity travels as a Serializable extra under the key
     * onCreate reads.
     */
    public static void start(Context context, UploadProductEntity productEntity) {
        Intent starter = new Intent(context, GoodsEditActivity.class);
        starter.putExtra("productEntity", productEntity);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
