/*
 * Switches the lesson screen to another lesson in its list. Before binding the new lesson it saves
 * a play history record for the current one, then stops playback, scrolls to the top and refreshes
 * the list.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.LessonBean;
import com.fenvolio.im.frame.xhttp.bean.LessonList;

/**
 * 知识点项目点击监听器
 */
class LessonItemClickListener implements AdapterView.OnItemClickListener
{
    /** 视频课程信息活动 */
    final VideoLessonInfoActivity activity;

    /**
     * @param activity 视频课程信息活动
     */
    LessonItemClickListener(VideoLessonInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position,
            long id)
    {
        LessonBean.LessonData data = activity.lessonAdapter.getLessons().get(position);
        // Tapping the lesson that is already chosen does nothing; otherwise the choice flag of
        // every lesson is cleared first.
        final boolean isChoice = data.isChoice();
        if(isChoice)
        {
            return ;
        }
        else
        {
            for(LessonBean.LessonData ld : activity.lessonAdapter.getLessons())
            {
                ld.setIsChoice(false);
            }
        }

        // The history record is built from the screen's current title, playback position and ids
        // before bindLesson runs, so it describes the lesson being left.
        LessonList item = new LessonList();
        item.setTargetTitle(activity.titleText2.getText().toString());
        item.setProgress(activity.getCurrentPositionSafe());
        item.setTargetId(activity.targetId);
        // gradeId is held as a string, and parseInt throws NumberFormatException on a non-numeric
        // value.
        item.setGradeId(Integer.parseInt(activity.gradeId));
        item.setTeacher(activity.teacher);
        item.setPic(activity.picUrl);
        activity.dbHelper.saveRecord(item);
        activity.bindLesson(data);
        //重置播放标记
        activity.hasVideoUrl = false;
        // Playback is stopped after the new lesson is bound, so the old video does not keep
        // running under the new lesson.
        activity.stopPlayback();
        activity.scrollView.scrollTo(0, 0);
        activity.lessonAdapter.notifyDataSetChanged();
    }
}
