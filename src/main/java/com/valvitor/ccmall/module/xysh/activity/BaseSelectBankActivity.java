package com.valvitor.ccmall.module.xysh.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseListActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Picks the bank of a card from a list of bank names (选择银行); the picked bank goes back as the
 * result's extra "bank". The subclass gives a bank's name and loads the banks into mAdapter.
 */
public abstract class BaseSelectBankActivity<T extends Serializable> extends BaseListActivity {
    protected static final String EXTRA_BANK = "bank";

    protected final BankAdapter mAdapter = new BankAdapter();

    protected abstract String getBankName(T bank);

    @Override
    public String getTitleStr() {
        return "选择银行";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public boolean isShowListDivider() {
        return true;
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        T bank = mAdapter.getItem(position);
        if (bank == null) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_BANK, bank));
        finish();
    }

    class BankAdapter extends BaseQuickAdapter<T, BaseViewHolder> {
        BankAdapter() {
            super(R.layout.item_p_city, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            helper.setText(R.id.name, getBankName(item));
        }
    }
}
