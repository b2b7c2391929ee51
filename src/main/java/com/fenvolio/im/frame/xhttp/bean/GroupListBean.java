/*
 * Splits the user's groups into createGroups and joinGroups, two GroupData lists under data.
 * Either list stays null when absent, so check both before merging.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class GroupListBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        List<GroupData> createGroups;
        List<GroupData> joinGroups;

        public List<GroupData> getCreateGroups() {
            return createGroups;
        }

        public List<GroupData> getJoinGroups() {
            return joinGroups;
        }
    }
}
