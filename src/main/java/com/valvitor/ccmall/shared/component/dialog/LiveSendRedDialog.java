/*
 * Runs a two-step bottom dialog for sending red envelopes in a live session: the user enters a
 * total amount and a count, then a password, and the dialog sends them through the live service.
 * Text watchers on the amount and count fields enable the commit button only when every envelope
 * would get at least 0.01, and the count watcher trims input above 200. initData loads the
 * available balance, and commit checks the amount times 100 against it before mType moves to the
 * password step. A second commit sends the request, and back either dismisses the dialog or
 * returns to the amount step. On success the SendRedListener gets the result and the dialog
 * closes.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.LiveRedEnvelopes;
import com.valvitor.ccmall.shared.bean.ProfitData;
import com.valvitor.ccmall.shared.component.DecimalEditText;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IBalanceService;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.CommonUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.Objects;

public class LiveSendRedDialog extends Dialog {

    @BindView(R.id.tvBack)
    TextView mTvBack;
    @BindView(R.id.etMoney)
    DecimalEditText mEtMoney;
    @BindView(R.id.layoutMoney)
    LinearLayout mLayoutMoney;
    @BindView(R.id.etRedNum)
    EditText mEtRedNum;
    @BindView(R.id.layoutNum)
    LinearLayout mLayoutNum;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.tvCommit)
    TextView mTvCommit;
    @BindView(R.id.tvMoneyTip)
    TextView mTvMoneyTip;

    private SendRedListener mSendRedListener;

    private final Activity mContext;

    private String mLiveId;
    /**
     * Created once when the dialog is constructed; sendRedEnvelopes is its only user here.
     */
    private ILiveService mILiveService = ServiceManager.getInstance().createService(ILiveService.class);

    // 可用余额
    private long mAvailableMoney;
    /**
     * The two values mType switches between; commit and back both branch on mType to decide which
     * step is active.
     */
    private int INPUT_MONEY = 0;
    private int INPIY_PASSWORD = 1;
    private int mType = INPUT_MONEY;

    public LiveSendRedDialog(@NonNull Activity context, String liveId, SendRedListener sendRedListener) {
        super(context, R.style.Theme_Light_Dialog);

        mContext = context;
        mLiveId = liveId;
        mSendRedListener = sendRedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_send_red);

        ButterKnife.bind(this);

        // Anchors the window to the bottom edge before the transparent background and zero dim are
        // applied to the same window attributes.
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0;//将背景设置完全透明，即darmAccount=0，此参数表示屏幕昏暗度  0-1之间的值 0代表完全透明
        getWindow().setAttributes(params);
        initView();
        initData();


    }

    private void initView() {

        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is kept out of parseDouble. With amount 1 and count 200, 1/200 =
                // 0.005 is below 0.01, so commit stays disabled and the tip is shown; with amount
                // 2 it is exactly 0.01 and commit is enabled.
                if (s.length() > 0) {
                    if (!s.toString().equals(".")) {
                        double money = Double.parseDouble(s.toString());
                        String numStr = mEtRedNum.getText().toString();
                        // An empty count leaves commit disabled and does not change the tip.
                        if (TextUtils.isEmpty(numStr)) {
                            mTvCommit.setEnabled(false);
                            return;
                        }
                        Integer num = Integer.parseInt(numStr);
                        mTvCommit.setEnabled(num > 0 && money/num >= 0.01);
                        mTvMoneyTip.setVisibility(money/num < 0.01 ? View.VISIBLE : View.INVISIBLE);
                        mTvMoneyTip.setText("单个红包不可低于0.01元");
                    } else {
                        mTvCommit.setEnabled(false);
                    }
                } else {
                    mTvCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtRedNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strNum = s.toString();
                // "0" counts the same as an empty field. Above 200 the last typed character is
                // dropped, so "201" becomes "20", and the cursor moves to the end; setText runs
                // this watcher again on the shortened text.
                if (strNum.length() > 0 && !strNum.equals("0")) { // 红包个数
                    int num = Integer.parseInt(strNum);
                    if (num > 200) {
                        String text = s.toString().substring(0, s.length() - 1);
                        mEtRedNum.setText(text);
                        mEtRedNum.setSelection(text.length());

                        mTvMoneyTip.setText("红包个数不得大于200个");
                        mTvMoneyTip.setVisibility(View.VISIBLE);
                        return;
                    }
                    String money = mEtMoney.getText().toString();
                    // An empty amount or a plain "0" keeps commit disabled, because no envelope
                    // could reach 0.01.
                    if (TextUtils.isEmpty(money)||money.equals("0")){
                        mTvCommit.setEnabled(false);
                        return;
                    }
                    double moneyDouble = Double.parseDouble(money);
                    mTvCommit.setEnabled(num > 0 && moneyDouble/num >= 0.01);
                    mTvMoneyTip.setVisibility(moneyDouble/num < 0.01 ? View.VISIBLE : View.INVISIBLE);
                    mTvMoneyTip.setText("单个红包不可低于0.01元");
                } else {
                    mTvCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In the password step any non-empty password is enough to enable commit.
                mTvCommit.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        // Fills mAvailableMoney asynchronously; until onSuccess runs it stays 0, so commit rejects
        // any positive amount.
        APIManager.startRequest(ServiceManager.getInstance().createService(IBalanceService.class).get(), new BaseRequestListener<ProfitData>(mContext) {
            @Override
            public void onSuccess(ProfitData result) {
                mAvailableMoney = result.availableGold;
            }
        }, getContext());
    }

    @OnClick({R.id.tvCommit})
    protected void commit() {
        if (mType == INPUT_MONEY) {
            // Both sides are in hundredths: entering 3.5 with a balance of 300 gives 350 > 300, so
            // a toast is shown and the dialog stays on the amount step.
            if (Double.parseDouble(mEtMoney.getText().toString()) * 100 > mAvailableMoney) {
                ToastUtil.error("您的购物金不足，请重新输入金额");
                return;
            }
            mType = INPIY_PASSWORD;
            mTvBack.setText("返回");
            mTvCommit.setText("确定");
            mTvCommit.setEnabled(false);
            // Clearing the password runs its watcher, so commit stays disabled until a character
            // is typed.
            mEtPassword.setText("");
            // The amount and count views are hidden but keep their text, and sendRedEnvelopes
            // reads them from there.
            mLayoutMoney.setVisibility(View.GONE);
            mLayoutNum.setVisibility(View.GONE);
            mEtPassword.setVisibility(View.VISIBLE);
            mTvMoneyTip.setVisibility(View.GONE);
        } else {
            sendRedEnvelopes();
        }
    }

    private void sendRedEnvelopes() {
        // The count and amount were already checked by the watchers and by commit before the
        // password step was reached.
        int num = Integer.parseInt(mEtRedNum.getText().toString());
        // The amount is converted to hundredths by rounding to the nearest one, so 3.5 is sent as 350.
        long money = Math.round(Double.parseDouble(mEtMoney.getText().toString()) * 100);
        String password = mEtPassword.getText().toString();
        APIManager.startRequest(mILiveService.sendRedEnvelopes(mLiveId, num, money, password), new BaseRequestListener<LiveRedEnvelopes>(mContext) {
            @Override
            public void onSuccess(LiveRedEnvelopes result) {
                // The listener passed to the constructor may be null, so it is checked before use.
                if (mSendRedListener != null) {
                    mSendRedListener.sendRedSuccess(result);
                }
                ToastUtil.success("发送成功，快去红包列表查看吧！");
                // onSuccess is the only callback overridden here, so the dialog closes only after
                // a successful send.
                dismiss();
            }
        }, mContext);
    }

    @OnClick({R.id.tvBack})
    protected void back() {
        if (mType == INPUT_MONEY) {
            dismiss();
        } else {
            // Returning to the amount step re-enables commit without running the watchers again;
            // the amount and count fields still hold their earlier text.
            mType = INPUT_MONEY;
            mTvBack.setText("取消");
            mTvCommit.setText("发红包");
            mTvCommit.setEnabled(true);
            mLayoutMoney.setVisibility(View.VISIBLE);
            mLayoutNum.setVisibility(View.VISIBLE);
            mEtPassword.setVisibility(View.GONE);
        }
    }

    /**
     * Combines every amount and count check in one place: both fields non-empty, the truncated
     * cost within the balance, a count from 1 to 200, a non-zero cost, and at least 0.01 per
     * envelope. For example, 0.5 over 60 envelopes gives 0.0083, so it returns false.
     */
    private boolean getEnable() {
        String numStr = mEtRedNum.getText().toString();
        String moneyStr = Objects.requireNonNull(mEtMoney.getText()).toString();

        if (TextUtils.isEmpty(moneyStr)||TextUtils.isEmpty(numStr)){
            return false;
        }

        double money = Double.parseDouble(moneyStr);
        long costFen = (long) (money * 100);
        if (costFen > mAvailableMoney){
            return false;
        }
        int num = Integer.parseInt(numStr);
        if (num > 200){
            return false;
        }
        if (num == 0||costFen ==0){
            return false;
        }

        return !(money/num < 0.01);
    }

    /**
     * Hides the commit button while the keyboard is up and shows it again in keyBoardHide.
     */
    public void keyBoardShow(int height) {
        mTvCommit.setVisibility(View.GONE);
    }

    public void keyBoardHide(int height) {
        mTvCommit.setVisibility(View.VISIBLE);
    }

    /**
     * Called with the server's LiveRedEnvelopes result once a send succeeds.
     */
    public interface SendRedListener {
        void sendRedSuccess(LiveRedEnvelopes result);
    }
}
