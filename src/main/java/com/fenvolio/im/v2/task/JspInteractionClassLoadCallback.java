/*
 * Handles the response to the teacher's class-list request for the interaction task. The JSON is
 * parsed with Gson into a TeacherClassBean stored on the task. One class is marked as joined, that
 * class sets the title and classId, the class list is bound, and then the task's url is loaded
 * into the web view. An HTTP failure, a result of zero or less, or any exception while handling
 * the response stops the loading indicator and shows a toast. The web view is loaded only on the
 * positive path.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.frame.xhttp.bean.TeacherClassBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class JspInteractionClassLoadCallback extends RequestCallback {
    final JspInteractionTask task;
    JspInteractionClassLoadCallback(JspInteractionTask icTask) { this.task = icTask; }
    @Override
    public void onFailure(HttpException error, String message) {
        LoadingProgressHelper.stopLoadingActivity(this.task.getActivity());
        ToastUtils2.showShortToastResource(this.task.getActivity(), R.string.net_error);
    }
    @Override
    public void onProgress(long totalBytes, long currentBytes, boolean complete) {
    }
    @Override
    public void onSuccess(String json) {
        try {
            // The bean is stored on the task before its result is checked, and the score listener
            // later reads this same object to find the joined class.
            this.task.teacherClass = new Gson().fromJson(json, TeacherClassBean.class);
            if (this.task.teacherClass.getResult() > 0) {
                // select the current class, or fall back to the first one if it is not in the list
                for (int i = 0; i < this.task.teacherClass.getData().getClassList().size(); i++) {
                    ClassData classData = this.task.teacherClass.getData().getClassList().get(i);
                    if (classData.getClassId().equals(this.task.classId)) {
                        classData.setIsJoin(1);
                        this.task.setTitle(classData.getClassName());
                        this.task.classId = classData.getClassId();
                        this.task.bindClassList();
                        break;
                    }
                    // Reached only when the loop is on the last entry without a match, because a
                    // match breaks first. Example: with three classes and no match, i == 2 selects
                    // index 0.
                    if (i == this.task.teacherClass.getData().getClassList().size() - 1) {
                        ClassData firstClass = this.task.teacherClass.getData().getClassList().get(0);
                        firstClass.setIsJoin(1);
                        this.task.setTitle(firstClass.getClassName());
                        this.task.classId = firstClass.getClassId();
                        this.task.bindClassList();
                    }
                }
                // This line also runs when the class list is empty; in that case no class is
                // marked and classId keeps its earlier value.
                this.task.wv.loadUrl(this.task.url);
            } else {
                LoadingProgressHelper.stopLoadingActivity(this.task.getActivity());
                ToastUtils2.showShortToast(this.task.getActivity(), this.task.teacherClass.getMsg());
            }
        } catch (Exception e) {
            // Parse errors stop the loading indicator and show the network error.
            LoadingProgressHelper.stopLoadingActivity(this.task.getActivity());
            ToastUtils2.showShortToastResource(this.task.getActivity(), R.string.net_error);
        }
    }
}
