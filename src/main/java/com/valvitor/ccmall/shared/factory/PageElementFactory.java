/*
 * Turns one page element into a view to add to a vertical page. make picks a builder by the
 * element's type, and each builder reads the element's data through items and text. bindClick
 * makes pictures and product cards open either the product or a web page. make then paints the
 * element's background colour over the built view, except for an unknown type, which returns
 * early.
 */
package com.valvitor.ccmall.shared.factory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.shared.page.bean.Element;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.EventUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the view of one element of a custom page, by the element's type:
 * "banner" (swiped pictures), "image" (pictures one under another), "product" (two products a
 * row), "title" (a line of text). Each item of the element's data is a JSON object: pictures
 * have "image" and either "skuId" (opens the product) or "url" (opens the page); products have
 * "skuId", "name", "thumb" and "retailPrice" in cents; a title has "text". An unknown type gives
 * an empty view.
 */
public class PageElementFactory {
    /**
     * Width divided by height: 2 means the picture is half as tall as it is wide.
     */
    private static final float DEFAULT_BANNER_RATIO = 2.0f;

    private PageElementFactory() {
    }

    public static View make(Context context, Element element) {
        // A missing type is handled like any unknown type and falls to the default branch.
        String type = element.type == null ? "" : element.type;
        View view;
        switch (type) {
            case "banner":
                view = makeBanner(context, element);
                break;
            case "image":
                view = makeImages(context, element);
                break;
            case "product":
                view = makeProducts(context, element);
                break;
            case "title":
                view = makeTitle(context, element);
                break;
            default:
                view = new View(context);
                // Full width and zero height, so the element takes up no space on the page. It
                // returns here, so no background is applied.
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return view;
        }
        if (!TextUtils.isEmpty(element.bgColor)) {
            try {
                view.setBackgroundColor(Color.parseColor(element.bgColor));
            } catch (IllegalArgumentException e) {
                // An unreadable colour leaves the page's background.
            }
        }
        return view;
    }

    private static View makeBanner(final Context context, final Element element) {
        final List<JsonObject> items = items(element.data);
        ViewPager pager = new ViewPager(context);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // An element height above 0 is used as pixels directly. Otherwise the height is half the
        // screen width, e.g. 1080 px wide gives 540.
        int height = element.height > 0 ? element.height : (int) (width / DEFAULT_BANNER_RATIO);
        pager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is fixed by the items read when the pager was built.
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the picture view itself as the page key, so a key
                // matches only that same view object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                JsonObject item = items.get(position);
                SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
                FrescoUtil.setImage(imageView, text(item, "image"));
                bindClick(imageView, item, element);
                // The view is added to the pager here because ViewPager expects instantiateItem to
                // add the page itself.
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key is the view that was added, so removing it undoes instantiateItem.
                container.removeView((View) object);
            }
        });
        return pager;
    }

    private static View makeImages(Context context, Element element) {
        LinearLayout layout = vertical(context);
        for (JsonObject item : items(element.data)) {
            SimpleDraweeView imageView = new SimpleDraweeView(context);
            // An item without "ratio", or with a ratio of 0 or below, gets the default 2.
            float ratio = item.has("ratio") ? item.get("ratio").getAsFloat() : DEFAULT_BANNER_RATIO;
            imageView.setAspectRatio(ratio > 0 ? ratio : DEFAULT_BANNER_RATIO);
            FrescoUtil.setImage(imageView, text(item, "image"));
            bindClick(imageView, item, element);
            layout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    private static View makeProducts(Context context, Element element) {
        LinearLayout layout = vertical(context);
        List<JsonObject> items = items(element.data);
        // The layout's padding and each card's margin are both 5 dp. That makes the outer edges 5
        // + 5 = 10 dp and the gap between two cards 5 + 5 = 10 dp, so the spacing is equal.
        int padding = ConvertUtil.dip2px(5);
        layout.setPadding(padding, padding, padding, padding);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // Every even index starts a new row, so rows hold items 0 and 1, then 2 and 3, and so
            // on. By the time row.addView runs, row is always set.
            if (i % 2 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                layout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Zero width with weight 1 splits each row evenly between its cards.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(padding, padding, padding, padding);
            row.addView(makeProduct(context, items.get(i), element), params);
        }
        // With 3 items, the last row holds item 2 plus this empty weighted view, so item 2 still
        // takes half of the row.
        if (items.size() % 2 == 1 && row != null) {
            // Keeps the last single product at half width.
            row.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        }
        return layout;
    }

    private static View makeProduct(Context context, final JsonObject item, final Element element) {
        LinearLayout card = vertical(context);
        card.setBackgroundColor(Color.WHITE);
        SimpleDraweeView thumb = new SimpleDraweeView(context);
        thumb.setAspectRatio(1f);
        FrescoUtil.setImageSmall(thumb, text(item, "thumb"));
        card.addView(thumb, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = ConvertUtil.dip2px(6);
        TextView name = new TextView(context);
        name.setMaxLines(2);
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(13);
        name.setPadding(padding, padding, padding, 0);
        name.setText(text(item, "name"));
        card.addView(name);
        TextView price = new TextView(context);
        price.setTextColor(Color.parseColor("#E6313A"));
        price.setTextSize(14);
        price.setPadding(padding, padding / 2, padding, padding);
        // Without "retailPrice", the price line stays empty. The cents are formatted by MoneyUtil.
        if (item.has("retailPrice")) {
            price.setText(MoneyUtil.centToYuan¥StrNoZero(item.get("retailPrice").getAsLong()));
        }
        card.addView(price);
        // The whole card, picture and text together, is the click target.
        bindClick(card, item, element);
        return card;
    }

    private static View makeTitle(Context context, Element element) {
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(16);
        int padding = ConvertUtil.dip2px(12);
        title.setPadding(padding, padding, padding, padding);
        List<JsonObject> items = items(element.data);
        // Only the first item's "text" is shown. With no data, the title is empty but still keeps
        // its padding.
        title.setText(items.isEmpty() ? "" : text(items.get(0), "text"));
        return title;
    }

    /**
     * A product item opens the product; an item with a URL opens the page.
     */
    private static void bindClick(View view, final JsonObject item, final Element element) {
        final String skuId = text(item, "skuId");
        final String url = text(item, "url");
        // An item with neither field gets no click listener, so it does nothing when tapped.
        if (TextUtils.isEmpty(skuId) && TextUtils.isEmpty(url)) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // When both fields are present, skuId wins and the URL is ignored.
                if (!TextUtils.isEmpty(skuId)) {
                    EventUtil.viewProductDetail(context, skuId, false, element.orderType);
                } else {
                    Intent intent = new Intent(context, WebViewJavaActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
            }
        });
    }

    private static LinearLayout vertical(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * The element's data as a list of objects: an array's objects, or a single object.
     */
    private static List<JsonObject> items(JsonElement data) {
        List<JsonObject> items = new ArrayList<>();
        // Missing or JSON-null data gives an empty list, so each builder produces an empty view.
        if (data == null || data.isJsonNull()) {
            return items;
        }
        if (data.isJsonArray()) {
            JsonArray array = data.getAsJsonArray();
            for (JsonElement element : array) {
                // Array entries that are not objects, such as numbers or strings, are skipped.
                if (element.isJsonObject()) {
                    items.add(element.getAsJsonObject());
                }
            }
        } else if (data.isJsonObject()) {
            items.add(data.getAsJsonObject());
        }
        return items;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        // Null for a missing field, a JSON null, an array or an object. A number comes back as its
        // string form, e.g. skuId 123 gives "123".
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }
}
