/*
 * Declares the Retrofit endpoints for the dubbing video library, dubbing saves and records, cloud
 * storage lists and tokens, feedback, app base info and student info. Typed endpoints return a
 * BaseEntity wrapper around the parsed body. Of the shown callers, DubbingApiManager uses only
 * requestBaseInfo, requestUserInfo and changeClass. It passes the same interface to clients with
 * different base URLs, so which host answers depends on the client that created the proxy.
 */
package app.dubbing.api.service;

import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.entity.StudySectionEntity;
import com.ixnevel.corelib.entity.UserInfoSettingEntity;
import com.ixnevel.corelib.entity.baseinfo.SystemInfoEntity;
import com.ixnevel.corelib.entity.data.DubbingVideoData;
import com.ixnevel.corelib.entity.data.DubbingVideoListData;
import com.ixnevel.corelib.entity.dub.VideoDubrecordEntity;
import com.ixnevel.corelib.entity.dub.VideoInfoEntity;
import com.ixnevel.corelib.entity.my.ChangeClassEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints with absolute paths, so each path replaces any path held in the base URL it
 * is used with. Most GETs take their parameters as a query map; endpoints typed Observable<String> return
 * the raw body for the caller to parse.
 */
public interface DubbingApiService {

    @GET("/videodub/video/get-query")
    Observable<BaseEntity<StudySectionEntity>> videoGetQuery(@QueryMap Map<String, String> publicParam);

    /**
     * getHome and videoIndexList declare the same path and parameter form, so both send an
     * identical request.
     */
    @GET("/videodub/video/index")
    Observable<BaseEntity<DubbingVideoListData>> getHome(@QueryMap Map<String, String> publicParam);

    @GET("/videodub/video/index")
    Observable<BaseEntity<DubbingVideoListData>> videoIndexList(@QueryMap Map<String, String> publicParam);

    @GET("/videodub/video/today-recomm")
    Observable<BaseEntity<List<DubbingVideoData>>> todayRecomm(@QueryMap Map<String, String> publicParam);

    @GET("/videodub/video/related")
    Observable<String> videoRelated(@QueryMap Map<String, String> publicParam);

    @GET("/videodub/video/content")
    Observable<BaseEntity<VideoInfoEntity>> videoContentInfo(@QueryMap Map<String, String> publicParam);

    @GET("/videodub/dubbing/content")
    Observable<String> videoDubbingContent(@QueryMap Map<String, String> publicParam);

    /**
     * FormUrlEncoded is required for FieldMap; the token goes into the URL query under
     * "access-token" while the map entries go into the form body.
     */
    @FormUrlEncoded
    @POST("/videodub/dubbing/save")
    Observable<String> getDubbingSave(@Query("access-token") String token, @FieldMap Map<String, String> map);

    @GET("/videodub/dubrecord/index")
    Observable<BaseEntity<List<VideoDubrecordEntity>>> videoDubrecordIndex(@QueryMap Map<String, String> publicParam);

    @GET("/videodub/dubrecord/content")
    Observable<String> videoDubrecordContent(@QueryMap Map<String, String> publicParam);

    @GET("/videodub/upload/getcloudstoragelist")
    Observable<String> getCloudStorageList(@QueryMap Map<String, String> hashMap);

    @GET("/videodub/upload/getcloudstoragetoken")
    Observable<String> getCloudStorageToken(@QueryMap Map<String, String> hashMap);

    /**
     * POST with a QueryMap, so every parameter is sent in the URL query and the request carries no
     * form body.
     */
    @POST("/Feedback")
    Observable<BaseEntity<String>> submitFeedback(@QueryMap Map<String, String> hashMap);

    /**
     * DubbingApiManager calls this through the app-info client for both requestBaseInfo and
     * requestWelcomeBaseInfo.
     */
    @GET("/business/app/baseInfo")
    Observable<BaseEntity<List<SystemInfoEntity>>> requestBaseInfo(@QueryMap Map<String, String> hashMap);

    /**
     * DubbingApiManager calls this through the native-URL client, the only shown call that uses
     * that host.
     */
    @GET("/student/info/getinfo")
    Observable<BaseEntity<UserInfoSettingEntity>> requestUserInfo(@QueryMap Map<String, String> hashMap);

    @GET("/student/info/changeclass")
    Observable<BaseEntity<ChangeClassEntity>> changeClass(@QueryMap Map<String, String> hashMap);
}
