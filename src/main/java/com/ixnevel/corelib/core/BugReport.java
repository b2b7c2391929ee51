/*
 * Sets up Bugly crash reporting at startup, but only when the APK is not debuggable and the
 * AppConfig debug switch is off, so debug builds send no reports.
 */
package com.ixnevel.corelib.core;

import android.app.Application;
import android.text.TextUtils;

import com.ixnevel.corelib.R;
import com.ixnevel.corelib.utils.MobileUtil;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.UserInfo2;
import com.tencent.bugly.crashreport.CrashReport;

public class BugReport {

    public static void init(Application application) {
        initBugly(application);
    }

    private static void initBugly(Application context) {
        // 判断是否为App开发版
        boolean isAppDebug = MobileUtil.isApkDebugable(context);
        boolean isQTDebug = AppConfig.getInstance().isDebugEnabled();
        if (!isAppDebug && !isQTDebug) {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // 设置自定义版本号
            String appName = context.getResources().getString(R.string.app_name);
            // The version is reported as the app name, then two dashes, then the version name.
            strategy.setAppVersion(appName + "--" + MobileUtil.getAppVersionName());
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
            String userId = UserInfo2.getInstance().getUserId();
            // If no user has logged in yet, a fixed placeholder text is sent as the user id
            // instead of an empty value.
            CrashReport.setUserId(TextUtils.isEmpty(userId) ? "无法拿到用户ID(用户还未登陆)" : userId);
        }
    }

}
