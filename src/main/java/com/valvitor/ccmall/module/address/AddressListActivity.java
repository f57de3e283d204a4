/*
 * Loads the member's addresses from IAddressService.getAddressList into a list with one row per
 * address. The action extra, read once in onCreate, fixes the mode for the life of the screen.
 * Only in select mode does a tap do anything: it sets RESULT_OK with the tapped Address and
 * closes.
 */
package com.valvitor.ccmall.module.address;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Address;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IAddressService;

import java.util.List;

/**
 * The member's delivery addresses. Opened with "action" = "select_address" for a result, a tap
 * on an address returns it under "address".
 */
public class AddressListActivity extends BaseActivity {
    /**
     * Set once in onCreate; the click listener reads it on every tap.
     */
    private boolean mIsSelect;
    private final AddressAdapter mAdapter = new AddressAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_select_list);
        // Calling equals on the constant means a missing extra (null) does not throw; it simply
        // gives list mode.
        mIsSelect = "select_address".equals(getIntent().getStringExtra("action"));
        setTitle(mIsSelect ? "选择收货地址" : "收货地址");
        setLeftBlack();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(new NoData(this));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!mIsSelect) {
                return;
            }
            Intent data = new Intent();
            // The Address travels as an Intent extra, which the putExtra overload accepts only for
            // a parcelable or serializable type.
            data.putExtra("address", mAdapter.getItem(position));
            setResult(RESULT_OK, data);
            finish();
        });
        IAddressService service = ServiceManager.getInstance().createService(IAddressService.class);
        APIManager.startRequest(service.getAddressList(), new BaseRequestListener<List<Address>>(this) {
            @Override
            public void onSuccess(List<Address> result) {
                // setNewData replaces the whole list rather than appending to it.
                mAdapter.setNewData(result);
            }
        }, this);
    }

    private static class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {
        AddressAdapter() {
            super(R.layout.shop_item_select_row);
        }

        @Override
        protected void convert(BaseViewHolder helper, Address item) {
            // The contact name and phone are shown side by side, separated by two spaces.
            helper.setText(R.id.tvSelectTitle, item.contacts + "  " + item.phone);
            helper.setText(R.id.tvSelectDesc, item.getFullAddress());
            // The check mark is hidden, so this list marks no current choice.
            helper.setGone(R.id.ivSelectCheck, false);
        }
    }
}
