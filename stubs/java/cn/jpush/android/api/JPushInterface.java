/*
 * Stand-in for the JPush Android client (cn.jpush.android.api), which no registry here serves.
 * Push is a service that can't be had: this keeps only whether push is stopped, and receives
 * nothing. The other calls take what the app sets and do nothing with it.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    private static boolean sStopped;

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
    }
}
