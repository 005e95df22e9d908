/*
 * Stand-in for okhttputils: collects the url, the form fields and the caller's request id.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Keeps only the url, form fields and id; the okhttputils builder also takes headers and files.
 */
public class PostFormBuilder {

    private String mUrl;
    private int mId;
    private final FormBody.Builder mForm = new FormBody.Builder();

    public PostFormBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        mForm.add(key, value);
        return this;
    }

    public PostFormBuilder id(int id) {
        mId = id;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(mUrl).post(mForm.build()).build(), mId);
    }
}
