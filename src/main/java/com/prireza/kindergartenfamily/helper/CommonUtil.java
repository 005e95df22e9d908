/*
 * Static helpers that check connectivity and parse JSON without throwing checked exceptions.
 */
package com.prireza.kindergartenfamily.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {

    /**
     * True when a network is connected.
     */
    public static boolean netWorkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * Null when the text is not a JSON object.
     */
    public static JSONObject parseToJSONObj(String json) {
        try {
            // Parse failures become null, so callers check for null instead of catching
            // JSONException.
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
