package com.prireza.kindergartenfamily.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences: the saved login ("state", "open", "token", "user", "name", "pass"),
 * the user's roles ("admin", "salesman") and the child ("student").
 */
public class PreferencesHelper {

    private static final String APP_PREFERENCES = "kindergartenfamily";

    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getAppEditor(Context context) {
        return getAppPreferences(context).edit();
    }
}
