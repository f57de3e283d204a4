/*
 * Shows a bottom-anchored, undimmed dialog with a text field and a submit button, and passes the
 * entered text to a listener supplied by the caller when the button is tapped. Each show call
 * requests focus on the field and asks the input method to open the keyboard. The two-argument
 * show also sets the button label and prefills the text.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.util.CommonUtil;

public class LiveSendMessageDialog extends Dialog {

    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    private OnSubmitListener mListener;
    private Context mContext;

    public LiveSendMessageDialog(@NonNull Context context) {
        super(context, R.style.Theme_Light_Dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_send_message);
        ButterKnife.bind(this);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.0f;
        getWindow().setAttributes(lp);
    }


    /**
     * Without a listener the tap does nothing; the text is passed as it stands, possibly empty.
     */
    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        if (mListener != null) {
            mListener.submit(mEtContent.getText().toString());
        }
    }

    private void setButtonText(String text) {
        mTvSubmit.setText(text);
    }

    /**
     * Places the cursor after the prefilled text, so "hello" puts it at 5, then asks for the
     * keyboard again; text must not be null.
     */
    private void setContent(String text) {
        mEtContent.setText(text);
        mEtContent.setSelection(text.length());
        showSoftKeyboard(mEtContent, mContext);
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    public LiveSendMessageDialog setSubmitListener(OnSubmitListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The keyboard is requested only when the view actually takes focus.
     */
    public void showSoftKeyboard(View view, Context mContext) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void show() {
        super.show();
        showSoftKeyboard(mEtContent, mContext);
    }

    /**
     * show() goes first because onCreate, which binds the views, runs during the first show;
     * setting text before that would reach unbound fields.
     */
    public void show(String btnText, String content) {
        show();
        setButtonText(btnText);
        setContent(content);
    }
    public interface OnSubmitListener {
        void submit(String content);
    }


}
