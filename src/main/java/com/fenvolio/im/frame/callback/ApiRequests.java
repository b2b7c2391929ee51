/*
 * Turns app actions into backend HTTP requests. Most static methods here read a base URL and a
 * path from SessionManager.getSession(context) and collect the caller's identity and school from
 * AccountInfo, or from UserInfoUtil and PreferenceUtils. They pass alternating key/value pairs to
 * HttpManager.RequestBuilder, with SignedParamsBuilder as the URL factory, and then hand the
 * request to enqueue2. Methods that take an okhttp Callback pass it through unchanged and often
 * return the Call; methods that take the app's RequestCallback wrap it in ForwardingCallbackAlpha
 * (or LessonDetailCallback) inside a CallbackWrapper and return nothing. A smaller group sends an
 * Authorization header from AuthApi instead of a URL factory and reports any exception thrown
 * while building the request to the callback as an IOException. The two video-progress submissions
 * also sign some of their values with SignUtil, so the signed map and the sent parameters must
 * come from the same variables.
 */
package com.fenvolio.im.frame.callback;

import android.app.Activity;
import android.content.Context;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.AppInfoUtils;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xmpp.XmppManager;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpManager;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.SignedParamsBuilder;
import app.codec.SignUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Stateless collection of request builders: apart from the constant below, every value a request
 * needs comes from its arguments, from the session object for the endpoint address, or from the
 * account and preference stores for who is asking. A new endpoint normally copies one of the two
 * callback styles below rather than mixing them, because the Callback style leaves the response
 * untouched while the RequestCallback style always routes it through a forwarding adapter.
 */
public class ApiRequests {

    /**
     * Sent as the numeric "appId" parameter by submitVideoCount and submitVideoPoint, while their
     * signing maps hold the literal string "103"; the two must stay equal, so changing this value
     * means changing both literals. The parameter named appId in getAppSignedInfo shadows this
     * field inside that method.
     */
    public static final int appId = 103;

    /**
     * 获取用户信息
     *
     * @param context
     */
    public static Call getProfile(final Context context, final Callback callback) {
        // Builds the URL from the session's getUserInfoUrl base and getUserInfoPath, sending the
        // account token as "jid" and the account's school id, both read from AccountInfo at call
        // time rather than from preferences. The raw Callback receives the okhttp response as it
        // is, and the returned Call lets the caller cancel it.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context).getUserInfoUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).getUserInfoPath, "jid", AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId()).enqueue2(callback);
    }

    public static Call getTaskStatus(Context mContext, String taskId, int taskType, Callback callback) {
        // taskType is passed as an int under "type"; setPathParams accepts mixed Object values in
        // its key/value list, so ints, longs and strings can be mixed freely, as in many methods
        // below. The key must always precede its value, or every following pair shifts by one.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(mContext).getTaskStatusUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(mContext).getTaskStatusPath, "jid", AccountInfo.getToken(), "taskId", taskId, "type", taskType).enqueue2(callback);
    }

    public static Call getLiveTaskInfo(final Context c, String taskId, Callback requestCallback) {
        Logger.warn("TTTTTTTTTTTT getLiveTaskInfo");
        // The jid here comes from UserInfoUtil for this Context, not from AccountInfo, so this
        // request and getTaskHomework, which uses the same live-address endpoint, can identify the
        // user from different stores.
        String jid = UserInfoUtil.getJid(c);
        // Prefixing the empty string turns the stored int into its decimal text, for example a
        // stored uType of 2 becomes "2"; when no uType is stored, 0 is passed as the fallback and
        // "0" is sent as "identity".
        String identity = "" + PreferenceUtils.getInt2(c, "uType", 0);
        String schoolId = "" + PreferenceUtils.getInt2(c, "schoolId", 0);
        // The same endpoint and path are also used by getTaskHomework, which builds the identity
        // the same way but takes jid and schoolId from AccountInfo instead of the preference
        // store.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getLiveAddressUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getLiveAddressPath, "jid", jid, "identity", identity, "schoolId",
                        schoolId, "taskId", taskId).enqueue2(requestCallback);
    }

    public static Call getReplyDetail(final Context c, String replyId, String taskId, Callback requestCallback) {
        // Uses the same getReplyInfo2 endpoint as getReplyInfo below, but takes identity from
        // AccountInfo and returns the Call, and taskId is placed before replyId in the pair list;
        // as named pairs their order in the list does not change which value each key gets.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getReplyInfo2Url)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getReplyInfo2Path, "jid", AccountInfo.getToken(),
                        "schoolId", AccountInfo.getSchoolId(), "taskId", taskId, "replyId", replyId).enqueue2(requestCallback);
    }

    /**
     * First of the RequestCallback-style methods: the caller's RequestCallback is adapted to an
     * okhttp Callback by ForwardingCallbackAlpha and that adapter is wrapped in a CallbackWrapper
     * before enqueue2, so the caller never sees the raw response and gets no Call back to cancel.
     */
    public static void getGroupList(final Activity c, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        // Only the user's jid is sent, so the list returned depends solely on the identity
        // UserInfoUtil reports for this Activity.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).groupListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).groupListPath, "jid", jid).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getGradeList(final Activity c, RequestCallback requestCallback) {

        String jid = UserInfoUtil.getJid(c);
        // The grade id is stored as an int and converted to text here; 0 is the fallback when no
        // grade is stored, so a missing grade still produces a request, sent with "gradeId" set to
        // "0".
        String gradeId = PreferenceUtils.getInt2(c, "gradeId", 0) + "";
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).gradeListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).gradeListPath, "jid", jid, "gradeId", gradeId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    /**
     * The taskId argument fills the "topicId" key and pageNum is forwarded as given; the school id
     * comes from preferences with 0 as the fallback, giving "0" when none is stored.
     */
    public static void getTopicPage(final Activity c, String taskId, String pageNum, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getTopicTaskListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getTopicTaskListPath, "jid", jid, "topicId", taskId, "schoolId", schoolId, "pageNum", pageNum).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    /**
     * Paged request: only pageNum varies per call, so a caller walking through pages calls this
     * again with the next page string while jid and schoolId are re-read each time.
     */
    public static void getTopicReplies(final Activity c, String pageNum, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).topicRepliesUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).topicRepliesPath, "jid", jid, "schoolId", schoolId, "pageNum", pageNum).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    /**
     * 任务所属
     *
     * @param c
     * @param requestCallback
     */
    public static void getTaskBelongList(final Activity c, String taskId, RequestCallback requestCallback) {

        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";
        // belongType is fixed to 0 for this request; callers that need another value use
        // getCourseBelongList or getBelongStatus, which take it as an argument.
        int belongType = 0;

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).taskBelongUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).taskBelongPath, "jid", jid, "taskId", taskId, "schoolId", schoolId, "belongType", belongType).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getTargetTasks(final Activity c, String targetId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);

        // Sends the current jid with the targetId unchanged; the result reaches the
        // RequestCallback through the usual forwarding adapter.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).targetTasksUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).targetTasksPath, "jid", jid, "targetId", targetId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getFriendInfo(final Activity c, String friendId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);

        // friendId is sent as given next to the caller's own jid.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).friendUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).friendPath, "jid", jid, "friendId", friendId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getLessonDetail(final Activity c, String lessonId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Unlike the neighbouring methods, the RequestCallback is adapted by LessonDetailCallback
        // rather than ForwardingCallbackAlpha, so changes to response handling for this endpoint
        // belong in that class, not in the shared adapter.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getLessonPointInfoUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getLessonPointInfoPath, "jid", jid, "schoolId", schoolId, "lessonId", lessonId).enqueue2(new CallbackWrapper(new LessonDetailCallback(requestCallback)));
    }

    public static void searchStudents(final Activity c, String searchKey, RequestCallback requestCallback) {

        String jid = UserInfoUtil.getJid(c);
        // The fallback here is 3 rather than 0, so when no uType is stored the search is sent with
        // "uType" set to "3"; getUserStats uses the same fallback.
        String uType = PreferenceUtils.getInt2(c, "uType", 3) + "";

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getUserListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getUserListPath, "jid", jid, "uType", uType, "keyword", searchKey).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    /**
     * 注册家长角色
     */
    public static Call registerChild(Context context, String childName, String telNumber, String userName, String tokenNum, String nickName, int uType, int oType, Callback requestCallback) {
        // The only request here sent with enqueue instead of enqueue2, and it sends no jid or
        // school id, only the registration fields and the two int codes passed in; its Call is
        // returned for cancellation.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context).otherLoginRegisterParent30Url)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).otherLoginRegisterParent30Path, "childName", childName, "inviteCode", telNumber, "userName", userName, "tokenNum", tokenNum, "nickName", nickName, "uType", uType, "oType", oType)
                .enqueue(requestCallback);
    }

    public static void getSubjectBooks(final Activity c, String subjectId, String gradeId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);

        // Same endpoint and key set as getSubjectGradeInfo below: both send jid, subjectId and
        // gradeId to the book-list path.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getBookListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getBookListPath, "jid", jid, "subjectId", subjectId,
                        "gradeId", gradeId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static Call getBoxTasks(final Context mContext, String taskId, int isBoxExists, Callback callback) {
        // Same endpoint as getTaskRecords, but the identity comes from AccountInfo and the raw
        // Callback and Call are used; isBoxExists is sent as an int.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(mContext).getGroupTaskInfoUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(mContext).getGroupTaskInfoPath, "jid",
                        AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId(), "taskId", taskId, "isBoxExists", isBoxExists).enqueue2(callback);
    }

    /**
     * Takes a plain Context rather than an Activity, so it can be called from places without an
     * Activity; the session and jid are both looked up through that Context.
     */
    public static void getClassNotice(final Context c, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).classNoticeUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).classNoticePath, "jid", jid).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static Call getTaskRecord(final Context mContext, String taskId, Callback callback) {
        // Sends the AccountInfo token and school with the taskId and returns the Call, so a screen
        // can cancel the request when it closes.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(mContext).getLittleTaskInfo2Url)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(mContext).getLittleTaskInfo2Path, "jid",
                        AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId(), "taskId", taskId).enqueue2(callback);
    }

    public static void getLessonAnswers(final Activity c, String lessonId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";
        // The school id falls back to "0" when none is stored, like the other preference-based
        // requests in this class.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).lessonAnswersUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).lessonAnswersPath, "jid", jid, "schoolId", schoolId, "lessonId", lessonId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getTargetInfo(final Activity c, String courseId, String mimeType, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).targetInfoUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).targetInfoPath, "jid", jid, "gradeId", mimeType, "targetId", courseId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getOnlineTeachers(final Activity c, RequestCallback requestCallback) {
        // Sends the path with no key/value pairs at all, so the request carries no user identity
        // beyond whatever SignedParamsBuilder adds.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).onlineTeachersUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).onlineTeachersPath).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getTaskClassStatus(final Activity c, String taskId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Sends the task id with the stored school, so results follow whichever school the
        // preference store currently holds.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getClassListByTaskUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getClassListByTaskPath, "jid", jid, "schoolId", schoolId, "taskId", taskId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getRealClassInfo(final Activity c, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // "isRealClass" is fixed to 0 here, whereas getTaskIdList sends the caller's belongType
        // under the same key.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).realClassUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).realClassPath, "jid", jid, "isRealClass", 0, "schoolId", schoolId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getClassTaskList(final Activity c, String taskId, String clsId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";
        // belongType is fixed to 0 and sent together with the class id, so this asks for one
        // class's tasks of that single belong type.
        int belongType = 0;

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).classTaskListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).classTaskListPath, "jid", jid, "taskId", taskId, "schoolId", schoolId, "belongType", belongType, "classId", clsId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void checkPhoneCode(final Activity c, String phoneNum, String code, RequestCallback requestCallback) {

        // Sends no jid or school: only the phone number and the validation code under
        // "validateCode", so it can run before any user identity is stored.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).checkPhoneUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).checkPhonePath, "phoneNum", phoneNum, "validateCode", code).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getSchoolMembers(final Activity c, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // The school id from preferences is sent as text; 0 is used when none is stored.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).schoolMembersUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).schoolMembersPath, "jid", jid, "schoolId", schoolId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getGradeTaskStats(final Activity c, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        // Unlike getGradeList, the grade id stays an int here and is passed as such; setPathParams
        // takes either form.
        int gradeId = PreferenceUtils.getInt2(c, "gradeId", 0);

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).gradeTaskUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).gradeTaskPath, "jid", jid, "gradeId", gradeId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static Call getSubjectPageList(final Context mContext, int subjectId, int belongType, int type, int pageNum, Callback callback) {
        // All four numeric filters are sent as ints; the identity comes from AccountInfo, so this
        // works with a Context and returns the Call.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(mContext).getStuTaskListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(mContext).getStuTaskListPath, "jid",
                        AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId(),
                        "subjectId", subjectId,
                        "belongType", belongType, "type", type, "pageNum", pageNum).enqueue2(callback);
    }

    public static Call getSubjectBelongPageList(final Context mContext, int subjectId, int belongType, int pageNum, Callback callback) {
        // Same as getSubjectPageList without the "type" filter, sent to the subject course-list
        // endpoint.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(mContext).getSubjectCourseListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(mContext).getSubjectCourseListPath, "jid",
                        AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId(),
                        "subjectId", subjectId,
                        "belongType", belongType, "pageNum", pageNum).enqueue2(callback);
    }

    public static void getSchoolGradeBooks(final Activity c, String subjectId, String gradeId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Combines the stored school id with the subject and grade given by the caller.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getSubBookListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getSubBookListPath, "jid", jid, "subjectId", subjectId,
                        "schoolId", schoolId, "gradeId", gradeId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getTaskDetail(final Activity c, String taskId, RequestCallback requestCallback) {
        // Adapts the RequestCallback and delegates to the Callback overload below, so both
        // overloads build an identical request.
        getTaskDetail(c, taskId, new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getTaskDetail(final Activity c, String taskId, Callback callback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";
        // The Callback overload does the work; any change to the key set here also applies to
        // callers of the RequestCallback overload.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getStudyTaskInfo2Url)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getStudyTaskInfo2Path, "jid", jid, "schoolId", schoolId, "taskId", taskId).enqueue2(callback);
    }

    public static void getClassStudents(final Activity c, String clsId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        // Only jid and classId are sent; no school id is added.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getClassUserListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getClassUserListPath, "jid", jid, "classId", clsId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getSubjectClassStudents(final Activity c, String clsId, String courseId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // courseId is sent under "subjectId" next to the class id and the stored school.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).subjectClassUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).subjectClassPath, "jid", jid, "classId", clsId, "schoolId", schoolId, "subjectId", courseId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    /**
     * 获取班级里面的人
     *
     * @param c
     * @param sendKey
     */
    public static void getClassMembers(final Activity c, String sendKey, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // The sendKey argument fills the "classId" key, alongside the stored school id.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getTeacherClassUserListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getTeacherClassUserListPath, "jid", jid, "classId", sendKey, "schoolId", schoolId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getTeacherList(final Activity c, Callback callback) {
        // Takes a raw Callback and sends the path with no parameters; the Call produced by
        // enqueue2 is not returned, so this request cannot be cancelled by the caller.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).teacherListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).teacherListPath).enqueue2(callback);
    }

    public static void getUserTypeList(final Activity c, String pageNum, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";
        // The stored uType is sent under "type", the same mapping getTaskStatusList uses on this
        // endpoint, with 0 as the fallback.
        String uType = PreferenceUtils.getInt2(c, "uType", 0) + "";

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getStuUnFinTaskListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getStuUnFinTaskListPath, "jid", jid, "type", uType, "schoolId", schoolId, "pageNum", pageNum).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getSubjectGradeInfo(final Activity c, String subjectId, String gradeId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);

        // Identical request to getSubjectBooks; both send jid, subjectId and gradeId to the same
        // book-list path.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getBookListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getBookListPath, "jid", jid, "subjectId",
                        subjectId, "gradeId", gradeId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getClassLessonInfo(final Activity c, String subjectId, String clsId, String isGroup, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // isGroup is forwarded as text, together with subject, class and stored school.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getLessonListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getLessonListPath, "jid", jid,
                        "subjectId", subjectId, "schoolId", schoolId, "classId", clsId, "isGroup", isGroup).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getClassLessonDetail(final Activity c, String subjectId, String clsId, String isGroup, String lessonId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Extends the lesson-list key set with lessonId to ask for one lesson's detail.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).classLessonDetailUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).classLessonDetailPath, "jid", jid, "lessonId", lessonId,
                        "subjectId", subjectId, "schoolId", schoolId, "classId", clsId, "isGroup", isGroup).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getBookRecords(final Activity c, String isrcClass, String isrcId, String isrcType, String gradeId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getBookInfoUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getBookInfoPath, "jid", jid, "schoolId", schoolId, "bookId",
                        isrcClass, "type", isrcId, "subjectId", isrcType, "gradeId", gradeId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getDynamicDetail(final Activity c, int type, String dynamicId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // The int type is sent as-is next to the dynamic id and the stored school.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getDynamicByIdUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getDynamicByIdPath, "jid", jid, "type", type, "schoolId", schoolId,
                        "dynamicId", dynamicId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getAimUserRecords(final Activity c, String fromKey, int pageNum, int pageSize, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getPersonalDynamicListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getPersonalDynamicListPath, "jid", jid, "aimJid", fromKey, "type", pageNum, "schoolId",
                        schoolId, "pageNum", pageSize).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getMyDynamics(final Activity c, int type, int pageNum, RequestCallback requestCallback) {
        // Delegates with the current user's jid, so "my" dynamics are just the user dynamics
        // request aimed at oneself.
        getUserDynamics(c, UserInfoUtil.getJid(c), type, pageNum, requestCallback);
    }

    public static void getUserDynamics(final Activity c, String jid, int type, int pageNum, RequestCallback requestCallback) {
        // Only the school comes from preferences here; the jid is whatever the caller passes,
        // which lets getMyDynamics and other callers share one request.
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getDynamicListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getDynamicListPath, "jid", jid, "type", type, "schoolId",
                        schoolId, "pageNum", pageNum).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getBelongStatus(final Activity c, int belongType, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // belongType is supplied by the caller, unlike getTaskBelongList which fixes it to 0.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).belongStatusUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).belongStatusPath, "jid", jid, "schoolId", schoolId, "belongType", belongType).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getUserStats(final Activity c, long lastAccessTime, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        // The stored uType is sent as an int under "userType", with 3 as the fallback;
        // lastAccessTime is forwarded as a long.
        int userType = PreferenceUtils.getInt2(c, "uType", 3);

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).userStatsUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).userStatsPath, "jid", jid, "userType", userType, "lastAccessTime", lastAccessTime).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getTaskStatusByBox(final Activity c, String taskId, int isBoxExists, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // isBoxExists is sent as an int after the school id; the order of pairs does not affect
        // which key gets which value.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).taskBoxUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).taskBoxPath, "jid", jid, "schoolId", schoolId, "isBoxExists", isBoxExists, "taskId", taskId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getVideoBoxStatus(final Activity c, String notifyId, int isBoxExists, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Passes the pairs as an explicit Object array, which Java treats exactly like the varargs
        // lists used elsewhere, so pairing works the same.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).videoBoxUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).videoBoxPath, new Object[]{"jid", jid, "schoolId", schoolId,
                        "videoId", notifyId, "isBoxExists", isBoxExists}).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }


    public static void getClassTaskBox(final Activity c, String taskId, String notifyId, int isBoxExists, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Here isBoxExists is converted to text before sending, while other box requests send it
        // as an int; both forms are accepted by setPathParams.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).classTaskBoxUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).classTaskBoxPath, "jid", jid, "schoolId", schoolId,
                        "taskId", taskId, "classId", notifyId, "isBoxExists", isBoxExists + "").enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getGradeSearch(final Activity c, String searchKey, int pageNum, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        // The grade fallback here is 1, not 0, so without a stored grade the search is sent with
        // "gradeId" set to "1"; getGradeStats uses the same fallback.
        String gradeId = PreferenceUtils.getInt2(c, "gradeId", 1) + "";

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).searchStuTaskUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).searchStuTaskPath, "jid", jid, "gradeId",
                        gradeId, "searchKey", searchKey, "pageNum", pageNum).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getGroupMembers(final Activity c, String groupJid, String subjectId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // The groupJid argument fills "classId" and the subjectId argument fills "groupId",
        // alongside the stored school.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getClassGroupInfoUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getClassGroupInfoPath, "jid", jid, "classId",
                        groupJid, "schoolId", schoolId, "groupId", subjectId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getClassRecords(final Activity c, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);

        // Only the jid is sent.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).classRecordsUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).classRecordsPath, "jid", jid).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getClassNoticeList(final Activity c, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Sends jid and stored school id to the notice-list endpoint.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getNoticeListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getNoticeListPath, "jid", jid, "schoolId", schoolId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getCourseBelongList(final Activity c, int belongType, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // The caller's belongType is sent next to jid and the stored school.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).courseBelongUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).courseBelongPath, "jid", jid, "schoolId", schoolId, "belongType", belongType).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getLessonBookRecords(final Activity c, String subjectId, String gradeId, String lessonId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Adds lessonId to the subject, school and grade keys used by the book requests.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).lessonBookUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).lessonBookPath, "jid", jid, "lessonId",
                        lessonId, "subjectId", subjectId, "schoolId", schoolId, "gradeId", gradeId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getMucRoomHistory(final Activity c, String mucRoomName, String timestamp, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        //群id
        mucRoomName = mucRoomName.trim() + "@muc." + XmppManager.getInstance().getConnection().getServiceName();

        // timestamp is forwarded unchanged with the room address built above.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).listGroupChatUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).listGroupChatPath, "jid", jid, "mucRoomName", mucRoomName, "timestamp", timestamp).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getGradeStats(final Activity c, int day, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        // Like getGradeSearch, the grade falls back to 1; the day argument is sent under
        // "pageNum".
        String gradeId = PreferenceUtils.getInt2(c, "gradeId", 1) + "";

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).gradeStatsUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).gradeStatsPath, "jid", jid, "gradeId", gradeId, "pageNum", day).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    /**
     * The parameter appId shadows the class field, so it is the caller's value that is sent as
     * "identifyId", while "appId" is the literal "561". The app version comes from AppInfoUtils
     * and "time" is the current epoch milliseconds as text, for example "1700000000000".
     */
    public static Call getAppSignedInfo(final Context c, int appId, String jid, Callback callback) {
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).checkAppVersionUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).checkAppVersionPath, "jid", jid, "appId",
                        "561", "deviceType", "2", "version", AppInfoUtils.getVersionName(c), "schoolId", AccountInfo.getSchoolId(), "time", System.currentTimeMillis() + "", "identifyId", String.valueOf(appId)).enqueue2(callback);

    }

    public static void getPageList(final Activity c, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);

        // Only the jid is sent.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).pageListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).pageListPath, "jid", jid).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getStatsByPage(final Activity c, int page, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);

        // The int page goes under "pageNum".
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).statsPageUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).statsPagePath, "jid", jid, "pageNum", page).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static Call getTopicPageList(final Context c, String topicId, int pageNum, int belongType, Callback callback) {
        // Identity from AccountInfo; the topic id, page number and belongType are sent, and the
        // Call is returned.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getTopicTaskList2Url)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getTopicTaskList2Path, "jid", AccountInfo.getToken(), "topicId", topicId,
                        "schoolId", AccountInfo.getSchoolId(), "pageNum", pageNum, "belongType", belongType).enqueue2(callback);
    }

    public static void confirmTarget(final Activity c, String targetId, int isConfirm, RequestCallback requestCallback) {
        // Sends the AccountInfo token as "jid" with the target id and the int isConfirm flag; it
        // does not read the preference store.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).confirmTargetUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).confirmTargetPath, "targetId", targetId, "jid", AccountInfo.getToken(),
                        "isConfirm", isConfirm).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getTaskRecords(final Activity c, String taskId, int isBoxExists, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Same endpoint and keys as getBoxTasks, but the identity comes from UserInfoUtil and the
        // preference store, and the response goes through the forwarding adapter.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getGroupTaskInfoUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getGroupTaskInfoPath, "jid", jid,
                        "schoolId", schoolId, "taskId", taskId, "isBoxExists", isBoxExists).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getDateRank(final Activity c, String key, int subjectId, int belongType, String pageNum, RequestCallback requestCallback) {
        String jid;
        // An absent or empty key means the current user: null or "" sends the jid from
        // UserInfoUtil, while a key such as "user42" is sent as the jid unchanged.
        if (key == null || "".equals(key)) {
            jid = UserInfoUtil.getJid(c);
        } else {
            jid = key;
        }

        // The two int arguments and the text tag are forwarded under the keys listed here.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).dateRankUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).dateRankPath, "jid", jid, "schoolType", subjectId,
                        "dateType", belongType, "tag", pageNum).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getRankByTag(final Activity c, String key, int type, String tag, RequestCallback requestCallback) {
        String jid;
        // Same fallback as getDateRank: a null or empty key falls back to the current user's jid,
        // and any other key is sent as given.
        if (key == null || "".equals(key)) {
            jid = UserInfoUtil.getJid(c);
        } else {
            jid = key;
        }

        // type is sent under "dateType" with the tag string.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).rankTagUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).rankTagPath, "jid", jid, "dateType",
                        type, "tag", tag).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void sendToJid(final Context c, String toJid, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);

        // Sends the caller's jid and the target toJid; takes a Context, so it works outside an
        // Activity.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).sendToJidUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).sendToJidPath, "jid", jid, "toJid", toJid).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getTokenTask(String taskId, Callback callback) {
        try {
            // getAuthHeader may throw, which is why the whole build sits in the try block; any
            // exception skips the request entirely.
            String s = AuthApi.getAuthHeader();
            Logger.verbose("token obtained");
            // No Context is passed in, so the session is read from the application Context; with a
            // null path the request is built on taskStartUrl with no URL factory and only taskId
            // as a parameter.
            new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(C2HW_Application.getAppContext()).taskStartUrl)
                    .setHeaders("Authorization", s)
                    .setPathParams(null, "taskId", taskId).enqueue2(callback);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is delivered with a null Call, and a non-IO exception is wrapped: a
            // RuntimeException r becomes new IOException(r), with r kept as the cause, while an
            // IOException is passed on as it is.
            callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    public static void getTokenTaskAsync(Context c, String taskId, Callback callback) {
        // The Context argument is not used; AuthApi.fetchAccessToken is handed a TokenTaskRequest
        // that carries the task id and the caller's callback.
        AuthApi.fetchAccessToken(new TokenTaskRequest(taskId, callback));
    }

    /**
     * The task counts of one subject (or class), asked with an access token: the request waits
     * until AuthApi has one; a failure to get it reaches the callback as the request's failure.
     */
    public static void requestTokenAsync(Context c, String subjectId, Callback callback) {
        // Hands the subject id and callback to a TokenCallback given to AuthApi.fetchAccessToken;
        // the Context argument is not used.
        AuthApi.fetchAccessToken(new TokenCallback(subjectId, callback));
    }

    public static void getSchoolInfo(Activity c, Callback callback) {
        // Identity from AccountInfo; the Call is not returned, so the caller cannot cancel it.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getSchoolInfoUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getSchoolInfoPath, "jid",
                        AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId()).enqueue2(callback);

    }

    /**
     * The result is not needed by the caller, so it is ignored.
     */
    public static Call getClassDetail(final Activity c) {
        // Wrapping a NoOpCallback in CallbackWrapper keeps the same wrapping path the other
        // requests use, even though nothing is done with the response.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getClassInfoUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getClassInfoPath, "jid", AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId()).enqueue2(new CallbackWrapper(new NoOpCallback()));

    }

    /**
     * Returns null when building the header or request throws, after the callback has already
     * received onFailure, so callers must handle a null Call.
     */
    public static Call checkMarkTask(final Context c, String taskId, String correctAllotRef, Callback callback) {
        Call call = null;
        try {
            // Token-authorised request: it sends an Authorization header instead of using
            // SignedParamsBuilder, and a null path leaves correctTaskUrl as the full address with
            // taskId and correctAllotRef as its parameters.
            call = new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).correctTaskUrl)
                    .setHeaders("Authorization", AuthApi.getAuthHeader())
                    .setPathParams(null, "taskId", taskId, "correctAllotRef", correctAllotRef).enqueue2(callback);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception becomes the callback's failure with a null Call; an IOException passes
            // through as it is, and anything else is wrapped.
            callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
        }
        return call;
    }

    public static Call getTaskCorrectInfo(final Context c, String taskId, String correctAllotRef, Callback callback) {
        // Starts as null so the method can still return something when building fails; the
        // callback has then already been told of the failure.
        Call call = null;
        try {
            // Same Authorization-header pattern as checkMarkTask, aimed at correctRespondenceUrl
            // with the same two parameters.
            call = new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).correctRespondenceUrl)
                    .setHeaders("Authorization", AuthApi.getAuthHeader())
                    .setPathParams(null, "taskId", taskId, "correctAllotRef", correctAllotRef).enqueue2(callback);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the callback gets an IOException and the method returns null, so callers
            // must check the returned Call before cancelling it.
            callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
        }
        return call;
    }

    public static Call getQuestionCorrectInfo(final Context c, String correctAllotRef, String questionId, Callback callback) {
        Call call = null;
        try {
            // Same token-authorised pattern, keyed by correctAllotRef and questionId; a thrown
            // exception leaves the returned Call null after the callback has received the failure.
            call = new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).correctQuestionUrl)
                    .setHeaders("Authorization", AuthApi.getAuthHeader())
                    .setPathParams(null, "correctAllotRef", correctAllotRef, "questionId", questionId).enqueue2(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
        }
        return call;
    }

    public static void getBookGradeInfo(final Activity c, long bookId, int subjectId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        // Both numbers are converted to text before sending, for example bookId 57 becomes "57";
        // the grade is taken from preferences with 0 as the fallback.
        String bookIds = bookId + "";
        String subjectIds = subjectId + "";
        String gradeId = PreferenceUtils.getInt2(c, "gradeId", 0) + "";

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).bookGradeUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).bookGradePath, "jid", jid, "bookId", bookIds,
                        "subjectId", subjectIds, "gradeId", gradeId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static Call getBookCatalog(final Context c, String bookId, String subjectId, String gradeId, Callback callback) {
        // Identity from AccountInfo; subject, grade and book ids are forwarded as given strings.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getChapterListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getChapterListPath, "jid", AccountInfo.getToken(), "schoolId",
                        AccountInfo.getSchoolId(), "subjectId", subjectId, "gradeId", gradeId, "bookId", bookId).enqueue2(callback);
    }

    public static void getTaskIdList(final Activity c, int belongType, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // The caller's belongType is sent under "isRealClass", unlike getRealClassInfo which sends
        // 0.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).realClassListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).realClassListPath, "jid", jid, "schoolId", schoolId, "isRealClass", belongType).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static Call getBoxTasksByIds(final Context c, String taskIds, Callback callback) {
        // taskIds is sent as one string exactly as the caller built it; no splitting or joining
        // happens here.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).taskIdsUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).taskIdsPath, "jid", AccountInfo.getToken(), "taskIds", taskIds).enqueue2(callback);

    }

    public static void getReplyInfo(final Activity c, String replyId, String taskId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Same endpoint as getReplyDetail, but with identity from UserInfoUtil and preferences and
        // the response routed to a RequestCallback.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getReplyInfo2Url)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getReplyInfo2Path, "jid", jid, "schoolId", schoolId, "replyId", replyId, "taskId", taskId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getReplyComments(final Activity c, String taskId, String replyId, String pageNum, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Paged comment list: replyId, pageNum and taskId are forwarded with jid and stored
        // school.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getSecondaryReplyListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getSecondaryReplyListPath, "jid", jid, "schoolId", schoolId, "replyId", replyId,
                        "pageNum", pageNum, "taskId", taskId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getHomeworkStatus(final Activity c, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Sends jid and stored school only.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).homeworkStatusUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).homeworkStatusPath, "jid", jid, "schoolId", schoolId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getTaskHomework(final Context c, String taskId, RequestCallback requestCallback) {
        // The role is read from preferences with 0 as the fallback, while jid and school come from
        // AccountInfo, mixing the two identity sources on one request.
        String identity = "" + PreferenceUtils.getInt2(c, "uType", 0);

        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getLiveAddressUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getLiveAddressPath, "taskId", taskId, "jid",
                        AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId(), "identity", identity).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static Call getTaskBoxState(final Context c, String taskId, int isBoxExists, Callback callback) {
        // Identity from AccountInfo; isBoxExists is sent as an int and the Call is returned.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).taskBoxStateUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).taskBoxStatePath, "jid", AccountInfo.getToken(), "schoolId",
                        AccountInfo.getSchoolId(), "taskId", taskId, "isBoxExists", isBoxExists).enqueue2(callback);
    }

    public static Call getClassTaskReplies(final Context c, String classId, String taskId, String lastTime, int pageNum, Callback callback) {
        // "type" is fixed to 2; lastTime and pageNum let the caller page through replies while
        // classId and taskId select the list.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getReplyList2Url)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getReplyList2Path, "jid", AccountInfo.getToken(), "schoolId",
                        AccountInfo.getSchoolId(), "taskId", taskId, "classId", classId, "lastTime", lastTime, "type", 2,
                        "pageNum", pageNum).enqueue2(callback);
    }

    public static Call getHomeData(final Context c, Callback callback) {
        // Sends AccountInfo token and school only, returning the Call.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getTeacherHomePageInfoUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getTeacherHomePageInfoPath, "jid", AccountInfo.getToken(), "schoolId",
                        AccountInfo.getSchoolId()).enqueue2(callback);
    }

    public static void getSubjectList(final Activity c, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Sends jid and stored school to the teacher subject-list endpoint.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getTeacherSubjectListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getTeacherSubjectListPath, "jid", jid, "schoolId", schoolId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getSchoolGrades(final Activity c, String schoolId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);

        // The school id comes from the caller rather than preferences, and "gradeId" is fixed to
        // "-1".
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).schoolGradesUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).schoolGradesPath, "jid", jid, "schoolId", schoolId, "gradeId", "-1").enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getUserByJid(final Activity c, String jid, RequestCallback requestCallback) {
        // The jid is supplied by the caller, so this can look up any user, unlike getProfile which
        // uses the account token.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getUserInfoUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getUserInfoPath, "jid", jid).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getUserData(final Context c, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        // this endpoint is always requested over https
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).userInfoUrl.replace("http://", "https://"))
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).userInfoPath, "jid", jid).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void sendPhoneCode(final Activity c, String phoneNum, String typeId, String uType, RequestCallback requestCallback) {
        // Sends no user identity: the fixed appId string, the caller's uType and typeId, and the
        // phone number.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getPhoneValidateCodeUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getPhoneValidateCodePath, "appId", "561", "uType", uType, "typeId", typeId,
                        "phoneNum", phoneNum).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getActivityPage(final Activity c, String activityId, String pageNum, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // activityId and pageNum are forwarded with jid and stored school.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getActivityInfoUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getActivityInfoPath, "jid", jid, "schoolId", schoolId, "activityId",
                        activityId, "pageNum", pageNum).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    /**
     * Stores a map under the "playback" key: the jid is read through the application Context,
     * while the given activity is used only for the storage call.
     */
    private static void showPlaybackNotice(Activity activity, boolean isNotice) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("jid", UserInfoUtil.getJid(C2HW_Application.getAppContext()));
        // isNotice is stored as a Boolean object in the Object-valued map.
        paramsMap.put("isNotice", isNotice);

        PreferenceUtils.putMap(activity, "playback", paramsMap);
    }

    public static Call getTaskAnswer(Context c, String taskId, String shareUrl, Callback callback) {
        Call call = null;
        try {
            // The header is built before the request, so a failure in AuthApi skips the network
            // call and goes to the catch block below.
            String s = AuthApi.getAuthHeader();
            // shareUrl is sent under "correctAllotRef", with no path and no URL factory, as in the
            // other token-authorised requests.
            call = new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).correctAnswerContentUrl)
                    .setHeaders("Authorization", s)
                    .setPathParams(null, "taskId", taskId, "correctAllotRef", shareUrl).enqueue2(callback);
        } catch (Exception e) {
            e.printStackTrace();
            // Failure handling matches the other header-based requests: the callback receives an
            // IOException with a null Call, and the method returns null.
            callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
        }
        return call;
    }

    public static Call getTaskStatusList(final Context c, String pageNum, Callback callback) {
        // String.valueOf gives the same text as the string concatenation used elsewhere; 0 is the
        // fallback uType.
        String uType = String.valueOf(PreferenceUtils.getInt2(c, "uType", 0));

        // Same endpoint as getUserTypeList, with identity from AccountInfo and the Call returned.
        return new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getStuUnFinTaskListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getStuUnFinTaskListPath, "jid", AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId(), "type", uType, "pageNum", pageNum).enqueue2(callback);
    }

    public static void getSubjectBelong(final Activity c, String subjectId, String gradeId, String pageNum, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Adds stored school and pageNum to the caller's subject and grade.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).subjectBelongUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).subjectBelongPath, "jid", jid, "subjectId", subjectId, "gradeId", gradeId, "schoolId", schoolId, "pageNum", pageNum).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    /**
     * 视频列表
     *
     * @param c
     * @param kPointId
     * @param requestCallback
     */
    public static void getKnowledgeVideo(final Activity c, long kPointId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);

        // kPointId is sent as a long.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getKPointInfoUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getKPointInfoPath, "jid", jid, "kPointId", kPointId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getClassLessonList(final Activity c, String classId, String taskId, String lastTime, String pageNum, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";
        // Pairs are listed starting with schoolId; only the key/value pairing matters, not the
        // order.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getReplyListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getReplyListPath, "schoolId", schoolId, "jid", jid, "taskId", taskId, "pageNum", pageNum, "classId", classId, "lastTime", lastTime).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getTaskClassBox(final Activity c, String taskId, String classId, int isBoxExists, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Sends the class id and the int isBoxExists together with task and school.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).taskClassBoxUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).taskClassBoxPath, "jid", jid,
                        "taskId", taskId, "schoolId", schoolId, "classId", classId, "isBoxExists", isBoxExists).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getVideoPointList(final Activity c, long kPointId, long videoId, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);

        // Both ids are sent as longs next to the jid.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).getPointInfoUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).getPointInfoPath, "jid", jid, "kPointId",
                        kPointId, "videoId", videoId).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void submitVideoUseTime(final Activity c, int useTime, RequestCallback requestCallback) {
        // Delegates with a start play time of 0, so only the use time differs from a full
        // submitVideoCount call.
        submitVideoCount(c, useTime, 0, requestCallback);
    }

    public static void submitVideoCount(final Activity c, int useTime, int vedioStartPlayTime, RequestCallback requestCallback) {
        String userId = UserInfoUtil.getJid(c);
        // The signing map holds only appId, userId and time as strings; count and supply are sent
        // but are not part of this map.
        HashMap<String, String> map = new HashMap<>();
        // Taken once so the signed time and the sent time are the same value; reading the clock
        // twice could make them differ.
        String time = System.currentTimeMillis() + "";
        map.put("appId", "103");
        map.put("userId", userId);
        map.put("time", time);

        // The signature is computed over the endpoint path and the map, using the session read
        // through the application Context; the same path is also sent as "method".
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).videoCountUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).videoCountPath, "appId", appId, "userId", userId, "count", useTime,
                        "supply", vedioStartPlayTime, "time", time, "sign", SignUtil.sign(SessionManager.getSession(c.getApplicationContext()).videoCountPath, map), "method", SessionManager.getSession(c).videoCountPath).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    /**
     * 提交知识树视频的进度
     *
     * @param c
     * @param kPointId
     * @param subjectId
     * @param requestCallback
     */
    public static void submitVideoPoint(final Context c, long kPointId, long subjectId, RequestCallback requestCallback) {
        String userId = UserInfoUtil.getJid(c);
        // Read once and used both in the signing map and in the sent parameters, so the two times
        // always match.
        String time = System.currentTimeMillis() + "";
        // All five signed values are strings, so the long ids are converted with String.valueOf to
        // the text the request sends, for example 12 becomes "12".
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", "103");
        map.put("userId", userId);
        map.put("videoId", String.valueOf(kPointId));
        map.put("pointId", String.valueOf(subjectId));
        map.put("time", time);

        // The signed map and the sent pairs use the same keys and values, kPointId under "videoId"
        // and subjectId under "pointId"; changing a key in one place without the other would
        // change what is signed.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).submitVideoUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).submitVideoPath, "appId", appId, "userId", userId, "videoId", kPointId,
                        "pointId", subjectId, "time", time, "sign", SignUtil.sign(SessionManager.getSession(c.getApplicationContext()).submitVideoPath, map), "method", SessionManager.getSession(c).submitVideoPath).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void submitSubjectBelong(final Activity c, int belongType, int subjectId, int pageNum, RequestCallback requestCallback) {
        String jid = UserInfoUtil.getJid(c);
        String schoolId = PreferenceUtils.getInt2(c, "schoolId", 0) + "";

        // Sends the caller's belongType, subjectId and pageNum with jid and stored school to the
        // submit endpoint.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).subjectBelongSubmitUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).subjectBelongSubmitPath, "schoolId", schoolId,
                        "jid", jid, "subjectId", subjectId, "pageNum", pageNum, "belongType", belongType).enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));

    }

    public static void getCourseRecords(final Activity c, RequestCallback requestCallback) {
        // Adapts the RequestCallback and delegates, so both overloads send the same request.
        getCourseRecords(c, new CallbackWrapper(new ForwardingCallbackAlpha(requestCallback)));
    }

    public static void getCourseRecords(final Activity c, Callback callback) {
        String jid = UserInfoUtil.getJid(c);

        // Only the jid is sent; the raw Callback overload is the one that builds the request.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(c).courseRecordsUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(c).courseRecordsPath, "jid", jid).enqueue2(callback);

    }

    public static void getAppConfig(Context context, RequestCallback callback) {
        // Sends only fixed appId and deviceCode values and no user identity, so the request is the
        // same whoever is logged in.
        new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(context).getConfigUrl).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(context).getConfigPath, "appId", "1", "deviceCode", "abcdefg")
                .enqueue2(new CallbackWrapper(new ForwardingCallbackAlpha(callback)));
    }
}
