/*
 * Handles the teacher class-list reply for JspTestSubjectiveTask by storing the parsed
 * TeacherClassBean on the task, choosing a class and then loading taskUrl into its WebView. The
 * chosen class is the one whose id equals the task's classId, or the first in the list when none
 * matches. It is flagged joined, becomes the title and the classId, and refreshClassList is
 * called. A non-positive result, a parse error or a failed request only dismisses the loader where
 * needed and shows a toast.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.frame.xhttp.bean.TeacherClassBean;

import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class ClassListCallback extends RequestCallback {
    final JspTestSubjectiveTask subjectiveTask;

    ClassListCallback(JspTestSubjectiveTask teacherClass) {
        subjectiveTask = teacherClass;
    }

    @Override
    public void onSuccess(String result) {
        LoadingProgressHelper.stopLoadingActivity(subjectiveTask.getActivity());
        try {
            subjectiveTask.teacherClass = new Gson().fromJson(result, TeacherClassBean.class);
            if (subjectiveTask.teacherClass.getResult() > 0) {
                // Example: with three classes and no id match, indexes 0 and 1 fail and at index 2
                // the fallback picks element 0. A match at the last index is taken by the first
                // branch before the fallback is checked.
                for (int i = 0; i < subjectiveTask.teacherClass.getData().getClassList().size(); i++) {
                    ClassData bean = subjectiveTask.teacherClass.getData().getClassList().get(i);
                    if (bean.getClassId().equals(subjectiveTask.classId)) {
                        bean.setIsJoin(1);
                        subjectiveTask.setTitle(bean.getClassName());
                        subjectiveTask.classId = bean.getClassId();
                        subjectiveTask.refreshClassList();
                        break;
                    } else if (i == subjectiveTask.teacherClass.getData().getClassList().size() - 1) {
                        bean = subjectiveTask.teacherClass.getData().getClassList().get(0);
                        bean.setIsJoin(1);
                        subjectiveTask.setTitle(bean.getClassName());
                        subjectiveTask.classId = bean.getClassId();
                        subjectiveTask.refreshClassList();
                        break;
                    }
                }
                // With an empty class list the loop does not run, so no class is chosen, but the
                // page is still loaded.
                subjectiveTask.webView.loadUrl(subjectiveTask.taskUrl);
            } else {
                ToastUtils2.showShortToast(subjectiveTask.getActivity(), subjectiveTask.teacherClass.getMsg());
            }
        } catch (Exception e) {
            ToastUtils2.showShortToastResource(subjectiveTask.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUpload) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(subjectiveTask.getActivity());
        ToastUtils2.showShortToastResource(subjectiveTask.getActivity(), R.string.net_error);
    }
}
