/*
 * Holds the text of one answer choice; the constructor sets it, but it is public, so code can
 * still change content later.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

/**
 * One answer choice of a quiz question.
 */
public class SubjectAnswerData implements Serializable {

    public String content;

    public SubjectAnswerData(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
