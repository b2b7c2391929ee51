/*
 * Gathers the app's server requests behind static methods that take a screen and a
 * RequestCallback. Many of the earlier methods forward their arguments to ApiRequests, sometimes
 * under another name. The later ones send a signed form POST through post, which reads the
 * endpoint address and signature path from the session's UrlConfig; most of them fill "jid" with
 * the account token. getLiveTaskInfo, also used by payByInfo, sends an xUtils GET instead. The two
 * buildSignedUrl methods only assemble a signed address and send nothing. Answers reach the
 * callback through ForwardingCallbackAlpha or LiveTaskCallback.
 */
package com.fenvolio.im.frame.callback;

import android.app.Activity;
import android.content.Context;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpManager;
import com.fenvolio.im.v3.utils.SignedParamsBuilder;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xmpp.XmppManager;

import java.util.HashMap;

import app.codec.SignUtil;

import org.apache.http.NameValuePair;

public class ApiRequests2 {
    public static final int REQUEST_CODE = 103;

    /**
     * Sends a GET through a fresh xUtils client and forwards the answer via LiveTaskCallback. The
     * query text built first is only logged, because the request itself gets url and params
     * separately. With params a=1 and b=2 the logged text is url?a=1&b=2&, with the trailing
     * ampersand; null params log just url?.
     */
    public static void getLiveTaskInfo(Activity activity, String url, com.lidroid.xutils.http.RequestParams params, RequestCallback callback) {
        final StringBuilder sb = new StringBuilder();
        sb.append(url).append("?");
        if (params != null && params.getQueryStringParams() != null) {
            for (NameValuePair pair : params.getQueryStringParams()) {
                sb.append(pair.getName()).append("=").append(pair.getValue()).append("&");
            }
        }
        Logger.warn("TTTTTTTTTTTT getLiveTaskInfo " + sb.toString());
        Logger.debug(sb.toString());
        com.lidroid.xutils.HttpUtils httpRequest = new com.lidroid.xutils.HttpUtils();
        // The client is handed over before sending, so the callback already has it when the first
        // request event arrives.
        if (callback != null)
            callback.setClient(httpRequest);
        // Ten seconds, given in milliseconds as a long literal.
        httpRequest.configTimeout(10000l);
        httpRequest.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, params, new LiveTaskCallback(activity, callback, url));
    }

    /**
     * Forwards to ApiRequests.confirmTarget, with jid and type unchanged.
     */
    public static void getTypeInfo(Activity activity, String jid, int type, RequestCallback callback) {
        ApiRequests.confirmTarget(activity, jid, type, callback);
    }

    public static void getSubjectRecords(Activity activity, String date_start, String date_end, String subject, RequestCallback callback) {
        ApiRequests.getSubjectBelong(activity, date_start, date_end, subject, callback);
    }

    public static void getMucRoomHistory(Activity activity, String mucname, String lastDate, RequestCallback callback) {
        ApiRequests.getMucRoomHistory(activity, mucname.trim() + "@muc." + XmppManager.getInstance().getConnection().getServiceName(), lastDate, callback);
    }

    public static void getGradeSearch(Activity activity, String classJid, int searchTimeGroup, RequestCallback callback) {
        ApiRequests.getGradeSearch(activity, classJid, searchTimeGroup, callback);
    }

    public static void getClassStudents(Activity activity, String classJid, RequestCallback callback) {
        ApiRequests.getClassStudents(activity, classJid, callback);
    }

    public static void getTargetInfo(Activity activity, String target, String date, RequestCallback callback) {
        ApiRequests.getTargetInfo(activity, target, date, callback);
    }

    public static void getTaskClassStatus(Activity activity, String taskId, RequestCallback callback) {
        ApiRequests.getTaskClassStatus(activity, taskId, callback);
    }

    /**
     * Forwards topicId and the reply content to ApiRequests.getReplyInfo.
     */
    public static void submitReply(Activity activity, String topicId, String content, RequestCallback callback) {
        ApiRequests.getReplyInfo(activity, topicId, content, callback);
    }

    public static void getHomeworkStatus(Activity activity, RequestCallback callback) {
        ApiRequests.getHomeworkStatus(activity, callback);
    }


    public static void getTargetTasks(Activity activity, String targetJid, RequestCallback callback) {
        ApiRequests.getTargetTasks(activity, targetJid, callback);
    }

    public static void getFriendInfo(Activity activity, String jid, RequestCallback callback) {
        ApiRequests.getFriendInfo(activity, jid, callback);
    }

    public static void getLessonDetail(Activity activity, String lid, RequestCallback callback) {
        ApiRequests.getLessonDetail(activity, lid, callback);
    }

    public static void searchStudents(Activity activity, String key, RequestCallback callback) {
        ApiRequests.searchStudents(activity, key, callback);
    }

    /**
     * Forwards to ApiRequests.getClassLessonList, keeping uid, btime, etime and status in the same
     * order.
     */
    public static void getTaskPageList(Activity activity, String uid, String btime, String etime, String status, RequestCallback callback) {
        ApiRequests.getClassLessonList(activity, uid, btime, etime, status, callback);
    }

    /**
     * This overload takes no page number and forwards to ApiRequests.getClassNoticeList, unlike
     * the paged overload further down, which posts its own request.
     */
    public static void getNoticeList(Activity activity, RequestCallback callback) {
        ApiRequests.getClassNoticeList(activity, callback);
    }

    public static void getSubjectGradeInfo(Activity activity, String subjectName, String btime, RequestCallback callback) {
        ApiRequests.getSubjectGradeInfo(activity, subjectName, btime, callback);
    }

    public static void getSubjectBooks(Activity activity, String uid, String subjectId, RequestCallback callback) {
        ApiRequests.getSubjectBooks(activity, uid, subjectId, callback);
    }

    public static void getLessonAnswers(Activity activity, String dtid, RequestCallback callback) {
        ApiRequests.getLessonAnswers(activity, dtid, callback);
    }

    public static void getOnlineTeachers(Activity activity, RequestCallback callback) {
        ApiRequests.getOnlineTeachers(activity, callback);
    }

    public static void getRealClassInfo(Activity activity, RequestCallback callback) {
        ApiRequests.getRealClassInfo(activity, callback);
    }

    public static void getSchoolGradeBooks(Activity activity, String id, String subjectId, RequestCallback callback) {
        ApiRequests.getSchoolGradeBooks(activity, id, subjectId, callback);
    }

    public static void getClassTaskList(Activity activity, String classId, String timeStr, RequestCallback callback) {
        ApiRequests.getClassTaskList(activity, classId, timeStr, callback);
    }

    public static void checkPhoneCode(Activity activity, String phone, String code, RequestCallback callback) {
        ApiRequests.checkPhoneCode(activity, phone, code, callback);
    }

    /**
     * Forwards to ApiRequests.getReplyComments, with time and limit left as strings.
     */
    public static void getClassReplyPage(Activity activity, String taskId, String time, String limit, RequestCallback callback) {
        ApiRequests.getReplyComments(activity, taskId, time, limit, callback);
    }

    public static void getGradeStats(Activity activity, int page, RequestCallback callback) {
        ApiRequests.getGradeStats(activity, page, callback);
    }

    /**
     * Forwards the page number to ApiRequests.getStatsByPage.
     */
    public static void getPageList(Activity activity, int page, RequestCallback callback) {
        ApiRequests.getStatsByPage(activity, page, callback);
    }

    public static void getClassLessonInfo(Activity activity, String lid, String cid, String uid, RequestCallback callback) {
        ApiRequests.getClassLessonInfo(activity, lid, cid, uid, callback);
    }

    public static void getCourseBelongList(Activity activity, int page, RequestCallback callback) {
        ApiRequests.getCourseBelongList(activity, page, callback);
    }

    public static void getGradeList(Activity activity, RequestCallback callback) {
        ApiRequests.getGradeList(activity, callback);
    }

    public static void getTopicPage(Activity activity, String topicId, String time, RequestCallback callback) {
        ApiRequests.getTopicPage(activity, topicId, time, callback);
    }

    public static void getTopicReplies(Activity activity, String topicId, RequestCallback callback) {
        ApiRequests.getTopicReplies(activity, topicId, callback);
    }

    public static void getTaskBelongList(Activity activity, String uid, RequestCallback callback) {
        ApiRequests.getTaskBelongList(activity, uid, callback);
    }

    public static void getSubjectList(Activity activity, RequestCallback callback) {
        ApiRequests.getSubjectList(activity, callback);
    }

    /**
     * Unlike its neighbours, this sends its own signed POST, and it fills jid from UserInfoUtil
     * rather than from the account token used by the later requests.
     */
    public static void getSchoolList(Activity activity, RequestCallback callback) {
        post(activity, session(activity).getSchoolListUrl, session(activity).getSchoolListPath, callback,
                "jid", UserInfoUtil.getJid(activity));
    }

    /**
     * Forwards type to ApiRequests.getTaskIdList.
     */
    public static void getClassRealStatus(Activity activity, int type, RequestCallback callback) {
        ApiRequests.getTaskIdList(activity, type, callback);
    }

    /**
     * Forwards all four values, file included, to ApiRequests.getClassLessonDetail.
     */
    public static void submitLessonRecord(Activity activity, String ct_id, String class_id, String student_id, String file, RequestCallback callback) {
        ApiRequests.getClassLessonDetail(activity, ct_id, class_id, student_id, file, callback);
    }

    /**
     * Forwards className and timeGroup to ApiRequests.getTaskStatusByBox.
     */
    public static void getPageStatus(Activity activity, String className, int timeGroup, RequestCallback callback) {
        ApiRequests.getTaskStatusByBox(activity, className, timeGroup, callback);
    }

    public static void getSchoolMembers(Activity activity, RequestCallback callback) {
        ApiRequests.getSchoolMembers(activity, callback);
    }

    public static void getGroupList(Activity activity, RequestCallback callback) {
        ApiRequests.getGroupList(activity, callback);
    }

    /**
     * Fills in the logged-in user's jid from UserInfoUtil and goes through getTypePage, which ends
     * at ApiRequests.getUserDynamics.
     */
    public static void getTypePageForUser(Activity activity, int time_group, int page, RequestCallback callback) {
        getTypePage(activity, UserInfoUtil.getJid(activity), time_group, page, callback);
    }

    /**
     * Takes a Context, so it can be called without an Activity. It reaches the same
     * ApiRequests.getUserData as getPersonalInfo, not this class's own getUserData, which posts to
     * the work-info endpoint.
     */
    public static void getUserBrief(Context context, RequestCallback callback) {
        ApiRequests.getUserData(context, callback);
    }

    public static void getLessonBookRecords(Activity activity, String type, String date_start, String date_end, RequestCallback callback) {
        ApiRequests.getLessonBookRecords(activity, type, date_start, date_end, callback);
    }

    /**
     * Forwards uid as the jid of ApiRequests.getUserByJid, the same call that getNameList makes.
     */
    public static void getHomeworkDetail(Activity activity, String uid, RequestCallback callback) {
        ApiRequests.getUserByJid(activity, uid, callback);
    }

    public static void getTypePage(Activity activity, String jid, int time_group, int page, RequestCallback callback) {
        ApiRequests.getUserDynamics(activity, jid, time_group, page, callback);
    }

    /**
     * Forwards to ApiRequests.getClassMembers, as getClassRecords also does.
     */
    public static void getGroupRecords(Activity activity, String groupID, RequestCallback callback) {
        ApiRequests.getClassMembers(activity, groupID, callback);
    }

    public static void getTaskDetail(Activity activity, String tid, RequestCallback callback) {
        ApiRequests.getTaskDetail(activity, tid, callback);
    }

    public static void getNameList(Activity activity, String jid, RequestCallback callback) {
        ApiRequests.getUserByJid(activity, jid, callback);
    }

    public static void getVideoBoxStatus(Activity activity, String start, int time_group, RequestCallback callback) {
        ApiRequests.getVideoBoxStatus(activity, start, time_group, callback);
    }

    public static void getGradeTaskStats(Activity activity, RequestCallback callback) {
        ApiRequests.getGradeTaskStats(activity, callback);
    }

    public static void getAppConfig(Context context, RequestCallback callback) {
        ApiRequests.getAppConfig(context, callback);
    }

    public static void getSubjectClassStudents(Activity activity, String subject, String classJid, RequestCallback callback) {
        ApiRequests.getSubjectClassStudents(activity, subject, classJid, callback);
    }

    public static void getClassNotice(Context context, RequestCallback callback) {
        ApiRequests.getClassNotice(context, callback);
    }

    public static void getClassTaskBox(Activity activity, String subject, String classjid, int timegroup, RequestCallback callback) {
        ApiRequests.getClassTaskBox(activity, subject, classjid, timegroup, callback);
    }

    /**
     * Sends payInfo as the single query value payInfoStr over the GET path of getLiveTaskInfo. No
     * activity is passed, so LiveTaskCallback receives null for it, and the address is read from
     * the application context's session.
     */
    public static void payByInfo(Context context, String payInfo, RequestCallback callback) {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addQueryStringParameter("payInfoStr", payInfo);
        getLiveTaskInfo(null, SessionManager.getSession(context.getApplicationContext()).submitPayInfoUrl, params, callback);
    }

    public static void getGroupMembers(Activity activity, String jid, String type, RequestCallback callback) {
        ApiRequests.getGroupMembers(activity, jid, type, callback);
    }

    public static void getPersonalInfo(Activity activity, RequestCallback callback) {
        ApiRequests.getUserData(activity, callback);
    }

    public static void getTaskRecords(Activity activity, String subject, int searchTimeGroup, RequestCallback callback) {
        ApiRequests.getTaskRecords(activity, subject, searchTimeGroup, callback);
    }

    /**
     * Forwards videoId to ApiRequests.getKnowledgeVideo; getUserTypeRecords below sends the same
     * id to ApiRequests.getUserStats.
     */
    public static void getKnowledgePoint(Activity activity, long videoId, RequestCallback callback) {
        ApiRequests.getKnowledgeVideo(activity, videoId, callback);
    }

    public static void getUserTypeRecords(Activity activity, long videoId, RequestCallback callback) {
        ApiRequests.getUserStats(activity, videoId, callback);
    }

    public static void getTaskHomework(Context context, String tid, RequestCallback callback) {
        ApiRequests.getTaskHomework(context, tid, callback);
    }

    /**
     * Names shift here: getSchoolRank reaches ApiRequests.getDateRank with a page number, while
     * this class's getDateRank below reaches ApiRequests.getRankByTag without one.
     */
    public static void getSchoolRank(Activity activity, String classJid, int time_group, int page, String countType, RequestCallback callback) {
        ApiRequests.getDateRank(activity, classJid, time_group, page, countType, callback);
    }

    public static void getDateRank(Activity activity, String classJid, int time_group, String countType, RequestCallback callback) {
        ApiRequests.getRankByTag(activity, classJid, time_group, countType, callback);
    }

    public static void getBelongStatus(Activity activity, int type, RequestCallback callback) {
        ApiRequests.getBelongStatus(activity, type, callback);
    }

    public static void getAimUserRecords(Activity activity, String aimUid, int search_time_group, int type, RequestCallback callback) {
        ApiRequests.getAimUserRecords(activity, aimUid, search_time_group, type, callback);
    }

    public static void getDynamicDetail(Activity activity, int type, String tid, RequestCallback callback) {
        ApiRequests.getDynamicDetail(activity, type, tid, callback);
    }

    public static void getGradeSubjectRecords(Activity activity, String subject, String date_start, String date_end, RequestCallback callback) {
        ApiRequests.getSubjectBelong(activity, subject, date_start, date_end, callback);
    }

    public static void getBookRecords(Activity activity, String type, String book_id, String book_version, String date_start, RequestCallback callback) {
        ApiRequests.getBookRecords(activity, type, book_id, book_version, date_start, callback);
    }

    public static void getActivityPage(Activity activity, String aid, String time, RequestCallback callback) {
        ApiRequests.getActivityPage(activity, aid, time, callback);
    }

    public static void getClassRecords(Activity activity, String classid, RequestCallback callback) {
        ApiRequests.getClassMembers(activity, classid, callback);
    }

    public static void getCourseRecords(Activity activity, RequestCallback callback) {
        ApiRequests.getCourseRecords(activity, callback);
    }

    /**
     * Forwards to ApiRequests.getTaskClassBox, with classId, uid and time_group in order.
     */
    public static void getClassBoxStatus(Activity activity, String classId, String uid, int time_group, RequestCallback callback) {
        ApiRequests.getTaskClassBox(activity, classId, uid, time_group, callback);
    }

    /**
     * Forwards both ids to ApiRequests.getVideoPointList.
     */
    public static void getVideoPoint(Activity activity, long videoId, long pointId, RequestCallback callback) {
        ApiRequests.getVideoPointList(activity, videoId, pointId, callback);
    }

    public static void getBookGradeInfo(Activity activity, long termId, int classId, RequestCallback callback) {
        ApiRequests.getBookGradeInfo(activity, termId, classId, callback);
    }




    public static void placeholder(Activity activity, int i, RequestCallback callback) {

    }

    public static void submitSubjectBelong(Activity activity, int pid, int subjectId, int version, RequestCallback callback) {
        ApiRequests.submitSubjectBelong(activity, pid, subjectId, version, callback);
    }

    public static void submitVideoCount(Activity activity, int pid, int video_count, RequestCallback callback) {
        ApiRequests.submitVideoCount(activity, pid, video_count, callback);
    }

    /**
     * Takes a Context rather than an Activity and forwards both ids to
     * ApiRequests.submitVideoPoint.
     */
    public static void submitVideoPoint(Context context, long videoId, long pointId, RequestCallback callback) {
        ApiRequests.submitVideoPoint(context,videoId,pointId,callback);
    }



    public static void sendToJid(Context context, String fromJid, RequestCallback callback){
        ApiRequests.sendToJid(context, fromJid, callback);
    }

    /**
     * Returns, without sending anything, the prepare-study login address with jid, time and sign
     * as query values. The signature is computed over a map holding only jid and time, keyed by
     * prepareStudyLoginPageAlt.
     */
    public static String buildSignedUrl(Context context, RequestCallback callback){
        String jid = UserInfoUtil.getJid(context);
        // The time is read once, so the signed map and the query carry the same millisecond value.
        String curTime = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("jid", jid);
        params.put("time", curTime);
        com.lidroid.xutils.http.RequestParams rParams = new com.lidroid.xutils.http.RequestParams();
        rParams.addQueryStringParameter("jid", jid);
        rParams.addQueryStringParameter("time", curTime);
        rParams.addQueryStringParameter("sign", SignUtil.sign(
                SessionManager.getSession(context).prepareStudyLoginPageAlt, params));
        // Joins address and query. With jid u, time t and signature s, the result holds
        // prepareStudyLoginUrl?, then jid=u&, time=t& and sign=s&, and the last ampersand is kept.
        final StringBuilder sb = new StringBuilder();
        sb.append(SessionManager.getSession(context).prepareStudyLoginUrl).append("?");
        for (final NameValuePair pair : rParams.getQueryStringParams()) {
            sb.append(pair.getName()).append("=").append(pair.getValue()).append("&");
        }
        return sb.toString();
    }

    /**
     * Builds the same kind of signed address as buildSignedUrl, but for the notebook login: it is
     * signed with notebookLoginPage and rooted at notebookLoginUrl.
     */
    public static String buildSignedUrlWithObject(Context context, Object callback) {
        String jid = UserInfoUtil.getJid(context);
        String curTime = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("jid", jid);
        params.put("time", curTime);
        com.lidroid.xutils.http.RequestParams rParams = new com.lidroid.xutils.http.RequestParams();
        rParams.addQueryStringParameter("jid", jid);
        rParams.addQueryStringParameter("time", curTime);
        rParams.addQueryStringParameter("sign", SignUtil.sign(
                SessionManager.getSession(context).notebookLoginPage, params));
        final StringBuilder sb = new StringBuilder();
        sb.append(SessionManager.getSession(context).notebookLoginUrl).append("?");
        for (final NameValuePair pair : rParams.getQueryStringParams()) {
            sb.append(pair.getName()).append("=").append(pair.getValue()).append("&");
        }
        return sb.toString();
    }

    /**
     * Posts a signed form to url; path names the request for the signature. The answer reaches
     * callback through the usual forwarding (an error answer as its failure).
     */
    private static void post(Context context, String url, String path, RequestCallback callback,
                             Object... params) {
        // Each request gets a new builder with the base address from url, signing by
        // SignedParamsBuilder, and path plus the varargs. Every caller here passes the varargs as
        // alternating names and values, so "jid", token, "classId", id gives two fields.
        // CallbackWrapper around ForwardingCallbackAlpha carries the answer back to callback.
        new HttpManager.RequestBuilder().setBaseUrl(url).setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(path, params)
                .enqueuePost(new CallbackWrapper(new ForwardingCallbackAlpha(callback)));
    }

    /**
     * Fetches the session anew on each call, so a request reads its address and path from the
     * session as it stands at call time.
     */
    private static UrlConfig session(Context context) {
        return SessionManager.getSession(context);
    }

    // 登录和网络配置

    /**
     * The addresses of the network modes: data is the DES-encrypted, url-encoded BUrlResultData.
     */
    public static void getUrlConfig(Context context, RequestCallback callback) {
        // Sends only an app id, with no user token or school.
        post(context, session(context).getAppUrlUrl, session(context).getAppUrlPath, callback,
                "appId", 561);
    }

    /**
     * The domains and settings of the school of the logged-in user.
     */
    public static void getProtocolConfig(Context context, RequestCallback callback) {
        // Token and school id come from AccountInfo when the call is made, not from the screen.
        post(context, session(context).getProtocolConfigUrl, session(context).getProtocolConfigPath,
                callback, "jid", AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId());
    }

    /**
     * Sends the verification code of a phone number; uType may be null.
     */
    public static void requestSmsCode(Activity activity, String phoneNum, String code, String uType,
                                      RequestCallback callback) {
        // Four pairs are posted, and uType goes into the varargs as given, null included.
        post(activity, session(activity).getPhoneValidateCodeUrl,
                session(activity).getPhoneValidateCodePath, callback, "appId", 561, "phoneNum",
                phoneNum, "validateCode", code, "uType", uType);
    }

    /**
     * Checks a phone number with the code sent to it.
     */
    public static void validatePhone(Activity activity, String phoneNum, String code,
                                     RequestCallback callback) {
        // Posts only the phone number and code, with no token.
        post(activity, session(activity).getPasswordValidateUrl,
                session(activity).getPasswordValidatePath, callback, "phoneNum", phoneNum,
                "validateCode", code);
    }

    // 用户

    public static void requestUserInfo(Activity activity, String userJid, RequestCallback callback) {
        // friendJid names the user being asked about, while jid carries the logged-in account's
        // token.
        post(activity, session(activity).getUserInfoUrl, session(activity).getUserInfoPath, callback,
                "jid", AccountInfo.getToken(), "friendJid", userJid);
    }

    /**
     * This is not ApiRequests.getUserData, which getPersonalInfo and getUserBrief use; it posts
     * the token and school id to the work-info endpoint.
     */
    public static void getUserData(Activity activity, RequestCallback callback) {
        post(activity, session(activity).getWorkInfoUrl, session(activity).getWorkInfoPath, callback,
                "jid", AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId());
    }

    public static void getSkinList(Activity activity, RequestCallback callback) {
        post(activity, session(activity).getSkinListUrl, session(activity).getSkinListPath, callback,
                "jid", AccountInfo.getToken());
    }

    public static void getPlayPoints(Activity activity, RequestCallback callback) {
        post(activity, session(activity).getPlayPointListUrl, session(activity).getPlayPointListPath,
                callback, "jid", AccountInfo.getToken());
    }

    public static void requestBillList(Activity activity, RequestCallback callback) {
        post(activity, session(activity).getPayOrderInfoUrl, session(activity).getPayOrderInfoPath,
                callback, "jid", AccountInfo.getToken());
    }

    /**
     * The jid here is the caller's argument, not the account token that the neighbouring requests
     * send.
     */
    public static void getStudyStatistics(Activity activity, String jid, RequestCallback callback) {
        post(activity, session(activity).getSubjectStatUrl, session(activity).getSubjectStatPath,
                callback, "jid", jid);
    }

    public static void getParentHomePage(Activity activity, RequestCallback callback) {
        post(activity, session(activity).getParentHomePageUrl, session(activity).getParentHomePagePath,
                callback, "jid", AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId());
    }

    public static void getStudyForm(Activity activity, String childJid, int schoolType, int dateType,
                                    String tag, RequestCallback callback) {
        // The int arguments go into the Object varargs as boxed Integers, alongside the string
        // pairs.
        post(activity, session(activity).getChildStudyStateUrl,
                session(activity).getChildStudyStatePath, callback, "jid", AccountInfo.getToken(),
                "childJid", childJid, "schoolType", schoolType, "dateType", dateType, "tag", tag);
    }

    public static void getUnfinishedTasks(Activity activity, int schoolType,
                                          RequestCallback callback) {
        post(activity, session(activity).getUnFinTaskListBySubUrl,
                session(activity).getUnFinTaskListBySubPath, callback, "jid", AccountInfo.getToken(),
                "schoolType", schoolType);
    }

    // 班级

    /**
     * The user's classes of a class type; a type of -1 asks for all.
     */
    public static void getClassList(Activity activity, int classType, RequestCallback callback) {
        // classType is sent exactly as given, so -1 reaches the server unchanged.
        post(activity, session(activity).getClassListUrl, session(activity).getClassListPath, callback,
                "jid", AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId(), "classType",
                classType);
    }

    public static void getClassList(Activity activity, RequestCallback callback) {
        // Asks for every class type by passing -1 to the overload above.
        getClassList(activity, -1, callback);
    }

    public static void getClassInfo(Activity activity, String classId, RequestCallback callback) {
        post(activity, session(activity).getClassInfoUrl, session(activity).getClassInfoPath, callback,
                "jid", AccountInfo.getToken(), "classId", classId);
    }

    public static void requestClassMembers(Activity activity, String classId,
                                           RequestCallback callback) {
        post(activity, session(activity).getClassUserListUrl, session(activity).getClassUserListPath,
                callback, "jid", AccountInfo.getToken(), "classId", classId);
    }

    /**
     * Posts both classId and firstClassId alongside the token.
     */
    public static void getClassGroups(Activity activity, String classId, String firstClassId,
                                      RequestCallback callback) {
        post(activity, session(activity).getClassGroupListUrl, session(activity).getClassGroupListPath,
                callback, "jid", AccountInfo.getToken(), "classId", classId, "firstClassId",
                firstClassId);
    }

    public static void getClassGroupUsers(Activity activity, String classId, String groupId,
                                          RequestCallback callback) {
        post(activity, session(activity).getClassGroupInfoUrl, session(activity).getClassGroupInfoPath,
                callback, "jid", AccountInfo.getToken(), "classId", classId, "groupId", groupId);
    }

    public static void getSchoolClasses(Activity activity, String schoolId,
                                        RequestCallback callback) {
        post(activity, session(activity).getClassListBySchoolUrl,
                session(activity).getClassListBySchoolPath, callback, "jid", AccountInfo.getToken(),
                "schoolId", schoolId);
    }

    // 任务

    /**
     * The classes a task was sent to.
     */
    public static void getTaskClasses(Activity activity, String taskId, RequestCallback callback) {
        post(activity, session(activity).getClassListByTaskUrl, session(activity).getClassListByTaskPath,
                callback, "jid", AccountInfo.getToken(), "taskId", taskId);
    }

    public static void getTaskInfo(Activity activity, String taskId, int type,
                                   RequestCallback callback) {
        // The task requests below share one shape: token, school id, taskId and type. The teacher
        // variants getClassTask and getClassStudent add classId to narrow the request to one
        // class.
        post(activity, session(activity).getLittleTaskInfo2Url, session(activity).getLittleTaskInfo2Path,
                callback, "jid", AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId(),
                "taskId", taskId, "type", type);
    }

    public static void getClassTask(Activity activity, String taskId, String classId, int type,
                                    RequestCallback callback) {
        post(activity, session(activity).getTeacherLittleTaskInfo2Url,
                session(activity).getTeacherLittleTaskInfo2Path, callback, "jid", AccountInfo.getToken(),
                "schoolId", AccountInfo.getSchoolId(), "taskId", taskId, "classId", classId, "type",
                type);
    }

    public static void getStudentTask(Activity activity, String taskId, int type,
                                      RequestCallback callback) {
        post(activity, session(activity).getStudyTaskInfo2Url, session(activity).getStudyTaskInfo2Path,
                callback, "jid", AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId(),
                "taskId", taskId, "type", type);
    }

    public static void getClassStudent(Activity activity, String taskId, String classId, int type,
                                       RequestCallback callback) {
        post(activity, session(activity).getTeacherStudyTaskInfo2Url,
                session(activity).getTeacherStudyTaskInfo2Path, callback, "jid", AccountInfo.getToken(),
                "schoolId", AccountInfo.getSchoolId(), "taskId", taskId, "classId", classId, "type",
                type);
    }

    public static void getPaperTaskInfo(Activity activity, String taskId, RequestCallback callback) {
        // Paper task info sends no type field, only the token, school id and taskId.
        post(activity, session(activity).getGroupTaskInfoUrl, session(activity).getGroupTaskInfoPath,
                callback, "jid", AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId(),
                "taskId", taskId);
    }

    /**
     * A page of the replies to a task, older than lastTime (when given), of a class (when given).
     */
    public static void requestReplyPage(Activity activity, String classId, String taskId,
                                        String lastTime, String pageNum, RequestCallback callback) {
        // Six pairs are posted in all, and classId and lastTime go in as given whatever their
        // value.
        post(activity, session(activity).getReplyList2Url, session(activity).getReplyList2Path,
                callback, "jid", AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId(),
                "classId", classId, "taskId", taskId, "lastTime", lastTime, "pageNum", pageNum);
    }

    public static void getClassScoreByClass(Activity activity, String taskId, String classId,
                                            RequestCallback callback) {
        // Sends the token, taskId and classId, without a school id.
        post(activity, session(activity).getTaskStatistics2Url, session(activity).getTaskStatistics2Path,
                callback, "jid", AccountInfo.getToken(), "taskId", taskId, "classId", classId);
    }

    public static void requestTeacherTasks(Activity activity, RequestCallback callback) {
        post(activity, session(activity).getTeacherHomePageInfoUrl,
                session(activity).getTeacherHomePageInfoPath, callback, "jid", AccountInfo.getToken(),
                "schoolId", AccountInfo.getSchoolId());
    }

    public static void requestSubjectList(Activity activity, int type, RequestCallback callback) {
        // type is the only filter besides the token.
        post(activity, session(activity).getAllSubjectListUrl, session(activity).getAllSubjectListPath,
                callback, "jid", AccountInfo.getToken(), "type", type);
    }

    public static void getTopicList(Activity activity, int type, int subjectId, int pageNum,
                                    RequestCallback callback) {
        // Paging here uses an int pageNum, while several other requests, such as
        // requestLessonTasks, pass it as a string.
        post(activity, session(activity).getSubjectCourseListUrl,
                session(activity).getSubjectCourseListPath, callback, "jid", AccountInfo.getToken(),
                "schoolId", AccountInfo.getSchoolId(), "type", type, "subjectId", subjectId, "pageNum",
                pageNum);
    }

    // 备课和课时

    public static void requestLessons(Activity activity, RequestCallback callback) {
        post(activity, session(activity).getTeacherSubjectListUrl,
                session(activity).getTeacherSubjectListPath, callback, "jid", AccountInfo.getToken(),
                "schoolId", AccountInfo.getSchoolId());
    }

    public static void requestLessonTasks(Activity activity, String lessonId, String pageNum,
                                          RequestCallback callback) {
        post(activity, session(activity).getTeacherTaskListUrl, session(activity).getTeacherTaskListPath,
                callback, "jid", AccountInfo.getToken(), "lessonId", lessonId, "pageNum", pageNum);
    }

    public static void requestShareInfo(Activity activity, String lessonId, RequestCallback callback) {
        post(activity, session(activity).getLessonStateUrl, session(activity).getLessonStatePath,
                callback, "jid", AccountInfo.getToken(), "lessonId", lessonId);
    }

    public static void getBookVersions(Activity activity, String subjectId, String gradeId,
                                       RequestCallback callback) {
        // Sends the token, subjectId and gradeId, all as strings.
        post(activity, session(activity).getBookListUrl, session(activity).getBookListPath, callback,
                "jid", AccountInfo.getToken(), "subjectId", subjectId, "gradeId", gradeId);
    }

    public static void requestBookList(Activity activity, String bookId, String type,
                                       String subjectId, String gradeId, RequestCallback callback) {
        // requestBookList and saveBookSelection post the same five pairs; only the endpoint
        // differs, a read and an update.
        post(activity, session(activity).getBookInfoUrl, session(activity).getBookInfoPath, callback,
                "jid", AccountInfo.getToken(), "bookId", bookId, "type", type, "subjectId", subjectId,
                "gradeId", gradeId);
    }

    public static void saveBookSelection(Activity activity, String bookId, String type,
                                         String subjectId, String gradeId, RequestCallback callback) {
        post(activity, session(activity).updateBookInfoUrl, session(activity).updateBookInfoPath,
                callback, "jid", AccountInfo.getToken(), "bookId", bookId, "type", type, "subjectId",
                subjectId, "gradeId", gradeId);
    }

    public static void searchBookList(Activity activity, String key, String type, String subjectId,
                                      String gradeId, RequestCallback callback) {
        // Adds a search key in place of bookId and uses the study book-list address.
        post(activity, session(activity).getBookListStudyUrl, session(activity).getBookListPath,
                callback, "jid", AccountInfo.getToken(), "key", key, "type", type, "subjectId",
                subjectId, "gradeId", gradeId);
    }

    public static void getSubjectScores(Activity activity, String subjectId, String gradeId,
                                        RequestCallback callback) {
        post(activity, session(activity).getPointListUrl, session(activity).getPointListPath, callback,
                "jid", AccountInfo.getToken(), "subjectId", subjectId, "gradeId", gradeId);
    }

    public static void getScoreList(Activity activity, String gradeId, String subjectId, String type,
                                    RequestCallback callback) {
        post(activity, session(activity).getPointInfoUrl, session(activity).getPointInfoPath, callback,
                "jid", AccountInfo.getToken(), "gradeId", gradeId, "subjectId", subjectId, "type",
                type);
    }

    public static void requestLessonScores(Activity activity, String subjectId, String gradeId,
                                           String lessonId, RequestCallback callback) {
        // requestClassScores below posts these pairs plus type, to the lesson point-info endpoint
        // instead.
        post(activity, session(activity).getLessonPointListUrl, session(activity).getLessonPointListPath,
                callback, "jid", AccountInfo.getToken(), "subjectId", subjectId, "gradeId", gradeId,
                "lessonId", lessonId);
    }

    public static void requestClassScores(Activity activity, String subjectId, String gradeId,
                                          String type, String lessonId, RequestCallback callback) {
        post(activity, session(activity).getLessonPointInfoUrl, session(activity).getLessonPointInfoPath,
                callback, "jid", AccountInfo.getToken(), "subjectId", subjectId, "gradeId", gradeId,
                "type", type, "lessonId", lessonId);
    }

    // 晒晒和活动

    public static void requestShowList(Activity activity, int type, int pageNum,
                                       RequestCallback callback) {
        // A school-wide list sent with the token, school id, type and page. getShowList below
        // narrows it to one user through aimJid and drops the school id.
        post(activity, session(activity).getDynamicListUrl, session(activity).getDynamicListPath,
                callback, "jid", AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId(), "type",
                type, "pageNum", pageNum);
    }

    public static void getShowList(Activity activity, String aimJid, int type, int pageNum,
                                   RequestCallback callback) {
        post(activity, session(activity).getPersonalDynamicListUrl,
                session(activity).getPersonalDynamicListPath, callback, "jid", AccountInfo.getToken(),
                "aimJid", aimJid, "type", type, "pageNum", pageNum);
    }

    public static void getShowDetail(Activity activity, int type, String dynamicId,
                                     RequestCallback callback) {
        post(activity, session(activity).getDynamicByIdUrl, session(activity).getDynamicByIdPath,
                callback, "jid", AccountInfo.getToken(), "type", type, "dynamicId", dynamicId);
    }

    public static void getActivityList(Activity activity, String pageNum, RequestCallback callback) {
        post(activity, session(activity).getActivityListUrl, session(activity).getActivityListPath,
                callback, "jid", AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId(),
                "pageNum", pageNum);
    }

    public static void getActivityReplies(Activity activity, String activityId, String pageNum,
                                          RequestCallback callback) {
        // Sends activityId with a string page number and no school id.
        post(activity, session(activity).getActivityInfoUrl, session(activity).getActivityInfoPath,
                callback, "jid", AccountInfo.getToken(), "activityId", activityId, "pageNum", pageNum);
    }

    // 聊天

    /**
     * Whether the user may chat with chatId (a school may block chats).
     */
    public static void sendFriendRequest(Context context, String chatId, RequestCallback callback) {
        // Posts the token, and chatId under the field name friendJid, to the IM-limit endpoint.
        post(context, session(context).checkIMLimitUrl, session(context).checkIMLimitPath, callback,
                "jid", AccountInfo.getToken(), "friendJid", chatId);
    }

    /**
     * The stored messages of a group chat room before time.
     */
    public static void sendMucMessage(Activity activity, String roomName, String time,
                                      RequestCallback callback) {
        // roomName is sent as mucRoomName and time as timestamp.
        post(activity, session(activity).listGroupChatUrl, session(activity).listGroupChatPath,
                callback, "jid", AccountInfo.getToken(), "mucRoomName", roomName, "timestamp", time);
    }

    // 网校、预习和微课

    public static void requestWordApkInfo(Activity activity, RequestCallback callback) {
        post(activity, session(activity).getEttWordInfoUrl, session(activity).getEttWordInfoPath,
                callback, "jid", AccountInfo.getToken());
    }

    public static void getRecommendResources(Activity activity, int type, RequestCallback callback) {
        // getRecommendResources and replaceRecommendResource share one endpoint; the count pair
        // added by the second one tells the two requests apart.
        post(activity, session(activity).getResourceUrl, session(activity).getResourcePath, callback,
                "jid", AccountInfo.getToken(), "type", type);
    }

    /**
     * One more recommended resource, to take the place of a removed one.
     */
    public static void replaceRecommendResource(Activity activity, int type, int count,
                                                RequestCallback callback) {
        post(activity, session(activity).getResourceUrl, session(activity).getResourcePath, callback,
                "jid", AccountInfo.getToken(), "type", type, "count", count);
    }

    public static void getPreviewSubjects(Activity activity, RequestCallback callback) {
        post(activity, session(activity).getSubBookListUrl, session(activity).getSubBookListPath,
                callback, "jid", AccountInfo.getToken());
    }

    public static void getPreviewChapters(Activity activity, long bookId, int subjectId,
                                          RequestCallback callback) {
        // bookId is a long and subjectId an int, and both are boxed into the varargs.
        post(activity, session(activity).getChapterListUrl, session(activity).getChapterListPath,
                callback, "jid", AccountInfo.getToken(), "bookId", bookId, "subjectId", subjectId);
    }

    public static void requestPreviewStatistics(Activity activity, RequestCallback callback) {
        post(activity, session(activity).getStatisticsListUrl, session(activity).getStatisticsListPath,
                callback, "jid", AccountInfo.getToken());
    }

    public static void getKpointTests(Activity activity, long kPointId, RequestCallback callback) {
        post(activity, session(activity).getKPointInfoUrl, session(activity).getKPointInfoPath,
                callback, "jid", AccountInfo.getToken(), "kPointId", kPointId);
    }

    public static void checkVideoAccess(Context context, long videoId, long kPointId,
                                        RequestCallback callback) {
        // Reuses the k-point info endpoint of getKpointTests and adds videoId. kPointId is posted
        // before videoId, the reverse of the argument order, and the Context parameter lets it run
        // without an Activity.
        post(context, session(context).getKPointInfoUrl, session(context).getKPointInfoPath, callback,
                "jid", AccountInfo.getToken(), "kPointId", kPointId, "videoId", videoId);
    }

    public static void reportVideo(Activity activity, long kPointId, long videoId,
                                   RequestCallback callback) {
        post(activity, session(activity).updateVideoProgressUrl,
                session(activity).updateVideoProgressPath, callback, "jid", AccountInfo.getToken(),
                "kPointId", kPointId, "videoId", videoId);
    }

    public static void fetchCollects(Activity activity, int pageNum, RequestCallback callback) {
        post(activity, session(activity).getCollectLessonsUrl, session(activity).getCollectLessonsPath,
                callback, "jid", AccountInfo.getToken(), "pageNum", pageNum);
    }

    public static void searchLessons(Activity activity, String key, int pageNum,
                                     RequestCallback callback) {
        post(activity, session(activity).searchUrl, session(activity).searchPath, callback, "jid",
                AccountInfo.getToken(), "key", key, "pageNum", pageNum);
    }

    public static void fetchLesson(Activity activity, String targetId, String gradeId,
                                   RequestCallback callback) {
        post(activity, session(activity).microLessonPlayUrl, session(activity).microLessonPlayPath,
                callback, "jid", AccountInfo.getToken(), "targetId", targetId, "gradeId", gradeId);
    }

    public static void fetchTopic(Activity activity, String topicId, RequestCallback callback) {
        post(activity, session(activity).topicPlayUrl, session(activity).topicPlayPath, callback,
                "jid", AccountInfo.getToken(), "topicId", topicId);
    }

    /**
     * Records how far a lesson video was watched; the answer holds the video's address.
     */
    public static void reportProgress(Activity activity, String targetId, int progress,
                                      RequestCallback callback) {
        // progress is an int, boxed into the varargs next to targetId.
        post(activity, session(activity).getVideoUrlUrl, session(activity).getVideoUrlPath, callback,
                "jid", AccountInfo.getToken(), "targetId", targetId, "progress", progress);
    }

    public static void loadLessonVideos(Activity activity, String lessonId,
                                        RequestCallback callback) {
        post(activity, session(activity).getVideoTaskRecommendUrl,
                session(activity).getVideoTaskRecommendPath, callback, "jid", AccountInfo.getToken(),
                "lessonId", lessonId);
    }

    public static void requestVideoInfo(Activity activity, String videoId, int progress,
                                        RequestCallback callback) {
        // videoId is a string here, unlike the long video ids of the k-point requests.
        post(activity, session(activity).getNetVideoInfoUrl, session(activity).getNetVideoInfoPath,
                callback, "jid", AccountInfo.getToken(), "videoId", videoId, "progress", progress);
    }

    public static void getNoticeList(Activity activity, String pageNum, RequestCallback callback) {
        // Paged overload of getNoticeList; the overload near the top without a page forwards to
        // ApiRequests instead.
        post(activity, session(activity).getNoticeListUrl, session(activity).getNoticeListPath,
                callback, "jid", AccountInfo.getToken(), "schoolId", AccountInfo.getSchoolId(),
                "pageNum", pageNum);
    }

    /**
     * The friend groups with their members, changed since lastTime.
     */
    public static void getFriendList(Activity activity, long lastTime, RequestCallback callback) {
        // lastTime is posted as a long next to the token.
        post(activity, session(activity).friendUrl, session(activity).friendPath, callback, "jid",
                AccountInfo.getToken(), "lastTime", lastTime);
    }

    /**
     * The users who follow the logged-in user.
     */
    public static void getFansList(Activity activity, RequestCallback callback) {
        post(activity, session(activity).getFansListUrl, session(activity).getFansListPath, callback,
                "jid", AccountInfo.getToken());
    }

    public static void getSelfStudyForm(Activity activity, String jid, int type, String tag,
                                        RequestCallback callback) {
        // Compared with getStudyForm, this posts one type in place of schoolType and dateType,
        // with the same childJid and tag fields.
        post(activity, session(activity).getChildStudySelfStateUrl,
                session(activity).getChildStudySelfStatePath, callback, "jid", AccountInfo.getToken(),
                "childJid", jid, "type", type, "tag", tag);
    }

    public static void getLessonList(Activity activity, String subjectId, String gradeId,
                                     String pageNum, RequestCallback callback) {
        // All filters are strings, pageNum included.
        post(activity, session(activity).getLessonListUrl, session(activity).getLessonListPath,
                callback, "jid", AccountInfo.getToken(), "subjectId", subjectId, "gradeId", gradeId,
                "pageNum", pageNum);
    }
}
