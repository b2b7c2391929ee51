package com.fenvolio.im.frame.callback;

import android.app.Activity;
import android.content.Context;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xmpp.XmppManager;

import java.util.HashMap;

import org.apache.http.NameValuePair;

/**
 * Thin static facade: nearly every method delegates to ApiRequests with the same arguments, apart
 * from the request and URL builders below.
 */
public class ApiRequests2 {
    public static final int REQUEST_CODE = 103;

    /**
     * The query string built here is only logged; the request itself gets the url and params
     * separately. Values go in without encoding, and the text keeps a trailing "&" (or "?" with no
     * params).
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
        // A null callback is allowed here, but LiveTaskCallback calls it without a check, so a
        // response would still fail on it.
        if (callback != null)
            callback.setClient(httpRequest);
        // Request timeout of 10000, i.e. 10 s if the library counts milliseconds.
        httpRequest.configTimeout(10000l);
        httpRequest.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, params, new LiveTaskCallback(activity, callback, url));
    }

    public static void getTypeInfo(Activity activity, String jid, int type, RequestCallback callback) {
        ApiRequests.getTypeInfo(activity, jid, type, callback);
    }

    public static void getSubjectRecords(Activity activity, String date_start, String date_end, String subject, RequestCallback callback) {
        ApiRequests.getSubjectRecords(activity, date_start, date_end, subject, callback);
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

    public static void submitReply(Activity activity, String topicId, String content, RequestCallback callback) {
        ApiRequests.submitReply(activity, topicId, content, callback);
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

    public static void getTaskPageList(Activity activity, String uid, String btime, String etime, String status, RequestCallback callback) {
        ApiRequests.getTaskPageList(activity, uid, btime, etime, status, callback);
    }

    public static void getNoticeList(Activity activity, RequestCallback callback) {
        ApiRequests.getNoticeList(activity, callback);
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

    public static void getClassReplyPage(Activity activity, String taskId, String time, String limit, RequestCallback callback) {
        ApiRequests.getClassReplyPage(activity, taskId, time, limit, callback);
    }

    public static void getGradeStats(Activity activity, int page, RequestCallback callback) {
        ApiRequests.getGradeStats(activity, page, callback);
    }

    public static void getPageList(Activity activity, int page, RequestCallback callback) {
        ApiRequests.getPageList(activity, page, callback);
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

    public static void getSchoolList(Activity activity, RequestCallback callback) {
        ApiRequests.getSchoolList(activity, callback);
    }

    public static void getClassRealStatus(Activity activity, int type, RequestCallback callback) {
        ApiRequests.getClassRealStatus(activity, type, callback);
    }

    public static void submitLessonRecord(Activity activity, String ct_id, String class_id, String student_id, String file, RequestCallback callback) {
        ApiRequests.submitLessonRecord(activity, ct_id, class_id, student_id, file, callback);
    }

    public static void getPageStatus(Activity activity, String className, int timeGroup, RequestCallback callback) {
        ApiRequests.getPageStatus(activity, className, timeGroup, callback);
    }

    public static void getSchoolMembers(Activity activity, RequestCallback callback) {
        ApiRequests.getSchoolMembers(activity, callback);
    }

    public static void getGroupList(Activity activity, RequestCallback callback) {
        ApiRequests.getGroupList(activity, callback);
    }

    /**
     * Same as getTypePage with the signed-in user's JID filled in.
     */
    public static void getTypePageForUser(Activity activity, int time_group, int page, RequestCallback callback) {
        getTypePage(activity, UserInfoUtil.getJid(activity), time_group, page, callback);
    }

    public static void getUserBrief(Context context, RequestCallback callback) {
        ApiRequests.getUserBrief(context, callback);
    }

    public static void getLessonBookRecords(Activity activity, String type, String date_start, String date_end, RequestCallback callback) {
        ApiRequests.getLessonBookRecords(activity, type, date_start, date_end, callback);
    }

    public static void getHomeworkDetail(Activity activity, String uid, RequestCallback callback) {
        ApiRequests.getHomeworkDetail(activity, uid, callback);
    }

    public static void getTypePage(Activity activity, String jid, int time_group, int page, RequestCallback callback) {
        ApiRequests.getTypePage(activity, jid, time_group, page, callback);
    }

    public static void getGroupRecords(Activity activity, String groupID, RequestCallback callback) {
        ApiRequests.getGroupRecords(activity, groupID, callback);
    }

    public static void getTaskDetail(Activity activity, String tid, RequestCallback callback) {
        ApiRequests.getTaskDetail(activity, tid, callback);
    }

    public static void getNameList(Activity activity, String jid, RequestCallback callback) {
        ApiRequests.getNameList(activity, jid, callback);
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
     * Sends the pay info as a GET to the session's pay URL with no activity, so the loading-screen
     * and toast calls in LiveTaskCallback get a null activity.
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
        ApiRequests.getPersonalInfo(activity, callback);
    }

    public static void getTaskRecords(Activity activity, String subject, int searchTimeGroup, RequestCallback callback) {
        ApiRequests.getTaskRecords(activity, subject, searchTimeGroup, callback);
    }

    public static void getKnowledgePoint(Activity activity, long videoId, RequestCallback callback) {
        ApiRequests.getKnowledgePoint(activity, videoId, callback);
    }

    public static void getUserTypeRecords(Activity activity, long videoId, RequestCallback callback) {
        ApiRequests.getUserTypeRecords(activity, videoId, callback);
    }

    public static void getTaskHomework(Context context, String tid, RequestCallback callback) {
        ApiRequests.getTaskHomework(context, tid, callback);
    }

    public static void getSchoolRank(Activity activity, String classJid, int time_group, int page, String countType, RequestCallback callback) {
        ApiRequests.getSchoolRank(activity, classJid, time_group, page, countType, callback);
    }

    public static void getDateRank(Activity activity, String classJid, int time_group, String countType, RequestCallback callback) {
        ApiRequests.getDateRank(activity, classJid, time_group, countType, callback);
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
        ApiRequests.getGradeSubjectRecords(activity, subject, date_start, date_end, callback);
    }

    public static void getBookRecords(Activity activity, String type, String book_id, String book_version, String date_start, RequestCallback callback) {
        ApiRequests.getBookRecords(activity, type, book_id, book_version, date_start, callback);
    }

    public static void getActivityPage(Activity activity, String aid, String time, RequestCallback callback) {
        ApiRequests.getActivityPage(activity, aid, time, callback);
    }

    public static void getClassRecords(Activity activity, String classid, RequestCallback callback) {
        ApiRequests.getClassRecords(activity, classid, callback);
    }

    public static void getCourseRecords(Activity activity, RequestCallback callback) {
        ApiRequests.getCourseRecords(activity, callback);
    }

    public static void getClassBoxStatus(Activity activity, String classId, String uid, int time_group, RequestCallback callback) {
        ApiRequests.getClassBoxStatus(activity, classId, uid, time_group, callback);
    }

    public static void getVideoPoint(Activity activity, long videoId, long pointId, RequestCallback callback) {
        ApiRequests.getVideoPoint(activity, videoId, pointId, callback);
    }

    public static void getBookGradeInfo(Activity activity, long termId, int classId, RequestCallback callback) {
        ApiRequests.getBookGradeInfo(activity, termId, classId, callback);
    }




    /**
     * Does nothing; the callback is never called.
     */
    public static void placeholder(Activity activity, int i, RequestCallback callback) {

    }

    public static void submitSubjectBelong(Activity activity, int pid, int subjectId, int version, RequestCallback callback) {
        ApiRequests.submitSubjectBelong(activity, pid, subjectId, version, callback);
    }

    public static void submitVideoCount(Activity activity, int pid, int video_count, RequestCallback callback) {
        ApiRequests.submitVideoCount(activity, pid, video_count, callback);
    }

    public static void submitVideoPoint(Context context, long videoId, long pointId, RequestCallback callback) {
        ApiRequests.submitVideoPoint(context,videoId,pointId,callback);
    }



    public static void sendToJid(Context context, String fromJid, RequestCallback callback){
        ApiRequests.sendToJid(context, fromJid, callback);
    }

    /**
     * Returns a signed URL and sends no request; the callback is not used. The sign covers only
     * jid and time, computed with the session's signKey.
     */
    public static String buildSignedUrl(Context context, RequestCallback callback){
        String jid = UserInfoUtil.getJid(context);
        String curTime = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("jid", jid);
        params.put("time", curTime);
        com.lidroid.xutils.http.RequestParams rParams = new com.lidroid.xutils.http.RequestParams();
        rParams.addQueryStringParameter("jid", jid);
        rParams.addQueryStringParameter("time", curTime);
        // The sign is computed from a separate map holding the same jid and time as the query, so
        // both must stay in step or the signature will not match.
        rParams.addQueryStringParameter("sign", d.e.a.a.a.b_2.b(
                SessionManager.getSession(context).prepareStudyLoginPageAlt, params));
        final StringBuilder sb = new StringBuilder();
        sb.append(SessionManager.getSession(context).prepareStudyLoginUrl).append("?");
        // Values are added unencoded and the result ends with "&".
        for (final NameValuePair pair : rParams.getQueryStringParams()) {
            sb.append(pair.getName()).append("=").append(pair.getValue()).append("&");
        }
        return sb.toString();
    }

    /**
     * Same as buildSignedUrl, but with the object sign key and base URL; the callback argument is
     * not used.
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
        rParams.addQueryStringParameter("sign", d.e.a.a.a.b_2.b(
                SessionManager.getSession(context).notebookLoginPage, params));
        final StringBuilder sb = new StringBuilder();
        sb.append(SessionManager.getSession(context).notebookLoginUrl).append("?");
        for (final NameValuePair pair : rParams.getQueryStringParams()) {
            sb.append(pair.getName()).append("=").append(pair.getValue()).append("&");
        }
        return sb.toString();
    }

}
