package com.valvitor.ccmall.shared.component.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Warns that the repayment plan would end after the card's last repayment day and asks whether to
 * go on. Either button closes the dialog first and then fires its listener.
 */
public class ConfirmRepaymentDialog extends WJDialog {

    public ConfirmRepaymentDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提示");
        setContentText("按当前设置，计划结束日期将晚于本期最后还款日，可能造成逾期。是否继续生成计划？");
        setCancelText("重新选择");
        setConfirmText("继续");
    }

    @Override
    public void setOnConfirmListener(View.OnClickListener listener) {
        super.setOnConfirmListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Listener of the cancel button.
     */
    public void setOnBtnCancelListener(View.OnClickListener listener) {
        super.setOnCancelListener((View.OnClickListener) v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
