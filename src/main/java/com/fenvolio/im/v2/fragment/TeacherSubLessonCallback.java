/*
 * Handles the teacher's subject-list request. The parsed bean is stored on the fragment, which
 * then switches its add-class state and, when lessons exist, loads tasks.
 */
package com.fenvolio.im.v2.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class TeacherSubLessonCallback extends RequestCallback {
    final TeacherFragment fragment;

    TeacherSubLessonCallback(TeacherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(long total, long current, boolean isresponse) {
    }

    @Override
    public void onSuccess(String result) {

        try {
            // The bean is kept on the fragment as lessonData for later use. A failed result sets
            // it back to null.
            fragment.lessonData = new Gson().fromJson(result, SubLessonBean.class);

            if (fragment.lessonData.getResult() > 0) {

                // An empty subject list means there are no lessons, so the add-class state is set
                // to false and no tasks are requested.
                if (fragment.lessonData.getData() != null && fragment.lessonData.getData().getSubjectList().size() == 0) {
                    //没课程
                    fragment.updateAddClassState(false);
                } else {
                    //有课程

                    fragment.updateAddClassState(true);

                    // Tasks are fetched only after the lesson state has been updated, and only
                    // when lessons exist.
                    fragment.loadTasks();
                }

            } else {
                ToastUtils2.showShortToast(fragment.getAttachedActivity(), fragment.lessonData.getMsg());
                fragment.lessonData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(fragment.getAttachedActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        ToastUtils2.showShortToast(fragment.getAttachedActivity(), arg1);
    }
}
