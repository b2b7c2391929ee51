/*
 * Toggles edit mode of the group member adapter and redraws its rows. While editing, the button
 * reads cancel and the change bar shows; when editing ends, both revert.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

import com.fenvolio.im.R;

/**
 * 分组列表 - 切换编辑模式
 */
class GroupEditToggleListener implements View.OnClickListener {
    final ClassGroupInfoActivity activity;

    GroupEditToggleListener(ClassGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If no adapter exists yet, the click is ignored and the button and bar stay as they are.
        if (activity.userAdapter != null) {
            activity.userAdapter.editMode = !activity.userAdapter.editMode;
            activity.userAdapter.notifyDataSetChanged();
            // The new mode is read after flipping it, so the label and bar always match the mode
            // the rows were just redrawn in.
            if (activity.userAdapter.editMode) {
                activity.changeUserButton.setText(activity.getResources().getString(R.string.tag_cancel));
                activity.changeView.setVisibility(View.VISIBLE);
            } else {
                activity.changeUserButton.setText(activity.getResources().getString(R.string.tag_change_group_user));
                activity.changeView.setVisibility(View.GONE);
            }
        }
    }
}
