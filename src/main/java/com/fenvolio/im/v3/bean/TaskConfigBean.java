/*
 * Holds task settings: data is a TaskConfig with a float custom score and an int default-setting
 * code whose three values are listed in the comment on TaskConfig.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

public class TaskConfigBean extends SuperBean {

    private TaskConfig data;

    public TaskConfig getData() {
        return data;
    }

    public void setData(TaskConfig data) {
        this.data = data;
    }


    /**
     * Non-static inner class, so building one directly needs an enclosing TaskConfigBean instance.
     */
    public class TaskConfig {
        /**
         * mcQuesMissedCustomScore : 错题自定义分数
         * userDefaultSetting : 1系统智能   2学生答题       3老师选择
         */

        private float mcQuesMissedCustomScore;
        /**
         * Values outside the listed 1 to 3 are stored as given; nothing here checks the range.
         */
        private int userDefaultSetting;

        public float getMcQuesMissedCustomScore() {
            return mcQuesMissedCustomScore;
        }

        public int getUserDefaultSetting() {
            return userDefaultSetting;
        }

        public void setMcQuesMissedCustomScore(float mcQuesMissedCustomScore) {
            this.mcQuesMissedCustomScore = mcQuesMissedCustomScore;
        }

        public void setUserDefaultSetting(int userDefaultSetting) {
            this.userDefaultSetting = userDefaultSetting;
        }
    }
}
