/*
 * Stand-in for Tencent MTA statistics (com.tencent.stat), which no registry here serves. A
 * statistics service can't be had: these calls take the app's settings and report nothing.
 */
package com.tencent.stat;

import android.content.Context;

public class StatConfig {

    public static void setDebugEnable(boolean enable) {
    }

    public static void setAutoExceptionCaught(boolean enable) {
    }

    public static void setEnableSmartReporting(boolean enable) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }

    public static void initNativeCrashReport(Context context, String tombstonesDir) {
    }
}
