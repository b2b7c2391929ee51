/*
 * Opens the lesson's source link outside the app by sending an ACTION_VIEW intent. The URL comes
 * from the lesson bound when the listener was created.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.LessonBean;

/**
 * 打开链接点击事件监听器
 */
class OpenFromUrlClickListener implements View.OnClickListener
{
    /** 视频课程信息页面 */
    final VideoLessonInfoActivity activity;

    /** 课程数据 */
    final LessonBean.LessonData lesson;

    /**
     * @param activity 视频课程信息页面
     * @param lesson 课程数据
     */
    OpenFromUrlClickListener(VideoLessonInfoActivity activity,
            LessonBean.LessonData lesson)
    {
        this.activity = activity;
        this.lesson = lesson;
    }

    @Override
    public void onClick(View v)
    {
        Uri uri = Uri.parse(lesson.getFromUrl());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException if no app on the device can handle the
        // URI.
        activity.startActivity(it);
    }
}
