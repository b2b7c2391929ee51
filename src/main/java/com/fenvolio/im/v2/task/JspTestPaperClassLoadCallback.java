/*
 * Reads the teacher's class list into task.teacherClass and picks the class whose id equals
 * task.classId, or the first class when none match. It marks the chosen class joined, shows its
 * name in the card title, stores its id and refreshes the class list. Once the list is handled it
 * calls requestTaskInfo. A network failure, a non-positive result code or a parse error shows a
 * toast instead.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.frame.xhttp.bean.TeacherClassBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class JspTestPaperClassLoadCallback extends RequestCallback {
    final JspTestPaperTask task;

    JspTestPaperClassLoadCallback(JspTestPaperTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        LoadingProgressHelper.stopLoadingActivity(this.task.getActivity());
        ToastUtils2.showShortToastResource(this.task.getActivity(), R.string.net_error);
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(String result) {
        // Hides the loading screen before parsing, so every success path ends with it hidden.
        LoadingProgressHelper.stopLoadingActivity(this.task.getActivity());

        try {
            this.task.teacherClass = (new Gson()).fromJson(result, TeacherClassBean.class);
            // A non-positive result code shows the server's message and skips requestTaskInfo.
            if (this.task.teacherClass.getResult() > 0) {
                int index = 0;

                // Example: for classes [A, B, C] with classId B, the loop selects B at index 1.
                // With classId Z, it reaches index 2 without a match and falls back to A. An empty
                // list selects nothing.
                while(index < this.task.teacherClass.getData().getClassList().size()) {
                    ClassData data = this.task.teacherClass.getData().getClassList().get(index);
                    // equals is called on each list item's id, so a null task.classId simply never
                    // matches.
                    if (!data.getClassId().equals(this.task.classId)) {
                        // no class matches the current id: fall back to the first class
                        if (index == this.task.teacherClass.getData().getClassList().size() - 1) {
                            ClassData first = this.task.teacherClass.getData().getClassList().get(0);
                            first.setIsJoin(1);
                            this.task.cardTitleText.setText(first.getClassName());
                            this.task.cardTitleText.setVisibility(View.VISIBLE);
                            this.task.classId = first.getClassId();
                            this.task.updateClassList();
                        }

                        index++;
                        continue;
                    }

                    data.setIsJoin(1);
                    this.task.cardTitleText.setText(data.getClassName());
                    this.task.cardTitleText.setVisibility(View.VISIBLE);
                    this.task.classId = data.getClassId();
                    this.task.updateClassList();
                    break;
                }

                // Runs after the loop even when the list was empty and no class was selected.
                this.task.requestTaskInfo();
                return;
            }

            ToastUtils2.showShortToast(this.task.getActivity(), this.task.teacherClass.getMsg());
        } catch (Exception e) {
            ToastUtils2.showShortToastResource(this.task.getActivity(), R.string.net_error);
        }

    }
}
