/*
 * Gson model for the completed app-homework response used by getCompleteAnswerDetail: a category
 * string and a list of XSAnswerDetailEntity items. The list is null when the JSON lacks "content".
 */
package com.ixnevel.corelib.core.network.service.task;

import com.google.gson.Gson;
import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;

import java.util.List;

public class XSAnswerDetailAllEntity {

    private String category;
    private List<XSAnswerDetailEntity> content;

    public static XSAnswerDetailAllEntity objectFromData(String str) {

        return new Gson().fromJson(str, XSAnswerDetailAllEntity.class);
    }

    public String getCategory() {
        return category;
    }

    public List<XSAnswerDetailEntity> getContent() {
        return content;
    }


    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(List<XSAnswerDetailEntity> content) {
        this.content = content;
    }
}
