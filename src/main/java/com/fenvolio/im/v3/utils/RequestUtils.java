/*
 * Builds and enqueues the app's network requests. Most methods create an
 * HttpManager.RequestBuilder whose base URL and path are read from SessionManager.getSession, use
 * SignedParamsBuilder as the URL factory, and pass alternating key/value arguments. Each then
 * calls enqueue2 or enqueuePost with the caller's callback and returns the Call. The other methods
 * forward to ApiRequests or, in postTask, to AuthApi. jid and schoolId usually come from getJid
 * and getSchoolId, which read through the application context rather than the ct argument.
 */
package com.fenvolio.im.v3.utils;

import android.content.Context;
import android.util.Log;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.ApiRequests;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.AppInfoUtils;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.http2.HttpManager;
import com.fenvolio.im.common.crypto.AesUtil;
import com.fenvolio.im.device.DesCipher;

import java.util.HashMap;

import app.codec.SignUtil;
import okhttp3.Call;
import okhttp3.Callback;
import org.json.JSONObject;

public class RequestUtils {

    /**
     * Forwards to ApiRequests.getBoxTasks with the same arguments and returns its Call.
     */
    public static Call requestByIdAndType(Context ct, String id, int type, Callback callback) {
        return ApiRequests.getBoxTasks(ct, id, type, callback);
    }

    /**
     * Sends jid, schoolId and resId through enqueue2; the session is looked up twice, once for the
     * base URL and once for the path.
     */
    public static Call requestResource(Context ct, String resId, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getLocalResUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getLocalResUrlPath, "jid", getJid(), "schoolId", getSchoolId(), "resId", resId)
                .enqueue2(callback);
    }

    /**
     * Sends jid, schoolId and taskId to the group task info endpoint through enqueue2.
     */
    public static Call requestTaskDetail(Context ct, String taskId, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getGroupTaskInfoUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getGroupTaskInfoPath, "jid", getJid(), "schoolId", getSchoolId(), "taskId", taskId)
                .enqueue2(callback);
    }

    /**
     * taskIds is passed as a single string value, and no schoolId is sent, unlike the neighbouring
     * task requests.
     */
    public static Call requestTaskIds(Context ct,String taskIds,Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).answerSheetsUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).answerSheetsSuffix, "jid", getJid(),"taskIds",taskIds)
                .enqueue2(callback);
    }

    /**
     * Also leaves out schoolId; only jid and taskId reach this endpoint.
     */
    public static Call requestTaskResult(Context ct, String taskId, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getPushPaperAnswerResultUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getPushPaperAnswerResultPath, "jid", getJid(), "taskId", taskId)
                .enqueue2(callback);
    }


    /**
     * Posted with enqueuePost; appId and deviceType are fixed int literals, which the factory
     * turns into strings with String.valueOf.
     */
    public static Call registerDeviceToken(Context ct, String deviceToken, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getStatusUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getStatusPath, "jid", getJid(), "appId", 561, "deviceType", 2, "deviceToken", deviceToken)
                .enqueuePost(callback);
    }

    /**
     * Delegates to ApiRequests.registerChild, passing every argument unchanged and in the same
     * order.
     */
    public static Call requestBatchParams(Context ct, String jid1, String pwd, String cls, String subId, String taskId, int gid, int sid, Callback callback) {
        return ApiRequests.registerChild(ct, jid1, pwd, cls, subId, taskId, gid, sid, callback);
    }

    /**
     * Goes through submitObjectResult with taskId as both objectId and taskId, type as title,
     * objectType and type both 1, and fileList as resourceList.
     */
    public static Call requestSimpleParams(Context ct, String taskId, String type, String content, String fileList, Callback callback) {
        return submitObjectResult(ct, taskId, 1, taskId, type, 1, content, fileList, callback);
    }

    /**
     * Same as requestSimpleParams but with a null title, which SignedParamsBuilder leaves out of
     * the parameters.
     */
    public static Call requestPair(Context ct, String task, String content, String res, Callback callback) {
        return submitObjectResult(ct, task, 1, task, null, 1, content, res, callback);

    }

    /**
     * Queries the second little task info endpoint; checkBox uses the same URL and path and only
     * adds isBoxExists.
     */
    public static Call requestTaskRecord(Context ct, String taskId, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getLittleTaskInfo2Url)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getLittleTaskInfo2Path, "jid", getJid(), "schoolId", getSchoolId(), "taskId", taskId)
                .enqueue2(callback);
    }

    /**
     * Delegates to ApiRequests.getSubjectPageList with the range bounds unchanged.
     */
    public static Call requestRangeData(Context ct, int schoolId, int subId, int start, int end, Callback callback) {
        return ApiRequests.getSubjectPageList(ct, schoolId, subId, start, end, callback);
    }

    /**
     * Posts the play time as given, as a string, together with jid, taskId and schoolId.
     */
    public static Call submitPlayTime(Context ct, String taskId, String time, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).saveVideoTimeUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).saveVideoTimePath, "jid", getJid(), "taskId", taskId, "schoolId", getSchoolId(), "playTime", time)
                .enqueuePost(callback);
    }

    /**
     * Builds an encrypted token instead of sending jid. A JSON object holding userId, resId (the
     * taskId), the current milliseconds and p is AES-encrypted with the key from
     * R.string.token_key and then hex-encoded.
     */
    public static Call requestVideoToken(Context ct, int duration, String taskId, String p, Callback callback) {
        String token;
        try {
            JSONObject object = new JSONObject();
            object.put("userId", getJid());
            object.put("resId", taskId);
            object.put("time", System.currentTimeMillis());
            object.put("p", p);
            Log.i("TTTTTTTT", "json: " + object.toString());
            token = DesCipher.bytesToHex(AesUtil.encrypt(object.toString(), ct.getResources().getString(R.string.token_key)));
        } catch (Exception e) {
            e.printStackTrace();
            token = "unknow";
        }
        // videoTime is duration divided by 1000 with integer division, so 90500 becomes 90; token
        // and videoTime are the only parameters.
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).saveVideoStorTimeUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).saveVideoStorTimePath, "token", token, "videoTime", duration / 1000)
                .enqueue2(callback);
    }

    /**
     * Delegates to ApiRequests.getSubjectBelongPageList.
     */
    public static Call requestCountData(Context ct, int schoolId, int subId, int tag, Callback callback) {
        return ApiRequests.getSubjectBelongPageList(ct, schoolId, subId, tag, callback);
    }

    /**
     * Sends no jid; appId is a fixed string here, and schoolId comes from the stored preference.
     */
    public static Call requestAppConfig(Context ct, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getAppUrlUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getAppUrlPath, "appId", "561", "schoolId", getSchoolId())
                .enqueue2(callback);
    }

    /**
     * taskType is sent under the key origin, and the request is posted.
     */
    public static Call requestAnswerTask(Context ct, String taskId, int taskType, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getTaskStateUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getTaskStatePath, "jid", getJid(), "taskId", taskId, "origin", taskType)
                .enqueuePost(callback);
    }

    /**
     * Unlike requestAnswerTask, taskType goes under the key type and the request uses enqueue2.
     */
    public static Call requestTaskType(Context ct, String taskId, int taskType, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getTaskStatusUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getTaskStatusPath, "jid", getJid(), "taskId", taskId, "type", taskType)
                .enqueue2(callback);
    }

    /**
     * Passes -1 as the subject id; because SignedParamsBuilder skips Integer -1, the search
     * carries no subjectId key.
     */
    public static Call requestCourseTasks(Context ct, int type, String name, Callback callback) {
        return requestBelongTasks(ct, type, -1, name, callback);
    }

    /**
     * Delegates to ApiRequests.getReplyDetail.
     */
    public static Call requestTicket(Context ct, String ticket, String from, Callback callback) {
        return ApiRequests.getReplyDetail(ct, ticket, from, callback);
    }

    /**
     * timeId is sent as lastTime and the type argument as pageNum, while the key type is always 2.
     */
    public static Call requestClassTasks(Context ct, String classId, String taskId, String timeId, int type, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getReplyListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getReplyListPath, "jid", getJid(), "schoolId", getSchoolId(), "taskId", taskId, "classId", classId, "lastTime", timeId, "type", 2,"pageNum",type)
                .enqueue2(callback);
    }

    /**
     * Shared by requestSimpleParams, requestPair, requestPagedSimple and requestPagedWithType.
     * Arguments map to the keys objectId (taskId), taskId (indexId), title (teacherId), type
     * (taskType) and resourceList (subjectId); null strings are dropped by the factory.
     */
    public static Call submitObjectResult(Context ct, String taskId, int objectType, String indexId, String teacherId, int taskType, String content, String subjectId, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).pushReplyUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).pushReplyPath, "jid", getJid(), "schoolId", getSchoolId(), "objectId", taskId, "objectType", objectType, "taskId", indexId, "title", teacherId, "type", taskType, "content", content, "resourceList", subjectId)
                .enqueuePost(callback);
    }

    /**
     * gid is posted as gradeId alongside jid and materialId.
     */
    public static Call requestMaterial(Context ct, String materialId, int gid, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getGalneRexVersionIdUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getGalneRexVersionIdPath, "jid", getJid(), "materialId", materialId, "gradeId", gid)
                .enqueuePost(callback);
    }

    /**
     * The type argument becomes pageNum, while the type key carries the stored uType preference, 0
     * when unset, converted to a string.
     */
    public static Call requestByUserType(Context ct, String type, Callback callback) {
        String mType = String.valueOf(PreferenceUtils.getInt2(ct, "uType", 0));
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getActivityListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getActivityListPath, "jid", getJid(), "schoolId", getSchoolId(), "type", mType, "pageNum", type)
                .enqueue2(callback);
    }

    /**
     * Maps index to objectId, type to taskId and gid to the type key, with objectType 1; title,
     * content and resourceList are null and so omitted.
     */
    public static Call requestPagedSimple(Context ct, String index, String type, int gid, Callback callback) {
        return submitObjectResult(ct, index, 1, type, null, gid, null, null, callback);
    }

    /**
     * gid becomes objectType and sid the type key; title and resourceList are null and omitted.
     */
    public static Call requestPagedWithType(Context ct, String index, int gid, String tid, int sid, String content, Callback callback) {
        return submitObjectResult(ct, index, gid, tid, null, sid, content, null, callback);
    }

    /**
     * SignedParamsBuilder accepts the long values; start is sent as nowProgress and current as
     * lastProgress.
     */
    public static Call reportVideoProgress(Context ct, long pointId, long videoId, long duration, int start, int current, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).updateVideoProgressUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).updateVideoProgressPath, "jid", getJid(), "kPointId", pointId, "videoId", videoId, "videoDuration", duration, "nowProgress", start, "lastProgress", current)
                .enqueuePost(callback);
    }

    /**
     * Delegates to ApiRequests.getProfile.
     */
    public static Call requestDefault(Context ct, Callback callback) {
        return ApiRequests.getProfile(ct, callback);
    }

    /**
     * Posts to the paper answer endpoint with resList as resourceList and delRes as extendField.
     */
    public static Call requestDeleteTaskPlaceholder(Context ct, String id, String resList, String delRes, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).pushPaperAnswerUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).pushPaperAnswerPath, "jid", getJid(), "schoolId", getSchoolId(), "taskId", id, "resourceList", resList, "extendField", delRes)
                .enqueuePost(callback);
    }

    /**
     * The type argument is sent as isBoxExists on the endpoint that requestTaskRecord also uses.
     */
    public static Call checkBox(Context ct, String taskId, int type, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getLittleTaskInfo2Url)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getLittleTaskInfo2Path, "jid", getJid(), "schoolId", getSchoolId(), "taskId", taskId, "isBoxExists", type)
                .enqueue2(callback);
    }

    /**
     * Sends only jid and schoolId.
     */
    public static Call requestSchoolInfo(Context ct, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getLocalIconUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getLocalIconPath, "jid", getJid(), "schoolId", getSchoolId())
                .enqueue2(callback);
    }

    /**
     * The key argument, not getJid, fills jid, and mode becomes identifyId. version is the app's
     * version name, and the explicit time value replaces the one SignedParamsBuilder adds before
     * signing.
     */
    public static Call requestVersionCheck(Context ct, int mode, String key, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).checkAppVersionUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).checkAppVersionPath, "jid", key, "appId", "561", "deviceType", "2", "version", AppInfoUtils.getVersionName(ct), "schoolId", getSchoolId(), "time", "" + System.currentTimeMillis(), "identifyId", String.valueOf(mode))
                .enqueue2(callback);
    }

    /**
     * Posts type as userType, subId as taskId and cls as courseId to the second token endpoint;
     * requestCourseAction sends the same keys to the first.
     */
    public static Call requestUserCourse(Context ct, int type, String subId, String cls, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getGalneRexToken2Url)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getGalneRexToken2Path, "jid", getJid(), "userType", type, "taskId", subId, "courseId", cls)
                .enqueuePost(callback);
    }

    /**
     * Wraps the call in a TaskReportCallback and hands it to AuthApi rather than returning a
     * Call.
     */
    public static void postTask(Context ct, String taskId, int type, Callback callback) {
        TaskReportCallback taskCallback=new TaskReportCallback(ct,taskId,type,callback);
        // TaskReportCallback receives ct, taskId, type and the caller's callback before the token
        // fetch starts; no Call is returned to the caller.
        AuthApi.fetchAccessToken(taskCallback);
    }

    public static Call reportAction(Context ct, String taskId, String talentId, int type, int position, Callback callback) {
        // Supplies its own sign, the MD5 of jid followed by this timestamp, so SignedParamsBuilder
        // computes none. video_position is position / 1000, so 12345 becomes 12. The empty
        // sub_object_id is kept by buildParams but dropped by buildQueryString.
        String currentTimestamp = String.valueOf(System.currentTimeMillis());
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).saveQueue2Url)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).saveQueue2Path, "sign", Md5Hasher.md5(getJid() + currentTimestamp), "timestamp", currentTimestamp, "servId", 0, "srcId", 1, "messageTypeId", 9, "dbName", "sxlogsdb", "tableName", "stu_action_data_log", "jid", getJid(), "sub_type", 301, "task_id", taskId, "task_type", type, "object_id", talentId, "sub_object_id", "", "video_position", position / 1000)
                .enqueuePost(callback);
    }

    /**
     * taskId is sent as topicId, ct1 as pageNum and gradeId as belongType.
     */
    public static Call requestTopicPage(Context ct, String taskId, int ct1, int gradeId, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getTopicTaskList2Url)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getTopicTaskList2Path, "jid", getJid(), "topicId", taskId, "schoolId", getSchoolId(),"pageNum",ct1,"belongType",gradeId)
                .enqueue2(callback);

    }

    /**
     * All three identifiers are strings and go under subjectId, gradeId and bookId.
     */
    public static Call requestBookSubject(Context ct, String bookId, String subId, String gradeId, Callback callback) {

        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getStandardCourseUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getStandardCoursePath, "jid", getJid(), "schoolId", getSchoolId(),"subjectId",subId,"gradeId",gradeId,"bookId",bookId)
                .enqueue2(callback);
    }

    /**
     * subId goes to answerId, bookId to taskId, subject to type, taskId to content and answerId to
     * resourceList.
     */
    public static Call submitAnswer(Context ct, String bookId, String subId, int subject, String taskId, String answerId, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).pushReplyAgainUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).pushReplyAgainPath, "jid", getJid(), "schoolId", getSchoolId(),"answerId",subId,"taskId",bookId,"type",subject,"content",taskId,"resourceList",answerId)
                .enqueuePost(callback);
    }

    /**
     * type becomes belongType, sType subjectId and tid taskName; an sType of -1 drops subjectId.
     */
    public static Call requestBelongTasks(Context ct, int type, int sType, String tid, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).searchStuTaskUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).searchStuTaskPath, "jid", getJid(), "schoolId", getSchoolId(), "belongType", type, "subjectId", sType, "taskName", tid)
                .enqueuePost(callback);
    }

    /**
     * Uses the reply list base URL, shared with requestClassTasks, with the second reply list path;
     * gradeId is sent as taskId and index as classId.
     */
    public static Call requestClassPage(Context ct, String index, String gradeId, String subId, int cls, Callback callback) {
        // subId is sent as lastTime and cls as pageNum; unlike requestClassTasks, there is no
        // fixed type key.
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getReplyListUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getReplyList2Path, "jid", getJid(), "schoolId", getSchoolId(), "taskId", gradeId, "classId", index, "lastTime", subId,"pageNum",cls)
                .enqueue2(callback);

    }


    /**
     * Posts the same keys as requestUserCourse to the first token endpoint: type as userType,
     * bookId as taskId and subId as courseId.
     */
    public static Call requestCourseAction(Context ct, int type, String bookId, String subId,Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getGalneRexTokenUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getGalneRexTokenPath, "jid", getJid(), "userType", type, "taskId", bookId, "courseId", subId)
                .enqueuePost(callback);
    }

    /**
     * Posts only jid and courseId to the authority config endpoint.
     */
    public static Call requestCourseInfo(Context ct, String courseId, Callback callback) {
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getAuthorityConfigUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getAuthorityConfigPath, "jid", getJid(), "courseId", courseId)
                .enqueuePost(callback);
    }

    public static Call requestCourse(Context ct, String subId, String cls, String taskId,String grade,Callback callback) {
        // Reads schoolId from the preference through the given context and sends it as a string,
        // whereas getSchoolId uses the application context and returns an int.
        String mType = String.valueOf(PreferenceUtils.getInt2(ct, "schoolId", 0));
        // subId is sent as courseId, cls as subjectId, taskId as gradeId and grade as taskType.
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).getTaskConfigUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).getTaskConfigPath,"jid",getJid(),"schoolId",mType,"courseId", subId,"subjectId", cls,"gradeId",taskId,"taskType",grade)
                .enqueue2(callback);
    }

    public static Call requestCheckTicket(Context ct, String ticket, String name, String pwd, String uType, String from, Callback callback) {
        // One timestamp serves both the local signature and the sent time value, so the two agree.
        final String time = String.valueOf(System.currentTimeMillis());

        HashMap<String, String> params = new HashMap<>();
        params.put("aixueticket", ticket);
        params.put("time", time);
        params.put("from",from);

        String uName = "";
        String psw = "";
        String type = "";

        // only non-empty values take part in the signature
        if (name!=null&&!"".equals(name)) {
            params.put("uName", name);
            uName = name;
        }
        if (pwd!=null&&!"".equals(pwd)) {
            params.put("pwd", pwd);
            psw = pwd;
        }
        if (uType!=null&&!"".equals(uType)) {
            params.put("uType", uType);
            type = uType;
        }
        // Signs with the login path as the name; because sign is listed below, SignedParamsBuilder
        // keeps this value and computes no sign of its own.
        String sign = SignUtil.sign(SessionManager.getSession(ct).ygLoginPath, params);
        // uName, pwd and uType are always listed, as empty strings when their inputs were null or
        // empty; buildParams keeps empty strings, and only buildQueryString drops them.
        return new HttpManager.RequestBuilder()
                .setBaseUrl(SessionManager.getSession(ct).ygLoginUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(SessionManager.getSession(ct).ygLoginPath, "aixueticket", ticket, "time", time, "from", from, "uName", uName, "pwd", psw, "uType", type, "sign", sign)
                .enqueuePost(callback);
    }


    /**
     * Reads the jid through the application context, so the result does not depend on any caller's
     * Context.
     */
    public static String getJid() {
        return UserInfoUtil.getJid(C2HW_Application.getAppContext());
    }

    /**
     * Stored schoolId, 0 when unset; 0 is not the skipped -1, so it is still sent.
     */
    public static int getSchoolId() {
        return PreferenceUtils.getInt2(C2HW_Application.getAppContext(), "schoolId", 0);
    }

}
