/*
 * Performs a phone-and-password login and, once it succeeds, fetches the user's school in the same
 * reactive chain, reporting the school response through BaseModel's onSuccess and onFail. The
 * constructor prepares a modal progress dialog that onLogin shows before the request and dismisses
 * on each exit path. A successful login response is unpacked inside flatMap: its open and token
 * ids go into BaseApplication and the shared preferences, then feed the GetSchool request.
 * Network, HTTP and server-reason failures from either request end in onError, which picks a toast
 * message by exception type and then calls onFail(null).
 */
package com.prireza.kindergartenfamily.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.api.Api;
import com.prireza.kindergartenfamily.api.ApiException;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BaseModel;
import com.prireza.kindergartenfamily.bean.LoginData;
import com.prireza.kindergartenfamily.bean.SchoolData;
import com.prireza.kindergartenfamily.helper.EncryptionHelper;
import com.prireza.kindergartenfamily.helper.PreferencesHelper;
import com.prireza.kindergartenfamily.helper.TimeHelper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginModel extends BaseModel<BaseData> {

    private ProgressDialog mProgress;


    public LoginModel(Context mContext) {
        super(mContext);
        // Built after super(mContext) because getActivity() comes from BaseModel;
        // setCancelable(false) keeps the back key from hiding it while the chain runs.
        mProgress = new ProgressDialog(getActivity());
        mProgress.setMessage(mContext.getString(R.string.load));
        mProgress.setCancelable(false);

    }

    /**
     *  登录
     */
    public void onLogin(final String phoneNo, final String password) {
        // Shown before subscribing; completion, error and a rejected login each dismiss it below.
        mProgress.show();
        // The first argument is a request signature: the current Unix timestamp with a fixed
        // suffix appended, MD5-hashed and upper-cased. The password is sent only as its upper-case
        // MD5 hash, and the final "2" is passed as-is.
        Api.getInstance().Login(EncryptionHelper.getMd5(TimeHelper.getUnixTimestamp() + "ABC123456").toUpperCase(),
                phoneNo, EncryptionHelper.getMd5(password).toUpperCase(), "2").flatMap(new Func1<BaseData<LoginData>, Observable<BaseData<SchoolData>>>() {
            @Override
            public Observable<BaseData<SchoolData>> call(BaseData<LoginData> loginDataBaseData) {
                // This function runs on the io thread, because subscribeOn(Schedulers.io()) sits
                // above observeOn, so the preference writes below stay off the main thread. Only
                // an OK reason continues to the school request.
                if (ApiStatus.REQUEST_OK == loginDataBaseData.getReason()) {
                    // Only the first element of the data array is used; an empty array throws
                    // here, RxJava turns that into onError, and the user sees the unknown-error
                    // toast.
                    LoginData loginData = loginDataBaseData.getData()[0];
                    //  完成登录之后的操作
                    BaseApplication.setOpenId(loginData.getOpen_id());
                    BaseApplication.setTokenId(loginData.getToken_id());
                    // Saving is best-effort: any exception, including one from password
                    // encryption, is printed and the login still goes on to the school request.
                    try {
                        SharedPreferences.Editor editor = PreferencesHelper.getAppEditor(getActivity());
                        editor.putString("user", loginData.getUserCode());
                        editor.putString("open", loginData.getOpen_id());
                        editor.putString("admin",loginData.getIsAdmin());
                        editor.putString("salesman",loginData.getSalesman());
                        editor.putString("token", loginData.getToken_id());
                        editor.putString("name", phoneNo);
                        // The password is stored encrypted with the key from
                        // BaseApplication.getsPassword(), not as the hash sent to the server.
                        editor.putString("pass", EncryptionHelper.encrypt(BaseApplication.getsPassword(), password));
                        editor.putBoolean("state", true);
                        // commit() writes synchronously, so the values are saved before GetSchool
                        // is issued.
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Api.getTimeStamp() can throw IOException; it is turned into an error
                        // Observable so it reaches onError like any other failure.
                        return Api.getInstance().GetSchool(loginData.getOpen_id(), loginData.getToken_id(), Api.getTimeStamp());
                    } catch (IOException e) {
                        return Observable.error(e);
                    }

                } else {
                    mProgress.dismiss();
                    // The rejected reason code becomes an ApiException, whose message onError
                    // later shows as the toast.
                    return Observable.error(new ApiException(loginDataBaseData.getReason()));
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseData<SchoolData>>() {
            @Override
            public void onCompleted() {
                mProgress.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mProgress.dismiss();
                // Timeouts and refused connections share the network message, a non-2xx HTTP
                // response gets the service message, an ApiException shows its own text, and
                // anything else gets the unknown-error message.
                if (e instanceof SocketTimeoutException) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_err), Toast.LENGTH_SHORT).show();
                } else if (e instanceof ConnectException) {
                    Toast.makeText(getActivity(),getActivity().getString(R.string.network_err), Toast.LENGTH_SHORT).show();
                } else if (e instanceof HttpException) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.service_err), Toast.LENGTH_SHORT).show();
                } else if (e instanceof ApiException) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.unknown_err), Toast.LENGTH_SHORT).show();
                }
                // Called after the toast on each error, with null because no response object
                // exists.
                onFail(null);
            }

            @Override
            public void onNext(BaseData<SchoolData> schoolDataBaseData) {
                // The school response is checked on its own: a successful login followed by a
                // rejected school reason still ends in onFail with that response.
                if (ApiStatus.REQUEST_OK == schoolDataBaseData.getReason()) {
                    onSuccess(schoolDataBaseData);
                } else {
                    onFail(schoolDataBaseData);
                }
            }
        });

    }


}
