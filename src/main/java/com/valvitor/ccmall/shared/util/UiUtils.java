package com.valvitor.ccmall.shared.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * Checks the screens make before acting.
 */
public class UiUtils {

    private UiUtils() {
    }

    /**
     * True when logged in; otherwise asks the user to log in (the main screen opens the login
     * page on Event.goToLogin) and gives false.
     */
    public static boolean checkUserLogin(Context context) {
        if (SessionUtil.getInstance().isLogin()) {
            return true;
        }
        ToastUtil.error("请先登录");
        EventBus.getDefault().post(new EventMessage(Event.goToLogin));
        return false;
    }

    /**
     * True when the field holds a mobile number; otherwise says what is wrong and gives false.
     */
    public static boolean checkETPhone(EditText editText) {
        String phone = editText.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.error("请输入手机号");
            return false;
        }
        if (!ValidateUtil.isPhone(phone)) {
            ToastUtil.error("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * A TextWatcher that runs the action after each change of the text.
     */
    public static TextWatcher createSimpleTextWatcher(final Runnable afterTextChanged) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                afterTextChanged.run();
            }
        };
    }
}
