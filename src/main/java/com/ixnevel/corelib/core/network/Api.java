/*
 * Builds one Retrofit client for the native base URL read from AppConfig and hands out service
 * proxies created from it on first use. The OkHttp client chains logging, header, parameter and
 * error interceptors in that order, and its TLS uses the system's default trust store. Responses
 * are converted by the scalars converter first and Gson second, and calls are adapted to RxJava2.
 * instance() replaces the whole object when AppConfig reports an environment change, so services
 * cached on the old object keep the old base URL.
 */
package com.ixnevel.corelib.core.network;

import android.text.TextUtils;

import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import com.ixnevel.corelib.core.network.interceptor.ErrorHandingInterceptor;
import com.ixnevel.corelib.core.network.interceptor.RequestHeaderInterceptor;
import com.ixnevel.corelib.core.network.interceptor.RequestParamsInterceptor;
import com.ixnevel.corelib.core.network.service.UserService;
import com.ixnevel.corelib.core.network.service.mockexam.MockExamService;
import com.ixnevel.corelib.core.network.service.practice.PracticeService;
import com.ixnevel.corelib.core.network.service.task.TaskService;
import com.ixnevel.corelib.core.oldnetwork.APIService;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.ToastUtils;
import com.galnerex.mrouter.account.AppConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class Api {

    private Retrofit mRetrofit;


    private Api() {
        // The base URL is read only here, so a new URL takes effect only when instance() builds a
        // new Api.
        initRetrofit(AppConfig.getInstance().getNativeUrl());
    }

    /**
     * 使用系统默认的证书校验
     */
    private void addTrustManager(final OkHttpClient.Builder builder) {

        try {
            // Calling init with a null KeyStore makes the factory use the platform's default CA
            // certificates.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // The first X509TrustManager found is used, and any later ones are ignored.
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            // If none is found, the builder keeps OkHttp's default socket factory.
            if (trustManager == null) {
                return;
            }
            final TrustManager[] trustManagers = {trustManager};

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);

        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

    }

    private Interceptor buildHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(
                message -> LogUtils.debug(message)
        );
        // Full request and response bodies are logged only when debug is on; otherwise logging is
        // switched off.
        HttpLoggingInterceptor.Level level = AppConfig.getInstance().isDebugEnabled() ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE;
        httpLoggingInterceptor.setLevel(level);
        return httpLoggingInterceptor;
    }

    private <T> T createService(Class<T> serviceClass) {
        return mRetrofit.create(serviceClass);
    }

    private void initRetrofit(String baseUrl) {
        // A null or empty URL shows a toast, logs an error and falls back to a fixed URL, because
        // Retrofit.Builder rejects a missing base URL.
        if (TextUtils.isEmpty(baseUrl)) {
            ToastUtils.showCenterToast("没有域名，请检查baseInfoV2");
            LogUtils.error("没有域名，请检查baseInfoV2");
            baseUrl = "https://www.baidu.com/";
        }
        // OkHttp runs application interceptors in the order they are added. Logging is therefore
        // outermost: it records the request before the later interceptors act on it and the
        // response after they return.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(buildHttpLoggingInterceptor())
                .addInterceptor(new RequestHeaderInterceptor())
                .addInterceptor(new RequestParamsInterceptor())
                .addInterceptor(new ErrorHandingInterceptor());
        addTrustManager(builder);

        OkHttpClient okHttpClient = builder.build();
        // Retrofit asks converter factories in the order they are added. Scalars comes first so
        // that String and primitive bodies go through it, and every other type falls through to
        // Gson.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        mRetrofit = retrofitBuilder.build();
    }

    /**
     * Built eagerly when the class loads, so AppConfig must already hold the native URL by then.
     */
    private static Api instance = new Api();

    /**
     * Synchronized, so the check, the rebuild and the flag reset happen as one step among callers
     * of this method.
     */
    public static synchronized Api instance() {
        if (AppConfig.getInstance().isEnvChanged()) {
            instance = new Api();
            // Clearing the flag makes later calls reuse the new instance until the next
            // environment change.
            AppConfig.getInstance().setEnvChanged(false);
        }
        return instance;
    }

    /**
     * Each service field is filled on first request and cached per Api instance. After a rebuild
     * the new instance creates fresh proxies against the new base URL.
     */
    private UserService mUserService;

    /**
     * 用户对象
     */
    public UserService getUserService() {
        if (null == mUserService) {
            mUserService = createService(UserService.class);
        }
        return mUserService;
    }

    private APIService mApiService;

    /**
     * 接口服务类
     */
    public APIService getApiService() {
        if (null == mApiService) {
            mApiService = createService(APIService.class);
        }
        return mApiService;
    }

    private TaskService mTaskService;

    /**
     * 任务
     */
    public TaskService getTaskService() {
        if (null == mTaskService) {
            mTaskService = createService(TaskService.class);
        }
        return mTaskService;
    }

    private MockExamService mMockExamService;

    /**
     * 模考
     */
    public MockExamService getMockExamService() {
        if (null == mMockExamService) {
            mMockExamService = createService(MockExamService.class);
        }
        return mMockExamService;
    }

    private PracticeService mPracticeService;

    /**
     * 练习
     */
    public PracticeService getPracticeService() {
        if (null == mPracticeService) {
            mPracticeService = createService(PracticeService.class);
        }
        return mPracticeService;
    }
}
