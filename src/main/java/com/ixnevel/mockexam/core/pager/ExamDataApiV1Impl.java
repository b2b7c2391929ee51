/*
 * Requests paper details for the newer paper format through the manager's V1 detail endpoint.
 * instance() builds a fresh object each time, since it holds no state.
 */
package com.ixnevel.mockexam.core.pager;

import com.ixnevel.mockexam.core.network.MoldTestRSManager;

import io.reactivex.Observable;

import java.util.Map;

/**
 * description: 新模考网络请求
 */
public class ExamDataApiV1Impl implements IExamDataApi {

    public static ExamDataApiV1Impl instance() {
        return new ExamDataApiV1Impl();
    }

    /**
     * 新版试卷详情
     */
    @Override
    public Observable<String> getPagerViewInfo(Map<String, String> params) {
        return MoldTestRSManager.getInstance().getPagerViewInfoV1(params);
    }
}
