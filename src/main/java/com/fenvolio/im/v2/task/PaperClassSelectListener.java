/*
 * Handles a tap in JspTestPaperTask's class drop-down. It clears every class's joined flag, marks
 * the tapped row, shows its name in the card title and stores its id. It then redraws the list,
 * collapses the panel and calls the page's reload with that id.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

/**
 * Switches the class on the test-paper page and reloads the page script with the chosen id.
 */
class PaperClassSelectListener implements AdapterView.OnItemClickListener {
    final JspTestPaperTask newPaperTask;

    PaperClassSelectListener(JspTestPaperTask taskNew) {
        newPaperTask = taskNew;
    }

    /**
     * 班级切换cell的点击事件
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (newPaperTask.teacherClass == null) {
            return;
        }

        // Position i is a direct class-list index. A tap beyond the list clears every joined flag
        // and keeps the old classId.
        for (int index = 0; index < newPaperTask.teacherClass.getData().getClassList().size(); index++) {
            ClassData bean = newPaperTask.teacherClass.getData().getClassList().get(index);
            // Every row is cleared first, so only the tapped row stays joined.
            bean.setIsJoin(0);
            if (index == i) {
                bean.setIsJoin(1);
                newPaperTask.cardTitleText.setText(bean.getClassName());
                newPaperTask.cardTitleText.setVisibility(View.VISIBLE);
                newPaperTask.classId = bean.getClassId();
            }
        }
        // updateClassList runs after the flags change, so it draws the new selection.
        newPaperTask.updateClassList();
        newPaperTask.scoreClassView.setVisibility(View.GONE);
        newPaperTask.cardTitleArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
        // The class id is put into the JavaScript call as-is, without quotes. If no row matched,
        // the previous currentClassId is sent.
        newPaperTask.webView.loadUrl("javascript:reload(" + newPaperTask.classId + ")");
    }
}
