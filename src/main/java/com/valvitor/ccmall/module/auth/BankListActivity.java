/*
 * Lets the caller pick one bank. startForSelect opens this screen for a result, and onCreate loads
 * getBankList into the list. A tap stores the tapped CardItemModel under EXTRA_BANK and finishes
 * with RESULT_OK. getSelectResult reads it back from the result Intent, so the key never leaves
 * this class.
 */
package com.valvitor.ccmall.module.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.model.CardItemModel;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.FrescoUtil;

import java.util.List;

/**
 * 选择银行: lists bank/list; the bank tapped goes back to the opener in the result Intent.
 */
public class BankListActivity extends BaseActivity {
    /**
     * Private key shared by the tap handler and getSelectResult, so callers read the choice only
     * through getSelectResult.
     */
    private static final String EXTRA_BANK = "bank";

    private final BankAdapter mAdapter = new BankAdapter();

    /**
     * The caller chooses requestCode and matches it in its own onActivityResult; this screen never
     * reads it.
     */
    public static void startForSelect(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BankListActivity.class), requestCode);
    }

    /**
     * The bank chosen in this screen, or null when the result carries none.
     */
    public static CardItemModel getSelectResult(Intent data) {
        // A cancelled pick (null data) or an Intent without the extra gives null. The cast relies
        // on the tap handler having stored a CardItemModel.
        return data == null ? null : (CardItemModel) data.getSerializableExtra(EXTRA_BANK);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        setTitle("选择银行");
        setLeftBlack();
        RecyclerView rvList = findViewById(R.id.rvBankList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(new NoData(this));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent data = new Intent();
            data.putExtra(EXTRA_BANK, mAdapter.getItem(position));
            setResult(RESULT_OK, data);
            finish();
        });
        IUserService service = ServiceManager.getInstance().createService(IUserService.class);
        APIManager.startRequest(service.getBankList(), new BaseRequestListener<List<CardItemModel>>(this) {
            @Override
            public void onSuccess(List<CardItemModel> result) {
                // setNewData replaces the whole list, and an empty list shows the NoData view set
                // above.
                mAdapter.setNewData(result);
            }
        }, this);
    }

    private static class BankAdapter extends BaseQuickAdapter<CardItemModel, BaseViewHolder> {
        BankAdapter() {
            super(R.layout.item_bank_select);
        }

        @Override
        protected void convert(BaseViewHolder helper, CardItemModel item) {
            // Each row shows the logo through FrescoUtil's small-image path, next to the bank
            // name.
            FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivBankLogo), item.bankLogo);
            helper.setText(R.id.tvBankName, item.bankName);
        }
    }
}
