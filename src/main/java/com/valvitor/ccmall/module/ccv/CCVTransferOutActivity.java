/*
 * Screen where the user enters a receiver address and a CCV amount, checks them against limit info
 * from the server, and moves on to ConfirmCCVActivity. Each onResume reloads that info through
 * ICCVService.getLimitInfo into ccvOutInfo. Text watchers on both fields drive validation that
 * shows hint texts and enables tvCommit through unsealtvCommit, which also copies the fields into
 * toAddress and transferCoin. Commit first asks the server through checkCcvExcess whether the
 * amount is allowed. A TransferOutSuccess event on the default EventBus closes the screen.
 */
package com.valvitor.ccmall.module.ccv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.blockchain.beans.Excess;
import com.valvitor.ccmall.module.blockchain.events.TransferOutSuccess;
import com.valvitor.ccmall.module.blockchain.transferout.SimpleTextWatcher;
import com.valvitor.ccmall.module.blockchain.utils.BlockChainUtil;
import com.valvitor.ccmall.module.page.CustomPageActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.CCVOutInfo;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ICCVService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CCVTransferOutActivity extends BaseActivity {

    @BindView(R.id.et_receiver_address)
    EditText etReceiverAddress;
    @BindView(R.id.et_transfer_coin)
    EditText etTransferCoin;
    @BindView(R.id.tv_available_balance)
    TextView tvAvailableBalance;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * 提交
     */
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_hint_balance)
    TextView tvHintBalance;
    @BindView(R.id.ll_raise_amount)
    LinearLayout llRaiseAmount;
    @BindView(R.id.tv_raise_amount)
    TextView tvRaiseAmount;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tvLimit)
    TextView tvLimit;
    @BindView(R.id.tv_Balance)
    TextView tvBalance;

    /**
     * Limit and balance info from the last successful getLimitInfo call; null until then, and
     * updateCommitBtnState, unsealtvCommit, showLimitDialog and transfer-all all return early or
     * do nothing while it is null.
     */
    private CCVOutInfo ccvOutInfo;
    /**
     * Receiver address and amount last copied from the inputs by updateCommitBtnState and
     * unsealtvCommit; checkCcvExcess reads both when the user commits.
     */
    private String toAddress;
    private double transferCoin;
    ICCVService mICCVService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccv_transfer_out);
        mICCVService = ServiceManager.getInstance().createService(ICCVService.class);
        // Binding must come before the listeners below, because the bound view fields are null
        // until then.
        ButterKnife.bind(this);
        setTitle("CCV转出");
        setLeftBlack();
        // Guarded because EventBus throws when the same subscriber registers twice; the
        // subscription is what lets onTransferSuccess close this screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        etReceiverAddress.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String address = s.toString();
                ivClear.setVisibility(TextUtils.isEmpty(address) ? View.INVISIBLE : View.VISIBLE);
                // An empty address hides the error, and a non-empty one that BlockChainUtil
                // rejects shows it; a visible tvHint is what keeps unsealtvCommit from enabling
                // commit.
                if (TextUtils.isEmpty(address) || BlockChainUtil.isValidAddress(address)) {
                    tvHint.setVisibility(View.GONE);
                } else {
                    tvHint.setText("地址格式错误");
                    tvHint.setVisibility(View.VISIBLE);
                }
                // Only the button state is rechecked here; the amount limits are checked from the
                // amount watcher.
                unsealtvCommit();
            }
        });

        // The filter runs before the watcher, so the watcher only ever sees text with at most
        // eight decimals.
        etTransferCoin.setFilters(new InputFilter[]{new PointLengthFilter()});
        etTransferCoin.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateCommitBtnState();
            }
        });
        showHintDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so limits and the remaining monthly count are fresh after
        // returning from another screen.
        getCCVInfo();
    }

    private void showHintDialog() {
        final boolean hintRead = BlockChainUtil.getWhetherTransferOutHintIsRead();
        if (hintRead) {
            return;
        }
        // The flag is set before the dialog is shown, so the notice appears at most once however
        // the dialog is closed.
        BlockChainUtil.setTransferOutHintToRead();
        final WJDialog dialog = new WJDialog(this);
        dialog.show();
        dialog.setTitle("温馨提示");
        dialog.setContentText("转账前，请注意对方地址已升级为最新的通用钱包地址，以免发生转账失败。通用格式地址采用更安全的地址格式.");
        dialog.hideCancelBtn();
        dialog.setConfirmText("知道了");
        dialog.setConfirmTextColor(R.color.color_bule);
        dialog.setOnConfirmListener(v -> {
            dialog.dismiss();
        });
    }

    private void checkCcvExcess() {
        // The amount goes as the Double.toString text of transferCoin, e.g. 2.5 becomes "2.5";
        // isAllow 1 continues to ConfirmCCVActivity with the same address and amount, any other
        // value shows the server's msg as an error toast.
        APIManager.startRequest(mICCVService.checkCcvExcess(String.valueOf(transferCoin)), new BaseRequestListener<Excess>(this) {
            @Override
            public void onSuccess(Excess result) {
                if (result.isAllow == 1) {
                    ConfirmCCVActivity.start(CCVTransferOutActivity.this, toAddress, transferCoin);
                } else {
                    ToastUtil.error(result.msg);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }, CCVTransferOutActivity.this);
    }

    private void showLimitDialog() {
        if (ccvOutInfo == null) {
            return;
        }
        WJDialog wjDialog = new WJDialog(this);
        wjDialog.show();
        // The limit text from the server is HTML and is rendered through Html.fromHtml.
        wjDialog.setContentText(Html.fromHtml(ccvOutInfo.getBiInfo()), 3, 12);
        // With isRaise 0 only a single dismiss button is shown; otherwise the confirm button opens
        // CustomPageActivity with the pageId from the server.
        if (ccvOutInfo.getIsRaise() == 0) {

            wjDialog.hideCancelBtn();
            wjDialog.setConfirmText("我知道了");
            wjDialog.setConfirmTextColor(R.color.default_text_color);
            wjDialog.setOnConfirmListener(v -> {
                wjDialog.dismiss();
            });
        } else {

            wjDialog.setCancelText("我知道了");
            wjDialog.setConfirmText("去提额");
            wjDialog.setConfirmTextColor(R.color.color_785CCF);
            wjDialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(CCVTransferOutActivity.this, CustomPageActivity.class);
                    intent.putExtra("pageId", ccvOutInfo.getPageId());
                    startActivity(intent);
                    wjDialog.dismiss();
                }
            });
        }

    }

    /**
     * Limits the input to at most DECIMAL_DIGITS digits after the decimal point.
     */
    public class PointLengthFilter implements InputFilter {

        private static final int DECIMAL_DIGITS = 8;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            String destText = dest.toString();

            // An empty source is a deletion, which cannot add decimals, so it passes unchanged.
            if ("".equals(source.toString())) {
                return null;
            }

            // The check uses the text as it would be after the edit. If it has too many decimals,
            // the extra trailing chars of the input are dropped; if nothing of the input would
            // remain, the input is rejected.
            String result = destText.substring(0, dstart) + source.subSequence(start, end) + destText.substring(dend);
            int point = result.indexOf('.');
            if (point >= 0) {
                // Example: dest "1.2345678" with "90" typed at the end gives "1.234567890", point
                // 1, length 11, so degits = 11 - 1 - 1 - 8 = 1 and keep = 2 - 1 = 1, inserting
                // only "9". A single digit typed after eight decimals gives keep 0 and is dropped.
                int degits = result.length() - point - 1 - DECIMAL_DIGITS;
                if (degits > 0) {
                    int keep = end - start - degits;
                    return keep > 0 ? source.subSequence(start, start + keep) : "";
                }
            }

            // Null tells the EditText to accept the source as typed.
            return null;
        }
    }

    /**
     * Validates the amount in the order balance, transfer limit, monthly count, showing one
     * message in tvHintBalance; each failing check returns after calling unsealtvCommit, which
     * then disables commit because the hint is visible.
     */
    private void updateCommitBtnState() {
        if (ccvOutInfo == null) {
            if (etTransferCoin.length() > 0) {
                // Amount typed before the info loads is wiped; setText fires the watcher again,
                // which comes back here with an empty field and returns at once.
                etTransferCoin.setText("");
            }
            return;
        }

        String receiverAddress = etReceiverAddress.getText().toString().trim();
        String editText = etTransferCoin.getText().toString().trim();
        toAddress = receiverAddress;

        if (!TextUtils.isEmpty(editText)) {
            double ccvNum = 0.0;
            try {
                // Unparsable text leaves ccvNum at 0, and it is compared as 0 below.
                ccvNum = Double.valueOf(editText);
            } catch (Exception e) {

            }
            // The balance is passed through formatCCVCoin and back, so the comparison uses the
            // same rounded form that transfer-all writes into the field.
            double balance = Double.valueOf(BlockChainUtil.formatCCVCoin(Double.parseDouble(ccvOutInfo.getBi())));
            /**
             * 实际CCV余额	|	当前账户的所有CCV余额
             */
            if (ccvNum > balance) {
                tvHintBalance.setText("余额不足");
                tvHintBalance.setVisibility(View.VISIBLE);
                unsealtvCommit();
                return;
            } else {
                tvHintBalance.setVisibility(View.GONE);
            }

            // Example: bi 10 and allowBi 5 with input 6 passes the balance check (6 <= 10) but
            // fails here (6 > 5) and shows the limit message.
            if (ccvNum > Double.valueOf(BlockChainUtil.formatCCVCoin(Double.parseDouble(ccvOutInfo.getAllowBi())))) {
                tvHintBalance.setText("转账额度不足，请重新输入");
                tvHintBalance.setVisibility(View.VISIBLE);
                unsealtvCommit();
                return;
            } else {
                tvHintBalance.setVisibility(View.GONE);
            }

            // The monthly count does not depend on the amount, but this message only shows once an
            // amount is typed.
            if (ccvOutInfo.getMonthRaiseSurplusCount() <= 0) {
                tvHintBalance.setText("当月转账次数已用完，请次月再操作");
                tvHintBalance.setVisibility(View.VISIBLE);
                unsealtvCommit();
                return;
            } else {
                tvHintBalance.setVisibility(View.GONE);
            }

            // A zero amount keeps the previous transferCoin here; unsealtvCommit below parses the
            // field again when it enables the button.
            if (ccvNum != 0 && ccvNum <= balance) {
                transferCoin = ccvNum;
            }
        }
        unsealtvCommit();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CCVTransferOutActivity.class);
        context.startActivity(intent);
    }

    /**
     * setText fires the address watcher, which hides the clear icon and rechecks the commit
     * button.
     */
    @OnClick(R.id.iv_clear)
    public void onViewClicked() {
        etReceiverAddress.setText("");
        tvHint.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_raise_amount, R.id.tv_raise_amount, R.id.tvLimit, R.id.tv_commit, R.id.tv_transfer_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_raise_amount:
            case R.id.tv_raise_amount:
                showLimitDialog();
                break;
            case R.id.tvLimit:
                showLimitDialog();

                break;
            case R.id.tv_commit:
                // The server check is only sent while unsealtvCommit has left the button enabled.
                if (tvCommit.isEnabled()) {
                    checkCcvExcess();
                }
                break;
            case R.id.tv_transfer_all:
                // Fills the smaller of bi and allowBi, e.g. bi 12.5 and allowBi 10 fills
                // formatCCVCoin(10); setText then runs the amount watcher, so hints and the button
                // update.
                if (ccvOutInfo != null) {
                    if (Double.parseDouble(ccvOutInfo.getBi()) > Double.parseDouble(ccvOutInfo.getAllowBi())) {
                        etTransferCoin.setText(BlockChainUtil.formatCCVCoin(Double.parseDouble(ccvOutInfo.getAllowBi())));
                    } else {
                        etTransferCoin.setText(BlockChainUtil.formatCCVCoin(Double.parseDouble(ccvOutInfo.getBi())));
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded the same way as the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread whenever a TransferOutSuccess is posted, closing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransferSuccess(TransferOutSuccess event) {
        finish();
    }

    /**
     * Enables tvCommit only when info is loaded, neither hint is visible, both fields are
     * non-empty, the monthly count is above zero and the amount parses; when enabling it also
     * refreshes toAddress and transferCoin. Callers set the hints first, since this reads their
     * visibility.
     */
    private void unsealtvCommit() {
        if (ccvOutInfo == null) {
            return;
        }
        if (tvHint.getVisibility() == View.VISIBLE
                || TextUtils.isEmpty(etReceiverAddress.getText().toString().trim())
                || TextUtils.isEmpty(etTransferCoin.getText().toString().trim())
                || tvHintBalance.getVisibility() == View.VISIBLE) {
            tvCommit.setEnabled(false);
        }else {
            if (ccvOutInfo.getMonthRaiseSurplusCount() <= 0) {
                tvCommit.setEnabled(false);
            } else {
                String receiverAddress = etReceiverAddress.getText().toString().trim();
                String editText = etTransferCoin.getText().toString().trim();
                toAddress = receiverAddress;
                try {
                    transferCoin = Double.valueOf(editText);
                } catch (NumberFormatException e) {
                    tvCommit.setEnabled(false);
                    return;
                }
                LogUtils.d(toAddress + " - " + transferCoin);
                tvCommit.setEnabled(true);
            }
        }
    }

    private void getCCVInfo() {
        // The loading indicator is hidden again in onComplete below.
        ToastUtil.showLoading(this);
        APIManager.startRequest(this.mICCVService.getLimitInfo(), new BaseRequestListener<CCVOutInfo>(this) {
            @Override
            public void onSuccess(CCVOutInfo result) {
                // A null result leaves the previous ccvOutInfo and labels untouched.
                if (result != null) {
                    LogUtils.d("getLimitInfo:" + result.toString());
                    ccvOutInfo = result;

                    tvBalance.setText("CCV当前余额 " + ccvOutInfo.getBi());
                    tvFee.setText(ccvOutInfo.getServiceFee() + "CCM");
                    etTransferCoin.setHint("最多可转出 " + ccvOutInfo.getAllowBi());
                    tvAvailableBalance.setText(ccvOutInfo.getMonthInfo());
                    if (ccvOutInfo.getIsRaise() == 1) {
                        tvRaiseAmount.setText("可提额至" + ccvOutInfo.getBiRaise());
                        llRaiseAmount.setVisibility(View.VISIBLE);
                    } else {
                        llRaiseAmount.setVisibility(View.GONE);
                    }
                    // Rechecks any typed amount against the new limits and count.
                    updateCommitBtnState();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                ToastUtil.hideLoading();
            }
        }, this);
    }

}
