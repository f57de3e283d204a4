/*
 * Lets the user exchange CCV for CCM at a fixed rate. start passes in the available balance, the
 * rate and a "forbidden" flag, which onCreate reads back. onCreate also limits both inputs to
 * eight decimals and subscribes to EventBus. Typing in the CCV field fires a text watcher that
 * updates inputAmount and the read-only CCM preview. Confirm then checks the flag, empty input,
 * balance, the minimum CCV and the minimum CCM before passing the typed text to the password
 * screen. A success event with action 0 closes this screen, and the subscription is removed in
 * onDestroy.
 */
package com.valvitor.ccmall.module.ccv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.blockchain.transferout.SimpleTextWatcher;
import com.valvitor.ccmall.module.blockchain.utils.BlockChainUtil;
import com.valvitor.ccmall.module.ccv.event.CCVTransferCCMSuccessEvent;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CCVExchangeActivity extends BaseActivity {

    @BindView(R.id.tv_bi)
    TextView tvBi;//可兑换CCV数量
    @BindView(R.id.et_ccv_bi)
    EditText etCCVBi;//兑换CCV，可输入
    @BindView(R.id.et_ccm_bi)
    EditText etCCMBi;//兑换CCM算力
    @BindView(R.id.tv_desc)
    TextView tvDesc;//兑换比例说明
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;//确认兑换
    @BindView(R.id.tv_no_change)
    TextView tvNoChange;

    /**
     * Defaults to 0 when the extra is missing, in which case every positive input fails the
     * balance check.
     */
    double availableAmount;//可兑换的CCV算力数量
    /**
     * CCM received per 1 CCV; with a rate of 0.5, 10 CCV previews as 5 CCM, and a rate of 0 makes
     * every confirm fail the CCM minimum.
     */
    double pointRate;//兑换比例
    boolean isForbiddenTransferCCM;//是否禁止兑换CCM

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccv_exchange);
        ButterKnife.bind(this);

        setTitle("CCV兑换CCM算力");
        setLeftBlack();

        // These extra keys must match the ones written in start.
        availableAmount = getIntent().getDoubleExtra("bi", 0);
        pointRate = getIntent().getDoubleExtra("pointRate", 0);
        isForbiddenTransferCCM = getIntent().getBooleanExtra("isForbiddenTransferCCM", false);

        etCCMBi.setHint(pointRate + "");

        etCCVBi.setFilters(new InputFilter[]{new CcvCoinInputFilter()});
        etCCMBi.setFilters(new InputFilter[]{new CcvCoinInputFilter()});

        initView();

        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static void start(Context context, double bi, double pointRate, boolean isForbiddenTransferCCM) {
        Intent starter = new Intent(context, CCVExchangeActivity.class);
        starter.putExtra("bi", bi);
        starter.putExtra("pointRate", pointRate);
        starter.putExtra("isForbiddenTransferCCM", isForbiddenTransferCCM);
        context.startActivity(starter);
    }

    @OnClick({R.id.tv_transfer_all, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_transfer_all:
                // Setting the CCV text fires the text watcher, which recomputes inputAmount. The
                // next line then writes the CCM text from the full, unrounded balance times the
                // rate.
                etCCVBi.setText(BlockChainUtil.formatCCVCoin(availableAmount));
                etCCMBi.setText(BlockChainUtil.formatCCVCoin(availableAmount * pointRate));
                break;
            case R.id.tv_confirm:
                if (isForbiddenTransferCCM) {
                    ToastUtil.error("当前暂不可兑换CCM算力");
                    return;
                }

                // The empty check reads the text directly, while the later checks rely on
                // inputAmount as last set by the watcher.
                if (TextUtils.isEmpty(etCCVBi.getText().toString().trim())) {
                    ToastUtil.error("请输入CCV金额");
                    return;
                }

                if (inputAmount > availableAmount) {
                    ToastUtil.error("您的可兑换CCV不足");
                    return;
                }

                // Unparseable text leaves inputAmount at 0, so it is rejected here.
                if ((inputAmount) < 0.000001) {
                    ToastUtil.error("输入的CCV不能小于0.000001");
                    return;
                }

                // Example: at rate 0.5, an input of 0.0001 CCV gives 0.00005 CCM, which is below
                // 0.0001 and is refused.
                if ((inputAmount * pointRate) < 0.0001) {
                    ToastUtil.error("兑换成CCM算力值小于0.0001，无法兑换");
                    return;
                }

                // The trimmed text the user typed is passed on, not the parsed inputAmount.
                CCVExchangePwdActivity.start(this, etCCVBi.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    private void initView() {
        // Plain double-to-string concatenation can produce exponent notation, for example 0.0001
        // shows as "1.0E-4".
        tvBi.setText(availableAmount + "");
        // The CCM field is display-only and starts at the rate, which is the value for 1 CCV.
        etCCMBi.setText(pointRate + "");
        etCCMBi.setEnabled(false);
        tvDesc.setText("1CCV可以兑换" + pointRate + "CCM算力");

        etCCVBi.setFocusable(true);
        etCCVBi.setFocusableInTouchMode(true);
        etCCVBi.requestFocus();
        KeyboardUtils.showSoftInput(etCCVBi);
        etCCVBi.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateCommitBtnState();
            }
        });
    }

    /**
     * Shared between the text watcher, which writes it, and the confirm handler, which reads it;
     * it starts at 0.
     */
    double inputAmount;//输入的CCV数量

    private void updateCommitBtnState() {
        String inputValue = etCCVBi.getText().toString().trim();
        if (!TextUtils.isEmpty(inputValue)) {
            inputAmount = 0;
            try {
                // Input such as "." throws NumberFormatException, so the catch falls back to 0.
                inputAmount = Double.valueOf(inputValue);
            } catch (Exception e) {
                inputAmount = 0;
            }

            etCCVBi.setTextColor(Color.parseColor("#333333"));
            etCCMBi.setTextColor(Color.parseColor("#333333"));
            // The preview is input times rate, for example 2 × 0.5 formats as 1.
            etCCMBi.setText(BlockChainUtil.formatCCVCoin(inputAmount * pointRate));

            if (inputAmount > availableAmount) {
                //无法兑换
                return;
            }

            if ((inputAmount * pointRate) < 0.0001) {
                //无法兑换
                return;
            }

            if ((inputAmount) < 0.000001) {
                //无法兑换
                return;
            }

            if (inputAmount != 0 && inputAmount <= availableAmount) {
                return;
            }

        } else {
            etCCVBi.setTextColor(Color.parseColor("#999999"));
            etCCMBi.setTextColor(Color.parseColor("#999999"));
            // When the field is cleared, the preview returns to the rate, the same as on first
            // display.
            etCCMBi.setText(pointRate + "");
        }
    }

    /**
     * Keeps at most eight digits after the first decimal point, measured on the text as it would
     * look after the edit.
     */
    public static class CcvCoinInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {

            Log.d("Seven", source + "," + start + "," + end + "," + dest + "," + dstart + "," + dend + "");
            String oldText = dest.toString();

            // The check uses the text as it would be after the edit. Input beyond the eighth
            // decimal is cut off; an empty string drops the typed text, while null keeps it.
            String result = oldText.substring(0, dstart) + source.subSequence(start, end) + oldText.substring(dend);
            // Only the first point is located, so the count is taken from that point.
            int index = result.indexOf(".");
            if (index >= 0) {
                // Example: dest "1.2345678" with "90" typed at the end gives "1.234567890", so
                // extra = 11 − 1 − 1 − 8 = 1, keep = 2 − 1 = 1, and only "9" is inserted.
                int extra = result.length() - index - 1 - 8;
                if (extra > 0) {
                    // If the surplus comes from old text, keep can drop to zero or below. Typing
                    // "." after the first digit of "123456789012" gives extra 3 and keep −2, so
                    // the point is rejected.
                    int keep = end - start - extra;
                    return keep > 0 ? source.subSequence(start, start + keep) : "";
                }
            }

            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This mirrors the guarded register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so finish runs there; events with any other action are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(CCVTransferCCMSuccessEvent event) {
        if (event.getAction() == 0) {
            finish();
        }
    }
}
