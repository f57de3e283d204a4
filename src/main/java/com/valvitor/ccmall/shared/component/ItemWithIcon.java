package com.valvitor.ccmall.shared.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.ccmall.R;

/**
 * An entry of an icon grid (e.g. the order states of the "me" page): an icon with its label under
 * it and a count badge on the icon's corner. Icon and label come from the layout
 * (app:cmpItemIcon, app:cmpItemText); the badge is hidden at 0 and shows "99+" above 99.
 */
public class ItemWithIcon extends LinearLayout {

    private ImageView mIconIv;
    private TextView mTextTv;
    private TextView mBadgeTv;

    public ItemWithIcon(Context context) {
        this(context, null);
    }

    public ItemWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.cmp_item_with_icon, this, true);
        mIconIv = findViewById(R.id.itemIconIv);
        mTextTv = findViewById(R.id.itemTextTv);
        mBadgeTv = findViewById(R.id.itemBadgeTv);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemWithIcon);
            int icon = a.getResourceId(R.styleable.ItemWithIcon_cmpItemIcon, 0);
            if (icon != 0) {
                mIconIv.setImageResource(icon);
            }
            mTextTv.setText(a.getText(R.styleable.ItemWithIcon_cmpItemText));
            a.recycle();
        }
        setBadge(0);
    }

    public void setBadge(int count) {
        if (count <= 0) {
            mBadgeTv.setVisibility(View.GONE);
            return;
        }
        mBadgeTv.setText(count > 99 ? "99+" : String.valueOf(count));
        mBadgeTv.setVisibility(View.VISIBLE);
    }
}
