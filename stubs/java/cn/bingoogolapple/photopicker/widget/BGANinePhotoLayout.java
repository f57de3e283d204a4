// Stand-in for BGAPhotoPicker: up to nine photos in a three-column grid (a single photo spans two columns),
// loaded with Glide; a tap on a photo goes to the delegate.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BGANinePhotoLayout extends GridLayout {
    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private static final int COLUMNS = 3;
    private static final int MAX_PHOTOS = 9;

    private final ArrayList<String> mData = new ArrayList<>();
    private Delegate mDelegate;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    /**
     * The library's own attributes in attrs, such as item spacing and span count, are not read
     * here; the column count and gap are fixed.
     */
    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        mData.clear();
        if (photos != null) {
            mData.addAll(photos.subList(0, Math.min(MAX_PHOTOS, photos.size())));
        }
        removeAllViews();
        int parentWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        int cell = (parentWidth - gap * (COLUMNS - 1)) / COLUMNS;
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = mData.size() == 1 ? cell * 2 + gap : cell;
            LayoutParams lp = new LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(0, 0, (i % COLUMNS) < COLUMNS - 1 ? gap : 0, gap);
            addView(image, lp);
            Glide.with(getContext()).load(mData.get(i)).into(image);
            image.setOnClickListener(v -> {
                if (mDelegate != null) {
                    mDelegate.onClickNinePhotoItem(this, v, position, mData.get(position), mData);
                }
            });
        }
        setVisibility(mData.isEmpty() ? GONE : VISIBLE);
    }
}
