/*
 * Carries a list of recommended resources under data, beside SuperBean's result and msg. Each
 * ResourceListBean is one flat record mixing a point, a video, a page link and two counts. No
 * field is checked or defaulted, so unset numbers read as 0 and unset strings as null.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendBean extends SuperBean {

    DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null when data had no resourceList; getResourceList hands back this same list object, so
         * changes made through it change the bean.
         */
        List<ResourceListBean> resourceList;

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public static class ResourceListBean implements Serializable {

            int type;
            /**
             * The ids are long while type, subject and the counts are int; there are no setters,
             * so outside this package a record can only be read.
             */
            long pointId;
            String pointName;
            long videoId;
            String thumb;
            String pageUrl;
            int subject;
            int exerciseNum;
            int videoPlayNum;

            public int getType() {
                return type;
            }

            public long getPointId() {
                return pointId;
            }

            public String getPointName() {
                return pointName;
            }

            public long getVideoId() {
                return videoId;
            }

            public String getThumb() {
                return thumb;
            }

            public String getPageUrl() {
                return pageUrl;
            }

            public int getSubject() {
                return subject;
            }

            public int getExerciseNum() {
                return exerciseNum;
            }

            public int getVideoPlayNum() {
                return videoPlayNum;
            }
        }
    }
}
