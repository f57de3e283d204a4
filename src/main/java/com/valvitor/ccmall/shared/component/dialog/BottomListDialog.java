package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.util.CommonUtil;

/**
 * Bottom sheet (cmp_dialog_bottom_list) with a title, a close button and a list. The subclass
 * puts its adapter on the list in initList.
 */
public abstract class BottomListDialog extends Dialog {

    private final String mTitle;
    protected TextView mTitleTv;

    public BottomListDialog(@NonNull Context context, String title) {
        super(context, R.style.CmpBottomDialog);
        mTitle = title;
    }

    /**
     * Called once the sheet is laid out, with its (vertical) list.
     */
    protected abstract void initList(RecyclerView recyclerView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmp_dialog_bottom_list);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        mTitleTv = findViewById(R.id.titleTv);
        mTitleTv.setText(mTitle);
        findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initList(recyclerView);
    }
}
