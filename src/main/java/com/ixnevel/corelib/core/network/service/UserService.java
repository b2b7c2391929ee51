/*
 * Declares Retrofit GET endpoints for user data, task status and push-message counters; each
 * method sends its map as query parameters and emits one BaseEntity-wrapped result whose payload
 * type is fixed by the method's generic signature.
 */
package com.ixnevel.corelib.core.network.service;

import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.entity.TaskCheckEntity;
import com.ixnevel.corelib.entity.UserInfoSettingEntity;
import com.ixnevel.corelib.entity.baseinfo.SystemInfoEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * @描述 用户信息
 */

public interface UserService {

    /**
     * 基础数据请求结果
     */
    @GET("/business/app/baseInfo")
    Observable<BaseEntity<List<SystemInfoEntity>>> requestBaseInfo(@QueryMap Map<String, String> params);

    /**
     * Returns the user's settings record; MockExamService.requestUserInfo targets the same path
     * with the same result type.
     */
    @GET("/student/info/getinfo")
    Observable<BaseEntity<UserInfoSettingEntity>> getUserInfo(@QueryMap Map<String, String> params);

    /**
     * 任务状态请求
     */
    @GET("/usertask/unfinished/task-check")
    Observable<BaseEntity<TaskCheckEntity>> taskCheck(@QueryMap Map<String, String> params);

    /**
     * 清除全部消息数量
     */
    @GET("/user/push/clean")
    Observable<BaseEntity<String>> clean(@QueryMap Map<String, String> params);

    /**
     * 消息上报
     */
    @GET("/user/push/report")
    Observable<BaseEntity<Boolean>> report(@QueryMap Map<String, String> params);
}
