/*
 * Switches the lesson shown in VideoLessonTopicActivity when a list row is tapped. It saves the
 * progress of the lesson being left, moves the choice flag to the tapped lesson, and loads that
 * lesson's fields into the activity. It then stops playback, scrolls to the top and refreshes the
 * list.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.database2.VideoRecordDbManager;
import com.fenvolio.im.frame.xhttp.bean.LessonList;
import com.fenvolio.im.frame.xhttp.bean.TopicBean;

class LessonTopicItemClickListener implements AdapterView.OnItemClickListener {
    final VideoLessonTopicActivity activity;

    LessonTopicItemClickListener(VideoLessonTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TopicBean.TopicData.LessonData lesson = this.activity.lessonAdapter.getLessons().get(position);
        // Tapping the lesson that is already chosen does nothing.
        if (!lesson.isChoice()) {
            // Clearing every flag before setting the tapped one keeps exactly one lesson marked as
            // chosen.
            for (TopicBean.TopicData.LessonData l : this.activity.lessonAdapter.getLessons()) {
                l.setIsChoice(false);
            }
            // The database manager is fetched on first use and then kept on the activity.
            if (this.activity.dbHelper == null) {
                this.activity.dbHelper = VideoRecordDbManager.getInstance(this.activity.getApplicationContext());
            }
            // save the progress of the lesson being left
            LessonList record = new LessonList();
            // These reads must come before the fields below are replaced, or the record would
            // carry the new lesson's title, id, teacher and picture.
            record.setTargetTitle(this.activity.titleText3.getText().toString());
            record.setProgress(this.activity.getCurrentPositionSafe());
            record.setTargetId(this.activity.targetId);
            record.setTeacher(this.activity.teacher);
            record.setPic(this.activity.picUrl);
            record.setTopicId(this.activity.topicId);
            this.activity.dbHelper.saveRecord(record);
            this.activity.teacher = lesson.getTeacher();
            this.activity.picUrl = lesson.getPic();
            this.activity.titleText3.setText(lesson.getTargetTitle());
            lesson.setIsChoice(true);
            this.activity.hasVideoUrl = false;
            this.activity.targetId = lesson.getTargetId();
            // The lesson's video time is multiplied by 1000 before display, so 90 becomes 90000.
            this.activity.updateTimeText(lesson.getVideoTime() * 1000);
            this.activity.stopPlayback();
            this.activity.uploadVoiceFile(lesson.getPic());
            this.activity.scrollView.scrollTo(0, 0);
            this.activity.lessonAdapter.notifyDataSetChanged();
            // Only a non-empty outline list replaces the outline, so a lesson without one leaves
            // the previous outline on screen.
            if (lesson.getOutlineList() != null && lesson.getOutlineList().size() > 0) {
                this.activity.setOutlineData(lesson.getOutlineList());
            }
        }
    }
}
