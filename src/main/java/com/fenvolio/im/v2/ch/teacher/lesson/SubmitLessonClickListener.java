/*
 * Builds and sends the save-lesson request from the lesson form. It collects the classes marked
 * chosen in the class adapter, stops with a hint when none is chosen, turns the time slots into a
 * JSON array of classId, startTime and endTime entries, and reads the optional title and content.
 * It then starts the loading indicator and calls HttpRequests.saveLesson with
 * CreateLessonCallback, which stops the indicator and acts on the reply.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.v2.adapter.ListController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SubmitLessonClickListener implements View.OnClickListener {

    final LessonCreateActivity activity;

    SubmitLessonClickListener(LessonCreateActivity lessonCreateActivity) {
        this.activity = lessonCreateActivity;
    }

    @Override
    public void onClick(View view) {
        String classTimesJson;
        String title = null;
        // Holds only the chosen classes, in the adapter's order.
        List arrayList = new ArrayList();
        for (ClassData classData : this.activity.classAdapter.getClasses()) {
            if (classData.isChoice) {
                arrayList.add(classData);
            }
        }
        // At least one class must be chosen; otherwise a hint toast shows and no request is sent.
        if (arrayList.size() == 0) {
            ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.hint_must_class);
            return;
        }
        try {
            if (this.activity.timeItems.get(0).getClassId() == null) {
                // No per-class times: every chosen class gets the first slot's times
                JSONArray jsonArray = new JSONArray();
                for (ClassData classData : (List<ClassData>) arrayList) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("classId", classData.getClassId());
                    // The Long is read as epoch milliseconds and formatted as yyyy-MM-dd HH:mm:ss
                    // in the default time zone; with two chosen classes and one slot, both entries
                    // get the same startTime and endTime.
                    jsonObject.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(this.activity.timeItems.get(0).getStartTime())));
                    jsonObject.put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(this.activity.timeItems.get(0).getEndTime())));
                    jsonArray.put(jsonObject);
                }
                classTimesJson = jsonArray.toString();
            } else {
                // Per-class mode: one entry per time slot, each with that slot's own class id, so
                // here the chosen list only decides whether the request may go ahead.
                JSONArray jsonArray2 = new JSONArray();
                for (ListController.TimeSlot timeSlot : this.activity.timeItems) {
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("classId", timeSlot.getClassId());
                    jsonObject2.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(timeSlot.getStartTime())));
                    jsonObject2.put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(timeSlot.getEndTime())));
                    jsonArray2.put(jsonObject2);
                }
                classTimesJson = jsonArray2.toString();
            }
        } catch (Exception e2) {
            // A JSON error leaves classTimesJson null, and the request is still sent with that
            // value.
            e2.printStackTrace();
            classTimesJson = null;
        }
        String content = this.activity.contentEdit.getText().toString();
        // Empty content and an empty title are both sent as null rather than as empty strings.
        if (content.length() == 0) {
            content = null;
        }
        String titleText = this.activity.titleEdit.getText().toString();
        if (titleText.length() != 0) {
            title = titleText;
        }
        // CreateLessonCallback stops this indicator on both failure and success.
        LoadingProgressHelper.startLoadingActivity(this.activity.getActivity());
        // Subject and grade ids are sent as strings; lessonId is null after ClearTextClickListener
        // or ResetClickListener has run.
        HttpRequests.saveLesson(this.activity.getActivity(), String.valueOf(this.activity.subjectData.getSubjectId()), String.valueOf(this.activity.subjectData.getGradetId()), classTimesJson, title, content, this.activity.lessonId, new CreateLessonCallback(this));
    }
}
