/*
 * Declares the endpoints of the older network layer as a Retrofit interface, which RetrofitClient
 * turns into two service objects, one per base URL. Each method maps to a single path. GET methods
 * pass their parameters through a QueryMap and form POSTs through Field or FieldMap, and several
 * also put the token in an access-token query parameter. Most methods return the raw body as
 * Observable<String> for the caller to parse, and no request is sent until the Observable is
 * subscribed.
 */
package com.ixnevel.corelib.core.oldnetwork;

import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.entity.baseinfo.SystemInfoEntity;
import com.ixnevel.corelib.entity.data.DubbingVideoListData;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths here start with a slash, so Retrofit resolves them against the host of the base URL and
 * drops any path segment the base URL has.
 */
public interface APIService {
    /**
     * The map's entries go out as URL query parameters, not HTTP headers, whatever the parameter
     * name says; Retrofit rejects a null map, key or value before sending.
     */
    @GET("/business/app/baseInfo")
    Observable<BaseEntity<List<SystemInfoEntity>>> requestBaseInfo(
            @QueryMap() Map<String, String> headers);

    /**
     * Same endpoint as requestBaseInfo, but the body comes back unparsed as a String.
     */
    @GET("/business/app/baseInfo")
    Observable<String> requestBaseInfoV1(

            @QueryMap() Map<String, String> headers);

    /**
     * 查询班级
     */
    @GET("/user/teacherClass/detail")
    Observable<String> requestClassOfTeacher(@QueryMap() Map<String, String> body);

    /**
     * 查询班级
     */
    @GET("/user/teacherClass/detail")
    Observable<String> checkClassNum(@QueryMap() Map<String, String> params);

    /**
     * 修改密码(原密码)
     */
    @FormUrlEncoded
    @POST("/user/info/updatePass")
    Observable<String> modifypasswordByoldAPI2(@Query("access-token") String token, @Field(value = "oldpassword") String oldpassword, @Field(value = "password") String password, @Field(value = "repassword") String repassword);

    /**
     * 修改班级
     */
    @GET("/student/info/changeclass")
    Observable<String> modifyclassAPI2(@QueryMap() Map<String, String> params);

    /**
     * Sends the given map as query parameters and returns the raw body; the query string is part
     * of the URL that the logging interceptor prints when debug logging is on.
     */
    @GET("/student/info/getinfo")
    Observable<String> getUserInfo(@QueryMap() Map<String, String> headers);

    /**
     * 验证码重置密码 找回密码
     */
    @FormUrlEncoded
    @POST("/user/info/resetpassword")
    Observable<String> resetFindPasswordAPI2(@Field(value = "mobile") String mobile, @Field(value = "verifycode") String verifycode, @Field(value = "password") String password, @Field(value = "repassword") String repassword);

    /**
     * 视频主界面
     */
    @GET("/videodub/video/index")
    Observable<BaseEntity<DubbingVideoListData>> getHome(@QueryMap() Map<String, String> params);

    /**
     * Shares its path with getHome, which declares a BaseEntity result; this one hands back the
     * raw body instead.
     */
    @GET("/videodub/video/index")
    Observable<String> videoIndexList(@QueryMap() Map<String, String> params);

    /**
     * 视频查询
     */
    @GET("/videodub/video/get-query")
    Observable<String> videoGetQuery(@QueryMap() Map<String, String> params);

    /**
     * 视频详情
     */
    @GET("/videodub/video/content")
    Observable<String> videoContentInfo(@QueryMap() Map<String, String> params);

    /**
     * 配音详情
     */
    @GET("/videodub/dubbing/content")
    Observable<String> videoDubbingContent(@QueryMap() Map<String, String> params);

    /**
     * 保存配音
     */
    @FormUrlEncoded
    @POST("/videodub/dubbing/save")
    Observable<String> getDubbingSave(@Query("access-token") String token, @FieldMap Map<String, String> params);

    /**
     * 获取相关视频列表
     */
    @GET("/videodub/video/related")
    Observable<String> videoRelated(@QueryMap() Map<String, String> params);

    /**
     * 获取配音记录列表
     */
    @GET("/videodub/dubrecord/index")
    Observable<String> videoDubrecordIndex(@QueryMap() Map<String, String> params);

    /**
     * 获取配音记录详情
     */
    @GET("/videodub/dubrecord/content")
    Observable<String> videoDubrecordContent(@QueryMap() Map<String, String> params);

    /**
     * Sends the map as query parameters to the today-recomm path and returns the raw body.
     */
    @GET("/videodub/video/today-recomm")
    Observable<String> todayRecomm(@QueryMap() Map<String, String> headers);

    /**
     * 修改用户信息
     */
    @GET("/user/account/login")
    Observable<String> updateUserinfoAPI2(@QueryMap() Map<String, String> params);

    /**
     * A third method on the login path, beside the GET updateUserinfoAPI2 and the form loginAPI2;
     * here the map is sent as query parameters.
     */
    @FormUrlEncoded
    @POST("/user/account/login")
    Observable<BaseEntity<String>> updateUserinfoAPI2New(@QueryMap() Map<String, String> params);

    /**
     * 老用户指定手机号绑定提示
     */
    @GET("/user/info/checkbindmobile")
    Observable<String> compareIsBind_PhoneAPI2(@QueryMap() Map<String, String> params);

    /**
     * 老用户请求绑定
     */
    @GET("/student/info/changephone")
    Observable<String> bangdingMobileAPI2(@QueryMap() Map<String, String> params);

    /**
     * 修改姓名
     */
    @GET("/student/info/setname")
    Observable<String> modifyNameAPI2(@QueryMap() Map<String, String> params);

    /**
     * 上传个人头像
     */
    @Multipart
    @POST("/user/info/avatar")
    Observable<String> updatePhotoAPI2(@Query("access-token") String token, @Part() MultipartBody.Part file);

    /**
     * 获取云存储token
     */
    @GET("/videodub/upload/getcloudstoragetoken")
    Observable<String> getCloudStorageToken(@QueryMap() Map<String, String> params);

    /**
     * 获取云存储列表
     */
    @GET("/videodub/upload/getcloudstoragelist")
    Observable<String> getCloudStorageList(@QueryMap() Map<String, String> params);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/user/account/register")
    Observable<String> registerAPI2(@Field(value = "mobile") String mobile, @Field(value = "password") String password, @Field(value = "verifycode") String verifycode, @Field(value = "role") String role);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/user/account/login")
    Observable<String> loginAPI2(@Field(value = "username") String username, @Field(value = "password") String password, @Field(value = "registration_id") String registration_id, @Field(value = "device_type") String device_type, @Field(value = "rememberMe") String rememberMe);

    /**
     * FieldMap writes each entry into the URL-encoded form body rather than the URL; Retrofit
     * rejects a null map, key or value.
     */
    @FormUrlEncoded
    @POST("/business/login/hsEdu")
    Observable<String> requestTokenByHS(@FieldMap() Map<String, String> params);

    /**
     * Same form-body handling as requestTokenByHS, sent to a different login path.
     */
    @FormUrlEncoded
    @POST("/business/login/xkEdu")
    Observable<String> requestTokenByHts(@FieldMap() Map<String, String> params);


    /**
     * Unlike the two form POSTs above, this login variant is a GET whose map goes into the query
     * string.
     */
    @GET("/business/login/heEdu")
    Observable<String> requestTokenByZjh(@QueryMap() Map<String, String> headers);

    /**
     * 获取系统基本信息
     */
    @GET("/system/appbase/baseinfo")
    Observable<BaseEntity<SystemInfoEntity>> getSystemInfo(@QueryMap() Map<String, String> headers);

    /**
     * 检查更新
     */
    @GET("/system/version/latest")
    Observable<String> updateAppAPI2(@QueryMap() Map<String, String> headers);


    /**
     * 使用兑换码
     */
    @FormUrlEncoded
    @POST("/user/redeemCode/execute")
    Observable<String> useRedeemCodeAPI2(@Query("access-token") String token, @Field(value = "code") String code, @Field(value = "use") String use);

}
