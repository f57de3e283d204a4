/*
 * A plain RecyclerView adapter over a private list of Family.DatasEntity. setDatas replaces the
 * list and addDatas appends to it, and both redraw every row with notifyDataSetChanged. Creating
 * and binding each row is left to FamilyRecommendHolder.
 */
package com.valvitor.ccmall.module.user.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.module.user.viewholders.FamilyRecommendHolder;
import com.valvitor.ccmall.shared.bean.Family;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended clients, one FamilyRecommendHolder row each (note name and chat actions).
 */
public class FamilyRecommendTopAdapter extends RecyclerView.Adapter<FamilyRecommendHolder> {
    private ArrayList<Family.DatasEntity> mDatas = new ArrayList<>();

    /**
     * Replaces the rows; null clears them.
     */
    public void setDatas(List<Family.DatasEntity> datas) {
        // Copies the incoming list, so later edits to the caller's list cannot change the rows
        // behind the adapter's back.
        mDatas = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public ArrayList<Family.DatasEntity> getDatas() {
        // Returns the live backing list, not a copy, so a caller that changes it must notify the
        // adapter afterwards.
        return mDatas;
    }

    public void addDatas(List<Family.DatasEntity> datas) {
        // A null batch is ignored and triggers no redraw.
        if (datas != null) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public FamilyRecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return FamilyRecommendHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyRecommendHolder holder, int position) {
        holder.bindView(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
