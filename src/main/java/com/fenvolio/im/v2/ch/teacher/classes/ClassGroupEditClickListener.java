/*
 * Handles the edit choice of a group's long-press dialog. It closes the dialog and opens
 * ClassGroupCreateActivity with the class id plus the held group's id and name, so that screen
 * receives an existing group rather than only a class.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.Intent;

/**
 * 分组项长按点击 - 编辑点击
 */
class ClassGroupEditClickListener implements android.content.DialogInterface.OnClickListener {
    final ClassGroupItemLongClickListener owner;
    final int position;

    ClassGroupEditClickListener(ClassGroupItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(owner.activity.getActivity(), ClassGroupCreateActivity.class);
        intent.putExtra("classId", owner.activity.classId);
        // position is the adapter index already shifted by the long-press listener, so
        // get(position) reads the group that was held; the name on the next line comes from that
        // same entry.
        intent.putExtra("groupId", owner.activity.groupAdapter.getGroups().get(position).getGroupId());
        intent.putExtra("groupName", owner.activity.groupAdapter.getGroups().get(position).getGroupName());
        owner.activity.startActivity(intent);
    }
}
