/*
 * Holds the answer for a bill list: data wraps a list of pay orders, each with an icon, name,
 * message, price, state and time.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class BillBean extends SuperBean {

    DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        List<PayOrderListBean> payOrderList;

        public List<PayOrderListBean> getPayOrderList() {
            return payOrderList;
        }

        /**
         * Serializable like its parents, so the whole order list can go through Java
         * serialization.
         */
        public static class PayOrderListBean implements Serializable {

            String orderIcon;
            String orderName;
            String orderMsg;
            /**
             * Price, state and time are all strings; nothing here converts or checks them.
             */
            String orderPayPrice;
            String orderPayState;
            String orderTime;

            public String getOrderIcon() {
                return orderIcon;
            }

            public String getOrderName() {
                return orderName;
            }

            public String getOrderMsg() {
                return orderMsg;
            }

            public String getOrderPayPrice() {
                return orderPayPrice;
            }

            public String getOrderPayState() {
                return orderPayState;
            }

            public String getOrderTime() {
                return orderTime;
            }
        }
    }
}
