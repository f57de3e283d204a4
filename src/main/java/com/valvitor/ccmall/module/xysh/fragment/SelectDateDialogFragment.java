/*
 * Builds the next DAYS calendar days starting today, shows them as month-day cells in a
 * four-column grid, and keeps the picked dates in a sorted set. Single mode replaces the set on
 * each tap, while multiple mode toggles the tapped day. The starting selection travels in the
 * arguments and is read back in onCreate. Confirm passes a copy of the set to the listener and
 * then dismisses.
 */
package com.valvitor.ccmall.module.xysh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Picks one date (newInstanceWithSingle) or several (newInstanceWithMultiple) among the coming
 * days, as "yyyy-MM-dd". Confirm hands the picked dates, in date order, to the listener.
 */
public class SelectDateDialogFragment extends DialogFragment {
    /**
     * How many days, from today, can be picked.
     */
    private static final int DAYS = 60;
    private static final String ARG_MULTIPLE = "multiple";
    private static final String ARG_SELECTED = "selected";

    public interface OnSelectListener {
        void onSelect(Set<String> result);
    }

    private OnSelectListener mListener;
    private boolean mMultiple;
    /**
     * String order matches date order here because yyyy-MM-dd is zero-padded. A preset date
     * outside the window stays in the set and comes back on confirm, though no cell shows it.
     */
    private final TreeSet<String> mSelected = new TreeSet<>();
    /**
     * Filled once in onCreate: index i holds today plus i days.
     */
    private final List<String> mDates = new ArrayList<>();

    public static SelectDateDialogFragment newInstanceWithSingle(String selectedDate) {
        ArrayList<String> selected = new ArrayList<>();
        if (selectedDate != null) {
            selected.add(selectedDate);
        }
        // A null date gives an empty list, so nothing starts selected.
        return newInstance(false, selected);
    }

    public static SelectDateDialogFragment newInstanceWithMultiple(Set<String> selectedDates) {
        // Copied into an ArrayList because the Bundle stores a string list, not a set.
        return newInstance(true, selectedDates == null ? new ArrayList<>() : new ArrayList<>(selectedDates));
    }

    private static SelectDateDialogFragment newInstance(boolean multiple, ArrayList<String> selected) {
        SelectDateDialogFragment fragment = new SelectDateDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_MULTIPLE, multiple);
        args.putStringArrayList(ARG_SELECTED, selected);
        fragment.setArguments(args);
        return fragment;
    }

    public SelectDateDialogFragment setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "SelectDateDialogFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is built from the current time each time the fragment is created, so a dialog
        // recreated on a later day starts at that day.
        mMultiple = getArguments().getBoolean(ARG_MULTIPLE);
        Collection<String> selected = getArguments().getStringArrayList(ARG_SELECTED);
        if (selected != null) {
            mSelected.addAll(selected);
        }
        // A fixed locale keeps the output in the yyyy-MM-dd digit form that the string comparison
        // in mSelected depends on.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++) {
            mDates.add(format.format(day.getTime()));
            // Adding to DAY_OF_MONTH carries into month and year, so the last day of a month is
            // followed by the first day of the next.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_date, container, false);
        TextView title = view.findViewById(R.id.tvTitle);
        title.setText(mMultiple ? "选择还款日期（可多选）" : "选择日期");
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Four cells per row, so the 60 days fill 15 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(new DateAdapter());
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            if (mListener != null) {
                // A new set is passed, so changes the listener makes do not reach mSelected. The
                // set can be empty if nothing was picked.
                mListener.onSelect(new TreeSet<>(mSelected));
            }
            dismiss();
        });
        return view;
    }

    private class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_date, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String date = mDates.get(position);
            TextView tvDate = (TextView) holder.itemView;
            // "MM-dd" of "yyyy-MM-dd".
            tvDate.setText(date.substring(5));
            // Set on every bind because a reused cell would otherwise keep the previous date's
            // selected state.
            tvDate.setSelected(mSelected.contains(date));
            tvDate.setOnClickListener(v -> {
                if (mMultiple) {
                    // remove returns false when the date was not picked, so this one branch
                    // unpicks a picked date and picks an unpicked one.
                    if (!mSelected.remove(date)) {
                        mSelected.add(date);
                    }
                } else {
                    // Clearing first keeps at most one date, and also drops a preset date outside
                    // the window.
                    mSelected.clear();
                    mSelected.add(date);
                }
                // The whole grid is rebound because in single mode the previously picked cell must
                // also lose its highlight.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }
    }
}
