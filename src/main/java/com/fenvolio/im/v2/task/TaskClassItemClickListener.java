/*
 * Switches the class shown by JspTestPaperTaskNew when a class cell is tapped. It sets the joined
 * flag on the chosen class, updates the title and currentClassId, collapses the panel and tells
 * the page to reload for that class.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

class TaskClassItemClickListener implements AdapterView.OnItemClickListener {
    final JspTestPaperTaskNew newPaperTask;

    TaskClassItemClickListener(JspTestPaperTaskNew taskNew) {
        newPaperTask = taskNew;
    }

    /**
     * 班级切换cell的点击事件
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps are ignored until the class data has loaded.
        if (newPaperTask.teacherClassBean == null) {
            return;
        }

        // Every flag is cleared and only position i is set, so at most one class is marked. For
        // example, tapping i=2 of four classes gives flags 0,0,1,0.
        for (int index = 0; index < newPaperTask.teacherClassBean.getData().getClassList().size(); index++) {
            ClassData bean = newPaperTask.teacherClassBean.getData().getClassList().get(index);
            bean.setIsJoin(0);
            if (index == i) {
                bean.setIsJoin(1);
                newPaperTask.cardTitle.setText(bean.getClassName());
                newPaperTask.cardTitle.setVisibility(View.VISIBLE);
                newPaperTask.currentClassId = bean.getClassId();
            }
        }
        newPaperTask.showClassList();
        newPaperTask.scoreClassView.setVisibility(View.GONE);
        newPaperTask.cardTitleArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
        // The class id is placed in the script as it is, for example reload(7), after the list and
        // panel have been updated.
        newPaperTask.webView.loadUrl("javascript:reload(" + newPaperTask.currentClassId + ")");
    }
}
