/*
 * Holds one textbook detail row parsed from JSON by Gson, with string fields for ids, grade,
 * semester, volume, version, picture and audit data. Every getter returns its stored value
 * unchanged except getPic. getPic prepends AppConfig.dataUrl, so the field keeps whatever the JSON
 * or setter supplied while readers see it with that prefix in front.
 */
package com.ixnevel.corelib.core.network.service.practice.entity;

import com.google.gson.Gson;
import com.galnerex.mrouter.account.AppConfig;

public class TextBookSelectInfoDetail {
    private String aname;

    /**
     * Parses with a new Gson each time. Gson returns null for null or empty input and throws
     * JsonSyntaxException for malformed JSON.
     */
    public static TextBookSelectInfoDetail objectFromData(String str) {

        return new Gson().fromJson(str, TextBookSelectInfoDetail.class);
    }

    public String getAname() {
        return aname;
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

    public String getGrade_id() {
        return grade_id;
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

    /**
     * Joins AppConfig.dataUrl and the stored pic at every call. A stored "a.png" is returned as
     * dataUrl followed by "a.png". Because of Java string concatenation, a null pic yields dataUrl
     * followed by the text "null". Calling setPic(getPic()) would put the prefix in twice.
     */
    public String getPic() {
        /**
         * 拼接完整的URL
         */
        return AppConfig.dataUrl +pic;
    }

    public String getSemester() {
        return semester;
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

    public String getUpdate_id() {
        return update_id;
    }

    public String getUpdated() {
        return updated;
    }

    public String getVersion_id() {
        return version_id;
    }

    public String getVolume() {
        return volume;
    }

    public void setAname(String aname) {
        this.aname = aname;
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

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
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

    /**
     * Stores the value without removing any prefix, so pass the same form that the JSON delivers.
     */
    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSemester(String semester) {
        this.semester = semester;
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

    public void setUpdate_id(String update_id) {
        this.update_id = update_id;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * Declared after the accessors; Gson maps by field name, so their position does not matter.
     */
    private String category;
    private String create_id;
    private String created;
    private String grade_id;
    private String id;
    private String memo;
    private String period;
    /**
     * Keeps the unprefixed value. Serialising this object with Gson writes this raw value, not
     * what getPic returns.
     */
    private String pic;
    private String semester;
    private String sort;
    private String start_date;
    private String state;
    private String subject;
    private String update_id;
    private String updated;
    private String version_id;
    private String volume;


}
