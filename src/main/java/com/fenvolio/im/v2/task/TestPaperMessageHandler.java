/*
 * Dispatches messages for the test paper page on the thread the handler was created on. Code 1
 * refreshes the timer text, 2 shows the timeout, and 3 carries a JSON result string in obj.
 */
package com.fenvolio.im.v2.task;

import android.os.Handler;
import android.os.Message;

import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.google.gson.Gson;

class TestPaperMessageHandler extends Handler {
    final JspTestPaperTaskNew activity;
    TestPaperMessageHandler(JspTestPaperTaskNew jspTestPaperTaskNew) {
        this.activity = jspTestPaperTaskNew;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.updateTimerText();
                break;
            case 2:
                activity.showTimeout();
                break;
            case 3:
                TaskResultBean bean = new Gson().fromJson((String) msg.obj,
                        TaskResultBean.class);
                // Only result 201 proceeds. If answers are present an upload starts from index 0,
                // otherwise saveAnswers runs directly, and both carry the returned extendField.
                if (bean.getResult() == 201) {
                    if(activity.answers!=null && activity.answers.size()>0){
                        activity.uploadAnswersFrom(0, null, bean.getData().getExtendField());
                    }else{
                        activity.saveAnswers(null, bean.getData().getExtendField());
                    }
                }
                break;
        }
    }
}
