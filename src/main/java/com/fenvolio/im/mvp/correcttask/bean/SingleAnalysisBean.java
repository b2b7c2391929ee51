/*
 * A plain holder with a String question number, analysis text and a list of image URLs, all held
 * by reference. Unlike AnswerInfoBean, it does not implement Serializable.
 */
package com.fenvolio.im.mvp.correcttask.bean;

import java.util.List;

/**
 * 单题批阅，解析数据对象(一对多)
 */

public class SingleAnalysisBean {

    private String number;//题号
    private String content;//解析内容
    private List<String> listUrl;//解析图片url集合

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getListUrl() {
        return listUrl;
    }

    public void setListUrl(List<String> listUrl) {
        this.listUrl = listUrl;
    }
}
