package com.valvitor.ccmall.newRetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.page.CustomPageFragment;

/**
 * The gift tab of the new-retail host: the HiGou home page that the server configures, shown by
 * CustomPageFragment for "HAPPY_BUY_HOME" (which marks its elements as free-order goods). The
 * page loads when the tab is first shown and on pull-to-refresh.
 */
public class NewRetailGiftFragment extends BaseFragment {
    private CustomPageFragment mPageFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newretail_gift, container, false);
        mPageFragment = (CustomPageFragment) getChildFragmentManager().findFragmentById(R.id.layoutGiftPage);
        if (mPageFragment == null) {
            mPageFragment = CustomPageFragment.newInstance("HAPPY_BUY_HOME");
            getChildFragmentManager().beginTransaction().add(R.id.layoutGiftPage, mPageFragment).commit();
        }
        // The page loads once it is visible; the pager tells this tab, this tab tells the page.
        mPageFragment.setUserVisibleHint(getUserVisibleHint());
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mPageFragment != null) {
            mPageFragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
