/*
 * Holds one selectable textbook entry as Gson parses it from JSON. It keeps identity, period,
 * subject, state and audit fields as raw strings, plus an optional list of
 * TextBookSelectInfoDetail entries. Gson maps JSON keys to these field names directly, so a key
 * spelled differently in the payload leaves the matching field null. The nested details are parsed
 * in the same objectFromData call as the outer entry.
 */
package com.ixnevel.corelib.core.network.service.practice.entity;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.List;

/**
 * 纯选择对象
 */

public class TextBookSelectInfo {

    private String aname;
    private String area_code;
    private String category;
    private String create_id;
    /**
     * Timestamps such as created and updated are kept as the text received; nothing here parses
     * them as dates.
     */
    private String created;
    private String id;
    private String memo;
    private String period;
    private String sort;
    private String start_date;
    private String state;
    private String subject;
    /**
     * Filled only from the camelCase key "textBookSelectInfoDetails", unlike the snake_case fields
     * around it. It stays null when that key is absent.
     */
    private List<TextBookSelectInfoDetail> textBookSelectInfoDetails;
    private String update_id;

    private String updated;


    /**
     * Creates a new Gson per call. Gson returns null for null or empty input and throws
     * JsonSyntaxException for malformed JSON.
     */
    public static TextBookSelectInfo objectFromData(String str) {

        return new Gson().fromJson(str, TextBookSelectInfo.class);
    }

    public String getAname() {
        return aname;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getCategory() {
        return category;
    }

    public String getCreate_id() {
        return create_id;
    }

    public String getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public String getPeriod() {
        return period;
    }

    public String getSort() {
        return sort;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getState() {
        return state;
    }

    public String getSubject() {
        return subject;
    }

    @Nullable
    public List<TextBookSelectInfoDetail> getTextBookSelectInfoDetails() {
        return textBookSelectInfoDetails;
    }

    public String getUpdate_id() {
        return update_id;
    }

    public String getUpdated() {
        return updated;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreate_id(String create_id) {
        this.create_id = create_id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list show
     * through the getter.
     */
    public void setTextBookSelectInfoDetails(List<TextBookSelectInfoDetail> textBookSelectInfoDetails) {
        this.textBookSelectInfoDetails = textBookSelectInfoDetails;
    }

    public void setUpdate_id(String update_id) {
        this.update_id = update_id;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
