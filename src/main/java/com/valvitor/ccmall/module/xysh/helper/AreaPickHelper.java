/*
 * Chains up to three getArea requests, each showing its names in a plain list dialog. With no
 * province the answer is read as provinces, with a province as its cities, and with both as
 * counties. Each choice updates the text view and the listener, then starts the next level by
 * calling pick again with that choice filled in; a county choice ends the chain. An empty or
 * missing list stops the chain at that level, and the listener's last call stands.
 */
package com.valvitor.ccmall.module.xysh.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.SessionUtil;

import java.util.List;

/**
 * Picks an area in three steps: province, then city, then county (district), each from the
 * server's area list (getArea). Each pick shows the area so far in the text view and goes to the
 * listener.
 */
public class AreaPickHelper {

    public interface OnAreaPickListener {
        /**
         * city and county are null until they are picked.
         */
        void onAreaPick(String province, String city, String county);
    }

    /**
     * The public entry starts from the province level; the private overload carries the choices
     * made so far.
     */
    public static void pick(Activity activity, TextView areaTv, OnAreaPickListener listener) {
        pick(activity, areaTv, null, null, listener);
    }

    private static void pick(Activity activity, TextView areaTv, String province, String city,
                             OnAreaPickListener listener) {
        XyshService service = ServiceManager.getInstance().createXyshService(XyshService.class);
        APIManager.startRequest(service.getArea(SessionUtil.getInstance().getOAuthToken(), province, city),
                new BaseRequestListener<List<String>>(activity) {
                    @Override
                    public void onSuccess(List<String> result) {
                        // No dialog for an empty level. For example, a city with no counties
                        // leaves the listener's last call with county null.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        // setItems needs an array, and names[which] maps the tapped row back to
                        // its name.
                        String[] names = result.toArray(new String[0]);
                        new AlertDialog.Builder(activity)
                                .setItems(names, (dialog, which) -> {
                                    // The level is read from which arguments are null, so the
                                    // recursion fixes the order: province, then city, then county.
                                    if (province == null) {
                                        areaTv.setText(names[which]);
                                        listener.onAreaPick(names[which], null, null);
                                        pick(activity, areaTv, names[which], null, listener);
                                    } else if (city == null) {
                                        // Names are joined with single spaces, so province P and
                                        // city C show as "P C".
                                        areaTv.setText(String.format("%s %s", province, names[which]));
                                        listener.onAreaPick(province, names[which], null);
                                        pick(activity, areaTv, province, names[which], listener);
                                    } else {
                                        areaTv.setText(String.format("%s %s %s", province, city, names[which]));
                                        listener.onAreaPick(province, city, names[which]);
                                    }
                                })
                                .show();
                    }
                }, activity);
    }
}
