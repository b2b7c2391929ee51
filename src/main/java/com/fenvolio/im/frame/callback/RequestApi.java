package com.fenvolio.im.frame.callback;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.fenvolio.im.R;
import com.fenvolio.im.device.DesCipher;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.AppInfoUtils;
import com.fenvolio.im.frame.util.DeviceInfo;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.DeviceInfoBean;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpManager;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.Md5Hasher;
import com.fenvolio.im.v3.utils.SignedParamsBuilder;
import app.codec.SignUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

public class RequestApi {
    public static Call submitChildInfo(Context context, String str, String str2, String str3,
                                       String str4,
                                       String str5, int i, int i2,
                                       Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession
                (context).otherLoginRegisterParent30Url).setUrlFactory(SignedParamsBuilder
                .getInstance()).setPathParams(SessionManager.getSession(context)
                .otherLoginRegisterParent30Path, new Object[]{"childName", str,
                "inviteCode", str2, "userName", str3, "tokenNum", str4, "nickName",
                str5, "uType", Integer.valueOf(i), "oType",
                Integer.valueOf(i2)}).enqueueWithFactory(callback);
    }

    public static Call submitTaskResource(Context context, String str, String str2, String str3,
                                          Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .pushPaperAnswerUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).pushPaperAnswerPath, new Object[]
                        {
                        "jid", AccountInfo.getToken(), "schoolId",
                        Integer.valueOf(AccountInfo.getSchoolId()), "taskId", str,
                        "resourceList", str2
                        , "extendField", str3}).enqueueWithFactory(callback);
    }

    public static Call login(Activity activity, final String username,
                             final String password,
                             String str5, final RequestCallback requestCallback) {
        PreferenceUtils.putString(activity, "user_name", username);
        UserInfoUtil.savePassword(password, activity);
        String pwd = password;
        try {
            pwd = new DesCipher(activity.getResources().getString(R.string.web_pwd_key)).encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int operateType = PreferenceUtils.getInt2(activity, "third_operatetype", -1);
        String operateType2 = operateType != -1 ? String.valueOf(operateType) : "";
        String schoolIdLong = PreferenceUtils.getString2(activity, "third_schoolId", "");
        long progectId = PreferenceUtils.getLongWithDefault(activity, "third_progectId", -1L);
        String progectId2 = progectId != -1 ? String.valueOf(progectId) : "";
        long versionCode = AppInfoUtils.getVersionCode(activity);

        LoadingProgressHelper.startLoadingActivity(activity);

        // Login always goes over HTTPS.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity.getApplicationContext()).newLoginUrl.replace("http://", "https://"))
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).newLoginPath, new Object[]{"uName",
                        username, "pwd", pwd, "uType", str5, "operateType", operateType2,
                        "operateContent", schoolIdLong, "projectId", progectId2,
                        "versionCode", Long.valueOf(versionCode)})
                .enqueueWithFactory(new ApiCallback(new LoginCallback(requestCallback)));
    }

    public static void registerByPhone(Activity activity, String str, String str2, String str3,
                                       String storeCode, String schoolId,
                                       final RequestCallback requestCallback)
    {
        String hasdPwd;

        try {
            hasdPwd = new DesCipher(activity.getResources().getString(R.string.web_pwd_key)).encrypt(str3);
        } catch (Exception e) {
            e.printStackTrace();
            hasdPwd = str3;
        }
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity.getApplicationContext()).registeredTeacherUrl).setUrlFactory(SignedParamsBuilder.getInstance()).setPathParams(SessionManager.getSession(activity).registeredTeacherPath, new Object[]{"phoneNum", str, "volidateCode", str2, "password", hasdPwd, "trueName", storeCode, "schoolId", schoolId}).enqueueWithFactory(new ApiCallback(new RegisteredTeacherCallback(requestCallback)));
    }

    public static void changePassword(Activity activity, String old, String str,
                                      final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .changePwdByOldPwdUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).changePwdByOldPwdPath, new
                        Object[]{"jid", AccountInfo.getToken(),
                        "pwd", old, "newPwd", str})
                .enqueueWithFactory(new CallbackWrapper(new ChangePwdCallback2(requestCallback)));
    }

    public static void updateNickName(Activity activity, String string, String str2,
                                      String str3, String str4, final RequestCallback
                                              requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).otherLoginUrl).setUrlFactory(SignedParamsBuilder
                .getInstance()).setPathParams(SessionManager.getSession(activity)
                .otherLoginPath, new Object[]{"tokenNum", string,
                "nickName", str2, "oType", str3,
                "uType", str4}).enqueueWithFactory(new ApiCallback(
                new LoginForwardingCallback(requestCallback)));
    }

    public static void resetPassword(Activity activity, String str, String str2, String str3,
                                     String str4, final RequestCallback
                                             requestCallback) {

        String hasdPwd;

        try {
            hasdPwd = new DesCipher(activity.getResources().getString(R.string.web_pwd_key)).encrypt(str3);
        } catch (Exception e) {
            e.printStackTrace();
            hasdPwd = str3;
        }

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).registeredStudentUrl).setUrlFactory
                (SignedParamsBuilder.getInstance()).setPathParams(SessionManager
                .getSession(activity).registeredStudentPath, new Object[]{
                "phoneNum", str, "volidateCode", str2,
                "password", hasdPwd, "trueName",
                str4}).enqueueWithFactory(new ApiCallback(new RegisteredStudentCallback(
                requestCallback)));
    }

    public static void fetchPointInfo(Activity activity, String str,
                                      final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        String valueOf = String.valueOf(PreferenceUtils.getInt2(activity, "schoolId", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .setPlayPointUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).setPlayPointPath, new Object
                        []{"jid", jid,
                        "pointId", str, "schoolId", valueOf})
                .enqueueWithFactory(new CallbackWrapper(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    public static void checkUserName(Activity activity, String str,
                                     final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).completeParentUrl).setUrlFactory(SignedParamsBuilder
                .getInstance()).setPathParams(SessionManager.getSession(activity)
                .completeParentPath, new Object[]{"userName", str,
                "jid", AccountInfo.getToken()})
                .enqueueWithFactory(new ApiCallback(new CompleteParentCallback(
                        requestCallback)));
    }

    public static void checkBindStatus(Activity activity, String str,
                                       final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).completeTeacherUrl).setUrlFactory(SignedParamsBuilder
                .getInstance()).setPathParams(SessionManager.getSession(activity)
                .completeTeacherPath, new Object[]{"userName", str,
                "jid", AccountInfo.getToken()})
                .enqueueWithFactory(new ApiCallback(new CompleteTeacherCallback(
                        requestCallback)));
    }

    public static void deleteFriend(Activity activity, String str,
                                    final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .delFriendUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).delFriendPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "friendId", str}).enqueueWithFactory(new CallbackWrapper(new AddFriendCallback
                (requestCallback)));

    }

    public static void fetchLessonInfo(Activity activity, String str,
                                       final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .detLessonUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).detLessonPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId())
                        , "lessonId", str}).enqueueWithFactory(
                new CallbackWrapper(new LessonDetailCallback(requestCallback)));
    }

    public static void queryTaskDetail(Activity activity, String str,
                                       final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        String valueOf = String.valueOf(PreferenceUtils.getInt2(activity, "schoolId", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .delTaskUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).delTaskPath, new Object[]{"jid",
                        jid, "schoolId", valueOf,
                        "taskId", str}).enqueueWithFactory(new CallbackWrapper(new ForwardingCallbackAlpha(
                requestCallback)));

    }

    public static void logout(Activity activity, String str,
                              final RequestCallback requestCallback) {
        LoadingProgressHelper.startLoadingActivity(activity);
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).loginByTokenUrl).setUrlFactory(SignedParamsBuilder
                .getInstance()).setPathParams(SessionManager.getSession(activity)
                .loginByTokenPath, new Object[]{"token", str})
                .enqueueWithFactory(new ApiCallback(new LoginByTokenCallback(
                        requestCallback)));

    }

    public static void uploadPhoto(Activity activity, String str,
                                   final RequestCallback requestCallback) {
        String valueOf = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 0));
        String valueOf2 = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("jid", AccountInfo.getToken());
        hashMap.put("userType", valueOf);
        hashMap.put("time", valueOf2);
        hashMap.put("sign", SignUtil.sign(SessionManager.getSession(activity
                .getApplicationContext()).uploadUserPhotoPath, hashMap));
        HttpManager.getInstance().uploadFileWithField("photo", str,
                SessionManager.getSession(C2HW_Application.getAppContext()).uploadUserPhotoUrl
                , hashMap,
                null, new ApiCallback(new PhotoUploadCallback(
                        requestCallback)));

    }

    public static void joinGroup(Activity activity, String str, String str2,
                                 final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        String valueOf = String.valueOf(PreferenceUtils.getInt2(activity, "schoolId", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .delClassGroupUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).delClassGroupPath, new Object[]
                        {"jid", jid,
                        "schoolId", valueOf, "classId", str,
                        "groupId", str2}).enqueueWithFactory(new CallbackWrapper
                (new DelClassGroupCallback(requestCallback)));
    }

    public static void queryPendingList(Activity activity, String str,
                                        final RequestCallback requestCallback) {
        String valueOf = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .updateUserNameUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).updateUserNamePath, new Object[]
                        {"jid", AccountInfo.getToken(), "userType",
                        valueOf,
                        "userName", str}).enqueueWithFactory(new CallbackWrapper(new ForwardingCallbackAlpha(
                requestCallback)));
    }

    public static synchronized void submitHomework(Activity activity, String str, String str2,
                                                   final RequestCallback requestCallback) {
        String valueOf = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 3));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .remindHomeWorkUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).remindHomeWorkPath, new Object
                        []{"jid", AccountInfo.getToken(),
                        "taskId", str, "schoolId",
                        Integer.valueOf(AccountInfo.getSchoolId()), "uType", valueOf,
                        "classId", str2}).enqueueWithFactory(new CallbackWrapper
                (new RemindHomeWorkCallback(requestCallback)));
    }

    public static void shareLesson(Activity activity, String str, String str2,
                                   final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        String valueOf = String.valueOf(PreferenceUtils.getInt2(activity, "schoolId", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .shareLessonUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).shareLessonPath, new Object[]
                        {"jid", jid,
                        "schoolId", valueOf, "shareType",
                        str2, "lessonId", str}).enqueueWithFactory(new CallbackWrapper(new ListRelayCallback
                (requestCallback)));
    }

    public static Call submitTaskComment(Context context, String str, int i, String str2,
                                         String str3, int i2, String str4, String str5,
                                         Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .pushReplyUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).pushReplyPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId()),
                        "objectId", str, "objectType",
                        Integer.valueOf(i), "taskId", str2, "title", str3,
                        "type", Integer.valueOf(i2), "content",
                        str4, "resourceList", str5}).enqueueWithFactory(callback);
    }

    public static Call registerDeviceToken(Context context, String str,
                                           Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .getStatusUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).getStatusPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "appId", Integer.valueOf(561),
                        "deviceType", Integer.valueOf(2),
                        "deviceToken", str}).enqueueWithFactory(callback);
    }

    public static void loginByJid(final Activity activity, String str, final String str2,
                                  final RequestCallback requestCallback) {
        UserInfoUtil.savePassword(str2, activity);
        String pwd = str2;
        try {
            pwd = new DesCipher(activity.getResources().getString(R.string.web_pwd_key)).encrypt(str2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity).changePwdUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).changePwdPath, new Object[]{"jid",
                        str, "password", pwd}).enqueueWithFactory(
                new CallbackWrapper(new ChangePwdCallback(requestCallback)));
    }

    public static void joinByInviteCode(Activity activity, String invite_code,
                                        final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .checkBindChildUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).checkBindChildPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "inviteCode", invite_code}).enqueueWithFactory(new CallbackWrapper(new ForwardingCallbackAlpha
                (requestCallback)));
    }

    public static void searchQuestions(Activity activity, String str, String str2,
                                       String str3, String str4,
                                       final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        String valueOf = String.valueOf(PreferenceUtils.getInt2(activity, "schoolId", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .searchTaskVideoUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).searchTaskVideoPath, new Object
                        []{"jid", jid, "subjectId", str, "schoolId",
                        valueOf,
                        "gradeId", str2, "searchKey",
                        str3, "pageNum", str4})
                .enqueueWithFactory(new CallbackWrapper(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    public static void updateSex(Activity activity, String sex,
                                 final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .changeSexUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).changeSexPath, new Object[]
                        {"jid", jid, "sex",
                        sex}).enqueueWithFactory(new CallbackWrapper(
                new ResponseRelayCallback(requestCallback)));
    }

    public static void applyJoinClass(Activity activity, String str, String str2, String str3,
                                      String str4, final RequestCallback
                                              requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .managerClassUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).managerClassPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", str2, "invitationCode", str,
                        "classId", str3, "subjectStr", str4})
                .enqueueWithFactory(new CallbackWrapper(new ManagerClassCallback
                        (requestCallback)));
    }

    public static void setFriendFlag(Activity activity, String friendId, String str2,
                                     final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .userInfoUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).userInfoPath, new Object[]
                        {"userJid", AccountInfo.getToken(), "flag", str2, "friendJid",
                                friendId})
                .enqueueWithFactory(new CallbackWrapper(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    public static void sendMessage(Activity activity, String str, String str2,
                                   final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .customerMessUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).customerMessPath, new Object[]
                        {"uid", AccountInfo.getToken(),
                        "content", str2, "appId", "561",
                        "type", str}).enqueueWithFactory(new CallbackWrapper(new PullToCustomerCallback
                (requestCallback)));
    }

    public static Call queryBookList(
            Context context, int i, String str, String str2, Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .getGalneRexToken2Url).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).getGalneRexToken2Path, new Object
                        []{"jid", AccountInfo.getToken(),
                        "userType", Integer.valueOf(i), "taskId",
                        str, "courseId", str2})
                .enqueueWithFactory(callback);
    }

    public static void cancelBlockUser(Activity activity, String id,
                                       final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .cancelBlockUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).cancelBlockPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "cancleBlockUserId", String.valueOf(id)})
                .enqueueWithFactory(new CallbackWrapper(new ForwardingCallbackAlpha
                        (requestCallback)));
    }

    public static Call queryTaskByType(Context context, String str, String str2, int type,
                                       Callback callback) {
        return submitTaskComment(context, str, 1, str2, null, type, null, null, callback);
    }

    public static void registerParent(Activity activity, String str, String str2, String str3,
                                      String str4, String str5,
                                      final RequestCallback requestCallback) {
        String hasdPwd;

        try {
            hasdPwd = new DesCipher(activity.getResources().getString(R.string.web_pwd_key)).encrypt(str3);
        } catch (Exception e) {
            e.printStackTrace();
            hasdPwd = str3;
        }
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).registeredParentUrl).setUrlFactory
                (SignedParamsBuilder.getInstance()).setPathParams(SessionManager
                .getSession(activity).registeredParentPath, new Object[]{
                "phoneNum", str, "volidateCode", str2,
                "password", hasdPwd, "childName", str4,
                "inviteCode", str5}).enqueueWithFactory(new ApiCallback(new RegisteredParentCallback(
                requestCallback)));
    }

    public static Call submitTaskContent(Context context, String str, int i, String str2, int i2,
                                         String str3, Callback callback) {
        return submitTaskComment(context, str, i, str2, null, i2, str3, null, callback);
    }

    public static Call submitTaskCommentWithStr(Context context, String str, String str2, String str3,
                                                String str4, Callback callback) {
        return submitTaskComment(context, str, 1, str, str2, 1, str3, str4, callback);
    }

    public static Call reportPlayTime(Context context, String str, String str2, Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .saveVideoTimeUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).saveVideoTimePath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "taskId", str, "schoolId",
                        Integer.valueOf(AccountInfo.getSchoolId()), "playTime",
                        str2}).enqueueWithFactory(callback);
    }

    public static void loginByTicket(Activity activity, String ticket, String userName,
                                     String password, String type, String from,
                                     final RequestCallback requestCallback) {
        if (userName == null || "".equals(userName)) {
            userName = "";
        }
        if (password != null && !"".equals(password)) {
            try {
                password = new DesCipher(activity.getResources().getString(R.string.web_pwd_key)).encrypt(password);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            password = "";
        }
        String loginType = type == null || "".equals(type) ? "" : type;
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .ygLoginUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setHeaders(new Object[]{"client", "android"})
                .setPathParams(SessionManager.getSession(activity).ygLoginPath, new Object[]
                        {"aixueticket", ticket, "uName", userName, "pwd", password,
                        "type", loginType, "from", from})
                .enqueueWithFactory(new CallbackWrapper(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    public static Call queryTaskOrigin(Context context, String str, int i, Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .getTaskStateUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).getTaskStatePath, new Object[]
                        {"jid", AccountInfo.getToken(), "taskId", str,
                        "origin", Integer.valueOf(i)}).enqueueWithFactory(callback);
    }

    public static void addGroup(Activity activity, String classId, String subjectId,
                                String groupId, String groupName,
                                final RequestCallback requestCallback) {
        String str6;
        String str5;
        String str4;
        String str3;
        if (groupId == null) {
            str6 = SessionManager.getSession(activity.getApplicationContext()).createClassGroupPath;
            str5 = SessionManager.getSession(activity.getApplicationContext()).createClassGroupUrl;
            str4 = "subjectId";
            str3 = subjectId;
        } else {
            str6 = SessionManager.getSession(activity.getApplicationContext()).changeClassGroupNamePath;
            str5 = SessionManager.getSession(activity.getApplicationContext()).changeClassGroupNameUrl;
            str4 = "groupId";
            str3 = groupId;
        }

        new HttpManager.RequestBuilder().setBaseUrl(str5).setUrlFactory(
                SignedParamsBuilder.getInstance()).setPathParams(
                        str6, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId()),
                        "classId", classId, "groupName", groupName, str4, str3})
                .enqueueWithFactory(new CallbackWrapper(new DealClassGroupCallback(
                        requestCallback)));
    }

    public static void blockUser(Activity activity, String id,
                                 final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .blockUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).blockPath, new Object[]{
                        "jid", AccountInfo.getToken(),
                        "blockUserId", String.valueOf(id)}).enqueueWithFactory(new CallbackWrapper
                        (new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    public static Call reportVideoPlayLog(Context context, String taskId, String objectId,
                                          int taskType, int positionMillis, Callback callback) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The server expects the video position in seconds.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .saveQueue2Url).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).saveQueue2Path, new Object[]
                        {"sign", Md5Hasher.md5(AccountInfo.getToken() + timestamp), "timestamp",
                        timestamp, "servId", Integer.valueOf(0), "srcId", Integer.valueOf(1),
                        "messageTypeId", Integer.valueOf(9), "dbName", "sxlogsdb", "tableName",
                        "stu_action_data_log", "jid", AccountInfo.getToken(), "sub_type",
                        Integer.valueOf(301), "task_id", taskId, "task_type",
                        Integer.valueOf(taskType), "object_id", objectId, "sub_object_id", "",
                        "video_position", Integer.valueOf(positionMillis / 1000)})
                .enqueueWithFactory(callback);
    }

    public static void registerParentWithUserName(Activity activity, String str, String str2,
                                                  String str3, String str4, String str5,
                                                  String str6,
                                                  final RequestCallback requestCallback) {
        String hasdPwd;

        try {
            hasdPwd = new DesCipher(activity.getResources().getString(R.string.web_pwd_key)).encrypt(str3);
        } catch (Exception e) {
            e.printStackTrace();
            hasdPwd = str3;
        }
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).registeredParent30Url).setUrlFactory
                (SignedParamsBuilder.getInstance()).setPathParams(SessionManager
                .getSession(activity).registeredParent30Path, new Object[]{
                "phoneNum", str, "volidateCode", str2,
                "password", hasdPwd, "childName", str4,
                "inviteCode", str5, "userName", str6}).enqueueWithFactory(new ApiCallback(
                new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void addFriend(Activity activity, String friendId, String str2,
                                 final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .aliasUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).aliasPath, new Object[]{
                        "jid", AccountInfo.getToken(),
                        "friendId", friendId,
                        "friendNick", str2})
                .enqueueWithFactory(new CallbackWrapper(new ForwardingCallbackAlpha
                        (requestCallback)));
    }

    public static void completeStudent(Activity activity, String str, String str2, String str3,
                                       String str4, final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).completeStudentUrl).setUrlFactory
                (SignedParamsBuilder.getInstance()).setPathParams(SessionManager
                .getSession(activity).completeStudentPath, new Object[]{
                "userName", str, "jid", str2,
                "cityId", str3, "gradeId", str4})
                .enqueueWithFactory(new ApiCallback(new CompleteStudentCallback(
                        requestCallback)));
    }

    public static void createClass(Activity activity, String className, String gradeId,
                                   String subjectStr, String schoolId,
                                   final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .createClassUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).createClassPath, new Object[]
                        {"jid", AccountInfo.getToken(), "schoolId", schoolId,
                        "className", className, "gradeId", gradeId, "subjectStr", subjectStr})
                .enqueueWithFactory(new CallbackWrapper(new CreateClassCallback(
                        requestCallback)));
    }

    public static Call submitAnswerReply(Context context, String str, String str2, int i,
                                         String str3, String str4, Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .pushReplyUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).pushReplyPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId()),
                        "answerId", str2, "taskId", str, "type", Integer.valueOf(i),
                        "content", str3, "resourceList", str4}).enqueueWithFactory(callback);
    }

    public static void completeTeacherInfo(Activity activity, String str, String str2,
                                           String str3, final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).completeTeacherUrl).setUrlFactory(SignedParamsBuilder
                .getInstance()).setPathParams(SessionManager.getSession(activity)
                .completeTeacherPath, new Object[]{"userName", str,
                "jid", AccountInfo.getToken(), "trueName", str2, "schoolName", str3})
                .enqueueWithFactory(new ApiCallback(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    public static Call searchTask(Context context, int belongType, int subjectId, String taskName,
                                  Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .searchStuTaskUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).searchStuTaskPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId()),
                        "belongType", Integer.valueOf(belongType),
                        "subjectId", Integer.valueOf(subjectId), "taskName", taskName})
                .enqueueWithFactory(callback);
    }

    public static void querySchoolConfig(Activity activity, final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).getSquareClassCircleConfigUrl).setUrlFactory(SignedParamsBuilder
                .getInstance()).setPathParams(SessionManager.getSession(activity)
                .getSquareClassCircleConfigPath, new Object[]{"jid", AccountInfo.getToken(),
                "schoolId", Integer.valueOf(AccountInfo.getSchoolId())})
                .enqueueWithFactory(new ApiCallback(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    public static void saveDeviceToken(Context context, String str, String str2) {
        String versionName = AppInfoUtils.getVersionName(context);
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .saveTokensUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).saveTokensPath, new Object[]
                        {"jid", str, "appId", "561", "deviceToken", str2,
                        "deviceType", "2", "versionName", versionName})
                .enqueueWithFactory(new CallbackWrapper(new SaveTokenCallback(context)));
    }

    public static Call searchTask(Context context, int belongType, String taskName,
                                  Callback callback) {
        return searchTask(context, belongType, -1, taskName, callback);
    }

    public static Call queryGalneRexToken(Context context, int i, String str, String str2,
                                           Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .getGalneRexTokenUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).getGalneRexTokenPath, new Object
                        []{"jid", AccountInfo.getToken(),
                        "userType", Integer.valueOf(i), "taskId",
                        str, "courseId", str2})
                .enqueueWithFactory(callback);
    }

    public static void updateCity(Activity activity, String str, String str2,
                                  final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        String valueOf = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .updateUserCityUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).updateUserCityPath, new Object
                        []{"jid", jid, "cityId", str, "provinceId",
                        str2, "userType", valueOf}).enqueueWithFactory(new CallbackWrapper(new MessageRelayCallback
                (requestCallback)));
    }

    public static Call queryCourse(Context context, String courseId,
                                   Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .getAuthorityConfigUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).getAuthorityConfigPath, new Object
                        []{"jid", AccountInfo.getToken(),
                        "courseId", courseId}).enqueueWithFactory(callback);
    }

    public static void bindByInviteCode(Activity activity, String inviteCode,
                                        final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .bindChildUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).bindChildPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "inviteCode", inviteCode}).enqueueWithFactory(new CallbackWrapper(new ForwardingCallbackAlpha
                (requestCallback)));
    }

    public static Call queryMaterial(Context context, String materialId, int i, Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .getGalneRexVersionIdUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).getGalneRexVersionIdPath, new Object
                        []{"jid", AccountInfo.getToken(),
                        "materialId", materialId, "gradeId",
                        Integer.valueOf(i)}).enqueueWithFactory(callback);
    }

    public static void updateClassMember(Activity activity, String str, String str2, String str3,
                                         String str4, String str5, final RequestCallback
                                                 requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .managerClassMemberUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).managerClassMemberPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId()),
                        "changeUid", str, "classId", str2, "subjectStr",
                        str4, "isMaster", str5, "isDel",
                        str3 == null ? Integer.valueOf(0) : str3}).enqueueWithFactory
                (new CallbackWrapper(new ManagerClassLogCallback(requestCallback)));
    }

    public static void updateUserProfile(Activity activity, String str, String str2, String str3,
                                         String str4, String str5, final RequestCallback
                                                 requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).completeOtherStudentUrl).setUrlFactory
                (SignedParamsBuilder.getInstance()).setPathParams(SessionManager
                .getSession(activity).completeOtherStudentPath, new Object[]{
                "userName", str, "jid", str2,
                "cityId", str3, "gradeId", str4,
                "trueName", str5})
                .enqueueWithFactory(new ApiCallback(new CompleteOtherStudentCallback(
                        requestCallback)));
    }

    public static void bindChild(Activity activity, String str, String str2, String str3,
                                 final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).completeOtherParentUrl).setUrlFactory
                (SignedParamsBuilder.getInstance()).setPathParams(SessionManager
                .getSession(activity).completeOtherParentPath, new Object[]{
                "userName", str, "jid", AccountInfo
                .getToken(), "childName", str2,
                "inviteCode", str3})
                .enqueueWithFactory(new ApiCallback(new CompleteOtherParentCallback
                        (requestCallback)));
    }

    public static Call submitDeviceInfo(Context context, Callback callback) {
        String jid = UserInfoUtil.getJid(context);
        String valueOf = String.valueOf(System.currentTimeMillis());
        String versionName = AppInfoUtils.getVersionName(context);
        String serialNumber = DeviceInfo.getSerialNumber();
        Logger.verbose("deviceID: " + serialNumber);
        DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
        deviceInfoBean.setDeviceSN(serialNumber);
        deviceInfoBean.setDeviceType(DeviceInfo.getModel());
        deviceInfoBean.setMacAddress(DeviceInfo.getMacAddress());
        deviceInfoBean.setVersionCode(String.valueOf(AppInfoUtils.getVersionCode(context)));
        deviceInfoBean.setVersionName(versionName);
        deviceInfoBean.setRomName(DeviceInfo.getDisplayVersion());
        deviceInfoBean.setSystemVersion(DeviceInfo.getOsVersion());
        deviceInfoBean.setSystemType("Android");
        String json = new Gson().toJson(deviceInfoBean);
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .saveDeviceInfoUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).saveDeviceInfoPath, new Object[]
                        {"jid", jid, "appId", "561",
                        "clientTime", valueOf, "versionName", versionName,
                        "deviceID", serialNumber, "infoType", "1",
                        "infoContent", json})
                .enqueueWithFactory(callback);
    }

    public static void queryPendingList(Context context) {
        String jid = UserInfoUtil.getJid(context);
        String valueOf = String.valueOf(PreferenceUtils.getInt2(context, "schoolId", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .dynamicMessageListUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).dynamicMessageListPath, new Object[]
                        {"jid", jid, "type", "2",
                        "pageNum", "1", "schoolId", valueOf})
                .enqueueWithFactory(new CallbackWrapper(new NoOpCallback()));
    }

    public static void registerDevice(Context context, String str,
                                      String str2) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .delTokensUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).delTokensPath, new Object[]
                        {"jid", str,
                        "appId", "561", "deviceToken", str2,
                        "deviceType", "2"})
                .enqueueWithFactory(new CallbackWrapper(new DelTokenCallback()));
    }

    public static void moveGroupMembers(Activity activity, String classId, String fromGroup,
                                        String targetGroupId, String userIds,
                                        final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        String valueOf = String.valueOf(PreferenceUtils.getInt2(activity, "schoolId", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .changeClassGroupUserUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).changeClassGroupUserPath,
                        new Object[]
                        {"jid", jid, "schoolId",
                        valueOf, "classId", classId,
                        "fromGroupId", fromGroup, "toGroupId",
                        targetGroupId, "userListStr", userIds})
                .enqueueWithFactory(new CallbackWrapper(new BridgeCallback(
                        requestCallback)));
    }

    public static void ignoreFriendRequest(Activity activity, String str,
                                           final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .addFriendUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).addFriendPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "friendId", str}).enqueueWithFactory(new CallbackWrapper(new AddFriendLogCallback
                (requestCallback)));

    }

    public static void verifyPhone(Activity activity, String str, String str2,
                                   final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        String valueOf = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .updateUserPhoneUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).updateUserPhonePath, new Object[]
                        {"jid", jid, "phoneNum", str,
                        "volidateCode", str2, "userType", valueOf,
                        "appId", "561"}).enqueueWithFactory(new CallbackWrapper(new BindPhoneCallback
                (requestCallback)));
    }

    public static void submitQuestionAnswer(Activity activity, String str, String str2,
                                            String str3, String str4,
                                            int i, int i2, String itemTypeId,
                                            String str5, String str6,
                                            final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .putQuestionUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).putQuestionPath, new Object[]
                        {"jid", jid, "courseId",
                        str, "itemId", str2, "questionImg",
                        str3, "answerImg", str4, "answerType",
                        Integer.valueOf(i), "difficultyType", Integer.valueOf(i2), "itemTypeId",
                        itemTypeId, "answerAllStr", str5, "answerRightStr"
                        , str6}).enqueueWithFactory(
                new CallbackWrapper(new PutQuestionItemCallback(requestCallback)));
    }

    public static void submitFeedback(Context context, int i, int i2, int i3, int i4,
                                      int i5, RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .feedbackUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).feedbackPath, new Object[]
                        {"userId", AccountInfo.getToken(), "pointId",
                        "" + i, "videoId", "" + i2, "feedbackType",
                        "" + i3, "resourceType", "" + i4, "reasonId",
                        "" + i5, "appId", "103",})
                .enqueueWithFactory(new CallbackWrapper(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    public static void queryItemDetail(FragmentActivity fragmentActivity, int i, int i2, int i3,
                                       RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(fragmentActivity)
                .complainByIdUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(fragmentActivity).complainByIdPath, new
                        Object[]{"jid", AccountInfo.getToken(),
                        "itemId", "" + i, "moduleId", "" + i2, "type",
                        "" + i3}).enqueueWithFactory(new CallbackWrapper(new ToastForwardingCallback(
                        fragmentActivity, requestCallback)));
    }

    public static void queryBookList(Context context, int i, int i2, long j, int i3,
                                     RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .updateBookInfoUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).updateBookInfoPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "subjectId", String.valueOf(i), "gradeId",
                        String.valueOf(i2), "bookVersionId", String.valueOf(j),
                        "bookId", String.valueOf(i3)})
                .enqueueWithFactory(new CallbackWrapper(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    public static void reportVideoProgress(Activity activity, long j, long j2, long j3, int i, int i2,
                                           RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .updateVideoProgressUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).updateVideoProgressPath, new
                        Object[]{"jid", AccountInfo.getToken(), "kPointId",
                        String.valueOf(j), "videoId", String.valueOf(j2),
                        "videoDuration", String.valueOf(j3), "nowProgress"
                        , String.valueOf(i), "lastProgress", String.valueOf(i2)})
                .enqueueWithFactory(new CallbackWrapper(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    public static void recordVideoView(Activity activity, long j, long j2,
                                       RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .praiseKPointVideoUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).praiseKPointVideoPath, new
                        Object[]{"jid", AccountInfo.getToken(),
                        "kPointId", String.valueOf(j), "videoId",
                        String.valueOf(j2)}).enqueueWithFactory(new CallbackWrapper
                        (new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void saveLesson(Activity activity, String str, String str2, String str3,
                                  String str4, String str5, String str6,
                                  RequestCallback requestCallback) {
        String valueOf = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("jid", AccountInfo.getToken());
        hashMap.put("schoolId", String.valueOf(AccountInfo.getSchoolId()));
        hashMap.put("subjectId", str);
        hashMap.put("gradeId", str2);
        if (str6 == null) {
            hashMap.put("lessonName", str4);
        } else {
            hashMap.put("lessonId", str6);
        }
        if (str5 != null) {
            hashMap.put("lessonInfo", str5);
        }
        hashMap.put("time", valueOf);
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .createLessonUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).createLessonPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId()),
                        "subjectId", str, "gradeId",
                        str2, "classList", str3,
                        "lessonName", str6 == null ? str4 : null,
                        "lessonInfo", str5,
                        "lessonId", str6, "time",
                        valueOf, "sign", SignUtil.sign(SessionManager.getSession(activity
                        .getApplicationContext()).createLessonPath, hashMap)})
                .enqueueWithFactory(new CallbackWrapper(new LessonCreateCallback(
                        requestCallback)));
    }

    public static void reportPlayTimeAsync(Activity activity, String str, String str2) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .saveVideoTimeUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).saveVideoTimePath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "taskId", str, "schoolId",
                        Integer.valueOf(AccountInfo.getSchoolId()), "playTime",
                        str2}).enqueueWithFactory(new CallbackWrapper(new SaveVideoTimeCallback()))
        ;
    }

    public static void collectTarget(Activity activity, String str, int i, int i2,
                                     RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .addOrCancelCollectUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).addOrCancelCollectPath, new
                        Object[]{"jid", AccountInfo.getToken(),
                        "targetId", str, "targetType",
                        Integer.valueOf(i), "collect", Integer.valueOf(i2)})
                .enqueueWithFactory(new CallbackWrapper(new CollectVideoCallback(
                        requestCallback)));
    }

    public static void queryCollection(Activity activity,
                                       RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .clearCollectUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).clearCollectPath, new Object[]
                        {"jid", AccountInfo.getToken()})
                .enqueueWithFactory(new CallbackWrapper(new ClearCollectVideoCallback(
                        requestCallback)));
    }

    public static void submitTaskCommentAsync(Activity activity, String str, int i, String str2,
                                              String str3, int i2, String str4, String str5,
                                              RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .pushReplyUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).pushReplyPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId()),
                        "objectId", str, "objectType",
                        Integer.valueOf(i), "taskId", str2, "title",
                        str3, "type", Integer.valueOf(i2),
                        "content", str4, "resourceList", str5})
                .enqueueWithFactory(new CallbackWrapper(new PushReplyCallback(
                        requestCallback)));
    }

    /**
     * Replaces the user's earlier answer answerId of task taskId (pushReplyAgain): the reply type,
     * the text and the uploaded resource list are sent again as a whole.
     */
    public static Call submitReplyWithType(Activity activity, String taskId, String answerId,
                                           int type, String content, String resourceList,
                                           Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .pushReplyAgainUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).pushReplyAgainPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId()),
                        "answerId", answerId, "taskId", taskId,
                        "type", Integer.valueOf(type), "content", content,
                        "resourceList", resourceList})
                .enqueueWithFactory(callback);
    }

    public static void queryResources(Activity activity, String str, String str2,
                                      boolean flag, RequestCallback requestCallback) {
        String str3;
        if (flag) {
            str3 = SessionManager.getSession(activity.getApplicationContext()).pushPaperAnswerStudyUrl;
        } else {
            str3 = SessionManager.getSession(activity.getApplicationContext()).pushPaperAnswerAltUrl;
        }

        new HttpManager.RequestBuilder().setBaseUrl(str3).setUrlFactory(
                SignedParamsBuilder.getInstance()).setPathParams(
                        SessionManager.getSession(activity).pushPaperAnswerAltPath, new Object[]{
                        "jid", AccountInfo.getToken(),
                        "taskId", str, "schoolId",
                        flag ? null : Integer.valueOf(AccountInfo.getSchoolId()), "resourceList",
                        str2}).enqueueWithFactory(new CallbackWrapper(new PushPaperReplyCallback(
                        requestCallback)));
    }

    public static synchronized void uploadFile(Context context, String str,
                                               RequestCallback requestCallback) {
        HttpManager.getInstance().uploadFileWithField("file[]", str,
                SessionManager.getSession(C2HW_Application.getAppContext()).fileUploadUrl, null,
                null, new ApiCallback(new UpdateFilesCallback(requestCallback)));
    }

    public static void publishTask(Activity activity, int i, String str, String str2, String str3,
                                   int i2, String str4, int i3, String str5, String str6,
                                   String str7, String str8, String str9,
                                   RequestCallback requestCallback) {
        String valueOf = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("jid", AccountInfo.getToken());
        hashMap.put("schoolId", String.valueOf(AccountInfo.getSchoolId()));
        hashMap.put("type", String.valueOf(i2));
        hashMap.put("lessonId", str2);
        hashMap.put("time", valueOf);
        if (i2 == 3) {
            if (!DomainConfig.debugMode) {
                hashMap.put("viewEach", str9);
            }
            String sign = SignUtil.sign(SessionManager.getSession(activity.getApplicationContext
                    ()).pushTaskPath, hashMap);
            hashMap.put("taskBody", str4);
            hashMap.put("sign", sign);
        } else if (i2 == 1) {
            hashMap.put("videoId", str4);
            if (!DomainConfig.debugMode) {
                hashMap.put("viewEach", str9);
            }
            String sign = SignUtil.sign(SessionManager.getSession(activity.getApplicationContext
                    ()).pushTaskPath, hashMap);
            hashMap.put("sign", sign);
        } else if (i2 == 2) {
            hashMap.put("pagerId", str4);
            hashMap.put("videoId", str4);
            if (i3 != 0) {
                hashMap.put("pagerTime", String.valueOf(i3));
            }
            hashMap.put("pagerTitle", str5);
            hashMap.put("gradeId", str6);
            hashMap.put("subjectId", str7);
            hashMap.put("publishType", str8);
            if (i == 1) {
                hashMap.put("scoreOption", String.valueOf(i));
                hashMap.put("userDefinedScore", str);
            } else {
                hashMap.put("scoreOption", String.valueOf(i));
            }
            String sign = SignUtil.sign(SessionManager.getSession(activity.getApplicationContext()).pushTaskPath, hashMap);
            hashMap.put("sign", sign);
        }
        hashMap.put("classList", str3);
        // Flatten the map into alternating key/value pairs.
        ArrayList<Object> arrayList = new ArrayList<>();
        Iterator<String> iterator = hashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String str10 = iterator.next();
            arrayList.add(str10);
            arrayList.add(hashMap.get(str10));
        }

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .pushTaskUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).pushTaskPath, arrayList
                        .toArray()).enqueueWithFactory(new CallbackWrapper
                (new PushTaskCallback(requestCallback)));

    }

    public static void publishResource(Activity activity, String str, int i, int i2, int i3,
                                       String str2, String str3, int i4,
                                       RequestCallback requestCallback, int i5, String str4, String str5) {
        // Look types 1 and 2 are swapped for the server.
        if (i5 == 1) {
            i5 = 2;
        } else if (i5 == 2) {
            i5 = 1;
        }
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .pushDynamicUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).pushDynamicPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId
                        ()), "objectId", str, "objectType",
                        Integer.valueOf(i), "belong", Integer.valueOf(i2),
                        "isBoth", Integer.valueOf(i4), "type",
                        Integer.valueOf(i3), "content", str2,
                        "resourceUrl", str3, "lookType",
                        Integer.valueOf(i5), "title", str4,
                        "classStr", str5}).enqueueWithFactory(
                new CallbackWrapper(new PushShowReplyCallback(requestCallback)));
    }

    public static boolean fileExists(String str) {
        try {
            File file = new File(str);
            if (!file.exists()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static synchronized Call uploadImages(Activity activity, List<String> list, String taskFileUploadPhp,
                                                 RequestCallback requestCallback) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!fileExists(list.get(i))) {
                    ToastUtils2.showShortToast(activity, "图片未找到");
                    activity.runOnUiThread(new DismissLoadingRunnable(activity));
                    return null;
                }
            }
        }
        String valueOf = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 3));
        String valueOf2 = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("jid", AccountInfo.getToken());
        hashMap.put("schoolId", String.valueOf(AccountInfo.getSchoolId()));
        hashMap.put("userType", valueOf);
        hashMap.put("time", valueOf2);
        hashMap.put("sign", SignUtil.sign(taskFileUploadPhp.endsWith(".jsp") ? SessionManager
                .getSession(activity.getApplicationContext()).taskFileUploadPhp : SessionManager
                .getSession(activity.getApplicationContext()).uploadFilePath, hashMap));

        // Append the signed parameters to the upload URL as a query string.
        String jsp = taskFileUploadPhp;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (taskFileUploadPhp.contains("?")) {
                stringBuilder.append(taskFileUploadPhp).append("&");
            } else {
                stringBuilder.append(taskFileUploadPhp).append("?");
            }
            Iterator<String> iterator = hashMap.keySet().iterator();
            while (iterator.hasNext()) {
                String str = iterator.next();
                stringBuilder.append(str).append("=").append(hashMap.get(str)).append("&");
            }
            jsp = stringBuilder.toString();
            jsp = jsp.substring(0, jsp.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
        }

        return HttpManager.getInstance().postMultipart(list, jsp, null, null, new CallbackWrapper(
                new UpdateTaskFilesCallback(activity, requestCallback)));

    }

    public static Call submitCorrectionAllot(Context context, String str, String str2, String str3,
                                             Callback callback) {
        try {
            return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                    .correctTaskUrl).setHeaders(new Object[]{"Authorization",
                    AuthApi.getAuthHeader()}).setPathParams(null, new Object[]
                    {"point", str, "correctAllotRef",
                    str2, "questionIds", str3})
                    .enqueueWithFactory(
                    callback);
        } catch (Exception e) {
            e.printStackTrace();
            IOException convert =
                    e instanceof IOException ? (IOException) e : new IOException(e);
            callback.onFailure(null, convert);
            return null;
        }
    }

}
