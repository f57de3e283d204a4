/*
 * Shows a titled list of three opening types; picking one starts OpeningLiveActivity with the
 * picked position and closes the dialog, and cancel just closes it.
 */
package com.valvitor.ccmall.module.live.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.valvitor.ccmall.module.live.activity.OpeningLiveActivity;

/**
 * 选择要给别人开通的直播权限：督导、VIP 或主播，然后打开对应的开通页面。
 */
public class OpeningLiveTypeSelectDialogFragment extends DialogFragment {
    /**
     * The index of each label is passed on as the type, so reordering or inserting entries changes
     * what each choice opens.
     */
    private static final String[] TYPES = {"开通督导", "开通VIP", "开通主播"};

    public static OpeningLiveTypeSelectDialogFragment newInstance() {
        return new OpeningLiveTypeSelectDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached.
        return new AlertDialog.Builder(requireContext())
                .setTitle("开通直播权限")
                .setItems(TYPES, (dialog, which) -> {
                    // The position is the openingLiveType: 0 supervisor, 1 VIP, 2 anchor.
                    OpeningLiveActivity.start(requireContext(), which);
                    dismiss();
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
