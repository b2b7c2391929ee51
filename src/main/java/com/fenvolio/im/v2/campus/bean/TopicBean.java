/*
 * Holds a topic's id, title, two status values and its task list. The two status values use
 * different types: a boolean for isUnfinished and an int for isToCorrected.
 */
package com.fenvolio.im.v2.campus.bean;

import com.fenvolio.im.frame.xhttp.bean.TaskItemData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A topic of a subject with the tasks under it, built by the topic list and topic task parsers.
 */
public class TopicBean implements Serializable {

    private String id;
    private String title;
    private boolean isUnfinished;
    private int isToCorrected;
    /**
     * Starts as an empty list and has no setter, so it is never null and parsers fill it through
     * getTaskList().add. Serializing a topic also serializes every TaskItemData in it.
     */
    private List<TaskItemData> taskList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isUnfinished() {
        return isUnfinished;
    }

    public void setIsUnfinished(boolean isUnfinished) {
        this.isUnfinished = isUnfinished;
    }

    public int getIsToCorrected() {
        return isToCorrected;
    }

    public void setIsToCorrected(int isToCorrected) {
        this.isToCorrected = isToCorrected;
    }

    public List<TaskItemData> getTaskList() {
        return taskList;
    }
}
