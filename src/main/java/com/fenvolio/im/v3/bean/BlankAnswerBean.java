/*
 * Holds one blank's answer as text plus a URL. Both fields are marked @Expose, so a Gson instance
 * that skips unannotated fields still writes them.
 */
package com.fenvolio.im.v3.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BlankAnswerBean implements Serializable {

    @Expose
    private String answerContent;
    @Expose
    private String answerContentUrl;

    /**
     * Stores both arguments unchecked, so either may be null.
     */
    public BlankAnswerBean(String answerContent, String answerContentUrl) {
        this.answerContent = answerContent;
        this.answerContentUrl = answerContentUrl;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAnswerContentUrl() {
        return answerContentUrl;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setAnswerContentUrl(String answerContentUrl) {
        this.answerContentUrl = answerContentUrl;
    }
}
