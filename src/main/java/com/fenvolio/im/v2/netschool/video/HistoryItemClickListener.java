/*
 * Opens the tapped play history entry and picks the target screen by whether the record belongs to
 * a topic.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.LessonList;

/**
 * 播放历史列表项目点击监听器
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener
{
    /** 历史视图活动 */
    final VideoHistoryActivity activity;

    /**
     * @param activity 历史视图活动
     */
    HistoryItemClickListener(VideoHistoryActivity activity)
    {
        this.activity = activity;
    }

    @SuppressWarnings("all")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        LessonList lesson = activity.adapter.getLessons().get(position);
        Intent it = new Intent();
        // Without a topic id, the entry is a plain lesson and opens VideoLessonInfoActivity with
        // its target and grade ids. With a topic id, it opens VideoLessonTopicActivity, passing
        // the topic as targetId and the lesson's own target id as videoId.
        if(null == lesson.getTopicId())
        {
            it.setClass(activity.getActivity(), VideoLessonInfoActivity.class);
            // Ids are passed as String extras, so the receiving screens must read them as strings,
            // not as numbers.
            it.putExtra("targetId", lesson.getTargetId() + "");
            it.putExtra("gradeId", lesson.getGradeId() + "");
        }
        else
        {
            it.setClass(activity.getActivity(), VideoLessonTopicActivity.class);
            it.putExtra("targetId", lesson.getTopicId() + "");
            it.putExtra("videoId", lesson.getTargetId() + "");
        }
        activity.startActivity(it);
    }
}
