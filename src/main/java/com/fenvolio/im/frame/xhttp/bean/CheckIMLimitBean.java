/*
 * Holds the answer of a limit check: one integer limitStatus inside a nested Data object, read as
 * getData().getLimitStatus().
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class CheckIMLimitBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        int limitStatus;

        public int getLimitStatus() {
            return limitStatus;
        }
    }
}
