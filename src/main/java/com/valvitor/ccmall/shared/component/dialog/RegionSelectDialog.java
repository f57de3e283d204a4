/*
 * Walks three levels with one list. mLevel says which level is shown, mItems holds its rows, and
 * mSelected keeps the picks so far under the KEYS entry of their level. Tapping a row calls pick,
 * which stores the region and then either finishes at the district level or calls loadLevel for
 * the next level; back removes the parent pick and reloads the level above. loadLevel clears the
 * picks at and below its level, updates the path line and requests the rows using the id of the
 * pick one level up.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.contracts.IRegion;
import com.valvitor.ccmall.shared.contracts.OnSelectRegionLister;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IRegionService;
import com.valvitor.ccmall.shared.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picks province, city and district one after the other from the region service. Picking the
 * district (or a level that has nothing under it) closes the sheet and hands the listener a map
 * with the keys "province", "city" and "distinct". "上一级" goes back a level.
 */
public class RegionSelectDialog extends Dialog {

    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_DISTINCT = 2;
    /**
     * Indexed by level, so KEYS[mLevel] is the map key of the level on screen.
     */
    private static final String[] KEYS = {"province", "city", "distinct"};

    private final OnSelectRegionLister mListener;
    private final IRegionService mRegionService = ServiceManager.getInstance().createService(IRegionService.class);
    private final HashMap<String, IRegion> mSelected = new HashMap<>();
    private final List<IRegion> mItems = new ArrayList<>();
    private int mLevel = LEVEL_PROVINCE;

    private TextView mPathTv;
    private TextView mBackBtn;
    private RegionAdapter mAdapter;

    public RegionSelectDialog(@NonNull Context context, OnSelectRegionLister listener) {
        super(context, R.style.CmpBottomDialog);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_region_select);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        mPathTv = findViewById(R.id.pathTv);
        mBackBtn = findViewById(R.id.backBtn);
        findViewById(R.id.cancelBtn).setOnClickListener(v -> dismiss());
        mBackBtn.setOnClickListener(v -> back());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RegionAdapter();
        recyclerView.setAdapter(mAdapter);
        loadLevel(LEVEL_PROVINCE);
    }

    private void back() {
        if (mLevel == LEVEL_PROVINCE) return;
        // The parent pick is dropped too, because its level is shown again for a fresh choice;
        // e.g. from the district level, the city is removed and the city list reloads.
        mSelected.remove(KEYS[mLevel - 1]);
        loadLevel(mLevel - 1);
    }

    private void loadLevel(int level) {
        mLevel = level;
        // Drops picks at this level and below, so nothing stale from an earlier path reaches the
        // listener; e.g. reloading cities removes city and distinct but keeps province.
        for (int i = level; i < KEYS.length; i++) {
            mSelected.remove(KEYS[i]);
        }
        updatePath();
        BaseRequestListener<List<? extends IRegion>> listener = new BaseRequestListener<List<? extends IRegion>>() {
            @Override
            public void onSuccess(List<? extends IRegion> result) {
                // A reply for a level the user has already left is ignored, so a slow response
                // cannot overwrite the current list.
                if (level != mLevel) return;
                // An empty city or district list ends the choice with the picks made so far, e.g.
                // only province and city. An empty province list just leaves the sheet empty.
                if ((result == null || result.isEmpty()) && level > LEVEL_PROVINCE) {
                    // Nothing under the picked region: the choice is complete.
                    finish();
                    return;
                }
                mItems.clear();
                if (result != null) {
                    mItems.addAll(result);
                }
                mAdapter.notifyDataSetChanged();
            }
        };
        switch (level) {
            case LEVEL_PROVINCE:
                APIManager.startRequest(mRegionService.getProvinceList(), listener, getContext());
                break;
            case LEVEL_CITY:
                // Cities are requested by the picked province's id; districts are requested by the
                // picked city's id.
                APIManager.startRequest(mRegionService.getCityList(mSelected.get(KEYS[LEVEL_PROVINCE]).getId()), listener, getContext());
                break;
            default:
                APIManager.startRequest(mRegionService.getDistinctList(mSelected.get(KEYS[LEVEL_CITY]).getId()), listener, getContext());
                break;
        }
    }

    private void updatePath() {
        StringBuilder path = new StringBuilder();
        // The path lists only the levels above the one on screen, so at the city level it shows
        // the province name.
        for (int i = 0; i < mLevel; i++) {
            IRegion region = mSelected.get(KEYS[i]);
            if (region != null) {
                path.append(region.getName()).append(' ');
            }
        }
        // With no names yet, as at the province level, the prompt to pick a province is shown.
        // Back is hidden there because there is no level above.
        mPathTv.setText(path.length() == 0 ? "请选择省份" : path.toString().trim());
        mBackBtn.setVisibility(mLevel == LEVEL_PROVINCE ? View.GONE : View.VISIBLE);
    }

    private void pick(IRegion region) {
        mSelected.put(KEYS[mLevel], region);
        if (mLevel == LEVEL_DISTINCT) {
            finish();
        } else {
            // The old rows are removed at once, so they cannot be tapped again while the next
            // level loads.
            mItems.clear();
            mAdapter.notifyDataSetChanged();
            loadLevel(mLevel + 1);
        }
    }

    private void finish() {
        dismiss();
        if (mListener != null) {
            // The listener gets a copy, so later changes to mSelected do not reach it.
            mListener.selected(new HashMap<>(mSelected));
        }
    }

    private class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmp_item_region, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            IRegion region = mItems.get(position);
            ((TextView) holder.itemView).setText(region.getName());
            // The listener is set on every bind, so a recycled row picks the region it currently
            // shows.
            holder.itemView.setOnClickListener(v -> pick(region));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
