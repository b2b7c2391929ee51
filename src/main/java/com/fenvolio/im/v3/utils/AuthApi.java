/*
 * Wraps the app's authenticated HTTP calls: it keeps an access token and its deadline in
 * preferences and builds OkHttp requests to server URLs read from the session. getAuthHeader, or
 * fetchAccessToken for callers that must not block, decides whether the stored token is usable,
 * close to its deadline, or expired. A token close to its deadline is refreshed in the background
 * while the old one is still used. An expired token causes a new login with the saved user name
 * and password. Most request wrappers ask for the header first, so a token failure reaches the
 * caller's onFailure and no request is sent.
 */
package com.fenvolio.im.v3.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.http2.HttpManager;
import com.fenvolio.im.http2.HttpManager.RequestBuilder;
import com.fenvolio.im.net.http.exception.HttpException;
import com.fenvolio.im.net.progress.listener.ProgressListener;
import com.fenvolio.im.v3.answer.refactor.CONST;
import com.fenvolio.im.v3.bean.TokenBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AuthApi {

    /**
     * Read once when the class loads, from the application context, so that context must exist
     * before AuthApi is first used. appAuth is the Authorization value for the login call, which
     * is sent before any user token exists.
     */
    private static final String appId = C2HW_Application.getAppContext().getString(R.string.app_id);
    private static final String appAuth= C2HW_Application.getAppContext().getString(R.string.app_auth);
    /**
     * Added when the token is read, not when it is stored, so preferences hold the bare token.
     */
    private static final String bearerPrefix = "Bearer ";
    /**
     * Compared directly with System.currentTimeMillis by the freshness checks, so the stored
     * deadline is treated as being on the same clock.
     */
    public static long getTokenDeadline() {
        return PreferenceUtils.getLong2(C2HW_Application.getAppContext(),"access_token_deadline");
    }

    public static String getPassword() {
        return UserInfoUtil.getPassword(C2HW_Application.getAppContext());
    }

    /**
     * Logs in synchronously with the saved credentials, parses the body into TokenBean, stores the
     * bare token and its deadline, and returns the bare token without the Bearer prefix. A non-2xx
     * reply or a missing body becomes an HttpException carrying the status code and message, and a
     * parse failure is wrapped the same way. The call blocks on the network, so it cannot run on
     * Android's main thread.
     */
    public static String requestAccessToken() throws IOException {
        Response r = loginSync(getUserName(),getPassword());
        if (r.isSuccessful() && r.body() != null) {
            try {
                String resBody = r.body().string();
                Gson gson = new Gson();
                TokenBean tb = gson.fromJson(resBody, TokenBean.class);


                saveAccessToken(tb.getAccess_token());
                saveTokenDeadline(tb.getDeadline());
                return tb.getAccess_token();
            }catch (Exception ex){
                ex.printStackTrace();
                throw new HttpException(ex);
            }
        }else{
            throw new HttpException("http: " + r.code() + " " + r.message());
        }
    }
    public static String getAuthHeader() throws IOException {
        String token = getAccessToken();
        // The deadline becomes 0 when there is no token, so a missing token always falls into the
        // expired branch.
        Long deadline = getTokenDeadline();
        long currTime = System.currentTimeMillis();

        // token为空时，deadline置0，视为已过期
        if(StringUtils.isEmpty(token)){
            deadline = 0L;
        }
        // 当前时间在deadline以内，且临近过期
        if(currTime < deadline){
            // The window is 60 * 65 = 3900 on the currentTimeMillis scale. For example, with
            // deadline 1,000,000 and now 997,000, 997,000 > 996,100, so a background refresh
            // starts and the current token is still returned. At 990,000 there is no refresh. This
            // branch only runs with a stored token, so refreshTokenAsync never sends an empty
            // Authorization header.
            if(currTime > deadline - 60 * 65){
                // 异步更新token
                refreshTokenAsync();
            }
            // getAccessToken has already added "Bearer ", so this value is a complete header.
            return token;
        // 超过了deadline，则立即同步更新
        }else{
            String username = getUserName();
            String password = getPassword();
            // An expired token with no saved credentials cannot be renewed here. The wrappers
            // catch this exception and pass it to the caller's onFailure.
            if(StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
                throw new HttpException("token过期，请重新登录");
            }else{
                // fetchTokenBlocking returns the bare token, so the prefix is added here. The
                // calling thread can wait up to 5 seconds.
                return bearerPrefix + fetchTokenBlocking();
            }
        }

    }


    // region OKHTTP3异步加载获取token逻辑

    /**
     * 异步静默更新token
     */
    private static void refreshTokenAsync(){
        // The refresh goes to tokenUrl and authenticates with the token that is still valid.
        // RefreshTokenCallback receives the reply on an OkHttp worker thread.
        postEmptyBody(getUserName(),getPassword(), new RefreshTokenCallback());
    }

    /**
     * Stores the token without the prefix, and getAccessToken adds "Bearer " when it reads it.
     */
    static void saveAccessToken(String access_token) {
        PreferenceUtils.putString(C2HW_Application.getAppContext(), "access_token", access_token);
    }
    /**
     * Stored under the same key that getTokenDeadline reads.
     */
    static void saveTokenDeadline(long deadline) {
        PreferenceUtils.putLong(C2HW_Application.getAppContext(), "access_token_deadline", deadline);
    }

    // endregion OKHTTP3异步加载获取token逻辑
    // region OKHTTP3同步加载获取token逻辑

    /**
     * 同步Login账户获取token
     */
    public static Response loginSync(String userName,String password) throws IOException {
        // Login authenticates with the app-level Authorization and CURRENT_APP headers instead of
        // a user token, and sends the credentials as form fields. execute blocks, and the caller
        // owns the returned Response and must read or close its body.
        Request req = new Request.Builder()
                .url(SessionManager.getSession(C2HW_Application.getAppContext()).loginUrl)
                .addHeader("Authorization", appAuth)
                .addHeader("CURRENT_APP", appId)
                .post(new FormBody.Builder()
                        .add("username", userName)
                        .add("password", password)
                        .build())
                .build();

        return HttpManager.getInstance().getClient().newCall(req).execute();
    }

    /**
     * 同步阻塞获取Token，最多计时5s
     * @return token
     * @throws HttpException
     */
    private static String fetchTokenBlocking() throws HttpException {
        // Runs TokenFetchTask on a new thread and waits at most 5 seconds. A timeout, an
        // interruption and a failure inside the task all come back wrapped in one HttpException.
        // The future is not cancelled, so the worker thread can keep running after the wait ends.
        FutureTask<String> future = new FutureTask<String>(new TokenFetchTask());
        new Thread(future).start();
        try {
            String access_token = future.get(5, TimeUnit.SECONDS);
            return access_token;
        } catch (Exception e) {
            e.printStackTrace();
            throw new HttpException(e);
        }
    }

    // endregion OKHTTP3同步加载获取token逻辑

    public static String getUserName() {
        // Defaults to null when no user name has been saved.
        return PreferenceUtils.getString2(C2HW_Application.getAppContext(),"user_name",null);
    }

    public static String getAccessToken() {

        // Returns "Bearer " plus the stored token. When nothing is stored, it returns the stored
        // value unchanged (null or empty), so callers can test the result for emptiness.
        String acToken = PreferenceUtils.getString2(C2HW_Application.getAppContext(),"access_token",null);
        if(!TextUtils.isEmpty(acToken)){
            acToken = bearerPrefix + acToken;
        }
        return acToken;
    }

    public static void postEmptyBody(String userName,String password, Callback callback){
        // This refresh is an asynchronous POST with an empty form body, authorized by the current
        // Bearer token from getAccessToken.
        Request req = new Request.Builder()
                .url(SessionManager.getSession(C2HW_Application.getAppContext()).tokenUrl)
                .addHeader("Authorization", getAccessToken())
                .post(new FormBody.Builder()
                        .build())
                .build();
        HttpManager.getInstance().getClient().newCall(req)
                .enqueue(callback);
    }

    // 使用Bearer验证
    public static Call postJsonBody(String jsonBody,Callback callback){
        // Most wrappers below follow the same pattern. getAuthHeader may block for a new login or
        // throw. Any exception thrown before or during enqueue goes to onFailure on the calling
        // thread, wrapped in an IOException if it is not one already. The returned Call is null in
        // that case, unless newCall had already succeeded.
        Call call = null;
        try {
            Headers headers = new Headers.Builder()
                    .add("Authorization", getAuthHeader())
                    .build();
            // The raw JSON string is posted to asStuQuestionLogUrl with the Bearer header.
            RequestBody postBody = RequestBody.create(MediaType.parse("application/json"),jsonBody);
            call = HttpManager.getInstance().getClient().newCall(new Request.Builder()
                    .url(SessionManager.getSession(C2HW_Application.getAppContext()).asStuQuestionLogUrl)
                    .headers(headers)
                    .post(postBody) // 默认的postBody：有token版本
                    .build());
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(call,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }

    /**
     * Same flow as postJsonBody, but the target is asQuestionLogsUrl.
     */
    public static Call postJsonToEndpoint(String jsonBody, Callback callback){
        Call call = null;
        try {
            Headers headers = new Headers.Builder()
                    .add("Authorization", getAuthHeader())
                    .build();
            RequestBody postBody = RequestBody.create(MediaType.parse("application/json"),jsonBody);
            call = HttpManager.getInstance().getClient().newCall(new Request.Builder()
                    .url(SessionManager.getSession(C2HW_Application.getAppContext()).asQuestionLogsUrl)
                    .headers(headers)
                    .post(postBody) // 默认的postBody：有token版本
                    .build());
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(call,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }

    public static Call getUploadAttachInfo(@CONST.UOLOAD_ATTACH_TYPE String bizCode, Callback callback){
        Call call = null;
        try {
            Object[] pathParams = {"bizCode",bizCode};
            // RequestBuilder chain: base URL from the session, an Authorization header, path
            // params given as an array that alternates name and value, then enqueue2 with the
            // callback. The Call is only known once enqueue2 returns, so on failure onFailure gets
            // null.
            call = new RequestBuilder()
                    .setBaseUrl(SessionManager.getSession(C2HW_Application.getAppContext()).fileSystemParamsUrl)
                    .setHeaders("Authorization",getAuthHeader())
                    .setPathParams(null,pathParams)
                    .enqueue2(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }

    /**
     * Sends the password as a form field in a PUT to verifyPasswordUrl, authorized with the user's
     * Bearer token.
     */
    public static Call fetchUserByPassword(String password, Callback callback){
        Call call = null;
        try {
            Headers headers = new Headers.Builder()
                    .add("Authorization", getAuthHeader()).build();
            FormBody formBody = new FormBody.Builder()
                    .add("password",password)
                    .build();
            Map testMap = new HashMap<String,String>();
            testMap.put("password",password);
            String postUrl = SessionManager.getSession(C2HW_Application.getAppContext()).verifyPasswordUrl;
            call = HttpManager.getInstance().getClient().newCall(new Request.Builder()
                    .url(postUrl)
                    .headers(headers)
                    .put(formBody)
                    .build());
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(call,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }

    /**
     * Looks up the session through the passed context, while most methods here use the application
     * context.
     */
    public static Call getTaskInfo(Context context, String taskId,Callback callback){
        Call call = null;
        try {
            Object[] pathParams = {"taskId",taskId};
            call = new RequestBuilder()
                    .setBaseUrl(SessionManager.getSession(context).ranksUrl)
                    .setHeaders("Authorization",getAuthHeader())
                    .setPathParams(null,pathParams)
                    .enqueue2(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }

    public static Call getTaskById(long taskId, Callback callback){
        Call call = null;
        try {
            Object[] pathParams = {"taskId",taskId};
            call = new RequestBuilder()
                    .setBaseUrl(SessionManager.getSession(C2HW_Application.getAppContext()).studentHomeworkInfosUrl)
                    .setHeaders("Authorization",getAuthHeader())
                    .setPathParams(null,pathParams)
                    .enqueue2(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }


    public static Call getMaterialQuestion(long taskId, long questionId, int typeId, int gradeId, int subjectId, long materialId, Callback callback){
        Call call = null;
        try {
            // Six name/value pairs, bound in the order written here.
            Object[] pathParams = {"taskId",taskId,
                    "questionId",questionId,
                    "typeId",typeId,
                    "gradeId",gradeId,
                    "subjectId",subjectId,
                    "materialId",materialId
            };
            call = new RequestBuilder()
                    .setBaseUrl(SessionManager.getSession(C2HW_Application.getAppContext()).materialListUrl)
                    .setHeaders("Authorization",getAuthHeader())
                    .setPathParams(null,pathParams)
                    .enqueue2(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }

    public static Call getQuestionTaskInfo(long paperId, long taskId, long questionId,Callback callback){
        Call call = null;
        try {
            // typeId is fixed at 2 for this request.
            Object[] pathParams = {"paperId",paperId,"taskId",taskId,"questionId",questionId,"typeId",2};
            call = new RequestBuilder()
                    .setBaseUrl(SessionManager.getSession(C2HW_Application.getAppContext()).asQuestionCourseUrl)
                    .setHeaders("Authorization",getAuthHeader())
                    .setPathParams(null,pathParams)
                    .enqueue2(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }

    public static Call getQuestionByType(Context context,String paperId, String questionId, String type,Callback callback){
        Call call = null;
        try {
            Object[] pathParams = {"paperId",paperId,"questionId",questionId,"type",type};
            // Sent with enqueuePost instead of enqueue2, to asStuQuestionLogUrl, the same URL that
            // postJsonBody posts JSON to.
            call = new RequestBuilder()
                    .setBaseUrl(String.format(SessionManager.getSession(context).asStuQuestionLogUrl))
                    .setHeaders("Authorization",getAuthHeader())
                    .setPathParams(null,pathParams)
                    .enqueuePost(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }


    public static Call getPaperById(Context context,String paperId, Callback callback){
        Call call = null;
        try {
            call = new RequestBuilder()
                    .setBaseUrl(String.format(SessionManager.getSession(context).analysisUrl))
                    .setHeaders("Authorization",getAuthHeader())
                    .setPathParams(null, new Object[] {"paperId", paperId})
                    .enqueue2(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }

    public static Call queryAnswerList(Context context,String paperId,@CONST.ANS_TYPE int ansType,@CONST.ERROR_OR_ALL int errorOrAll,Callback callback){
        Call call = null;
        try {
            call = new RequestBuilder()
                    .setBaseUrl(String.format(SessionManager.getSession(context).answersOnlyErrorUrl, paperId,ansType,errorOrAll))
                    .setHeaders("Authorization",getAuthHeader())
                    .setPathParams(null,new Object[]{"clientId",2})
                    .enqueue2(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }

    public static Call queryAllAnswers(Context context,String paperId, Callback callback){
       // Fixed values ansType 3 and errorOrAll 0.
       return queryAnswerList(context, paperId, 3, 0, callback);
    }

    public static Call queryAnswerRecords(Context context,String paperId, Callback callback){
        // Same as queryAllAnswers except errorOrAll is 1.
        return queryAnswerList(context, paperId, 3, 1, callback);
    }


    public static Call submitList(List<String> pathList, String paperInfo, ProgressListener listener,Callback cb){
        // Multipart upload through HttpManager.uploadFiles. paperInfo is appended to
        // compatibleUploadUrl as is, and null is passed where the other calls here pass headers.
        return HttpManager.getInstance().uploadFiles(pathList, SessionManager.getSession(C2HW_Application.getAppContext()).compatibleUploadUrl+paperInfo, null, listener,cb);
    }

    public static Call submitJson(String jsonStr,Callback cb){
        Call call = null;
        try {
            Headers headers = new Headers.Builder()
                    .add("Authorization", getAuthHeader())
                    .build();
            RequestBody postBody = RequestBody.create(MediaType.parse("application/json"),jsonStr);
            // The JSON goes to taskStartUrl with the Bearer header.
            call = HttpManager.getInstance().getClient().newCall(new Request.Builder()
                    .url(SessionManager.getSession(C2HW_Application.getAppContext()).taskStartUrl)
                    .headers(headers)
                    .post(postBody) // 默认的postBody：有token版本
                    .build());
            call.enqueue(cb);
        } catch (Exception e) {
            e.printStackTrace();
            cb.onFailure(call,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }


    public static Call getTaskDetail(long taskId,Callback cb){
        Call call = null;
        try {
            Object[] params = {
                    "taskId",taskId
            };
            call = new RequestBuilder()
                    .setBaseUrl(SessionManager.getSession(C2HW_Application.getAppContext()).materialVersionListUrl)
                    .setHeaders("Authorization",getAuthHeader())
                    .setPathParams(null,params)
                    .enqueue2(cb);
        }catch (Exception ex){
            ex.printStackTrace();
            cb.onFailure(null,(ex instanceof IOException) ? (IOException) ex : new IOException(ex));
        }
        return call;
    }


    public static Call getVersionSubjectInfo(long versionId,int gradeId,int subjectId,Callback cb){
        Call call = null;
        try {
            Object[] params = {"versionId", versionId, "gradeId", gradeId, "subjectId", subjectId};
            call = new RequestBuilder()
                    .setBaseUrl(SessionManager.getSession(C2HW_Application.getAppContext()).materialListUrl)
                    .setHeaders("Authorization", getAuthHeader())
                    .setPathParams(null, params)
                    .enqueue2(cb);
        } catch (Exception e) {
            e.printStackTrace();
            cb.onFailure(null,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }


    public static Call getPaperStatus(String paperId,int status,Callback cb){
        Call call = null;
        try {
            call = new RequestBuilder()
                    .setBaseUrl(String.format(SessionManager.getSession(C2HW_Application.getAppContext()).answerSheetTaskStatusUrl,paperId,status))
                    .setHeaders("Authorization",getAuthHeader())
                    .setPathParams(null,new Object[]{"clientId",2})
                    .enqueue2(cb);
        } catch (Exception e) {
            e.printStackTrace();
            cb.onFailure(null,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }

    public static Call getUserInfo(Callback cb){
        Call call = null;
        try {
            call = new RequestBuilder()
                    .setBaseUrl(SessionManager.getSession(C2HW_Application.getAppContext()).userInfoUrl)
                    .setHeaders("Authorization",getAuthHeader())
                    .setPathParams(null)
                    .enqueue2(cb);
        } catch (Exception e) {
            e.printStackTrace();
            cb.onFailure(null,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }

    /**
     * The third-party projects a user can sign in through.
     */
    public static Call getThirdPartyProjects(Callback cb){
        Call call = null;
        try {
            call = new RequestBuilder()
                    .setBaseUrl(SessionManager.getSession(C2HW_Application.getAppContext()).thirdPartyProjectUrl)
                    .setHeaders("Authorization",getAuthHeader())
                    .setPathParams(null)
                    .enqueue2(cb);
        } catch (Exception e) {
            e.printStackTrace();
            cb.onFailure(null,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }

    public static Call queryHomeworkPage(Context context,String keyword,int subject,String homeworkType,int pageNum,int pageSize,Callback cb){
        Call call = null;
        try {
            // Values are bound to the names in the exact order written, name then value.
            Object[] params = {"subjectId", keyword, "status", subject, "homeworkName", homeworkType,"pageNum",pageNum,"pageSize",pageSize};
            call = new RequestBuilder()
                    .setBaseUrl(SessionManager.getSession(context).answerSheetsUrl)
                    .setHeaders("Authorization", getAuthHeader())
                    .setPathParams(null, params)
                    .enqueue2(cb);
        } catch (Exception e) {
            e.printStackTrace();
            cb.onFailure(null,(e instanceof IOException) ? (IOException) e : new IOException(e));
        }
        return call;
    }

    /**
     * 获取token：未过期时直接回调，过期时异步登录获取
     */
    public static void fetchAccessToken(final TokenCallback cb){
        // Makes the same freshness decision as getAuthHeader but never blocks. A usable token,
        // with its Bearer prefix, goes to cb.onSuccess at once on the calling thread. Otherwise a
        // login is enqueued, and TokenResponseCallback receives its response together with cb.
        String token = AuthApi.getAccessToken();
        Long deadline = AuthApi.getTokenDeadline();
        long currTime = System.currentTimeMillis();

        if(StringUtils.isEmpty(token)){
            deadline = 0L;
        }

        if(currTime < deadline){
            // Same 3900 window as getAuthHeader, and only reached when a token is stored.
            if(currTime > deadline - 60 * 65){
                AuthApi.refreshTokenAsync();
            }
            cb.onSuccess(token);
        }else{
            String username = AuthApi.getUserName();
            String password = AuthApi.getPassword();
            // Builds the same request as loginSync, here so it can be enqueued instead of
            // executed.
            Request request =  new Request.Builder()
                    .url(SessionManager.getSession(C2HW_Application.getAppContext()).loginUrl)
                    .addHeader("Authorization", appAuth)
                    .addHeader("CURRENT_APP", appId)
                    .post(new FormBody.Builder()
                            .add("username",username)
                            .add("password", password)
                            .build())
                    .build();
            HttpManager.getInstance().getClient().newCall(request)
                    .enqueue(new TokenResponseCallback(cb));
        }
    }

    /**
     * Receives the results of fetchAccessToken. onSuccess can fire synchronously inside that call
     * or later from an OkHttp callback.
     */
    public interface TokenCallback{

        /**
         * 成功回调
         * @param accessToken
         */
        void onSuccess(String accessToken);

        /**
         * 失败回调
         * @param e
         */
        void onError(Exception e);
    }


}
