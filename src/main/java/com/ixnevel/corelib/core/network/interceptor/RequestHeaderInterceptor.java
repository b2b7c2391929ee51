/*
 * Adds a platform header, a version header and a User-Agent to each outgoing request. The
 * User-Agent combines the device's default agent with the app's package name and version name.
 * getUserAgent picks the WebView default agent when an Application is available and otherwise the
 * JVM http.agent property. It then escapes non-printable characters. intercept builds the full
 * value lazily on the first request and reuses it afterwards.
 */
package com.ixnevel.corelib.core.network.interceptor;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.galnerex.mrouter.account.AppConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 通用的Header参数拦截器
 */

public class RequestHeaderInterceptor implements Interceptor {

    private static final String SS_PLATFORM = "SSPLATFORM";
    private static final String SS_PLATFORM_VALUE = "android";

    private static final String SS_VERSION = "SSVERSION";
    private static final String SS_VERSION_VALUE = "5";

    private static final String USER_AGENT = "User-Agent";

    /**
     * Cached per interceptor instance; it stays empty until a package lookup succeeds.
     */
    private String userAgent;


    private static String getUserAgent() {
        String ua;
        // WebSettings.getDefaultUserAgent exists only from API 17, so older devices use the system
        // property directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Application context = AppConfig.getInstance().getApplication();
                if (context != null) {
                    ua = WebSettings.getDefaultUserAgent(context);
                } else {
                    ua = System.getProperty("http.agent");
                }
            } catch (Exception e) {
                // Any failure from the WebView lookup falls back to the system property instead of
                // failing the request.
                ua = System.getProperty("http.agent");
            }
        } else {
            ua = System.getProperty("http.agent");
        }
        // escape characters outside printable ASCII so the header value stays valid
        StringBuilder sb = new StringBuilder();
        for (int i = 0, length = ua.length(); i < length; i++) {
            char c = ua.charAt(i);
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // Logs the User-Agent the request carried before this interceptor added its own.
        if (AppConfig.getInstance().isDebugEnabled()) {
            Log.w("RequestHeaderInt", "intercept: " + chain.request().header(USER_AGENT));
        }
        // This runs on every request until it succeeds, since a failed lookup leaves the cache
        // empty.
        if (TextUtils.isEmpty(userAgent)) {
            Application application = AppConfig.getInstance().getApplication();
            String packageName = AppConfig.getInstance().getApplication().getBaseContext().getPackageName();
            PackageInfo pi;
            try {
                pi = application.getBaseContext().getPackageManager().getPackageInfo(packageName, 0);
                String versionName = pi.versionName;
                // For example, package "a.b" at version "2.0" gives "<agent> galnerex(a.b)/2.0".
                userAgent = getUserAgent() + " galnerex(" + packageName + ")/" + versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // After a failed lookup, userAgent keeps its previous value and the lookup is
                // tried again on the next request.
                e.printStackTrace();
            }
        }

        // addHeader appends rather than replaces, so a User-Agent already on the request stays
        // next to the added one.
        Request request = chain.request().newBuilder()
                .addHeader(SS_PLATFORM, SS_PLATFORM_VALUE)
                .addHeader(SS_VERSION, SS_VERSION_VALUE)
                .addHeader(USER_AGENT, userAgent)
                .build();

        if (AppConfig.getInstance().isDebugEnabled()) {
            Log.w("RequestHeaderInt", "intercept: " + request.header(USER_AGENT));
        }
        return chain.proceed(request);
    }
}
