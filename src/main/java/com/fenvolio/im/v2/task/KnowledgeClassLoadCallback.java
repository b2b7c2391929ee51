/*
 * Handles the class list response for the knowledge reply page. It stores the parsed list on reply
 * and selects the class matching reply.classId, or else the first one. It then loads page 0 of
 * that class's replies and binds the class spinner. A failed result shows the server message,
 * while network or parse failures show a generic network error.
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

class KnowledgeClassLoadCallback extends RequestCallback {
    final JspKnowledgeReply reply;
    KnowledgeClassLoadCallback(JspKnowledgeReply reply) {
        this.reply = reply;
    }

    @Override
    public void onProgress(long total, long progress, boolean done) {
    }

    @Override
    public void onSuccess(String content) {
        // The overlay is closed first so it ends whether parsing succeeds or throws.
        LoadingProgressHelper.stopLoadingActivity(reply.getActivity());
        try {
            reply.teacherClass = new Gson().fromJson(content,
                    TeacherClassBean.class);
            if (reply.teacherClass.getResult() > 0) {
                // An empty list skips the loop, so neither replies nor the spinner are loaded.
                for (int i = 0; i < reply.teacherClass.getData()
                        .getClassList().size(); i++) {
                    ClassData cda = reply.teacherClass.getData().getClassList()
                            .get(i);
                    if (cda.getClassId().equals(reply.classId)) {
                        cda.setIsJoin(1);
                        reply.setTitle(cda.getClassName());
                        reply.classId = cda.getClassId();
                        // loadReplies and bindClassSpinner run once per response, either here or
                        // in the fallback below.
                        reply.loadReplies(String.valueOf(0));
                        reply.bindClassSpinner();
                        break;
                    } else {
                        // The fallback to the first class fires only at the last index, after
                        // every id has failed to match. For example, ids [x, y] with classId z
                        // select x.
                        if(i==reply.teacherClass.getData()
                                .getClassList().size()-1){
                            ClassData cda1 = reply.teacherClass.getData().getClassList()
                                    .get(0);
                            cda1.setIsJoin(1);
                            reply.setTitle(cda1.getClassName());
                            reply.classId = cda1.getClassId();
                            reply.loadReplies(String.valueOf(0));
                            reply.bindClassSpinner();
                        }

                    }
                }
            } else {
                ToastUtils2.showShortToast(reply.getActivity(), reply.teacherClass.getMsg());
            }
        } catch (Exception ex) {
            ToastUtils2.showShortToastResource(reply.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(reply.getActivity());
        ToastUtils2.showShortToastResource(reply.getActivity(), R.string.net_error);
    }
}
