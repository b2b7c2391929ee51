/*
 * Wraps a Serializable PointClassData holding a list of RankData and a list of ClassData. This
 * PointClassData is a different type from the same-named class in PointInfoBean, so it must be
 * referred to through its outer class when both appear.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class PointClassBean  extends SuperBean implements Serializable {

    PointClassData data;

    public PointClassData getData() {
        return data;

    }

    public void setData(PointClassData data) {
        this.data = data;
    }

    public class PointClassData implements Serializable {

        List<RankData> rankInfoList;
        List<ClassData> classList;

        public List<ClassData> getClassList() {
            return classList;
        }

        public List<RankData> getRankInfoList() {
            return rankInfoList;
        }

        public void setClassList(List<ClassData> classList) {
            this.classList = classList;
        }

        public void setRankInfoList(List<RankData> rankInfoList) {
            this.rankInfoList = rankInfoList;
        }
    }
}
