package com.valvitor.ccmall.module.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base of the community pages: inflates getFragmentResId, binds its views, then runs
 * initViewConfig, initListener and initDataNew in that order.
 */
public class BaseFragment extends Fragment {
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getFragmentResId() == 0) {
            return null;
        }
        View view = inflater.inflate(getFragmentResId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewConfig();
        initListener();
        initDataNew();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * The layout of the page; 0 when the subclass makes its own view in onCreateView.
     */
    protected int getFragmentResId() {
        return 0;
    }

    protected void initViewConfig() {
    }

    protected void initListener() {
    }

    protected void initDataNew() {
    }
}
