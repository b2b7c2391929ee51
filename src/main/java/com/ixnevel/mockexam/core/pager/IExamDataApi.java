package com.ixnevel.mockexam.core.pager;

import io.reactivex.Observable;

import java.util.Map;

/**
 * description: 不同接口的差异
 */
public interface IExamDataApi {

    /**
     * 试卷详情
     */
    Observable<String> getPagerViewInfo(Map<String, String> params);

}
