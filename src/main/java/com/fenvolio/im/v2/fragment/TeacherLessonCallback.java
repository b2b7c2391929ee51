/*
 * Handles the subject-list response to the request made in TeacherFragment.openLesson. Failure,
 * progress and success each set canLoadLesson back to true, so the timetable entry can be tapped
 * again. On success the JSON is parsed with Gson into the fragment's lessonData. A positive result
 * opens the timetable through showLesson. Otherwise the server's message is shown as a toast.
 * Parse errors are logged and reported with the net_error toast.
 */
package com.fenvolio.im.v2.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * 加载教师的课程表回调
 */
class TeacherLessonCallback extends RequestCallback {

    final TeacherFragment teacherFragment;

    TeacherLessonCallback(TeacherFragment teacherFragment) {
        this.teacherFragment = teacherFragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The failure message from the HTTP layer is shown as-is.
        ToastUtils2.showShortToast(teacherFragment.getAttachedActivity(), msg);
        teacherFragment.canLoadLesson = true;
    }

    @Override
    public void onProgress(long count, long current, boolean done) {

        // Progress also re-enables the entry, so a tap after the first progress callback can send
        // a second request.
        teacherFragment.canLoadLesson = true;
    }

    @Override
    public void onSuccess(String json) {
        teacherFragment.canLoadLesson = true;
        try {
            Gson gson2 = new Gson();
            // The response is cached before its result is checked. A result of zero or less
            // therefore stays in lessonData until onResume clears it or openLesson shows it.
            teacherFragment.lessonData = gson2.fromJson(json, SubLessonBean.class);
            if (teacherFragment.lessonData.getResult() > 0) {
                teacherFragment.showLesson(teacherFragment.lessonData.getData());
            } else {
                ToastUtils2.showShortToast(teacherFragment.getAttachedActivity(),
                        teacherFragment.lessonData.getMsg());
            }


        } catch (Exception e) {
            // A null or malformed body, or a null parse result, ends here and produces only the
            // net_error toast.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(
                    teacherFragment.getAttachedActivity(), R.string.net_error);
        }
    }

}
