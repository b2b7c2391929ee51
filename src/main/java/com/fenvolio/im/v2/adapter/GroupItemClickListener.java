/*
 * Toggles the tapped group's choice flag and derives the class flag from the groups, so the class
 * counts as chosen only when every group is chosen. It then refreshes the adapter and notifies the
 * selection listener.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.frame.xhttp.bean.GroupData;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final ClassTaskAdapter adapter;
    final ClassData classData;

    GroupItemClickListener(ClassTaskAdapter classTaskAdapter, ClassData classData1) {
        this.adapter = classTaskAdapter;
        this.classData = classData1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        classData.getGroupDataList().get(i).isChoice = !classData.getGroupDataList().get(i).isChoice;
        // Example: with groups [chosen, not chosen], tapping the second makes both chosen, so the
        // loop finds none unchosen and the class stays true; any unchosen group sets it false and
        // stops the loop.
        if (classData.getGroupDataList().get(i).isChoice) {
            classData.isChoice = true;
            for (GroupData bean : classData.getGroupDataList()) {
                if (!bean.isChoice) {
                    classData.isChoice = false;
                    break;
                }
            }
        } else {
            classData.isChoice = false;
        }
        adapter.notifyDataSetChanged();
        adapter.selectionListener.onSelectionChanged();
    }
}
