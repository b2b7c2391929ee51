/*
 * Gson mapping for a task paper's state: a countdown, the id of the paper result, and the score
 * fields, all kept as Strings.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import com.google.gson.Gson;

/**
 * 任务状态
 */
public class XSTaskPaperStateEntity {

    /**
     * New Gson per call; null or empty input yields null.
     */
    public static XSTaskPaperStateEntity objectFromData(String str) {

        return new Gson().fromJson(str, XSTaskPaperStateEntity.class);
    }

    /**
     * 倒计时时间
     */
    private String count_down;
    /**
     * 试卷结果id
     */
    private String result_id;
    /**
     * 分数
     */
    private String score;
    /**
     * Kept as raw text like the other fields; numeric values in the JSON arrive as their string
     * form.
     */
    private String score_status;


    public String getCount_down() {
        return count_down;
    }

    public String getResult_id() {
        return result_id;
    }

    public String getScore() {
        return score;
    }

    public String getScore_status() {
        return score_status;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    public void setResult_id(String result_id) {
        this.result_id = result_id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScore_status(String score_status) {
        this.score_status = score_status;
    }
}
