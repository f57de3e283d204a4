/*
 * Draws the 我的 tab from the session user and keeps it current. The cached user is shown as soon as
 * the view is built. The server copy is fetched when the fragment is resumed while visible, or
 * becomes visible while resumed; it is then stored in the session and redrawn. Between
 * onCreateView and onDestroyView the fragment listens on the EventBus and redraws from the session
 * on login or logout. Logging out only posts Event.logout, after a confirm dialog.
 */
package com.valvitor.ccmall.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.cart.CartActivity;
import com.valvitor.ccmall.module.community.publish.PublishHisActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.CSUtils;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的 tab: the logged-in user's info, refreshed from the server whenever the tab is shown, and the
 * entries to the user's screens; logging out goes through Event.logout.
 */
public class UserCenterFragment extends BaseFragment {
    private ImageView mIvAvatar;
    private TextView mTvNickname;
    private TextView mTvPhone;
    private TextView mTvInvitationCode;
    private final IUserService mUserService = ServiceManager.getInstance().createService(IUserService.class);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        // Sets the spacer view to the status bar height, so the content starts below the status
        // bar.
        view.findViewById(R.id.barPadding).getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        mIvAvatar = view.findViewById(R.id.ivAvatar);
        mTvNickname = view.findViewById(R.id.tvNickname);
        mTvPhone = view.findViewById(R.id.tvPhone);
        mTvInvitationCode = view.findViewById(R.id.tvInvitationCode);
        view.findViewById(R.id.tvCart).setOnClickListener(v -> startActivity(new Intent(getContext(), CartActivity.class)));
        view.findViewById(R.id.tvPublishHistory).setOnClickListener(v -> startActivity(new Intent(getContext(), PublishHisActivity.class)));
        view.findViewById(R.id.tvService).setOnClickListener(v -> CSUtils.start(getContext()));
        view.findViewById(R.id.tvLogout).setOnClickListener(v -> confirmLogout());
        showUser(SessionUtil.getInstance().getLoginUser());
        // Registered here and unregistered in onDestroyView, so events arrive only while the views
        // exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isNeedLogin() {
        // Tells the base fragment that this tab needs a logged-in user.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check and setUserVisibleHint together load the user once the tab is both resumed
        // and visible, whichever happens second; a resumed but hidden tab loads nothing.
        if (getUserVisibleHint()) {
            loadUser();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, which is why loadUser and showUser
        // check mTvNickname.
        if (isVisibleToUser && isResumed()) {
            loadUser();
        }
    }

    private void loadUser() {
        // Skips the request when nobody is logged in or the views are not built yet.
        if (!SessionUtil.getInstance().isLogin() || mTvNickname == null) {
            return;
        }
        APIManager.startRequest(mUserService.getUserInfo(), new BaseRequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                SessionUtil.getInstance().setLoginUser(user);
                showUser(user);
            }
        }, getContext());
    }

    private void showUser(User user) {
        // Nothing to draw into until onCreateView has found the views.
        if (mTvNickname == null) {
            return;
        }
        // No user means the logged-out look: a placeholder name, blank fields and the default
        // avatar.
        if (user == null) {
            mTvNickname.setText("未登录");
            mTvPhone.setText("");
            mTvInvitationCode.setText("");
            mIvAvatar.setImageResource(R.mipmap.default_avatar);
            return;
        }
        mTvNickname.setText(user.nickname);
        mTvPhone.setText(user.phone);
        // An empty or null code shows nothing instead of a bare label.
        mTvInvitationCode.setText(TextUtils.isEmpty(user.invitationCode) ? "" : "邀请码：" + user.invitationCode);
        // Glide shows the default avatar until the image loads.
        Glide.with(this).load(user.avatar).apply(RequestOptions.placeholderOf(R.mipmap.default_avatar)).into(mIvAvatar);
    }

    private void confirmLogout() {
        WJDialog dialog = new WJDialog(getContext());
        dialog.show();
        dialog.setTitle("退出登录");
        dialog.setContentText("确定退出当前账号？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("退出");
        // Only the confirm button logs out: the dialog is dismissed first, then Event.logout goes
        // to every subscriber, this fragment included.
        dialog.setOnConfirmListener(v -> {
            dialog.dismiss();
            EventBus.getDefault().post(new EventMessage(Event.logout));
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(EventMessage message) {
        // Login and logout both redraw from whatever user the session now holds, which may be
        // null.
        if (message.getEvent() == Event.loginSuccess || message.getEvent() == Event.logout) {
            showUser(SessionUtil.getInstance().getLoginUser());
        }
    }
}
