/*
 * Holds a task's title, its categories converted to InteractiveItem rows and its URLs, built by
 * one of two factories. fromEntity keeps the entity and fills every field from it. fromTextBook
 * sets only title and categories, leaving entity and urls null. getTaskId and getId read
 * entity.task, so they need an object built by fromEntity.
 */
package com.galnerex.interactive.ui.adapter;

import androidx.annotation.NonNull;

import com.example.ui.util.CollectionUtil;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookDetail;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishWorkDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class TaskDetail {
    public XSUnFinishWorkDetailEntity entity;
    public String title;
    public List<InteractiveItem> categories;
    public List<String> urls;

    public static TaskDetail fromEntity(@NonNull XSUnFinishWorkDetailEntity entity) {
        TaskDetail taskDetail = new TaskDetail();
        taskDetail.entity = entity;
        // Requires entity.task to be non-null here, unlike the getters below, which fall back to
        // an empty string.
        taskDetail.title = entity.task.getAstring();
        List<XSUnFinishWorkDetailEntity.CategoryBean> category = entity.category;
        // A null category list leaves categories null rather than empty.
        if (category != null) {
            List<InteractiveItem> list = new ArrayList<>();
            for (XSUnFinishWorkDetailEntity.CategoryBean bean : category) {
                list.add(InteractiveItem.fromCategory(bean));
            }
            taskDetail.categories = list;
        }
        taskDetail.urls = entity.urls;
        return taskDetail;
    }

    /**
     * Returns task_id as text, or "" when the entity has no task.
     */
    public String getTaskId() {
        if (entity.task != null) {
            return String.valueOf(entity.task.getTask_id());
        }
        return "";
    }

    public static TaskDetail fromTextBook(String title, String id, List<TextBookDetail.LessonsBean.CategorysBean> categorys) {
        TaskDetail taskDetail = new TaskDetail();
        taskDetail.title = title;
        // When CollectionUtil.isNotEmpty rejects the list, categories stays null; each bean is
        // converted with the same id.
        if (CollectionUtil.isNotEmpty(categorys)) {
            List<InteractiveItem> list = new ArrayList<>();
            for (TextBookDetail.LessonsBean.CategorysBean bean : categorys) {
                list.add(InteractiveItem.fromTextBook(bean, id));
            }
            taskDetail.categories = list;
        }
        return taskDetail;
    }

    /**
     * Uses the task's id, a different field from the task_id read by getTaskId.
     */
    public String getId() {
        if (entity.task != null) {
            return String.valueOf(entity.task.getId());
        }
        return "";
    }
}
