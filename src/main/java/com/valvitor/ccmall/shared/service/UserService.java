package com.valvitor.ccmall.shared.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.valvitor.ccmall.module.user.SetPasswordActivity;
import com.valvitor.ccmall.module.user.SetPayPasswordActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.HasPasswordModel;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.UiUtils;

/**
 * Member actions that several screens share: the login bookkeeping, the logout on the server,
 * and the checks that run before an action that needs a login or a password.
 */
public class UserService {

    private UserService() {
    }

    public interface IsLoginListener {
        void isLogin();
    }

    public interface HasPasswordListener {
        void onHasPassword();
    }

    /**
     * After a login: the analytics profile follows the member.
     */
    public static void login(User user) {
        if (user != null) {
            MobclickAgent.onProfileSignIn(user.id);
        }
    }

    /**
     * Ends the session on the server. The local session and the logout event are the caller's.
     */
    public static void logoutWithoutEvent(Context context) {
        IUserService service = ServiceManager.getInstance().createService(IUserService.class);
        APIManager.startRequest(service.logout(SessionUtil.getInstance().getOAuthToken()), new BaseRequestListener<Object>() {
            @Override
            public void onError(Throwable e) {
                // The local session is cleared anyway; a failed server logout is not shown.
            }
        });
    }

    /**
     * Runs the action when logged in; otherwise asks the user to log in.
     */
    public static void checkIsLogin(Context context, IsLoginListener listener) {
        if (UiUtils.checkUserLogin(context) && listener != null) {
            listener.isLogin();
        }
    }

    /**
     * Runs the action when the member has set a login password; otherwise offers to set one.
     */
    public static void checkHasPassword(final Activity activity, final HasPasswordListener listener) {
        IUserService service = ServiceManager.getInstance().createService(IUserService.class);
        APIManager.startRequest(service.hasPassowrd(), new BaseRequestListener<HasPasswordModel>(activity) {
            @Override
            public void onSuccess(HasPasswordModel model) {
                super.onSuccess(model);
                if (model != null && model.status) {
                    listener.onHasPassword();
                } else {
                    showSetPasswordDialog(activity, "您还未设置密码，请先设置密码", new Runnable() {
                        @Override
                        public void run() {
                            activity.startActivity(new Intent(activity, SetPasswordActivity.class));
                        }
                    });
                }
            }
        }, activity);
    }

    /**
     * Runs the action when the member has set a pay password; otherwise offers to set one.
     */
    public static void checkHasPayPwd(final Activity activity, final HasPasswordListener listener) {
        IUserService service = ServiceManager.getInstance().createService(IUserService.class);
        APIManager.startRequest(service.hasPayPwd(), new BaseRequestListener<HasPasswordModel>(activity) {
            @Override
            public void onSuccess(HasPasswordModel model) {
                super.onSuccess(model);
                if (model != null && model.status) {
                    listener.onHasPassword();
                } else {
                    showSetPasswordDialog(activity, "您还未设置支付密码，请先设置支付密码", new Runnable() {
                        @Override
                        public void run() {
                            SetPayPasswordActivity.start(activity);
                        }
                    });
                }
            }
        }, activity);
    }

    private static void showSetPasswordDialog(Activity activity, String text, final Runnable goSet) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final WJDialog dialog = new WJDialog(activity);
        dialog.show();
        dialog.setContentText(text);
        dialog.setCancelText("取消");
        dialog.setConfirmText("去设置");
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                goSet.run();
            }
        });
    }
}
