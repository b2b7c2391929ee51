/*
 * Base class that builds Retrofit instances for a given URL. Subclasses call createRetrofit for
 * Gson-plus-scalars conversion or createRetrofitForString for scalars only, and use transformation
 * to run an Observable on the IO scheduler and deliver results on the main thread. Every create
 * call builds a new OkHttpClient and Retrofit and overwrites mOkHttpClient and mRetrofit, so those
 * fields hold only the most recent one. The client chains logging, header and parameter
 * interceptors and then the pass-through added by setBuilder. Unlike Api, it adds no error
 * interceptor and no explicit trust-manager setup.
 */
package com.ixnevel.corelib.core.network;

import retrofit2.converter.scalars.ScalarsConverterFactory;
import com.ixnevel.corelib.core.network.interceptor.RequestHeaderInterceptor;
import com.ixnevel.corelib.core.network.interceptor.RequestParamsInterceptor;
import com.ixnevel.corelib.utils.LogUtils;
import com.galnerex.mrouter.account.AppConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WrapperRetrofitManager {
    public static final String TAG = "WrapperRetrofitManager";
    private Retrofit mRetrofit;
    private Retrofit mRetrofitForString;
    private OkHttpClient mOkHttpClient;

    private Interceptor buildHttpLoggingInterceptor() {
        HttpLoggingInterceptor token = new HttpLoggingInterceptor(
                message -> LogUtils.debug(message)
        );
        HttpLoggingInterceptor.Level level = AppConfig.getInstance().isDebugEnabled() ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE;
        token.setLevel(level);
        return token;
    }

    /**
     * 通用Header
     */
    private Interceptor buildGeneralHeader() {
        // Copies the request unchanged and sends it on; it adds no headers as written.
        return chain -> {
            Request request = chain.request().newBuilder().build();
            return chain.proceed(request);
        };
    }

    /**
     * Called after the header and parameter interceptors are added, so the interceptor added here
     * runs after them and sees their output.
     */
    public void setBuilder(OkHttpClient.Builder builder) {
        builder.addInterceptor(buildGeneralHeader());
    }

    protected Retrofit createRetrofit(String url) {
        // Logs the base URL at error level each time; createRetrofitWelcome builds the same kind
        // of client without this log line.
        LogUtils.error("baseUrl:" + url);
        return getRetrofit(url);
    }

    protected Retrofit createRetrofitForString(String url) {
        LogUtils.error("baseUrl:" + url);
        return getRetrofitForString(url);
    }

    protected Retrofit createRetrofitWelcome(String url) {
        return getRetrofit(url);
    }

    private Retrofit getRetrofitForString(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(buildHttpLoggingInterceptor())
                .addInterceptor(new RequestHeaderInterceptor())
                .addInterceptor(new RequestParamsInterceptor());
        setBuilder(builder);
        mOkHttpClient = builder.build();
        // The scalars-only instance is also stored in mRetrofit, replacing any Gson-capable
        // instance built earlier.
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return mRetrofit;
    }

    private Retrofit getRetrofit(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(buildHttpLoggingInterceptor())
                .addInterceptor(new RequestHeaderInterceptor())
                .addInterceptor(new RequestParamsInterceptor());
        setBuilder(builder);
        mOkHttpClient = builder.build();
        // Retrofit asks converter factories in the order they are added; here Gson is asked before
        // scalars, the reverse of the order in Api.
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return mRetrofit;
    }


    /**
     * Apply before subscribing: the upstream work is subscribed on the IO scheduler, and
     * downstream callbacks run on the Android main thread.
     */
    protected <T> Observable<T> transformation(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
