/*
 * Declares the Retrofit HTTP endpoints for homework. Paths under /usertask/unfinished/ fetch,
 * cache, upload, redo and submit work in progress, paths under /usertask/completed/ read finished
 * results and their analysis, and two others report exam score publication and upload logs. Each
 * method returns an RxJava Observable, so a request is sent only when something subscribes, and
 * again on each new subscription. Every path begins with a slash, so Retrofit resolves it against
 * the host root of the base URL. Any path segment in the base URL is dropped. Retrofit rejects a
 * null key or value in a QueryMap or FieldMap with IllegalArgumentException, so callers must leave
 * out empty parameters rather than pass null.
 */
package com.ixnevel.corelib.core.network.service.task;

import com.ixnevel.corelib.core.network.service.task.entity.DataEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSCompleteDictationEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSCompleteRoleplayEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSCompleteSentenceEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSCompleteTextEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSCompleteWordEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSCompleteWorkDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSCompleteWorkScoreDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSDictationEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishWorkList;
import com.ixnevel.corelib.core.network.service.task.entity.XSOpenQuestionCallBackInfoEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSRedoEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSRolePlayAnswerDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSSenAnswerDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSSubmitResEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSSubmitWorkByOneEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSTaskPaperStateEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSTextAnswerDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishAppWorkListEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishDictationEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishSentenceEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishTextEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishWordEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishWorkDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSWordsAnswerDetailEntity;
import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * 作业服务类
 */

public interface TaskService {


    /**
     * 开放题作答资源上传
     */
    @Multipart
    @POST("/usertask/unfinished/upload-answer-resource")
    Observable<BaseEntity<XSOpenQuestionCallBackInfoEntity>> openQuestionUploadFile(@Part("result_id") String result_id, @Part("question_id") String question_id, @Part("resource_type") String resource_type, @PartMap Map<String, RequestBody> params);

    //单题答案提交
    @FormUrlEncoded
    @POST("/usertask/unfinished/submit")
    Observable<BaseEntity<XSSubmitWorkByOneEntity>> submitWorkByOne(@FieldMap Map<String, String> params);

    //整体答案提交
    @GET("/usertask/unfinished/submittask")
    Observable<BaseEntity<String>> submitWorkByAll(@QueryMap Map<String, String> map);


    //答案缓存
    @FormUrlEncoded
    @POST("/usertask/unfinished/set-answer-cache")
    Observable<BaseEntity<List<String>>> submitWorkByXTBC(@FieldMap Map<String, Object> request, @QueryMap Map<String, Object> params);


    //读取完成Json数据
    @GET("/usertask/completed/app-homework")
    Observable<BaseEntity<XSAnswerDetailAllEntity>> getCompleteAnswerDetail(@QueryMap Map<String, Object> map);

    //读取完成记录  短文，对话，情景
    @GET("/usertask/completed/text")
    Observable<BaseEntity<List<XSCompleteTextEntity>>> getCompleteTextDetail(@QueryMap Map<String, String> map);

    //读取完成记录  单词
    @GET("/usertask/completed/word")
    Observable<BaseEntity<List<XSCompleteWordEntity>>> getCompleteWordDetail(@QueryMap Map<String, String> map);

    //读取完成记录 听听说说
    @GET("/usertask/completed/sentence")
    Observable<BaseEntity<List<XSCompleteSentenceEntity>>> getCompleteSentenceDetail(@QueryMap Map<String, String> map);

    //读取完成记录 根据resultid
    @GET("/usertask/completed/app-homework")
    Observable<BaseEntity<XSCompleteWorkScoreDetailEntity>> getCompleteWorkScoreDetailWithResultId(@QueryMap Map<String, Object> map);

    /**
     * Calls /usertask/completed/detail and decodes the body into XSCompleteWorkScoreDetailEntity.
     * getCompleteWorkDetail calls the same path with String parameters but decodes into
     * XSCompleteWorkDetailEntity, so the model that gets filled depends only on which method the
     * caller picks. Object map values become query text through Retrofit's default string
     * conversion, which uses toString, so an Integer 5 is sent as 5.
     */
    @GET("/usertask/completed/detail")
    Observable<BaseEntity<XSCompleteWorkScoreDetailEntity>> getCompleteWorkScoreDetail(@QueryMap Map<String, Object> map);

    //读取完成记录 单词,听听说说
    @GET("/usertask/completed/detail")
    Observable<BaseEntity<XSCompleteWorkDetailEntity>> getCompleteWorkDetail(@QueryMap Map<String, String> map);

    //读取完成记录 默写
    @GET("/usertask/completed/dictation")
    Observable<BaseEntity<List<XSCompleteDictationEntity>>> getCompleteDictationDetail(@QueryMap Map<String, String> map);

    //读取完成记录 角色扮演
    @GET("/usertask/completed/roleplay")
    Observable<BaseEntity<List<XSCompleteRoleplayEntity>>> getCompleteRoleplayDetail(@QueryMap Map<String, String> map);

    //获取完成记录查看解析 角色扮演
    @GET("/usertask/completed/app-homework")
    Observable<BaseEntity<XSRolePlayAnswerDetailEntity>> getCompleteRolePlayAnswerDetail(@QueryMap Map<String, Object> map);

    //获取完成记录查看解析 跟读字母
    @GET("/usertask/completed/app-homework")
    Observable<BaseEntity<XSWordsAnswerDetailEntity>> getCompleteWordsAnswerDetail(@QueryMap Map<String, Object> map);


    //获取完成记录查看解析 短文，对话，情景
    @GET("/usertask/completed/app-homework")
    Observable<BaseEntity<XSTextAnswerDetailEntity>> getCompleteTextAnswerDetail(@QueryMap Map<String, Object> map);

    //获取完成记录查看解析 听听说说
    @GET("/usertask/completed/app-homework")
    Observable<BaseEntity<XSSenAnswerDetailEntity>> getCompleteSenAnswerDetail(@QueryMap Map<String, Object> map);

    //获取语音答案
    @GET("/usertask/completed/app-homework")
    Observable<BaseEntity<DataEntity>> getCompleteOpenQuestionAnswerDetail(@QueryMap Map<String, Object> map);

    //获取默写答案解析
    @GET("/usertask/completed/app-homework")
    Observable<BaseEntity<XSDictationEntity>> getCompleteDictationAnswerDetail(@QueryMap Map<String, Object> map);

    //获取答案缓存
    @GET("/usertask/unfinished/get-answer-cache")
    Observable<String> getJobAnswerCache(@QueryMap Map<String, String> map);

    /**
     * Emits the raw response text instead of a BaseEntity, so no wrapper is unpacked and the
     * caller must parse the string itself; getJobAnswerCache works the same way. A status carried
     * inside the JSON body arrives as ordinary onNext text. Only transport failures and non-2xx
     * HTTP responses, as HttpException, reach onError.
     */
    @GET("/usertask/unfinished/app-task-content")
    Observable<String> getJobDetailInfo(@QueryMap Map<String, String> map);

    //重做整体作业
    @GET("/usertask/unfinished/redo-homework")
    Observable<BaseEntity<XSRedoEntity>> requestRedoCategoryTask(@QueryMap Map<String, Object> map);

    /**
     * 对作业包做一次提交
     */
    @GET("/usertask/unfinished/app-task-submit")
    Observable<BaseEntity<XSSubmitResEntity>> submitCategoryTask(@QueryMap Map<String, Object> map);

    //查看默写答案
    @GET("/usertask/unfinished/dictation")
    Observable<BaseEntity<List<XSUnFinishDictationEntity>>> getUnDictationDetail(@QueryMap Map<String, String> map);

    /**
     * 查看作业
     */
    @GET("/usertask/unfinished/app-list")
    Observable<BaseEntity<XSUnFinishAppWorkListEntity>> getUnFinishWorkList(@QueryMap Map<String, String> map);

    //提交所有作业
    @GET("/usertask/unfinished/app-submit-all")
    Observable<BaseEntity<Object>> submitAllTasks(@QueryMap Map<String, Object> map);

    /**
     * 查看作业包详细详细
     */
    @GET("/usertask/unfinished/app-category")
    Observable<BaseEntity<XSUnFinishWorkDetailEntity>> getUnFinishWorkDetailList(@QueryMap Map<String, String> map);

    /**
     * 日志上传
     */
    @FormUrlEncoded
    @POST("/student/log/index")
    Observable<BaseEntity<List>> uploadLogToES(@FieldMap Map<String, Object> map);

    /**
     * 在线 句子
     */
    @GET("/usertask/unfinished/sentence")
    Observable<BaseEntity<List<XSUnFinishSentenceEntity>>> getUnSentenceDetail(@QueryMap Map<String, String> map);

    /**
     * 在线 短文  对话  情景
     */
    @GET("/usertask/unfinished/text")
    Observable<BaseEntity<List<List<List<XSUnFinishTextEntity>>>>> getUnTextDetail(@QueryMap Map<String, String> map);

    /**
     * 在线 单词
     */
    @GET("/usertask/unfinished/word")
    Observable<BaseEntity<List<XSUnFinishWordEntity>>> getUnWordDetail(@QueryMap Map<String, String> map);

    /**
     * 试卷成绩是否已发布
     */
    @GET("/examination/pager/app-have-score")
    Observable<BaseEntity<List<XSTaskPaperStateEntity>>> requestTaskPaperScoreState(@QueryMap Map<String, Object> map);

    /**
     * 已完成作业列表
     */
    @GET("/usertask/completed/app-list")
    Observable<BaseEntity<XSFinishWorkList>> getFinishWorkList(@QueryMap Map<String, String> map);

    /**
     * Reads the category view of a finished task from /usertask/completed/app-category, the
     * completed counterpart of the unfinished app-category call. It decodes into
     * XSCompleteWorkScoreDetailEntity, the same model the completed detail and app-homework score
     * calls fill. A change to that entity's fields therefore affects how all three responses are
     * read.
     */
    @GET("/usertask/completed/app-category")
    Observable<BaseEntity<XSCompleteWorkScoreDetailEntity>> getCompleteRecordDetailWithResultId(@QueryMap Map<String, Object> map);
}
