/*
 * Builds and sends the app's client requests to its server. Each static method reads an endpoint's
 * base URL and path from the object SessionManager.getSession returns for the given context. It
 * lays the request fields out as one flat array of alternating name and value, and posts them
 * through HttpManager.RequestBuilder with SignedParamsBuilder as the URL factory. Methods that
 * take an okhttp Callback return the Call and leave parsing to the caller. Methods that take a
 * RequestCallback wrap it in an endpoint-specific callback inside ApiCallback or CallbackWrapper
 * and return nothing. Account values come from AccountInfo, UserInfoUtil or PreferenceUtils at
 * call time, so a value changed in those stores takes effect on the next request.
 */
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

/**
 * Holds only static methods and no fields, so every call rebuilds its request from the current
 * session and the stored account values; nothing is cached between calls.
 */
public class RequestApi {
    /**
     * Posts the child's name, the invite code and the caller's own identifiers to the
     * otherLoginRegisterParent30 endpoint. userType and oType are boxed with Integer.valueOf and
     * sent under the keys uType and oType. No stored token is added, so tokenNum and userName must
     * come from the caller. The Call is returned so the caller can cancel it.
     */
    public static Call submitChildInfo(Context context, String childName, String inviteCode, String userName,
                                       String tokenNum,
                                       String nickName, int userType, int oType,
                                       Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession
                (context).otherLoginRegisterParent30Url).setUrlFactory(SignedParamsBuilder
                .getInstance()).setPathParams(SessionManager.getSession(context)
                .otherLoginRegisterParent30Path, new Object[]{"childName", childName,
                "inviteCode", inviteCode, "userName", userName, "tokenNum", tokenNum, "nickName",
                nickName, "uType", Integer.valueOf(userType), "oType",
                Integer.valueOf(oType)}).enqueuePost(callback);
    }

    /**
     * Sends the resource list for taskId with the stored token as jid and AccountInfo's school id
     * boxed as an Integer. resourceList and extendField are passed on exactly as the caller
     * encoded them, and the raw callback gets the unparsed response.
     */
    public static Call submitTaskResource(Context context, String taskId, String resourceList, String extendField,
                                          Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .pushPaperAnswerUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).pushPaperAnswerPath, new Object[]
                        {
                        "jid", AccountInfo.getToken(), "schoolId",
                        Integer.valueOf(AccountInfo.getSchoolId()), "taskId", taskId,
                        "resourceList", resourceList
                        , "extendField", extendField}).enqueuePost(callback);
    }

    /**
     * Saves the name under the preference key user_name and encrypts the password with DesCipher,
     * keyed by the R.string.web_pwd_key resource. It then adds any stored third-party sign-in
     * values and the app version, opens the loading screen and posts. The outcome travels through
     * LoginCallback inside ApiCallback to requestCallback.
     */
    public static Call login(Activity activity, final String username,
                             final String password,
                             String userType, final RequestCallback requestCallback) {
        // Written before the request is built, so the name stays stored even when the login later
        // fails or the request never leaves the device.
        PreferenceUtils.putString(activity, "user_name", username);
        UserInfoUtil.savePassword(password, activity);
        String pwd = password;
        try {
            pwd = new DesCipher(activity.getResources().getString(R.string.web_pwd_key)).encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 is the marker for an unset value and becomes an empty string. For example, a stored
        // operateType of 2 is sent as "2", and a missing one as "".
        int operateType = PreferenceUtils.getInt2(activity, "third_operatetype", -1);
        String operateTypeText = operateType != -1 ? String.valueOf(operateType) : "";
        String thirdSchoolId = PreferenceUtils.getString2(activity, "third_schoolId", "");
        // Same -1 rule as operateType, read under the key third_progectId as it is spelled in the
        // store; a stored 15 is sent as "15".
        long projectId = PreferenceUtils.getLongWithDefault(activity, "third_progectId", -1L);
        String projectIdText = projectId != -1 ? String.valueOf(projectId) : "";
        // Sent boxed as a Long, so the server receives the numeric version code and not the
        // version name.
        long versionCode = AppInfoUtils.getVersionCode(activity);

        // The loading screen is opened here and this method never closes it; only the callback
        // chain that starts at LoginCallback receives the result.
        LoadingProgressHelper.startLoadingActivity(activity);

        // Login always goes over HTTPS.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity.getApplicationContext()).newLoginUrl.replace("http://", "https://"))
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).newLoginPath, new Object[]{"uName",
                        username, "pwd", pwd, "uType", userType, "operateType", operateTypeText,
                        "operateContent", thirdSchoolId, "projectId", projectIdText,
                        "versionCode", Long.valueOf(versionCode)})
                .enqueuePost(new ApiCallback(new LoginCallback(requestCallback)));
    }

    /**
     * Registers a teacher account with a phone number, verification code, real name and school id.
     * The password goes through the same DesCipher key as login, and the code is sent under the
     * key volidateCode. The result reaches requestCallback through RegisteredTeacherCallback;
     * nothing is stored locally.
     */
    public static void registerTeacher(Activity activity, String phoneNum, String validateCode, String password,
                                       String trueName, String schoolId,
                                       final RequestCallback requestCallback)
    {
        String encryptedPwd;

        try {
            encryptedPwd = new DesCipher(activity.getResources().getString(R.string.web_pwd_key)).encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
            encryptedPwd = password;
        }
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity.getApplicationContext()).registeredTeacherUrl).setUrlFactory(SignedParamsBuilder.getInstance()).setPathParams(SessionManager.getSession(activity).registeredTeacherPath, new Object[]{"phoneNum", phoneNum, "volidateCode", validateCode, "password", encryptedPwd, "trueName", trueName, "schoolId", schoolId}).enqueuePost(new ApiCallback(new RegisteredTeacherCallback(requestCallback)));
    }

    /**
     * Changes the password of the account whose token AccountInfo holds. The old and new values
     * are sent under pwd and newPwd, and the outcome reaches requestCallback through
     * ChangePwdByOldPwdCallback.
     */
    public static void changePassword(Activity activity, String oldPwd, String newPwd,
                                      final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .changePwdByOldPwdUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).changePwdByOldPwdPath, new
                        Object[]{"jid", AccountInfo.getToken(),
                        "pwd", oldPwd, "newPwd", newPwd})
                .enqueuePost(new CallbackWrapper(new ChangePwdByOldPwdCallback(requestCallback)));
    }

    /**
     * Signs in with a third-party token and nickname. oType and userType arrive as strings and are
     * sent unchanged under oType and uType. Unlike login, this stores nothing and opens no loading
     * screen; the response reaches requestCallback through LoginForwardingCallback.
     */
    public static void loginByThirdParty(Activity activity, String tokenNum, String nickName,
                                      String oType, String userType, final RequestCallback
                                              requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).otherLoginUrl).setUrlFactory(SignedParamsBuilder
                .getInstance()).setPathParams(SessionManager.getSession(activity)
                .otherLoginPath, new Object[]{"tokenNum", tokenNum,
                "nickName", nickName, "oType", oType,
                "uType", userType}).enqueuePost(new ApiCallback(
                new LoginForwardingCallback(requestCallback)));
    }

    /**
     * Registers a student in the same way as registerTeacher, but without a school id. The
     * password is encrypted with the web_pwd_key resource, and the result goes to
     * RegisteredStudentCallback.
     */
    public static void registerStudent(Activity activity, String phoneNum, String validateCode, String password,
                                     String trueName, final RequestCallback
                                             requestCallback) {

        String encryptedPwd;

        try {
            encryptedPwd = new DesCipher(activity.getResources().getString(R.string.web_pwd_key)).encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
            encryptedPwd = password;
        }

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).registeredStudentUrl).setUrlFactory
                (SignedParamsBuilder.getInstance()).setPathParams(SessionManager
                .getSession(activity).registeredStudentPath, new Object[]{
                "phoneNum", phoneNum, "volidateCode", validateCode,
                "password", encryptedPwd, "trueName",
                trueName}).enqueuePost(new ApiCallback(new RegisteredStudentCallback(
                requestCallback)));
    }

    /**
     * jid comes from UserInfoUtil rather than AccountInfo.getToken(). schoolId comes from the
     * schoolId preference, so an unset school is sent as "0". The generic ForwardingCallbackAlpha
     * hands the response to requestCallback.
     */
    public static void setPlayPoint(Activity activity, String pointId,
                                      final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        String schoolId = String.valueOf(PreferenceUtils.getInt2(activity, "schoolId", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .setPlayPointUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).setPlayPointPath, new Object
                        []{"jid", jid,
                        "pointId", pointId, "schoolId", schoolId})
                .enqueuePost(new CallbackWrapper(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    /**
     * Completes a parent profile by pairing the chosen user name with the stored token. The
     * response goes to CompleteParentCallback.
     */
    public static void completeParent(Activity activity, String userName,
                                     final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).completeParentUrl).setUrlFactory(SignedParamsBuilder
                .getInstance()).setPathParams(SessionManager.getSession(activity)
                .completeParentPath, new Object[]{"userName", userName,
                "jid", AccountInfo.getToken()})
                .enqueuePost(new ApiCallback(new CompleteParentCallback(
                        requestCallback)));
    }

    /**
     * Same request shape as completeParent, sent to the teacher endpoint. completeTeacherInfo
     * posts to this same URL and path with extra name fields.
     */
    public static void completeTeacher(Activity activity, String userName,
                                       final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).completeTeacherUrl).setUrlFactory(SignedParamsBuilder
                .getInstance()).setPathParams(SessionManager.getSession(activity)
                .completeTeacherPath, new Object[]{"userName", userName,
                "jid", AccountInfo.getToken()})
                .enqueuePost(new ApiCallback(new CompleteTeacherCallback(
                        requestCallback)));
    }

    /**
     * Removes one friend of the current account; only the friend id and the stored token are sent.
     */
    public static void deleteFriend(Activity activity, String friendId,
                                    final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .delFriendUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).delFriendPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "friendId", friendId}).enqueuePost(new CallbackWrapper(new DeleteFriendCallback
                (requestCallback)));

    }

    /**
     * Deletes a lesson, sending the stored token and AccountInfo's school id boxed as an Integer.
     * The response is handled by LessonDetailCallback.
     */
    public static void deleteLesson(Activity activity, String lessonId,
                                       final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .detLessonUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).detLessonPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId())
                        , "lessonId", lessonId}).enqueuePost(
                new CallbackWrapper(new LessonDetailCallback(requestCallback)));
    }

    /**
     * Reads jid and schoolId from UserInfoUtil and preferences like setPlayPoint, so the school id
     * is sent as text, with "0" when it is unset.
     */
    public static void deleteTask(Activity activity, String taskId,
                                       final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        String schoolId = String.valueOf(PreferenceUtils.getInt2(activity, "schoolId", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .delTaskUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).delTaskPath, new Object[]{"jid",
                        jid, "schoolId", schoolId,
                        "taskId", taskId}).enqueuePost(new CallbackWrapper(new ForwardingCallbackAlpha(
                requestCallback)));

    }

    /**
     * Opens the loading screen first, then signs in with a single token field. As in login, the
     * screen is not closed here; LoginByTokenCallback receives the result.
     */
    public static void loginByToken(Activity activity, String token,
                              final RequestCallback requestCallback) {
        LoadingProgressHelper.startLoadingActivity(activity);
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).loginByTokenUrl).setUrlFactory(SignedParamsBuilder
                .getInstance()).setPathParams(SessionManager.getSession(activity)
                .loginByTokenPath, new Object[]{"token", token})
                .enqueuePost(new ApiCallback(new LoginByTokenCallback(
                        requestCallback)));

    }

    /**
     * Uploads a profile photo file. The request carries a locally computed sign over the account
     * token, user type and current time, not only the URL factory's signing.
     */
    public static void uploadPhoto(Activity activity, String photoPath,
                                   final RequestCallback requestCallback) {
        // The uType preference defaults to 0 here; remindHomework and uploadImages default it to
        // 3.
        String userType = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 0));
        String time = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("jid", AccountInfo.getToken());
        hashMap.put("userType", userType);
        hashMap.put("time", time);
        // The sign is computed after jid, userType and time are in the map and before sign itself
        // is added, so it covers exactly those three entries. Any field put into the map after
        // this line would be sent but not signed.
        hashMap.put("sign", SignUtil.sign(SessionManager.getSession(activity
                .getApplicationContext()).uploadUserPhotoPath, hashMap));
        // The file goes out under the field name photo together with the map. The upload URL is
        // read through the application-wide context from C2HW_Application, while the signed path
        // above is read through the activity's application context.
        HttpManager.getInstance().uploadFileWithField("photo", photoPath,
                SessionManager.getSession(C2HW_Application.getAppContext()).uploadUserPhotoUrl
                , hashMap,
                null, new ApiCallback(new PhotoUploadCallback(
                        requestCallback)));

    }

    /**
     * Deletes a group inside a class; jid and schoolId come from the stored user info and
     * preferences.
     */
    public static void deleteClassGroup(Activity activity, String classId, String groupId,
                                 final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        String schoolId = String.valueOf(PreferenceUtils.getInt2(activity, "schoolId", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .delClassGroupUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).delClassGroupPath, new Object[]
                        {"jid", jid,
                        "schoolId", schoolId, "classId", classId,
                        "groupId", groupId}).enqueuePost(new CallbackWrapper
                (new DelClassGroupCallback(requestCallback)));
    }

    /**
     * Renames the user. The userType is taken from the uType preference with default 0 and sent as
     * text next to the new name.
     */
    public static void updateUserName(Activity activity, String userName,
                                        final RequestCallback requestCallback) {
        String userType = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .updateUserNameUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).updateUserNamePath, new Object[]
                        {"jid", AccountInfo.getToken(), "userType",
                        userType,
                        "userName", userName}).enqueuePost(new CallbackWrapper(new ForwardingCallbackAlpha(
                requestCallback)));
    }

    /**
     * Being static synchronized, this locks RequestApi.class for as long as the method runs, and
     * so does every other static synchronized method here, such as uploadFile and uploadImages.
     * Two of them never run at the same moment.
     */
    public static synchronized void remindHomework(Activity activity, String taskId, String classId,
                                                   final RequestCallback requestCallback) {
        // Default 3 is used when no uType is stored, unlike the 0 default in updateUserName and
        // updateCity.
        String userType = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 3));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .remindHomeWorkUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).remindHomeWorkPath, new Object
                        []{"jid", AccountInfo.getToken(),
                        "taskId", taskId, "schoolId",
                        Integer.valueOf(AccountInfo.getSchoolId()), "uType", userType,
                        "classId", classId}).enqueuePost(new CallbackWrapper
                (new RemindHomeWorkCallback(requestCallback)));
    }

    /**
     * shareType is passed through as a string; the response reaches requestCallback through
     * ListRelayCallback.
     */
    public static void shareLesson(Activity activity, String lessonId, String shareType,
                                   final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        String schoolId = String.valueOf(PreferenceUtils.getInt2(activity, "schoolId", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .shareLessonUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).shareLessonPath, new Object[]
                        {"jid", jid,
                        "schoolId", schoolId, "shareType",
                        shareType, "lessonId", lessonId}).enqueuePost(new CallbackWrapper(new ListRelayCallback
                (requestCallback)));
    }

    /**
     * Shared builder for task replies, which submitEmptyTaskComment, submitTaskContent and
     * submitTaskCommentWithStr delegate to. Every int is boxed as an Integer, and null title,
     * content or resourceList values are placed in the array as they are.
     */
    public static Call submitTaskComment(Context context, String objectId, int objectType, String taskId,
                                         String title, int type, String content, String resourceList,
                                         Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .pushReplyUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).pushReplyPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId()),
                        "objectId", objectId, "objectType",
                        Integer.valueOf(objectType), "taskId", taskId, "title", title,
                        "type", Integer.valueOf(type), "content",
                        content, "resourceList", resourceList}).enqueuePost(callback);
    }

    /**
     * Registers a push token for the stored account. appId and deviceType are boxed Integers here,
     * while saveDeviceToken and deleteTokens send the same fields as strings.
     */
    public static Call registerDeviceToken(Context context, String deviceToken,
                                           Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .getStatusUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).getStatusPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "appId", Integer.valueOf(561),
                        "deviceType", Integer.valueOf(2),
                        "deviceToken", deviceToken}).enqueuePost(callback);
    }

    /**
     * Uses the jid the caller passes instead of the stored token, then stores the new password
     * locally and encrypts it with the web_pwd_key DesCipher before sending it under password.
     */
    public static void changePasswordByJid(final Activity activity, String jid, final String password,
                                  final RequestCallback requestCallback) {
        UserInfoUtil.savePassword(password, activity);
        String pwd = password;
        try {
            pwd = new DesCipher(activity.getResources().getString(R.string.web_pwd_key)).encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity).changePwdUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).changePwdPath, new Object[]{"jid",
                        jid, "password", pwd}).enqueuePost(
                new CallbackWrapper(new ChangePwdCallback(requestCallback)));
    }

    /**
     * Checks an invite code for the current account; bindByInviteCode sends the same two fields to
     * the binding endpoint.
     */
    public static void checkBindChild(Activity activity, String inviteCode,
                                        final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .checkBindChildUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).checkBindChildPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "inviteCode", inviteCode}).enqueuePost(new CallbackWrapper(new ForwardingCallbackAlpha
                (requestCallback)));
    }

    /**
     * Searches task videos. pageNum is a string supplied by the caller, and jid and schoolId come
     * from the stored user info, with "0" for an unset school.
     */
    public static void searchTaskVideo(Activity activity, String subjectId, String gradeId,
                                       String searchKey, String pageNum,
                                       final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        String schoolId = String.valueOf(PreferenceUtils.getInt2(activity, "schoolId", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .searchTaskVideoUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).searchTaskVideoPath, new Object
                        []{"jid", jid, "subjectId", subjectId, "schoolId",
                        schoolId,
                        "gradeId", gradeId, "searchKey",
                        searchKey, "pageNum", pageNum})
                .enqueuePost(new CallbackWrapper(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    /**
     * Sends the new sex value as given; ResponseRelayCallback passes the result to
     * requestCallback.
     */
    public static void updateSex(Activity activity, String sex,
                                 final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .changeSexUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).changeSexPath, new Object[]
                        {"jid", jid, "sex",
                        sex}).enqueuePost(new CallbackWrapper(
                new ResponseRelayCallback(requestCallback)));
    }

    /**
     * Applies to join a class. The school id comes from the caller, not from AccountInfo, so it
     * can name a school other than the stored one.
     */
    public static void applyJoinClass(Activity activity, String invitationCode, String schoolId, String classId,
                                      String subjectStr, final RequestCallback
                                              requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .managerClassUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).managerClassPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", schoolId, "invitationCode", invitationCode,
                        "classId", classId, "subjectStr", subjectStr})
                .enqueuePost(new CallbackWrapper(new ManagerClassCallback
                        (requestCallback)));
    }

    /**
     * The current token is sent as userJid and the other user's id as friendJid; flag is passed
     * through unchanged.
     */
    public static void queryUserInfo(Activity activity, String friendId, String flag,
                                     final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .userInfoUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).userInfoPath, new Object[]
                        {"userJid", AccountInfo.getToken(), "flag", flag, "friendJid",
                                friendId})
                .enqueuePost(new CallbackWrapper(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    /**
     * Posts a message to customer service with the stored token under the key uid, not jid, and
     * appId as the string "561".
     */
    public static void sendCustomerMessage(Activity activity, String type, String content,
                                   final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .customerMessUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).customerMessPath, new Object[]
                        {"uid", AccountInfo.getToken(),
                        "content", content, "appId", "561",
                        "type", type}).enqueuePost(new CallbackWrapper(new PullToCustomerCallback
                (requestCallback)));
    }

    /**
     * Same fields as queryGalneRexToken, sent to the getGalneRexToken2 URL and path; the two calls
     * differ only in the endpoint they read from the session.
     */
    public static Call queryGalneRexToken2(
            Context context, int userType, String taskId, String courseId, Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .getGalneRexToken2Url).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).getGalneRexToken2Path, new Object
                        []{"jid", AccountInfo.getToken(),
                        "userType", Integer.valueOf(userType), "taskId",
                        taskId, "courseId", courseId})
                .enqueuePost(callback);
    }

    /**
     * String.valueOf on a String argument resolves to String.valueOf(Object), so a null id is sent
     * as the text "null", not left out.
     */
    public static void cancelBlockUser(Activity activity, String id,
                                       final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .cancelBlockUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).cancelBlockPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "cancleBlockUserId", String.valueOf(id)})
                .enqueuePost(new CallbackWrapper(new ForwardingCallbackAlpha
                        (requestCallback)));
    }

    /**
     * Delegates to submitTaskComment with objectType fixed at 1 and a null title, content and
     * resource list, so only objectId, taskId and type carry data.
     */
    public static Call submitEmptyTaskComment(Context context, String objectId, String taskId, int type,
                                       Callback callback) {
        return submitTaskComment(context, objectId, 1, taskId, null, type, null, null, callback);
    }

    /**
     * Registers a parent with the child's name and invite code. The password is encrypted as in
     * registerTeacher, and the result goes to RegisteredParentCallback.
     */
    public static void registerParent(Activity activity, String phoneNum, String validateCode, String password,
                                      String childName, String inviteCode,
                                      final RequestCallback requestCallback) {
        String encryptedPwd;

        try {
            encryptedPwd = new DesCipher(activity.getResources().getString(R.string.web_pwd_key)).encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
            encryptedPwd = password;
        }
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).registeredParentUrl).setUrlFactory
                (SignedParamsBuilder.getInstance()).setPathParams(SessionManager
                .getSession(activity).registeredParentPath, new Object[]{
                "phoneNum", phoneNum, "volidateCode", validateCode,
                "password", encryptedPwd, "childName", childName,
                "inviteCode", inviteCode}).enqueuePost(new ApiCallback(new RegisteredParentCallback(
                requestCallback)));
    }

    /**
     * Delegates to submitTaskComment with a null title and resource list, keeping the caller's
     * objectType, type and content.
     */
    public static Call submitTaskContent(Context context, String objectId, int objectType, String taskId, int type,
                                         String content, Callback callback) {
        return submitTaskComment(context, objectId, objectType, taskId, null, type, content, null, callback);
    }

    /**
     * Delegates with taskId used both as the objectId and the taskId, and with objectType and type
     * both fixed at 1.
     */
    public static Call submitTaskCommentWithStr(Context context, String taskId, String title, String content,
                                                String resourceList, Callback callback) {
        return submitTaskComment(context, taskId, 1, taskId, title, 1, content, resourceList, callback);
    }

    /**
     * Reports a play time string for a task and returns the Call; reportPlayTimeAsync sends the
     * same fields but handles the reply itself through SaveVideoTimeCallback.
     */
    public static Call reportPlayTime(Context context, String taskId, String playTime, Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .saveVideoTimeUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).saveVideoTimePath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "taskId", taskId, "schoolId",
                        Integer.valueOf(AccountInfo.getSchoolId()), "playTime",
                        playTime}).enqueuePost(callback);
    }

    /**
     * Signs in with a ticket sent under the key aixueticket, adding a client header with the value
     * android. Null or empty name, password and type are all normalised to empty strings before
     * sending.
     */
    public static void loginByTicket(Activity activity, String ticket, String userName,
                                     String password, String type, String from,
                                     final RequestCallback requestCallback) {
        // Both null and "" end up as "", so the server never receives a missing uName field.
        if (userName == null || "".equals(userName)) {
            userName = "";
        }
        // Only a non-empty password is encrypted; null or "" is sent as an empty string without
        // touching DesCipher.
        if (password != null && !"".equals(password)) {
            try {
                password = new DesCipher(activity.getResources().getString(R.string.web_pwd_key)).encrypt(password);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            password = "";
        }
        // type is normalised in the same way, for example null gives "" and "2" stays "2"; from is
        // sent as given, even when it is null.
        String loginType = type == null || "".equals(type) ? "" : type;
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .ygLoginUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setHeaders(new Object[]{"client", "android"})
                .setPathParams(SessionManager.getSession(activity).ygLoginPath, new Object[]
                        {"aixueticket", ticket, "uName", userName, "pwd", password,
                        "type", loginType, "from", from})
                .enqueuePost(new CallbackWrapper(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    /**
     * Asks for a task's state. origin is boxed as an Integer and passed on without checks.
     */
    public static Call queryTaskState(Context context, String taskId, int origin, Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .getTaskStateUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).getTaskStatePath, new Object[]
                        {"jid", AccountInfo.getToken(), "taskId", taskId,
                        "origin", Integer.valueOf(origin)}).enqueuePost(callback);
    }

    /**
     * One method serves both creating and renaming a class group; the choice depends only on
     * whether groupId is null.
     */
    public static void addGroup(Activity activity, String classId, String subjectId,
                                String groupId, String groupName,
                                final RequestCallback requestCallback) {
        String path;
        String url;
        String idKey;
        String idValue;
        // A null groupId selects the create endpoint and sends subjectId. A non-null groupId
        // selects the rename endpoint and sends groupId instead. For example, groupId "7" posts
        // groupId=7 with the new groupName, and subjectId is ignored.
        if (groupId == null) {
            path = SessionManager.getSession(activity.getApplicationContext()).createClassGroupPath;
            url = SessionManager.getSession(activity.getApplicationContext()).createClassGroupUrl;
            idKey = "subjectId";
            idValue = subjectId;
        } else {
            path = SessionManager.getSession(activity.getApplicationContext()).changeClassGroupNamePath;
            url = SessionManager.getSession(activity.getApplicationContext()).changeClassGroupNameUrl;
            idKey = "groupId";
            idValue = groupId;
        }

        new HttpManager.RequestBuilder().setBaseUrl(url).setUrlFactory(
                SignedParamsBuilder.getInstance()).setPathParams(
                        path, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId()),
                        "classId", classId, "groupName", groupName, idKey, idValue})
                .enqueuePost(new CallbackWrapper(new DealClassGroupCallback(
                        requestCallback)));
    }

    /**
     * Blocks another user; the id goes through String.valueOf, so a null id is sent as "null", as
     * in cancelBlockUser.
     */
    public static void blockUser(Activity activity, String id,
                                 final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .blockUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).blockPath, new Object[]{
                        "jid", AccountInfo.getToken(),
                        "blockUserId", String.valueOf(id)}).enqueuePost(new CallbackWrapper
                        (new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    /**
     * Logs a video play event. The request carries its own sign, the MD5 of the stored token
     * followed by the timestamp, in addition to the URL factory. The fixed ids and table names are
     * passed exactly as written.
     */
    public static Call reportVideoPlayLog(Context context, String taskId, String objectId,
                                          int taskType, int positionMillis, Callback callback) {
        // The same timestamp string is both hashed into sign and sent as timestamp, so it must not
        // be read twice. For example, token "t" and timestamp "1000" sign md5("t1000").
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
                .enqueuePost(callback);
    }

    /**
     * Same as registerParent plus a chosen userName, sent to the registeredParent30 endpoint. The
     * generic ForwardingCallbackAlpha, inside ApiCallback, receives the result.
     */
    public static void registerParentWithUserName(Activity activity, String phoneNum, String validateCode,
                                                  String password, String childName, String inviteCode,
                                                  String userName,
                                                  final RequestCallback requestCallback) {
        String encryptedPwd;

        try {
            encryptedPwd = new DesCipher(activity.getResources().getString(R.string.web_pwd_key)).encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
            encryptedPwd = password;
        }
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).registeredParent30Url).setUrlFactory
                (SignedParamsBuilder.getInstance()).setPathParams(SessionManager
                .getSession(activity).registeredParent30Path, new Object[]{
                "phoneNum", phoneNum, "volidateCode", validateCode,
                "password", encryptedPwd, "childName", childName,
                "inviteCode", inviteCode, "userName", userName}).enqueuePost(new ApiCallback(
                new ForwardingCallbackAlpha(requestCallback)));
    }

    /**
     * Sets the nickname shown for a friend; the id and the nickname are sent exactly as given.
     */
    public static void setFriendAlias(Activity activity, String friendId, String friendNick,
                                 final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .aliasUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).aliasPath, new Object[]{
                        "jid", AccountInfo.getToken(),
                        "friendId", friendId,
                        "friendNick", friendNick})
                .enqueuePost(new CallbackWrapper(new ForwardingCallbackAlpha
                        (requestCallback)));
    }

    /**
     * Completes a student profile. jid, city and grade come from the caller, not from AccountInfo,
     * so this can run before the token store is filled.
     */
    public static void completeStudent(Activity activity, String userName, String jid, String cityId,
                                       String gradeId, final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).completeStudentUrl).setUrlFactory
                (SignedParamsBuilder.getInstance()).setPathParams(SessionManager
                .getSession(activity).completeStudentPath, new Object[]{
                "userName", userName, "jid", jid,
                "cityId", cityId, "gradeId", gradeId})
                .enqueuePost(new ApiCallback(new CompleteStudentCallback(
                        requestCallback)));
    }

    /**
     * Creates a class in the school the caller names. subjectStr is passed as a single pre-joined
     * string.
     */
    public static void createClass(Activity activity, String className, String gradeId,
                                   String subjectStr, String schoolId,
                                   final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .createClassUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).createClassPath, new Object[]
                        {"jid", AccountInfo.getToken(), "schoolId", schoolId,
                        "className", className, "gradeId", gradeId, "subjectStr", subjectStr})
                .enqueuePost(new CallbackWrapper(new CreateClassCallback(
                        requestCallback)));
    }

    /**
     * Replies to an existing answer through the same pushReply endpoint as submitTaskComment, but
     * sends answerId in place of objectId, objectType and title.
     */
    public static Call submitAnswerReply(Context context, String taskId, String answerId, int type,
                                         String content, String resourceList, Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .pushReplyUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).pushReplyPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId()),
                        "answerId", answerId, "taskId", taskId, "type", Integer.valueOf(type),
                        "content", content, "resourceList", resourceList}).enqueuePost(callback);
    }

    /**
     * Posts to the completeTeacher endpoint like completeTeacher, adding trueName and schoolName,
     * and uses the generic ForwardingCallbackAlpha rather than CompleteTeacherCallback.
     */
    public static void completeTeacherInfo(Activity activity, String userName, String trueName,
                                           String schoolName, final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).completeTeacherUrl).setUrlFactory(SignedParamsBuilder
                .getInstance()).setPathParams(SessionManager.getSession(activity)
                .completeTeacherPath, new Object[]{"userName", userName,
                "jid", AccountInfo.getToken(), "trueName", trueName, "schoolName", schoolName})
                .enqueuePost(new ApiCallback(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    /**
     * Searches the student's tasks; belongType and subjectId are boxed as Integers, and the
     * overload below fills subjectId with -1.
     */
    public static Call searchTask(Context context, int belongType, int subjectId, String taskName,
                                  Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .searchStuTaskUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).searchStuTaskPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId()),
                        "belongType", Integer.valueOf(belongType),
                        "subjectId", Integer.valueOf(subjectId), "taskName", taskName})
                .enqueuePost(callback);
    }

    /**
     * Fetches the square and class-circle configuration for the stored token and school id and
     * forwards the raw result to requestCallback.
     */
    public static void querySquareClassCircleConfig(Activity activity, final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).getSquareClassCircleConfigUrl).setUrlFactory(SignedParamsBuilder
                .getInstance()).setPathParams(SessionManager.getSession(activity)
                .getSquareClassCircleConfigPath, new Object[]{"jid", AccountInfo.getToken(),
                "schoolId", Integer.valueOf(AccountInfo.getSchoolId())})
                .enqueuePost(new ApiCallback(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    /**
     * Saves a push token with appId, deviceType and the current version name as strings. The
     * SaveTokenCallback is built from the context alone, so no caller callback hears the outcome.
     */
    public static void saveDeviceToken(Context context, String jid, String deviceToken) {
        String versionName = AppInfoUtils.getVersionName(context);
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .saveTokensUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).saveTokensPath, new Object[]
                        {"jid", jid, "appId", "561", "deviceToken", deviceToken,
                        "deviceType", "2", "versionName", versionName})
                .enqueuePost(new CallbackWrapper(new SaveTokenCallback(context)));
    }

    /**
     * Passes -1 as subjectId, so the request always carries subjectId=-1 instead of leaving the
     * field out.
     */
    public static Call searchTask(Context context, int belongType, String taskName,
                                  Callback callback) {
        return searchTask(context, belongType, -1, taskName, callback);
    }

    /**
     * Same fields as queryGalneRexToken2, read from the getGalneRexToken URL and path.
     */
    public static Call queryGalneRexToken(Context context, int userType, String taskId, String courseId,
                                           Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .getGalneRexTokenUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).getGalneRexTokenPath, new Object
                        []{"jid", AccountInfo.getToken(),
                        "userType", Integer.valueOf(userType), "taskId",
                        taskId, "courseId", courseId})
                .enqueuePost(callback);
    }

    /**
     * Updates the user's city and province, adding the uType preference with default 0;
     * MessageRelayCallback passes the reply to requestCallback.
     */
    public static void updateCity(Activity activity, String cityId, String provinceId,
                                  final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        String userType = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .updateUserCityUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).updateUserCityPath, new Object
                        []{"jid", jid, "cityId", cityId, "provinceId",
                        provinceId, "userType", userType}).enqueuePost(new CallbackWrapper(new MessageRelayCallback
                (requestCallback)));
    }

    /**
     * Fetches the authority configuration for one course and returns the Call for the caller to
     * handle.
     */
    public static Call queryAuthorityConfig(Context context, String courseId,
                                   Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .getAuthorityConfigUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).getAuthorityConfigPath, new Object
                        []{"jid", AccountInfo.getToken(),
                        "courseId", courseId}).enqueuePost(callback);
    }

    /**
     * Binds a child by invite code through bindChild, sending the same two fields that
     * checkBindChild sends to its own endpoint.
     */
    public static void bindByInviteCode(Activity activity, String inviteCode,
                                        final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .bindChildUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).bindChildPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "inviteCode", inviteCode}).enqueuePost(new CallbackWrapper(new ForwardingCallbackAlpha
                (requestCallback)));
    }

    /**
     * gradeId is boxed as an Integer, and materialId is sent as the caller's string.
     */
    public static Call queryGalneRexVersionId(Context context, String materialId, int gradeId, Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .getGalneRexVersionIdUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).getGalneRexVersionIdPath, new Object
                        []{"jid", AccountInfo.getToken(),
                        "materialId", materialId, "gradeId",
                        Integer.valueOf(gradeId)}).enqueuePost(callback);
    }

    /**
     * Changes one member's role or membership in a class. isDel defaults to 0 when null: a null
     * isDel is sent as the Integer 0, while any given value, such as "1", is sent as that string.
     */
    public static void updateClassMember(Activity activity, String changeUid, String classId, String isDel,
                                         String subjectStr, String isMaster, final RequestCallback
                                                 requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .managerClassMemberUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).managerClassMemberPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId()),
                        "changeUid", changeUid, "classId", classId, "subjectStr",
                        subjectStr, "isMaster", isMaster, "isDel",
                        isDel == null ? Integer.valueOf(0) : isDel}).enqueuePost
                (new CallbackWrapper(new ManagerClassLogCallback(requestCallback)));
    }

    /**
     * Like completeStudent, with an added trueName, sent to the completeOtherStudent endpoint;
     * every id comes from the caller.
     */
    public static void completeOtherStudent(Activity activity, String userName, String jid, String cityId,
                                         String gradeId, String trueName, final RequestCallback
                                                 requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).completeOtherStudentUrl).setUrlFactory
                (SignedParamsBuilder.getInstance()).setPathParams(SessionManager
                .getSession(activity).completeOtherStudentPath, new Object[]{
                "userName", userName, "jid", jid,
                "cityId", cityId, "gradeId", gradeId,
                "trueName", trueName})
                .enqueuePost(new ApiCallback(new CompleteOtherStudentCallback(
                        requestCallback)));
    }

    /**
     * Completes a parent profile for the other-login path, pairing the stored token with the
     * child's name and invite code.
     */
    public static void completeOtherParent(Activity activity, String userName, String childName, String inviteCode,
                                 final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity
                .getApplicationContext()).completeOtherParentUrl).setUrlFactory
                (SignedParamsBuilder.getInstance()).setPathParams(SessionManager
                .getSession(activity).completeOtherParentPath, new Object[]{
                "userName", userName, "jid", AccountInfo
                .getToken(), "childName", childName,
                "inviteCode", inviteCode})
                .enqueuePost(new ApiCallback(new CompleteOtherParentCallback
                        (requestCallback)));
    }

    /**
     * Gathers device and app details into a DeviceInfoBean, serialises it with Gson and posts the
     * JSON as infoContent, with infoType "1". The same serial number is also sent on its own as
     * deviceID.
     */
    public static Call submitDeviceInfo(Context context, Callback callback) {
        String jid = UserInfoUtil.getJid(context);
        String clientTime = String.valueOf(System.currentTimeMillis());
        String versionName = AppInfoUtils.getVersionName(context);
        String serialNumber = DeviceInfo.getSerialNumber();
        // The serial number is written to the verbose log on every call.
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
        // The JSON string is one field value; the server receives it as text inside infoContent,
        // not as a request body.
        String json = new Gson().toJson(deviceInfoBean);
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .saveDeviceInfoUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).saveDeviceInfoPath, new Object[]
                        {"jid", jid, "appId", "561",
                        "clientTime", clientTime, "versionName", versionName,
                        "deviceID", serialNumber, "infoType", "1",
                        "infoContent", json})
                .enqueuePost(callback);
    }

    /**
     * Fire-and-forget request for the first page of type-2 dynamic messages; NoOpCallback drops
     * the reply, so nothing reaches the caller.
     */
    public static void queryDynamicMessageList(Context context) {
        String jid = UserInfoUtil.getJid(context);
        String schoolId = String.valueOf(PreferenceUtils.getInt2(context, "schoolId", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .dynamicMessageListUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).dynamicMessageListPath, new Object[]
                        {"jid", jid, "type", "2",
                        "pageNum", "1", "schoolId", schoolId})
                .enqueuePost(new CallbackWrapper(new NoOpCallback()));
    }

    /**
     * Removes a push token, sending the same string appId and deviceType as saveDeviceToken.
     * DelTokenCallback takes no caller callback, so the result is not reported back.
     */
    public static void deleteTokens(Context context, String jid,
                                      String deviceToken) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .delTokensUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).delTokensPath, new Object[]
                        {"jid", jid,
                        "appId", "561", "deviceToken", deviceToken,
                        "deviceType", "2"})
                .enqueuePost(new CallbackWrapper(new DelTokenCallback()));
    }

    /**
     * Moves users between two groups of a class. userIds is sent as one string under userListStr,
     * and the school id is read from preferences as text.
     */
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
                .enqueuePost(new CallbackWrapper(new BridgeCallback(
                        requestCallback)));
    }

    /**
     * Adds a friend by id; AddFriendLogCallback receives the response and passes it to
     * requestCallback.
     */
    public static void addFriend(Activity activity, String friendId,
                                           final RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .addFriendUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).addFriendPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "friendId", friendId}).enqueuePost(new CallbackWrapper(new AddFriendLogCallback
                (requestCallback)));

    }

    /**
     * Changes the bound phone number with its verification code, sending the uType preference with
     * default 0 and appId "561" as strings.
     */
    public static void updateUserPhone(Activity activity, String phoneNum, String validateCode,
                                   final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        String userType = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 0));
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .updateUserPhoneUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).updateUserPhonePath, new Object[]
                        {"jid", jid, "phoneNum", phoneNum,
                        "volidateCode", validateCode, "userType", userType,
                        "appId", "561"}).enqueuePost(new CallbackWrapper(new BindPhoneCallback
                (requestCallback)));
    }

    /**
     * Submits a question and its answer images for a course. The two int fields are boxed as
     * Integers and the answer strings are passed on as given.
     */
    public static void submitQuestionAnswer(Activity activity, String courseId, String itemId,
                                            String questionImg, String answerImg,
                                            int answerType, int difficultyType, String itemTypeId,
                                            String answerAllStr, String answerRightStr,
                                            final RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(activity);
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .putQuestionUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).putQuestionPath, new Object[]
                        {"jid", jid, "courseId",
                        courseId, "itemId", itemId, "questionImg",
                        questionImg, "answerImg", answerImg, "answerType",
                        Integer.valueOf(answerType), "difficultyType", Integer.valueOf(difficultyType), "itemTypeId",
                        itemTypeId, "answerAllStr", answerAllStr, "answerRightStr"
                        , answerRightStr}).enqueuePost(
                new CallbackWrapper(new PutQuestionItemCallback(requestCallback)));
    }

    /**
     * Each int is turned into its decimal text with "" + value; for example, reasonId 4 is sent as
     * "4". The user token goes under userId with appId "103", and the trailing comma in the array
     * is legal Java and adds no element.
     */
    public static void submitFeedback(Context context, int pointId, int videoId, int feedbackType, int resourceType,
                                      int reasonId, RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .feedbackUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).feedbackPath, new Object[]
                        {"userId", AccountInfo.getToken(), "pointId",
                        "" + pointId, "videoId", "" + videoId, "feedbackType",
                        "" + feedbackType, "resourceType", "" + resourceType, "reasonId",
                        "" + reasonId, "appId", "103",})
                .enqueuePost(new CallbackWrapper(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    /**
     * Files a complaint with the ids as strings; ToastForwardingCallback also receives the
     * FragmentActivity along with requestCallback.
     */
    public static void complainById(FragmentActivity fragmentActivity, int itemId, int moduleId, int type,
                                       RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(fragmentActivity)
                .complainByIdUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(fragmentActivity).complainByIdPath, new
                        Object[]{"jid", AccountInfo.getToken(),
                        "itemId", "" + itemId, "moduleId", "" + moduleId, "type",
                        "" + type}).enqueuePost(new CallbackWrapper(new ToastForwardingCallback(
                        fragmentActivity, requestCallback)));
    }

    /**
     * Updates the selected textbook. Every number, including the long bookVersionId, is converted
     * with String.valueOf before sending.
     */
    public static void updateBookInfo(Context context, int subjectId, int gradeId, long bookVersionId, int bookId,
                                     RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                .updateBookInfoUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).updateBookInfoPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "subjectId", String.valueOf(subjectId), "gradeId",
                        String.valueOf(gradeId), "bookVersionId", String.valueOf(bookVersionId),
                        "bookId", String.valueOf(bookId)})
                .enqueuePost(new CallbackWrapper(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    /**
     * Reports the video progress for a knowledge point, with the previous and current progress
     * values converted to strings.
     */
    public static void reportVideoProgress(Activity activity, long kPointId, long videoId, long videoDuration, int nowProgress, int lastProgress,
                                           RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .updateVideoProgressUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).updateVideoProgressPath, new
                        Object[]{"jid", AccountInfo.getToken(), "kPointId",
                        String.valueOf(kPointId), "videoId", String.valueOf(videoId),
                        "videoDuration", String.valueOf(videoDuration), "nowProgress"
                        , String.valueOf(nowProgress), "lastProgress", String.valueOf(lastProgress)})
                .enqueuePost(new CallbackWrapper(new ForwardingCallbackAlpha(
                        requestCallback)));
    }

    /**
     * Likes a knowledge-point video; both ids are sent as strings.
     */
    public static void praiseKPointVideo(Activity activity, long kPointId, long videoId,
                                       RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .praiseKPointVideoUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).praiseKPointVideoPath, new
                        Object[]{"jid", AccountInfo.getToken(),
                        "kPointId", String.valueOf(kPointId), "videoId",
                        String.valueOf(videoId)}).enqueuePost(new CallbackWrapper
                        (new ForwardingCallbackAlpha(requestCallback)));
    }

    /**
     * Saves a lesson. A lessonId turns the request into an update of that lesson; without one, it
     * creates a lesson named lessonName. The signing map is built separately from the sent array
     * and must hold the same keys meant to be signed.
     */
    public static void saveLesson(Activity activity, String subjectId, String gradeId, String classList,
                                  String lessonName, String lessonInfo, String lessonId,
                                  RequestCallback requestCallback) {
        String time = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("jid", AccountInfo.getToken());
        hashMap.put("schoolId", String.valueOf(AccountInfo.getSchoolId()));
        hashMap.put("subjectId", subjectId);
        hashMap.put("gradeId", gradeId);
        // A null lessonId signs lessonName; otherwise lessonId is signed instead. For example,
        // lessonId "12" signs lessonId=12 and leaves lessonName out.
        if (lessonId == null) {
            hashMap.put("lessonName", lessonName);
        } else {
            hashMap.put("lessonId", lessonId);
        }
        // lessonInfo joins the signed map only when it is non-null, so an absent description
        // changes the signed set.
        if (lessonInfo != null) {
            hashMap.put("lessonInfo", lessonInfo);
        }
        hashMap.put("time", time);
        // The sent array always lists lessonName, lessonInfo and lessonId, with null where they do
        // not apply. classList is sent but is not a key in the map that the sign is computed from.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .createLessonUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).createLessonPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId()),
                        "subjectId", subjectId, "gradeId",
                        gradeId, "classList", classList,
                        "lessonName", lessonId == null ? lessonName : null,
                        "lessonInfo", lessonInfo,
                        "lessonId", lessonId, "time",
                        time, "sign", SignUtil.sign(SessionManager.getSession(activity
                        .getApplicationContext()).createLessonPath, hashMap)})
                .enqueuePost(new CallbackWrapper(new LessonCreateCallback(
                        requestCallback)));
    }

    /**
     * Same fields as reportPlayTime, but the reply goes to SaveVideoTimeCallback and no Call or
     * callback is handed back.
     */
    public static void reportPlayTimeAsync(Activity activity, String taskId, String playTime) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .saveVideoTimeUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).saveVideoTimePath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "taskId", taskId, "schoolId",
                        Integer.valueOf(AccountInfo.getSchoolId()), "playTime",
                        playTime}).enqueuePost(new CallbackWrapper(new SaveVideoTimeCallback()))
        ;
    }

    /**
     * Adds or removes a favourite. collect and targetType are boxed as Integers and passed on
     * without range checks.
     */
    public static void collectTarget(Activity activity, String targetId, int targetType, int collect,
                                     RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .addOrCancelCollectUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).addOrCancelCollectPath, new
                        Object[]{"jid", AccountInfo.getToken(),
                        "targetId", targetId, "targetType",
                        Integer.valueOf(targetType), "collect", Integer.valueOf(collect)})
                .enqueuePost(new CallbackWrapper(new CollectVideoCallback(
                        requestCallback)));
    }

    /**
     * Clears every favourite of the stored account; only jid is sent.
     */
    public static void clearCollection(Activity activity,
                                       RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .clearCollectUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).clearCollectPath, new Object[]
                        {"jid", AccountInfo.getToken()})
                .enqueuePost(new CallbackWrapper(new ClearCollectVideoCallback(
                        requestCallback)));
    }

    /**
     * Same fields and endpoint as submitTaskComment, but reports through PushReplyCallback to a
     * RequestCallback instead of returning the Call.
     */
    public static void submitTaskCommentAsync(Activity activity, String objectId, int objectType, String taskId,
                                              String title, int type, String content, String resourceList,
                                              RequestCallback requestCallback) {
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .pushReplyUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).pushReplyPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId()),
                        "objectId", objectId, "objectType",
                        Integer.valueOf(objectType), "taskId", taskId, "title",
                        title, "type", Integer.valueOf(type),
                        "content", content, "resourceList", resourceList})
                .enqueuePost(new CallbackWrapper(new PushReplyCallback(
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
                .enqueuePost(callback);
    }

    /**
     * Submits a paper answer. The flag picks the base URL, while the path is
     * pushPaperAnswerAltPath in both cases.
     */
    public static void submitPaperAnswer(Activity activity, String taskId, String resourceList,
                                      boolean fromKnowledgePoint, RequestCallback requestCallback) {
        String url;
        // When true, the study URL is used and schoolId is sent as null. When false, the alternate
        // URL is used and AccountInfo's school id is sent as an Integer.
        if (fromKnowledgePoint) {
            url = SessionManager.getSession(activity.getApplicationContext()).pushPaperAnswerStudyUrl;
        } else {
            url = SessionManager.getSession(activity.getApplicationContext()).pushPaperAnswerAltUrl;
        }

        new HttpManager.RequestBuilder().setBaseUrl(url).setUrlFactory(
                SignedParamsBuilder.getInstance()).setPathParams(
                        SessionManager.getSession(activity).pushPaperAnswerAltPath, new Object[]{
                        "jid", AccountInfo.getToken(),
                        "taskId", taskId, "schoolId",
                        fromKnowledgePoint ? null : Integer.valueOf(AccountInfo.getSchoolId()), "resourceList",
                        resourceList}).enqueuePost(new CallbackWrapper(new PushPaperReplyCallback(
                        requestCallback)));
    }

    /**
     * Uploads one file under the field name file[] with no extra fields. The given context is not
     * used; the URL comes from the application context.
     */
    public static synchronized void uploadFile(Context context, String filePath,
                                               RequestCallback requestCallback) {
        HttpManager.getInstance().uploadFileWithField("file[]", filePath,
                SessionManager.getSession(C2HW_Application.getAppContext()).fileUploadUrl, null,
                null, new ApiCallback(new UpdateFilesCallback(requestCallback)));
    }

    /**
     * Publishes a task of type 1, 2 or 3, building a signing map whose content depends on the
     * type. The order of the puts matters, because only entries present when SignUtil.sign runs
     * are covered. Any other type value gets no sign at all.
     */
    public static void publishTask(Activity activity, int scoreOption, String userDefinedScore, String lessonId, String classList,
                                   int type, String taskContent, int pagerTime, String pagerTitle, String gradeId,
                                   String subjectId, String publishType, String viewEach,
                                   RequestCallback requestCallback) {
        String time = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("jid", AccountInfo.getToken());
        hashMap.put("schoolId", String.valueOf(AccountInfo.getSchoolId()));
        hashMap.put("type", String.valueOf(type));
        hashMap.put("lessonId", lessonId);
        hashMap.put("time", time);
        // Type 3 adds viewEach only outside debug mode, signs, and only then adds taskBody, so the
        // task body is sent but not signed.
        if (type == 3) {
            // In debug mode viewEach is neither signed nor sent, so the signed set differs between
            // the two modes.
            if (!DomainConfig.debugMode) {
                hashMap.put("viewEach", viewEach);
            }
            String sign = SignUtil.sign(SessionManager.getSession(activity.getApplicationContext
                    ()).pushTaskPath, hashMap);
            hashMap.put("taskBody", taskContent);
            hashMap.put("sign", sign);
        } else if (type == 1) {
            // For type 1 the content string is the video id, and it is added before signing, so it
            // is covered by the sign.
            hashMap.put("videoId", taskContent);
            if (!DomainConfig.debugMode) {
                hashMap.put("viewEach", viewEach);
            }
            String sign = SignUtil.sign(SessionManager.getSession(activity.getApplicationContext
                    ()).pushTaskPath, hashMap);
            hashMap.put("sign", sign);
        } else if (type == 2) {
            // For type 2 the same content string is sent as both pagerId and videoId, and both are
            // signed.
            hashMap.put("pagerId", taskContent);
            hashMap.put("videoId", taskContent);
            // A pagerTime of 0 leaves the field out entirely; 45, for example, is sent as "45".
            if (pagerTime != 0) {
                hashMap.put("pagerTime", String.valueOf(pagerTime));
            }
            hashMap.put("pagerTitle", pagerTitle);
            hashMap.put("gradeId", gradeId);
            hashMap.put("subjectId", subjectId);
            hashMap.put("publishType", publishType);
            // scoreOption is always signed; userDefinedScore joins it only when scoreOption is 1.
            if (scoreOption == 1) {
                hashMap.put("scoreOption", String.valueOf(scoreOption));
                hashMap.put("userDefinedScore", userDefinedScore);
            } else {
                hashMap.put("scoreOption", String.valueOf(scoreOption));
            }
            // Signed after every type-2 field is in the map, so all of them are covered.
            String sign = SignUtil.sign(SessionManager.getSession(activity.getApplicationContext()).pushTaskPath, hashMap);
            hashMap.put("sign", sign);
        }
        // Added after every branch has signed, so classList is sent but never covered by sign.
        hashMap.put("classList", classList);
        // Flatten the map into alternating key/value pairs.
        ArrayList<Object> arrayList = new ArrayList<>();
        // HashMap iteration order is unspecified, so the order of the pairs in the request can
        // vary; values that are null, such as a missing lessonId, are still added as pairs.
        Iterator<String> iterator = hashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            arrayList.add(key);
            arrayList.add(hashMap.get(key));
        }

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .pushTaskUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).pushTaskPath, arrayList
                        .toArray()).enqueuePost(new CallbackWrapper
                (new PushTaskCallback(requestCallback)));

    }

    public static void publishDynamic(Activity activity, String objectId, int objectType, int belong, int type,
                                       String content, String resourceUrl, int isBoth,
                                       RequestCallback requestCallback, int lookType, String title, String classStr) {
        // Look types 1 and 2 are swapped for the server.
        if (lookType == 1) {
            lookType = 2;
        } else if (lookType == 2) {
            lookType = 1;
        }
        // lookType values other than 1 and 2, such as 0 or 3, are sent as given. The reply reaches
        // requestCallback through PushShowReplyCallback.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(activity)
                .pushDynamicUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(activity).pushDynamicPath, new Object[]
                        {"jid", AccountInfo.getToken(),
                        "schoolId", Integer.valueOf(AccountInfo.getSchoolId
                        ()), "objectId", objectId, "objectType",
                        Integer.valueOf(objectType), "belong", Integer.valueOf(belong),
                        "isBoth", Integer.valueOf(isBoth), "type",
                        Integer.valueOf(type), "content", content,
                        "resourceUrl", resourceUrl, "lookType",
                        Integer.valueOf(lookType), "title", title,
                        "classStr", classStr}).enqueuePost(
                new CallbackWrapper(new PushShowReplyCallback(requestCallback)));
    }

    /**
     * Returns false both for a missing path and when File throws, for example on a null path,
     * which raises a NullPointerException inside the try.
     */
    public static boolean fileExists(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks every local image path first, then signs the account fields, appends them to
     * uploadUrl as a query string and posts the files as one multipart request. It returns null
     * without sending when any file is missing.
     */
    public static synchronized Call uploadImages(Activity activity, List<String> list, String uploadUrl,
                                                 RequestCallback requestCallback) {
        // A null or empty list skips the check and still goes on to the upload.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!fileExists(list.get(i))) {
                    ToastUtils2.showShortToast(activity, "图片未找到");
                    // On the first missing file a short toast is shown and the loading screen is
                    // dismissed on the UI thread, and null is returned at once. requestCallback is
                    // never called on this path, so callers must treat a null Call as the failure
                    // signal.
                    activity.runOnUiThread(new DismissLoadingRunnable(activity));
                    return null;
                }
            }
        }
        // The uType preference defaults to 3 here, as in remindHomework.
        String userType = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 3));
        String time = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("jid", AccountInfo.getToken());
        hashMap.put("schoolId", String.valueOf(AccountInfo.getSchoolId()));
        hashMap.put("userType", userType);
        hashMap.put("time", time);
        // The path that is signed depends on the URL's ending: a URL ending in .jsp signs
        // taskFileUploadPhp, and any other URL signs uploadFilePath. The sign covers jid,
        // schoolId, userType and time.
        hashMap.put("sign", SignUtil.sign(uploadUrl.endsWith(".jsp") ? SessionManager
                .getSession(activity.getApplicationContext()).taskFileUploadPhp : SessionManager
                .getSession(activity.getApplicationContext()).uploadFilePath, hashMap));

        // Append the signed parameters to the upload URL as a query string.
        String signedUrl = uploadUrl;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // A URL that already has a query gets "&" before the new pairs; otherwise "?" starts
            // the query. For example, "h/u?a=1" becomes "h/u?a=1&jid=..." and "h/u" becomes
            // "h/u?jid=...".
            if (uploadUrl.contains("?")) {
                stringBuilder.append(uploadUrl).append("&");
            } else {
                stringBuilder.append(uploadUrl).append("?");
            }
            Iterator<String> iterator = hashMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                stringBuilder.append(key).append("=").append(hashMap.get(key)).append("&");
            }
            signedUrl = stringBuilder.toString();
            // Drops the last character, the "&" left after the final pair. If anything in the try
            // throws, signedUrl keeps the plain uploadUrl.
            signedUrl = signedUrl.substring(0, signedUrl.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
        }

        // The file list goes through postMultipart unchanged; UpdateTaskFilesCallback receives
        // both the activity and requestCallback.
        return HttpManager.getInstance().postMultipart(list, signedUrl, null, null, new CallbackWrapper(
                new UpdateTaskFilesCallback(activity, requestCallback)));

    }

    /**
     * Sends a correction allotment with an Authorization header from AuthApi and a null path.
     * Unlike the other methods, it sets no SignedParamsBuilder URL factory.
     */
    public static Call submitCorrectionAllot(Context context, String point, String correctAllotRef, String questionIds,
                                             Callback callback) {
        try {
            // Any exception while building or enqueueing the request is caught below, so it never
            // reaches the caller as a throw.
            return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context)
                    .correctTaskUrl).setHeaders(new Object[]{"Authorization",
                    AuthApi.getAuthHeader()}).setPathParams(null, new Object[]
                    {"point", point, "correctAllotRef",
                    correctAllotRef, "questionIds", questionIds})
                    .enqueuePost(
                    callback);
        } catch (Exception e) {
            e.printStackTrace();
            // An IOException is passed on as it is, and any other exception is wrapped in a new
            // IOException. The callback then gets onFailure with a null Call, and the method
            // returns null.
            IOException ioException =
                    e instanceof IOException ? (IOException) e : new IOException(e);
            callback.onFailure(null, ioException);
            return null;
        }
    }

}
