/*
 * Requests paper details for the original paper format through the manager's original detail
 * endpoint. A new instance is returned per call, since it holds no state.
 */
package com.ixnevel.mockexam.core.pager;

import com.ixnevel.mockexam.core.network.MoldTestRSManager;

import io.reactivex.Observable;

import java.util.Map;

/**
 * description: 模考大师v0.0网络请求
 */
public class ExamDataApiV0Impl implements IExamDataApi {

    public static ExamDataApiV0Impl instance() {
        return new ExamDataApiV0Impl();
    }

    @Override
    public Observable<String> getPagerViewInfo(Map<String, String> params) {
        return MoldTestRSManager.getInstance().getPagerViewInfo(params);
    }
}
