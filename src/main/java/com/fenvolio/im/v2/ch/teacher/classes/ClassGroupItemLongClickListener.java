/*
 * Shows an edit and delete choice dialog when a group row is long pressed. Each button gets a
 * listener holding this object, through which it reaches the activity, and the row's adapter
 * index.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ChoiceDialog;

/**
 * 分组列表 - 条目长按点击
 */
class ClassGroupItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final ClassGroupListActivity activity;

    ClassGroupItemLongClickListener(ClassGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // Returning true still consumes the long press on position 1, so no dialog opens for that
        // row.
        if (position - 1 == 0) {
            return true;
        }
        ChoiceDialog.ActionDialogBuilder builder = new ChoiceDialog.ActionDialogBuilder(activity.getSelf());
        // The index is shifted here once, so the dialog listeners can use it on the group list
        // without shifting it again.
        builder.setPositiveButton(R.string.tag_change, new ClassGroupEditClickListener(this, position - 1));
        builder.setNegativeButton(R.string.tag_del, new ClassGroupDeleteClickListener(this, position - 1));
        ChoiceDialog dialog = builder.create();
        dialog.show();
        return true;
    }
}
