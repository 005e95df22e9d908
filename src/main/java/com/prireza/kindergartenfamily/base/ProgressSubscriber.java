/*
 * Subscriber that shows a progress dialog from subscription start until the first item, completion
 * or error, then hands each item to next. Each error is printed and shown as a toast with the
 * exception message.
 */
package com.prireza.kindergartenfamily.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.prireza.kindergartenfamily.R;

import rx.Subscriber;

public abstract class ProgressSubscriber<T> extends Subscriber<T> {

    private ProgressDialog mDialog;
    private Context mContext;


    public ProgressSubscriber(Context context) {
        mContext = context;
        mDialog = new ProgressDialog(mContext);
        mDialog.setMessage(mContext.getString(R.string.load));
    }

    @Override
    public void onStart() {
        super.onStart();
        mDialog.show();
    }

    @Override
    public void onCompleted() {
        mDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        mDialog.dismiss();
        System.out.println(e.getMessage());
        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(T t) {
        // After the first item, dismissing again has no visible effect. next always runs with the
        // dialog already closed.
        mDialog.dismiss();
        next(t);
    }

    public abstract void next(T t);

}
