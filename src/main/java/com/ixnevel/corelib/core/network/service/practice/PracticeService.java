package com.ixnevel.corelib.core.network.service.practice;

import com.ixnevel.corelib.core.network.service.practice.entity.NewChooseBookEntity;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeRecordEntity;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeSubmitEntity;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookDetail;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookInfo;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfo;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfoDetail;
import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 教材练习
 */

public interface PracticeService {

  /**
   * 教材详情-教材详情信息列表
   */
  @GET("/training/book/getlessons")
  Observable<BaseEntity<List<TextBookDetail>>> getTextBookDetailInfo(@Query("book_id") String bookId);

  /**
   * 教材详情-课程详情信息
   */
  @GET("/training/lessons/getcontent")
  Observable<String> getTextBookLessonDetailsWords(@Query("lesson_id") String lesson_id,
      @Query("type") String type);

  /**
   * 教材练习列表
   */
  @GET("/training/book/category")
  Observable<BaseEntity<List<TextBookDetail.LessonsBean.CategorysBean>>> getTextBookDetails(
      @Query("lesson_id") String lesson_id, @Query("book_id") String book_id);

  /**
   * 练习记录列表
   */
  @GET("/training/record/list")
  Observable<BaseEntity<PracticeRecordEntity>> getPracticeRecordList(@Query("page") String page,
      @Query("type") String type);

  /**
   * 报告详情
   */
  @GET("/training/record/detail")
  Observable<String> getDetail(@Query("record_id") String record_id);

  /**
   * 提交练习
   */
  @FormUrlEncoded @POST("/training/lessons/saveContent")
  Observable<BaseEntity<PracticeSubmitEntity>> submitPractice(@FieldMap Map<String, Object> map);

  /**
   * 用户选择的教材信息
   */
  @GET("/training/base/getCurrentTextBook")
  Observable<BaseEntity<TextBookInfo>> getTextBookInfo(@Query("is_expands") String is_expands);

  /**
   * 设置用户使用教材版本
   */
  @FormUrlEncoded @POST("/training/base/setCurrentTextBook")
  Observable<BaseEntity<Boolean>> setUseTextBookVersion(@Field("is_expands") String is_expands,
      @Field("period") String period, @Field("version_id") String version_id,
      @Field("book_id") String book_id);

  /**
   * 获取教材版本学段
   */
  @GET("/user/school/getVersion")
  Observable<BaseEntity<List<TextBookSelectInfo>>> getTextBookPeriodInfo(@Query("period") String period);

  /**
   * 获取版本和教材
   */
  @GET("/user/school/getVersionBook")
  Observable<BaseEntity<List<NewChooseBookEntity>>> getVersionBook(@Query("period") String period);

  /**
   * 获取教材版本
   */
  @GET("/user/school/getTextBook")
  Observable<BaseEntity<List<TextBookSelectInfoDetail>>> getTextBookVersionInfo(
      @Query("period") String period, @Query("version_id") String version_id);

  /**
   * 获取教材列表
   */
  @GET("/training/book/get-cbook-list")
  Observable<BaseEntity<List<TextBookDetail>>> getBookList(@Query("book_id") String book_id,
      @Query("category") String category);
}
