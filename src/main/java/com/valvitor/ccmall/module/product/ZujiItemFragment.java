/*
 * A fragment that only inflates fragment_zuji_item and returns it, passing false so the fragment
 * manager, not inflate, attaches it to the container.
 */
package com.valvitor.ccmall.module.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseFragment;

public class ZujiItemFragment extends BaseFragment {

    public ZujiItemFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zuji_item, container, false);

        return view;
    }

}
