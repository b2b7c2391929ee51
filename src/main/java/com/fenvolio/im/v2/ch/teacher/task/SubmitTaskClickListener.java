/*
 * Gathers the classes the teacher targeted on the create-task screen, combines them with the
 * screen's time slots into a JSON array string, and passes that string to the activity's
 * submitTask. A class counts as targeted when it is chosen as a whole or when at least one of its
 * groups is chosen. The array takes one of two shapes: if the first time slot has no class id,
 * that slot's start and end apply to every target; otherwise each slot is matched to its own class
 * by id.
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

class SubmitTaskClickListener implements View.OnClickListener{
    final CreateTaskNormalActivity activity;

    SubmitTaskClickListener(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<ClassData> classDataList = new ArrayList<>();
        for (ClassData classData : activity.classAdapter.getClasses()) {
            if(classData.isChoice){
                classDataList.add(classData);
            }else {
                // A class not chosen as a whole is kept only if one of its groups is chosen; a
                // null or empty group list means it is skipped.
                if(classData.getGroupDataList()==null||classData.getGroupDataList().size()==0){
                    continue;
                }
                boolean haveGroup = false;
                for (GroupData group : classData.getGroupDataList()) {
                    if(group.isChoice){
                        haveGroup = true;
                        break;
                    }
                }
                if(haveGroup){
                    classDataList.add(classData);
                }
            }
        }
        // With nothing targeted, a toast is shown and no submit happens.
        if (classDataList.size() == 0) {
            ToastUtils2.showShortToastResource(activity.getActivity(),R.string.hint_must_class);
            return;
        }
        String classGroup = null;
        try {
            // A null class id on the first slot means one shared time range. Example: class A
            // chosen whole and class B with only group g1 chosen give
            // [{classId:A,startTime,endTime},{classId:B,groupId:g1,startTime,endTime}].
            if(activity.timeItems.get(0).getClassId()==null){
                JSONArray jsonArray = new JSONArray();
                for (ClassData c:classDataList) {
                    // A wholly chosen class yields one entry without groupId, even if some of its
                    // groups are also marked chosen.
                    if(c.isChoice){
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("classId",c.getClassId());
                        // Times are written as yyyy-MM-dd HH:mm:ss in the device's default time
                        // zone, since no zone is set on the formatter.
                        jsonObject.put("startTime",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(activity.timeItems.get(0).getStartTime()));
                        jsonObject.put("endTime",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(activity.timeItems.get(0).getEndTime()));
                        jsonArray.put(jsonObject);
                    }else {
                        if(c.getGroupDataList()==null||c.getGroupDataList().size()==0){
                            continue;
                        }
                        for (GroupData group : c.getGroupDataList()) {
                            if(group.isChoice) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("classId", c.getClassId());
                                jsonObject.put("groupId", group.getGroupId());
                                jsonObject.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(activity.timeItems.get(0).getStartTime()));
                                jsonObject.put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(activity.timeItems.get(0).getEndTime()));
                                jsonArray.put(jsonObject);
                            }
                        }
                    }
                }
                classGroup = jsonArray.toString();

            }else{
                JSONArray jsonArray = new JSONArray();
                // Per-class slots: each slot is paired with the first targeted class that has the
                // same id, and that slot's own times are used. A slot whose class is not targeted
                // adds nothing, and neither does a targeted class without a slot.
                for (ListController.TimeSlot t:activity.timeItems) {
                    for (ClassData c:classDataList) {
                        if(t.getClassId().equals(c.getClassId())){
                            if(c.isChoice) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("classId", t.getClassId());
                                jsonObject.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t.getStartTime()));
                                jsonObject.put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t.getEndTime()));
                                jsonArray.put(jsonObject);
                            }else {
                                if(c.getGroupDataList()!=null&&c.getGroupDataList().size()!=0){
                                    for (GroupData group : c.getGroupDataList()) {
                                        if(group.isChoice) {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("classId", c.getClassId());
                                            jsonObject.put("groupId", group.getGroupId());
                                            jsonObject.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t.getStartTime()));
                                            jsonObject.put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t.getEndTime()));
                                            jsonArray.put(jsonObject);
                                        }
                                    }
                                }
                            }
                            // Stops at the first class matching this slot, so a slot contributes
                            // entries for one class only.
                            break;
                        }
                    }
                }
                classGroup = jsonArray.toString();
            }
        } catch (Exception e) {
            // An exception while building is printed and leaves classGroup null, and submitTask
            // below still receives that null.
            e.printStackTrace();
        }

        activity.submitTask(classGroup);
    }

}
