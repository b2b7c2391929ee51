/*
 * Holds an order answer: a message, order id, name, an orderInfoStr text and an int orderType, all
 * read-only. orderInfoStr is handed on as one string; nothing here splits or checks it.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class PayInfoBean extends SuperBean {

    DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        String msg;
        String orderId;
        String orderName;
        String orderInfoStr;
        int orderType;

        public String getMsg() {
            return msg;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderInfoStr() {
            return orderInfoStr;
        }

        public int getOrderType() {
            return orderType;
        }
    }
}
