package com.ixnevel.corelib.core.network.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * @描述 app 类型请求接口
 */

public interface AppInfoService {
    /**
     * 基础数据请求结果
     */
    @GET("/business/app/baseInfo")
    Observable<Response<ResponseBody>> requestBaseInfo(@QueryMap Map<String, String> params);

    /**
     * 基础数据请求结果（v2）
     */
    @GET("/business/app/baseInfov2")
    Observable<Response<ResponseBody>> requestBaseInfoV2(@QueryMap Map<String, String> params);
}
