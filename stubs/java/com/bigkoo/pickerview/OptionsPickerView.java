// Stand-in for Android-PickerView 3.x: a one-column options picker; submit hands the chosen index to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener mListener;
    private final NumberPicker mPicker;
    private List<T> mItems;

    private OptionsPickerView(Builder builder) {
        super(builder.mContext, builder.mStyle);
        mListener = builder.mListener;
        mPicker = new NumberPicker(builder.mContext);
        mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPicker.setWrapSelectorWheel(false);
        styleWheel(mPicker);
        mWheels.addView(mPicker);
    }

    public void setPicker(List<T> items) {
        mItems = items;
        mPicker.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            mPicker.setMinValue(0);
            mPicker.setMaxValue(0);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        mPicker.setMinValue(0);
        mPicker.setMaxValue(labels.length - 1);
        mPicker.setDisplayedValues(labels);
        mPicker.setValue(0);
    }

    @Override
    protected void onSubmit(View submitView) {
        if (mListener != null && mItems != null && !mItems.isEmpty()) {
            // The second and third indices are always 0 because this stub has one column;
            // Android-PickerView passes the chosen index of each of its up to three linked
            // columns.
            mListener.onOptionsSelect(mPicker.getValue(), 0, 0, submitView);
        }
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private final Style mStyle = new Style();

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setDividerColor(int color) {
            mStyle.dividerColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            mStyle.titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            mStyle.bgColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            mStyle.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            mStyle.submitColor = color;
            return this;
        }

        public Builder setSubmitText(String text) {
            mStyle.submitText = text;
            return this;
        }

        public Builder setSubCalSize(int size) {
            mStyle.subCalSize = size;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            mStyle.textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            mStyle.contentSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            mStyle.cancelable = cancelable;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
