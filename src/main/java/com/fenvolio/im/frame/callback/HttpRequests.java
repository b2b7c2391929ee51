/*
 * Forwards app requests to RequestApi, most of them passing their arguments and the caller's
 * RequestCallback straight through. Shortcut overloads chain into fuller ones, for example
 * publishShow into the nine-argument publishDynamic and then the twelve-argument one, so a default
 * set along the way reaches RequestApi only through the innermost form. Shared state is
 * currentCall: the image uploads, uploadItemByCamera and setCurrentCall write it, and
 * getCurrentCall and cancelCurrentCall read or clear it. Three paths skip RequestApi:
 * uploadItemByCamera sends through HttpManager, startMultipartUpload hands form fields and a file
 * map to ActivityImgUploadThread, and postMultipart runs a blocking multipart POST over
 * HttpURLConnection that reports kilobyte progress to a Handler.
 */
package com.fenvolio.im.frame.callback;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpManager;
import com.fenvolio.im.v2.ch.teacher.lesson.LessonTaskActivity;

import okhttp3.Call;

import app.codec.SignUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Static facade over RequestApi. Some entry points first open the loading screen, some fill in
 * fixed argument values, and image uploads record their Call so it can be cancelled later.
 */
public class HttpRequests {
    /**
     * Most recent upload call, or null. The three-argument uploadImages (which the two-argument
     * overload reaches), uploadItemByCamera and setCurrentCall all write it, and each write
     * replaces the reference without cancelling the older call, so cancelCurrentCall can reach
     * only the latest one.
     */
    private static Call currentCall;
    /**
     * Public flag shared by all callers; in this class only login writes it, setting
     * it to false.
     */
    public static boolean loading = false;

    /**
     * Starts the loading screen before queueing the request, as the other register and complete
     * methods do; nothing in this class dismisses it once the request completes.
     */
    public static void completeOtherStudent(Activity activity, String userName, String jid, String cityId, String gradeId, String trueName, RequestCallback requestCallback) {
        LoadingProgressHelper.startLoadingActivity(activity);
        RequestApi.completeOtherStudent(activity, userName, jid, cityId, gradeId, trueName, requestCallback);
    }

    public static void registerParentWithUserName(Activity activity, String phoneNum, String validateCode, String password, String childName, String inviteCode, String userName, RequestCallback requestCallback) {
        LoadingProgressHelper.startLoadingActivity(activity);
        RequestApi.registerParentWithUserName(activity, phoneNum, validateCode, password, childName, inviteCode, userName, requestCallback);
    }

    /**
     * Unlike registration and loginByThirdParty, this opens no loading screen; the flag is cleared
     * before RequestApi.login runs.
     */
    public static void login(Activity activity, String username, String password, String userType, RequestCallback requestCallback) {
        loading = false;
        RequestApi.login(activity, username, password, userType, requestCallback);
    }

    public static void registerTeacher(Activity activity, String phoneNum, String validateCode, String password, String trueName, String schoolId, RequestCallback requestCallback) {
        LoadingProgressHelper.startLoadingActivity(activity);
        RequestApi.registerTeacher(activity, phoneNum, validateCode, password, trueName, schoolId, requestCallback);
    }

    public static void loginByTicket(Activity activity, String ticket, String userName, String password, String type, String from, RequestCallback requestCallback) {
        RequestApi.loginByTicket(activity, ticket, userName, password, type, from, requestCallback);
    }

    /**
     * Passes null for isDel and supplies subjectStr and isMaster; deleteClassMember does the
     * reverse, filling isDel and leaving the other two null.
     */
    public static void updateClassMemberSubject(Activity activity, String changeUid, String classId, String subjectStr, String isMaster, RequestCallback requestCallback) {
        updateClassMember(activity, changeUid, classId, null, subjectStr, isMaster, requestCallback);
    }

    public static void loginByThirdParty(Activity activity, String tokenNum, String nickName, String oType, String userType, RequestCallback requestCallback) {
        LoadingProgressHelper.startLoadingActivity(activity);
        RequestApi.loginByThirdParty(activity, tokenNum, nickName, oType, userType, requestCallback);
    }

    public static void submitTaskReply(Activity activity, String taskId, String title, String content, String resourceList, RequestCallback requestCallback) {
        // taskId fills both the first and the third string slot, and both int slots are 1.
        submitTaskComment(activity, taskId, 1, taskId, title, 1, content, resourceList, requestCallback);
    }

    public static void registerStudent(Activity activity, String phoneNum, String validateCode, String password, String trueName, RequestCallback requestCallback) {
        LoadingProgressHelper.startLoadingActivity(activity);
        RequestApi.registerStudent(activity, phoneNum, validateCode, password, trueName, requestCallback);
    }

    public static void completeTeacher(Activity activity, String userName, RequestCallback requestCallback) {
        LoadingProgressHelper.startLoadingActivity(activity);
        RequestApi.completeTeacher(activity, userName, requestCallback);
    }

    public static void deleteFriend(Activity activity, String friendId, RequestCallback requestCallback) {
        RequestApi.deleteFriend(activity, friendId, requestCallback);
    }

    public static void deleteLesson(Activity activity, String lessonId, RequestCallback requestCallback) {
        RequestApi.deleteLesson(activity, lessonId, requestCallback);
    }

    public static void deleteTask(Activity activity, String taskId, RequestCallback requestCallback) {
        RequestApi.deleteTask(activity, taskId, requestCallback);
    }

    public static void queryFriendInfo(Activity activity, String friendId, RequestCallback requestCallback) {
        // Same as queryUserInfo with the flag fixed to "1".
        queryUserInfo(activity, friendId, "1", requestCallback);
    }

    public static void loginByToken(Activity activity, String token, RequestCallback requestCallback) {
        RequestApi.loginByToken(activity, token, requestCallback);
    }

    /**
     * Calls remindHomework with a null classId. Both methods are static synchronized, so they lock
     * HttpRequests.class; the nested call re-enters a lock the thread already holds, and the lock
     * is released when RequestApi.remindHomework returns.
     */
    public static synchronized void remindHomeworkWithoutClass(Activity activity, String taskId, RequestCallback requestCallback) {
        remindHomework(activity, taskId, null, requestCallback);
    }

    public static void uploadPhoto(Activity activity, String photoPath, RequestCallback requestCallback) {
        RequestApi.uploadPhoto(activity, photoPath, requestCallback);
    }

    public static void applyJoinClass(Activity activity, String invitationCode, String schoolId, String classId, String subjectStr, RequestCallback requestCallback) {
        RequestApi.applyJoinClass(activity, invitationCode, schoolId, classId, subjectStr, requestCallback);
    }

    public static void updateSex(Activity activity, String sex, RequestCallback requestCallback) {
        RequestApi.updateSex(activity, sex, requestCallback);
    }

    /**
     * Joins by invitation code alone, with schoolId and classId null; applyJoinClassBySchool is
     * the mirror case, with invitationCode null.
     */
    public static void applyJoinClassByCode(Activity activity, String invitationCode, String subjectStr, RequestCallback requestCallback) {
        applyJoinClass(activity, invitationCode, null, null, subjectStr, requestCallback);
    }

    public static void shareLesson(Activity activity, String lessonId, String shareType, RequestCallback requestCallback) {
        RequestApi.shareLesson(activity, lessonId, shareType, requestCallback);
    }

    public static void completeOtherParent(Activity activity, String userName, String childName, String inviteCode, RequestCallback requestCallback) {
        LoadingProgressHelper.startLoadingActivity(activity);
        RequestApi.completeOtherParent(activity, userName, childName, inviteCode, requestCallback);
    }

    public static void completeStudent(Activity activity, String userName, String jid, String cityId, String gradeId, RequestCallback requestCallback) {
        LoadingProgressHelper.startLoadingActivity(activity);
        RequestApi.completeStudent(activity, userName, jid, cityId, gradeId, requestCallback);
    }

    public static void querySquareClassCircleConfig(Activity activity, RequestCallback requestCallback) {
        RequestApi.querySquareClassCircleConfig(activity, requestCallback);
    }

    public static void changePasswordByJid(Activity activity, String jid, String password, RequestCallback requestCallback) {
        LoadingProgressHelper.startLoadingActivity(activity);
        RequestApi.changePasswordByJid(activity, jid, password, requestCallback);
    }

    public static void changePassword(Activity activity, String oldPwd, String newPwd, RequestCallback requestCallback) {
        RequestApi.changePassword(activity, oldPwd, newPwd, requestCallback);
    }

    public static void deleteClassGroup(Activity activity, String classId, String groupId, RequestCallback requestCallback) {
        RequestApi.deleteClassGroup(activity, classId, groupId, requestCallback);
    }

    public static void queryUserInfo(Activity activity, String friendId, String flag, RequestCallback requestCallback) {
        RequestApi.queryUserInfo(activity, friendId, flag, requestCallback);
    }

    public static void setPlayPoint(Activity activity, String pointId, RequestCallback requestCallback) {
        RequestApi.setPlayPoint(activity, pointId, requestCallback);
    }

    public static void completeParent(Activity activity, String userName, RequestCallback requestCallback) {
        LoadingProgressHelper.startLoadingActivity(activity);
        RequestApi.completeParent(activity, userName, requestCallback);
    }

    public static synchronized void remindHomework(Activity activity, String taskId, String classId, RequestCallback requestCallback) {
        RequestApi.remindHomework(activity, taskId, classId, requestCallback);
    }

    public static void registerParent(Activity activity, String phoneNum, String validateCode, String password, String childName, String inviteCode, RequestCallback requestCallback) {
        LoadingProgressHelper.startLoadingActivity(activity);
        RequestApi.registerParent(activity, phoneNum, validateCode, password, childName, inviteCode, requestCallback);
    }

    public static void updateUserName(Activity activity, String userName, RequestCallback requestCallback) {
        RequestApi.updateUserName(activity, userName, requestCallback);
    }

    public static void checkBindChild(Activity activity, String inviteCode, RequestCallback requestCallback) {
        RequestApi.checkBindChild(activity, inviteCode, requestCallback);
    }

    public static void addFriend(Activity activity, String friendId, RequestCallback requestCallback) {
        RequestApi.addFriend(activity, friendId, requestCallback);
    }

    public static void completeTeacherInfo(Activity activity, String userName, String trueName, String schoolName, RequestCallback requestCallback) {
        LoadingProgressHelper.startLoadingActivity(activity);
        RequestApi.completeTeacherInfo(activity, userName, trueName, schoolName, requestCallback);
    }

    public static void applyJoinClassBySchool(Activity activity, String schoolId, String classId, String subjectStr, RequestCallback requestCallback) {
        applyJoinClass(activity, null, schoolId, classId, subjectStr, requestCallback);
    }

    public static void sendCustomerMessage(Activity activity, String type, String content, RequestCallback requestCallback) {
        RequestApi.sendCustomerMessage(activity, type, content, requestCallback);
    }

    public static void searchTaskVideo(Activity activity, String subjectId, String gradeId, String searchKey, String pageNum, RequestCallback requestCallback) {
        RequestApi.searchTaskVideo(activity, subjectId, gradeId, searchKey, pageNum, requestCallback);
    }

    /**
     * Accepts any Context, for example an application context. Its static lock is shared with
     * uploadImages, startMultipartUpload and the remind methods, so these calls do not overlap
     * while handing work to RequestApi.
     */
    public static synchronized void uploadFile(Context context, String filePath, RequestCallback requestCallback) {
        RequestApi.uploadFile(context, filePath, requestCallback);
    }

    public static void createClass(Activity activity, String className, String gradeId, String subjectStr, String schoolId, RequestCallback requestCallback) {
        RequestApi.createClass(activity, className, gradeId, subjectStr, schoolId, requestCallback);
    }

    public static void cancelBlockUser(Activity activity, String userId, RequestCallback requestCallback) {
        RequestApi.cancelBlockUser(activity, userId, requestCallback);
    }

    /**
     * Returns null before any upload, after cancelCurrentCall, or after setCurrentCall(null).
     */
    public static Call getCurrentCall() {
        return currentCall;
    }

    public static void setFriendAlias(Activity activity, String friendId, String friendNick, RequestCallback requestCallback) {
        RequestApi.setFriendAlias(activity, friendId, friendNick, requestCallback);
    }

    public static void addGroup(Activity activity, String classId, String subjectId, String groupId, String groupName, RequestCallback requestCallback) {
        RequestApi.addGroup(activity, classId, subjectId, groupId, groupName, requestCallback);
    }

    /**
     * Replaces the tracked call without cancelling the previous one; passing null leaves
     * cancelCurrentCall with nothing to cancel.
     */
    public static void setCurrentCall(Call call) {
        currentCall = call;
    }

    public static void saveDeviceToken(Context context, String jid, String deviceToken) {
        RequestApi.saveDeviceToken(context, jid, deviceToken);
    }

    public static void blockUser(Activity activity, String userId, RequestCallback requestCallback) {
        RequestApi.blockUser(activity, userId, requestCallback);
    }

    /**
     * fromKnowledgePoint picks the upload URL: true uses uploadFileUrl, false uses
     * fileUploadUrl. The returned call replaces currentCall.
     */
    public static synchronized void uploadImages(Activity activity, List<String> filePaths, boolean fromKnowledgePoint, RequestCallback requestCallback) {
        // Both branches fetch the session through the application context on each call. The URL
        // field is the only difference between them, and either way the returned Call becomes the
        // cancellable one.
        if (fromKnowledgePoint) {
            currentCall = RequestApi.uploadImages(activity, filePaths, SessionManager.getSession(activity.getApplicationContext()).uploadFileUrl, requestCallback);
        } else {
            currentCall = RequestApi.uploadImages(activity, filePaths, SessionManager.getSession(activity.getApplicationContext()).fileUploadUrl, requestCallback);
        }
    }

    /**
     * Common path for member changes: updateClassMemberSubject and deleteClassMember both land
     * here, each leaving the arguments it does not use as null, and every value travels to
     * RequestApi as a string.
     */
    public static void updateClassMember(Activity activity, String changeUid, String classId, String isDel, String subjectStr, String isMaster, RequestCallback requestCallback) {
        RequestApi.updateClassMember(activity, changeUid, classId, isDel, subjectStr, isMaster, requestCallback);
    }

    /**
     * Uses the logged-in user's jid from UserInfoUtil with flag "1", so it is queryFriendInfo
     * applied to oneself.
     */
    public static void queryOwnUserInfo(Activity activity, RequestCallback requestCallback) {
        queryUserInfo(activity, UserInfoUtil.getJid(activity), "1", requestCallback);
    }

    public static void updateCity(Activity activity, String cityId, String provinceId, RequestCallback requestCallback) {
        RequestApi.updateCity(activity, cityId, provinceId, requestCallback);
    }

    /**
     * Does nothing when no call is tracked. Otherwise it cancels the call, logs when OkHttp
     * reports the cancellation, and clears the field, so a second invocation does nothing and
     * getCurrentCall then returns null.
     */
    public static void cancelCurrentCall() {
        if (currentCall != null) {
            currentCall.cancel();
            if (currentCall.isCanceled()) {
                Logger.verbose("网络请求已取消");
            }
            currentCall = null;
        }
    }

    public static void bindByInviteCode(Activity activity, String inviteCode, RequestCallback requestCallback) {
        RequestApi.bindByInviteCode(activity, inviteCode, requestCallback);
    }

    /**
     * Defaults fromKnowledgePoint to false, so the upload goes to the session's fileUploadUrl.
     * Calling the synchronized overload from here works because the thread already holds the class
     * lock.
     */
    public static synchronized void uploadImages(Activity activity, List<String> filePaths, RequestCallback requestCallback) {
        uploadImages(activity, filePaths, false, requestCallback);
    }

    public static void submitTaskContent(Activity activity, String objectId, String taskId, int type, int objectType, String content, RequestCallback requestCallback) {
        // The two ints are swapped relative to this method's parameter order: objectType goes into
        // the first int slot and type into the second. The second and last strings are null.
        submitTaskComment(activity, objectId, objectType, taskId, null, type, content, null, requestCallback);
    }

    /**
     * Innermost task-comment path. submitTaskReply and submitTaskContent fill in their fixed
     * values and land here, and the arguments pass to submitTaskCommentAsync in the same order.
     */
    public static void submitTaskComment(Activity activity, String objectId, int objectType, String taskId, String title, int type, String content, String resourceList, RequestCallback requestCallback) {
        RequestApi.submitTaskCommentAsync(activity, objectId, objectType, taskId, title, type, content, resourceList, requestCallback);
    }

    public static void submitPaperAnswer(Activity activity, String taskId, String resourceList, boolean fromKnowledgePoint, RequestCallback requestCallback) {
        RequestApi.submitPaperAnswer(activity, taskId, resourceList, fromKnowledgePoint, requestCallback);
    }

    /**
     * Makes the same RequestApi.deleteTokens call as deleteTokens below; this variant only narrows
     * the parameter type to Activity.
     */
    public static void deleteTokensFromActivity(Activity activity, String jid, String deviceToken) {
        RequestApi.deleteTokens(activity, jid, deviceToken);
    }

    public static void collectTarget(Activity activity, String targetId, int targetType, int collect, RequestCallback requestCallback) {
        RequestApi.collectTarget(activity, targetId, targetType, collect, requestCallback);
    }

    public static void clearCollection(Activity activity, RequestCallback requestCallback) {
        RequestApi.clearCollection(activity, requestCallback);
    }

    public static void publishShow(Activity activity, int belong, String content, String resourceUrl, int isBoth, RequestCallback requestCallback) {
        // Fills in null name, 0, type 1 and the given values; the task fields are left at their
        // defaults by publishDynamic.
        publishDynamic(activity, null, 0, belong, 1, content, resourceUrl, isBoth, requestCallback);
    }

    /**
     * A reply carries no resource, so resourceUrl is null and isBoth is 0, while the caller
     * chooses belong.
     */
    public static void publishReply(Activity activity, String objectId, int objectType, int belong, int type, String content, RequestCallback requestCallback) {
        publishDynamic(activity, objectId, objectType, belong, type, content, null, 0, requestCallback);
    }

    public static void publishActivity(Activity activity, String classStr, String title, String content, String resourceUrl, int lookType, int type, RequestCallback requestCallback) {
        // belong is fixed at 3. lookType, title and classStr become the trailing task
        // fields, in that order.
        publishDynamic(activity, null, 0, 3, type, content, resourceUrl, 0, requestCallback, lookType, title, classStr);
    }

    public static void publishReplyWithBelong3(Activity activity, String objectId, int objectType, int type, String content, RequestCallback requestCallback) {
        // Same as publishReply with the middle int fixed at 3.
        publishDynamic(activity, objectId, objectType, 3, type, content, null, 0, requestCallback);
    }

    /**
     * Nine-argument form used by publishShow, publishReply and publishReplyWithBelong3. It
     * supplies lookType 0 and a null title and classStr, which only publishActivity overrides.
     */
    public static void publishDynamic(Activity activity, String objectId, int objectType, int belong, int type, String content, String resourceUrl, int isBoth, RequestCallback requestCallback) {
        publishDynamic(activity, objectId, objectType, belong, type, content, resourceUrl, isBoth, requestCallback, 0, null, null);
    }

    /**
     * Twelve-argument form and the single call into RequestApi.publishDynamic; every publish
     * helper in this class ends here.
     */
    public static void publishDynamic(Activity activity, String objectId, int objectType, int belong, int type, String content, String resourceUrl, int isBoth, RequestCallback requestCallback, int lookType, String title, String classStr) {
        RequestApi.publishDynamic(activity, objectId, objectType, belong, type, content, resourceUrl, isBoth, requestCallback, lookType, title, classStr);
    }

    public static void deleteTokens(Context context, String jid, String deviceToken) {
        RequestApi.deleteTokens(context, jid, deviceToken);
    }

    /**
     * Starts the upload on its own thread and reports through handler. Files are keyed by
     * file name, so two paths with the same name keep only the last one.
     */
    public static synchronized void startMultipartUpload(Activity activity, List<String> filePaths, Handler handler) {
        String jid = UserInfoUtil.getJid(activity);
        // The stored uType int becomes its decimal text, with 0 when unset; uploadItemByCamera
        // reads the same key with a default of 3.
        String userType = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 0));
        String time = String.valueOf(System.currentTimeMillis());
        // Text fields for the upload. Unlike uploadItemByCamera, this method computes no sign, and
        // the map goes to the thread as built.
        HashMap params = new HashMap();
        params.put("jid", jid);
        params.put("userType", userType);
        params.put("time", time);
        params.put("standard", "1");
        HashMap files = new HashMap();
        Iterator iterator = filePaths.iterator();
        while (iterator.hasNext()) {
            File file = new File((String) iterator.next());
            files.put(file.getName(), file);
        }
        // Runs the upload on a new thread given the application context, so this method returns as
        // soon as the thread starts. Nothing here keeps a handle to cancel it, and currentCall is
        // untouched.
        new ActivityImgUploadThread(activity.getApplicationContext(), params, files, handler).start();
    }

    /**
     * isDel travels as text, so 1 becomes "1"; subjectStr and isMaster are null.
     */
    public static void deleteClassMember(Activity activity, String changeUid, String classId, int isDel, RequestCallback requestCallback) {
        updateClassMember(activity, changeUid, classId, String.valueOf(isDel), null, null, requestCallback);
    }

    /**
     * Sends a multipart/form-data POST with the text fields first and then each file as "file[]".
     * Progress goes to progressHandler as message 2. Returns the response body with its line breaks
     * removed.
     */
    public static String postMultipart(String url, Map<String, String> params, Map<String, File> files, Handler progressHandler) throws IOException {
        // A random UUID string serves as the boundary, which makes a clash with field or file
        // bytes unlikely; the same value goes into the Content-Type header and into every
        // delimiter.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Allows 15 s to connect and 35 s per read; either timeout surfaces as a
        // SocketTimeoutException, an IOException thrown out of this method.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(35000);
        connection.setDoInput(true);
        // Output has to be enabled before getOutputStream is requested. Caching is off, so the
        // response comes from the server each time.
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("connection", "keep-alive");
        connection.setRequestProperty("Charsert", "UTF-8");
        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
        // All text parts are built in memory before the stream opens, while file contents are
        // streamed chunk by chunk afterwards.
        StringBuilder textParts = new StringBuilder();
        String partText;
        Map.Entry field;
        Iterator paramIterator = params.entrySet().iterator();
        // Each field becomes a delimiter line, three part headers, a blank line, its value and a
        // CRLF; the map's iteration order sets the order of the parts.
        while (paramIterator.hasNext()) {
            field = (Map.Entry) paramIterator.next();
            partText = (String) field.getValue();
            textParts.append("--");
            textParts.append(boundary);
            textParts.append("\r\n");
            textParts.append("Content-Disposition: form-data; name=\"" + (String) field.getKey() + "\"" + "\r\n");
            textParts.append("Content-Type: text/plain; charset=" + "UTF-8" + "\r\n");
            textParts.append("Content-Transfer-Encoding: 8bit" + "\r\n");
            textParts.append("\r\n");
            // StringBuilder appends a null value as the text "null".
            textParts.append(partText);
            textParts.append("\r\n");
        }
        // Opening the output stream connects, after which request properties can no longer be set,
        // so every header has to be set above this line.
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        // getBytes uses the platform charset, which is UTF-8 on Android and matches the declared
        // charset.
        out.write(textParts.toString().getBytes());
        int fileIndex;
        // With a null file map, only the text parts and the closing delimiter are sent, and no
        // progress messages go out.
        if (files != null) {
            fileIndex = 0;
            Iterator fileIterator = files.entrySet().iterator();
            while (fileIterator.hasNext()) {
                Map.Entry fileEntry = (Map.Entry) fileIterator.next();
                // Every file shares the field name "file[]"; the filename sent is the map key, not
                // the File's path.
                partText = "Content-Disposition: form-data; name=\"file[]\"; filename=\"" + (String) fileEntry.getKey() + "\"" + "\r\n";
                out.write(("--" + boundary + "\r\n" + partText + "Content-Type: application/octet-stream; charset=" + "UTF-8" + "\r\n" + "\r\n").getBytes());
                int bytesRead = 0;
                long fileBytesSent = 0L;
                FileInputStream fileInput = new FileInputStream((File) fileEntry.getValue());
                // Reads in 512-byte chunks and posts one progress message per chunk, so a
                // 1,000,000-byte file produces about 2,000 messages.
                byte[] buffer = new byte[512];
                System.currentTimeMillis();
                while ((bytesRead = fileInput.read(buffer)) != -1) {
                    fileBytesSent += bytesRead;
                    // Integer division by 1000 keeps sentKb at 0 until 1000 bytes have gone; after
                    // two 512-byte reads (1024 bytes) it is 1.
                    int sentKb = (int) (fileBytesSent / 1000L);
                    // Re-read from the file on every chunk. A file under 1000 bytes gives fileKb
                    // 0, so both the offset and the total in the message are 0.
                    int fileKb = (int) (((File) fileEntry.getValue()).length() / 1000L);
                    // Each earlier file is assumed to be the same size as the current one. For
                    // example, as the third file (fileIndex=2) of 4 KB, the offset is 8.
                    int earlierFilesKb = fileIndex * fileKb;
                    // progress in kilobytes: sent so far over all files, and the estimated total
                    progressHandler.obtainMessage(2, earlierFilesKb + sentKb, fileKb * files.entrySet().size()).sendToTarget();
                    // The chunk is written after its progress message, so the reported count
                    // already includes bytes not yet handed to the stream.
                    out.write(buffer, 0, bytesRead);
                }
                fileInput.close();
                // A CRLF closes the file part so the next delimiter starts on its own line.
                out.write("\r\n".getBytes());
                // fileIndex counts the files already written and feeds the progress offset.
                fileIndex++;
            }
        }
        // The closing delimiter ends with "--", which marks the end of the multipart body.
        out.write(("--" + boundary + "--" + "\r\n").getBytes());
        out.flush();
        // Completes the request and blocks until the status line arrives; the body is read below.
        int responseCode = connection.getResponseCode();
        // For error statuses of 400 and above, HttpURLConnection throws here, so such replies
        // leave as an IOException instead of being returned.
        InputStream responseStream = connection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));
        String body = "";
        String line;
        // readLine drops the line terminators, so a body of a, newline, b comes back as "ab".
        while ((line = reader.readLine()) != null) {
            body = body + line;
        }
        if (responseCode == 200) {
            StringBuilder remainingBody = new StringBuilder();
            while ((responseCode = responseStream.read()) != -1) {
                remainingBody.append((char) responseCode);
            }
        }
        out.close();
        connection.disconnect();
        return body;
    }

    public static void saveLesson(Activity activity, String subjectId, String gradeId, String classList, String lessonName, String lessonInfo, String lessonId, RequestCallback requestCallback) {
        RequestApi.saveLesson(activity, subjectId, gradeId, classList, lessonName, lessonInfo, lessonId, requestCallback);
    }

    public static void updateUserPhone(Activity activity, String phoneNum, String validateCode, RequestCallback requestCallback) {
        RequestApi.updateUserPhone(activity, phoneNum, validateCode, requestCallback);
    }

    public static void publishTask(Activity activity, int scoreOption, String userDefinedScore, String lessonId, String classList, int type, String taskContent, int pagerTime, String pagerTitle, String gradeId, String subjectId, String publishType, String viewEach, RequestCallback requestCallback) {
        // Sets the lesson-task refresh flag before sending, so it is true whether or not the
        // publish later succeeds.
        LessonTaskActivity.refreshPending = true;
        RequestApi.publishTask(activity, scoreOption, userDefinedScore, lessonId, classList, type, taskContent, pagerTime, pagerTitle, gradeId, subjectId, publishType, viewEach, requestCallback);
    }

    public static void moveGroupMembers(Activity activity, String classId, String fromGroup, String targetGroupId, String userIds, RequestCallback requestCallback) {
        RequestApi.moveGroupMembers(activity, classId, fromGroup, targetGroupId, userIds, requestCallback);
    }

    /**
     * Checks that each image exists, then signs the form values, puts them in the query string,
     * and passes the image paths and that URL to HttpManager.postMultipart, tracking the resulting
     * Call in currentCall.
     */
    public static void uploadItemByCamera(Activity activity, List<String> imagePaths, String itemId, RequestCallback requestCallback) {
        // A null or empty list skips the check and still goes on to send the request. Otherwise
        // the first missing path shows a toast, dismisses the loading screen and returns, leaving
        // currentCall untouched.
        if ((imagePaths != null) && (imagePaths.size() > 0)) {
            for (int i = 0; i < imagePaths.size(); i++) {
                if (!RequestApi.fileExists(imagePaths.get(i))) {
                    ToastUtils2.showShortToast(activity, "图片未找到");
                    // runOnUiThread runs the dismissal at once when already on the UI thread and
                    // posts it otherwise.
                    activity.runOnUiThread(new DismissLoadingRunnable(activity));
                    return;
                }
            }
        }
        String jid = UserInfoUtil.getJid(activity);
        // The defaults differ from startMultipartUpload: uType falls back to 3 here and schoolId
        // to 0, and both are sent as decimal text.
        String userType = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 3));
        String schoolId = String.valueOf(PreferenceUtils.getInt2(activity, "schoolId", 0));
        String time = String.valueOf(System.currentTimeMillis());
        HashMap params = new HashMap();
        params.put("jid", jid);
        params.put("userType", userType);
        params.put("schoolId", schoolId);
        params.put("time", time);
        params.put("itemId", itemId);
        // The signature is computed over the five values put so far, with uploadItemByCameraPage
        // as its first argument, and only then added; a value put after this line would be sent
        // but not signed.
        params.put("sign", SignUtil.sign(SessionManager.getSession(activity.getApplicationContext()).uploadItemByCameraPage, params));
        String url = SessionManager.getSession(activity.getApplicationContext()).uploadItemByCameraUrl;
        try {
            StringBuilder urlBuilder = new StringBuilder();
            // Keeps any existing query string: when "?" is already present the fields are joined
            // on with "&", otherwise "?" starts the query.
            if (url.contains("?")) {
                urlBuilder.append(url);
                urlBuilder.append("&");
            } else {
                urlBuilder.append(url);
                urlBuilder.append("?");
            }
            // HashMap iteration order is unspecified, so the field order in the URL can differ
            // from the order of the puts.
            Iterator iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                urlBuilder.append(key);
                urlBuilder.append("=");
                urlBuilder.append(params.get(key));
                urlBuilder.append("&");
            }
            url = urlBuilder.toString();
            // Drops the trailing "&" left by the loop; params always holds six entries, so that
            // character is present, e.g. "u?a=1&b=2&" becomes "u?a=1&b=2".
            url = url.substring(0, url.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
        }
        // requestCallback is wrapped in ResultRelayCallback and then in CallbackWrapper, and the
        // returned Call replaces currentCall so that cancelCurrentCall can stop this upload.
        currentCall = HttpManager.getInstance().postMultipart(imagePaths, url, null, null, new CallbackWrapper(new ResultRelayCallback(requestCallback)));
    }

    public static void submitQuestionAnswer(Activity activity, String courseId, String itemId, String questionImg, String answerImg, int answerType, int difficultyType, String itemTypeId, String answerAllStr, String answerRightStr, RequestCallback requestCallback) {
        RequestApi.submitQuestionAnswer(activity, courseId, itemId, questionImg, answerImg, answerType, difficultyType, itemTypeId, answerAllStr, answerRightStr, requestCallback);
    }

    public static void queryDynamicMessageList(Context context) {
        RequestApi.queryDynamicMessageList(context);
    }

    public static void praiseKPointVideo(Activity activity, long kPointId, long videoId, RequestCallback requestCallback) {
        RequestApi.praiseKPointVideo(activity, kPointId, videoId, requestCallback);
    }

    public static void reportVideoProgress(Activity activity, long kPointId, long videoId, long videoDuration, int nowProgress, int lastProgress, RequestCallback requestCallback) {
        RequestApi.reportVideoProgress(activity, kPointId, videoId, videoDuration, nowProgress, lastProgress, requestCallback);
    }

    public static void updateBookInfo(Context context, int subjectId, int gradeId, long bookVersionId, int bookId, RequestCallback requestCallback) {
        RequestApi.updateBookInfo(context, subjectId, gradeId, bookVersionId, bookId, requestCallback);
    }

    public static void complainById(FragmentActivity fragmentActivity, int itemId, int moduleId, int type, RequestCallback requestCallback) {
        RequestApi.complainById(fragmentActivity, itemId, moduleId, type, requestCallback);
    }

    public static void submitFeedback(Context context, int pointId, int videoId, int feedbackType, int resourceType, int reasonId, RequestCallback requestCallback) {
        RequestApi.submitFeedback(context, pointId, videoId, feedbackType, resourceType, reasonId, requestCallback);
    }
}
