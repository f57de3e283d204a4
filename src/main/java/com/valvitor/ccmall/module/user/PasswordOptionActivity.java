/*
 * Lets the logged-in member change the login password. The screen shows the session user's phone.
 * Tapping "forget" opens FindPasswordActivity. Tapping "remember" opens a dialog that takes the
 * old and the new password, checks them and sends the change. The screen closes when the change
 * succeeds.
 */
package com.valvitor.ccmall.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.StringUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

/**
 * 修改密码: the member either forgot the password (reset by SMS code) or remembers it (old and
 * new password).
 */
public class PasswordOptionActivity extends BaseActivity {
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvPassword)
    TextView tvPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_option);
        ButterKnife.bind(this);
        setTitle("修改密码");
        setLeftBlack();
        User user = SessionUtil.getInstance().getLoginUser();
        // With no session user the account line is left blank.
        tvAccount.setText(user == null ? "" : user.phone);
    }

    /**
     * Routes the two option taps by view id; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvForget:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.tvRemember:
                showEditPassword();
                break;
        }
    }

    /**
     * Builds the dialog's two masked password fields in code, with the old one above the new one.
     */
    private void showEditPassword() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText etOld = new EditText(this);
        etOld.setHint("请输入原密码");
        etOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        final EditText etNew = new EditText(this);
        etNew.setHint("请输入新密码");
        etNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(etOld);
        layout.addView(etNew);
        // The dialog title reuses the text of tvPassword from the layout, and cancelling just
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(tvPassword.getText())
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String oldPassword = etOld.getText().toString();
                    String newPassword = etNew.getText().toString();
                    // The old password is only checked for being empty.
                    if (oldPassword.isEmpty()) {
                        ToastUtil.error("请输入原密码");
                        return;
                    }
                    // The new password needs at least 6 characters, so "12345" is refused and
                    // "123456" passes.
                    if (newPassword.length() < 6) {
                        ToastUtil.error("请输入至少6位密码");
                        return;
                    }
                    IUserService service = ServiceManager.getInstance().createService(IUserService.class);
                    // editPassword gets the md5 of the new password first and the old password as
                    // typed second.
                    APIManager.startRequest(service.editPassword(StringUtil.md5(newPassword), oldPassword),
                            new BaseRequestListener<Object>(PasswordOptionActivity.this) {
                                @Override
                                public void onSuccess(Object result) {
                                    ToastUtil.success("密码修改成功");
                                    // The screen closes only from this success callback.
                                    finish();
                                }
                            }, PasswordOptionActivity.this);
                })
                .show();
    }
}
