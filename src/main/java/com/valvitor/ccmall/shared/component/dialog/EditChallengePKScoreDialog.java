/*
 * Dialog that edits an integer score kept between mMinScore and mMaxScore. The field starts at the
 * minimum. Minus and plus read the field through getScore and write it back through setScore,
 * which clamps the result to the range. Confirm parses the text itself and rejects any value
 * outside the range with a toast, keeping the dialog open; a value in range closes the dialog and
 * goes to the listener. Because the user can type freely, the range is checked again on confirm.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.contracts.OnValueChangeLister;

/**
 * Asks for the points a PK challenge is played for, between min and max. The minus and plus
 * buttons step by 10 within the range; confirm checks the typed value against the range, closes
 * the dialog and hands the value to the OnValueChangeLister.
 */
public class EditChallengePKScoreDialog extends Dialog {

    private static final int STEP = 10;

    private final int mMinScore;
    private final int mMaxScore;
    private OnValueChangeLister mOnChangeListener;
    private EditText mScoreEt;

    public EditChallengePKScoreDialog(@NonNull Context context, int minScore, int maxScore) {
        super(context, R.style.CmpDialog);
        mMinScore = minScore;
        mMaxScore = maxScore;
    }

    public void setOnChangeListener(OnValueChangeLister listener) {
        mOnChangeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_challenge_pk_score);
        TextView rangeTv = findViewById(R.id.rangeTv);
        rangeTv.setText(String.format("可设置范围：%d~%d积分", mMinScore, mMaxScore));
        mScoreEt = findViewById(R.id.scoreEt);
        mScoreEt.setText(String.valueOf(mMinScore));
        // Unparsable text counts as the minimum here. With range 100~500, "abc" then minus gives
        // 90, which is clamped back to 100.
        findViewById(R.id.minusBtn).setOnClickListener(v -> setScore(getScore() - STEP));
        findViewById(R.id.plusBtn).setOnClickListener(v -> setScore(getScore() + STEP));
        findViewById(R.id.cancelBtn).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            // Stays null when parsing fails, for example on empty text or on digits beyond the int
            // range; the check below then rejects the value.
            Integer score = null;
            try {
                score = Integer.parseInt(mScoreEt.getText().toString().trim());
            } catch (NumberFormatException ignored) {
            }
            // With range 100~500, "600" or "99" shows the toast and returns, so the dialog stays
            // open for another try.
            if (TextUtils.isEmpty(mScoreEt.getText()) || score == null || score < mMinScore || score > mMaxScore) {
                Toast.makeText(getContext(), String.format("请输入%d~%d之间的积分", mMinScore, mMaxScore), Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            if (mOnChangeListener != null) {
                mOnChangeListener.changed(score);
            }
        });
    }

    private int getScore() {
        try {
            return Integer.parseInt(mScoreEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            // A fallback so the step buttons always have a number to start from, even on empty or
            // non-numeric text.
            return mMinScore;
        }
    }

    private void setScore(int score) {
        // Clamps to the range. With 100~500, 495 plus 10 gives 505, which becomes 500; 95 becomes
        // 100.
        int value = Math.max(mMinScore, Math.min(mMaxScore, score));
        mScoreEt.setText(String.valueOf(value));
        // Moves the cursor to the end of the new text, so further typing appends instead of
        // starting at position 0.
        mScoreEt.setSelection(mScoreEt.getText().length());
    }
}
