/*
 * Shows a full-screen dialog with a transparent window background that tells the buyer to pay with
 * the account verified under their real name, with part of the message styled through inline HTML.
 * onCreateView inflates and binds the layout and fills in the message, onStart sizes the window,
 * and the single button notifies the optional listener and then dismisses. onDestroyView releases
 * the bindings.
 */
package com.valvitor.ccmall.module.world.widgets;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvitor.ccmall.R;

/**
 * Description: 买单实名认证提示
 *
 */
public class RealNameTipsDialogFragment extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.tvMsgContent)
    TextView tvMsgContent;

    /**
     * Optional; when it is null the button still dismisses the dialog.
     */
    protected OnConfirmListener mConfirmListener;

    /**
     * Takes no arguments, and the listener is held only in a field, so set it on the returned
     * instance before the button can be pressed.
     */
    public static RealNameTipsDialogFragment newInstance() {
        RealNameTipsDialogFragment instance = new RealNameTipsDialogFragment();
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_realname_tips, container, false);
        // Binding has to come before initMsgContent, because tvMsgContent stays null until bind
        // fills it.
        unbinder = ButterKnife.bind(this, view);
        initMsgContent();
        return view;
    }

    private void initMsgContent() {
        String tips = "根据海关总署消息：为了便于过关手续办理，请在支付时，务必使用<span style=\"color:#F10909;\">商城实名认证的本人微信号</span>进行支付。";
        // Parsing turns the inline span into a styled segment instead of showing the raw tags as
        // text.
        Spanned html = Html.fromHtml(tips);
        tvMsgContent.setText(html);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is done in onStart because the dialog window exists by then; the transparent
        // drawable replaces the default frame so only the layout's own background shows.
        WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        // Back-press dismissal is allowed, and that path closes the dialog without calling the
        // listener.
        setCancelable(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws, so this must run exactly once per bound view.
        unbinder.unbind();
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mConfirmListener = onConfirmListener;
    }

    @OnClick(R.id.tvKnownIt)
    public void onViewClicked() {
        if (mConfirmListener != null) mConfirmListener.confirm();
        dismiss();
    }

    public interface OnConfirmListener {
        void confirm();
    }
}
