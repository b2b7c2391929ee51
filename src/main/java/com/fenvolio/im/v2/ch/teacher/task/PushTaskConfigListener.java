/*
 * Applies the task-config reply. The JSON is parsed with Gson into TaskConfigBean; when its result
 * is positive, the missed-choice score goes into scoreEdit and the user default setting becomes
 * the answer mode. The error callbacks do nothing, so the form keeps its current values.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.TaskConfigBean;
import com.google.gson.Gson;

class PushTaskConfigListener implements HttpCallback {

    final PushTaskActivity activity;


    PushTaskConfigListener(PushTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        Logger.verbose("UUUU: " + json);
        TaskConfigBean resp = new Gson().fromJson(json,TaskConfigBean.class);
        if(resp.getResult()>0){
            float score=resp.getData().getMcQuesMissedCustomScore();
            // For example, 2.5 is shown as "2.5" and 2 as "2.0".
            this.activity.scoreEdit.setText(String.valueOf(score));
            // A default setting outside 1 to 3 is ignored by setAnswerMode, so the current mode
            // stays.
            activity.setAnswerMode(resp.getData().getUserDefaultSetting());
        }
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onNetworkError(String s) {

    }
}
