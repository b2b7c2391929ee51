/*
 * Declares the Retrofit endpoints of the mock exam flow: listing and filtering papers, reading
 * unfinished and completed records, viewing summaries and transcripts, starting a paper and
 * submitting answers. Most calls are GETs whose map becomes the query string and whose JSON
 * arrives wrapped in BaseEntity. The two paper-view calls emit the body as a plain String, and the
 * two submit calls are form-encoded POSTs. Every path begins with a slash, so Retrofit resolves it
 * against the host of the base URL and drops any path segment the base URL carries.
 */
package com.ixnevel.corelib.core.network.service.mockexam;

import com.ixnevel.corelib.core.network.service.mockexam.entity.FreeAlbumEntity;
import com.ixnevel.corelib.core.network.service.mockexam.entity.MockExamItemPagerEntity;
import com.ixnevel.corelib.core.network.service.mockexam.entity.MockExamRecordsEntity;
import com.ixnevel.corelib.core.network.service.mockexam.entity.address.ScreeningEntity;
import com.ixnevel.corelib.core.network.service.mockexam.entity.answer.AnswerHomeEntity;
import com.ixnevel.corelib.core.network.service.mockexam.entity.mockfilter.MockFilterEntity;
import com.ixnevel.corelib.core.network.service.mockexam.entity.testpager.PublishEntity;
import com.ixnevel.corelib.core.network.service.mockexam.entity.testpager.StartTestPagerEntity;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.entity.UserInfoSettingEntity;
import com.ixnevel.corelib.entity.baseinfo.SystemInfoEntity;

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
 * Retrofit throws IllegalArgumentException when the request is built if any QueryMap or FieldMap
 * here is null or holds a null key or value. In startTestTask both FieldMaps are encoded into one
 * form body, so answers and scores can be kept in separate maps. In formPublishPager the access
 * token travels in the query string while the other fields go in the body. requestBaseInfo and
 * requestUserInfo repeat paths that UserService also declares, with the same result types.
 */
public interface MockExamService {

    /**
     * 模考筛选
     */
    @GET("/examination/pager/filter")
    Observable<BaseEntity<MockExamItemPagerEntity>> getFilterList(@QueryMap Map<String, String> params);

    /**
     * 获取未完成试卷信息
     */
    @GET("/examination/pager/unfinishedPaper")
    Observable<BaseEntity<List<MockExamRecordsEntity>>> getUnfinishedPaperList(@QueryMap Map<String, String> params);

    /**
     * 获取完成试卷信息
     */
    @GET("/examination/pager/completedPaper")
    Observable<BaseEntity<List<MockExamRecordsEntity>>> getCompletedPaperList(@QueryMap Map<String, String> params);

    /**
     * 查看试卷得分摘要
     */
    @GET("/examination/pager/summary")
    Observable<BaseEntity<AnswerHomeEntity>> getSummaryInfo(@QueryMap Map<String, String> params);

    /**
     * 查看试卷转录答案详情
     */
    @GET("/examination/pager/transcript")
    Observable<BaseEntity<AnswerHomeEntity>> getTranscriptInfo(@QueryMap Map<String, String> params);


    /**
     * 获取试卷查看详情信息
     */
    @GET("/examination/pager/view")
    Observable<String> getPagerViewInfo(@QueryMap Map<String, String> params);


    /**
     * 获取试卷查看详情信息（新版试卷）
     */
    @GET("/exam/newpaper/view")
    Observable<String> getPagerViewInfoV1(@QueryMap Map<String, String> params);


    /**
     * 模考查看试卷
     */
    @GET("/student/pager/haveScore")
    Observable<BaseEntity<MockExamRecordsEntity>> getPaperState(@QueryMap Map<String, String> params);

    /**
     * 查看用户试卷相关专辑筛选项
     */
    @GET("/student/pager/album")
    Observable<BaseEntity<FreeAlbumEntity>> album(@QueryMap Map<String, String> params);

    /**
     * 查看试卷相关筛选项
     */
    @GET("/examination/pager/screening")
    Observable<BaseEntity<ScreeningEntity>> getScreeningList(@QueryMap Map<String, String> params);

    /**
     * 查看试卷筛选条件
     */
    @GET("/examination/pager/condition")
    Observable<BaseEntity<MockFilterEntity>> getMockExamCondition(@QueryMap Map<String, String> params);


    /**
     * 基础数据请求结果
     */
    @GET("/business/app/baseInfo")
    Observable<BaseEntity<List<SystemInfoEntity>>> requestBaseInfo(@QueryMap Map<String, String> params);

    /**
     * 获取用户信息
     */
    @GET("/student/info/getinfo")
    Observable<BaseEntity<UserInfoSettingEntity>> requestUserInfo(@QueryMap Map<String, String> params);


    /**
     * 开始考试（试卷）
     */
    @GET("/examination/task/start")
    Observable<BaseEntity<StartTestPagerEntity>> startTestPager(@QueryMap Map<String, String> params);

    /**
     * 交卷
     */
    @FormUrlEncoded
    @POST("/examination/task")
    Observable<BaseEntity<String>> startTestTask(@FieldMap Map<String, String> params, @FieldMap Map<String, String> scoreMap);

    /**
     * 交卷
     */
    @FormUrlEncoded
    @POST("/examination/task/publish")
    Observable<BaseEntity<PublishEntity>> formPublishPager(@Query("access-token") String token, @FieldMap Map<String, String> params);
}
