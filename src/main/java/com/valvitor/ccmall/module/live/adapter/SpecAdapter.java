/*
 * Shows each SKU's title and four editable fields, and writes each field back into its SpecEntity
 * as the user types. Prices are shown from cents as yuan and handed back as text to the entity's
 * setters, which do the conversion; stock and weight pass through unchanged. Every edit also
 * reaches the listener set through setOnEditTextAfterTextChangedListener, if there is one.
 */
package com.valvitor.ccmall.module.live.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.entity.SpecEntity;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.util.List;

/**
 * 规格行：规格名、售价、市场价（元）、库存、重量。输入写回该行的 SpecEntity，然后通知监听者。
 */
public class SpecAdapter extends BaseQuickAdapter<SpecEntity, BaseViewHolder> {
    private OnEditTextAfterTextChangedListener mListener;

    public SpecAdapter(List<SpecEntity> data) {
        super(R.layout.item_spec, data);
    }

    public void setOnEditTextAfterTextChangedListener(OnEditTextAfterTextChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecEntity item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        bind(helper.getView(R.id.etSellingPrice),
                item.getRetailPrice() == null ? "" : MoneyUtil.centToYuanStr(item.getRetailPrice()), item::setRetailPrice);
        bind(helper.getView(R.id.etMarketPrice),
                item.getMarketPrice() == null ? "" : MoneyUtil.centToYuanStr(item.getMarketPrice()), item::setMarketPrice);
        bind(helper.getView(R.id.etStock), item.getStock(), item::setStock);
        bind(helper.getView(R.id.etWeight), item.getWeight(), item::setWeight);
    }

    private void bind(EditText editText, String value, Setter setter) {
        // Rows are recycled, so the watcher left by the previous item is read from the view's tag
        // and removed first. Without this, setText below would write this item's value into the
        // old item, and typing would then update both items. The etStock id is only the tag key,
        // and tags are stored per view.
        Object old = editText.getTag(R.id.etStock);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        // The text is set before the new watcher is attached, so binding a row calls neither the
        // setter nor the listener.
        editText.setText(value == null ? "" : value);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // A cleared field stores null, not an empty string.
                setter.set(text.isEmpty() ? null : text);
                if (mListener != null) {
                    mListener.afterTextChanged(s);
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.etStock, watcher);
    }

    private interface Setter {
        void set(String value);
    }

    public interface OnEditTextAfterTextChangedListener {
        void afterTextChanged(Editable s);
    }
}
