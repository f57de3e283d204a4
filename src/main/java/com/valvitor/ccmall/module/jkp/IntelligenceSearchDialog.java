/*
 * Shows copied text in a dialog and, on confirm, opens the platform search with it. newInstance
 * puts the text in the fragment arguments. onCreateView binds the views with ButterKnife and fills
 * tvContent from those arguments. Either button dismisses the dialog, and only confirm starts the
 * search first.
 */
package com.valvitor.ccmall.module.jkp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.newjkp.search.JKPPlatformSearchActivity;

/**
 * Offers to search the goods of the text just copied (argument "content"), such as a Taobao link
 * or a coupon code.
 */
public class IntelligenceSearchDialog extends DialogFragment {
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    private Unbinder mUnbinder;

    /**
     * The text goes into the arguments rather than a field, so a dialog the system recreates still
     * has it.
     */
    public static IntelligenceSearchDialog newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        IntelligenceSearchDialog dialog = new IntelligenceSearchDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_intelligence_search, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        tvContent.setText(getContent());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set to null after unbinding, so a second onDestroyView does nothing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private String getContent() {
        // Gives "" when there are no arguments or no "content" key, so neither tvContent nor the
        // search ever gets null.
        return getArguments() == null ? "" : getArguments().getString("content", "");
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.tvConfirm) {
            JKPPlatformSearchActivity.start(getContext(), 1, getContent());
        }
        // Runs for both buttons. The state-loss variant does not throw when the host's state has
        // already been saved.
        dismissAllowingStateLoss();
    }
}
