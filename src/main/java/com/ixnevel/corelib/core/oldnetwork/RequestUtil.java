/*
 * Issues the app's HTTP calls (login, registration, class, profile, video, dubbing-record and
 * cloud-storage requests) and turns each JSON reply into a typed result for one registered
 * callback. Each public send or request method builds a form map or multipart part, calls a
 * Retrofit service from RetrofitClient, runs the call on the RxJava io scheduler and delivers the
 * reply on the Android main thread. The reply goes to a fresh ResultObserver tagged with a
 * RequestTypeEnum, and that enum alone decides how the body is parsed. The caller must assign
 * mOnHttpCallBack before a reply arrives, because every parsed result, failure and network error
 * is reported through that one public field.
 */
package com.ixnevel.corelib.core.oldnetwork;

import android.text.TextUtils;
import android.util.Log;

import com.example.ui.entity.UserInfoEntity;
import com.google.gson.Gson;
import com.ixnevel.corelib.core.network.interceptor.ErrorHandingInterceptor;
import com.ixnevel.corelib.entity.StudySectionEntity;
import com.ixnevel.corelib.entity.StudySectionItemEntity;
import com.ixnevel.corelib.entity.TopicListEntity;
import com.ixnevel.corelib.entity.UserInfoSettingEntity;
import com.ixnevel.corelib.entity.data.ClassInfoData;
import com.ixnevel.corelib.entity.data.DubbingVideoData;
import com.ixnevel.corelib.entity.data.DubbingVideoListData;
import com.ixnevel.corelib.entity.data.UpdateAppData;
import com.ixnevel.corelib.entity.data.UserInfoData;
import com.ixnevel.corelib.entity.dub.AssumedRoleUserEntity;
import com.ixnevel.corelib.entity.dub.CloudStorageEntity;
import com.ixnevel.corelib.entity.dub.CloudStorageTokenEntity;
import com.ixnevel.corelib.entity.dub.CredentialsEntity;
import com.ixnevel.corelib.entity.dub.DubbingSubtitleListEntity;
import com.ixnevel.corelib.entity.dub.VideoDubbingEntity;
import com.ixnevel.corelib.entity.dub.VideoDubbingInfoEntity;
import com.ixnevel.corelib.entity.dub.VideoDubrecordEntity;
import com.ixnevel.corelib.entity.dub.VideoEntity;
import com.ixnevel.corelib.entity.dub.VideoInfoEntity;
import com.ixnevel.corelib.entity.dub.VideoLetterEntity;
import com.ixnevel.corelib.utils.LogUtils;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.callback.ReadyListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The unchecked warning is suppressed because mOnHttpCallBack is held as a raw OnHttpCallBack, and
 * onSuccessful receives a different payload type for each request type. Instances carry no lock,
 * and all results are delivered on the main thread through the one callback field. One instance
 * can have several requests in flight at once. Their results then arrive in whatever order the
 * replies complete, and the receiver tells them apart only by the RequestTypeEnum passed along.
 */
@SuppressWarnings("unchecked")
public class RequestUtil {
    private final static String TAG = RequestUtil.class.getSimpleName();

    /**
     * Prefix of every failure message produced by a parse exception or a transport error. In debug
     * mode the exception's toString is appended to it. Otherwise the prefix is sent alone.
     */
    private String INVABLE_ERROR = "网络异常,请检查网络";

    /**
     * Returns the array under key, or an empty JSONArray when the key is missing, the value is not
     * an array, or jsonObject itself is null. The null case throws a NullPointerException that the
     * broad catch absorbs. Callers can therefore loop over the result without a null check, and a
     * missing list is reported as an empty one.
     */
    private JSONArray getArray(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getJSONArray(key);
        } catch (Exception e) {
            LogUtils.error(e.getLocalizedMessage());
            return new JSONArray();
        }
    }

    /**
     * Lenient integer read. A missing key, a non-numeric value or a null object all log the
     * exception message and yield 0. Because of this, 0 cannot be told apart from an absent field.
     * For example, is_vip or done_mark missing both come out as 0.
     */
    private int getInt(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getInt(key);
        } catch (Exception e) {
            LogUtils.error(e.getLocalizedMessage());
            return 0;
        }
    }

    /**
     * Same lenient pattern as getInt, for long values such as subtitle begin and end times. Any
     * failure, including a null object, logs the message and gives 0L.
     */
    private long getLong(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getLong(key);
        } catch (Exception e) {
            LogUtils.error(e.getLocalizedMessage());
            return 0;
        }
    }

    /**
     * Lenient string read. A missing key or a null jsonObject logs the message and returns an
     * empty string instead of throwing. This lets the detail parsers below fill every field even
     * when the "data" object is absent. In that case every string field is simply empty.
     */
    private String getString(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getString(key);
        } catch (Exception e) {
            LogUtils.error(e.getLocalizedMessage());
            return "";
        }
    }

    /**
     * The constructor is private, so instances come only from newInstance.
     */
    private RequestUtil() {

    }

    /**
     * 获取一个请求Util
     */
    public static RequestUtil newInstance() {
        // Each call returns an independent instance with its own callback field. Replies to
        // requests sent through one instance are never delivered to the callback of another
        // instance.
        return new RequestUtil();
    }

    /**
     * Read only by the COMPARE_VERIFICATION_CODE branch of onNext, where the values "getpass" and
     * "reg" choose what is reported on success. No method shown here assigns it.
     */
    private String mCompareVerificationCodeType;

    /**
     * 发送检查是否绑定手机号请求
     */
    public void sendIsBind_PhoneRequest(String phoneNum) {
        // The phone number is sent as form field "mobile". The reply is type COMPARE_BIND_PHONE,
        // which reports the constant "ic_success" on status 1000 and carries no data.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        // This chain is the pattern used by every request method. subscribeOn(io) keeps the
        // network call off the UI thread, and observeOn(mainThread) delivers onNext and onError on
        // the main thread. Callbacks can therefore touch views directly. Without observeOn they
        // would run on an io worker thread.
        RetrofitClient.getInstance().getAPIService2().compareIsBind_PhoneAPI2(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.COMPARE_BIND_PHONE));
    }

    /**
     * 发送登录请求
     */
    public void sendLoginRequest(String username, String password, String verifyCode) {
        // The last two arguments are fixed at "0". The reply is parsed in the LOGIN/REGISTER
        // branch, which accepts only role "1" accounts.
        RetrofitClient.getInstance().getAPIService2().loginAPI2(username, password, verifyCode, "0", "0")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.LOGIN));
    }

    /**
     * 发送注册请求
     */
    public void sendRegisterRequest(String username, String password, String authcode) {
        // Registration passes the fixed value "1" as its last argument. It shares the LOGIN
        // parsing branch, so a successful registration also yields a UserInfoEntity built from the
        // same reply fields.
        RetrofitClient.getInstance().getAPIService2().registerAPI2(username, password, authcode, "1")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.REGISTER));
    }

    /**
     * 修改班级
     */
    public void sendModifyClassRequest(String token, String classId) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        map.put("class_id", classId);

        // The access token and the new class id are sent together in one map. On status 1000 the
        // MODIFY_CLASS branch reports only the constant "ic_success".
        RetrofitClient.getInstance().getAPIService2().modifyclassAPI2(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.MODIFY_CLASS));
    }

    /**
     * 检查班级号
     */
    public void sendCheckClassNumRequest(String token, String classId) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        map.put("class_id", classId);
        // The CHECK_CLASS_ID reply is mapped to a ClassInfoData with fastjson. If status is 1000
        // but there is no "data" object, the branch reaches its break without calling the
        // callback.
        RetrofitClient.getInstance().getAPIService2().checkClassNum(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.CHECK_CLASS_ID));
    }

    /**
     * 班级列表
     */
    public void requestClassOfTeacher(Map<String, String> data) {
        // The caller's map is passed through unchanged, so the caller must provide every required
        // key, including any token. The reply is mapped field by field into a ClassInfoData.
        // Missing integer fields become 0 and missing strings become "".
        RetrofitClient.getInstance().getAPIService2().requestClassOfTeacher(data).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.CLASS_OF_TEACHER));
    }

    public void requestTokenByHS(Map<String, String> data) {
        // The reply is tagged ASK_TOKEN_HTS, the same tag requestTypeEnum uses for
        // requestTokenByHTS. A receiver therefore cannot tell these two token requests apart by
        // type.
        RetrofitClient.getInstance().getAPIService2().requestTokenByHS(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.ASK_TOKEN_HTS));
    }

    public void requestTokenByHTS(Map<String, String> data) {
        // The loginToken from data is reported as a String. A status-1000 reply without a "data"
        // object is reported through onFailed instead.
        RetrofitClient.getInstance().getAPIService2().requestTokenByHts(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.ASK_TOKEN_HTS));
    }

    public void requestTokenByZjh(String username, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("username", username);
        // Sends token and username as form fields. The result is a loginToken string tagged
        // ASK_TOKEN_ZJH. A missing "data" object becomes onFailed with a fixed message.
        RetrofitClient.getInstance().getAPIService2().requestTokenByZjh(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.ASK_TOKEN_ZJH));
    }

    /**
     * 修改用户头像
     */
    public void sendUpdateHeaderPHoto(File photoFile, String token) {
        // The whole file becomes the request body with a multipart/form-data media type. Its
        // content is read when the request is written on the io thread, not at this point, so the
        // file must still exist when the upload starts.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
        // The part is named "User[avatar]" and keeps the local file name. The token travels as a
        // separate argument of updatePhotoAPI2, not inside the part.
        MultipartBody.Part part = MultipartBody.Part.createFormData("User[avatar]", photoFile.getName(), requestBody);
        RetrofitClient.getInstance().getAPIService2().updatePhotoAPI2(token, part)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.UPDATE_PHOTO));
    }


    /**
     * 升级
     */
    public void sendUpdateAppVersion(String appId) {
        Map<String, String> map = new HashMap<>();
        map.put("app_id", appId);
        map.put("mobil_sys", "android");
        // The platform is sent under the key "mobil_sys" with the value "android". The UPDATEAPP
        // branch maps "data" to UpdateAppData with fastjson, and reports onFailed("empty") when
        // "data" is absent.
        RetrofitClient.getInstance().getAPIService2().updateAppAPI2(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.UPDATEAPP));
    }

    /**
     * 发送更新用户信息请求
     */
    public void sendUpdateUserInfoRequest(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        // Despite the method name, this only fetches data. The reply is tagged GET_USER_INFO and
        // parsed as UserInfoData, the same path used for BANGDING_MOBILE and USEREDEEMCODE.
        RetrofitClient.getInstance().getAPIService2().updateUserinfoAPI2(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.GET_USER_INFO));
    }

    /**
     * 修改姓名
     */
    public void sendMdifyNameRequest(String token, String userId, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        map.put("truename", name);
        map.put("type", "baseInfo");
        // Only the token, the new name under "truename" and the fixed type "baseInfo" are sent.
        // userId is not included in the request.
        RetrofitClient.getInstance().getAPIService2().modifyNameAPI2(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.MODIFY_NAME));
    }

    /**
     * 比较验证码并绑定手机
     */
    public void sendCompareVerificationCodeToBangDingMobileRequest(String token, String mobile, final String authcode) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        map.put("mobile", mobile);
        map.put("verifycode", authcode);
        // The verification code is sent as "verifycode" together with the mobile number. On
        // success the reply's data is parsed into UserInfoData, as with GET_USER_INFO.
        RetrofitClient.getInstance().getAPIService2().bangdingMobileAPI2(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.BANGDING_MOBILE));
    }

    /**
     * 使用兑换码
     */
    public void sendUseRedeemCode(String token, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        map.put("use", "1");
        map.put("code", code);
        // The service receives the token, the code and the flag "1" as separate arguments. The map
        // built above is not part of this call.
        RetrofitClient.getInstance().getAPIService2().useRedeemCodeAPI2(token, code, "1")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.USEREDEEMCODE));
    }

    /**
     * 根据旧密码重置
     */
    public void sendModifyPasswordByOldPassRequest(String token, String userId, String oldPass, final String newPass) {
        // newPass is passed twice, as the new password and as its confirmation, so the
        // confirmation always matches. The userId parameter is not sent.
        RetrofitClient.getInstance().getAPIService2().modifypasswordByoldAPI2(token, oldPass, newPass, newPass)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.FMODIFY_PASSWORD_BY_OLD));
    }

    /**
     * 当日推荐
     */
    public void sendTodayRecomm(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        // TODAY_RECOMM expects "data" to be a bare array of video objects. It is turned into a
        // List of DubbingVideoData.
        RetrofitClient.getInstance().getAPIService2().todayRecomm(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.TODAY_RECOMM));
    }

    /**
     * 视频详情
     */
    public void sendVideoContentInfo(String token, String videoKey) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        map.put("video_key", videoKey);
        // The VIDEO_CONTENT_INFO reply is parsed into a VideoInfoEntity with its topic_list. A
        // missing topic_list throws inside the parser, and the error is reported through onFailed.
        RetrofitClient.getInstance().getAPIService2().videoContentInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.VIDEO_CONTENT_INFO));
    }

    /**
     * 视频配音详情的内容
     */
    public void sendVideoDubbingContent(String token, String videoKey) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        map.put("video_key", videoKey);
        // The VIDEO_DUBBING_CONTENT reply becomes a VideoDubbingEntity. Its subtitle begin and end
        // times are read as long values.
        RetrofitClient.getInstance().getAPIService2().videoDubbingContent(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.VIDEO_DUBBING_CONTENT));
    }

    /**
     * 视频练习的筛选条件
     */
    public void sendVideoGetQuery(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        // The VIDEO_GET_QUERY branch adds an "all" entry with id "0", already selected, in front
        // of both the period list and the type list it reports.
        RetrofitClient.getInstance().getAPIService2().videoGetQuery(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.VIDEO_GET_QUERY));
    }

    /**
     * 视频练习视频列表
     */
    public void sendVideoIndexList(String token, String period, String type, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        map.put("period", period);
        map.put("type", type);
        map.put("page", page);
        // The page size is fixed at 20. page is passed through as given, and the reply's next_page
        // and no_data values are handed back as strings for the caller to interpret.
        map.put("num", "20");

        RetrofitClient.getInstance().getAPIService2().videoIndexList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.VIDEO_INDEX_LIST));
    }

    /**
     * 视频配音记录
     */
    public void sendVideoDubrecordIndex(String token, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        map.put("page", page);
        map.put("num", "20");

        // Dubbing records are also requested 20 per page. The reply's data.dubbing_list is mapped
        // to a List of VideoDubrecordEntity.
        RetrofitClient.getInstance().getAPIService2().videoDubrecordIndex(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.VIDEO_UDUBRECORD_LIST));
    }

    /**
     * 视频配音的详情内容
     */
    public void sendvideoDubrecordContent(String token, String dubrecordId) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        map.put("id", dubrecordId);

        // The record id is sent under "id". The reply becomes a VideoDubbingInfoEntity that
        // includes every dubbing_subtitle_list entry.
        RetrofitClient.getInstance().getAPIService2().videoDubrecordContent(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.VIDEO_DUBRECORD_CONTENT));
    }

    /**
     * 相关的视频
     */
    public void sendVideoRelated(String token, String videoKey) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        map.put("video_key", videoKey);

        // VIDEO_RELATED expects "data" to be an array of video objects, which it maps to a List of
        // VideoEntity.
        RetrofitClient.getInstance().getAPIService2().videoRelated(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.VIDEO_RELATED));
    }

    /**
     * 升级服务
     *
     * @param appVersion 当前版本号
     */
    public void sendRequestBaseInfo(String appId, String size, String appVersion) {
        Map<String, String> map = new HashMap<>();
        map.put("app_id", appId);
        map.put("mobile_sys", "android");
        // "size" is sent only when non-empty. A null or "" size omits the key entirely.
        if (!TextUtils.isEmpty(size)) {
            map.put("size", size);
        }
        map.put("app_version", appVersion);

        // Unlike the other requests, this one goes through getFirstService rather than
        // getAPIService2. A BASE_INFO reply reports only "ic_success" and passes none of its
        // content on.
        RetrofitClient.getInstance().getFirstService().requestBaseInfoV1(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.BASE_INFO));
    }

    public void sendRequestUseInfo() {
        Map<String, String> map = new HashMap<>();
        // The token is read from AppConfig at call time rather than passed in. If no user is
        // logged in, whatever AppConfig returns is sent unchanged.
        map.put("access-token", AppConfig.getInstance().getAccessToken());
        RetrofitClient.getInstance().getAPIService2().getUserInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.USER_INFO));
    }

    /**
     * 发送找回密码请求
     */
    public void sendRetPasswordRequest(String phone, String name, String code, String newPwd, String confirmPwd, String token, String redirect_url) {
        // Only code, newPwd, confirmPwd and token are sent to the service. A status-1000 reply
        // reports "ic_success".
        RetrofitClient.getInstance().getAPIService2().resetFindPasswordAPI2(code, newPwd, confirmPwd, token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.RESET_FIND_PASSWORD));
    }

    public void getCloudStorageList(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        // The reply's "data" array is mapped to a List of CloudStorageEntity, one per storage
        // provider entry.
        RetrofitClient.getInstance().getAPIService2().getCloudStorageList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.CLOUD_STORAGE_LIST));
    }

    public void getCloudStorageToken(String token, String cloudType) {
        Map<String, String> map = new HashMap<>();
        map.put("access-token", token);
        map.put("cloud_type", cloudType);
        // The cloud_type value chooses which provider's temporary credentials the server returns.
        // They are parsed into a CloudStorageTokenEntity.
        RetrofitClient.getInstance().getAPIService2().getCloudStorageToken(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.CLOUD_STORAGE_TOKEN));
    }

    public void sendDubbingSave(String token, Map<String, String> map) {
        // The token is a separate argument and the caller's map is sent as is. A status-1000 reply
        // reports an empty string, not any reply content.
        RetrofitClient.getInstance().getAPIService2().getDubbingSave(token, map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(RequestTypeEnum.DUBBING_SAVE));
    }

    /**
     * 统一处理接口返回结果
     */
    private class ResultObserver implements Observer<String> {

        /**
         * Fixed when the observer is created, and it selects the parsing branch in onNext. A new
         * observer is built for each request, so concurrent requests of different types never
         * share this field.
         */
        private RequestTypeEnum requestTypeEnum;

        public ResultObserver(RequestTypeEnum requestTypeEnum) {
            this.requestTypeEnum = requestTypeEnum;
        }

        /**
         * The Disposable is not stored. A subscription cannot be cancelled from here and runs
         * until it completes or fails.
         */
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(String json) {
            try {
                JSONObject object = new JSONObject(json);
                LogUtils.debug("resultJsonapi2: " + requestTypeEnum);
                // optInt and optString give 0 and "" when the fields are missing. A body without
                // "status" therefore falls through to the generic failure branch below, with an
                // empty message.
                int status = object.optInt("status");
                String message = object.optString("msg");
                // Status 1000 is the only status treated as success. Each case either reports a
                // typed payload, reports a failure, or reaches its break without any callback.
                if (status == 1000) {
                    switch (requestTypeEnum) {
                        case DUBBING_SAVE:
                            // The saved record's content is not read. An empty string only signals
                            // that the save succeeded.
                            mOnHttpCallBack.onSuccessful(requestTypeEnum, "");
                            break;

                        // When "data" is absent, execution falls to the break and neither
                        // onSuccessful nor onFailed is called. The same holds for cases USER_INFO,
                        // UPDATE_PHOTO, GET_USER_INFO/BANGDING_MOBILE/USEREDEEMCODE and CHECK_CLASS_ID.
                        case CLASS_OF_TEACHER: {
                            // Fields are copied one by one with optInt and optString. Missing
                            // class_id or grade become 0, and missing text fields become "".
                            JSONObject dataJson = object.optJSONObject("data");
                            if (dataJson != null) {
                                ClassInfoData data = new ClassInfoData();
                                data.setTeacher_name(dataJson.optString("teacher_name"));
                                data.setClass_id(dataJson.optInt("class_id"));
                                data.setClass_name(dataJson.optString("class_name"));
                                data.setGrade(dataJson.optInt("grade"));
                                data.setGrade_name(dataJson.optString("grade_name"));
                                data.setSchool_name(dataJson.optString("school_name"));
                                data.setClass_state(dataJson.optString("class_state"));
                                data.setClass_state_name(dataJson.optString("class_state_name"));
                                mOnHttpCallBack.onSuccessful(requestTypeEnum, data);
                                return;
                            }
                        }
                        break;

                        // A present "data" object without loginToken still reports success, with
                        // an empty token string, because optString returns "" for missing keys.
                        case ASK_TOKEN_ZJH: {
                            JSONObject data = object.optJSONObject("data");
                            if (data != null) {
                                String loginToken = data.optString("loginToken");
                                mOnHttpCallBack.onSuccessful(RequestTypeEnum.ASK_TOKEN_ZJH, loginToken);
                                return;
                            } else {
                                mOnHttpCallBack.onFailed("get Token error");
                            }
                        }
                        break;

                        case ASK_TOKEN_HTS: {
                            JSONObject data = object.optJSONObject("data");
                            if (data != null) {
                                String loginToken = data.optString("loginToken");
                                mOnHttpCallBack.onSuccessful(RequestTypeEnum.ASK_TOKEN_HTS, loginToken);
                                return;
                            } else {
                                mOnHttpCallBack.onFailed("get Token error");
                            }
                        }
                        break;

                        case UPDATEAPP: {
                            JSONObject dataJson = object.optJSONObject("data");
                            if (dataJson != null) {
                                // fastjson maps the "data" JSON text straight onto UpdateAppData.
                                // Any key that does not match a property of that class is left at
                                // its default value.
                                UpdateAppData data = com.alibaba.fastjson.JSON.parseObject(dataJson.toString(), UpdateAppData.class);
                                mOnHttpCallBack.onSuccessful(requestTypeEnum, data);
                                return;
                            } else {
                                mOnHttpCallBack.onFailed("empty");
                            }
                        }
                        break;

                        case USER_INFO: {
                            // The full raw reply is logged at warning level before parsing. The
                            // parsed UserInfoSettingEntity comes from Gson, not fastjson.
                            Log.w("RequestUtil", "update user info  ======== : " + json);
                            JSONObject dataJson = object.optJSONObject("data");
                            if (dataJson != null) {
                                UserInfoSettingEntity entity = new Gson().fromJson(dataJson.toString(), UserInfoSettingEntity.class);
                                mOnHttpCallBack.onSuccessful(requestTypeEnum, entity);
                            }
                        }
                        break;

                        case LOGIN:
                        case REGISTER: {
                            JSONObject dataObj = object.optJSONObject("data");
                            // dataObj and userInfoObj are dereferenced without a check. If "data"
                            // or "user_info" is missing, the resulting NullPointerException
                            // reaches the outer catch and is reported as the INVABLE_ERROR
                            // failure.
                            JSONObject userInfoObj = dataObj.optJSONObject("user_info");
                            JSONObject roleInfoObj = dataObj.optJSONObject("role_info");
                            String role = userInfoObj.optString("role");
                            // Only role "1" with both user_info and role_info present yields a
                            // UserInfoEntity. Role "2" is reported as a failure with a fixed
                            // message, and any other role value reaches the break with no callback
                            // at all.
                            if (userInfoObj != null && roleInfoObj != null && role != null && role.equals("1")) {
                                UserInfoEntity userInfoEntity = new UserInfoEntity();
                                userInfoEntity.setUserToken(dataObj.optString("access_token"));
                                userInfoEntity.setUserId(roleInfoObj.optString("user_id"));
                                userInfoEntity.setId(roleInfoObj.optString("id"));
                                userInfoEntity.setSchoolId(roleInfoObj.optString("school_id"));
                                userInfoEntity.setClassId(roleInfoObj.optString("class_id"));
                                userInfoEntity.setGradeId(roleInfoObj.optString("grade_id"));
                                userInfoEntity.setSchoolIdText(roleInfoObj.optString("school_name"));
                                userInfoEntity.setClassIdText(roleInfoObj.optString("class_name"));
                                userInfoEntity.setMobile(userInfoObj.optString("mobile"));
                                // The avatar URL is a fixed host prefix plus the reply's avatar
                                // path. For example, an avatar value of "/a/1.png" becomes that
                                // prefix followed by "/a/1.png". An absent avatar leaves the bare
                                // prefix.
                                userInfoEntity.setAvatar("http://avatars.example" + userInfoObj.optString("avatar"));
                                userInfoEntity.setTruename(userInfoObj.optString("truename"));
                                userInfoEntity.setUsername(userInfoObj.optString("username"));
                                userInfoEntity.setVipUseCode(userInfoObj.optString("vip_use_code"));
                                userInfoEntity.setVipEndtime(userInfoObj.optString("vip_endtime"));
                                // These two use the lenient helpers, so a missing is_vip gives 0
                                // and a missing app_avater gives an empty string, rather than
                                // throwing.
                                userInfoEntity.isVip = getInt(userInfoObj, "is_vip");
                                userInfoEntity.appAvater = getString(userInfoObj, "app_avater");
                                mOnHttpCallBack.onSuccessful(requestTypeEnum, userInfoEntity);
                            } else if (role != null && role.equals("2")) {
                                mOnHttpCallBack.onFailed("该账号是老师账号,不能使用");
                            }
                        }
                        break;

                        case RESET_FIND_PASSWORD:
                        case MODIFY_CLASS:
                        case MODIFY_NAME:
                        case FMODIFY_PASSWORD_BY_OLD:
                        case COMPARE_BIND_PHONE:
                        case BASE_INFO:
                            // All six types report the constant "ic_success" string as their
                            // payload, and any "data" in the reply is ignored.
                            mOnHttpCallBack.onSuccessful(requestTypeEnum, "ic_success");
                            break;

                        case UPDATE_PHOTO: {
                            JSONObject dataJson = object.optJSONObject("data");
                            if (dataJson != null) {
                                String result = dataJson.optString("result");
                                // An empty or missing "result" string produces no callback. The
                                // success is then silent and the caller is never notified.
                                if (result != null && !TextUtils.isEmpty(result)) {
                                    mOnHttpCallBack.onSuccessful(RequestTypeEnum.UPDATE_PHOTO, result);
                                }
                            }
                        }
                        break;

                        case GET_USER_INFO:
                        case BANGDING_MOBILE:
                        case USEREDEEMCODE: {
                            JSONObject dataJson = object.optJSONObject("data");
                            if (dataJson != null) {
                                // A single fastjson mapping serves all three request types. The
                                // caller receives a UserInfoData and must use requestTypeEnum to
                                // know which action produced it.
                                UserInfoData data = com.alibaba.fastjson.JSON.parseObject(dataJson.toString(), UserInfoData.class);
                                mOnHttpCallBack.onSuccessful(requestTypeEnum, data);
                                return;
                            }
                        }
                        break;

                        case CHECK_CLASS_ID: {
                            JSONObject dataJson = object.optJSONObject("data");
                            if (dataJson != null) {
                                // Here the class info is bound by fastjson, unlike the manual
                                // optString mapping in the CLASS_OF_TEACHER branch above.
                                ClassInfoData data = com.alibaba.fastjson.JSON.parseObject(dataJson.toString(), ClassInfoData.class);
                                mOnHttpCallBack.onSuccessful(requestTypeEnum, data);
                                return;
                            }
                        }
                        break;

                        case TODAY_RECOMM: {
                            // getArray makes a missing "data" array an empty list, so success is
                            // reported even with no items.
                            List<DubbingVideoData> list = new ArrayList<>();
                            JSONArray jsonArray = getArray(object, "data");
                            // An element that is not a JSON object throws in getJSONObject and is
                            // skipped by the inner catch. The other elements are still collected.
                            // For example, data [objA, 5, objB] reports a list of two entities.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DubbingVideoData entity = new DubbingVideoData();
                                try {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    entity.videoKey = getString(jsonObject, "video_key");
                                    entity.title = getString(jsonObject, "title");
                                    entity.duration = getString(jsonObject, "duration");
                                    entity.imgpath = getString(jsonObject, "imgpath");
                                    entity.doneMark = getInt(jsonObject, "done_mark");
                                    entity.free = getInt(jsonObject, "free");
                                    list.add(entity);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            mOnHttpCallBack.onSuccessful(requestTypeEnum, list);
                        }
                        break;

                        case VIDEO_INDEX_LIST: {
                            // Logs how many milliseconds have passed since
                            // DubbingVideoListData.start, read when this reply arrives.
                            Log.e("TAG", "sendVideoIndexList end: " + (System.currentTimeMillis() - DubbingVideoListData.start));
                            DubbingVideoListData data = new DubbingVideoListData();
                            List<DubbingVideoData> list = new ArrayList<>();
                            JSONObject dataJson = object.optJSONObject("data");
                            // If "data" is missing, dataJson is null, and the lenient helpers turn
                            // that into an empty video_list and empty next_page and no_data
                            // strings. The result is a successful, empty page rather than a
                            // failure.
                            JSONArray jsonArray = getArray(dataJson, "video_list");
                            data.nextPage = getString(dataJson, "next_page");
                            data.noData = getString(dataJson, "no_data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DubbingVideoData entity = new DubbingVideoData();
                                try {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    entity.videoKey = getString(jsonObject, "video_key");
                                    entity.title = getString(jsonObject, "title");
                                    entity.duration = getString(jsonObject, "duration");
                                    entity.imgpath = getString(jsonObject, "imgpath");
                                    entity.doneMark = getInt(jsonObject, "done_mark");
                                    entity.free = getInt(jsonObject, "free");
                                    list.add(entity);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            data.videoList = list;
                            mOnHttpCallBack.onSuccessful(requestTypeEnum, data);
                        }
                        break;

                        case VIDEO_GET_QUERY: {
                            StudySectionEntity entity = new StudySectionEntity();
                            JSONObject dataJson = object.optJSONObject("data");

                            List<StudySectionItemEntity> periods = new ArrayList<>();
                            StudySectionItemEntity allPeriods = new StudySectionItemEntity();
                            allPeriods.id = "0";
                            allPeriods.name = "全部";
                            allPeriods.isSelect = true;
                            periods.add(allPeriods);
                            // getJSONArray is strict here. A missing "periods" or "types" array,
                            // or a missing "data" object, throws and aborts the whole branch into
                            // the outer catch, so no partial filter lists are reported. For
                            // example, periods [{id:"3"}] gives two entries, the "all" entry
                            // first.
                            JSONArray periodArray = dataJson.getJSONArray("periods");
                            for (int i = 0; i < periodArray.length(); i++) {
                                StudySectionItemEntity itemEntity = new StudySectionItemEntity();
                                JSONObject item = periodArray.getJSONObject(i);
                                itemEntity.id = getString(item, "id");
                                itemEntity.name = getString(item, "name");
                                periods.add(itemEntity);
                            }
                            entity.periods = periods;

                            List<StudySectionItemEntity> types = new ArrayList<>();
                            StudySectionItemEntity allTypes = new StudySectionItemEntity();
                            allTypes.id = "0";
                            allTypes.name = "全部";
                            allTypes.isSelect = true;
                            types.add(allTypes);
                            JSONArray typeArray = dataJson.getJSONArray("types");
                            for (int i = 0; i < typeArray.length(); i++) {
                                StudySectionItemEntity itemEntity = new StudySectionItemEntity();
                                JSONObject item = typeArray.getJSONObject(i);
                                itemEntity.id = getString(item, "id");
                                itemEntity.name = getString(item, "name");
                                types.add(itemEntity);
                            }
                            entity.types = types;
                            mOnHttpCallBack.onSuccessful(requestTypeEnum, entity);
                        }
                        break;

                        case VIDEO_CONTENT_INFO: {
                            JSONObject dataJson = object.optJSONObject("data");
                            VideoInfoEntity entity = new VideoInfoEntity();
                            entity.videoKey = getString(dataJson, "video_key");
                            entity.title = getString(dataJson, "title");
                            entity.videoDesc = getString(dataJson, "video_desc");

                            List<TopicListEntity> topicList = new ArrayList<>();
                            // Strict read: without topic_list the video info is not reported at
                            // all, and the outer catch reports the INVABLE_ERROR failure.
                            JSONArray jsonArray = dataJson.getJSONArray("topic_list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                TopicListEntity topicListEntity = new TopicListEntity();
                                JSONObject item = jsonArray.getJSONObject(i);
                                topicListEntity.topic1 = getString(item, "topic1");
                                topicListEntity.topic2 = getString(item, "topic2");
                                topicList.add(topicListEntity);
                            }
                            entity.topicList = topicList;
                            entity.speed = getString(dataJson, "speed");
                            entity.duration = getString(dataJson, "duration");
                            entity.orgPath = getString(dataJson, "org_path");
                            entity.imgpath = getString(dataJson, "imgpath");
                            mOnHttpCallBack.onSuccessful(requestTypeEnum, entity);
                        }
                        break;

                        case VIDEO_UDUBRECORD_LIST: {
                            List<VideoDubrecordEntity> list = new ArrayList<>();
                            // Both reads are opt*, so a missing "data" or "dubbing_list" leaves
                            // null. The length call then throws, and the outer catch reports the
                            // INVABLE_ERROR failure, not an empty list.
                            JSONArray jsonArray = object.optJSONObject("data").optJSONArray("dubbing_list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                VideoDubrecordEntity entity = new VideoDubrecordEntity();
                                try {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    entity.id = getString(jsonObject, "id");
                                    entity.title = getString(jsonObject, "title");
                                    entity.average = getString(jsonObject, "average");
                                    entity.created = getString(jsonObject, "created");
                                    entity.free = getInt(jsonObject, "free");
                                    list.add(entity);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            mOnHttpCallBack.onSuccessful(requestTypeEnum, list);
                        }
                        break;

                        case VIDEO_RELATED: {
                            List<VideoEntity> list = new ArrayList<>();
                            // A missing or non-array "data" gives null and the same outer-catch
                            // failure. Elements that are not objects are skipped one by one.
                            JSONArray jsonArray = object.optJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                VideoEntity entity = new VideoEntity();
                                try {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    entity.videoKey = getString(jsonObject, "video_key");
                                    entity.doneMark = getInt(jsonObject, "done_mark");
                                    entity.title = getString(jsonObject, "title");
                                    entity.duration = getString(jsonObject, "duration");
                                    entity.imgpath = getString(jsonObject, "imgpath");
                                    list.add(entity);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            mOnHttpCallBack.onSuccessful(requestTypeEnum, list);
                        }
                        break;

                        case VIDEO_DUBRECORD_CONTENT: {
                            VideoDubbingInfoEntity entity = new VideoDubbingInfoEntity();
                            JSONObject dataJson = object.optJSONObject("data");
                            entity.id = getString(dataJson, "id");
                            entity.userId = getString(dataJson, "user_id");
                            entity.average = getString(dataJson, "average");
                            entity.dubPath = getString(dataJson, "dub_path");
                            entity.videoKey = getString(dataJson, "video_key");
                            entity.title = getString(dataJson, "title");
                            entity.duration = getString(dataJson, "duration");
                            entity.imgpath = getString(dataJson, "imgpath");
                            entity.orgPath = getString(dataJson, "org_path");
                            entity.vocalremovePath = getString(dataJson, "vocalremove_path");
                            entity.audioPath = getString(dataJson, "audio_path");

                            List<DubbingSubtitleListEntity> dubbingSubtitleList = new ArrayList<>();
                            // The subtitle list is read strictly. A record without
                            // dubbing_subtitle_list fails as a whole, even though every scalar
                            // field above was read leniently.
                            JSONArray jsonArray = dataJson.getJSONArray("dubbing_subtitle_list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DubbingSubtitleListEntity subtitleEntity = new DubbingSubtitleListEntity();
                                JSONObject item = jsonArray.getJSONObject(i);
                                subtitleEntity.id = getString(item, "id");
                                subtitleEntity.average = getString(item, "average");
                                subtitleEntity.testResult = getString(item, "test_result");
                                subtitleEntity.engText = getString(item, "eng_text");
                                subtitleEntity.chText = getString(item, "ch_text");
                                subtitleEntity.beginTime = getString(item, "begin_time");
                                subtitleEntity.endTime = getString(item, "end_time");
                                subtitleEntity.score = getString(item, "score");
                                dubbingSubtitleList.add(subtitleEntity);
                            }
                            entity.dubbingSubtitleList = dubbingSubtitleList;
                            mOnHttpCallBack.onSuccessful(requestTypeEnum, entity);
                        }
                        break;

                        case VIDEO_DUBBING_CONTENT: {
                            VideoDubbingEntity entity = new VideoDubbingEntity();
                            JSONObject dataJson = object.optJSONObject("data");
                            entity.videoKey = getString(dataJson, "video_key");
                            entity.title = getString(dataJson, "title");
                            entity.duration = getString(dataJson, "duration");
                            entity.orgPath = getString(dataJson, "org_path");
                            entity.vocalremovePath = getString(dataJson, "vocalremove_path");
                            entity.audioPath = getString(dataJson, "audio_path");
                            entity.imgpath = getString(dataJson, "imgpath");

                            List<VideoLetterEntity> videoSubtitleList = new ArrayList<>();
                            JSONArray jsonArray = dataJson.getJSONArray("video_subtitle_list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                VideoLetterEntity letterEntity = new VideoLetterEntity();
                                JSONObject item = jsonArray.getJSONObject(i);
                                letterEntity.vsubtitleId = getString(item, "vsubtitle_id");
                                letterEntity.engText = getString(item, "eng_text");
                                letterEntity.checkText = getString(item, "check_text");
                                letterEntity.chText = getString(item, "ch_text");
                                // The begin and end times are longs via getLong, so a missing or
                                // non-numeric time becomes 0. The other subtitle fields stay
                                // strings.
                                letterEntity.beginTime = getLong(item, "begin_time");
                                letterEntity.testResult = getString(item, "test_result");
                                letterEntity.endTime = getLong(item, "end_time");
                                videoSubtitleList.add(letterEntity);
                            }
                            entity.videoSubtitleList = videoSubtitleList;
                            mOnHttpCallBack.onSuccessful(requestTypeEnum, entity);
                        }
                        break;

                        case CLOUD_STORAGE_LIST: {
                            List<CloudStorageEntity> list = new ArrayList<>();
                            JSONArray jsonArray = object.optJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CloudStorageEntity entity = new CloudStorageEntity();
                                // There is no per-item catch here. One non-object element makes
                                // the whole branch fail through the outer catch, so an error is
                                // reported instead of a shortened list.
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                entity.cloudWeight = getInt(jsonObject, "cloud_weight");
                                entity.cloudEndpoint = getString(jsonObject, "cloud_endpoint");
                                entity.cloudStorageBucket = getString(jsonObject, "cloud_storage_bucket");
                                entity.cloudMaxRetry = getInt(jsonObject, "cloud_max_retry");
                                entity.cloudStorageFilekeyRule = getString(jsonObject, "cloud_storage_filekey_rule");
                                entity.cloudType = getString(jsonObject, "cloud_type");
                                list.add(entity);
                            }
                            mOnHttpCallBack.onSuccessful(requestTypeEnum, list);
                        }
                        break;

                        case CLOUD_STORAGE_TOKEN: {
                            CloudStorageTokenEntity entity = new CloudStorageTokenEntity();
                            JSONObject dataJson = object.optJSONObject("data");
                            // The keys are capitalised as in the reply ("RequestId",
                            // "AssumedRoleUser", "Credentials"). A missing nested object gives
                            // empty strings through getString's null handling. A missing "data"
                            // object throws at optJSONObject and is reported as a failure.
                            entity.requestId = getString(dataJson, "RequestId");
                            AssumedRoleUserEntity roleUserEntity = new AssumedRoleUserEntity();
                            JSONObject roleUserObj = dataJson.optJSONObject("AssumedRoleUser");
                            roleUserEntity.assumedRoleId = getString(roleUserObj, "AssumedRoleId");
                            roleUserEntity.arn = getString(roleUserObj, "Arn");
                            entity.assumedRoleUser = roleUserEntity;
                            CredentialsEntity credentialsEntity = new CredentialsEntity();
                            JSONObject credentialsObj = dataJson.optJSONObject("Credentials");
                            credentialsEntity.accessKeyId = getString(credentialsObj, "AccessKeyId");
                            credentialsEntity.accessKeySecret = getString(credentialsObj, "AccessKeySecret");
                            credentialsEntity.expiration = getString(credentialsObj, "Expiration");
                            credentialsEntity.securityToken = getString(credentialsObj, "SecurityToken");
                            entity.credentials = credentialsEntity;
                            mOnHttpCallBack.onSuccessful(requestTypeEnum, entity);
                        }
                        break;

                        // Request types with no case here, including the three verification-code
                        // types handled in the second try block, produce no callback from this
                        // switch.
                        default:
                            break;
                    }
                } else if (status == 401) {
                    // 401: let the registered listener handle it if there is one
                    ReadyListener readyListener = AppConfig.getInstance().getReadyListener();
                    // When AppConfig holds a ReadyListener, only that listener is told about the
                    // 401, and mOnHttpCallBack gets nothing. When there is none, the reply's msg
                    // is reported through onFailed.
                    if (readyListener != null) {
                        readyListener.onReady();
                    } else {
                        mOnHttpCallBack.onFailed(message);
                    }
                } else {
                    // Any other status is reported as a failure with the reply's msg, unless the
                    // body has a "result" key. Such bodies are left for the second try block,
                    // which handles only the three verification-code types.
                    if (!object.has("result")) {
                        mOnHttpCallBack.onFailed(message);
                    }
                }
            } catch (Exception e) {
                // Any exception from parsing or from the callback lands here, including a
                // NullPointerException from an unset mOnHttpCallBack. The null check keeps that
                // case from throwing again. For example, in debug mode the message becomes the
                // prefix followed by the exception's toString.
                if (mOnHttpCallBack != null) {
                    mOnHttpCallBack.onFailed(INVABLE_ERROR + (AppConfig.getInstance().isDebugEnabled() ? e : ""));
                }
                e.printStackTrace();
            }
            try {
                // This second pass runs for every reply after the first block, whatever its
                // status. For these three types it reads the boolean "result" key rather than
                // "status", so they can get a callback from this block.
                if (requestTypeEnum.equals(RequestTypeEnum.GET_VERIFICATION_CODE) ||
                        requestTypeEnum.equals(RequestTypeEnum.COMPARE_VERIFICATION_CODE) ||
                        requestTypeEnum.equals(RequestTypeEnum.FEEDBACK)) {
                    JSONObject jsonObject = new JSONObject(json);
                    Boolean result = jsonObject.optBoolean("result");
                    String msg = jsonObject.optString("msg");
                    if (result) {
                        switch (requestTypeEnum) {
                            case GET_VERIFICATION_CODE:
                                mOnHttpCallBack.onSuccessful(requestTypeEnum, "ic_success");
                                break;
                            case COMPARE_VERIFICATION_CODE:
                                // For "getpass", the token and the userInfo id are joined with
                                // "###", so a token "abc" and an id "42" are reported as
                                // "abc###42". The receiver must split on that separator. For
                                // "reg", only "ic_success" is reported.
                                if (mCompareVerificationCodeType.equals("getpass")) {
                                    String userId = jsonObject.getJSONObject("data").getJSONObject("userInfo").getString("id");
                                    String token = jsonObject.getJSONObject("data").getString("token");
                                    mOnHttpCallBack.onSuccessful(requestTypeEnum, token + "###" + userId);

                                } else if (mCompareVerificationCodeType.equals("reg")) {
                                    mOnHttpCallBack.onSuccessful(requestTypeEnum, "ic_success");
                                }
                                break;
                            case FEEDBACK:
                                mOnHttpCallBack.onSuccessful(requestTypeEnum, "ic_success");
                                break;
                            default:
                                break;
                        }
                    } else {
                        // A false or missing "result" (optBoolean gives false) reports the reply's
                        // msg as the failure.
                        mOnHttpCallBack.onFailed(msg);
                    }
                }
            } catch (JSONException e) {
                // Only a JSONException is caught here, from re-parsing the body or from the strict
                // getJSONObject and getString reads in the "getpass" branch. It gets the same
                // prefix-and-debug message format as the first catch.
                if (mOnHttpCallBack != null) {
                    mOnHttpCallBack.onFailed(INVABLE_ERROR + (AppConfig.getInstance().isDebugEnabled() ? e : ""));
                }
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Transport errors go to onFailed unless ErrorHandingInterceptor reports the throwable
            // as its token-invalid case. Then nothing is reported. Unlike the catch blocks in
            // onNext, there is no null check on the callback here.
            if (!ErrorHandingInterceptor.checkXSTokenInvalidException(e)) {
                mOnHttpCallBack.onFailed(INVABLE_ERROR + (!AppConfig.getInstance().isDebugEnabled() ? "" : e));
            }
        }

        /**
         * Nothing happens on completion. Every result has already been reported from onNext or
         * onError.
         */
        @Override
        public void onComplete() {

        }
    }

    /**
     * Must be set before a request completes. It is public and raw, and it is replaced by plain
     * assignment, so each instance reports to at most one receiver at a time.
     */
    public OnHttpCallBack mOnHttpCallBack;

    /**
     * T depends on the request type: for example ClassInfoData for CLASS_OF_TEACHER, a List of
     * DubbingVideoData for TODAY_RECOMM, and String for the "ic_success" types and tokens.
     * Receivers cast msg according to requestTypeEnum.
     */
    public interface OnHttpCallBack<T> {
        void onSuccessful(RequestTypeEnum requestTypeEnum, T msg);

        void onFailed(String msg);
    }

}
