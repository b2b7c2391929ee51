/*
 * Handles the teacher class-list response for JspTestPaperTaskNew. The parsed bean is stored on
 * the task, and one class is marked joined, with its name in the card title and its id in classId.
 * The list is then shown and loadPaperData runs. Only a positive result reaches the paper load;
 * other results, parse errors and HTTP failures end in a toast and load no paper.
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

/**
 * Loads the teacher's class list and selects a class before loading the paper.
 */
class PaperNewClassListCallback extends RequestCallback {
    final JspTestPaperTaskNew task;

    PaperNewClassListCallback(JspTestPaperTaskNew task) {
        super();
        this.task = task;
    }
    @Override
    public void onProgress(long currentBytes, long totalBytes, boolean isLoading) {

    }

    @Override
    public void onSuccess(String result) {
        // The indicator stops before parsing, so it closes even when the body cannot be read.
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        try{
            task.teacherClassBean = new Gson().fromJson(
                    result, TeacherClassBean.class);
            // teacherClassBean is replaced even when the result is not positive, so later readers
            // see the failed bean.
            if(task.teacherClassBean.getResult()>0){

                // The class matching task.classId is marked as joined. If no class matches, the
                // first class is marked instead; this only happens on the last iteration.
                for (int i=0; i<task.teacherClassBean.getData().getClassList().size(); i++){
                    ClassData classData = task.teacherClassBean.getData().getClassList().get(i);
                    // equals is called on each item's id, so a null item id throws and ends in
                    // net_error with no paper load.
                    if(classData.getClassId().equals(task.classId)){
                        classData.setIsJoin(1);
                        task.cardTitle.setText(classData.getClassName());
                        task.cardTitle.setVisibility(View.VISIBLE);
                        task.classId = classData.getClassId();
                        task.showClassList();
                        break;
                    }else{
                        // This fallback runs only when the last element is reached without a
                        // match, so an empty list selects nothing and still loads the paper.
                        if (i==task.teacherClassBean.getData().getClassList().size()-1){
                            // For classes A, B and C where none matches classId, A is marked at i
                            // 2. The loop then ends because i passes the size.
                            ClassData data = task.teacherClassBean.getData().getClassList().get(0);
                            data.setIsJoin(1);
                            task.cardTitle.setText(data.getClassName());
                            task.cardTitle.setVisibility(View.VISIBLE);
                            task.classId = data.getClassId();
                            task.showClassList();
                        }
                    }
                }


                // The paper loads after the class is chosen, so it uses the final classId.
                task.loadPaperData();
            }else{
                ToastUtils2.showShortToast(task.getActivity(), task.teacherClassBean.getMsg());
            }
        }catch(Exception e){
            // 解析错误
            ToastUtils2.showShortToastResource(task.getActivity(),R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException errorCode, String msg) {
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        // A failed request leaves teacherClassBean unchanged and loads no paper.
        ToastUtils2.showShortToastResource(task.getActivity(),R.string.net_error);
    }
}
