package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Presents;
import com.valvitor.ccmall.shared.bean.ProductActivityModel;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with the product's promotions: an activity tag row (icon and full text) per
 * item of type 1, and for type 2 the list of gifts that come with the product.
 */
public class ProductActivityDialog extends Dialog {

    private static final int TYPE_TAG = 1;
    private static final int TYPE_PRESENTS = 2;

    private final List<ProductActivityModel> mModels = new ArrayList<>();
    private ActivityAdapter mAdapter;

    public ProductActivityDialog(@NonNull Context context) {
        super(context, R.style.CmpBottomDialog);
    }

    public void setData(List<ProductActivityModel> models) {
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmp_dialog_bottom_list);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        ((TextView) findViewById(R.id.titleTv)).setText("促销活动");
        findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ActivityAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    private class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmp_item_product_activity, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ProductActivityModel model = mModels.get(position);
            ImageView iconIv = holder.itemView.findViewById(R.id.activityIconIv);
            TextView textTv = holder.itemView.findViewById(R.id.activityTextTv);
            if (model.getItemType() == TYPE_PRESENTS) {
                iconIv.setVisibility(View.GONE);
                StringBuilder text = new StringBuilder("赠品：");
                List<Presents> presents = model.getPresents();
                if (presents != null) {
                    for (Presents present : presents) {
                        text.append('\n').append(present.skuName).append(" ×").append(present.quantity);
                    }
                }
                textTv.setText(text);
            } else {
                SkuInfo.ActivityTagEntity tag = model.getTagEntity();
                if (tag == null) {
                    iconIv.setVisibility(View.GONE);
                    textTv.setText("");
                    return;
                }
                if (TextUtils.isEmpty(tag.iconUrl)) {
                    iconIv.setVisibility(View.GONE);
                } else {
                    iconIv.setVisibility(View.VISIBLE);
                    Glide.with(holder.itemView.getContext()).load(tag.iconUrl).into(iconIv);
                }
                textTv.setText(tag.getActivityText(false));
            }
        }

        @Override
        public int getItemCount() {
            return mModels.size();
        }
    }
}
