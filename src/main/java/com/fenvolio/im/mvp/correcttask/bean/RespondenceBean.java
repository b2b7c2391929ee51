/*
 * Response holder whose payload is a single AnswerInfoBean. The payload is null until setData is
 * called.
 */
package com.fenvolio.im.mvp.correcttask.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

public class RespondenceBean extends SuperBean {

    private AnswerInfoBean data;

    public AnswerInfoBean getData() {
        return data;
    }

    public void setData(AnswerInfoBean data) {
        this.data = data;
    }


}
