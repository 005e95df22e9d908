/*
 * Stand-in for okhttputils: sends the request with OkHttp and calls back on the main thread, with
 * the body of a successful reply, or with the failure.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Queues the request on OkHttpUtils' shared client and posts either the body or the failure to the
 * main thread; unlike okhttputils, no onBefore or onAfter callback is made around the request.
 */
public class RequestCall {

    private final Request mRequest;
    private final int mId;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public RequestCall(Request request, int id) {
        mRequest = request;
        mId = id;
    }

    public void execute(final StringCallback callback) {
        OkHttpUtils.getOkHttpClient().newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final String body = response.body().string();
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, mId);
                        }
                    });
                } catch (IOException e) {
                    sendError(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendError(final Call call, final Exception e, final StringCallback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, mId);
            }
        });
    }
}
