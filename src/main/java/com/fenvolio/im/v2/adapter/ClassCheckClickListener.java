/*
 * Handles a tap on a class row. It flips the row's check box, copies the new state into the class
 * and each of its groups, moves the adapter's selected counter by one and tells the selection
 * listener.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.frame.xhttp.bean.GroupData;

class ClassCheckClickListener implements View.OnClickListener {
    final ClassTaskAdapter adapter;
    final ClassTaskAdapter.TaskClassViewHolder holder;
    final ClassData classData;

    ClassCheckClickListener(ClassTaskAdapter classTaskAdapter, ClassTaskAdapter.TaskClassViewHolder taskClassViewHolder, ClassData classData) {
        this.adapter = classTaskAdapter;
        this.holder = taskClassViewHolder;
        this.classData = classData;
    }

    @Override
    public void onClick(View view) {
        // The state is read before toggling, so a checked box lowers the counter and an unchecked
        // one raises it.
        boolean checked = holder.checkBox.isChecked();
        if (checked) { //选中更换为未选中
            adapter.selectedCount--;
        } else { //未选中更换为选中
            adapter.selectedCount++;
        }
        holder.checkBox.setChecked(!checked);
        classData.isChoice = holder.checkBox.isChecked();
        // A full refresh is needed only when groups exist, so their grid redraws with the new
        // flags; the check box itself was already updated directly.
        if (classData.getGroupDataList()!=null&&classData.getGroupDataList().size()!=0){
            for (GroupData bean:classData.getGroupDataList()){
                bean.isChoice = classData.isChoice;
            }
            adapter.notifyDataSetChanged();
        }
        adapter.selectionListener.onSelectionChanged();
    }
}
