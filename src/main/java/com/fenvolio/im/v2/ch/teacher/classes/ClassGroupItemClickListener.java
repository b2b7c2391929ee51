/*
 * Opens ClassGroupInfoActivity for a tapped group. The Intent carries the class id, the group's id
 * and name, and the whole current group list wrapped in a ClassGroupData, so the next screen has
 * the full set of groups.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ClassGroupBean;

/**
 * 分组列表 - 条目点击
 */
class ClassGroupItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ClassGroupListActivity activity;

    ClassGroupItemClickListener(ClassGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // List position 1 is ignored, so tapping that row opens nothing.
        if (position - 1 == 0) {
            return;
        }
        Intent intent = new Intent(activity.getActivity(), ClassGroupInfoActivity.class);
        intent.putExtra("classId", activity.classId);
        // Rows are offset by one against the adapter, so list position 3 reads group index 2.
        intent.putExtra("groupId", activity.groupAdapter.getGroups().get(position - 1).getGroupId());
        intent.putExtra("groupName", activity.groupAdapter.getGroups().get(position - 1).getGroupName());
        ClassGroupBean.ClassGroupData data = new ClassGroupBean.ClassGroupData();
        data.setClassGroupList(activity.groupAdapter.getGroups());
        intent.putExtra("groupData", data);
        activity.startActivity(intent);
    }
}
