package com.valvitor.ccmall.shared.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Small helpers shared by the dialogs.
 */
public class CommonUtil {

    private CommonUtil() {
    }

    /**
     * Makes a dialog's window full width, as tall as its content, placed at the gravity
     * (e.g. the bottom of the screen), over a transparent background.
     */
    public static void initDialogWindow(Window window, int gravity) {
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
