/*
 * Handles the server reply to the save-lesson request sent by SubmitLessonClickListener. Both
 * failure and success first stop the loading indicator started before the request. A positive
 * result stores the returned topic id and name on the activity's subjectData, sets
 * LessonActivity.needReload, opens LessonTaskActivity with that data and closes the form. Any
 * other result, or a reply that cannot be parsed, only shows a toast and leaves the form open.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SubjectCreateBean;
import com.fenvolio.im.v2.ch.teacher.LessonActivity;
import com.google.gson.Gson;

class CreateLessonCallback extends RequestCallback {

    /**
     * Reaches the form activity through the listener that sent the request.
     */
    final SubmitLessonClickListener outer;

    CreateLessonCallback(SubmitLessonClickListener submitLessonClickListener) {
        this.outer = submitLessonClickListener;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String str) {
        LoadingProgressHelper.stopLoadingActivity(this.outer.activity.getActivity());
        ToastUtils2.showShortToast(this.outer.activity.getActivity(), str);
    }

    @Override
    public void onProgress(long j, long j2, boolean z) {
    }

    @Override
    public void onSuccess(String str) {
        LoadingProgressHelper.stopLoadingActivity(this.outer.activity.getActivity());
        try {
            SubjectCreateBean subjectCreateBean = new Gson().fromJson(str, SubjectCreateBean.class);
            // A result above zero is success; zero or below shows the server message and keeps the
            // form as it was, so the user can submit again.
            if (subjectCreateBean.getResult() > 0) {
                ToastUtils2.showShortToast(this.outer.activity.getActivity(), subjectCreateBean.getMsg());
                LessonActivity.needReload = true;
                Intent intent = new Intent(this.outer.activity.getActivity(), LessonTaskActivity.class);
                // subjectData is updated before it goes into the intent, so LessonTaskActivity
                // receives the new lesson's id and name.
                this.outer.activity.subjectData.setLessonId(subjectCreateBean.getData().getTopicId());
                this.outer.activity.subjectData.setLessonName(subjectCreateBean.getData().getTopicName());
                intent.putExtra("subjectListData", this.outer.activity.subjectData);
                this.outer.activity.startActivity(intent);
                this.outer.activity.finish();
                return;
            }
            ToastUtils2.showShortToast(this.outer.activity.getActivity(), subjectCreateBean.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(this.outer.activity.getActivity(), R.string.net_error);
        }
    }
}
