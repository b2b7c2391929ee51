/*
 * Holds the answer for an activity listing: data carries the page number, a ClassData list and a
 * list of ActivityListData entries, read only through getters.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityBean extends SuperBean {

    ActivityData data;

    public ActivityData getData() {
        return data;
    }

    /**
     * Serializable; writing it also writes both lists, so their elements must be serializable too.
     */
    public static class ActivityData implements Serializable {

        int pageNum;
        List<ClassData> classList;
        List<ActivityListData> activityList;

        public int getPageNum() {
            return pageNum;
        }

        public List<ClassData> getClassList() {
            return classList;
        }

        public List<ActivityListData> getActivityList() {
            return activityList;
        }

        public static class ActivityListData implements Serializable {

            String activityId;
            String activitTitle;
            String activityPic;
            /**
             * Kept as text; nothing here parses the time.
             */
            String activityTime;
            /**
             * A bare int code; nothing in this class gives its values a meaning.
             */
            int activityType;

            public String getActivityId() {
                return activityId;
            }

            public String getActivitTitle() {
                return activitTitle;
            }

            public String getActivityPic() {
                return activityPic;
            }

            public String getActivityTime() {
                return activityTime;
            }

            public int getActivityType() {
                return activityType;
            }
        }
    }
}
