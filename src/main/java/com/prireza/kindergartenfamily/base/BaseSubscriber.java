/*
 * RxJava Subscriber base that turns request failures into a toast and leaves onNext to subclasses.
 * Timeouts, refused connections and HTTP errors share the generic network message, ApiException
 * shows its own message, and any other error shows nothing. handleCompleted runs after every
 * error, giving subclasses one place for cleanup. onCompleted itself does nothing.
 */
package com.prireza.kindergartenfamily.base;

import android.content.Context;
import android.widget.Toast;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.api.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private Context mContext;

    public BaseSubscriber(Context context) {
        mContext = context;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        if (e instanceof SocketTimeoutException) {
            Toast.makeText(mContext, mContext.getString(R.string.network_err), Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(mContext, mContext.getString(R.string.network_err), Toast.LENGTH_SHORT).show();
        } else if (e instanceof HttpException) {
            Toast.makeText(mContext, mContext.getString(R.string.network_err), Toast.LENGTH_SHORT).show();
        } else if (e instanceof ApiException) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        handleCompleted();

    }

    @Override
    public abstract void onNext(T t);

    /**
     * Empty by default. Override it to reset UI state after an error.
     */
    public void handleCompleted() {

    }

}
