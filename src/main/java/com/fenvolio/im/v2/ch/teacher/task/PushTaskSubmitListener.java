/*
 * Checks the push-task form and turns the chosen classes, groups and time slots into the JSON
 * string passed to activity.submitTask. For taskType 2 it first requires a task name and, when
 * answerMode is 1, a score that is a multiple of 0.5, which it stores in activity.remark. It then
 * collects each class that is chosen as a whole or has at least one chosen group. Time ranges come
 * from the first time slot for every target when that slot has no class id; otherwise each class
 * takes the slot whose class id matches its own.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.frame.xhttp.bean.GroupData;
import com.fenvolio.im.v2.adapter.ListController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PushTaskSubmitListener implements View.OnClickListener{

    final PushTaskActivity activity;

    PushTaskSubmitListener(PushTaskActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.taskType == 2) {

            // An empty name, or one made only of spaces, stops submission before any class check.
            if (activity.nameEdit.getText().toString().trim().length() == 0) {
                ToastUtils2.showShortToastResource(activity.getActivity(), R.string.error_task_name);
                return;
            }


            if (activity.answerMode == 1) {

                String scoreStr = activity.scoreEdit.getText().toString().trim();

                try {

                    // The score check works in tenths. 2.5 becomes 25.0, and 25 % 5 is 0, so it
                    // passes. 2.3 becomes about 23 and leaves a remainder near 3, so it fails.
                    Double sco = Double.valueOf(scoreStr);
                    sco = sco * 10;

                    if (sco % 5 != 0) {

                        ToastUtils2.showShortToast(activity, "输入只能是正数，支持1位小数，小数只能.5,输入其他无法输入!");


                        return;
                    } else {

                        // Only a passing score is stored, as the entered text with surrounding
                        // spaces trimmed.
                        activity.remark = scoreStr;

                    }


                } catch (NumberFormatException n) {


                    // Text that is not a number, including an empty field, is rejected with the
                    // same message as a bad decimal.
                    ToastUtils2.showShortToast(activity, "输入只能是正数，支持1位小数，小数只能.5,输入其他无法输入!");


                    return;
                }


            }
        }

        boolean hasChoice = false;
        List<ClassData> list = new ArrayList<>();
        // A class is added when isChoice is set; otherwise it is added only if its group list has
        // at least one chosen group.
        for (ClassData data : activity.classAdapter.getClasses()) {

            if (data.isChoice) {
                hasChoice = true;
                list.add(data);
                continue;
            }

            if (data.getGroupDataList() == null || data.getGroupDataList().size() == 0) {
                continue;
            }

            // Cleared before each group scan so this class's result does not depend on earlier
            // classes.
            hasChoice = false;
            for (GroupData groupData : data.getGroupDataList()) {

                if (groupData.isChoice) {
                    hasChoice = true;
                    continue;
                }
            }

            if (!hasChoice) {
                continue;
            }

            list.add(data);
        }

        // An empty list means no class or group was chosen, so submission stops with a hint.
        if (list.size() == 0) {
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.hint_must_class);
            return;
        }

        // Stays null if building the JSON throws, and submitTask is still called with that value.
        String limitTime = null;
        try {
            // Shared-slot mode: every entry takes the start and end of slot 0.
            if (null == activity.timeItems.get(0).getClassId()) {
                JSONArray jsonArray = new JSONArray();
                for (ClassData data : list) {
                    // A class chosen as a whole gives one entry without groupId; otherwise each
                    // chosen group gives its own entry with both ids.
                    if (data.isChoice) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("classId", data.getClassId());
                        // Times are formatted in the device's default time zone with the pattern
                        // "yyyy-MM-dd HH:mm:ss".
                        jsonObject.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(activity.timeItems.get(0).getStartTime()));
                        jsonObject.put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(activity.timeItems.get(0).getEndTime()));
                        jsonArray.put(jsonObject);
                    } else {
                        if (data.getGroupDataList() == null || data.getGroupDataList().size() == 0) {
                            continue;
                        } else {
                            for (GroupData groupData : data.getGroupDataList()) {
                                if (groupData.isChoice) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("classId", data.getClassId());
                                    jsonObject.put("groupId", groupData.getGroupId());
                                    jsonObject.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(activity.timeItems.get(0).getStartTime()));
                                    jsonObject.put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(activity.timeItems.get(0).getEndTime()));
                                    jsonArray.put(jsonObject);
                                }
                            }
                        }


                    }
                }

                limitTime = jsonArray.toString();
            } else {
                JSONArray jsonArray = new JSONArray();
                // Per-class mode: the outer loop runs over slots and the inner loop over the
                // collected classes. Each slot feeds only the class with an equal class id, and
                // the break after a match ends the inner loop for that slot.
                for (ListController.TimeSlot timeSlot : activity.timeItems) {
                    for (ClassData data : list) {
                        if (timeSlot.getClassId().equals(data.getClassId())) {
                            if (data.isChoice) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("classId", timeSlot.getClassId());
                                jsonObject.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timeSlot.getStartTime()));
                                jsonObject.put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timeSlot.getEndTime()));
                                jsonArray.put(jsonObject);
                            } else {
                                if (data.getGroupDataList() == null || data.getGroupDataList().size() == 0) {
                                    // Ends the inner loop for this slot, so a matched class with
                                    // no groups adds no entry.
                                    break;
                                } else {
                                    for (GroupData groupData : data.getGroupDataList()) {
                                        if (groupData.isChoice) {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("classId", data.getClassId());
                                            jsonObject.put("groupId", groupData.getGroupId());
                                            jsonObject.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timeSlot.getStartTime()));
                                            jsonObject.put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timeSlot.getEndTime()));
                                            jsonArray.put(jsonObject);
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                }


                limitTime = jsonArray.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // limitTime may be null here if building the JSON failed.
        activity.submitTask(limitTime);
    }
}
