/*
 * Shows SkuInfo products in a RecyclerView in one of three row layouts and opens a detail page
 * when a row is tapped. getItemViewType returns mColumns for every position, so onCreateViewHolder
 * inflates the two-column layout for 2, the push layout for 99 and the single-column layout
 * otherwise. onBindViewHolder hands each SkuInfo to ViewHolder.setProduct. That method fills the
 * shared views, switches between normal and add-product display using mAddProduct, then fills
 * layout-specific views by the holder's view type. Taps on a row's add button go to the
 * AddLiveProductListener if one is set.
 */
package com.valvitor.ccmall.module.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.JiKaoPuProductDetailActivity;
import com.valvitor.ccmall.shared.basic.BaseAdapter;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.Tag;
import com.valvitor.ccmall.shared.component.TagTextView;
import com.valvitor.ccmall.shared.util.EventUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.TextViewUtil;

import java.util.List;

public class ProductListAdapter extends BaseAdapter<SkuInfo, ProductListAdapter.ViewHolder> {

    private boolean mShopkeeper;
    /**
     * This doubles as the view type for all rows: 2 and 99 pick their own layouts, and any other
     * value (1 by default) picks the single-column one.
     */
    private int mColumns;
    /**
     * It is passed through to EventUtil.viewProductDetail for non-JKP taps and stays null unless
     * the two-argument constructor set it.
     */
    private String mOrderType;
    private boolean mAddProduct;
    /**
     * This may stay unset; the add button then does nothing when tapped.
     */
    private AddLiveProductListener mAddLiveProductListener;
    private Context mContext;

    public void setAddLiveProductListener(AddLiveProductListener addLiveProductListener) {
        mAddLiveProductListener = addLiveProductListener;
    }

    public ProductListAdapter(Context context) {
        super(context);
        mColumns = 1;
        mContext = context;
    }

    public ProductListAdapter(Context context, String type) {
        super(context);
        mColumns = 1;
        mContext = context;
        mOrderType = type;
    }

    /**
     * 是否添加商品
     */
    public void isAddProduct(boolean isAddProduct) {
        // Only rows bound after this call reflect the change, since setProduct reads the flag
        // during binding.
        this.mAddProduct = isAddProduct;
    }

    @Override
    public ProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mShopkeeper = true;
        // viewType is the mColumns value from getItemViewType, so holders created while mColumns
        // is unchanged all share one layout.
        if (viewType == 2) {
            return new ViewHolder(layoutInflater.inflate(R.layout.el_product_column2_item, parent, false));
        } else if (viewType == 99) {
            return new ViewHolder(layoutInflater.inflate(R.layout.item_product_push, parent, false));
        } else {
            return new ViewHolder(layoutInflater.inflate(R.layout.el_product_column_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SkuInfo info = items.get(position);
        holder.setProduct(info);
        // A new listener is set on each bind, so a recycled row opens the product it currently
        // shows, not the one it first held.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // JKP products open their own detail page. Others go through EventUtil with
                // mOrderType, which stays null when the one-argument constructor was used.
                if (info.isJkpProduct()) {
                    JiKaoPuProductDetailActivity.start(context, info);
                } else {
                    EventUtil.viewProductDetail(context, info.skuId, false, mOrderType);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type because position is ignored, so setColumns changes the
        // layout for every holder created afterwards.
        return mColumns;
    }

    public void setColumns(int columns) {
        mColumns = columns;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemSalesTv)
        protected TextView itemSalesTv;	// 销量
        @BindView(R.id.itemPriceTv)
        protected TextView itemPriceTv;
        @BindView(R.id.itemThumbIv )
        protected SimpleDraweeView itemThumbIv;

        @BindView(R.id.ivBanjia)
        protected ImageView mBanjiaView;
        @BindView(R.id.tvCCM)
        protected TextView mTvCCM;
        @BindView(R.id.tvAddProduct)
        protected TextView mTvAddProduct;
        @BindView(R.id.tvSuanLv)
        protected TextView mTvSuanLv;
        @BindView(R.id.tvZhuan)
        protected TextView mTvZhuan;
        @BindView(R.id.itemPriceLive)
        protected TextView mItemPriceLive;
        @BindView(R.id.itemMarkPriceLive)
        protected TextView mItemMarkPriceLive;
        @BindView(R.id.tvLiveSale)
        protected TextView mTvLiveSale;

        public ViewHolder(View itemView) {
            super(itemView);
            // This fills the @BindView fields through the generated
            // ProductListAdapter$ViewHolder_ViewBinding, so each inflated layout needs all of
            // those ids.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each tag name is inserted at index 0 and only those characters get a 0.9 relative size
         * and a red rounded background with white text. Because each tag goes in front of the one
         * before, the order flips: tags A then B over name N give "BAN", with no separator.
         * Exclusive-exclusive spans do not grow when text is inserted at their start, so each span
         * covers only its own tag.
         */
        public void setTag(SpannableStringBuilder builder, List<Tag> tags) {
            for (Tag tag : tags) {
                builder.insert(0, tag.name);
                int length = tag.name.length();
                builder.setSpan(new RelativeSizeSpan(0.9f), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new RoundBackgroundColorSpan(context.getResources().getColor(R.color.red), Color.WHITE), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        private void setProduct(final SkuInfo product) {

            // The lambda captures this product, so a tap reports the SkuInfo bound at that moment;
            // the listener field is checked at tap time.
            mTvAddProduct.setOnClickListener(view -> {
                if (mAddLiveProductListener != null) {
                    mAddLiveProductListener.addLiveProdcut(product);
                }
            });
            // Add-product mode shows the add button, score, expected earnings, live prices and
            // hot-sale count, and hides mTvCCM and itemPriceTv; normal mode does the reverse. The
            // texts for both modes are set either way.
            mTvAddProduct.setVisibility(mAddProduct ? View.VISIBLE : View.GONE);
            FrescoUtil.setImageSmall(itemThumbIv, product.thumb);
            itemPriceTv.setText(MoneyUtil.centToYuan¥StrNoZero(product.retailPrice));
            itemSalesTv.setText(String.format("销量：%d", product.totalSaleCount));
            mTvCCM.setVisibility(mAddProduct ? View.GONE : View.VISIBLE);
            itemPriceTv.setVisibility(mAddProduct ? View.GONE : View.VISIBLE);

            mTvSuanLv.setVisibility(mAddProduct ? View.VISIBLE : View.GONE);
            mTvZhuan.setVisibility(mAddProduct ? View.VISIBLE : View.GONE);
            mItemPriceLive.setVisibility(mAddProduct ? View.VISIBLE : View.GONE);
            mItemMarkPriceLive.setVisibility(mAddProduct ? View.VISIBLE : View.GONE);
            mTvLiveSale.setVisibility(mAddProduct ? View.VISIBLE : View.GONE);
            mTvSuanLv.setText(String.format("%s聚能积分", product.energyIntegralStr));
            mTvZhuan.setText(String.format("预计赚%s元", product.getAnchorDistributionProfit()));
            mItemPriceLive.setText(MoneyUtil.centToYuan¥StrNoZero(product.retailPrice));
            mItemMarkPriceLive.setText(MoneyUtil.centToYuan¥StrNoZero(product.marketPrice));
            TextViewUtil.addThroughLine(mItemMarkPriceLive);
            mTvLiveSale.setText(String.format("热销%s件", product.sales));
            // JKP products show a coupon amount taken from costPrice; other products show the
            // energy-integral reward string.
            if (product.isJkpProduct()) {
                mTvCCM.setText(String.format("%s元优惠券", MoneyUtil.centToYuan¥StrNoZero(product.costPrice)));
            } else {
                mTvCCM.setText(String.format("奖%s聚能积分", product.energyIntegralStr));
            }
            mBanjiaView.setVisibility(product.isBanjia() ? View.VISIBLE : View.GONE);
            // 部分条目特殊处理
            int viewType = getItemViewType();
            switch (viewType) {
                case 2:
                    // Two-column rows get a struck-through market price and a hand-built title
                    // whose tag labels come from setTag.
                    TextView itemMarkPriceTv = (TextView) itemView.findViewById(R.id.itemMarkPriceTv);
                    TextViewUtil.addThroughLine(itemMarkPriceTv);
                    itemMarkPriceTv.setText(MoneyUtil.centToYuan¥StrNoZero(product.marketPrice));
                    TextView itemTagTv = (TextView) itemView.findViewById(R.id.itemTitleTv);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(product.name);
                    if (product.tags != null && product.tags.size() > 0) {
                        setTag(builder, product.tags);
                    }
                    itemTagTv.setText(builder);
                    break;
                case 99:
                    // Push rows show sales instead of total sale count and add the spec and
                    // share-earnings range. They also prefix the price with a member label and
                    // always hide mBanjiaView, overriding the isBanjia check above.
                    itemSalesTv.setText(String.format("销量：%d", product.sales));
                    TextView tvGuige = (TextView) itemView.findViewById(R.id.tvGuige);
                    tvGuige.setText(product.spec);
                    TextView tvSharePrice = (TextView) itemView.findViewById(R.id.tvSharePrice);
                    tvSharePrice.setText(String.format("分享赚 %s~%s元", MoneyUtil.centToYuan(product.minPrice), MoneyUtil.centToYuan(product.maxPrice)));
                    //增加标签处理
                    TextView itemTitleTv = (TextView) itemView.findViewById(R.id.itemTitleTv);
                    TextViewUtil.setTagTitle(itemTitleTv, product.name, product.tags);

                    itemPriceTv.setText("会员价：" + MoneyUtil.centToYuan¥StrNoZero(product.retailPrice));
                    mBanjiaView.setVisibility(View.GONE);
                    break;
                default:
                    // The default layout must hold a TagTextView under itemTitleTv or this cast
                    // fails; tags are applied before the name and skipped when null or empty.
                    TagTextView tagTextView = (TagTextView) itemView.findViewById(R.id.itemTitleTv);
                    if (product.tags != null && product.tags.size() > 0) {
                        tagTextView.setTags(product.tags);
                    }
                    tagTextView.setText(product.name);

                    TextView itemMarkPriceTv2 = (TextView) itemView.findViewById(R.id.itemMarkPriceTv);
                    TextViewUtil.addThroughLine(itemMarkPriceTv2);
                    itemMarkPriceTv2.setText(MoneyUtil.centToYuan¥StrNoZero(product.marketPrice));
                    break;
            }
        }
    }

    /**
     * Receives the row's SkuInfo when its add button is tapped in add-product mode.
     */
    public interface AddLiveProductListener {
        void addLiveProdcut(SkuInfo product);
    }
}
