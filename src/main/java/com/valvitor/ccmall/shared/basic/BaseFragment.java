package com.valvitor.ccmall.shared.basic;

import androidx.fragment.app.Fragment;

import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's fragments. A fragment that needs a login asks for one when it is shown to a user who
 * is not logged in.
 */
public class BaseFragment extends Fragment {

    /**
     * True for fragments whose content belongs to the logged-in user.
     */
    protected boolean isNeedLogin() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            checkLogin();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            checkLogin();
        }
    }

    private void checkLogin() {
        if (isNeedLogin() && !SessionUtil.getInstance().isLogin()) {
            EventBus.getDefault().post(new EventMessage(Event.goToLogin));
        }
    }
}
