/*
 * Holds a context and a ResultCallback and forwards success or failure data to that callback.
 * setResultCallbackListener must be called before onSuccess or onFail, because both call the
 * callback directly.
 */
package com.prireza.kindergartenfamily.base;

import android.content.Context;

import com.prireza.kindergartenfamily.callback.ResultCallback;

/**
 * 基础实体类
 */
public class BaseModel<T extends BaseData> {

    private ResultCallback mCallback;
    private Context mContext;

    public BaseModel(Context context) {
        mContext = context;
    }

    public void setResultCallbackListener(ResultCallback callbackListener){
        mCallback = callbackListener;
    }

    public Context getActivity(){
        return mContext;
    }

    public void onSuccess(T data){
        mCallback.onSuccess(data);
    }

    public void onFail(T data){
        mCallback.onFail(data);
    }
}
