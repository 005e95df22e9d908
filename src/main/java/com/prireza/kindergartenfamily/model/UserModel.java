/*
 * Wraps the app's user-account requests: loading the profile, changing the password, logging out,
 * reading server time and app update info, replacing pictures and listing user cards. Most methods
 * pass an Api observable to Api.baseRequestAction with a subscriber bound to getActivity(). They
 * compare the reply's reason with ApiStatus.REQUEST_OK and report through the inherited onSuccess
 * or onFail. getServiceTimer builds its own Retrofit client, and getAppUpdate and onReplaceUserPic
 * set their schedulers themselves. The password, picture and card calls read openId and tokenId
 * from BaseApplication at the moment they are made.
 */
package com.prireza.kindergartenfamily.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

import com.prireza.kindergartenfamily.api.Api;
import com.prireza.kindergartenfamily.api.ApiException;
import com.prireza.kindergartenfamily.api.ApiServer;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BaseModel;
import com.prireza.kindergartenfamily.base.BasePagesData;
import com.prireza.kindergartenfamily.base.BaseSubscriber;
import com.prireza.kindergartenfamily.base.ProgressSubscriber;
import com.prireza.kindergartenfamily.bean.AppInfoData;
import com.prireza.kindergartenfamily.bean.ImageData;
import com.prireza.kindergartenfamily.bean.TimerStampData;
import com.prireza.kindergartenfamily.bean.UserCardData;
import com.prireza.kindergartenfamily.bean.UserData;
import com.prireza.kindergartenfamily.helper.Base64Helper;
import com.prireza.kindergartenfamily.helper.EncryptionHelper;
import com.prireza.kindergartenfamily.helper.ImageHelper;
import com.prireza.kindergartenfamily.helper.PreferencesHelper;
import com.prireza.kindergartenfamily.helper.TimeHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserModel extends BaseModel<BaseData> {

    public UserModel(Context mActivity) {
        super(mActivity);
    }

    /**
     * Loads the profile for the given openId and tokenId. On success it caches the first record's
     * student code and end time in BaseApplication, and its admin, salesman and student values in
     * app preferences, before calling onSuccess.
     */
    public void getUser(String openId, String tokenId) {
        Api.baseRequestAction(Api.getInstance().GetUser(openId, tokenId),
                new BaseSubscriber<BaseData<UserData>>(getActivity()) {
                    @Override
                    public void onNext(BaseData<UserData> userDataBaseData) {
                        if (ApiStatus.REQUEST_OK == userDataBaseData.getReason()) {
                            // Only the first element of getData() is read, so a successful reply
                            // must carry at least one UserData entry.
                            BaseApplication.setsStudent(userDataBaseData.getData()[0].getStudentCode());
                            BaseApplication.setsEndTimer(userDataBaseData.getData()[0].getEndTime());
                            SharedPreferences.Editor editor = PreferencesHelper.getAppEditor(getActivity());
                            editor.putString("admin", userDataBaseData.getData()[0].getIsAdmin());
                            editor.putString("salesman", userDataBaseData.getData()[0].getSalesman());
                            editor.putString("student", userDataBaseData.getData()[0].getStudentCode());
                            // commit() writes synchronously, so the stored values are on disk
                            // before onSuccess lets listeners react.
                            editor.commit();
                            onSuccess(userDataBaseData);
                        } else {
                            onFail(userDataBaseData);
                        }
                    }

                    @Override
                    public void handleCompleted() {
                        super.handleCompleted();
                        // handleCompleted ends with onFail(null) after the parent's handling,
                        // whatever onNext reported earlier.
                        onFail(null);
                    }
                });
    }

    /**
     * 修改密码
     */
    public void onEditPassword(String mOldPass, String mNewPass) {
        // Neither password is sent as typed; each is passed through EncryptionHelper.getMd5 and
        // uppercased first.
        Api.baseRequestAction(Api.getInstance().onEditPassword(BaseApplication.getOpenId(), BaseApplication.getTokenId(), EncryptionHelper.getMd5(mOldPass).toUpperCase(), EncryptionHelper.getMd5(mNewPass).toUpperCase()),
                new ProgressSubscriber<BaseData>(getActivity()) {
                    @Override
                    public void next(BaseData baseData) {
                        if (ApiStatus.REQUEST_OK == baseData.getReason()) {
                            onSuccess(baseData);
                        } else {
                            onFail(baseData);
                        }
                    }
                });
    }

    /**
     * Logs out using only the device token. The reply goes to onSuccess without its reason being
     * checked, so listeners must inspect it themselves.
     */
    public void onOut(String deviceToken) {
        Api.baseRequestAction(Api.getInstance().Out(deviceToken), new ProgressSubscriber<BaseData>(getActivity()) {
            @Override
            public void next(BaseData baseData) {
                onSuccess(baseData);
            }
        });
    }

    /**
     * 获取服务器时间
     */
    public void getServiceTimer() {
        // Uses a one-off Retrofit client with a Gson converter instead of Api.getInstance(), and a
        // Callback instead of RxJava. On Android, Retrofit delivers these callbacks on the main
        // thread. The current Unix timestamp is sent as the argument.
        new Retrofit.Builder()
                .baseUrl("https://api.sample-school.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiServer.class)
                .getTimeStamp(String.valueOf(TimeHelper.getUnixTimestamp()))
                .enqueue(new Callback<BaseData<TimerStampData>>() {
                    @Override
                    public void onResponse(Call<BaseData<TimerStampData>> call, Response<BaseData<TimerStampData>> response) {
                        // response.body() is null for non-2xx responses, so onSuccess may receive
                        // null; the reason code is not checked here.
                        onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<BaseData<TimerStampData>> call, Throwable t) {
                        // Network or conversion failures report onFail(null), since there is no
                        // reply to pass on.
                        onFail(null);
                    }
                });
    }

    /**
     * 获取app信息
     */
    public void getAppUpdate() {
        // The sign argument is the uppercase MD5 of the current Unix timestamp followed by a fixed
        // suffix string. For example, a timestamp of 1000 hashes the text 1000 with the suffix
        // appended.
        Api.getInstance().getAppUpdate("1", EncryptionHelper.getMd5(TimeHelper.getUnixTimestamp() + "YOUR_SIGN_KEY").toUpperCase())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseData<AppInfoData>>(getActivity()) {
                    @Override
                    public void onNext(BaseData<AppInfoData> baseData) {
                        if (ApiStatus.REQUEST_OK == baseData.getReason()) {
                            onSuccess(baseData);
                        } else {
                            onFail(baseData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });


    }

    /**
     * 更新图片
     */
    public void replacePicture(Uri uri, String type) {
        // The image is decoded from the Uri and Base64-encoded synchronously on the caller's
        // thread before the request starts. It travels inline in the request, about a third larger
        // than the encoded bytes.
        Bitmap bitmap = ImageHelper.getBitmapFormUri(getActivity(), uri);
        String imgStr = Base64Helper.bitmapToBase64(bitmap);
        Api.baseRequestAction(Api.getInstance().onReplacePicture(BaseApplication.getOpenId(), BaseApplication.getTokenId(), imgStr, type), new BaseSubscriber<BaseData>(getActivity()) {
            @Override
            public void onNext(BaseData baseData) {
                if (ApiStatus.REQUEST_OK == baseData.getReason()) {
                    onSuccess(baseData);
                } else {
                    onFail(baseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                onFail(null);
            }
        });
    }

    /**
     * 获取用户卡片
     */
    public void getUserCard(String page) {
        // page is forwarded as a string, and a successful reply wraps a BasePagesData page of
        // UserCardData.
        Api.baseRequestAction(Api.getInstance().getUserCard(BaseApplication.getOpenId(), BaseApplication.getTokenId(), page),
                new BaseSubscriber<BaseData<BasePagesData<UserCardData>>>(getActivity()) {
                    @Override
                    public void onNext(BaseData<BasePagesData<UserCardData>> userCardDataBaseData) {
                        if (ApiStatus.REQUEST_OK == userCardDataBaseData.getReason()) {
                            onSuccess(userCardDataBaseData);
                        } else {
                            onFail(userCardDataBaseData);
                        }
                    }

                    @Override
                    public void handleCompleted() {
                        super.handleCompleted();
                        onFail(null);
                    }
                });
    }

    /**
     * 更换卡片图片
     */
    public void onReplaceUserPic(final String cardId, final String isFlag, Uri uri) {
        // Runs two chained requests. First the Base64 image is uploaded with the literal type "1".
        // Only if that reason is REQUEST_OK is the card pointed at the returned image URL; cardId
        // and isFlag are final because the Func1 captures them.
        Bitmap bitmap = ImageHelper.getBitmapFormUri(getActivity(), uri);
        String imgStr = Base64Helper.bitmapToBase64(bitmap);
        Api.getInstance().onUploadImage(BaseApplication.getOpenId(), BaseApplication.getTokenId(), "1", imgStr)
                .flatMap(new Func1<BaseData<ImageData>, Observable<BaseData>>() {
                    @Override
                    public Observable<BaseData> call(BaseData<ImageData> imageDataBaseData) {
                        if (ApiStatus.REQUEST_OK == imageDataBaseData.getReason()) {
                            // Takes the first ImageData's URL, so a successful upload must return
                            // at least one entry.
                            return Api.getInstance().onReplaceUserPic(BaseApplication.getOpenId(), BaseApplication.getTokenId(), cardId, isFlag, imageDataBaseData.getData()[0].getImgUrl());
                        } else {
                            // A failed upload becomes an ApiException error carrying its reason.
                            // The second request is skipped, and the subscriber's error path runs
                            // instead of onNext.
                            return Observable.error(new ApiException(imageDataBaseData.getReason()));
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseData>(getActivity()) {
                    @Override
                    public void onNext(BaseData baseData) {
                        if (ApiStatus.REQUEST_OK == baseData.getReason()) {
                            onSuccess(baseData);
                        } else {
                            onFail(baseData);
                        }
                    }

                    @Override
                    public void handleCompleted() {
                        super.handleCompleted();
                        onFail(null);
                    }
                });
    }

}
