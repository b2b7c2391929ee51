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
     * Holds the latest upload call so cancelCurrentCall can stop it. Each new upload overwrites
     * it, so only the most recent call can be cancelled.
     */
    private static Call currentCall;
    /**
     * Public flag shared by all callers; in this class only submitResettingFlag writes it, setting
     * it to false.
     */
    public static boolean loading = false;

    /**
     * Opens the loading activity before the request starts, so the caller's callback has to close
     * it on both success and failure.
     */
    public static void submitChecked(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, RequestCallback paramRequestCallback) {
        LoadingProgressHelper.startLoadingActivity(paramActivity);
        RequestApi.updateUserProfile(paramActivity, paramString1, paramString2, paramString3, paramString4, paramString5, paramRequestCallback);
    }

    public static void submitCheckedWithSubtype(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, RequestCallback paramRequestCallback) {
        LoadingProgressHelper.startLoadingActivity(paramActivity);
        RequestApi.registerParentWithUserName(paramActivity, paramString1, paramString2, paramString3, paramString4, paramString5, paramString6, paramRequestCallback);
    }

    public static void submitResettingFlag(Activity paramActivity, String paramString1, String paramString2, String paramString3, RequestCallback paramRequestCallback) {
        // Clears the shared loading flag before login starts, so login always begins with loading
        // set to false.
        loading = false;
        RequestApi.login(paramActivity, paramString1, paramString2, paramString3, paramRequestCallback);
    }

    public static void submitCheckedWithExtras(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, RequestCallback paramRequestCallback) {
        LoadingProgressHelper.startLoadingActivity(paramActivity);
        RequestApi.registerByPhone(paramActivity, paramString1, paramString2, paramString3, paramString4, paramString5, paramRequestCallback);
    }

    public static void submitUnchecked(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, RequestCallback paramRequestCallback) {
        RequestApi.loginByTicket(paramActivity, paramString1, paramString2, paramString3, paramString4, paramString5, paramRequestCallback);
    }

    public static void submitWithoutTarget(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, RequestCallback paramRequestCallback) {
        // The third value passed to updateClassMember is always null here.
        submitQuintuple(paramActivity, paramString1, paramString2, null, paramString3, paramString4, paramRequestCallback);
    }

    public static void submitCheckedBasic(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, RequestCallback paramRequestCallback) {
        LoadingProgressHelper.startLoadingActivity(paramActivity);
        RequestApi.updateNickName(paramActivity, paramString1, paramString2, paramString3, paramString4, paramRequestCallback);
    }

    public static void submitWithDefaultType(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, RequestCallback paramRequestCallback) {
        // paramString1 fills both the first and the third string slot, and both int slots are 1.
        submitFullParams(paramActivity, paramString1, 1, paramString1, paramString2, 1, paramString3, paramString4, paramRequestCallback);
    }

    public static void submitCheckedGrouped(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, RequestCallback paramRequestCallback) {
        LoadingProgressHelper.startLoadingActivity(paramActivity);
        RequestApi.resetPassword(paramActivity, paramString1, paramString2, paramString3, paramString4, paramRequestCallback);
    }

    public static void submitCheckedById(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        LoadingProgressHelper.startLoadingActivity(paramActivity);
        RequestApi.checkBindStatus(paramActivity, paramString, paramRequestCallback);
    }

    public static void submitById(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        RequestApi.deleteFriend(paramActivity, paramString, paramRequestCallback);
    }

    public static void submitByIdLegacy(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        RequestApi.fetchLessonInfo(paramActivity, paramString, paramRequestCallback);
    }

    public static void submitByIdAlt(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        RequestApi.queryTaskDetail(paramActivity, paramString, paramRequestCallback);
    }

    public static void submitWithStandardFlag(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        // Same as submitPairBasic with the flag fixed to "1".
        submitPairBasic(paramActivity, paramString, "1", paramRequestCallback);
    }

    public static void submitByIdPrimary(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        RequestApi.logout(paramActivity, paramString, paramRequestCallback);
    }

    /**
     * Synchronized on the class, so it is serialized with the other synchronized methods such as
     * the image uploads.
     */
    public static synchronized void submitWithNullSecondary(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        submitSynchronizedPair(paramActivity, paramString, null, paramRequestCallback);
    }

    public static void submitByIdSecondary(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        RequestApi.uploadPhoto(paramActivity, paramString, paramRequestCallback);
    }

    public static void submitDirect(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, RequestCallback paramRequestCallback) {
        RequestApi.applyJoinClass(paramActivity, paramString1, paramString2, paramString3, paramString4, paramRequestCallback);
    }

    public static void submitByIdTertiary(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        RequestApi.updateSex(paramActivity, paramString, paramRequestCallback);
    }

    public static void submitTyped(Activity paramActivity, String paramString1, String paramString2, RequestCallback paramRequestCallback) {
        // applyJoinClass gets null for its second and third values.
        submitDirect(paramActivity, paramString1, null, null, paramString2, paramRequestCallback);
    }

    public static void submitByIdWithValue(Activity paramActivity, String paramString1, String paramString2, RequestCallback paramRequestCallback) {
        RequestApi.shareLesson(paramActivity, paramString1, paramString2, paramRequestCallback);
    }

    public static void submitTriple(Activity paramActivity, String paramString1, String paramString2, String paramString3, RequestCallback paramRequestCallback) {
        LoadingProgressHelper.startLoadingActivity(paramActivity);
        RequestApi.bindChild(paramActivity, paramString1, paramString2, paramString3, paramRequestCallback);
    }

    public static void submitQuad(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, RequestCallback paramRequestCallback) {
        LoadingProgressHelper.startLoadingActivity(paramActivity);
        RequestApi.completeStudent(paramActivity, paramString1, paramString2, paramString3, paramString4, paramRequestCallback);
    }

    public static void submitDefaultPayload(Activity paramActivity, RequestCallback paramRequestCallback) {
        RequestApi.querySchoolConfig(paramActivity, paramRequestCallback);
    }

    public static void submitSimpleDirect(Activity paramActivity, String paramString1, String paramString2, RequestCallback paramRequestCallback) {
        LoadingProgressHelper.startLoadingActivity(paramActivity);
        RequestApi.loginByJid(paramActivity, paramString1, paramString2, paramRequestCallback);
    }

    public static void submitPair(Activity paramActivity, String paramString1, String paramString2, RequestCallback paramRequestCallback) {
        RequestApi.changePassword(paramActivity, paramString1, paramString2, paramRequestCallback);
    }

    public static void submitPairAlt(Activity paramActivity, String paramString1, String paramString2, RequestCallback paramRequestCallback) {
        RequestApi.joinGroup(paramActivity, paramString1, paramString2, paramRequestCallback);
    }

    public static void submitPairBasic(Activity paramActivity, String paramString1, String paramString2, RequestCallback paramRequestCallback) {
        RequestApi.setFriendFlag(paramActivity, paramString1, paramString2, paramRequestCallback);
    }

    public static void submitSingle(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        RequestApi.fetchPointInfo(paramActivity, paramString, paramRequestCallback);
    }

    public static void submitSingleChecked(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        LoadingProgressHelper.startLoadingActivity(paramActivity);
        RequestApi.checkUserName(paramActivity, paramString, paramRequestCallback);
    }

    public static synchronized void submitSynchronizedPair(Activity paramActivity, String paramString1, String paramString2, RequestCallback paramRequestCallback) {
        RequestApi.submitHomework(paramActivity, paramString1, paramString2, paramRequestCallback);
    }

    public static void submitResettingFlagChecked(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, RequestCallback paramRequestCallback) {
        LoadingProgressHelper.startLoadingActivity(paramActivity);
        RequestApi.registerParent(paramActivity, paramString1, paramString2, paramString3, paramString4, paramString5, paramRequestCallback);
    }

    public static void submitSingleDirect(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        RequestApi.queryPendingList(paramActivity, paramString, paramRequestCallback);
    }

    public static void submitSingleBasic(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        RequestApi.joinByInviteCode(paramActivity, paramString, paramRequestCallback);
    }

    public static void submitSingleDefault(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        RequestApi.ignoreFriendRequest(paramActivity, paramString, paramRequestCallback);
    }

    public static void submitTripleChecked(Activity paramActivity, String paramString1, String paramString2, String paramString3, RequestCallback paramRequestCallback) {
        LoadingProgressHelper.startLoadingActivity(paramActivity);
        RequestApi.completeTeacherInfo(paramActivity, paramString1, paramString2, paramString3, paramRequestCallback);
    }

    public static void submitTripleDirect(Activity paramActivity, String paramString1, String paramString2, String paramString3, RequestCallback paramRequestCallback) {
        // applyJoinClass gets null for its first value; the remaining arguments shift by one
        // position.
        submitDirect(paramActivity, null, paramString1, paramString2, paramString3, paramRequestCallback);
    }

    public static void submitPairGrouped(Activity paramActivity, String paramString1, String paramString2, RequestCallback paramRequestCallback) {
        RequestApi.sendMessage(paramActivity, paramString1, paramString2, paramRequestCallback);
    }

    public static void submitQuadById(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, RequestCallback paramRequestCallback) {
        RequestApi.searchQuestions(paramActivity, paramString1, paramString2, paramString3, paramString4, paramRequestCallback);
    }

    public static synchronized void submitWithContext(Context paramContext, String paramString, RequestCallback paramRequestCallback) {
        RequestApi.uploadFile(paramContext, paramString, paramRequestCallback);
    }

    public static void submitQuadReset(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, RequestCallback paramRequestCallback) {
        RequestApi.createClass(paramActivity, paramString1, paramString2, paramString3, paramString4, paramRequestCallback);
    }

    public static void submitSingleThird(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        RequestApi.cancelBlockUser(paramActivity, paramString, paramRequestCallback);
    }

    public static Call getCurrentCall() {
        return currentCall;
    }

    public static void submitPairReset(Activity paramActivity, String paramString1, String paramString2, RequestCallback paramRequestCallback) {
        RequestApi.addFriend(paramActivity, paramString1, paramString2, paramRequestCallback);
    }

    public static void submitQuadDirect(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, RequestCallback paramRequestCallback) {
        RequestApi.addGroup(paramActivity, paramString1, paramString2, paramString3, paramString4, paramRequestCallback);
    }

    public static void setCurrentCall(Call paramCall) {
        currentCall = paramCall;
    }

    public static void storeUserValue(Context paramContext, String paramString1, String paramString2) {
        RequestApi.saveDeviceToken(paramContext, paramString1, paramString2);
    }

    public static void submitSingleReset(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        RequestApi.blockUser(paramActivity, paramString, paramRequestCallback);
    }

    /**
     * paramBoolean picks the upload URL: true uses secondaryImageUploadUrl, false uses
     * imageUploadUrl. The returned call replaces currentCall.
     */
    public static synchronized void submitListByFlag(Activity paramActivity, List<String> paramList, boolean paramBoolean, RequestCallback paramRequestCallback) {
        if (paramBoolean) {
            currentCall = RequestApi.uploadImages(paramActivity, paramList, SessionManager.getSession(paramActivity.getApplicationContext()).uploadFileUrl, paramRequestCallback);
        } else {
            currentCall = RequestApi.uploadImages(paramActivity, paramList, SessionManager.getSession(paramActivity.getApplicationContext()).fileUploadUrl, paramRequestCallback);
        }
    }

    public static void submitQuintuple(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, RequestCallback paramRequestCallback) {
        RequestApi.updateClassMember(paramActivity, paramString1, paramString2, paramString3, paramString4, paramString5, paramRequestCallback);
    }

    public static void submitWithUserJid(Activity paramActivity, RequestCallback paramRequestCallback) {
        // Uses the stored user's jid as the id and "1" as the flag.
        String str = UserInfoUtil.getJid(paramActivity);
        submitPairBasic(paramActivity, str, "1", paramRequestCallback);
    }

    public static void submitPairTimed(Activity paramActivity, String paramString1, String paramString2, RequestCallback paramRequestCallback) {
        RequestApi.updateCity(paramActivity, paramString1, paramString2, paramRequestCallback);
    }

    /**
     * Cancels the recorded upload, if there is one, and always clears the reference afterwards, so
     * a second call does nothing.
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

    public static void submitSingleTimed(Activity paramActivity, String paramString, RequestCallback paramRequestCallback) {
        RequestApi.bindByInviteCode(paramActivity, paramString, paramRequestCallback);
    }

    public static synchronized void submitListDefault(Activity paramActivity, List<String> paramList, RequestCallback paramRequestCallback) {
        submitListByFlag(paramActivity, paramList, false, paramRequestCallback);
    }

    public static void submitWithIntPair(Activity paramActivity, String paramString1, String paramString2, int paramInt1, int paramInt2, String paramString3, RequestCallback paramRequestCallback) {
        // The two ints are swapped relative to this method's parameter order: paramInt2 goes into
        // the first int slot and paramInt1 into the second. The second and last strings are null.
        submitFullParams(paramActivity, paramString1, paramInt2, paramString2, null, paramInt1, paramString3, null, paramRequestCallback);
    }

    public static void submitFullParams(Activity paramActivity, String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, String paramString4, String paramString5, RequestCallback paramRequestCallback) {
        RequestApi.submitTaskCommentAsync(paramActivity, paramString1, paramInt1, paramString2, paramString3, paramInt2, paramString4, paramString5, paramRequestCallback);
    }

    public static void submitWithFlag(Activity paramActivity, String paramString1, String paramString2, boolean paramBoolean, RequestCallback paramRequestCallback) {
        RequestApi.queryResources(paramActivity, paramString1, paramString2, paramBoolean, paramRequestCallback);
    }

    public static void notifyPair(Activity paramActivity, String paramString1, String paramString2) {
        RequestApi.registerDevice(paramActivity, paramString1, paramString2);
    }

    public static void submitWithCounts(Activity paramActivity, String paramString, int paramInt1, int paramInt2, RequestCallback paramRequestCallback) {
        RequestApi.collectTarget(paramActivity, paramString, paramInt1, paramInt2, paramRequestCallback);
    }

    public static void submitPayloadOnly(Activity paramActivity, RequestCallback paramRequestCallback) {
        RequestApi.queryCollection(paramActivity, paramRequestCallback);
    }

    public static void submitWithIdAndType(Activity paramActivity, int paramInt1, String paramString1, String paramString2, int paramInt2, RequestCallback paramRequestCallback) {
        // Fills in null name, 0, type 1 and the given values; the task fields are left at their
        // defaults by submitWithFullOptions.
        submitWithFullOptions(paramActivity, null, 0, paramInt1, 1, paramString1, paramString2, paramInt2, paramRequestCallback);
    }

    public static void submitWithThreeInts(Activity paramActivity, String paramString1, int paramInt1, int paramInt2, int paramInt3, String paramString2, RequestCallback paramRequestCallback) {
        submitWithFullOptions(paramActivity, paramString1, paramInt1, paramInt2, paramInt3, paramString2, null, 0, paramRequestCallback);
    }

    public static void submitWithCodes(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt1, int paramInt2, RequestCallback paramRequestCallback) {
        // Type is fixed at 3. paramInt1, paramString2 and paramString1 become the trailing task
        // fields, in that order.
        submitWithFullOptionsAndTask(paramActivity, null, 0, 3, paramInt2, paramString3, paramString4, 0, paramRequestCallback, paramInt1, paramString2, paramString1);
    }

    public static void submitWithIntsAndName(Activity paramActivity, String paramString1, int paramInt1, int paramInt2, String paramString2, RequestCallback paramRequestCallback) {
        // Same as submitWithThreeInts with the middle int fixed at 3.
        submitWithFullOptions(paramActivity, paramString1, paramInt1, 3, paramInt2, paramString2, null, 0, paramRequestCallback);
    }

    public static void submitWithFullOptions(Activity paramActivity, String paramString1, int paramInt1, int paramInt2, int paramInt3, String paramString2, String paramString3, int paramInt4, RequestCallback paramRequestCallback) {
        // Task fields are defaulted to 0, null and null.
        submitWithFullOptionsAndTask(paramActivity, paramString1, paramInt1, paramInt2, paramInt3, paramString2, paramString3, paramInt4, paramRequestCallback, 0, null, null);
    }

    public static void submitWithFullOptionsAndTask(Activity paramActivity, String paramString1, int paramInt1, int paramInt2, int paramInt3, String paramString2, String paramString3, int paramInt4, RequestCallback paramRequestCallback, int paramInt5, String paramString4, String paramString5) {
        RequestApi.publishResource(paramActivity, paramString1, paramInt1, paramInt2, paramInt3, paramString2, paramString3, paramInt4, paramRequestCallback, paramInt5, paramString4, paramString5);
    }

    public static void saveLoginPair(Context paramContext, String paramString1, String paramString2) {
        RequestApi.registerDevice(paramContext, paramString1, paramString2);
    }

    /**
     * Starts the upload on its own thread and reports through paramHandler. Files are keyed by
     * file name, so two paths with the same name keep only the last one.
     */
    public static synchronized void startMultipartUpload(Activity paramActivity, List<String> paramList, Handler paramHandler) {
        String str1 = UserInfoUtil.getJid(paramActivity);
        // If no user type is stored, "0" is sent.
        String str2 = String.valueOf(PreferenceUtils.getInt2(paramActivity, "uType", 0));
        String str3 = String.valueOf(System.currentTimeMillis());
        HashMap localHashMap1 = new HashMap();
        localHashMap1.put("jid", str1);
        localHashMap1.put("userType", str2);
        localHashMap1.put("time", str3);
        localHashMap1.put("standard", "1");
        HashMap localHashMap2 = new HashMap();
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
            File localFile = new File((String) localIterator.next());
            localHashMap2.put(localFile.getName(), localFile);
        }
        // The application context is handed to the thread so it does not hold on to the Activity.
        Context localContext = paramActivity.getApplicationContext();
        new ActivityImgUploadThread(localContext, localHashMap1, localHashMap2, paramHandler).start();
    }

    public static void submitWithCountValue(Activity paramActivity, String paramString1, String paramString2, int paramInt, RequestCallback paramRequestCallback) {
        submitQuintuple(paramActivity, paramString1, paramString2, String.valueOf(paramInt), null, null, paramRequestCallback);
    }

    /**
     * Sends a multipart/form-data POST with the text fields first and then each file as "file[]".
     * Progress goes to paramHandler as message 2. Returns the response body with its line breaks
     * removed.
     */
    public static String postMultipart(String paramString, Map<String, String> paramMap, Map<String, File> paramMap2, Handler paramHandler) throws IOException {
        // A random UUID is used as the boundary so it is unlikely to appear inside any file
        // content.
        String str1 = UUID.randomUUID().toString();
        URL localURL = new URL(paramString);
        HttpURLConnection localHttpURLConnection = (HttpURLConnection) localURL.openConnection();
        // Times are in milliseconds: 15 s to connect and 35 s to read.
        localHttpURLConnection.setConnectTimeout(15000);
        localHttpURLConnection.setReadTimeout(35000);
        localHttpURLConnection.setDoInput(true);
        localHttpURLConnection.setDoOutput(true);
        localHttpURLConnection.setUseCaches(false);
        localHttpURLConnection.setRequestMethod("POST");
        localHttpURLConnection.setRequestProperty("connection", "keep-alive");
        localHttpURLConnection.setRequestProperty("Charsert", "UTF-8");
        localHttpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + str1);
        StringBuilder localStringBuilder = new StringBuilder();
        String str2;
        Object localObject1;
        Iterator localIterator1 = paramMap.entrySet().iterator();
        while (localIterator1.hasNext()) {
            localObject1 = (Map.Entry) localIterator1.next();
            str2 = (String) ((Map.Entry) localObject1).getValue();
            localStringBuilder.append("--");
            localStringBuilder.append(str1);
            localStringBuilder.append("\r\n");
            // Every text part starts with "--boundary" and CRLF, then its headers, a blank line
            // and the value.
            localStringBuilder.append("Content-Disposition: form-data; name=\"" + (String) ((Map.Entry) localObject1).getKey() + "\"" + "\r\n");
            localStringBuilder.append("Content-Type: text/plain; charset=" + "UTF-8" + "\r\n");
            localStringBuilder.append("Content-Transfer-Encoding: 8bit" + "\r\n");
            localStringBuilder.append("\r\n");
            localStringBuilder.append(str2);
            localStringBuilder.append("\r\n");
        }
        localObject1 = new DataOutputStream(localHttpURLConnection.getOutputStream());
        ((DataOutputStream) localObject1).write(localStringBuilder.toString().getBytes());
        int m;
        // A null file map sends only the text fields and the closing boundary.
        if (paramMap2 != null) {
            m = 0;
            Iterator localIterator2 = paramMap2.entrySet().iterator();
            while (localIterator2.hasNext()) {
                Map.Entry localObject5 = (Map.Entry) localIterator2.next();
                str2 = "Content-Disposition: form-data; name=\"file[]\"; filename=\"" + (String) localObject5.getKey() + "\"" + "\r\n";
                ((DataOutputStream) localObject1).write(("--" + str1 + "\r\n" + str2 + "Content-Type: application/octet-stream; charset=" + "UTF-8" + "\r\n" + "\r\n").getBytes());
                int i3 = 0;
                long l1 = 0L;
                FileInputStream localFileInputStream = new FileInputStream((File) localObject5.getValue());
                byte[] arrayOfByte = new byte[512];
                System.currentTimeMillis();
                while ((i3 = localFileInputStream.read(arrayOfByte)) != -1) {
                    l1 += i3;
                    // Kilobytes are counted as bytes/1000. For example, 2 500 bytes read so far
                    // gives 2.
                    int i5 = (int) (l1 / 1000L);
                    int i6 = (int) (((File) localObject5.getValue()).length() / 1000L);
                    // Each earlier file is assumed to be the same size as the current one. For
                    // example, as the third file (m=2) of 4 KB, the offset is 8.
                    int i7 = m * i6;
                    // progress in kilobytes: sent so far over all files, and the estimated total
                    paramHandler.obtainMessage(2, i7 + i5, i6 * paramMap2.entrySet().size()).sendToTarget();
                    ((DataOutputStream) localObject1).write(arrayOfByte, 0, i3);
                }
                // The stream is closed only on the normal path; a read or write exception leaves
                // it open.
                localFileInputStream.close();
                ((DataOutputStream) localObject1).write("\r\n".getBytes());
                // m counts the files already written and feeds the progress offset.
                m++;
            }
        }
        ((DataOutputStream) localObject1).write(("--" + str1 + "--" + "\r\n").getBytes());
        ((DataOutputStream) localObject1).flush();
        // getInputStream throws for error statuses, so a non-2xx response arrives as an
        // IOException, not as a returned body.
        int n = localHttpURLConnection.getResponseCode();
        InputStream localObject5 = localHttpURLConnection.getInputStream();
        InputStreamReader localInputStreamReader = new InputStreamReader(localObject5);
        BufferedReader reader = new BufferedReader(localInputStreamReader);
        String line = "";
        String str3;
        while ((str3 = reader.readLine()) != null) {
            // readLine drops line breaks, so a multi-line body comes back joined onto one line.
            line = line + str3;
        }
        // The reader has already consumed the stream, so this loop normally gets -1 right away and
        // collects nothing.
        if (n == 200) {
            StringBuilder localStringBuilder1 = new StringBuilder();
            while ((n = localObject5.read()) != -1) {
                localStringBuilder1.append((char) n);
            }
        }
        ((DataOutputStream) localObject1).close();
        localHttpURLConnection.disconnect();
        return line;
    }

    public static void submitSixStrings(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, RequestCallback paramRequestCallback) {
        RequestApi.saveLesson(paramActivity, paramString1, paramString2, paramString3, paramString4, paramString5, paramString6, paramRequestCallback);
    }

    public static void submitPairOnly(Activity paramActivity, String paramString1, String paramString2, RequestCallback paramRequestCallback) {
        RequestApi.verifyPhone(paramActivity, paramString1, paramString2, paramRequestCallback);
    }

    public static void submitLessonTask(Activity paramActivity, int paramInt1, String paramString1, String paramString2, String paramString3, int paramInt2, String paramString4, int paramInt3, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, RequestCallback paramRequestCallback) {
        // The pending-refresh flag is set before the request, so it stays set even if publishing
        // fails.
        LessonTaskActivity.refreshPending = true;
        RequestApi.publishTask(paramActivity, paramInt1, paramString1, paramString2, paramString3, paramInt2, paramString4, paramInt3, paramString5, paramString6, paramString7, paramString8, paramString9, paramRequestCallback);
    }

    public static void submitQuadSimple(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, RequestCallback paramRequestCallback) {
        RequestApi.moveGroupMembers(paramActivity, paramString1, paramString2, paramString3, paramString4, paramRequestCallback);
    }

    /**
     * If any path is missing, a toast is shown, the loading dialog is closed and nothing is sent.
     * A null or empty list skips the check.
     */
    public static void submitImageList(Activity paramActivity, List<String> paramList, String paramString, RequestCallback paramRequestCallback) {
        if ((paramList != null) && (paramList.size() > 0)) {
            for (int i = 0; i < paramList.size(); i++) {
                if (!RequestApi.fileExists(paramList.get(i))) {
                    ToastUtils2.showShortToast(paramActivity, "图片未找到");
                    paramActivity.runOnUiThread(new DismissLoadingRunnable(paramActivity));
                    return;
                }
            }
        }
        String str1 = UserInfoUtil.getJid(paramActivity);
        // The defaults differ from startMultipartUpload: user type 3 and school 0 when nothing is
        // stored.
        String str2 = String.valueOf(PreferenceUtils.getInt2(paramActivity, "uType", 3));
        String str3 = String.valueOf(PreferenceUtils.getInt2(paramActivity, "schoolId", 0));
        String str4 = String.valueOf(System.currentTimeMillis());
        HashMap localHashMap = new HashMap();
        localHashMap.put("jid", str1);
        localHashMap.put("userType", str2);
        localHashMap.put("schoolId", str3);
        localHashMap.put("time", str4);
        localHashMap.put("itemId", paramString);
        // The sign is computed over the five fields above and added last, so it never covers
        // itself.
        localHashMap.put("sign", SignUtil.sign(SessionManager.getSession(paramActivity.getApplicationContext()).uploadItemByCameraPage, localHashMap));
        String str5 = SessionManager.getSession(paramActivity.getApplicationContext()).uploadItemByCameraUrl;
        try {
            StringBuilder localStringBuilder = new StringBuilder();
            // Appends with "&" if the URL already has a query string, otherwise with "?".
            if (str5.contains("?")) {
                localStringBuilder.append(str5);
                localStringBuilder.append("&");
            } else {
                localStringBuilder.append(str5);
                localStringBuilder.append("?");
            }
            // Values are appended without URL encoding, in HashMap iteration order.
            Iterator localIterator = localHashMap.keySet().iterator();
            while (localIterator.hasNext()) {
                String str6 = (String) localIterator.next();
                localStringBuilder.append(str6);
                localStringBuilder.append("=");
                localStringBuilder.append(localHashMap.get(str6));
                localStringBuilder.append("&");
            }
            str5 = localStringBuilder.toString();
            // Removes the trailing "&" left after the last pair.
            str5 = str5.substring(0, str5.length() - 1);
        } catch (Exception localException) {
            localException.printStackTrace();
            Logger.verbose(localException.toString());
        }
        // The call replaces currentCall, so cancelCurrentCall acts on this upload.
        currentCall = HttpManager.getInstance().postMultipart(paramList, str5, null, null, new CallbackWrapper(new ResultRelayCallback(paramRequestCallback)));
    }

    public static void submitWithPairsAndTail(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt1, int paramInt2, String paramString5, String paramString6, String paramString7, RequestCallback paramRequestCallback) {
        RequestApi.submitQuestionAnswer(paramActivity, paramString1, paramString2, paramString3, paramString4, paramInt1, paramInt2, paramString5, paramString6, paramString7, paramRequestCallback);
    }

    public static void init(Context paramContext) {
        RequestApi.queryPendingList(paramContext);
    }

    public static void submitWithTimestamps(Activity paramActivity, long paramLong1, long paramLong2, RequestCallback paramRequestCallback) {
        RequestApi.recordVideoView(paramActivity, paramLong1, paramLong2, paramRequestCallback);
    }

    public static void submitWithTimestampsTriple(Activity paramActivity, long paramLong1, long paramLong2, long paramLong3, int paramInt1, int paramInt2, RequestCallback paramRequestCallback) {
        RequestApi.reportVideoProgress(paramActivity, paramLong1, paramLong2, paramLong3, paramInt1, paramInt2, paramRequestCallback);
    }

    public static void submitWithContextInts(Context paramContext, int paramInt1, int paramInt2, long paramLong, int paramInt3, RequestCallback paramRequestCallback) {
        RequestApi.queryBookList(paramContext, paramInt1, paramInt2, paramLong, paramInt3, paramRequestCallback);
    }

    public static void submitFromFragment(FragmentActivity paramFragmentActivity, int paramInt1, int paramInt2, int paramInt3, RequestCallback paramRequestCallback) {
        RequestApi.queryItemDetail(paramFragmentActivity, paramInt1, paramInt2, paramInt3, paramRequestCallback);
    }

    public static void submitWithContextAllInts(Context paramContext, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, RequestCallback paramRequestCallback) {
        RequestApi.submitFeedback(paramContext, paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramRequestCallback);
    }
}
