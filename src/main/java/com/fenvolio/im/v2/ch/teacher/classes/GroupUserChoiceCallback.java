/*
 * Links the group dialog back to the member screen. It keeps the comma-joined user ids collected
 * at click time and, when a target group is picked, passes both to changeGroupUser.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import com.fenvolio.im.frame.dialog.ClassGroupDialog;

/**
 * 分组列表 - 分组选择回调
 */
class GroupUserChoiceCallback implements ClassGroupDialog.OnGroupSelectedListener {
    final GroupSendClickListener group;
    final String selectedIds;

    GroupUserChoiceCallback(GroupSendClickListener group, String selectedIds) {
        this.group = group;
        this.selectedIds = selectedIds;
    }

    /**
     * 执行换组操作
     *
     * @param groupId 目标组ID
     */
    @Override
    public void onGroupSelected(String groupId) {
        group.activity.changeGroupUser(groupId, selectedIds);
    }
}
