/*
 * Singleton gateway to the mock-exam HTTP endpoints. Each public method gets a MockExamService
 * proxy from a Retrofit built for a base URL read from AppConfig, then passes the service's
 * Observable through the inherited transformation step. Most calls use the native URL with the
 * entity-returning Retrofit. The two paper-detail calls use the string-returning Retrofit, so
 * callers receive raw response text. requestBaseInfo uses the app-info URL instead, and
 * startTestTask assembles its own field map before posting.
 */
package com.ixnevel.mockexam.core.network;

import android.text.TextUtils;

import com.ixnevel.corelib.core.network.WrapperRetrofitManager;
import com.ixnevel.corelib.core.network.service.UserService;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.entity.UserInfoSettingEntity;
import com.ixnevel.corelib.entity.baseinfo.SystemInfoEntity;
import com.ixnevel.mockexam.core.network.service.MockExamService;
import com.ixnevel.mockexam.entity.v0.MockExamItemPagerEntity;
import com.ixnevel.mockexam.entity.v0.MockExamRecordsEntity;
import com.ixnevel.mockexam.entity.v0.address.ScreeningEntity;
import com.ixnevel.mockexam.entity.v0.answer.AnswerHomeEntity;
import com.ixnevel.mockexam.entity.v0.testpager.PublishEntity;
import com.ixnevel.mockexam.entity.v0.testpager.StartTestPagerEntity;
import com.ixnevel.mockexam.entity.v1.TpRedoEntity;
import com.galnerex.mrouter.account.AppConfig;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * description:  模考网络请求管理
 */
public class MoldTestRSManager extends WrapperRetrofitManager {

    /**
     * The holder class is initialized by the JVM on the first call, so exactly one instance is
     * created, lazily and without explicit locking.
     */
    public static MoldTestRSManager getInstance() {
        return ApiWrapperHolder.sInstance;
    }

    private static class ApiWrapperHolder {
        private static final MoldTestRSManager sInstance = new MoldTestRSManager();
    }

    /**
     * The base URL is looked up in AppConfig on every call rather than stored in a field.
     */
    protected Retrofit getRetrofit() {
        return createRetrofit(AppConfig.getInstance().getNativeUrl2());
    }

    /**
     * Uses the same base URL as getRetrofit, but with the string variant; only the two
     * paper-detail requests below go through it, because their result type is Observable<String>.
     */
    protected Retrofit getRetrofitForString() {
        return createRetrofitForString(AppConfig.getInstance().getNativeUrl2());
    }

    /**
     * 欢迎页请求
     */
    protected Retrofit getRetrofitWelcome() {
        // Only requestBaseInfo uses this base URL.
        return createRetrofit(AppConfig.getInstance().getAppInfoUrl());
    }

    /**
     * Retrofit.create is called each time, so every request method gets a new service proxy; this
     * class caches none.
     */
    private MockExamService getMockExamService() {
        MockExamService service = getRetrofit().create(MockExamService.class);
        return service;
    }

    private MockExamService getMockExamServiceForString() {
        return this.getRetrofitForString().create(MockExamService.class);
    }

    private UserService getUserService() {
        return this.getRetrofit().create(UserService.class);
    }

    /**
     * 答题纸
     */
    public Observable<BaseEntity<AnswerHomeEntity>> getTranscriptInfo(Map<String, String> params) {
        return transformation(getMockExamService().getTranscriptInfo(params));
    }

    /**
     * 做题情况
     */
    public Observable<BaseEntity<AnswerHomeEntity>> getSummaryInfo(Map<String, String> params) {
        return transformation(getMockExamService().getSummaryInfo(params));
    }

    /**
     * 获取筛选数据
     */
    public Observable<BaseEntity<ScreeningEntity>> getScreeningList(Map<String, String> params) {
        return transformation(getMockExamService().getScreeningList(params));
    }

    /**
     * 筛选试卷数据列表
     */
    public Observable<BaseEntity<MockExamItemPagerEntity>> getFilterList(Map<String, String> params) {
        return transformation(getMockExamService().getFilterList(params));
    }

    /**
     * 试卷状态
     */
    public Observable<BaseEntity<MockExamRecordsEntity>> getPaperState(Map<String, String> params) {
        return transformation(getMockExamService().getPaperState(params));
    }

    /**
     * 已完成试卷列表
     */
    public Observable<BaseEntity<List<MockExamRecordsEntity>>> getCompletedPaperList(Map<String, String> params) {
        return transformation(getMockExamService().getCompletedPaperList(params));
    }

    /**
     * 未完成试卷列表
     */
    public Observable<BaseEntity<List<MockExamRecordsEntity>>> getUnfinishedPaperList(Map<String, String> params) {
        return transformation(getMockExamService().getUnfinishedPaperList(params));
    }

    /**
     * 重做信息
     */
    public Observable<BaseEntity<TpRedoEntity>> getReDoInfo(String token, String resultId) {
        // The token and result id travel as two separate query parameters rather than as a map.
        return transformation(getMockExamService().getReDoInfo(token, resultId));
    }

    /**
     * 正式做题
     */
    public Observable<BaseEntity<StartTestPagerEntity>> startTestPager(Map<String, String> params) {
        return transformation(getMockExamService().startTestPager(params));
    }

    /**
     * 用户信息设置
     */
    public Observable<BaseEntity<UserInfoSettingEntity>> requestUserInfo(Map<String, String> params) {
        return transformation(getMockExamService().requestUserInfo(params));
    }

    /**
     * 获取系统基本配置信息
     */
    public Observable<BaseEntity<List<SystemInfoEntity>>> requestBaseInfo(Map<String, String> params) {
        // Unlike every other request here, this one is built on the app-info base URL from
        // getRetrofitWelcome.
        MockExamService service = getRetrofitWelcome().create(MockExamService.class);
        return transformation(service.requestBaseInfo(params));
    }

    /**
     * 试卷详情
     */
    public Observable<String> getPagerViewInfo(Map<String, String> params) {
        // The body comes back as a plain string, so parsing the paper is left to the caller.
        return transformation(getMockExamServiceForString().getPagerViewInfo(params));
    }

    /**
     * 新版试卷详情
     */
    public Observable<String> getPagerViewInfoV1(Map<String, String> params) {
        return transformation(getMockExamServiceForString().getPagerViewInfoV1(params));
    }

    /**
     * 上传试题结果
     * <pre>
     *     <p>access-token: 用户访问token
     *     <p>task_id: 任务id
     *     <p>time: 答题用时
     *     <p>completed: 是否全部完成
     *     <p>app_memo: 智能终端信息，仅在 completed 为 1 时上传
     * </pre>
     */
    public Observable<BaseEntity<String>> startTestTask(String token, String taskId, String time, String completed, String requestId,
                                               String recordId, String connectionId, String resultId, Map<String, String> forms) {
        // Retrofit's @FieldMap rejects null values, so every argument copied into this map must be
        // non-null or the request fails when it is built.
        Map<String, String> params = new HashMap<>();
        params.put("access-token", token);
        params.put("task_id", taskId);
        params.put("time", time);
        params.put("completed", completed);
        params.put("request_id", requestId);
        params.put("record_id", recordId);
        params.put("connection_id", connectionId);
        params.put("result_id", resultId);
        // app_memo is added only when card info is non-empty and completed is exactly "1". For
        // example, completed "0" or "true" leaves it out.
        String cardInfo = AppConfig.getInstance().getCardInfo();
        if (!TextUtils.isEmpty(cardInfo) && TextUtils.equals("1", completed)) {
            params.put("app_memo", cardInfo);
        }
        // Both maps are encoded as form fields of one POST, so a key present in params and in
        // forms is sent twice.
        return transformation(getMockExamService().startTestTask(params, forms));
    }

    /**
     * 发布试卷任务
     */
    public Observable<BaseEntity<PublishEntity>> formPublishPager(String token, Map<String, String> params) {
        // The token goes in the URL query, while params form the request body.
        return transformation(getMockExamService().formPublishPager(token, params));
    }

}
