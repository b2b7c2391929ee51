/*
 * Handles a tap on the teacher's class list by making the tapped class the only joined one and
 * using it as the title and current classId. It then collapses the list and reloads the web page
 * for that class.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

class ClassSpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final JspTestTask task;

    ClassSpinnerItemClickListener(JspTestTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No class data has loaded yet, so there is nothing to select.
        if (task.teacherClassBean == null) {
            return;
        }
        for (int i = 0; i < task.teacherClassBean.getData().getClassList()
                .size(); i++) {
            ClassData item = task.teacherClassBean.getData().getClassList()
                    .get(i);
            // Every entry is cleared before the tapped one is set, so only one class keeps isJoin
            // 1, and TaskScoreNavigateClickListener reads that flag. For example, tapping position
            // 2 leaves only item 2 joined.
            item.setIsJoin(0);
            if (i == position) {
                item.setIsJoin(1);
                task.setTitle(item.getClassName());
                task.classId = item.getClassId();
            }

        }
        task.refreshClassList();
        task.classView.setVisibility(View.GONE);
        task.classArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
        // Calls the page's reload function with the new id, so classId 15 gives
        // javascript:reload(15).
        task.webView.loadUrl("javascript:reload(" + task.classId + ")");
    }
}
