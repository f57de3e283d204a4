/*
 * Pages through a list of viewed products, one view per product, with a title that tracks the
 * page. setViewPager copies the list into mDatas, which the adapter reads. If the views already
 * exist it refreshes the pager and jumps to the first page. setTitle keeps its text in mTitle so a
 * title set before onCreate is still shown. Each page is inflated when the pager asks for it;
 * tapping one closes the dialog and opens that product.
 */
package com.valvitor.ccmall.shared.component.zuji;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.util.CommonUtil;
import com.valvitor.ccmall.shared.util.EventUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * "My footprints": the recently viewed products, one page each (picture, name, price), with the
 * title counting "(page/total)". Tapping a page opens that product and closes the dialog.
 */
public class ZujiDialog extends Dialog {

    /**
     * The dialog's own copy of the list; the adapter reads it for its count and for each page.
     */
    private final List<SkuInfo> mDatas = new ArrayList<>();
    /**
     * Kept so that onCreate can apply a title set before the views exist.
     */
    private CharSequence mTitle;
    private TextView mTitleTv;
    private ViewPager mViewPager;
    private ZujiPagerAdapter mAdapter;

    public ZujiDialog(@NonNull Context context) {
        super(context, R.style.CmpBottomDialog);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    /**
     * Shows datas from the first page. The pages are plain views, so the fragment manager is not
     * needed for them.
     */
    public void setViewPager(List<SkuInfo> datas, FragmentManager fragmentManager) {
        mDatas.clear();
        // A null list leaves the pager empty.
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // Before onCreate there is no adapter yet; the copied list is read once onCreate creates
        // it.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            // Jumps to the first page without animation.
            mViewPager.setCurrentItem(0, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zuji);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        mTitleTv = findViewById(R.id.titleTv);
        // Shows the title set before creation, or nothing if none was set.
        mTitleTv.setText(mTitle);
        findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
        mViewPager = findViewById(R.id.viewPager);
        mAdapter = new ZujiPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The count is 1-based, e.g. the first of 5 pages gives "(1/5)". It only changes
                // on a page change, so the first title comes from setTitle.
                setTitle("我的足迹" + " (" + (position + 1) + "/" + mDatas.size() + ")");
            }
        });
    }

    private class ZujiPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so no page keeps
            // showing an old product.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SkuInfo skuInfo = mDatas.get(position);
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.cmp_item_zuji, container, false);
            ImageView thumbIv = view.findViewById(R.id.zujiThumbIv);
            Glide.with(container.getContext()).load(skuInfo.thumb).into(thumbIv);
            ((TextView) view.findViewById(R.id.zujiNameTv)).setText(skuInfo.name);
            ((TextView) view.findViewById(R.id.zujiPriceTv)).setText(MoneyUtil.centToYuan¥StrNoZero(skuInfo.retailPrice));
            // Closes the dialog first, then opens the product detail for that skuId.
            view.setOnClickListener(v -> {
                dismiss();
                EventUtil.viewProductDetail(getContext(), skuInfo.skuId, false, "");
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem added, since that view is the page's key
            // object.
            container.removeView((View) object);
        }
    }
}
