/*
 * Builds a Retrofit client for one base URL and uses it to fetch app base info as RxJava
 * observables. Each instance() call builds a new OkHttp and Retrofit stack and does not cache it.
 * The two request methods send the same parameters to different AppInfoService endpoints,
 * subscribe on the IO scheduler and deliver results on the Android main thread.
 */
package com.ixnevel.corelib.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixnevel.corelib.core.network.interceptor.RequestHeaderInterceptor;
import com.ixnevel.corelib.core.network.service.AppInfoService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import com.galnerex.mrouter.account.AppConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DefaultRetrofitManager {

    private final AppInfoService mService;
    private final String mAppInfoUrl;

    private DefaultRetrofitManager(String url) {
        mAppInfoUrl = url;
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only when the AppConfig debug switch is on;
        // otherwise logging is off.
        httpLoggingInterceptor.setLevel(AppConfig.getInstance()
                .isDebugEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(httpLoggingInterceptor);
        // Interceptors run in the order they are added, so the logging interceptor sees each
        // request before RequestHeaderInterceptor handles it.
        builder.addInterceptor(new RequestHeaderInterceptor());
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        // Retrofit rejects a base URL whose path does not end with '/', so the url passed to
        // instance() must follow that rule.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(builder.build()).baseUrl(mAppInfoUrl)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        mService = retrofitBuilder.build().create(AppInfoService.class);
    }

    public static DefaultRetrofitManager instance(String url) {
        return new DefaultRetrofitManager(url);
    }

    public Observable<Response<ResponseBody>> requestBaseInfo(String size, String appId, String appVersion) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("mobile_sys", "android");
        // size is left out entirely when it is null or empty; the other three keys are always put,
        // with mobile_sys fixed to android.
        if (!TextUtils.isEmpty(size)) {
            params.put("size", size);
        }
        params.put("app_version", appVersion);
        return mService.requestBaseInfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<Response<ResponseBody>> requestBaseInfoV2(String size, String appId, String appVersion) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("mobile_sys", "android");
        if (!TextUtils.isEmpty(size)) {
            params.put("size", size);
        }
        params.put("app_version", appVersion);
        return mService.requestBaseInfoV2(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
