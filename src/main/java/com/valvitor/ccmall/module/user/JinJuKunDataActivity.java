/*
 * Shows the user's JinJuKun score balances and lets them transfer points. onCreate binds the
 * views, styles the red header, registers with EventBus and loads the balances through getGftInfo.
 * The header's right text opens JinJunKunDataListActivity to show the transfer log. Tapping the
 * transfer button runs transferMoney, which opens the input dialog in transfer. Confirming the
 * dialog calls realTransfer, and a successful transfer reloads the balances. A
 * CCVTransferCCMSuccessEvent with action 0 closes the screen, and onDestroy undoes the bus
 * registration.
 */
package com.valvitor.ccmall.module.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.ccv.event.CCVTransferCCMSuccessEvent;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.JinJuKunAccount;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.JinJuKunService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JinJuKunDataActivity extends BaseActivity {
    @BindView(R.id.btn_transfer)
    Button btnTransfer;
    @BindView(R.id.tv_total_account)
    TextView tvTotalAccount;
    @BindView(R.id.tv_consumeScore)
    TextView tvConsumeScore;
    @BindView(R.id.tv_pointScore)
    TextView tvPointScore;
    /**
     * Created once per activity instance during construction; both the balance query and the
     * transfer request go through this one service object.
     */
    private JinJuKunService mJinJuKunService = ServiceManager.getInstance().createService(JinJuKunService.class);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jinjukun_data);
        // Must follow setContentView so the annotated views exist in the window; until it runs,
        // the bound fields are null.
        ButterKnife.bind(this);
        // Status bar colouring needs API 21 or later, so older devices keep their default bar and
        // skip the dark-mode call too.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.red));
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        setLeftBlack();
        getHeaderLayout().setLeftDrawable(R.mipmap.icon_back_white);
        setTitle("金巨鲲积分");
        getHeaderLayout().setRightText("转账明细");
        getHeaderLayout().setRightTextColor(R.color.red);
        getHeaderLayout().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(JinJuKunDataActivity.this,JinJunKunDataListActivity.class);
                startActivity(intent);
            }
        });
        getHeaderLayout().makeHeaderRed();
        // EventBus throws if the same subscriber registers twice, so the check guards against
        // that; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Balances load once here and are fetched again only after a successful transfer.
        getGftInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, JinJuKunDataActivity.class);
        context.startActivity(starter);
    }

    
    /**
     * Fetches the account and copies its three fields into the text views. A null result leaves
     * whatever text the views already show.
     */
    private void getGftInfo() {
        APIManager.startRequest(mJinJuKunService.getGftInfo(), new BaseRequestListener<JinJuKunAccount>(this) {

            @Override
            public void onSuccess(JinJuKunAccount result) {
                if (result != null) {
                    tvTotalAccount.setText(result.bi);
                    tvConsumeScore.setText(result.consumeScore);
                    tvPointScore.setText(result.pointScore);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreate so the bus stops delivering events to a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so calling finish() here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(CCVTransferCCMSuccessEvent event) {
        // Only action 0 is handled, and it closes this screen; any other action value is ignored.
        switch (event.getAction()) {
            case 0:
                finish();
                break;
        }
    }

    /**
     * Builds a non-cancelable dialog from dialog_jinjukun_transfer. Cancel only dismisses it.
     * Confirm dismisses it and passes the input field to realTransfer, which reads the text after
     * the dialog has closed.
     */
    public void transfer() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_jinjukun_transfer, null);
        Button btnComfirm = (Button) view.findViewById(R.id.btn_comfirm);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        // The confirm listener captures this field, so it must stay effectively final.
        EditText etInput = (EditText) view.findViewById(R.id.et_input);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                realTransfer(etInput);
            }
        });
        dialog.setView(view);
//      点击外部不可消失
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Four views are bound to this handler, but only btn_transfer opens the dialog. Taps on
     * ll_first, ll_second and ll_third reach the default branch and do nothing.
     */
    @OnClick({R.id.btn_transfer, R.id.ll_first, R.id.ll_second, R.id.ll_third})
    public void transferMoney(View v) {
        switch (v.getId()) {
            case R.id.btn_transfer:
                transfer();
                break;
            default:
                break;
        }
    }


    /**
     * Trims the entered amount and sends it as a string; no parsing happens here, so "  50 " is
     * sent as "50". Blank input shows an error toast and sends nothing. On success it shows a
     * toast and calls getGftInfo so the displayed balances match the server.
     */
    private void realTransfer(EditText etInput) {
        String pointScore=etInput.getText().toString().trim();
        if(pointScore.equals("")){
            ToastUtil.error("请输入积分数额");
            return;
        }
        APIManager.startRequest(mJinJuKunService.scoreTransfer(pointScore), new BaseRequestListener<Object>(this) {

            @Override
            public void onSuccess(Object result) {
                ToastUtil.success("转账成功");
                getGftInfo();
            }
        }, this);
    }
}
