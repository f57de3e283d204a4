/*
 * Shows the open-envelope dialog for one live id and red envelope id. Tapping the open button,
 * when UiUtils.checkUserLogin passes, sends a receive request and on success replaces the button
 * with either the received amount or the no-money layout. The detail link opens
 * LiveRedDetailDialog with the same ids and user and closes this dialog, while the close button
 * only dismisses. dismiss posts a dialogDismiss event on the default EventBus unless the detail
 * link cleared mDialogDismiss first.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.LiveRedEnvelopes;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

public class LiveRedOpenDialog extends Dialog {
    @BindView(R.id.ivOpen)
    ImageView mIvOpen;

    @BindView(R.id.layoutNoMoney)
    RelativeLayout mLayoutNoMoney;

    @BindView(R.id.layoutMoney)
    LinearLayout mLayoutMoney;

    @BindView(R.id.tvMoney)
    TextView mTvMoney;

    private ILiveService mILiveService = ServiceManager.getInstance().createService(ILiveService.class);
    private Context mContext;
    private String mLiveId;
    private String mRedEnvelopesId;
    private LiveUser mLiveUser;
    /**
     * True from construction; only goDetail sets it false and nothing sets it back.
     */
    private boolean mDialogDismiss = true;

    public LiveRedOpenDialog(Context context, String liveId, String redEnvelopesId, LiveUser liveUser) {
        super(context, R.style.Theme_Light_Dialog);
        this.mContext = context;
        this.mLiveId = liveId;
        this.mRedEnvelopesId = redEnvelopesId;
        this.mLiveUser = liveUser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_red_open);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ivOpen)
    protected void receiveRedEnvelopes() {
        // When the check fails no request is sent.
        if (UiUtils.checkUserLogin(mContext)) {
            APIManager.startRequest(mILiveService.receiveRedEnvelopes(mLiveId, mRedEnvelopesId),
                    new BaseRequestListener<LiveRedEnvelopes>() {
                        @Override
                        public void onSuccess(LiveRedEnvelopes result) {
                            // The open button is hidden whatever the result, so this dialog
                            // instance cannot send a second receive request from it.
                            mIvOpen.setVisibility(View.GONE);
                            // status 2 shows the no-money layout
                            if (result.status != 2) {
                                mLayoutMoney.setVisibility(View.VISIBLE);
                                // receiveMoney is in cents and is shown as yuan text via
                                // MoneyUtil.
                                mTvMoney.setText(MoneyUtil.centToYuanStrNoZero(result.receiveMoney));
                            } else {
                                mLayoutNoMoney.setVisibility(View.VISIBLE);
                            }
                        }
                    }, mContext);
        }
    }

    @OnClick(R.id.tvGoDetail)
    protected void goDetail() {
        // Must be cleared before dismiss() below, or dismissal would post dialogDismiss although
        // the detail dialog has already been shown in this one's place.
        mDialogDismiss = false;
        new LiveRedDetailDialog(mContext, mLiveId, mRedEnvelopesId, 1, mLiveUser).show();
        dismiss();
    }

    @OnClick(R.id.ivClose)
    protected void onClose(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        if (mDialogDismiss) {
            EventBus.getDefault().post(new EventMessage(Event.dialogDismiss));
        }
        super.dismiss();
    }
}
