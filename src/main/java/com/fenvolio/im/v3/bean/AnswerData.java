/*
 * Carries one answer to a question in one of three forms, and the constructor used picks the form.
 * Text only sets type 0, text plus a voice recording sets type 1, and text plus a list of paths
 * sets type 2.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.media.VoiceRecorder;

import java.io.Serializable;
import java.util.List;

public class AnswerData implements Serializable {

    /**
     * These fields have no access modifier, so other classes in this package can read or write
     * them without going through the setters.
     */
    int type = 0;
    String questionId;
    String content;
    VoiceRecorder.VoiceRecordInfo voiceData;
    List<String> pathList;

    public String getContent() {
        return content;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getType() {
        return type;
    }

    public VoiceRecorder.VoiceRecordInfo getVoiceData() {
        return voiceData;
    }

    /**
     * Leaves voiceData and pathList null.
     */
    public AnswerData(String questionId, String content) {
        this.type = 0;
        this.questionId = questionId;
        this.content = content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Changes only the tag and neither clears nor checks voiceData or pathList, so a caller that
     * switches type must set the matching payload itself.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setVoiceData(VoiceRecorder.VoiceRecordInfo voiceData) {
        this.voiceData = voiceData;
    }

    public AnswerData(String questionId, String content, VoiceRecorder.VoiceRecordInfo voiceData) {
        this.type = 1;
        this.questionId = questionId;
        this.content = content;
        this.voiceData = voiceData;
    }


    public AnswerData(String questionId, String content, List<String> pathList) {
        this.type = 2;
        this.questionId = questionId;
        this.content = content;
        this.pathList = pathList;
    }
}
