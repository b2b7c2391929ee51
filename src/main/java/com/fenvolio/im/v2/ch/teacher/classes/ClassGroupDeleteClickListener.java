/*
 * Handles the delete choice of a group's long-press dialog. It closes the dialog, then passes that
 * group's id to the list activity's updateGroupName.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.DialogInterface;

/**
 * 分组项长按点击 - 删除点击
 */
class ClassGroupDeleteClickListener implements android.content.DialogInterface.OnClickListener {
    final ClassGroupItemLongClickListener owner;
    final int position;

    ClassGroupDeleteClickListener(ClassGroupItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // position was already shifted by one in ClassGroupItemLongClickListener, so it indexes
        // the adapter's group list directly.
        owner.activity.updateGroupName(owner.activity.groupAdapter.getGroups().get(position).getGroupId());
    }
}
