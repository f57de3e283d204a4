// Stand-in for JD Kepler: how opening a JD page went (0 opened in the JD app, 3 the JD app is not installed).
package com.kepler.jd.Listener;

public interface OpenAppAction {
    int OpenAppAction_result_APP = 0;
    int OpenAppAction_start = 1;
    int OpenAppAction_result_NoJDAPP = 3;

    void onStatus(int status, String url);
}
