/*
 * Gson model of the JSON the web page sends through alerts: the result code comes from SuperBean,
 * and data carries an integer code and a signMessage string.
 */
package com.fenvolio.im.mvp.login.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

import java.io.Serializable;

public class ThirdWebBean extends SuperBean {
    private ThirdWebData data;

    public class ThirdWebData implements Serializable{
        /**
         * Saved under the third_operatetype preference when the alert's result is 1.
         */
        private int code;
        private String signMessage;

        public int getCode() {
            return code;
        }

        public String getSignMessage() {
            return signMessage;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setSignMessage(String signMessage) {
            this.signMessage = signMessage;
        }
    }

    public ThirdWebData getData() {
        return data;
    }

    public void setData(ThirdWebData data) {
        this.data = data;
    }
}
