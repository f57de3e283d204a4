/*
 * Bottom sheet that keeps a 0-100 level for each of seven beauty adjustments, plus which one is
 * selected. The adjustment constants are indexes into mLevels, into DEFAULT_LEVELS and into the
 * icons array in showSelected, so all three must use the same order. Selecting an adjustment
 * updates mSelected, and showSelected then highlights its icon and moves the seek bar to its
 * stored level. Dragging the bar writes into mLevels at the selected index. The levels are fields
 * of the dialog, so they last as long as the dialog instance does.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.util.CommonUtil;

import java.util.Arrays;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The anchor's beauty panel: seven adjustments (smoothing, whitening, rosiness, blush, face
 * slimming, chin, big eyes). Tapping one selects it and the seek bar shows and sets its level
 * (0-100); "重置" puts every level back to its default. Nothing in the app reads the levels
 * yet: the streaming engine's beauty hook (LivePushFragment.meiyan) is empty.
 */
public class LiveMeiYanDialog extends Dialog {

    private static final int MO_PI = 0;
    private static final int MEI_BAI = 1;
    private static final int HONG_RUN = 2;
    private static final int SAI_HONG = 3;
    private static final int SHOU_LIAN = 4;
    private static final int XIA_BA = 5;
    private static final int DA_YAN = 6;

    /**
     * Starting and reset levels by index: 50 for MO_PI, 30 for MEI_BAI and HONG_RUN, 0 for the
     * rest.
     */
    private static final int[] DEFAULT_LEVELS = {50, 30, 30, 0, 0, 0, 0};

    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.ivMoPi)
    ImageView mIvMoPi;
    @BindView(R.id.ivMeiBai)
    ImageView mIvMeiBai;
    @BindView(R.id.ivHongRun)
    ImageView mIvHongRun;
    @BindView(R.id.ivSaiHong)
    ImageView mIvSaiHong;
    @BindView(R.id.ivShouLian)
    ImageView mIvShouLian;
    @BindView(R.id.ivXiaBa)
    ImageView mIvXiaBa;
    @BindView(R.id.ivDaYan)
    ImageView mIvDaYan;
    @BindView(R.id.ivClose)
    ImageView mIvClose;
    @BindView(R.id.tvClose)
    TextView mTvClose;

    /**
     * A separate copy, so that edits never change DEFAULT_LEVELS and a reset can always copy the
     * defaults back.
     */
    private final int[] mLevels = Arrays.copyOf(DEFAULT_LEVELS, DEFAULT_LEVELS.length);
    /**
     * Index of the adjustment the seek bar currently controls; it starts on MO_PI, so a new dialog
     * shows level 50.
     */
    private int mSelected = MO_PI;

    public LiveMeiYanDialog(@NonNull Context context) {
        super(context, R.style.CmpBottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_meiyan);
        ButterKnife.bind(this);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        // Matches the 0-100 range of the stored levels, so each progress value is stored as is.
        mSeekbar.setMax(100);
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress in showSelected also triggers this callback, so only drags by the
                // user change a level.
                if (fromUser) {
                    mLevels[mSelected] = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        showSelected();
    }

    void close() {
        dismiss();
    }

    void back() {
        dismiss();
    }

    void reBuild() {
        // Copies every default back; showSelected then moves the bar to the default of the current
        // selection, 50 if MO_PI is selected.
        System.arraycopy(DEFAULT_LEVELS, 0, mLevels, 0, mLevels.length);
        showSelected();
    }

    /**
     * An id that matches none of the layouts leaves the selection unchanged but still refreshes
     * the icons and the bar.
     */
    void meiyan(View view) {
        int id = view.getId();
        if (id == R.id.layoutMoPi) {
            mSelected = MO_PI;
        } else if (id == R.id.layoutMeiBai) {
            mSelected = MEI_BAI;
        } else if (id == R.id.layouHongRun) {
            mSelected = HONG_RUN;
        } else if (id == R.id.layoutSaiHong) {
            mSelected = SAI_HONG;
        } else if (id == R.id.layoutShouLian) {
            mSelected = SHOU_LIAN;
        } else if (id == R.id.layoutXiaBa) {
            mSelected = XIA_BA;
        } else if (id == R.id.layoutDaYan) {
            mSelected = DA_YAN;
        }
        showSelected();
    }

    private void showSelected() {
        // Array order must match the index constants, since i is compared with mSelected.
        ImageView[] icons = {mIvMoPi, mIvMeiBai, mIvHongRun, mIvSaiHong, mIvShouLian, mIvXiaBa, mIvDaYan};
        for (int i = 0; i < icons.length; i++) {
            icons[i].setSelected(i == mSelected);
        }
        // If the selection changes from MO_PI (50) to MEI_BAI (30), the bar jumps to 30, and a
        // drag from there changes only MEI_BAI.
        mSeekbar.setProgress(mLevels[mSelected]);
    }
}
