// Stand-in for MagicIndicator (SimplePagerTitleBackgroundView): a text title that is also drawn on a rounded
// background while selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class SimplePagerTitleBackgroundView extends SimplePagerTitleView {
    private final GradientDrawable mSelectedBackground = new GradientDrawable();

    public SimplePagerTitleBackgroundView(Context context) {
        super(context);
        mSelectedBackground.setCornerRadius(100 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The title's own selected text colour is light, so the pill behind it is the normal (dark) colour.
        mSelectedBackground.setColor(mNormalColor);
        setBackground(mSelectedBackground);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setBackground(null);
    }
}
