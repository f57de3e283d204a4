/*
 * Shows a full-width sheet at the bottom of the screen, with one row per publish choice, and
 * reports the tapped row to the onClickCallBack. Link mode hides the picture and video rows and
 * shows the link row; the history and cancel rows appear in both modes. setLinkModel works whether
 * it is called before or after the sheet is shown, because onCreate applies the stored mode again.
 */
package com.valvitor.ccmall.module.community.publish;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.valvitor.ccmall.R;

/**
 * Bottom sheet that picks what to publish: pictures or a video, or in link mode a link post.
 * Each choice closes the sheet and goes to the callback.
 */
public class PublishDailog extends Dialog implements View.OnClickListener {
    /**
     * Null until setOnClickCallBack is called; until then a tap only closes the sheet.
     */
    private onClickCallBack mCallBack;
    private boolean mIsLink;

    public PublishDailog(Context context) {
        super(context, R.style.dialog_bottom_full);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tvSinglePic).setOnClickListener(this);
        findViewById(R.id.tvMultiPic).setOnClickListener(this);
        findViewById(R.id.tvVideo).setOnClickListener(this);
        findViewById(R.id.tvLink).setOnClickListener(this);
        findViewById(R.id.tvHistory).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        updateModel();
    }

    public void setOnClickCallBack(onClickCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Link mode offers only the link post; otherwise pictures and video are offered.
     */
    public void setLinkModel(boolean isLink) {
        mIsLink = isLink;
        updateModel();
    }

    /**
     * Before onCreate has set the content view, the rows cannot be found. This method then
     * returns, and the flag kept in mIsLink is applied later from onCreate.
     */
    private void updateModel() {
        View single = findViewById(R.id.tvSinglePic);
        if (single == null) {
            return;
        }
        int picVisibility = mIsLink ? View.GONE : View.VISIBLE;
        single.setVisibility(picVisibility);
        findViewById(R.id.tvMultiPic).setVisibility(picVisibility);
        findViewById(R.id.tvVideo).setVisibility(picVisibility);
        findViewById(R.id.tvLink).setVisibility(mIsLink ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Every row closes the sheet first, cancel included. Cancel has no branch below, so
        // closing is all it does.
        dismiss();
        if (mCallBack == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tvSinglePic) {
            mCallBack.onTakePic(true);
        } else if (id == R.id.tvMultiPic) {
            mCallBack.onTakePic(false);
        } else if (id == R.id.tvVideo) {
            mCallBack.onTakeVideo();
        } else if (id == R.id.tvLink) {
            mCallBack.onTakeLink();
        } else if (id == R.id.tvHistory) {
            // Passes the current mode on, so the caller can open the matching history list.
            mCallBack.onHistoryClick(mIsLink);
        }
    }

    public interface onClickCallBack {
        void onTakePic(boolean isSingle);

        void onTakeVideo();

        void onHistoryClick(boolean isLink);

        void onTakeLink();
    }
}
