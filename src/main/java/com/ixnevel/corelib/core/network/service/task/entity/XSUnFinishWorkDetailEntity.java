/*
 * Models the detail of an unfinished task as parsed by Gson: a task record, a list of per-category
 * entries, and a list of addresses to preload read from the preLoaded key. The outer fields and
 * CategoryBean are public and read directly, while TaskBean keeps private fields behind plain
 * getters and setters. Nothing here checks or links the parts. For example, CategoryBean holds
 * task_id as a String while TaskBean holds its ids as ints, so callers comparing them must
 * convert.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XSUnFinishWorkDetailEntity {
    /**
     * Stays null when the JSON has no task object, so check it before calling any getter.
     */
    public  TaskBean task;

    /**
     * Null, not an empty list, when the key is missing, because Gson leaves absent fields at their
     * Java defaults.
     */
    public  List<CategoryBean>  category;

    // 需要预加载的资源地址
    @SerializedName("preLoaded")
    public  List<String>  urls;

    
    /**
     * With no SerializedName annotations, each JSON key must equal the field name under Gson's
     * default naming; renaming a field to camelCase would leave it silently at 0 or null.
     */
    public static class TaskBean {
        private String astring;
        /**
         * Each int field reads 0 when its key is missing or null, which looks the same as a real
         * 0; a value that is not a number makes Gson throw and fails the whole parse.
         */
        private int category;
        private int client;
        private int client_id;
        private int completed;
        private int create_id;
        /**
         * Dates and times stay as the raw strings the server sends; nothing here parses or checks
         * their format.
         */
        private String created;
        private String end_date;
        private int etype;
        private String exa_enddate;
        private String exa_startdate;
        private int id;
        private int machine_score;
        private String memo;
        private int memo_status;
        private int pager_id;
        /**
         * An int here, while CategoryBean.score is a String, so code comparing the two must
         * convert one side.
         */
        private int score;
        private int score_status;
        private String score_time;
        private int send_status;
        private String start_date;
        private int state;
        private int student_id;
        private int target_id;
        private int task_id;
        private int task_status;
        private String tearcher_date;
        /**
         * The field name must stay tearcher_score, spelled as the JSON key, for Gson to fill it.
         */
        private int tearcher_score;
        private int update_id;
        private String updated;

        /**
         * Like every accessor below, this only reads or writes its field, with no checks or
         * conversions.
         */
        public String getAstring() {
            return astring;
        }

        public void setAstring(String astring) {
            this.astring = astring;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getClient() {
            return client;
        }

        public void setClient(int client) {
            this.client = client;
        }

        public int getClient_id() {
            return client_id;
        }

        public void setClient_id(int client_id) {
            this.client_id = client_id;
        }

        public int getCompleted() {
            return completed;
        }

        public void setCompleted(int completed) {
            this.completed = completed;
        }

        public int getCreate_id() {
            return create_id;
        }

        public void setCreate_id(int create_id) {
            this.create_id = create_id;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public int getEtype() {
            return etype;
        }

        public void setEtype(int etype) {
            this.etype = etype;
        }

        public String getExa_enddate() {
            return exa_enddate;
        }

        public void setExa_enddate(String exa_enddate) {
            this.exa_enddate = exa_enddate;
        }

        public String getExa_startdate() {
            return exa_startdate;
        }

        public void setExa_startdate(String exa_startdate) {
            this.exa_startdate = exa_startdate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMachine_score() {
            return machine_score;
        }

        public void setMachine_score(int machine_score) {
            this.machine_score = machine_score;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public int getMemo_status() {
            return memo_status;
        }

        public void setMemo_status(int memo_status) {
            this.memo_status = memo_status;
        }

        public int getPager_id() {
            return pager_id;
        }

        public void setPager_id(int pager_id) {
            this.pager_id = pager_id;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getScore_status() {
            return score_status;
        }

        public void setScore_status(int score_status) {
            this.score_status = score_status;
        }

        public String getScore_time() {
            return score_time;
        }

        public void setScore_time(String score_time) {
            this.score_time = score_time;
        }

        public int getSend_status() {
            return send_status;
        }

        public void setSend_status(int send_status) {
            this.send_status = send_status;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getStudent_id() {
            return student_id;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        public int getTask_id() {
            return task_id;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public int getTask_status() {
            return task_status;
        }

        public void setTask_status(int task_status) {
            this.task_status = task_status;
        }

        public String getTearcher_date() {
            return tearcher_date;
        }

        public void setTearcher_date(String tearcher_date) {
            this.tearcher_date = tearcher_date;
        }

        public int getTearcher_score() {
            return tearcher_score;
        }

        public void setTearcher_score(int tearcher_score) {
            this.tearcher_score = tearcher_score;
        }

        public int getUpdate_id() {
            return update_id;
        }

        public void setUpdate_id(int update_id) {
            this.update_id = update_id;
        }

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }
    }
    /**
     * Per-category summary with public fields. The String fields accept a JSON number, which Gson
     * keeps as its text, so 3 becomes "3". The int fields accept a quoted numeric string such as
     * "3" but fail on other text.
     */
    public static class CategoryBean {
        public int category;
        public String id;
        public String memo;
        public String name;
        /**
         * 0 both when the key is absent and when the server sends 0.
         */
        public int quantity;
        public String score;
        public int state;
        public String student_id;
        public String task_id;
    }

}
