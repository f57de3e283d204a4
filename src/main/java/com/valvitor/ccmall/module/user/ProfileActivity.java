/*
 * Shows and edits the logged-in member's profile. onCreate fills the screen at once from the
 * cached session user. Every onResume fetches the user from the server, stores it in the session
 * and redraws, and also asks whether a login password and a pay password exist, to label those
 * rows. A successful avatar or nickname edit reloads the user; the other entries open screens or
 * dialogs. Logout posts Event.logout on the EventBus and closes the screen.
 */
package com.valvitor.ccmall.module.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.address.AddressListActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.HasPasswordModel;
import com.valvitor.ccmall.shared.bean.UploadResponse;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.manager.UploadManager;
import com.valvitor.ccmall.shared.service.UserService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.CSUtils;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料: avatar, nickname, phone, passwords, invitation code, addresses, customer service,
 * about and logout.
 */
public class ProfileActivity extends BaseActivity {
    @BindView(R.id.avatarLayout)
    LinearLayout mAvatarLayout;
    @BindView(R.id.avatarIv)
    SimpleDraweeView mAvatarIv;
    @BindView(R.id.nicknameLayout)
    LinearLayout mNicknameLayout;
    @BindView(R.id.nicknameTv)
    TextView mNicknameTv;
    @BindView(R.id.phoneLayout)
    LinearLayout mPhoneLayout;
    @BindView(R.id.phoneTv)
    TextView mPhoneTv;
    @BindView(R.id.passwordLayout)
    LinearLayout mPasswordLayout;
    @BindView(R.id.tvPassword)
    TextView mTvPassword;
    @BindView(R.id.tvPasswordTips)
    TextView mTvPasswordTips;
    @BindView(R.id.tvPayPassword)
    TextView tvPayPassword;
    @BindView(R.id.tvPayPasswordTips)
    TextView tvPayPasswordTips;
    @BindView(R.id.invitationLayout)
    LinearLayout mInvitationLayout;
    @BindView(R.id.invitationTv)
    TextView mInvitationTv;
    @BindView(R.id.addressLayout)
    LinearLayout mAddressLayout;
    @BindView(R.id.layoutCS)
    LinearLayout mLayoutCS;
    @BindView(R.id.aboutUsLayout)
    LinearLayout mAboutUsLayout;
    @BindView(R.id.logoutBtn)
    TextView mLogoutBtn;

    /**
     * One service instance built with the activity and used by every request here.
     */
    private final IUserService mUserService = ServiceManager.getInstance().createService(IUserService.class);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        setTitle("个人资料");
        setLeftBlack();
        // The cached user is shown first, so the screen is not empty while loadUser runs in
        // onResume.
        showUser(SessionUtil.getInstance().getLoginUser());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so changes made in the phone or password screens
        // show up.
        loadUser();
        APIManager.startRequest(mUserService.hasPassowrd(), new BaseRequestListener<HasPasswordModel>() {
            @Override
            public void onSuccess(HasPasswordModel result) {
                // A null answer or a false status both read as 未设置; only a true status reads as
                // 修改.
                mTvPasswordTips.setText(result != null && result.status ? "修改" : "未设置");
            }
        }, this);
        APIManager.startRequest(mUserService.hasPayPwd(), new BaseRequestListener<HasPasswordModel>() {
            @Override
            public void onSuccess(HasPasswordModel result) {
                // The same rule applies to the pay password row.
                tvPayPasswordTips.setText(result != null && result.status ? "修改" : "未设置");
            }
        }, this);
    }

    private void loadUser() {
        APIManager.startRequest(mUserService.getUserInfo(), new BaseRequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                // The fresh user replaces the session copy before drawing, so other screens that
                // read SessionUtil also get it.
                SessionUtil.getInstance().setLoginUser(user);
                showUser(user);
            }
        }, this);
    }

    private void showUser(User user) {
        // A null user leaves whatever is already on screen.
        if (user == null) {
            return;
        }
        FrescoUtil.setImageSmall(mAvatarIv, user.avatar);
        mNicknameTv.setText(user.nickname);
        mPhoneTv.setText(user.phone);
        mInvitationTv.setText(user.invitationCode);
    }

    /**
     * Opens the image picker; the chosen image comes back through onActivityResult.
     */
    protected void changeAvatar() {
        UploadManager.selectImage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Goes on only for the picker's own request code with RESULT_OK and data; a cancel or any
        // other result is ignored.
        if (requestCode != UploadManager.REQUEST_CODE_SELECT_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Only the first picked URI is uploaded, and an empty pick stops here.
        List<Uri> uris = Matisse.obtainResult(data);
        if (uris == null || uris.isEmpty()) {
            return;
        }
        // Two steps: the file is uploaded, then the returned URL is saved as the avatar, and the
        // user is reloaded only after both succeed.
        UploadManager.uploadImage(this, uris.get(0), new BaseRequestListener<UploadResponse>(this) {
            @Override
            public void onSuccess(UploadResponse result) {
                APIManager.startRequest(mUserService.updateAvatar(result.url), new BaseRequestListener<Object>(ProfileActivity.this) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.success("头像已更新");
                        loadUser();
                    }
                }, ProfileActivity.this);
            }
        });
    }

    protected void editNickname() {
        final EditText editText = new EditText(this);
        // The dialog starts from the nickname shown, so the member edits it rather than retyping
        // it.
        editText.setText(mNicknameTv.getText());
        new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String nickname = editText.getText().toString().trim();
                    // The name is trimmed first, so a name made only of spaces is refused.
                    if (nickname.isEmpty()) {
                        ToastUtil.error("请输入昵称");
                        return;
                    }
                    APIManager.startRequest(mUserService.editNickname(nickname), new BaseRequestListener<Object>(ProfileActivity.this) {
                        @Override
                        public void onSuccess(Object result) {
                            ToastUtil.success("昵称已修改");
                            loadUser();
                        }
                    }, ProfileActivity.this);
                })
                .show();
    }

    protected void editPhone() {
        startActivity(new Intent(this, ChangePhoneActivity.class));
    }

    protected void editPassword() {
        // PasswordOptionActivity is opened only from the callback given to checkHasPassword.
        UserService.checkHasPassword(this, () -> startActivity(new Intent(this, PasswordOptionActivity.class)));
    }

    protected void editPayPassword() {
        // Likewise, SetPayPasswordActivity is opened only from the callback given to
        // checkHasPayPwd.
        UserService.checkHasPayPwd(this, () -> SetPayPasswordActivity.start(this));
    }

    protected void onClickInvitation() {
        // Passes the shop invitation type, so QRCodeActivity titles itself 邀请好友.
        QRCodeActivity.start(this, "InvitationCodeByIcon");
    }

    protected void viewAddressList() {
        startActivity(new Intent(this, AddressListActivity.class));
    }

    protected void goCS() {
        CSUtils.start(this);
    }

    protected void onClickAboutUs() {
        // Shows the app name and version name read from the installed package.
        new AlertDialog.Builder(this)
                .setTitle("关于我们")
                .setMessage(AppUtils.getAppName(this) + " " + AppUtils.getAppVersionName(this))
                .setPositiveButton("确定", null)
                .show();
    }

    protected void logout() {
        // Every subscriber gets the logout event (UserCenterFragment redraws from the session on
        // it), then this screen closes.
        EventBus.getDefault().post(new EventMessage(Event.logout));
        finish();
    }
}
