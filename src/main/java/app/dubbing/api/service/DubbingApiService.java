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

import g.a.C;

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
 * is used with. Most GETs take their parameters as a query map; endpoints typed C<String> return
 * the raw body for the caller to parse.
 */
public interface DubbingApiService {

    @GET("/videodub/video/get-query")
    C<BaseEntity<StudySectionEntity>> videoGetQuery(@QueryMap Map<String, String> publicParam);

    @GET("/videodub/video/index")
    C<BaseEntity<DubbingVideoListData>> getHome(@QueryMap Map<String, String> publicParam);

    /**
     * Same path as getHome.
     */
    @GET("/videodub/video/index")
    C<BaseEntity<DubbingVideoListData>> videoIndexList(@QueryMap Map<String, String> publicParam);

    @GET("/videodub/video/today-recomm")
    C<BaseEntity<List<DubbingVideoData>>> todayRecomm(@QueryMap Map<String, String> publicParam);

    @GET("/videodub/video/related")
    C<String> videoRelated(@QueryMap Map<String, String> publicParam);

    @GET("/videodub/video/content")
    C<BaseEntity<VideoInfoEntity>> videoContentInfo(@QueryMap Map<String, String> publicParam);

    @GET("/videodub/dubbing/content")
    C<String> videoDubbingContent(@QueryMap Map<String, String> publicParam);

    /**
     * The token is sent as a query parameter and the remaining fields go in the form-encoded body.
     */
    @FormUrlEncoded
    @POST("/videodub/dubbing/save")
    C<String> getDubbingSave(@Query("access-token") String token, @FieldMap Map<String, String> map);

    @GET("/videodub/dubrecord/index")
    C<BaseEntity<List<VideoDubrecordEntity>>> videoDubrecordIndex(@QueryMap Map<String, String> publicParam);

    @GET("/videodub/dubrecord/content")
    C<String> videoDubrecordContent(@QueryMap Map<String, String> publicParam);

    @GET("/videodub/upload/getcloudstoragelist")
    C<String> getCloudStorageList(@QueryMap Map<String, String> hashMap);

    @GET("/videodub/upload/getcloudstoragetoken")
    C<String> getCloudStorageToken(@QueryMap Map<String, String> hashMap);

    /**
     * This POST sends its parameters in the query string and has no body.
     */
    @POST("/Feedback")
    C<BaseEntity<String>> submitFeedback(@QueryMap Map<String, String> hashMap);

    @GET("/business/app/baseInfo")
    C<BaseEntity<List<SystemInfoEntity>>> requestBaseInfo(@QueryMap Map<String, String> hashMap);

    @GET("/student/info/getinfo")
    C<BaseEntity<UserInfoSettingEntity>> requestUserInfo(@QueryMap Map<String, String> hashMap);

    @GET("/student/info/changeclass")
    C<BaseEntity<ChangeClassEntity>> changeClass(@QueryMap Map<String, String> hashMap);
}
