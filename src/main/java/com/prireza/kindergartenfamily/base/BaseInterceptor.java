/*
 * OkHttp interceptor that, before each request goes on, synchronously asks the server for its time
 * offset. It then adds an eTime query parameter equal to that offset plus the local Unix
 * timestamp. The time request uses its own Retrofit instance with a default client, so it does not
 * pass through this interceptor.
 */
package com.prireza.kindergartenfamily.base;

import android.util.Log;

import com.prireza.kindergartenfamily.api.ApiServer;
import com.prireza.kindergartenfamily.bean.TimerStampData;
import com.prireza.kindergartenfamily.helper.TimeHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseInterceptor implements Interceptor {

    private String mStamp = null;


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServer apiServer = retrofit.create(ApiServer.class);

        // 同步获取服务器时间差
        BaseData<TimerStampData> baseData = apiServer.getTimeStamp(String.valueOf(TimeHelper.getUnixTimestamp())).execute().body();
        if (baseData == null) {
            throw new IOException("the server time call gave no time");
        }
        TimerStampData[] timerStampDatas = baseData.getData();
        // The interval is parsed with Integer.valueOf. Example: interval "30" and a local
        // timestamp of 1000 give eTime=1030.
        mStamp = timerStampDatas[0].getInterval();

        Log.i("sssmStamp", String.valueOf(Integer.valueOf(mStamp) + TimeHelper.getUnixTimestamp()));

        HttpUrl.Builder builder = request.url().newBuilder().scheme(request.url().scheme())
                .host(
                        request.url().host()).
                        addQueryParameter("eTime", String.valueOf(Integer.valueOf(mStamp) + TimeHelper.getUnixTimestamp()));

        // Only the URL changes; the request keeps its original method and body.
        Request newRequest = request.newBuilder().method(request.method(), request.body()).url(builder.build()).build();
        return chain.proceed(newRequest);
    }
}
