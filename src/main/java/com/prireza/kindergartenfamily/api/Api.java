/*
 * Builds the app's single Retrofit client, hands out its ApiServer proxy, and offers two helpers
 * around it. getInstance runs the private constructor once. The constructor wires OkHttp
 * (BaseInterceptor, basic logging, connection retries, 15-second timeouts) into Retrofit with Gson
 * and RxJava adapters, and stores the proxy in a static field. Callers pass the returned
 * Observables to baseRequestAction, which runs them on the IO scheduler and delivers results on
 * the Android main thread. getTimeStamp stands apart: it builds its own bare Retrofit and makes a
 * blocking call to derive a server-aligned timestamp.
 */
package com.prireza.kindergartenfamily.api;

import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BaseInterceptor;
import com.prireza.kindergartenfamily.bean.TimerStampData;
import com.prireza.kindergartenfamily.helper.TimeHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 配置服务器
public class Api {

    /**
     * Base for both Retrofit instances below; the relative paths in ApiServer resolve against it,
     * so "Login/" becomes BASE_URL followed by Login/.
     */
    public static final String BASE_URL = "https://api.family-app.example/";

    public static final String USER_URL = "https://api.family-app.example/User/";
    public static final String ACTIVITYINFO_URL = "https://api.family-app.example/ActivityInfo/";
    public static final String FRIENDS_CIRCLE_URL= "https://api.family-app.example/FriendsCircle/";
    public static final String MYFRIENDSCIRCLE_URL= "https://api.family-app.example/MyFriendsCircle/";
    public static final String FRIECIRRELEASE_URL= "https://api.family-app.example/FrieCirRelease/";
    public static final String FRIECIRGIVE_URL= "https://api.family-app.example/FrieCirGive/";
    public static final String FRIECIRGIVELIST_URL= "https://api.family-app.example/FrieCirGiveList/";
    public static final String FRIECIRREPLY_URL= "https://api.family-app.example/FrieCirReply/";
    public static final String FRIECIRDELETE_URL= "https://api.family-app.example/FrieCirDelete/";
    public static final String FRIECIRCOMREPLY_URL= "https://api.family-app.example/FriCirComReply/";
    public static final String FRIECIRREPLYLIST_URL= "https://api.family-app.example/FrieCirReplyList/";

    private static final long DEFAULT_TIMEOUT = 15;
    private Retrofit mRetrofit;
    /**
     * Set only by the constructor and returned by getInstance; INSTANCE below just marks that the
     * constructor has already run.
     */
    private static ApiServer mApiServer;
    private static Api INSTANCE;
    public static final String KEY = "YOUR_API_KEY";

    private Api() {
        /**
         * 日志拦截器创建，请求体含密码与令牌，不记录
         */
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC writes only the request line, status and sizes; raising it to BODY would log form
        // fields such as UserPass and token_id.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        /**
         * okHttpClient创建
         */
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new BaseInterceptor())
                .addNetworkInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        /**
         * retrofit 创建
         */
        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        mApiServer = mRetrofit.create(ApiServer.class);
    }

    /**
     * 单例构建接口
     *
     * @return
     */
    public static ApiServer getInstance() {
        // Only the first call builds the client; later calls reuse the same proxy and connection
        // setup.
        if (INSTANCE == null) {
            INSTANCE = new Api();
        }
        return mApiServer;
    }

    /**
     * 服务器响应统一出口、传入响应观察者
     *
     * @param observable
     * @param subscriber
     */
    public static <T> void baseRequestAction(Observable<T> observable, Subscriber subscriber) {
        // The request runs on an IO thread and the subscriber is called on the main thread, so it
        // may update views directly.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static String getTimeStamp() throws IOException {
        String mStamp = null;
        try {
            // No client is passed here, so this call bypasses BaseInterceptor, logging and the
            // 15-second timeouts; no RxJava adapter is needed because getTimeStamp returns a plain
            // Call.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiServer apiService = retrofit.create(ApiServer.class);
            Call<BaseData<TimerStampData>> call = apiService.getTimeStamp(String.valueOf(TimeHelper.getUnixTimestamp()));

            // execute blocks the calling thread, so this method must be called off the Android
            // main thread.
            Response<BaseData<TimerStampData>> response = call.execute();
            if (!response.isSuccessful()) {
                // HttpException is unchecked and is not an IOException, so it skips the catch
                // below and reaches the caller.
                throw new HttpException(response);
            }
            BaseData<TimerStampData> body = response.body();
            // The first data element's interval is the server's offset from the device clock, as a
            // string.
            mStamp = body.getData()[0].getInterval();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        // Example: interval "30" and a local Unix time of 1000 give "1030".
        return String.valueOf(Integer.valueOf(mStamp) + TimeHelper.getUnixTimestamp());
    }
}
