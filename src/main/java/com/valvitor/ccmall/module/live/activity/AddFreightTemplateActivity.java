/*
 * Lets the user create or edit a shipping-fee template. When the Intent carries existing template
 * data, the form is filled from it and saving calls the edit endpoint; otherwise saving calls the
 * add endpoint. The form has a name, a free-shipping toggle, a minimum item count for free
 * shipping, and provinces that are not delivered to. It also has a default fee in the list header
 * and per-region fee rules held as adapter rows. Weights travel as integers scaled by 1000 and
 * money as integers scaled by 100, so loading divides and saving multiplies. Saving validates the
 * input and stops with an error toast at the first problem, then sends a JSON body built from a
 * map and closes the screen when the server answers with code 0.
 */
package com.valvitor.ccmall.module.live.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.adapter.AddFregihtTemplateAdapter;
import com.valvitor.ccmall.module.live.entity.AddShippingTemplate;
import com.valvitor.ccmall.module.live.entity.AddfreightTempleate;
import com.valvitor.ccmall.module.live.entity.DefaultFreight;
import com.valvitor.ccmall.module.live.entity.FreightList;
import com.valvitor.ccmall.module.live.entity.NotSendArea;
import com.valvitor.ccmall.module.live.entity.QueryShippingTemplate;
import com.valvitor.ccmall.module.live.entity.Result;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.RegionProvince;
import com.valvitor.ccmall.shared.component.dialog.FreightAreaDialog;
import com.valvitor.ccmall.shared.contracts.OnSelectRegionProvinceLister;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IFreightTempleService;
import com.valvitor.ccmall.shared.util.DecimalFormatUtils;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UtilEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so one onClick handles the postage toggle and the region label,
 * which are wired with setOnClickListener(this), as well as the save button, which is bound
 * through ButterKnife.
 */
public class AddFreightTemplateActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerView_add_freight)
    RecyclerView mRecyclerView;
    /**
     * Shows the chosen no-delivery provinces joined with "、"; tapping it opens the province
     * dialog.
     */
    TextView mRegion;
    private LinearLayout llFeright;
    private AddFregihtTemplateAdapter mAdapter;
    private EditText tvTitle;
    private ImageView mIvPostage;
    private EditText tvMunber;
    /**
     * Default-fee inputs, found in the inflated header view rather than the activity layout.
     */
    private EditText initWeight_freight, initFreight_freight, addWeight_freight, addFreight_freight;
    private IFreightTempleService iFreightTempleService;
    /**
     * Provinces excluded from delivery: filled from the template in edit mode, replaced by the
     * region dialog, and turned into the id list sent as notSendArea on save.
     */
    public List<RegionProvince> regionNotSendArea = new ArrayList<>();
    private View topView, footerView;
    private String storeId = "";
    /**
     * The template being edited, or null when creating; its presence decides the title and whether
     * save calls add or edit with templateId.
     */
    QueryShippingTemplate.QueryShippingTemplateDatas queryShippingTemplateDatas;
    /**
     * Reused for every save attempt; each attempt reassigns the fields it sends before the request
     * map is built.
     */
    AddShippingTemplate addShippingTemplate;
    private LinearLayoutManager layoutManager;
    /**
     * Row index of the region header last tapped, kept so the dialog callback, which runs later,
     * knows which rule receives the chosen provinces.
     */
    private int positions;
    @BindView(R.id.tv_preservation)
    TextView tv_preservation;
    private long ConversionQuantity;

    /**
     * The adapter and request object are created here so they are non-null before onCreate runs.
     */
    public AddFreightTemplateActivity() {
        mAdapter = new AddFregihtTemplateAdapter();
        addShippingTemplate = new AddShippingTemplate();
        //传给后台的数字 * 1000
        ConversionQuantity = 1000;
    }

    /**
     * Pass null template data to open the screen in create mode; the data travels as a
     * Serializable extra and is read back with getSerializableExtra.
     */
    public static void start(Context context, QueryShippingTemplate.QueryShippingTemplateDatas queryShippingTemplateDatas, String storeId) {
        Intent intent = new Intent(context, AddFreightTemplateActivity.class);
        intent.putExtra("queryShippingTemplateDatas", queryShippingTemplateDatas);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_freight_templeate);
        // Binding must happen before initView, which uses the bound mRecyclerView.
        ButterKnife.bind(this);
        setTitle("新增模板");
        setLeftBlack();
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Both extras are read once here; storeId is later sent unchanged in the save request.
        queryShippingTemplateDatas = (QueryShippingTemplate.QueryShippingTemplateDatas) getIntent().getSerializableExtra("queryShippingTemplateDatas");
        storeId = getIntent().getStringExtra("storeId");
        if (queryShippingTemplateDatas != null) {
            setTitle("编辑模板");
        }
        iFreightTempleService = ServiceManager.getInstance().createService(IFreightTempleService.class);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //实例化RecycleView
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated with the RecyclerView as parent but not attached, so it gets list layout params
        // while the adapter adds it as its header.
        topView = (ViewGroup) LayoutInflater.from(getBaseContext()).inflate(R.layout.activity_freight, mRecyclerView, false);
        // These views come from the activity layout, not from the header.
        tvTitle = (EditText) findViewById(R.id.tv_title);
        tvMunber = (EditText) findViewById(R.id.tv_munber);
        mIvPostage = (ImageView) findViewById(R.id.ivPostage);
        // Starts unselected; the setPostage(1) call at the end of initView syncs list visibility
        // with whatever state edit mode sets.
        mIvPostage.setSelected(false);
        mIvPostage.setOnClickListener(this);
        mRegion = (TextView) findViewById(R.id.tv_region);
        mRegion.setOnClickListener(this);
        initWeight_freight = (EditText) topView.findViewById(R.id.initWeight_freight);
        // Weights accept the one-decimal filter and money the two-decimal filter, matching the
        // scales used when loading saved values.
        initWeight_freight.setFilters(new InputFilter[]{UtilEditText.oneDecimalFilter()});
        initFreight_freight = (EditText) topView.findViewById(R.id.initFreight_freight);
        initFreight_freight.setFilters(new InputFilter[]{UtilEditText.twoDecimalFilter()});
        addWeight_freight = (EditText) topView.findViewById(R.id.addWeight_freight);
        addWeight_freight.setFilters(new InputFilter[]{UtilEditText.oneDecimalFilter()});
        addFreight_freight = (EditText) topView.findViewById(R.id.addFreight_freight);
        addFreight_freight.setFilters(new InputFilter[]{UtilEditText.twoDecimalFilter()});
        // A new template starts with 1 for both weights; edit mode overwrites these below.
        initWeight_freight.setText("1");
        addWeight_freight.setText("1");
        mAdapter.setHeaderView(topView);
        footerView = (ViewGroup) LayoutInflater.from(getBaseContext()).inflate(R.layout.item_add_freight, mRecyclerView, false);
        // Each footer tap appends an empty rule row; its fields stay null until typed, and save
        // rejects such a row.
        footerView.findViewById(R.id.item_add_freight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.addData(new AddfreightTempleate());
            }
        });
        mAdapter.setFooterView(footerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_area_title_add_fregiht_templeate:
                        // The clicked position is stored in a field because the dialog callback
                        // runs after this method returns.
                        positions = position;
                        new FreightAreaDialog(AddFreightTemplateActivity.this, new OnSelectRegionProvinceLister() {
                            @Override
                            public void selected(List<RegionProvince> regionProvince) {
                                // The dialog's list replaces the row's provinces outright, and the
                                // full refresh redraws the row's region text.
                                mAdapter.getItem(positions).regionProvince = regionProvince;
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void selected(RegionProvince regionProvince) {
                                LogUtils.e("positions:" + positions);
                            }
                        }, 0, mAdapter.getData().get(position).regionProvince).show();
                        break;
                    case R.id.tv_delete_add_freight:
                        // Removal shifts later rows up, so positions stored earlier may no longer
                        // point at the same rule.
                        mAdapter.remove(position);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Edit mode: copy the saved template into the form and rows.
        if (queryShippingTemplateDatas != null) {
            tvTitle.setText(queryShippingTemplateDatas.templateName);
            QueryShippingTemplate.NotSendArea notSendArea;
            if (queryShippingTemplateDatas.notSendArea != null) {
                StringBuffer stringBuffer = new StringBuffer();
                notSendArea = queryShippingTemplateDatas.notSendArea;
                // Names and ids are parallel lists indexed together, and the name list bounds the
                // loop, so the id list must be at least as long. The separator is skipped after
                // the last entry, so names A and B give "A、B".
                for (int i = 0; i < notSendArea.provinceNameList.size(); i++) {
                    stringBuffer.append(notSendArea.provinceNameList.get(i) + ((i == notSendArea.provinceNameList.size() - 1) ? "" : "、"));
                    RegionProvince regionProvince = new RegionProvince();
                    regionProvince.id = notSendArea.provinceIdList.get(i);
                    regionProvince.name = notSendArea.provinceNameList.get(i);
                    regionNotSendArea.add(regionProvince);
                }
                mRegion.setText(stringBuffer.toString());
            }
            // Any nonzero isShippingFree counts as free shipping.
            mIvPostage.setSelected(queryShippingTemplateDatas.isShippingFree == 0 ? false : true);
            // Zero means no free-quantity rule, so the field is left empty, and an empty field is
            // saved as 0 again.
            if (queryShippingTemplateDatas.freeQuantity != 0) {
                tvMunber.setText(String.valueOf(queryShippingTemplateDatas.freeQuantity));
            }
            //倒过数据，以kg为单位
            initWeight_freight.setText(DecimalFormatUtils.roundByScale((double) queryShippingTemplateDatas.defaultFreight.initWeight / ConversionQuantity, 1));
            addWeight_freight.setText(DecimalFormatUtils.roundByScale((double) queryShippingTemplateDatas.defaultFreight.addWeight / ConversionQuantity, 1));
            // Money is divided by 100 to two places and weights by 1000 to one place; for example,
            // stored 1234 shows as 12.34 and stored 1500 as 1.5.
            addFreight_freight.setText(DecimalFormatUtils.roundByScale((double) queryShippingTemplateDatas.defaultFreight.addFreight / 100, 2));
            initFreight_freight.setText(DecimalFormatUtils.roundByScale((double) queryShippingTemplateDatas.defaultFreight.initFreight / 100, 2));
            // Each saved rule becomes one adapter row holding display strings; freightList and
            // defaultFreight must be non-null in edit mode.
            for (int i = 0; i < queryShippingTemplateDatas.freightList.size(); i++) {
                QueryShippingTemplate.DefaultFreight freightList = queryShippingTemplateDatas.freightList.get(i);
                AddfreightTempleate addfreightTempleate = new AddfreightTempleate();
                addfreightTempleate.addWeight = DecimalFormatUtils.roundByScale((double) freightList.addWeight / ConversionQuantity, 1);
                addfreightTempleate.initWeight = DecimalFormatUtils.roundByScale((double) freightList.initWeight / ConversionQuantity, 1);
                addfreightTempleate.addFreight = DecimalFormatUtils.roundByScale((double) freightList.addFreight / 100, 2);
                addfreightTempleate.initFreight = DecimalFormatUtils.roundByScale((double) freightList.initFreight / 100, 2);
                addfreightTempleate.bo = false;
                List<RegionProvince> regionProvinces = new ArrayList<>();
                // Rebuilds the row's province list from the rule's parallel name and id lists,
                // looping over the name list.
                for (int j = 0; j < queryShippingTemplateDatas.freightList.get(i).provinceNameList.size(); j++) {
                    RegionProvince regionProvince = new RegionProvince();
                    regionProvince.name = freightList.provinceNameList.get(j);
                    regionProvince.id = freightList.provinceIdList.get(j);
                    regionProvince.bo = true;
                    regionProvinces.add(regionProvince);
                }
                addfreightTempleate.regionProvince = regionProvinces;
                mAdapter.addData(addfreightTempleate);
            }
        }
        // Argument 1 only syncs visibility without toggling the postage state.
        setPostage(1);

    }


    /**
     * Only the save button is bound by this annotation; the postage icon and region label reach
     * this method through setOnClickListener(this).
     */
    @OnClick({R.id.tv_preservation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPostage:{
                LogUtils.d(mIvPostage.isSelected() + "mIvPostage.isSelected()");
                // Any argument other than 1 flips the free-shipping state before updating
                // visibility.
                setPostage(0);
            }
            break;
            case R.id.tv_region: {
                //如果有预先开启过的 告知之前开启过的区域
                new FreightAreaDialog(this, new OnSelectRegionProvinceLister() {
                    @Override
                    public void selected(List<RegionProvince> regionProvince) {
                        // The dialog's list becomes the new no-delivery list, and the label is
                        // rebuilt from it with the same "、" joining.
                        regionNotSendArea.clear();
                        regionNotSendArea = regionProvince;
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < regionNotSendArea.size(); i++) {
                            stringBuffer.append(regionProvince.get(i).name + ((i == regionProvince.size() - 1) ? "" : "、"));
                        }
                        mRegion.setText(stringBuffer.toString());

                    }

                    @Override
                    public void selected(RegionProvince regionProvince) {
                    }
                }, 0, regionNotSendArea).show();
            }
            break;
            case R.id.tv_preservation:
                // A template name is required; it is trimmed before the check and before sending.
                if (TextUtils.isEmpty(tvTitle.getText().toString().trim())) {
                    ToastUtil.error("请输入模板名称");
                    return;
                }
                addShippingTemplate.templateName = tvTitle.getText().toString().trim();
                // Sent as 1 when free shipping is on and 0 otherwise; calculateType is always sent
                // as 0.
                addShippingTemplate.isShippingFree = mIvPostage.isSelected() ? 1 : 0;
                NotSendArea notSendArea = new NotSendArea();
                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < regionNotSendArea.size(); i++) {
                    stringList.add(regionNotSendArea.get(i).id);
                }
                notSendArea.provinceIdList = stringList;
                addShippingTemplate.notSendArea = notSendArea;
                addShippingTemplate.calculateType = 0;
                // A free quantity, if typed, must be at least 2: "1" is rejected, and "3" is sent
                // as 3. An empty field becomes 0, which leaves the key out of the request.
                if (!TextUtils.isEmpty(tvMunber.getText().toString().trim())) {
                    int munber = Integer.parseInt(tvMunber.getText().toString().trim());
                    if (munber <= 1) {
                        ToastUtil.error("单品满件包邮数量必须 ≥2 ");
                        return;
                    }
                    addShippingTemplate.freeQuantity = munber;
                } else {
                    addShippingTemplate.freeQuantity = 0;
                }
                // Fees are validated and sent only when free shipping is off; otherwise zeros are
                // sent below.
                if (!mIvPostage.isSelected()) {
                    DefaultFreight defaultFreight = new DefaultFreight();
                    // All four default fields must be filled before any of them is parsed.
                    if (TextUtils.isEmpty(initWeight_freight.getText().toString().trim()) ||
                            TextUtils.isEmpty(initFreight_freight.getText().toString().trim()) ||
                            TextUtils.isEmpty(addWeight_freight.getText().toString().trim()) ||
                            TextUtils.isEmpty(addFreight_freight.getText().toString().trim())) {
                        ToastUtil.error("请完善默认运费");
                        return;
                    }
                    // Weights must be above zero, while fees may be zero.
                    if (Double.parseDouble(initWeight_freight.getText().toString().trim()) <= 0 || Double.parseDouble(addWeight_freight.getText().toString().trim()) <= 0) {
                        ToastUtil.error("重量不能为空");
                        return;
                    }
                    // Weights are typed in kg and sent ×1000, e.g. 1.5 kg becomes 1500. Money is
                    // sent ×100, e.g. 12.34 becomes 1234. Both are rounded to the nearest unit
                    // after scaling.
                    defaultFreight.initWeight = Math.round(Double.parseDouble(initWeight_freight.getText().toString().trim()) * ConversionQuantity);
                    defaultFreight.initFreight = Math.round(Double.parseDouble(initFreight_freight.getText().toString().trim()) * 100);
                    defaultFreight.addWeight = Math.round(Double.parseDouble(addWeight_freight.getText().toString().trim())*ConversionQuantity);
                    defaultFreight.addFreight = Math.round(Double.parseDouble(addFreight_freight.getText().toString().trim()) * 100);
                    addShippingTemplate.defaultFreight = defaultFreight;
                    List<FreightList> freightLists = new ArrayList<>();
                    // The loop breaks at the first bad row, so at most one flag is set; they are
                    // reported after the loop in the order of region, weight, then blanks.
                    boolean isNoRegionProvinces = false;
                    boolean isInitWeight_freight = false;
                    boolean isEmpty = false;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        // Rows are read from the adapter's data, which each row's fields write back
                        // to, so rows scrolled out of view are sent too.
                        AddfreightTempleate rule = mAdapter.getData().get(i);
                        String initWeight = rule.initWeight == null ? "" : rule.initWeight.trim();
                        String initFreight = rule.initFreight == null ? "" : rule.initFreight.trim();
                        String addWeight = rule.addWeight == null ? "" : rule.addWeight.trim();
                        String addFreight = rule.addFreight == null ? "" : rule.addFreight.trim();
                        // A row whose region was never chosen has a null list; this is checked
                        // before the blank check, which reads regionProvince.isEmpty().
                        if (mAdapter.getData().get(i).regionProvince == null) {
                            isNoRegionProvinces = true;
                            break;
                        }
                        if (TextUtils.isEmpty(initWeight) ||
                                TextUtils.isEmpty(initFreight) ||
                                TextUtils.isEmpty(addWeight) ||
                                TextUtils.isEmpty(addFreight) ||
                                rule.regionProvince.isEmpty()) {
                            isEmpty = true;
                            break;
                        }
                        // Like the default fee, each rule's weights must be above zero while its
                        // fees may be zero.
                        if (Double.parseDouble(initWeight) <= 0 || Double.parseDouble(addWeight) <= 0) {
                            isInitWeight_freight = true;
                            break;
                        }
                        // A valid row is scaled the same way as the default fee, with each weight
                        // multiplied by 1000 and each amount by 100, and then rounded.
                        FreightList freightList = new FreightList();
                        freightList.initWeight = Math.round(Double.parseDouble(initWeight) * ConversionQuantity);
                        freightList.initFreight = Math.round(Double.parseDouble(initFreight) * 100);
                        freightList.addWeight = Math.round(Double.parseDouble(addWeight) * ConversionQuantity);
                        freightList.addFreight = Math.round(Double.parseDouble(addFreight) * 100);
                        List<String> strings = new ArrayList<>();
                        // Only province ids are sent; names are used just for display.
                        for (int j = 0; j < mAdapter.getData().get(i).regionProvince.size(); j++) {
                            strings.add(mAdapter.getData().get(i).regionProvince.get(j).id);
                        }
                        freightList.provinceIdList = strings;
                        freightLists.add(freightList);

                    }
                    // An error toast here means no request is sent; rows collected so far are
                    // discarded.
                    if (isNoRegionProvinces) {
                        ToastUtil.error("有部分的区域未指定");
                        return;
                    }
                    if (isInitWeight_freight) {
                        ToastUtil.error("重量不能为0");
                        return;
                    }
                    if (isEmpty) {
                        ToastUtil.error("请完善运费规制");
                        return;
                    }
                    addShippingTemplate.freightList = freightLists;
                } else {
                    DefaultFreight defaultFreight = new DefaultFreight();
                    defaultFreight.addFreight = 0;
                    defaultFreight.addWeight = 0;
                    defaultFreight.initWeight = 0;
                    defaultFreight.initFreight = 0;
                    addShippingTemplate.defaultFreight = defaultFreight;
                    List<FreightList> freightLists = new ArrayList<>();
                    addShippingTemplate.freightList = freightLists;
                }
                addShippingTemplate.storeId = storeId;
                // Only the keys put here are sent; storeId comes from the Intent, not from the
                // request object.
                Map<String, Object> args = new HashMap<>();
                args.put("templateName", addShippingTemplate.templateName);
                args.put("storeId", storeId);
                args.put("isShippingFree", addShippingTemplate.isShippingFree);
                args.put("calculateType", addShippingTemplate.calculateType);
                args.put("notSendArea", addShippingTemplate.notSendArea);
                args.put("defaultFreight", addShippingTemplate.defaultFreight);
                args.put("freightList", addShippingTemplate.freightList);
                // freeQuantity is omitted when 0, so the no-rule case sends no key.
                if (addShippingTemplate.freeQuantity != 0) {
                    args.put("freeQuantity", addShippingTemplate.freeQuantity);
                }
                // The loading indicator is hidden in onSuccess, onComplete and onError, so
                // whichever callback runs clears it.
                ToastUtil.showLoading(this);
                if (queryShippingTemplateDatas == null) {
                    APIManager.startRequest(this.iFreightTempleService.addShippingTemplate(APIManager.buildJsonBody(args)), new BaseRequestListener<Result>() {
                        @Override
                        public void onSuccess(Result result) {
                            super.onSuccess(result);
                            ToastUtil.hideLoading();
                            // Code 0 shows a success toast and closes the screen; any other code
                            // shows the server message and keeps the form for another try.
                            if (result.code == 0) {
                                ToastUtil.success("新增模板成功");
                                finish();
                            } else {
                                ToastUtil.error(result.message);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            ToastUtil.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtil.hideLoading();
                        }
                    }, this);
                } else {
                    // Editing sends the same fields plus the id of the template being changed.
                    args.put("templateId", queryShippingTemplateDatas.templateId);
                    APIManager.startRequest(this.iFreightTempleService.editShippingTemplate(APIManager.buildJsonBody(args)), new BaseRequestListener<Result>() {
                        @Override
                        public void onSuccess(Result result) {
                            super.onSuccess(result);
                            ToastUtil.hideLoading();
                            if (result.code == 0) {
                                ToastUtil.success("更新模板成功");
                                finish();
                            } else {
                                ToastUtil.error(result.message);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            ToastUtil.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtil.hideLoading();
                        }
                    }, this);
                }
                break;
        }

    }

    /**
     * Toggles the free-shipping icon unless the argument is 1, then shows the fee list only when
     * free shipping is off.
     */
    private void setPostage(int intView) {
        if (intView != 1) {
            if (mIvPostage.isSelected()) {
                mIvPostage.setSelected(false);
            } else {
                mIvPostage.setSelected(true);
            }
        }
        if (mIvPostage.isSelected()) {
            // Hiding the RecyclerView hides both the default-fee header and the rule rows, since
            // both live inside it.
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

}
