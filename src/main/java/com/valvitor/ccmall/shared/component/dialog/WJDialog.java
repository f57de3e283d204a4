package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvitor.ccmall.R;

/**
 * The app's plain confirm dialog: an optional title, a content text and a cancel and a confirm
 * button. Callers usually call show() first and the setters after it; a setter called before
 * show() is kept and applied when the views are created. A button without a listener dismisses
 * the dialog. setLayoutRes swaps in another layout that uses the same view ids (titleTv,
 * contentTv, cancelBtn, confirmBtn); any of them may be missing from it.
 */
public class WJDialog extends Dialog {

    private int mLayoutRes = R.layout.dialog_wj;

    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;

    private CharSequence mTitle;
    private CharSequence mContent;
    private int mContentGravity = -1;
    private int mContentTextSize = -1;
    private CharSequence mCancelText;
    private CharSequence mConfirmText;
    private int mConfirmTextColor;
    private boolean mHideCancelBtn;

    private View.OnClickListener mOnCancelListener;
    private View.OnClickListener mOnConfirmListener;
    private int[] mExtraClickIds;
    private View.OnClickListener mExtraClickListener;
    private boolean mCreated;

    public WJDialog(@NonNull Context context) {
        super(context, R.style.CmpDialog);
    }

    /**
     * Must be called before show(): the layout is inflated when the dialog is first created.
     */
    public void setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayoutRes);
        mTitleTv = findViewById(R.id.titleTv);
        mContentTv = findViewById(R.id.contentTv);
        mCancelBtn = findViewById(R.id.cancelBtn);
        mConfirmBtn = findViewById(R.id.confirmBtn);
        mCreated = true;
        if (mCancelBtn != null) {
            mCancelBtn.setOnClickListener(v -> {
                if (mOnCancelListener != null) {
                    mOnCancelListener.onClick(v);
                } else {
                    dismiss();
                }
            });
        }
        if (mConfirmBtn != null) {
            mConfirmBtn.setOnClickListener(v -> {
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onClick(v);
                } else {
                    dismiss();
                }
            });
        }
        applyTitle();
        applyContent();
        applyButtons();
        applyExtraClicks();
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        applyTitle();
    }

    public void setContentText(CharSequence content) {
        mContent = content;
        applyContent();
    }

    /**
     * @param gravity  gravity of the content text, e.g. Gravity.LEFT (3)
     * @param textSize text size in sp
     */
    public void setContentText(CharSequence content, int gravity, int textSize) {
        mContent = content;
        mContentGravity = gravity;
        mContentTextSize = textSize;
        applyContent();
    }

    public void setCancelText(CharSequence text) {
        mCancelText = text;
        applyButtons();
    }

    public void setConfirmText(CharSequence text) {
        mConfirmText = text;
        applyButtons();
    }

    /**
     * @param colorRes a colour resource id, e.g. R.color.red
     */
    public void setConfirmTextColor(int colorRes) {
        mConfirmTextColor = colorRes;
        applyButtons();
    }

    public void hideCancelBtn() {
        mHideCancelBtn = true;
        applyButtons();
    }

    /**
     * Listener of the cancel button. The dialog stays open unless the listener dismisses it.
     */
    public void setOnCancelListener(View.OnClickListener listener) {
        mOnCancelListener = listener;
    }

    /**
     * Listener of the confirm button. The dialog stays open unless the listener dismisses it.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        mOnConfirmListener = listener;
    }

    /**
     * Sets one listener on further views of a custom layout (see setLayoutRes), e.g. a close icon.
     */
    public void setExtraClickListener(int[] ids, View.OnClickListener listener) {
        mExtraClickIds = ids;
        mExtraClickListener = listener;
        applyExtraClicks();
    }

    private void applyTitle() {
        if (mTitleTv == null) return;
        mTitleTv.setText(mTitle);
        mTitleTv.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
    }

    private void applyContent() {
        if (mContentTv == null) return;
        mContentTv.setText(mContent);
        if (mContentGravity != -1) {
            mContentTv.setGravity(mContentGravity);
        }
        if (mContentTextSize > 0) {
            mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        }
    }

    private void applyButtons() {
        if (mCancelBtn != null) {
            if (mCancelText != null) {
                mCancelBtn.setText(mCancelText);
            }
            mCancelBtn.setVisibility(mHideCancelBtn ? View.GONE : View.VISIBLE);
        }
        if (mCreated && mHideCancelBtn) {
            View divider = findViewById(R.id.btnDivider);
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        }
        if (mConfirmBtn != null) {
            if (mConfirmText != null) {
                mConfirmBtn.setText(mConfirmText);
            }
            if (mConfirmTextColor != 0) {
                mConfirmBtn.setTextColor(getContext().getResources().getColor(mConfirmTextColor));
            }
        }
    }

    private void applyExtraClicks() {
        // Before onCreate there are no views yet: onCreate applies the listener then.
        if (!mCreated || mExtraClickIds == null) return;
        for (int id : mExtraClickIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(mExtraClickListener);
            }
        }
    }
}
