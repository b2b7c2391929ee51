/*
 * Maps a paged list of finished work items from JSON with Gson. The outer object carries paging
 * numbers and a data list of DataBean records, and @SerializedName ties snake_case keys to
 * camelCase fields.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XSFinishWorkList {


    /**
     * No annotation, so Gson matches the JSON key "data" by field name; null if the key is absent.
     */
    public List<DataBean> data;
    /**
     * Int fields read 0 when their key is missing, so a zero here can mean either a real zero or
     * no value sent.
     */
    @SerializedName("page_index")
    public int pageIndex;
    @SerializedName("page_total")
    public int pageTotal;
    @SerializedName("page_size")
    public int pageSize;

    public static class DataBean {
        /**
         * Unannotated, so the JSON key must be exactly correct_status; an absent key leaves 0.
         */
        public int correct_status;

        public String astring;
        public String category;
        public String client;
        public String client_id;
        public String completed;
        @SerializedName("count_down")
        public int countDown;
        public String create_id;
        public String created;
        @SerializedName("end_date")
        public String endDate;
        public String etype;
        @SerializedName("exa_enddate")
        public String exaEnddate;
        @SerializedName("exa_startdate")
        public String exaStartdate;
        public String id;
        @SerializedName("machine_score")
        public String machineScore;
        public String memo;
        @SerializedName("memo_status")
        public String memoStatus;
        @SerializedName("pager_id")
        public String pagerId;
        public int redo;

        /**
         * Here the JSON key is camelCase and the Java field snake_case, the reverse of most
         * neighbours; Gson looks only for the key "tearcherScore".
         */
        @SerializedName("tearcherScore")
        public String tearcher_score;
        public String score;
        @SerializedName("score_status")
        public String scoreStatus;
        /**
         * Same reversal: only the key "scoreTime" fills score_time.
         */
        @SerializedName("scoreTime")
        public String score_time;
        @SerializedName("send_status")
        public String sendStatus;
        @SerializedName("start_date")
        public String startDate;
        public String state;
        @SerializedName("student_id")
        public String studentId;

        @SerializedName("target_id")
        public String targetId;
        @SerializedName("task_id")
        public String taskId;
        @SerializedName("task_status")
        public String taskStatus;
        @SerializedName("tearcher_date")
        public String tearcherDate;

        @SerializedName("total_score")
        public String totalScore;
        public String update_id;
        public String updated;
    }
}
