/*
 * Handles the teacher class list response for the test task page. It parses the list, picks the
 * class to show, updates the title and class list, then loads the web page. A class whose id
 * equals task.classId is chosen, and if none matches the first class is used instead. Server
 * errors show the returned message, and parse failures show a network error toast.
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

class JspTestTaskClassCallback extends RequestCallback {
    final JspTestTask task;
    JspTestTaskClassCallback(JspTestTask v) {
        this.task = v;
    }
    @Override
    public void onProgress(long total, long progress, boolean done) {
    }

    @Override
    public void onSuccess(String content) {
        // The overlay is stopped before parsing so it closes on every outcome, including the catch
        // path.
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        try {
            task.teacherClassBean = new Gson().fromJson(content,
                    TeacherClassBean.class);
            if (task.teacherClassBean.getResult() > 0) {
                for (int i = 0; i < task.teacherClassBean.getData()
                        .getClassList().size(); i++) {
                    ClassData classData = task.teacherClassBean.getData()
                            .getClassList().get(i);
                    if (classData.getClassId().equals(task.classId)) {
                        classData.setIsJoin(1);
                        task.setTitle(classData.getClassName());
                        // The id is written back so task.classId names the selected class on both
                        // the matched and the fallback path.
                        task.classId = classData.getClassId();
                        task.refreshClassList();
                        break;
                    }
                    // 兼容过期班级id 没有找到使用第一个班级
                    if (i == task.teacherClassBean.getData().getClassList().size() - 1) {
                        ClassData classData2 = task.teacherClassBean.getData().getClassList().get(0);
                        classData2.setIsJoin(1);
                        task.setTitle(classData2.getClassName());
                        task.classId = classData2.getClassId();
                        task.refreshClassList();
                    }
                }

                // Runs after the loop in every success case, including an empty class list where
                // no class is selected.
                task.webView.loadUrl(task.webUrl);
            } else {
                ToastUtils2.showShortToast(task.getActivity(), task.teacherClassBean.getMsg());
            }
        } catch (Exception ex) {
            // Malformed JSON and missing data or list fields all end up here.
            ToastUtils2.showShortToastResource(task.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        ToastUtils2.showShortToastResource(task.getActivity(), R.string.net_error);
    }
}
