/*
 * Collects the two ship fields and reports them through OnConfirmListener. A scanned code can
 * arrive through setExpressCode at any time; before onCreate it is parked in mPendingCode and
 * written into the field once the views exist. Confirm checks the company first, then the code,
 * and only passes on trimmed non-empty values.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.valvitor.ccmall.R;

/**
 * The seller's ship form: express company and tracking number (typed, or scanned through the
 * listener's scan(), which comes back through setExpressCode). Confirm needs both fields, closes
 * the dialog and hands them to the listener.
 */
public class OrderShipDialog extends Dialog {

    public interface OnConfirmListener {
        void confirm(String expressCompany, String expressCode);

        void scan();
    }

    private OnConfirmListener mListener;
    private EditText mCompanyEt;
    private EditText mCodeEt;
    /**
     * Code received before the views exist; cleared once it has been applied in onCreate.
     */
    private String mPendingCode;

    public OrderShipDialog(@NonNull Context context) {
        super(context, R.style.CmpDialog);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    /** Puts a scanned tracking number into the form. */
    public void setExpressCode(String code) {
        if (mCodeEt == null) {
            mPendingCode = code;
            return;
        }
        mCodeEt.setText(code);
        if (code != null) {
            // Moves the cursor behind the last character so further typing extends the code.
            mCodeEt.setSelection(code.length());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_ship);
        mCompanyEt = findViewById(R.id.expressCompanyEt);
        mCodeEt = findViewById(R.id.expressCodeEt);
        // Applied only after the fields are found, since setExpressCode needs mCodeEt to be set.
        if (mPendingCode != null) {
            setExpressCode(mPendingCode);
            mPendingCode = null;
        }
        findViewById(R.id.scanBtn).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.scan();
            }
        });
        findViewById(R.id.cancelBtn).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            // Values are trimmed, so an entry of only spaces counts as empty and is refused.
            String company = mCompanyEt.getText().toString().trim();
            String code = mCodeEt.getText().toString().trim();
            // The company is checked first, so with both fields empty only the company toast
            // shows.
            if (TextUtils.isEmpty(company)) {
                Toast.makeText(getContext(), "请输入快递公司", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(getContext(), "请输入快递单号", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog closes before the listener runs, so the listener sees it already
            // dismissed.
            dismiss();
            if (mListener != null) {
                mListener.confirm(company, code);
            }
        });
    }
}
