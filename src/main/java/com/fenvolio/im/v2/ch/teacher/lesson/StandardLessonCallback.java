/*
 * Handles the reply that lists standard lessons for the lesson form. A positive result is tagged
 * with the subject's material id as its book id, shown through showStandardLessons and then saved
 * through JsonRecordStore. A non-positive result shows the server message, and a parse error shows
 * the generic network error.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.StandardLessonListBean;
import com.fenvolio.im.http2.HttpCallback;
import com.google.gson.Gson;

class StandardLessonCallback implements HttpCallback {

    final LessonCreateActivity activity;

    StandardLessonCallback(LessonCreateActivity lessonCreateActivity) {
        this.activity = lessonCreateActivity;
    }

    @Override
    public void onError(String str) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.net_error);
    }

    /**
     * A network error only stops the loading indicator, with no toast, unlike onError, which also
     * shows the network error text.
     */
    @Override
    public void onNetworkError(String str) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
    }

    @Override
    public void onSuccess(String str) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        try {
            StandardLessonListBean standardLessonListBean = new Gson().fromJson(str, StandardLessonListBean.class);
            if (standardLessonListBean.getResult() <= 0) {
                ToastUtils2.showShortToast(this.activity.getActivity(), standardLessonListBean.getMsg());
                return;
            }
            // The book id is set before both showing and saving, so the screen and the stored copy
            // carry the same value.
            standardLessonListBean.setBookId(this.activity.subjectData.getMaterialId());
            this.activity.showStandardLessons(standardLessonListBean);
            // Saving comes after display; if showStandardLessons throws, nothing is stored and the
            // generic error appears.
            JsonRecordStore.getInstance(this.activity.getActivity()).saveLessonList(standardLessonListBean);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.net_error);
        }
    }
}
