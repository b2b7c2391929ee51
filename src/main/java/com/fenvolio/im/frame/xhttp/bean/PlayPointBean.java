/*
 * Wraps a PlayPointData that holds a list of PlayPointItem entries, each with an id, a name and an
 * int choice flag. Both inner classes are Serializable and use plain getters and setters.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class PlayPointBean extends SuperBean {
    PlayPointData data;

    public PlayPointData getData() {
        return data;
    }

    public void setData(PlayPointData data) {
        this.data = data;
    }

    public class PlayPointData implements Serializable {
        List<PlayPointItem> playPointList;

        public List<PlayPointItem> getPlayPointList() {
            return playPointList;
        }

        public void setPlayPointList(List<PlayPointItem> playPointList) {
            this.playPointList = playPointList;
        }
    }

    public class PlayPointItem implements Serializable {
        /**
         * isChoice is an int here, unlike the boolean isChoice in LessonData, so it reads 0 when
         * unset and accepts any integer.
         */
        int isChoice;
        String pointId;
        String pointName;

        public int getIsChoice() {
            return isChoice;
        }

        public String getPointId() {
            return pointId;
        }

        public String getPointName() {
            return pointName;
        }

        public void setIsChoice(int isChoice) {
            this.isChoice = isChoice;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }
    }
}
