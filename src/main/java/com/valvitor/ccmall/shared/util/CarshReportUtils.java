/*
 * Reports handled exceptions or plain messages to Bugly without crashing the app.
 */
package com.valvitor.ccmall.shared.util;

import com.tencent.bugly.crashreport.CrashReport;

public class CarshReportUtils {

    public static void post(Exception e){
        CrashReport.postCatchedException(e);
    }
    public static void post(String msg){
       post(new RuntimeException(msg));
    }
}
