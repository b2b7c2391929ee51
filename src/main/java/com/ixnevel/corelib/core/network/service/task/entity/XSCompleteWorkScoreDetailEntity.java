/*
 * Score detail of a task, split into a TaskBean for the whole task and a list of CategoryBean with
 * one entry per part. Fields are private with getters. The only setter is CategoryBean's
 * correct_status, so that is the one value app code can change after the answer is read.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import java.util.List;

/**
 * The scores of a finished task: the task as a whole and each of its categories.
 */
public class XSCompleteWorkScoreDetailEntity {
    private TaskBean task;
    private List<CategoryBean> category;

    public TaskBean getTask() {
        return task;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class TaskBean {
        /**
         * An int here, while CategoryBean keeps category as a String.
         */
        private int category;
        private String score;
        private int correct_status;
        private String memo;
        /**
         * Exposed as the raw int, without the isRedo check that XSSubmitResEntity offers.
         */
        private int redo;

        public int getCategory() {
            return category;
        }

        public String getScore() {
            return score;
        }

        public int getCorrect_status() {
            return correct_status;
        }

        public String getMemo() {
            return memo;
        }

        public int getRedo() {
            return redo;
        }
    }

    public static class CategoryBean {
        /**
         * task_id links each part to its task; category, score and state are all kept as strings.
         */
        private String task_id;
        private String category;
        private String name;
        private String score;
        private String state;
        private int correct_status;

        public String getTask_id() {
            return task_id;
        }

        public String getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public String getState() {
            return state;
        }

        public int getCorrect_status() {
            return correct_status;
        }

        /**
         * The only setter in this class; it lets a part's correct status be updated in place.
         */
        public void setCorrect_status(int correct_status) {
            this.correct_status = correct_status;
        }
    }
}
