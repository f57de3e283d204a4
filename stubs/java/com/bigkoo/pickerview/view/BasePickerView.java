// Stand-in for Android-PickerView 3.x: the bottom dialog with a cancel / submit bar that every picker shows.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context mContext;
    protected final Dialog mDialog;
    protected final LinearLayout mWheels;
    protected final TextView mSubmit;
    private final Style mStyle;

    protected BasePickerView(Context context, Style style) {
        mContext = context;
        mStyle = style;
        // The picker here always lives in a Dialog, whereas Android-PickerView by default adds its
        // view to the activity's content view and uses a dialog only when asked to.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(style.cancelable);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(style.bgColor);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(style.titleBgColor);
        TextView cancel = new TextView(context);
        cancel.setText(style.cancelText);
        cancel.setTextColor(style.cancelColor);
        cancel.setTextSize(style.subCalSize);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        title.setText(style.titleText);
        title.setTextColor(style.titleColor);
        title.setGravity(Gravity.CENTER);
        mSubmit = new TextView(context);
        mSubmit.setText(style.submitText);
        mSubmit.setTextColor(style.submitColor);
        mSubmit.setTextSize(style.subCalSize);
        mSubmit.setPadding(padding, padding, padding, padding);
        mSubmit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        bar.addView(mSubmit);
        root.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(style.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        mWheels = new LinearLayout(context);
        mWheels.setGravity(Gravity.CENTER);
        root.addView(mWheels);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(style.bgColor));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The submit button was tapped: hand the chosen value to the listener. */
    protected abstract void onSubmit(View submitView);

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    protected void styleWheel(NumberPicker picker) {
        picker.setTextColor(mStyle.textColorCenter);
        picker.setTextSize(mStyle.contentSize * mContext.getResources().getDisplayMetrics().scaledDensity);
    }

    /** The colours, texts and sizes the builders set. */
    public static class Style {
        public String submitText = "确定";
        public String cancelText = "取消";
        public String titleText = "";
        public int submitColor = 0xff057dff;
        public int cancelColor = 0xff057dff;
        public int titleColor = 0xff000000;
        public int titleBgColor = 0xfff5f5f5;
        public int bgColor = 0xffffffff;
        public int dividerColor = 0xffd5d5d5;
        public int textColorCenter = 0xff2a2a2a;
        public int textColorOut = 0xffa8a8a8;
        public int subCalSize = 17;
        public int contentSize = 18;
        public boolean cancelable = true;
    }
}
