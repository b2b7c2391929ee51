/*
 * Handles the reply to submitting the selected knowledge points. On result 1 it posts a
 * KnowledgeSubmitEvent on the default EventBus and closes the activity. The event carries the
 * activity's default grade, subject, material, version, checked points and question id. Any other
 * result, or an error, shows a toast and the activity stays open.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.http2.HttpCallback;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

class KnowledgeSubmitCallback implements HttpCallback {
    final KnowledgeLeakActivity activity;
    KnowledgeSubmitCallback(KnowledgeLeakActivity activity){this.activity=activity;}
    @Override
    public void onError(String error) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToastResource(activity, R.string.net_error);
    }

    @Override
    public void onSuccess(String response) {
        LoadingDialog.dismiss();
        if (new Gson().fromJson(response, SuperBean.class).getResult() == 1) {

            KnowledgeSubmitEvent event = new KnowledgeSubmitEvent(activity.defaultMaterial.getGradeId(), activity.defaultMaterial.getSubjectId(),
                    activity.defaultMaterial.getDefMaterialId(), activity.defaultMaterial.getDefVersionId(), activity.checkedPoints);
            // The constructor does not take the question id, so it is set here as parentId before
            // the event is posted.
            event.setParentId(activity.questionId);
            EventBus.getDefault().post(event);
            activity.finish();
        } else {
            ToastUtils2.showShortToast(activity, "知识点提交失败");
        }
    }

    @Override
    public void onNetworkError(String error) {

    }
}
