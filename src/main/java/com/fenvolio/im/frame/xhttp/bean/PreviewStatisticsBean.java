/*
 * Holds preview statistics. data carries a level, the counts starGet, starTotal and selfStarGet, a
 * study-day count, and a list of per-subject Statistics. Each Statistics entry has names, an
 * estimate text, three star levels, and two values with setters, radius and alpha. StatisticsData
 * and Statistics are inner, not static, classes, so each instance is tied to an enclosing
 * instance: a StatisticsData to a PreviewStatisticsBean, and a Statistics to a StatisticsData.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class PreviewStatisticsBean extends SuperBean {

    StatisticsData data;

    public StatisticsData getData() {
        return data;
    }

    public class StatisticsData implements Serializable {

        int level;
        int starGet;
        int starTotal;
        /**
         * Sits beside starGet. As a share it needs float division, e.g. 12 of a starTotal of 40
         * gives 12f / 40 = 0.3.
         */
        int selfStarGet;
        int studyDayNum;
        List<Statistics> statisticsList;

        public int getLevel() {
            return level;
        }

        public int getStarGet() {
            return starGet;
        }

        public int getStarTotal() {
            return starTotal;
        }

        public int getSelfStarGet() {
            return selfStarGet;
        }

        public int getStudyDayNum() {
            return studyDayNum;
        }

        public List<Statistics> getStatisticsList() {
            return statisticsList;
        }

        /**
         * Creating one by hand needs an enclosing object, e.g. statisticsData.new Statistics().
         */
        public class Statistics implements Serializable {

            int subjectId;
            String subjectName;
            String estimate;
            /**
             * Three separate star thresholds as ints; nothing here orders or checks them.
             */
            int oneStarLevel;
            int twoStarLevel;
            int threeStarLevel;
            /**
             * radius and alpha have setters, so drawing values can be stored on the same object
             * the subject is read from. alpha is a float that stays 0.0 until set or filled.
             */
            int radius;
            float alpha;

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getEstimate() {
                return estimate;
            }

            public void setEstimate(String estimate) {
                this.estimate = estimate;
            }

            public int getOneStarLevel() {
                return oneStarLevel;
            }

            public int getTwoStarLevel() {
                return twoStarLevel;
            }

            public int getThreeStarLevel() {
                return threeStarLevel;
            }

            public int getRadius() {
                return radius;
            }

            public void setRadius(int radius) {
                this.radius = radius;
            }

            public float getAlpha() {
                return alpha;
            }

            public void setAlpha(float alpha) {
                this.alpha = alpha;
            }
        }
    }
}
