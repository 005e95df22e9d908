/*
 * Stand-in for Tencent MTA statistics: nothing is counted or sent.
 */
package com.tencent.stat;

import android.app.Application;
import android.content.Context;

public class StatService {

    public static void setContext(Context context) {
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
    }
}
