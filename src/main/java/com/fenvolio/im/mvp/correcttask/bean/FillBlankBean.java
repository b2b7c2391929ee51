/*
 * Plain bean; both fields stay null until their setters run.
 */
package com.fenvolio.im.mvp.correcttask.bean;

/**
 * One blank of a student's fill-in-the-blank answer: the typed text and the address of its photo.
 */
public class FillBlankBean {
    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
