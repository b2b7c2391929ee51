package com.ixnevel.mockexam.core.pager;

import g.a.C;

import java.util.Map;

/**
 * description: 不同接口的差异
 */
public interface IExamDataApi {

    /**
     * 试卷详情
     */
    C<String> getPagerViewInfo(Map<String, String> params);

}
