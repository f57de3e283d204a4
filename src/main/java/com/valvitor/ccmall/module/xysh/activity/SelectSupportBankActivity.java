/*
 * Fills the base bank picker with the list from getSupportBankList and shows each item by its
 * bankName. Callers open it with startForSelect and read the picked SelectSupportBankItem back
 * with getSelectResult, which depends on the base class storing the tapped item under EXTRA_BANK.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.app.Activity;
import android.content.Intent;

import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.SelectSupportBankItem;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Picks the bank of a card from the banks cards can be added for; the picked bank goes back as
 * the result's extra "bank".
 */
public class SelectSupportBankActivity extends BaseSelectBankActivity<SelectSupportBankItem> {
    private final XyshService mService = ServiceManager.getInstance().createXyshService(XyshService.class);

    /**
     * The request code comes back in the caller's onActivityResult, whose intent should then be
     * passed to getSelectResult.
     */
    public static void startForSelect(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectSupportBankActivity.class), requestCode);
    }

    /**
     * The picked bank, or null when the result carries none.
     */
    public static SelectSupportBankItem getSelectResult(Intent data) {
        // The cast holds because every item in this picker's adapter, which the base class puts in
        // the result, is a SelectSupportBankItem.
        return data == null ? null : (SelectSupportBankItem) data.getSerializableExtra(EXTRA_BANK);
    }

    @Override
    protected String getBankName(SelectSupportBankItem bank) {
        return bank.bankName;
    }

    @Override
    public void getData(boolean isRefresh) {
        APIManager.startRequest(mService.getSupportBankList(), new Observer<XYSHCommonResult<List<SelectSupportBankItem>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(XYSHCommonResult<List<SelectSupportBankItem>> result) {
                if (result.success) {
                    // On success the server list replaces the adapter's data; a failed reply
                    // leaves the current list in place and shows the server's message.
                    mAdapter.setNewData(result.data);
                } else {
                    ToastUtil.error(result.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                // onComplete is not called after onError, so the spinner is stopped here as well.
                mRefreshLayout.setRefreshing(false);
                ToastUtil.error("网络连接失败，请稍后重试");
            }

            @Override
            public void onComplete() {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }
}
