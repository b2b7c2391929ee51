/*
 * Starts moving the chosen members to another group. It joins the ids of the ticked users and
 * stops with a toast if there are none. It then builds the list of groups other than the current
 * one and opens a ClassGroupDialog, whose GroupUserChoiceCallback carries the joined ids to
 * changeGroupUser.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ClassGroupDialog;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ClassGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组信息列表 - 选择换组按钮点击
 */
class GroupSendClickListener implements View.OnClickListener {
    final ClassGroupInfoActivity activity;

    GroupSendClickListener(ClassGroupInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 弹出分组列表
     */
    @Override
    public void onClick(View v) {
        String temp = "";
        for (ClassGroupBean.ClassGroupUser user : activity.userAdapter.getUsers()) {
            // Users without an sxUserId are skipped even when ticked, so ticking only such users
            // leads to the no-one-chosen toast.
            if (user.getSxUserId() != null && user.isChoice()) {
                if (temp.length() == 0) {
                    temp += user.getSxUserId();
                } else {
                    // Ids are joined with commas in adapter order; for example, ticked users with
                    // ids 7 and 9 give "7,9".
                    temp = temp + "," + user.getSxUserId();
                }
            }
        }
        if (temp.length() == 0) {
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.hint_choice_no_one);
            return;
        }
        // 排除当前分组
        List<ClassGroupBean.ClassGroupItem> groupItemList = new ArrayList<>();
        for (ClassGroupBean.ClassGroupItem item : activity.groupItems) {
            if (!activity.groupId.equals(item.getGroupId())) {
                // The choice flag is cleared on the activity's own group item objects before they
                // go to the dialog, so the dialog opens with no group picked.
                item.setChoice(false);
                groupItemList.add(item);
            }
        }
        // 弹出对话框选择组
        ClassGroupDialog dialog = new ClassGroupDialog.ClassGroupDialogBuilder(activity.getActivity()).setOnGroupListener(new GroupUserChoiceCallback(this, temp)).build(groupItemList);
        dialog.show();
    }
}
