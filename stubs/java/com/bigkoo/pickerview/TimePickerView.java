// Stand-in for Android-PickerView 3.x: a date / time picker with one column per field of its type, kept inside
// the range; submit hands the chosen Date to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener mListener;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final NumberPicker mHour;
    private final NumberPicker mMinute;
    private final NumberPicker mSecond;

    private TimePickerView(Builder builder) {
        super(builder.mContext, builder.mStyle);
        mListener = builder.mListener;
        mStart = builder.mStartDate;
        mEnd = builder.mEndDate;
        boolean[] shown = fields(builder.mType);
        mYear = column(shown[0], 1900, 2100);
        mMonth = column(shown[1], 1, 12);
        mDay = column(shown[2], 1, 31);
        mHour = column(shown[3], 0, 23);
        mMinute = column(shown[4], 0, 59);
        mSecond = column(shown[5], 0, 59);
        if (mStart != null) {
            mYear.setMinValue(mStart.get(Calendar.YEAR));
        }
        if (mEnd != null) {
            mYear.setMaxValue(mEnd.get(Calendar.YEAR));
        }
        NumberPicker.OnValueChangeListener fixDays = (picker, oldVal, newVal) -> fixDays();
        mYear.setOnValueChangedListener(fixDays);
        mMonth.setOnValueChangedListener(fixDays);
        setDate(builder.mDate != null ? builder.mDate : Calendar.getInstance());
    }

    private static boolean[] fields(Type type) {
        switch (type) {
            case YEAR_MONTH_DAY:
                return new boolean[]{true, true, true, false, false, false};
            case HOURS_MINS:
                return new boolean[]{false, false, false, true, true, false};
            case MONTH_DAY_HOUR_MIN:
                return new boolean[]{false, true, true, true, true, false};
            case YEAR_MONTH:
                return new boolean[]{true, true, false, false, false, false};
            case YEAR_MONTH_DAY_HOUR_MIN:
                return new boolean[]{true, true, true, true, true, false};
            default:
                return new boolean[]{true, true, true, true, true, true};
        }
    }

    private NumberPicker column(boolean shown, int min, int max) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setVisibility(shown ? View.VISIBLE : View.GONE);
        styleWheel(picker);
        mWheels.addView(picker);
        return picker;
    }

    private void fixDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setDate(Calendar date) {
        Calendar c = date;
        if (mStart != null && c.before(mStart)) {
            c = mStart;
        } else if (mEnd != null && c.after(mEnd)) {
            c = mEnd;
        }
        mYear.setValue(c.get(Calendar.YEAR));
        mMonth.setValue(c.get(Calendar.MONTH) + 1);
        fixDays();
        mDay.setValue(c.get(Calendar.DAY_OF_MONTH));
        mHour.setValue(c.get(Calendar.HOUR_OF_DAY));
        mMinute.setValue(c.get(Calendar.MINUTE));
        mSecond.setValue(c.get(Calendar.SECOND));
    }

    @Override
    protected void onSubmit(View submitView) {
        if (mListener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue(), mHour.getValue(), mMinute.getValue(), mSecond.getValue());
        if (mStart != null && c.before(mStart)) {
            c = mStart;
        } else if (mEnd != null && c.after(mEnd)) {
            c = mEnd;
        }
        mListener.onTimeSelect(c.getTime(), submitView);
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private final Style mStyle = new Style();
        private Type mType = Type.ALL;
        private Calendar mDate;
        private Calendar mStartDate;
        private Calendar mEndDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
            return this;
        }

        public Builder setSubmitColor(int color) {
            mStyle.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            mStyle.cancelColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            mStyle.titleColor = color;
            return this;
        }

        /**
         * The colour is stored but never read, because styleWheel paints every item with
         * textColorCenter; Android-PickerView uses this colour for the items outside the centre
         * line.
         */
        public Builder setTextColorOut(int color) {
            mStyle.textColorOut = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            mStyle.textColorCenter = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
