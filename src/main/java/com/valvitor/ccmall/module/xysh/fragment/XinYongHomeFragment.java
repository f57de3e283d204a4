/*
 * Shows the credit-life home tab: the user's name, level and real-name status. These come first
 * from the profile cached in SessionUtil, then from a fresh userPersonCenter request each time the
 * tab is visible while resumed. Entry buttons open pages of the credit H5 site in
 * WebViewJavaActivity, or open the user centre. openCredit blocks the H5 pages behind a real-name
 * dialog while the loaded profile is unverified. mXyshUser holds the last profile shown, and the
 * click handlers check it.
 */
package com.valvitor.ccmall.module.xysh.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.activity.XinYongUserActivity;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.module.xysh.bean.XyshUser;
import com.valvitor.ccmall.shared.basic.AgentFActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 信用生活 (credit life) tab: the user's credit-life profile from the server and the entries to the
 * credit-life pages, which are H5 pages shown in WebViewJavaActivity, and to the user centre.
 */
public class XinYongHomeFragment extends BaseFragment {
    /**
     * A page name is appended to this base. For example, "RepayPlanCreditList" gives CREDIT_URL
     * followed by that name, and "" opens the base itself.
     */
    static final String CREDIT_URL = "http://credit.shop.example/customizYTH/#/";
    static final String INSURANCE_URL = "http://credit.shop.example/customizYTH/#/Insurance";

    private TextView mTvName;
    private TextView mTvLevel;
    private TextView mTvAuth;
    private XyshUser mXyshUser;
    private final XyshService mService = ServiceManager.getInstance().createXyshService(XyshService.class);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xinyong_home, container, false);
        // Sizes a spacer view to the status-bar height so the header starts below the bar.
        view.findViewById(R.id.barPadding).getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        mTvName = view.findViewById(R.id.tvXyshName);
        mTvLevel = view.findViewById(R.id.tvXyshLevel);
        mTvAuth = view.findViewById(R.id.tvXyshAuth);
        mTvAuth.setOnClickListener(v -> {
            // Only a known unverified user gets the dialog; while no profile is known, tapping the
            // label does nothing.
            if (mXyshUser != null && !mXyshUser.hasRealNameAuth()) {
                showRealNameAuthDialog(getActivity());
            }
        });
        view.findViewById(R.id.tvXyshRepay).setOnClickListener(v -> openCredit("RepayPlanCreditList"));
        view.findViewById(R.id.tvXyshBill).setOnClickListener(v -> openCredit("CashBill"));
        view.findViewById(R.id.tvXyshMy).setOnClickListener(v -> startActivity(new Intent(getContext(), XinYongUserActivity.class)));
        view.findViewById(R.id.tvXyshHome).setOnClickListener(v -> openCredit(""));
        view.findViewById(R.id.tvXyshInsurance).setOnClickListener(v -> insurance(getActivity()));
        // The cached profile fills the header before the network answers. It may be null, which
        // showUser accepts.
        showUser(SessionUtil.getInstance().getXyshUserInfo());
        return view;
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with setUserVisibleHint, this covers both orders in a pager. Whichever of
        // "resumed" and "visible" comes last starts the load, so a tab resumed while hidden sends
        // no request.
        if (getUserVisibleHint()) {
            loadUser();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            loadUser();
        }
    }

    private void loadUser() {
        // A null mTvName means the views do not exist yet. The request is skipped, and
        // onCreateView later fills the header from the cache.
        if (!SessionUtil.getInstance().isLogin() || mTvName == null) {
            return;
        }
        APIManager.startRequest(mService.userPersonCenter(SessionUtil.getInstance().getOAuthToken()), new Observer<XYSHCommonResult<XyshUser>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(XYSHCommonResult<XyshUser> result) {
                if (result.success && result.data != null) {
                    // The cache is updated before the display, so the next onCreateView starts
                    // from this profile.
                    SessionUtil.getInstance().setXyshUserInfo(result.data);
                    showUser(result.data);
                } else {
                    // On failure the server's msg is shown and the header keeps the previous
                    // profile.
                    ToastUtil.error(result.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.error(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void showUser(XyshUser user) {
        // Stored before the null checks, so a null user resets the gate in openCredit, which then
        // opens pages without asking.
        mXyshUser = user;
        if (mTvName == null || user == null) {
            return;
        }
        // Falls back to the phone number when there is no ID name. When there is no level name, it
        // shows "LV" plus the numeric level, so usrLvl 3 shows LV3.
        mTvName.setText(user.idNm != null ? user.idNm : user.usrTel);
        mTvLevel.setText(user.usrLvlName != null ? user.usrLvlName : "LV" + user.usrLvl);
        mTvAuth.setText(user.hasRealNameAuth() ? "已实名" : "去实名认证");
    }

    private void openCredit(String page) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Same rule as the auth label: only a known unverified profile blocks the page.
        if (mXyshUser != null && !mXyshUser.hasRealNameAuth()) {
            showRealNameAuthDialog(getActivity());
            return;
        }
        Intent intent = new Intent(context, WebViewJavaActivity.class);
        intent.putExtra("url", CREDIT_URL + page);
        intent.putExtra("hideToolbar", true);
        intent.putExtra("isXYSH", true);
        startActivity(intent);
    }

    /**
     * Asks an unverified user to verify the real name, which starts with the ID card form.
     */
    public static void showRealNameAuthDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        WJDialog dialog = new WJDialog(activity);
        dialog.show();
        dialog.setTitle("温馨提示");
        dialog.setContentText("使用信用生活服务前请先完成实名认证");
        dialog.setCancelText("取消");
        dialog.setConfirmText("去认证");
        dialog.setOnConfirmListener(v -> {
            dialog.dismiss();
            // Dismisses first, then opens CreditFragment in a host activity with a toolbar and no
            // arguments.
            AgentFActivity.startWithToolBar(activity, CreditFragment.class, null);
        });
    }

    /**
     * Opens the account-safety insurance page.
     */
    public static void insurance(Activity activity) {
        // The null check lets callers pass getActivity() from a fragment that is no longer
        // attached.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, WebViewJavaActivity.class);
        intent.putExtra("url", INSURANCE_URL);
        intent.putExtra("canGoBack", true);
        activity.startActivity(intent);
    }
}
