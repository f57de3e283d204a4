/*
 * Shows one count passed in through the fragment arguments. newInstance stores it under
 * "platformAwardOrderNum", and onCreateView writes it into the count text. The empty hint is shown
 * only when the count is not positive.
 */
package com.valvitor.ccmall.module.myclients;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseFragment;

/**
 * The platform-reward page of the gift box hub (SaleGiftActivity page 0): how many platform
 * reward orders the member still has to deliver.
 */
public class PaltformRewardBillFragment extends BaseFragment {

    /**
     * Keeping the count in the arguments rather than in a field lets it survive the fragment being
     * recreated.
     */
    public static PaltformRewardBillFragment newInstance(int platformAwardOrderNum) {
        Bundle args = new Bundle();
        args.putInt("platformAwardOrderNum", platformAwardOrderNum);
        PaltformRewardBillFragment fragment = new PaltformRewardBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_platform_reward_bill, container, false);
        // Missing arguments or a missing key both give 0, which shows the empty hint.
        int num = getArguments() == null ? 0 : getArguments().getInt("platformAwardOrderNum", 0);
        ((TextView) view.findViewById(R.id.tv_reward_order_num)).setText(String.valueOf(num));
        // For example, 3 hides the hint, while 0 or a negative number shows it.
        view.findViewById(R.id.tv_no_reward_order).setVisibility(num > 0 ? View.GONE : View.VISIBLE);
        return view;
    }
}
