/*
 * A two-button confirmation for converting the level. The caller sets a listener after
 * newInstance, and only the confirm button reaches it.
 */
package com.valvitor.ccmall.module.jkp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvitor.ccmall.R;

/**
 * Asks to confirm the JKP level transfer; confirming calls the transfer listener.
 */
public class TransLevelDialog extends DialogFragment {
    /**
     * A plain field, not an argument. A dialog the system recreates has no listener until one is
     * set again, and confirm then only dismisses.
     */
    private OnTransferListener mOnTransferListener;

    public interface OnTransferListener {
        void onTransfer();
    }

    public static TransLevelDialog newInstance() {
        return new TransLevelDialog();
    }

    public void setOnTransferListener(OnTransferListener listener) {
        mOnTransferListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_trans_level, container, false);
        ((android.widget.TextView) view.findViewById(R.id.tvContent)).setText("确定将集靠谱等级转换为会员等级吗？");
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // Dismisses first, then calls the listener. A listener that was never set is skipped.
            dismissAllowingStateLoss();
            if (mOnTransferListener != null) {
                mOnTransferListener.onTransfer();
            }
        });
        return view;
    }
}
