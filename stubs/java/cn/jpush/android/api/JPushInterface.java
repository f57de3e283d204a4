// Stand-in for JPush: there is no JPush service here, so the device never gets a registration id (the id is empty,
// as JPush answers before registration completes) and aliases have nowhere to be registered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
