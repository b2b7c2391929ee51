/*
 * Describes one fill-in blank from the student side: its id, a correctness code, the answer text,
 * two URL lists, a list of picked images and two flags. Every field is set and read only through
 * plain accessors.
 */
package com.fenvolio.im.v3.bean;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlankItemBean implements Serializable {

    private long blankId;
    private int isRight;
    private String stuAnswer;
    private List<String> stuAnswerUrl;
    private boolean fromWeb;
    private List<String> stuAnswer2Url;
    /**
     * Starts as an empty list, so the getter returns non-null until setBlankImglist(null) is
     * called; the other list fields start null.
     */
    private List<ImageItem> blankImglist = new ArrayList<>();
    private boolean answerUnhandled;

    public long getBlankId() {
        return blankId;
    }

    public List<ImageItem> getBlankImglist() {
        return blankImglist;
    }

    public int getIsRight() {
        return isRight;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    public List<String> getStuAnswer2Url() {
        return stuAnswer2Url;
    }

    public List<String> getStuAnswerUrl() {
        return stuAnswerUrl;
    }

    public boolean isAnswerUnhandled() {
        return answerUnhandled;
    }

    public boolean isFromWeb() {
        return fromWeb;
    }

    public void setAnswerUnhandled(boolean answerUnhandled) {
        this.answerUnhandled = answerUnhandled;
    }

    public void setBlankId(long blankId) {
        this.blankId = blankId;
    }

    /**
     * Replaces the reference rather than copying it, so later changes to the caller's list show up
     * here.
     */
    public void setBlankImglist(List<ImageItem> blankImglist) {
        this.blankImglist = blankImglist;
    }

    public void setFromWeb(boolean fromWeb) {
        this.fromWeb = fromWeb;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    public void setStuAnswer2Url(List<String> stuAnswer2Url) {
        this.stuAnswer2Url = stuAnswer2Url;
    }

    public void setStuAnswerUrl(List<String> stuAnswerUrl) {
        this.stuAnswerUrl = stuAnswerUrl;
    }
}
