/*
 * Toggles the isChoice flag of the class at the tapped position and redraws the list.
 * ClassSelectionSubmitListener later reads these flags to build the id list.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ClassData;

class ClassChoiceItemListener implements AdapterView.OnItemClickListener {
    final ActivityCreateActivity activity;
    ClassChoiceItemListener(ActivityCreateActivity a){this.activity=a;}
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            activity.classAdapter.getClasses().get(position).isChoice = !activity.classAdapter.getClasses().get(position).isChoice;
            activity.classAdapter.notifyDataSetChanged();
        }
}
