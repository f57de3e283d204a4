package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvitor.ccmall.R;

/**
 * Offers moving the member's level to the new level system: the current level, the level it
 * becomes now and the level after the upgrade, with a confirm button (the screen does the move
 * and closes the dialog) and a close button. The texts may be set after show().
 */
public class TranslationUpgradeDialog extends Dialog {

    private TextView mCurrentLevelTv;
    private TextView mLatestLevelTv;
    private TextView mNextLevelTv;
    private CharSequence mCurrentLevel;
    private CharSequence mLatestLevel;
    private CharSequence mNextLevel;
    private View.OnClickListener mOnConfirmListener;

    public TranslationUpgradeDialog(@NonNull Context context) {
        super(context, R.style.CmpDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_translation_upgrade);
        mCurrentLevelTv = findViewById(R.id.currentLevelTv);
        mLatestLevelTv = findViewById(R.id.latestLevelTv);
        mNextLevelTv = findViewById(R.id.nextLevelTv);
        findViewById(R.id.cancelBtn).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            if (mOnConfirmListener != null) {
                mOnConfirmListener.onClick(v);
            } else {
                dismiss();
            }
        });
        apply();
    }

    public void setCurrentLevelText(CharSequence text) {
        mCurrentLevel = text;
        apply();
    }

    public void setLatestLevelText(CharSequence text) {
        mLatestLevel = text;
        apply();
    }

    public void setNextLevelText(CharSequence text) {
        mNextLevel = text;
        apply();
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        mOnConfirmListener = listener;
    }

    private void apply() {
        if (mCurrentLevelTv == null) return;
        mCurrentLevelTv.setText("当前等级：" + (mCurrentLevel == null ? "" : mCurrentLevel));
        mLatestLevelTv.setText("平移后等级：" + (mLatestLevel == null ? "" : mLatestLevel));
        mNextLevelTv.setText("升级后等级：" + (mNextLevel == null ? "" : mNextLevel));
    }
}
