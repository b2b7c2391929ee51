/*
 * Opens ClassInfoActivity for the tapped class and passes its id, its name and whether its type is
 * 2.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClassItemClickListener implements AdapterView.OnItemClickListener {

    final ClassManagerAcyivity activity;

    ClassItemClickListener(ClassManagerAcyivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getActivity(), ClassInfoActivity.class);
        // Here position indexes the adapter's classes directly, with no header offset. isCen is
        // true only when classType equals 2, so type 1 gives false.
        intent.putExtra("classId", activity.classAdapter.getClasses().get(position).getClassId());
        intent.putExtra("className", activity.classAdapter.getClasses().get(position).getClassName());
        intent.putExtra("isCen",activity.classAdapter.getClasses().get(position).getClassType() == 2);
        activity.startActivity(intent);
    }
}
