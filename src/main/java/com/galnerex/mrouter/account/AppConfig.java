/*
 * Process-wide settings of the English module, kept in one eagerly built instance plus a few
 * static fields that any class reads directly. The host fills it through setters, and the app-info
 * request fills the switches and addresses. Setting any of the three request addresses to a
 * different value raises envChanged and clientDirty, which the network clients read and clear
 * after rebuilding. init must run before anything that needs the application, the cache folder or
 * PathManager's shared folders, and the callbacks stay null until the host sets them.
 */
package com.galnerex.mrouter.account;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.galnerex.mrouter.callback.ReadyListener;
import com.galnerex.mrouter.callback.ResultCallback;
import com.ixnevel.corelib.core.AppConfigs;

import java.io.File;

/**
 * Settings of the English module: the application, the host's keys and callbacks, and the
 * addresses and switches that the app-info request (AppConfigHelper.updateAppInfo) writes.
 * The host (GalneRexActivity) sets the app id, access token, environment, app-info address,
 * engine key, secret and server, its payment and token-invalid callbacks, and the debug switch.
 */
public class AppConfig {

    /**
     * Host of relative audio and resource paths (the app info's audio_domain).
     */
    public static String filesUrl = "";
    /**
     * Host of relative data paths such as textbook covers (the app info's data_domain).
     */
    public static String dataUrl = "";
    /**
     * True when the host runs against the "0" environment.
     */
    public static boolean isTestEnvironment = false;
    /**
     * Static like the fields above, so setDebugEnabled on the instance changes it for every
     * reader.
     */
    public static boolean debugEnabled = false;

    /**
     * Built when the class loads, so getInstance never returns null, though its fields stay empty
     * until init and the setters run.
     */
    private static final AppConfig INSTANCE = new AppConfig();

    private Application application;
    private String appId;
    private String accessToken;
    private String accountId;
    private String appName;
    /**
     * Starts at AppConfigs.NATIVE_URL, so setting that same address raises no change flag, while
     * any other value does.
     */
    private String appInfoUrl = AppConfigs.NATIVE_URL;
    /**
     * The two addresses below start null, so the first non-null value given to either counts as a
     * change.
     */
    private String nativeUrl;
    private String nativeUrl2;
    private String h5Url;
    private String agreementUrl;
    private String engineAppKey;
    private String engineAppSecret;
    private String engineServerUrl;
    private String cardInfo;
    private String aboutLogo;
    private String appLogo;
    private String appIcon;
    private String companyInfo;
    private String homeWorkText;
    private String feedBack;
    private String keyOpenUser;
    private String openUser;
    /**
     * Switches from the app info; where this class reads one, only 1 means on, so 0, 2 or -1 are
     * all off.
     */
    private int payAble;
    private int changeClass;
    private int showMyClass;
    private int showSchool;
    private int register;
    private int updPassword;
    private int bindTel;
    private int toPay;
    private int homeWorkDisplay;
    private boolean userInfoRequested;
    /**
     * Starts true, while the three flags below start false.
     */
    private boolean recordPermissionRequired = true;
    private boolean uploadUnlimited;
    private boolean redoHidden;
    private boolean keepRecordDetail;
    /**
     * Set when an address the network clients were built with changes; Api and RetrofitClient
     * each clear their own flag once they have rebuilt.
     */
    private boolean envChanged;
    /**
     * Raised together with envChanged, but the two are cleared separately, so clearing one leaves
     * the other set.
     */
    private boolean clientDirty;
    private ReadyListener readyListener;
    private PaymentModule paymentModule;
    private ResultCallback resultCallback;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Called once by the Application's onCreate.
     */
    public static void init(Application application) {
        // Until this runs, getApplication returns null and getCacheDir throws
        // NullPointerException.
        INSTANCE.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public String getCacheDir() {
        // The application's internal cache folder as a path string; it needs init to have run
        // first.
        return application.getCacheDir().getPath();
    }

    /**
     * Deletes the downloaded task audio, recordings and exam files, e.g. when storage runs low.
     */
    public void clearCache(Context context) {
        // Each PathManager call creates its folder if it is missing, so the loop reaches existing
        // folders; the first one takes its context from init.
        String[] dirs = {PathManager.getTaskRecordDownloadDir(), PathManager.getRecordDir(context),
                PathManager.getRecordDownloadDir(context), PathManager.getMockExamDir(context)};
        for (String dir : dirs) {
            // listFiles gives null when the path is not a readable folder, and the next check
            // skips that case.
            File[] files = new File(dir).listFiles();
            if (files != null) {
                for (File file : files) {
                    // Only direct children are removed; a subfolder that still holds files fails
                    // to delete, and because the result is ignored such failures pass silently.
                    file.delete();
                }
            }
        }
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * The host's user key, sent as "access-token" with every request.
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Any non-empty value makes isLogin true.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Logged in once the host has handed over a user key.
     */
    public boolean isLogin() {
        // Null and the empty string both count as logged out.
        return !TextUtils.isEmpty(accessToken);
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * "0" is the test environment.
     */
    public void setEnvironment(String environment) {
        // Only the exact string "0" sets the static flag; null or any other value clears it.
        isTestEnvironment = "0".equals(environment);
    }

    public void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Address of the app-info and old-style requests.
     */
    public String getAppInfoUrl() {
        return appInfoUrl;
    }

    public void setAppInfoUrl(String appInfoUrl) {
        // The comparison runs before the assignment; with the two lines swapped the old value
        // would be lost and no change would ever be seen.
        changeAddress(this.appInfoUrl, appInfoUrl);
        this.appInfoUrl = appInfoUrl;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    public void setNativeUrl(String nativeUrl) {
        changeAddress(this.nativeUrl, nativeUrl);
        this.nativeUrl = nativeUrl;
    }

    public String getNativeUrl2() {
        return nativeUrl2;
    }

    public void setNativeUrl2(String nativeUrl2) {
        changeAddress(this.nativeUrl2, nativeUrl2);
        this.nativeUrl2 = nativeUrl2;
    }

    /**
     * This method only raises the flags and never lowers them. TextUtils.equals handles null: null
     * to "x" counts as a change, while "x" to "x" and null to null do not.
     */
    private void changeAddress(String oldUrl, String newUrl) {
        if (!TextUtils.equals(oldUrl, newUrl)) {
            envChanged = true;
            clientDirty = true;
        }
    }

    public boolean isEnvChanged() {
        return envChanged;
    }

    public void setEnvChanged(boolean envChanged) {
        this.envChanged = envChanged;
    }

    public boolean isClientDirty() {
        return clientDirty;
    }

    /**
     * Clearing this flag leaves envChanged as it was.
     */
    public void setClientDirty(boolean clientDirty) {
        this.clientDirty = clientDirty;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    /**
     * Host of relative audio and resource paths.
     */
    public String getOssUrl() {
        // Reads the static filesUrl, not an instance field, so it follows whatever the app-info
        // request last wrote there.
        return filesUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getEngineAppKey() {
        return engineAppKey;
    }

    public void setEngineAppKey(String engineAppKey) {
        this.engineAppKey = engineAppKey;
    }

    public String getEngineAppSecret() {
        return engineAppSecret;
    }

    public void setEngineAppSecret(String engineAppSecret) {
        this.engineAppSecret = engineAppSecret;
    }

    public String getEngineServerUrl() {
        return engineServerUrl;
    }

    public void setEngineServerUrl(String engineServerUrl) {
        this.engineServerUrl = engineServerUrl;
    }

    /**
     * Terminal information sent as "app_memo" with submitted answers; none is set on this host.
     */
    public String getCardInfo() {
        return cardInfo;
    }

    public void setAboutLogo(String aboutLogo) {
        this.aboutLogo = aboutLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setCompanyInfo(String companyInfo) {
        this.companyInfo = companyInfo;
    }

    public void setPayAble(int payAble) {
        this.payAble = payAble;
    }

    /**
     * The app info's pay_able switch.
     */
    public boolean canBuyVip() {
        // Example: pay_able 1 gives true, while 0 or 2 gives false.
        return payAble == 1;
    }

    public void setToPay(int toPay) {
        this.toPay = toPay;
    }

    /**
     * The app info's show_novip_to_pay switch: a non-VIP user is sent to the member centre.
     */
    public boolean isRouterPayEnabled() {
        return toPay == 1;
    }

    public void setChangeClass(int changeClass) {
        this.changeClass = changeClass;
    }

    public void setShowMyClass(int showMyClass) {
        this.showMyClass = showMyClass;
    }

    public void setShowSchool(int showSchool) {
        this.showSchool = showSchool;
    }

    public void setRegister(int register) {
        this.register = register;
    }

    public void setUpdPassword(int updPassword) {
        this.updPassword = updPassword;
    }

    public void setBindTel(int bindTel) {
        this.bindTel = bindTel;
    }

    public void setHomeWorkDisplay(int homeWorkDisplay) {
        this.homeWorkDisplay = homeWorkDisplay;
    }

    public void setHomeWorkText(String homeWorkText) {
        this.homeWorkText = homeWorkText;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    public void setKeyOpenUser(String keyOpenUser) {
        this.keyOpenUser = keyOpenUser;
    }

    public void setOpenUser(String openUser) {
        this.openUser = openUser;
    }

    /**
     * Nothing more to keep: the app info these settings come from is already stored, and
     * AppConfigHelper.updateAppInfo applies it again on the next start.
     */
    public void saveConfigToStore() {
    }

    public boolean isUserInfoRequested() {
        return userInfoRequested;
    }

    public void setUserInfoRequested(boolean userInfoRequested) {
        this.userInfoRequested = userInfoRequested;
    }

    public boolean isRecordPermissionRequired() {
        return recordPermissionRequired;
    }

    public boolean isUploadUnlimited() {
        return uploadUnlimited;
    }

    public boolean isRedoHidden() {
        return redoHidden;
    }

    public boolean shouldKeepRecordDetail() {
        return keepRecordDetail;
    }

    /**
     * The host's token-invalid callback, called when a request answers 401.
     */
    public ReadyListener getReadyListener() {
        // Null until setReadyListener runs, so callers check for null before calling onReady.
        return readyListener;
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    /**
     * The host's own pay page, opened when the member-centre route is missing.
     */
    public PaymentModule getPaymentModule() {
        // Null until setPaymentModule runs.
        return paymentModule;
    }

    public void setPaymentModule(PaymentModule paymentModule) {
        this.paymentModule = paymentModule;
    }

    /**
     * Null until assigned, so callers check for null before calling onResult.
     */
    public ResultCallback getResultCallback() {
        return resultCallback;
    }

    /**
     * Implemented by the host to open its own pay page; it takes nothing and returns nothing.
     */
    public interface PaymentModule {
        void openPayment();
    }
}
