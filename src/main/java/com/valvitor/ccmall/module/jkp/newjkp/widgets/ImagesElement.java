package com.valvitor.ccmall.module.jkp.newjkp.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.newjkp.entity.BannerEntity;
import com.valvitor.ccmall.shared.util.ConvertUtil;

import java.util.List;

/**
 * The activity tiles under the JKP banner, side by side; a tap hands the tile's entry to the
 * listener.
 */
public class ImagesElement extends LinearLayout {
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(BannerEntity.Bean bean);
    }

    public ImagesElement(Context context, List<BannerEntity.Bean> beans) {
        super(context);
        setOrientation(HORIZONTAL);
        int margin = ConvertUtil.dip2px(10);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, ConvertUtil.dip2px(80));
        lp.setMargins(margin, margin / 2, margin, margin / 2);
        setLayoutParams(lp);
        for (int i = 0; i < beans.size(); i++) {
            BannerEntity.Bean bean = beans.get(i);
            addView(makeTile(context, "活动 " + (i + 1), bean), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    TextView makeTile(Context context, String text, BannerEntity.Bean bean) {
        TextView tile = new TextView(context);
        tile.setText(text);
        tile.setGravity(Gravity.CENTER);
        tile.setTextColor(0xFF333333);
        tile.setBackgroundResource(R.drawable.bg_keyword);
        tile.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(bean);
            }
        });
        return tile;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
