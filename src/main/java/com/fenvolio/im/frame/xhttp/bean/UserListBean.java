/*
 * Wraps a server answer whose data part holds a list of UserData, the same type the local user
 * table is read into.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class UserListBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        List<UserData> userList;

        public List<UserData> getUserList() {
            return userList;
        }
    }
}
