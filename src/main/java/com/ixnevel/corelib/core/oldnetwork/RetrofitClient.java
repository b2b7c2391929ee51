/*
 * Builds and hands out the Retrofit services of the older network layer. One OkHttpClient with
 * ten-second timeouts, four interceptors and the platform's default trust store backs two Retrofit
 * instances, one per AppConfig base URL, both returning string bodies as RxJava2 Observables.
 * getInstance rebuilds everything when AppConfig flags the client dirty, so a service reference
 * kept from before that keeps the old base URLs.
 */
package com.ixnevel.corelib.core.oldnetwork;

import com.ixnevel.corelib.core.network.interceptor.ErrorHandingInterceptor;
import com.ixnevel.corelib.core.network.interceptor.RequestHeaderInterceptor;
import com.ixnevel.corelib.core.network.interceptor.RequestParamsInterceptor;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import com.ixnevel.corelib.utils.LogUtils;
import com.galnerex.mrouter.account.AppConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {

    static class ApiHolder {
        private static RetrofitClient client = new RetrofitClient();
    }

    private APIService service2;

    private APIService firstService;

    /**
     * If any TLS step throws one of the caught exceptions, the trace is printed and the builder
     * keeps OkHttp's own socket setup.
     */
    private void addTrustManager(OkHttpClient.Builder builder) {
        try {

            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager xtm = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            X509TrustManager[] xtmArray = new X509TrustManager[]{xtm};
            SSLContext sslContext = null;
            // 获取SSLContext对象，参数为当前支持的加密协议
            sslContext = SSLContext.getInstance("TLS");
            // 用xtmArray 初始化
            sslContext.init(null, xtmArray, new java.security.SecureRandom());
            SSLSocketFactory factory = sslContext.getSocketFactory();
            // OkHttp takes the trust manager with the factory so it can check and clean
            // certificate chains; both come from the same xtm.
            builder.sslSocketFactory(factory, xtm);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

    }

    private Interceptor buildHttpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(s -> LogUtils.debug(s));
        // The level is read once when the client is built; turning debug on later only takes
        // effect after getInstance rebuilds the client.
        loggingInterceptor.setLevel(AppConfig.getInstance().isDebugEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    /**
     * A dirty flag from AppConfig swaps in a new instance and clears the flag, so the next caller
     * gets services built from current settings.
     */
    public static RetrofitClient getInstance() {
        if (AppConfig.getInstance().isClientDirty()) {
            ApiHolder.client = new RetrofitClient();
            AppConfig.getInstance().setClientDirty(false);
        }
        return ApiHolder.client;
    }

    public APIService getAPIService2() {
        return service2;
    }

    public APIService getFirstService() {
        return firstService;
    }

    /**
     * Interceptors run in the order added, so the logger sees request changes made by
     * RequestHeaderInterceptor but not those of the two added after it.
     */
    private RetrofitClient() {
        //获取OkHttpClient对象
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.addInterceptor(new RequestHeaderInterceptor());
        builder.addInterceptor(buildHttpLoggingInterceptor());
        // 自定义的拦截器
        builder.addInterceptor(new ErrorHandingInterceptor());
        // 自定义的拦截器
        builder.addInterceptor(new RequestParamsInterceptor());
        addTrustManager(builder);
        //获取Retrofit对象
        OkHttpClient client = builder.build();
        // Retrofit requires the base URL from getNativeUrl2 to end with a slash if it has a path,
        // or the builder throws.
        Retrofit retrofitService = new Retrofit.Builder()
                .baseUrl(AppConfig.getInstance().getNativeUrl2())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Shares the OkHttpClient with the first Retrofit, so both use the same interceptors, pool
        // and TLS setup.
        Retrofit retrofitFirst = new Retrofit.Builder()
                .baseUrl(AppConfig.getInstance().getAppInfoUrl())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service2 = retrofitService.create(APIService.class);
        firstService = retrofitFirst.create(APIService.class);
    }

}
