/*
 * Bottom sheet that shows all provinces from the region service in a three-column grid of check
 * boxes. Ticked state lives in mSelectedIds, keyed by province id, and is seeded from the
 * constructor's list. Each bind sets a box from that set, so the ticks survive row recycling. The
 * province list arrives by request in onCreate and fills mProvinces. In multiple mode confirm
 * gathers the ticked provinces, in mProvinces order. In any other mode the confirm button is
 * hidden, and the first tick change on any box closes the sheet and reports that single province.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.RegionProvince;
import com.valvitor.ccmall.shared.contracts.OnSelectRegionProvinceLister;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IRegionService;
import com.valvitor.ccmall.shared.util.CommonUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks provinces for a freight template area. With MODE_MULTIPLE (0) the provinces given are
 * ticked at the start, any number can be ticked and confirm hands the ticked ones to
 * selected(List); with any other mode a tap on one province closes the sheet and hands it to
 * selected(RegionProvince).
 */
public class FreightAreaDialog extends Dialog {

    private static final int MODE_MULTIPLE = 0;

    private final OnSelectRegionProvinceLister mListener;
    private final int mMode;
    /**
     * Holds ids rather than RegionProvince objects, so matching works on the objects loaded later;
     * being a set, a duplicate id from the caller is stored once.
     */
    private final Set<String> mSelectedIds = new LinkedHashSet<>();
    private final List<RegionProvince> mProvinces = new ArrayList<>();
    private ProvinceAdapter mAdapter;

    public FreightAreaDialog(@NonNull Context context, OnSelectRegionProvinceLister listener, int mode, List<RegionProvince> selected) {
        super(context, R.style.CmpBottomDialog);
        mListener = listener;
        mMode = mode;
        if (selected != null) {
            for (RegionProvince province : selected) {
                mSelectedIds.add(province.id);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_freight_area);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new ProvinceAdapter();
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.cancelBtn).setOnClickListener(v -> dismiss());
        View confirmBtn = findViewById(R.id.confirmBtn);
        // Only multiple mode needs a confirm step; in single mode a tap on a box reports straight
        // away.
        confirmBtn.setVisibility(mMode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);
        confirmBtn.setOnClickListener(v -> {
            List<RegionProvince> result = new ArrayList<>();
            // Walks the loaded list rather than the id set, so the result follows the grid order.
            // Ids that were preset but are missing from the loaded list are left out of the
            // result.
            for (RegionProvince province : mProvinces) {
                if (mSelectedIds.contains(province.id)) {
                    result.add(province);
                }
            }
            dismiss();
            if (mListener != null) {
                mListener.selected(result);
            }
        });
        // Started only after mAdapter is set, because onSuccess calls notifyDataSetChanged on it.
        APIManager.startRequest(ServiceManager.getInstance().createService(IRegionService.class).getProvinceList(),
                new BaseRequestListener<List<RegionProvince>>() {
                    @Override
                    public void onSuccess(List<RegionProvince> result) {
                        mProvinces.clear();
                        // A null result leaves the grid empty instead of failing.
                        if (result != null) {
                            mProvinces.addAll(result);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }, getContext());
    }

    private class ProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmp_item_province_check, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RegionProvince province = mProvinces.get(position);
            CheckBox checkBox = (CheckBox) holder.itemView;
            checkBox.setText(province.name);
            // Removes the listener of the province this recycled view showed before. Otherwise
            // setChecked below would fire it and change, or in single mode report, the wrong
            // province.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(mSelectedIds.contains(province.id));
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Any change counts in single mode, so tapping a preset, already ticked province
                // also reports it, by unticking it.
                if (mMode != MODE_MULTIPLE) {
                    dismiss();
                    if (mListener != null) {
                        mListener.selected(province);
                    }
                    return;
                }
                if (isChecked) {
                    mSelectedIds.add(province.id);
                } else {
                    mSelectedIds.remove(province.id);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mProvinces.size();
        }
    }
}
