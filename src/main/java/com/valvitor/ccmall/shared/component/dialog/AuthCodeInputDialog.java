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

/**
 * Asks for a verification code: a title, a message, an input field (filled with the given code
 * when there is one) and cancel / confirm. Confirm with an empty field is refused; otherwise the
 * dialog closes and hands the code to the listener.
 */
public class AuthCodeInputDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String authCode);
    }

    private final String mTitle;
    private final String mMessage;
    private final String mCode;
    private final OnConfirmListener mListener;

    public AuthCodeInputDialog(@NonNull Context context, String title, String message, String code, OnConfirmListener listener) {
        super(context, R.style.CmpDialog);
        mTitle = title;
        mMessage = message;
        mCode = code;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auth_code_input);
        TextView titleTv = findViewById(R.id.titleTv);
        TextView contentTv = findViewById(R.id.contentTv);
        EditText codeEt = findViewById(R.id.codeEt);
        titleTv.setText(mTitle);
        contentTv.setText(mMessage);
        if (!TextUtils.isEmpty(mCode)) {
            codeEt.setText(mCode);
            codeEt.setSelection(mCode.length());
        }
        findViewById(R.id.cancelBtn).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            String code = codeEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            if (mListener != null) {
                mListener.onConfirm(code);
            }
        });
    }
}
