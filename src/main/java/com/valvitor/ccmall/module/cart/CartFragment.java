/*
 * Shows the signed-in user's cart grouped by store and keeps the chosen SKU ids in mChecked across
 * reloads. Each reload happens on resume, on pull-to-refresh and after a delete. It drops ids no
 * longer in the cart, then redraws and recomputes the bottom bar. Choosing items, whole stores or
 * everything, and changing amounts, all end in updateBottom. The member ratios load once per view
 * and give the discount taken off the chosen total. Checkout hands the chosen ids to PayActivity;
 * edit mode swaps checkout for deletion.
 */
package com.valvitor.ccmall.module.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.cart.adapter.CartItemActivityAdapter;
import com.valvitor.ccmall.module.pay.PayActivity;
import com.valvitor.ccmall.shared.basic.BaseAdapter;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.CartItem;
import com.valvitor.ccmall.shared.bean.CartStore;
import com.valvitor.ccmall.shared.bean.MemberRatio;
import com.valvitor.ccmall.shared.component.HeaderLayout;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.CartManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ICartService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The cart: the items by store, each with its activity tags and an amount to change, chosen one
 * by one, by store or all together. The bottom shows the chosen items' total and member discount
 * and goes on to the checkout; in edit mode ("编辑") it deletes the chosen items instead. Gift
 * packs (product type 2) are paid on their own, which the tip says when one is chosen.
 */
public class CartFragment extends BaseFragment {
    /**
     * productType of a gift pack; choosing one shows the separate-payment tip.
     */
    private static final int PRODUCT_TYPE_GIFT_PACK = 2;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.totalLayout)
    LinearLayout mTotalLayout;
    @BindView(R.id.totalTv)
    TextView mTotalTv;
    @BindView(R.id.nextBtn)
    TextView mNextBtn;
    @BindView(R.id.deleteBtn)
    TextView mDeleteBtn;
    @BindView(R.id.checkAll)
    TextView mCheckAllBtn;
    @BindView(R.id.layoutBottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.tvRatio)
    TextView mTvRatio;
    @BindView(R.id.tvLibaoTip)
    TextView mTvLibaoTip;

    /**
     * Chosen SKU ids. Because choice is by skuId, one id present in two stores is chosen in both
     * at once.
     */
    private final Set<String> mChecked = new HashSet<>();
    /**
     * Stays empty until loadRatios answers, so until then the discount is worked out with no
     * ratios.
     */
    private final List<MemberRatio> mRatios = new ArrayList<>();
    private ICartService mCartService;
    private StoreAdapter mAdapter;
    private boolean mEditing;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        ButterKnife.bind(this, view);
        mCartService = ServiceManager.getInstance().createService(ICartService.class);
        mHeaderLayout.setTitle("购物车");
        mHeaderLayout.setRightText("编辑");
        mHeaderLayout.setOnRightClickListener(v -> setEditing(!mEditing));
        mAdapter = new StoreAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this::loadData);
        // Ratios are fetched once when the view is made. The cart list itself loads in onResume,
        // so it reloads each time the page comes back.
        loadRatios();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    private void loadData() {
        APIManager.startRequest(mCartService.getList(), new BaseRequestListener<List<CartStore>>(mRefreshLayout) {
            @Override
            public void onSuccess(List<CartStore> result) {
                // Pruning: if {a, b} were chosen and the cart now holds a and c, mChecked becomes
                // {a}. The count, total and delete then never include a SKU that has gone.
                Set<String> present = new HashSet<>();
                for (CartStore store : result) {
                    for (CartItem item : store.products) {
                        present.add(item.skuId);
                    }
                }
                mChecked.retainAll(present);
                // The adapter gets the new stores before updateBottom, which reads them through
                // checkedStores and itemCount.
                mAdapter.setItems(result);
                updateBottom();
            }
        }, getContext());
    }

    private void loadRatios() {
        APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class).getMemberRatio(),
                new BaseRequestListener<List<MemberRatio>>() {
                    @Override
                    public void onSuccess(List<MemberRatio> result) {
                        // Clearing first means a repeated answer replaces the ratios rather than
                        // adding to them.
                        mRatios.clear();
                        mRatios.addAll(result);
                        updateBottom();
                    }
                }, getContext());
    }

    private void setEditing(boolean editing) {
        mEditing = editing;
        mHeaderLayout.setRightText(editing ? "完成" : "编辑");
        mDeleteBtn.setVisibility(editing ? View.VISIBLE : View.GONE);
        mNextBtn.setVisibility(editing ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the total's space, so the bottom bar does not shift
        // while editing.
        mTotalLayout.setVisibility(editing ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The chosen items, by store.
     */
    private List<CartStore> checkedStores() {
        // Builds new store objects that hold only the chosen items, copying just id and name.
        // Stores with nothing chosen are left out, and the adapter's own stores are not changed.
        List<CartStore> out = new ArrayList<>();
        for (CartStore store : mAdapter.getItems()) {
            CartStore chosen = new CartStore();
            chosen.id = store.id;
            chosen.name = store.name;
            for (CartItem item : store.products) {
                if (mChecked.contains(item.skuId)) {
                    chosen.products.add(item);
                }
            }
            if (!chosen.products.isEmpty()) {
                out.add(chosen);
            }
        }
        return out;
    }

    private int itemCount() {
        int count = 0;
        for (CartStore store : mAdapter.getItems()) {
            count += store.products.size();
        }
        return count;
    }

    private void updateBottom() {
        long total = 0;
        boolean giftPack = false;
        // The total and gift-pack check use only chosen items, so with nothing chosen the total is
        // 0 and the tip is hidden.
        List<CartStore> chosen = checkedStores();
        for (CartStore store : chosen) {
            total += store.getTotal();
            for (CartItem item : store.products) {
                giftPack |= item.productType == PRODUCT_TYPE_GIFT_PACK;
            }
        }
        // The discount comes from the chosen stores and the loaded ratios. The shown total is the
        // sum minus the discount: a sum of 10000 with a discount of 500 shows 9500, formatted by
        // MoneyUtil.
        long discount = CartManager.getOrderRadioMoney(chosen, mRatios, true, false);
        mTotalTv.setText("合计：" + MoneyUtil.centToYuan¥Str(total - discount));
        // The discount line shows only when something was taken off.
        mTvRatio.setVisibility(discount > 0 ? View.VISIBLE : View.GONE);
        mTvRatio.setText("会员折扣已减" + MoneyUtil.centToYuan¥Str(discount));
        mTvLibaoTip.setVisibility(giftPack ? View.VISIBLE : View.GONE);
        // Check-all is lit only when the cart has items and every one is chosen; without the first
        // test, an empty cart would match 0 == 0.
        mCheckAllBtn.setSelected(itemCount() > 0 && mChecked.size() == itemCount());
        // The count is of chosen SKUs, not of their quantities.
        mNextBtn.setText("结算(" + mChecked.size() + ")");
    }

    @OnClick(R.id.nextBtn)
    void onNext() {
        // A copy of the set is passed, so its order follows the HashSet, not the cart.
        ArrayList<String> skuIds = new ArrayList<>(mChecked);
        if (skuIds.isEmpty()) {
            ToastUtil.error("请选择商品");
            return;
        }
        Intent intent = new Intent(getContext(), PayActivity.class);
        intent.putExtra("from", "cart");
        intent.putStringArrayListExtra("skuIds", skuIds);
        startActivity(intent);
    }

    @OnClick(R.id.deleteBtn)
    void deleteSelectedItems() {
        if (mChecked.isEmpty()) {
            ToastUtil.error("请选择要删除的商品");
            return;
        }
        final WJDialog dialog = new WJDialog(getContext());
        dialog.show();
        dialog.setContentText("确定删除选中的" + mChecked.size() + "件商品吗？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("删除");
        dialog.setOnConfirmListener(v -> {
            dialog.dismiss();
            // The ids are read when the user confirms and joined with commas, e.g. "a,b".
            APIManager.startRequest(mCartService.delete(String.join(",", mChecked)), new BaseRequestListener<Object>(getContext()) {
                @Override
                public void onSuccess(Object result) {
                    // The choice is cleared before the reload so deleted ids are not kept; the
                    // amount refresh follows, as after an amount change.
                    mChecked.clear();
                    loadData();
                    CartManager.getAmount();
                }
            }, getContext());
        });
    }

    @OnClick(R.id.checkAll)
    void onCheckAll(View view) {
        // The button's selected state mirrors "everything chosen". A tap while it is lit clears
        // the choice; otherwise every item in every store is chosen.
        boolean all = !view.isSelected();
        mChecked.clear();
        if (all) {
            for (CartStore store : mAdapter.getItems()) {
                for (CartItem item : store.products) {
                    mChecked.add(item.skuId);
                }
            }
        }
        // Every store row is redrawn so each item's check mark follows the new set.
        mAdapter.notifyDataSetChanged();
        updateBottom();
    }

    private void changeAmount(final CartItem item, final int amount) {
        // Amounts below 1 are ignored, so minus at amount 1 does nothing and removal goes through
        // edit mode. No upper limit is checked here.
        if (amount < 1) {
            return;
        }
        APIManager.startRequest(mCartService.updateAmount(item.skuId, amount), new BaseRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The local amount changes only after the server accepts it, so the shown amount
                // and total never run ahead of the cart.
                item.amount = amount;
                mAdapter.notifyDataSetChanged();
                updateBottom();
                CartManager.getAmount();
            }
        }, getContext());
    }

    /**
     * Builds each store row's item views anew on every bind, inside the row's item container.
     */
    private class StoreAdapter extends BaseAdapter<CartStore, StoreAdapter.ViewHolder> {
        StoreAdapter() {
            super(CartFragment.this.getContext());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(layoutInflater.inflate(R.layout.item_cart_store, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final CartStore store = items.get(position);
            // Starts true, so a store with no products shows as fully chosen.
            boolean allChecked = true;
            // Clearing first removes the item views left by whatever store this recycled holder
            // showed before.
            holder.mItems.removeAllViews();
            for (final CartItem item : store.products) {
                allChecked &= mChecked.contains(item.skuId);
                holder.mItems.addView(itemView(holder.mItems, item));
            }
            holder.mTvStoreName.setText(store.name);
            holder.mTvStoreName.setSelected(allChecked);
            // Fixed at bind time: tapping the store name chooses all its items if any was
            // unchosen, otherwise unchooses them all. With 1 of 3 chosen, a tap chooses all 3.
            final boolean check = !allChecked;
            holder.mTvStoreName.setOnClickListener(v -> {
                for (CartItem item : store.products) {
                    if (check) {
                        mChecked.add(item.skuId);
                    } else {
                        mChecked.remove(item.skuId);
                    }
                }
                notifyDataSetChanged();
                updateBottom();
            });
        }

        private View itemView(ViewGroup parent, final CartItem item) {
            View view = layoutInflater.inflate(R.layout.item_cart_item, parent, false);
            ImageView check = view.findViewById(R.id.ivCartCheck);
            check.setSelected(mChecked.contains(item.skuId));
            check.setOnClickListener(v -> {
                // remove returns false when the id was absent, which turns this into a toggle:
                // chosen becomes unchosen and the other way round.
                if (!mChecked.remove(item.skuId)) {
                    mChecked.add(item.skuId);
                }
                notifyDataSetChanged();
                updateBottom();
            });
            FrescoUtil.setImageSmall((SimpleDraweeView) view.findViewById(R.id.ivCartThumb), item.thumb);
            ((TextView) view.findViewById(R.id.tvCartName)).setText(item.name);
            ((TextView) view.findViewById(R.id.tvCartProperties)).setText(item.properties);
            ((TextView) view.findViewById(R.id.tvCartPrice)).setText(MoneyUtil.centToYuan¥Str(item.retailPrice));
            ((TextView) view.findViewById(R.id.tvCartAmount)).setText(String.valueOf(item.amount));
            // With amount 1, minus asks for 0, which changeAmount drops.
            view.findViewById(R.id.tvCartMinus).setOnClickListener(v -> changeAmount(item, item.amount - 1));
            view.findViewById(R.id.tvCartPlus).setOnClickListener(v -> changeAmount(item, item.amount + 1));
            RecyclerView tags = view.findViewById(R.id.rvCartTags);
            // The tag list shows only for items that have activity tags, each bind giving it a new
            // adapter tied to the item.
            if (item.activityTag != null && !item.activityTag.isEmpty()) {
                CartItemActivityAdapter tagAdapter = new CartItemActivityAdapter(context);
                tagAdapter.setCartItem(item);
                tagAdapter.setItems(item.activityTag);
                tags.setLayoutManager(new LinearLayoutManager(context));
                tags.setAdapter(tagAdapter);
                tags.setVisibility(View.VISIBLE);
            } else {
                tags.setVisibility(View.GONE);
            }
            return view;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView mTvStoreName;
            final LinearLayout mItems;

            ViewHolder(View itemView) {
                super(itemView);
                mTvStoreName = itemView.findViewById(R.id.tvCartStoreName);
                mItems = itemView.findViewById(R.id.layoutCartItems);
            }
        }
    }
}
