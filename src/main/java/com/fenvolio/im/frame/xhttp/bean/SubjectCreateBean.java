/*
 * Wraps a topic's id and name under data, beside SuperBean's result and msg; neither can be set
 * outside this package.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class SubjectCreateBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        String topicId;
        String topicName;

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }
    }
}
