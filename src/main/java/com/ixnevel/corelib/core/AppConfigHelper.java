/*
 * Fetches the app's base configuration and, when asked, the signed-in user's profile, caches both
 * through PreferenceStore and UserInfo2, applies the configuration to AppConfig, and then tells
 * waiting callers the outcome. Callers go through the singleton's makeSureInfoExist or
 * makeSureUserInfoExist, which queue the callback and start doRequestBaseInfo. The response
 * handlers accept either an array of per-app entries or a single data object, store it, and call
 * updateAppInfo. The outcome reaches callers through notifyObservers or notifyErrorObservers,
 * which hand each queued callback TYPE_NORMAL or TYPE_NO_NET and empty the queue. Volatile flags
 * shared across calls record whether a base request is outstanding, whether one succeeded and
 * whether a user request has started; setAppId, setAppInfoUrl and setScreenSize only affect
 * requests started after they are called.
 */
package com.ixnevel.corelib.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixnevel.corelib.core.oldnetwork.RequestTypeEnum;
import com.ixnevel.corelib.core.oldnetwork.RequestUtil;
import com.ixnevel.corelib.entity.UserInfoSettingEntity;
import com.ixnevel.corelib.entity.baseinfov2.AppInfoEntity;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.UploadESLogUtil;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PreferenceStore;
import com.galnerex.mrouter.account.UserInfo2;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 项目进入需要基本信息、
 */

public class AppConfigHelper {
    /**
     * Result codes passed to OnCompleteBaseInfo.onComplete: TYPE_NORMAL after success, TYPE_NO_NET
     * for every failure, including a non-1000 status or a non-200 reply, not only a missing
     * network.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_NO_NET = -1;
    private static AppConfigHelper instance;
    /**
     * Sent as the first argument of requestBaseInfoV2; stays "l" unless setScreenSize changes it
     * first.
     */
    private String mScreenSize = "l";
    /**
     * Optional override; when empty, requests and the agreement URL fall back to AppConfig's app
     * id.
     */
    private String appId;
    /**
     * Optional override of AppConfig's app info URL, used as the Retrofit base when non-empty.
     */
    private String mAppInfoUrl;
    /**
     * True while a base-info request is outstanding; both response callbacks clear it.
     */
    private volatile boolean mIsRequested;
    /**
     * Set only after a status 1000 response has been handled; resetState clears it.
     */
    private volatile boolean mIsRequestCompleted;
    /**
     * Keeps makeSureUserInfoExist from starting a second user request while one is out; failure
     * while logged in and resetState clear it, success does not.
     */
    private volatile boolean mIsUserInfoRequested;
    /**
     * Callbacks waiting for the next outcome; takeObservers copies and clears it under its lock.
     */
    private List<OnCompleteBaseInfo> mObservers =
            Collections.synchronizedList(new ArrayList<OnCompleteBaseInfo>());

    private AppConfigHelper() {
    }

    /**
     * Ignores null and an observer already queued, so makeSureUserInfoExist followed by
     * makeSureInfoExist with the same callback queues it once.
     */
    private void addObserver(OnCompleteBaseInfo observer) {
        if (observer == null) {
            return;
        }

        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    // 从保存的配置列表中选出与当前 appId 对应的一项
    private void chooseLastCity() {
        String json = PreferenceStore.getInstance(AppConfig.getInstance().getApplication()).getAppInfoList();
        JSONArray array;
        try {
            array = new JSONArray(json);
            // Takes the first entry whose app_id equals AppConfig's id (not the appId override);
            // with no match the stored app info stays as it was, and malformed JSON only prints a
            // stack trace.
            for (int i = 0, N = array.length(); i < N; i++) {
                JSONObject appInfo = array.getJSONObject(i);
                String appId = appInfo.optString("app_id");
                if (TextUtils.equals(AppConfig.getInstance().getAppId(), appId)) {
                    appInfo = array.getJSONObject(i);
                    PreferenceStore.getInstance(AppConfig.getInstance().getApplication())
                            .setAppInfo(appInfo.toString());
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void doRequestBaseInfo(final OnCompleteBaseInfo observer, final boolean needRequestUserInfo) {
        final String sz = mScreenSize;//获取l s h 尺寸
        String appId = TextUtils.isEmpty(this.appId) ? AppConfig.getInstance().getAppId() : this.appId;

        String url = AppConfig.getInstance().getAppInfoUrl();
        url = TextUtils.isEmpty(mAppInfoUrl) ? url : mAppInfoUrl;

        // Both callbacks clear mIsRequested first, so a later makeSureInfoExist may start a new
        // request.
        DefaultRetrofitManager
                .instance(url)
                .requestBaseInfoV2(sz, appId, getAppVersionName(AppConfig.getInstance().getApplication()))
                .subscribe(new Consumer<Response<ResponseBody>>() {
                               @Override
                               public void accept(Response<ResponseBody>
                                                          tResponse) throws Exception {
                                   mIsRequested = false;
                                   if (tResponse != null) {
                                       // Only HTTP 200 reaches body parsing; any other code fails
                                       // every queued observer.
                                       if (tResponse.code() == 200) {
                                           ResponseBody t = tResponse.body();
                                           if (t != null) {
                                               handleBaseInfoCompatAts(t.string(), needRequestUserInfo, observer);
                                           }
                                       } else {
                                           notifyErrorObservers();
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   mIsRequested = false;
                                   // On a network error, a configuration applied earlier is
                                   // reapplied from the store, yet observers still hear
                                   // TYPE_NO_NET.
                                   if (AppConfigHelper.this.hasLoadInfo()) {
                                       AppConfigHelper.updateAppInfo();
                                   }
                                   notifyErrorObservers();
                               }
                           }
                );
    }

    private void doRequestUserInfo() {
        // The callback must be assigned to this RequestUtil before sendRequestUseInfo runs.
        RequestUtil instance = RequestUtil.newInstance();
        RequestUtil.OnHttpCallBack<UserInfoSettingEntity> mOnHttpCallBack = new RequestUtil.OnHttpCallBack<UserInfoSettingEntity>() {
            @Override
            public void onFailed(String msg) {
                // While logged out, a failure returns before clearing mIsUserInfoRequested and
                // before notifying anyone.
                if (!AppConfig.getInstance().isLogin())
                    return;
                mIsUserInfoRequested = false;
                // Observers always hear TYPE_NO_NET; a toast also shows when no cached user id
                // exists.
                if (hasUserInfo()) {
                    notifyErrorObservers();
                    return;
                }
                ToastUtils.showCenterToast(msg);
                notifyErrorObservers();
            }

            @Override
            public void onSuccessful(RequestTypeEnum requestTypeEnum, UserInfoSettingEntity data) {
                UserInfo2 userInfo = UserInfo2.getInstance();
                String userId = data.id;
                // A response without an id leaves the cached profile untouched and notifies no
                // one.
                if (TextUtils.isEmpty(userId))
                    return;
                userInfo.setId(userId);
                userInfo.setMobile(data.mobile);
                userInfo.setUserName(data.username);
                userInfo.setTrueName(data.truename);
                userInfo.setSex(data.sex);//性别
                userInfo.setAvatar(data.avatar);//头像

                userInfo.setRole(data.role);
                userInfo.setVipStatus(data.isVip);//vip状态
                UploadESLogUtil.uploadForVip("AppConfigHelper_doRequestUserInfo_data.isVip", data.isVip);
                userInfo.setVipEndtime(data.vipEndtime);
                userInfo.setVipDays(data.vipDays);//vip天数

                String studentId = data.studentId;
                // An empty studentId keeps the previously cached value instead of clearing it.
                if (!TextUtils.isEmpty(studentId)) {
                    userInfo.setStudentId(studentId);
                }
                userInfo.setStudentState(data.studentState);//认证状态
                userInfo.setSchoolId(data.schoolId);//schoolId
                userInfo.setSchoolName(data.schoolName);//学校名称
                userInfo.setClassId(data.classId);//班级id
                userInfo.setClassName(data.className);//班级名称
                userInfo.setGradeId(data.gradeId);//年级id//gradeId
                userInfo.setGradeName(data.gradeName);//年级名称
                userInfo.setVersionId(data.versionId);//版本id versionId
                userInfo.setPeriod(data.period);//学段
                userInfo.setPeriodName(data.periodName);//学段名称

                // The AppConfig flag is only set while logged in; makeSureUserInfoExist reads it
                // to skip later user requests.
                if (AppConfig.getInstance().isLogin()) {
                    AppConfig.getInstance().setUserInfoRequested(true);
                }
                notifyObservers();
            }
        };
        instance.mOnHttpCallBack = mOnHttpCallBack;
        instance.sendRequestUseInfo();
    }

    private String getAppVersionName(Context context) {
        // Returns "" when the package manager reports no version name, and "1.0.0" when the lookup
        // throws.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            versionName = "1.0.0";
        }
        return versionName;
    }

    private void handleAtsInfoArray(String json, boolean checkUserInfo) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int status = jsonObject.optInt("status");
            String msg = jsonObject.optString("msg");
            JSONArray dataArray;
            String dataStr;
            // Status 1000 is the only success; the whole data array is stored as the app info list
            // before any entry is picked.
            if (status == 1000) {//获取数据成功
                dataArray = jsonObject.optJSONArray("data");
                dataStr = dataArray.toString();
                PreferenceStore.getInstance(AppConfig.getInstance().getApplication()).setAppInfoList(dataStr);
                // With checkUserInfo the matching entry becomes the active app info and is
                // applied; without it only the agreement URL is derived from the effective app id
                // and nothing else is applied.
                if (checkUserInfo) {//选取城市,更新AppInfo
                    chooseLastCity();
                    updateAppInfo();

                } else { //只设置一下协议
                    String id = TextUtils.isEmpty(appId) ? AppConfig.getInstance().getAppId() : appId;
                    AppConfig.getInstance().setAgreementUrl("http://data.app.example/agreement/" + id + "/agreement.html");///app_id/agreement.html


                }
                // Both branches give queued observers TYPE_NORMAL; this path never fetches user
                // info, whatever needRequestUserInfo was.
                notifyObservers();
                mIsRequestCompleted = true;
            } else {//获取数据失败
                // Observers hear TYPE_NO_NET on a failed status, as in handleBaseInfoV2.
                ToastUtils.showCenterToast(msg);
                notifyErrorObservers();
            }
        } catch (JSONException e) {
            // A body that is not JSON fails every queued observer.
            e.printStackTrace();
            notifyErrorObservers();
        }
    }

    private void handleBaseInfoCompatAts(String json, boolean needRequestUserInfo, final OnCompleteBaseInfo observer) {

        String appId = TextUtils.isEmpty(this.appId) ? AppConfig.getInstance().getAppId() : this.appId;
        //ats 配置拉取数据
        if (TextUtils.equals(appId, "ats") && !hasLoadInfo()) {
            handleAtsInfoArray(json, false);
        } else {//默认处理配置数据
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                int status = jsonObject.optInt("status");
                // Routes by shape: status 1000 with array data goes to the entry picker; anything
                // else, failures included, goes to handleBaseInfoV2, which toasts msg for a
                // non-1000 status.
                if (status == 1000 && jsonObject.optJSONArray("data") != null) {//获取数据成功,data为数组
                    handleAtsInfoArray(json, true);
                } else {
                    handleBaseInfoV2(json, needRequestUserInfo, observer);
                }
            } catch (JSONException e) {
                // Catches JSONException thrown here and by handleBaseInfoV2's parse.
                e.printStackTrace();
                notifyErrorObservers();
            }
        }
    }

    private void handleBaseInfoV2(String json, boolean needRequestUserInfo, final OnCompleteBaseInfo observer) throws JSONException {
        JSONObject jsonObject;
        jsonObject = new JSONObject(json);
        int status = jsonObject.optInt("status");
        String msg = jsonObject.optString("msg");
        JSONObject data;
        String dataStr;
        if (status == 1000) {//获取数据成功
            try {
                // If data is missing or not an object the exception is swallowed and updateAppInfo
                // applies whatever app info was stored before.
                data = jsonObject.optJSONObject("data");
                dataStr = data.toString();
                PreferenceStore.getInstance(AppConfig.getInstance().getApplication()).setAppInfo(dataStr);
            } catch (Exception e) {
            }
            updateAppInfo();
            // Set before makeSureUserInfoExist so that call sees the base step as done and moves
            // on to the user request.
            mIsRequestCompleted = true;
            // With needRequestUserInfo, observers are notified later from the user-info path
            // instead of here.
            if (needRequestUserInfo) {//获取用户信息
                makeSureUserInfoExist(observer);
            } else {
                notifyObservers();
            }
        } else {//获取数据失败
            ToastUtils.showCenterToast(msg);
            notifyErrorObservers();
        }
    }

    /**
     * Lazily creates the single instance, checking again inside the class lock so racing first
     * callers build one object.
     */
    public static AppConfigHelper instance() {
        if (instance == null) {
            synchronized (AppConfigHelper.class) {
                if (instance == null) {
                    instance = new AppConfigHelper();
                }
            }
        }
        return instance;
    }

    private void notifyErrorObservers() {
        if (mObservers != null) {
            for (OnCompleteBaseInfo observer : takeObservers()) {
                observer.onComplete(TYPE_NO_NET);
            }
        }
    }

    /**
     * Copying and clearing under the list's lock means each queued observer is notified once, and
     * observers added from inside a callback wait for the next outcome instead of joining this
     * loop.
     */
    private List<OnCompleteBaseInfo> takeObservers() {
        synchronized (mObservers) {
            List<OnCompleteBaseInfo> observers = new ArrayList<OnCompleteBaseInfo>(mObservers);
            mObservers.clear();
            return observers;
        }
    }

    private void notifyObservers() {
        if (mObservers != null) {
            for (OnCompleteBaseInfo observer : takeObservers()) {
                observer.onComplete(TYPE_NORMAL);
            }
        }
    }

    /**
     * Class-level synchronization serializes concurrent applications; empty stored app info
     * returns with AppConfig unchanged.
     */
    public static synchronized void updateAppInfo() {
        AppInfoEntity appInfoEntity;
        String appInfo = PreferenceStore
                .getInstance(AppConfig.getInstance().getApplication())
                .getAppInfo();
        if (TextUtils.isEmpty(appInfo)) {
            return;
        }
        appInfoEntity = AppInfoEntity.instance(appInfo);
        if (appInfoEntity != null) {
            // AppConfigs fields take the URLs unconditionally, while AppConfig's second native URL
            // is only set when non-empty, which is the value hasLoadInfo tests.
            AppConfigs.NATIVE_URL = appInfoEntity.urlEntity.apiV1;
            AppConfigs.NATIVE_URL2 = appInfoEntity.urlEntity.apiV2;
            // An h5Url of "m" is stored as "m/#".
            AppConfigs.H5_URL = appInfoEntity.urlEntity.h5Url + "/#";
            AppConfig.getInstance().setH5Url(AppConfigs.H5_URL);
            AppConfig.getInstance().setNativeUrl(AppConfigs.NATIVE_URL);
            if (!TextUtils.isEmpty(AppConfigs.NATIVE_URL2)) {
                AppConfig.getInstance().setNativeUrl2(AppConfigs.NATIVE_URL2);
            }

            //关于按钮中的logo
            AppConfig.getInstance().setAboutLogo(appInfoEntity.appIcon);
            //使用的logo
            AppConfig.getInstance().setAppLogo(appInfoEntity.appIcon);
            //关于上面的公司信息
            AppConfig.getInstance().setCompanyInfo(appInfoEntity.companyInfo);
            //app 名称
            AppConfig.getInstance().setAppName(appInfoEntity.appName);
            //appicon
            AppConfig.getInstance().setAppIcon(appInfoEntity.appIcon);
            //app id
            AppConfig.getInstance().setAppId(appInfoEntity.appId);
            //引擎配置
            String engineAppKey = appInfoEntity.engineId;
            // Engine key and secret, like the file hosts below, are replaced only when non-empty,
            // so an entry lacking them keeps the previous values.
            if (!TextUtils.isEmpty(engineAppKey)) {
                AppConfig.getInstance().setEngineAppKey(engineAppKey);
            }
            String engineAppSecret = appInfoEntity.secretKey;
            if (!TextUtils.isEmpty(engineAppSecret)) {
                AppConfig.getInstance().setEngineAppSecret(engineAppSecret);
            }
            //支付配置
            AppConfig.getInstance().setPayAble(appInfoEntity.payAble);
            //切换班级
            AppConfig.getInstance().setChangeClass(appInfoEntity.isChangeClass);
            //显示班级
            AppConfig.getInstance().setShowMyClass(appInfoEntity.isShowMyClass);
            //显示学校
            AppConfig.getInstance().setShowSchool(appInfoEntity.isShowSchool);
            //注册控制
            AppConfig.getInstance().setRegister(appInfoEntity.isRegister);
            //改密控制
            AppConfig.getInstance().setUpdPassword(appInfoEntity.updpasswd);
            //改手机
            AppConfig.getInstance().setBindTel(appInfoEntity.bindtel);
            //去支付
            AppConfig.getInstance().setToPay(appInfoEntity.topay);
            //作业显示控制
            AppConfig.getInstance().setHomeWorkDisplay(appInfoEntity.homeWorkDisplay);
            //作业显示标题
            AppConfig.getInstance().setHomeWorkText(appInfoEntity.homeWorkText);
            //反馈意见
            AppConfig.getInstance().setFeedBack(appInfoEntity.feedBack);
            //开放用户
            AppConfig.getInstance().setKeyOpenUser(appInfoEntity.keyOpenUser);
            //openuser
            AppConfig.getInstance().setOpenUser(appInfoEntity.openUser);
            //文件url
            String bashUrl = appInfoEntity.audioHost;
            if (!TextUtils.isEmpty(bashUrl)) {
                AppConfig.filesUrl = bashUrl;
            }
            bashUrl = appInfoEntity.musicHost;
            if (!TextUtils.isEmpty(bashUrl)) {
                AppConfig.dataUrl = bashUrl;
            }
            //注册协议
            String agreementUrl = "http://data.app.example/agreement/";
            // Reads the app id after setAppId above, so the URL uses the applied entry's id rather
            // than the override.
            agreementUrl = agreementUrl + AppConfig.getInstance().getAppId() + "/agreement.html";///app_id/agreement.html
            AppConfig.getInstance().setAgreementUrl(agreementUrl);
            // Persists only after every setter has run, so the store gets the complete
            // configuration.
            AppConfig.getInstance().saveConfigToStore();
        }
    }

    public String getAppId() {
        return appId;
    }

    /**
     * All four must hold for makeSureInfoExist's fast path.
     */
    public boolean hasBaseInfo() {
        return PreferenceStore
                .getInstance(AppConfig.getInstance()
                        .getApplication()).hasAppInfo()
                && !TextUtils.isEmpty(AppConfig.getInstance().getNativeUrl2())
                && !TextUtils.isEmpty(AppConfig.getInstance().getNativeUrl())
                && !TextUtils.isEmpty(AppConfig.getInstance().getH5Url());
    }

    /**
     * A non-empty NativeUrl2 is the marker that updateAppInfo applied a configuration carrying
     * apiV2.
     */
    public boolean hasLoadInfo() {
        return !TextUtils.isEmpty(AppConfig.getInstance().getNativeUrl2());
    }

    public boolean hasUserInfo() {
        String id = UserInfo2.getInstance().getUserId();
        // "0" or "-3" gives false and "42" true.
        return !(TextUtils.isEmpty(id) || Long.valueOf(id) <= 0);
    }

    /**
     * 网络异常时也会提供
     *
     * @param observer            回掉
     * @param needRequestUserInfo 是否需要获取用户信息
     */
    public void makeSureInfoExist(OnCompleteBaseInfo observer, boolean needRequestUserInfo) {
        // Fast path: without needRequestUserInfo the observer is called directly and never queued.
        if (mIsRequestCompleted && hasBaseInfo()) {
            if (needRequestUserInfo) {
                if (!hasLoadInfo()) {
                    AppConfigHelper.updateAppInfo();
                }
                makeSureUserInfoExist(observer);
            } else {
                AppConfigHelper.updateAppInfo();
                observer.onComplete(TYPE_NORMAL);
            }
        } else {
            addObserver(observer);

            // Starts a request when none is outstanding, or when NativeUrl2 is still empty even if
            // one is.
            if (!mIsRequested || !hasLoadInfo()) {
                doRequestBaseInfo(observer, needRequestUserInfo);
                mIsRequested = true;
            }

        }
    }

    public void makeSureUserInfoExist(OnCompleteBaseInfo observer) {
        addObserver(observer);

        // Base info missing: delegate; the observer is already queued, so makeSureInfoExist's
        // addObserver adds nothing, and a successful handleBaseInfoV2 calls back into this method.
        if (!mIsRequestCompleted || !hasLoadInfo()) {
            makeSureInfoExist(observer, true);
            return;
        }

        if (hasUserInfo()) {
            // With a cached user, logged-out callers and those whose profile was already fetched
            // get TYPE_NORMAL at once.
            if (!AppConfig.getInstance().isLogin()) {
                notifyObservers();
            } else if (AppConfig.getInstance().isUserInfoRequested()) {
                notifyObservers();
            } else {
                if (!mIsUserInfoRequested) {
                    mIsUserInfoRequested = true;
                    doRequestUserInfo();
                } else {
                    // A user request is outstanding, so every queued observer, including those
                    // waiting on it, is told TYPE_NORMAL now with the cached profile.
                    notifyObservers();
                }
            }
        } else {
            // No cached user: a request starts whether or not one is already outstanding.
            doRequestUserInfo();
        }
    }

    /**
     * Clears only the flags; queued observers and stored configuration survive, so the next
     * makeSureInfoExist fetches again.
     */
    public void resetState() {
        mIsRequested = false;
        mIsRequestCompleted = false;
        mIsUserInfoRequested = false;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppInfoUrl(String url) {
        mAppInfoUrl = url;
    }

    public void setScreenSize(String screenSize) {
        mScreenSize = screenSize;
    }

    /**
     * Receives TYPE_NORMAL or TYPE_NO_NET once per queued registration; the queue is emptied at
     * each notification.
     */
    public interface OnCompleteBaseInfo {
        void onComplete(int type);
    }
}
