/*
 * Wraps its own PointClassData, holding an int groupNum and a list of RankData. Despite the shared
 * name, it is a separate type from PointClassBean.PointClassData, which has a ClassData list
 * instead of groupNum.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class PointInfoBean extends SuperBean implements Serializable{


    PointClassData data;

    public PointClassData getData() {
        return data;

    }

    public void setData(PointClassData data) {
        this.data = data;
    }

    public class PointClassData implements Serializable {

        int groupNum;
        List<RankData> rankInfoList;
        public int getGroupNum() {
            return groupNum;
        }

        public List<RankData> getRankInfoList() {
            return rankInfoList;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }

        public void setRankInfoList(List<RankData> rankInfoList) {
            this.rankInfoList = rankInfoList;
        }
    }
}
