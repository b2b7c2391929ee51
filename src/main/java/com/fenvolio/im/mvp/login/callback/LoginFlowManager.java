/*
 * Handles what happens after a login response. A single shared instance checks whether the new
 * login replaces an account already stored on the device. It then saves the returned user data to
 * preferences and either opens a profile-completion screen or continues by the stored app mode:
 * mode 0 fetches protocol configuration before navigating by user type. It also builds the dialogs
 * used along the way, keeping the switch-account and identity dialogs cached per activity.
 * Requests are started with callback objects that are handed this manager and the activity. The
 * usual order is checkAccountAndLogin, then finishLogin, which runs saveLoginData before
 * navigateAfterLogin.
 */
package com.fenvolio.im.mvp.login.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.ExitApplication;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.callback.RequestApi;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.RequestHandle;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.BUrlResultData;
import com.fenvolio.im.frame.xhttp.bean.GetProtocolConfigBean;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.frame.xhttp.bean.PhoneVaildateBean;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.mvp.login.dialog.ChangeNetDialog;
import com.fenvolio.im.mvp.login.dialog.CheckPwdDialog;
import com.fenvolio.im.mvp.login.dialog.ChooseIdentityDialog;
import com.fenvolio.im.mvp.login.dialog.ErrPwdDialog;
import com.fenvolio.im.mvp.login.dialog.ForgetPwdDialog;
import com.fenvolio.im.v2.ch.activities.CompleteParentInfoActivity;
import com.fenvolio.im.v2.ch.activities.CompleteStudentInfoActivity;
import com.fenvolio.im.v2.ch.activities.CompleteTeacherInfoActivity;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.TextValidator;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginFlowManager {

    /**
     * showUrlDialog iterates this result's items without a null check, so it must be populated
     * before that dialog is opened.
     */
    BUrlResultData urlResult;
    /**
     * Refreshed from preferences on every getAppMode call, so it only mirrors the stored value
     * from the last read.
     */
    int appMode;

    /**
     * Reused while the same activity keeps asking for it; identityActivity records which activity
     * it was built with.
     */
    ChooseIdentityDialog identityDialog;
    /**
     * Rebuilt whenever a different activity asks, because the dialog was created with the activity
     * held in switchAccountActivity.
     */
    CheckPwdDialog switchAccountDialog;
    ForgetPwdDialog forgetPwdDialog;

    private Activity switchAccountActivity;
    private Activity identityActivity;

    boolean pendingLogin = false;

    private static LoginFlowManager instance;

    private ResultCallback resultCallback;

    private LoginFlowManager() {
    }

    /**
     * Creates the instance on first use. The second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static LoginFlowManager getInstance() {
        if (instance == null) {
            synchronized (LoginFlowManager.class) {
                if (instance == null) {
                    instance = new LoginFlowManager();
                }
            }
        }
        return instance;
    }

    /**
     * The callback is replaced on every call, so a reused dialog always reports with the latest
     * login result rather than an earlier one.
     */
    final void showSwitchAccountDialog(Activity activity, LoginBean loginDataResultBean) {
        if (switchAccountDialog == null || switchAccountActivity != activity) {
            switchAccountDialog = new CheckPwdDialog(activity, R.style.AlertDialogCustom);
            switchAccountActivity = activity;
        }
        switchAccountDialog.setCallback(new LoginSuccessCallback(this, activity, loginDataResultBean));
        switchAccountDialog.showIfHidden();
    }

    /**
     * Returns without doing anything if the bean or its data is null. For mode 0 the navigation
     * happens only after the protocol configuration request; in any other mode it happens at once.
     */
    public void navigateAfterLogin(Activity activity, LoginBean loginDataResultBean) {

        if (loginDataResultBean == null) {
            return;
        }

        LoginBean.LoginData data = loginDataResultBean.data;

        if (data == null) {
            return;
        }

        //判断是否跳转到 首次登录界面
        if (data.shouldComplete == 1) {
            Intent intent = new Intent();
            int userType = loginDataResultBean.data.uType;
            // uType 1 or 2 opens teacher completion, 3 or 4 student completion, 6 parent
            // completion; for any other value no target class is set on the intent.
            switch (userType) {
                case 1:
                case 2:
                    intent.setClass(activity, CompleteTeacherInfoActivity.class);//跳转到教师完善信息界面
                    break;
                case 3:
                case 4:
                    intent.setClass(activity, CompleteStudentInfoActivity.class);//跳转到学生完善信息界面
                    break;
                case 6:
                    intent.setClass(activity, CompleteParentInfoActivity.class);//跳转到家长完善信息界面
                    break;
                default:
                    break;
            }
            intent.putExtra(USER_DATA_TAG, loginDataResultBean.data);
            activity.startActivity(intent);
        } else {
            if (getAppMode() == 0) {
                requestUrlConfig(activity);
            } else {
                // Uses the uType already written by saveLoginData, falling back to 3 when none is
                // stored.
                RequestHandle.navigate(activity, PreferenceUtils.getInt2(activity, "uType", 3));
            }
        }
    }

    /**
     * Uses the application context for the request so it is not tied to the activity; only the
     * callback keeps the activity.
     */
    public void requestUrlConfig(Activity activity) {
        ApiRequests2.getProtocolConfig(C2HW_Application.getAppContext(), new ProtocolConfigCallback(this, activity));
    }

    /**
     * With no stored session, the login is completed at once. With one, the stored and new jids
     * are compared: if both are non-blank and equal ("a" and "a"), it is the same account, so this
     * screen just finishes when ExitApplication counts any open activities, otherwise the login is
     * completed. A blank or different jid asks the user whether to switch. If the bean's data is
     * null while logged in, nothing happens.
     */
    final void checkAccountAndLogin(Activity activity, LoginBean bean) {
        boolean isLogin = PreferenceUtils.getBoolean2(activity, "is_login", false);
        String currentJid = UserInfoUtil.getJid(activity);
        if (isLogin) {
            LoginBean.LoginData ld = bean.data;
            if (null != ld) {
                String jid = ld.getJid();
                if (!TextValidator.isBlank(currentJid) && !TextValidator.isBlank(jid) && jid.equals(currentJid)) {
                    if (ExitApplication.getInstance().getActivityCount() > 0) {
                        activity.finish();
                    } else {
                        finishLogin(activity, bean);
                    }
                } else {
                    new CommonDialog.DialogBuilder(activity)
                            .setMessage("当前账号与爱学已登录账号不一致，是否切换为当前账号？")
                            .setNegativeButton("否", new ExitOrRetryClickListener(this, activity, bean))
                            .setPositiveButton("是", new RetryLoginClickListener(this, activity, bean))
                            .create()
                            .show();
                }
            }
        } else {
            finishLogin(activity, bean);
        }
    }

    /**
     * Saving must precede navigation, because the non-completion branch of navigateAfterLogin
     * reads uType back from preferences.
     */
    final void finishLogin(Activity activity, LoginBean bean) {
        PreferenceUtils.putInt(activity, "is_other", 0);
        getInstance().saveLoginData(bean);
        navigateAfterLogin(activity, bean);
    }


    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }


    /**
     * 一些基本信息存储
     */
    public void saveLoginData(LoginBean loginDataResultBean) {
        // data is dereferenced without a check, so callers must pass a bean whose data is set; all
        // values go through the application context.
        LoginBean.LoginData data = loginDataResultBean.data;
        Context context = C2HW_Application.getAppContext();

        UserInfoUtil.saveJid(data.jid, context);
        UserInfoUtil.saveTigasePwd(data.tigasePwd, context);
        PreferenceUtils.putString(context, "photo", data.photo);
        PreferenceUtils.putString(context, "user_code", data.childCode);
        PreferenceUtils.putString(context, "childJid", data.childJid);
        PreferenceUtils.putString(context, "city", data.city);
        PreferenceUtils.putString(context, "childName", data.childName);
        PreferenceUtils.putString(context, "schoolName", data.schoolName);
        PreferenceUtils.putString(context, "realName", data.realName);
        PreferenceUtils.putString(context, "user_name", data.userName);
        PreferenceUtils.putString(context, "liveLessonUrl", data.liveLessonUrl);
        PreferenceUtils.putString(context, "onlineTestUrl", data.onlineTestUrl);

        PreferenceUtils.putInt(context, "sex", data.sex);
        PreferenceUtils.putInt(context, "uType", data.uType);
        PreferenceUtils.putInt(context, "gradeId", data.gradeId);
        PreferenceUtils.putInt(context, "five_four", data.isFiveFour);
        PreferenceUtils.putInt(context, "childBind", data.childBind);
        PreferenceUtils.putInt(context, "schoolId", data.schoolId);
        PreferenceUtils.putInt(context, "hasClass", data.hasClass);
        PreferenceUtils.putInt(context, "stuHasClass", data.stuHasClass);

        PreferenceUtils.putString(context, "no_recommendation_resource", "");

        PreferenceUtils.putInt(context, "squareFlag", data.squareFlag);
        PreferenceUtils.putInt(context, "classCircleFlag", data.classCircleFlag);
        PreferenceUtils.putString(context, "vod_lesson_url", data.vodLessonUrl);
        PreferenceUtils.putInt(context, "app_is_horizontal", data.isHorizontal);
        PreferenceUtils.putInt(context, "isHasLink", data.isHasLink);
        PreferenceUtils.putString(context, "yjid", data.ygId);
        // The token is written before parsing, so if parsing expires fails the new token is kept
        // while access_token_deadline keeps its previous value.
        try {
            PreferenceUtils.putString(context, "access_token", data.accessToken);
            // expires is taken as seconds: for 7200 the deadline is now plus 7,200,000 ms, about
            // two hours ahead.
            long expires = System.currentTimeMillis() + Long.valueOf(data.expires) * 1000;
            PreferenceUtils.putLong(context, "access_token_deadline", expires);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void loadUserData(Activity activity) {
        // The device-info callback is wrapped in CallbackWrapper and given this manager.
        RequestApi.submitDeviceInfo(activity, new CallbackWrapper(new SaveDeviceInfoCallback(this)));
    }

    /**
     * -1 means no mode was ever stored; in that case 0 is written back, so later reads find 0
     * instead of the default.
     */
    public int getAppMode() {
        Context c = C2HW_Application.getAppContext();
        appMode = PreferenceUtils.getInt2(c, "app_mode", -1);
        if (appMode == -1) {
            appMode = 0;
            PreferenceUtils.putInt(c, "app_mode", appMode);
        }
        return appMode;
    }

    public void requestLoginConfig(Activity activity) {
        // Same pattern as requestUrlConfig, but for the URL configuration, with
        // NetUrlConfigCallback receiving the manager and activity.
        ApiRequests2.getUrlConfig(C2HW_Application.getAppContext(), new NetUrlConfigCallback(this, activity));
    }

    @SuppressWarnings("UnusedReturnValue")
    void applyProtocolConfig(Activity activity, GetProtocolConfigBean protocolConfigResultBean) {
        if (protocolConfigResultBean == null) {
            RequestHandle.navigate(activity, PreferenceUtils.getInt2(activity, "uType", 3));
            return;
        }

        try {
            if (protocolConfigResultBean.getResult() == 1
                    && protocolConfigResultBean.getData() != null) {
                DomainConfig.applyUrlConfigWithEcampus(
                        activity, protocolConfigResultBean.getData().getDomainConfig(), protocolConfigResultBean.getData().getItemConfig());
                if (protocolConfigResultBean.getData().getIsUsedSecurity() == 1) {
                    DomainConfig.setSecure(true);
                } else {
                    DomainConfig.setSecure(false);
                }
                // Runs after the domains and secure flag are applied and before navigation.
                SessionManager.resetSession(activity);
                RequestHandle.navigate(activity, PreferenceUtils.getInt2(activity, "uType", 3));
            } else {
                ToastUtils2.showShortToast(activity, protocolConfigResultBean.getMsg());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(activity, R.string.impower_fail);
        }
    }

    public void submitLogin(Activity activity, LoginBean bean) {
        // The loading dialog is shown before the user-info request; CheckPwdCallback receives the
        // bean so the pending login can continue once the response arrives.
        LoadingDialog.show(activity);
        AuthApi.getUserInfo(new ApiCallback(new CheckPwdCallback(this, activity, bean)));
    }

    final void loginByTicket(Activity activity, String ticket, LoginBean bean) {
        // The ticket goes both into the request and into ChangePwdCallback, together with the
        // bean.
        AuthApi.fetchUserByPassword(
                ticket,
                new ApiCallback(new ChangePwdCallback(this, activity, ticket, bean)));
    }

    @SuppressWarnings("SameParameterValue")
    public void showIdentityDialog(
            Activity activity, List<PhoneVaildateBean.PhoneVaildateData.UserData> users,
            List<LoginBean.LoginData.IdentityData> roles, ResultCallback callback) {
        // A null list leaves the dialog's previous list in place, so a reused dialog can still
        // show entries from an earlier call.
        if (identityDialog == null || identityActivity != activity) {
            identityDialog = new ChooseIdentityDialog(activity, R.style.AlertDialogCustom);
            identityActivity = activity;
        }
        if (users != null) {
            identityDialog.setUserList(users);
        }
        if (roles != null) {
            identityDialog.setIdentityList(roles);
        }
        identityDialog.setListener(new IdentityChooserCallback(this, callback));
        identityDialog.show();
    }

    public void loginWithCredentials(
            Activity activity,
            String role,
            String category,
            String loginName,
            String pwd,
            String identityEntity) {

        // The loading dialog is shown first. LoginCallback is given the category, login name, role
        // and identity entity alongside the activity so they are available when the response
        // arrives.
        LoadingDialog.show(activity);

        HttpRequests.loginByTicket(activity, role, category, loginName, pwd,
                identityEntity, new LoginCallback(this, category, loginName, activity, role, identityEntity));
    }

    /**
     * Reports completion by passing a method name string.
     */
    public interface ResultCallback {
        void onResult(String methodName);
    }

    public void clearState() {
    }

    /**
     * Reads android.app.ActivityThread through reflection: it calls currentActivityThread, takes
     * its mActivities map, and pulls the activity field from each record. Any exception along the
     * way is caught and logged, and the list built up to that point is returned, possibly empty. A
     * record whose activity field is null adds a null entry.
     */
    public List<Activity> getRunningActivities() {
        List<Activity> activities = new ArrayList<>();
        try {
            @SuppressLint("PrivateApi")
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            @SuppressLint("DiscouragedPrivateApi")
            Method activityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
            activityThreadMethod.setAccessible(true);
            Object activityThread = activityThreadMethod.invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            for (Object entry : ((Map) activitiesField.get(activityThread)).entrySet()) {
                Object activityRecord = ((Map.Entry) entry).getValue();
                //noinspection ConstantConditions
                Field activityField = activityRecord.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(activityRecord);
                activities.add(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activities;
    }

    private void showInfoDialog(
            Activity activity, String message) {
        // A new error dialog is built on every call; ChooseModeCallback is given this manager and
        // the activity.
        ErrPwdDialog errPwdDialog = new ErrPwdDialog(activity, R.style.AlertDialogCustom);
        errPwdDialog.setMessage(message, new ChooseModeCallback(this, activity));
        errPwdDialog.show();
    }

    public void showUrlDialog(Activity activity) {
        ChangeNetDialog changeNetDialog = new ChangeNetDialog(activity,R.style.AlertDialogCustom);
        // Item id 0 fills the last option and id 1 the first option; items with any other id are
        // ignored.
        for(BUrlResultData.UrlItem  item:urlResult.getItems()){
            if(item.getItemId() == 0){
                changeNetDialog.setLastOption(item.getItemDesc(),new SwitchModeZeroCallback(this, activity, item));
            }else if(item.getItemId() == 1){
                changeNetDialog.setFirstOption(item.getItemDesc(), new SwitchModeOneCallback(this, activity, item));

            }
        }
        changeNetDialog.show();
    }

    /**
     * Intent extra key under which navigateAfterLogin passes the login data to the completion
     * screens.
     */
    public static final String USER_DATA_TAG = "tag_user_data";
}
