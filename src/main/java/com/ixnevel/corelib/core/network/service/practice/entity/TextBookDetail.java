/*
 * Holds one textbook unit as Gson parses it from JSON: the unit's ids, name and sort value, its
 * lessons, and each lesson's categories. Gson fills every level by matching JSON keys to field
 * names, so these snake_case names must match the payload exactly. A renamed field is left null or
 * zero without any error. Each of the three classes has its own objectFromData, so a single lesson
 * or category fragment can be parsed alone as well as inside a full unit.
 */
package com.ixnevel.corelib.core.network.service.practice.entity;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.util.List;

@Keep
public class TextBookDetail {

    private String book_id;
    private String unit_id;
    private String unit_name;
    private String unit_sort;
    /**
     * Left null when the JSON has no "lessons" key, because Gson only sets fields whose keys are
     * present; check before iterating.
     */
    private List<LessonsBean> lessons;

    /**
     * Builds a new Gson on each call and parses the nested lessons and categories in the same
     * pass. Gson returns null for null or empty input and throws JsonSyntaxException for malformed
     * JSON.
     */
    public static TextBookDetail objectFromData(String str) {

        return new Gson().fromJson(str, TextBookDetail.class);
    }

    public String getBook_id() {
        return book_id;
    }

    public List<LessonsBean> getLessons() {
        return lessons;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getUnit_sort() {
        return unit_sort;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setLessons(List<LessonsBean> lessons) {
        this.lessons = lessons;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setUnit_sort(String unit_sort) {
        this.unit_sort = unit_sort;
    }


    /**
     * Static nested class, so Gson can create it without an outer instance while filling the
     * lessons list.
     */
    public static class LessonsBean {

        private String lesson_id;
        private String aname;
        /**
         * Primitive ints default to 0 when their key is absent, so a missing value reads the same
         * as an explicit 0.
         */
        private int is_over;
        private int category_num;
        private List<CategorysBean> categorys;
        /**
         * Filled only from the camelCase key "unitName", unlike its snake_case siblings; otherwise
         * it stays null until setUnitName is called.
         */
        private String unitName;

        public static LessonsBean objectFromData(String str) {

            return new Gson().fromJson(str, LessonsBean.class);
        }

        public String getAname() {
            return aname;
        }

        public int getCategory_num() {
            return category_num;
        }

        public List<CategorysBean> getCategorys() {
            return categorys;
        }

        public int getIs_over() {
            return is_over;
        }

        public String getLesson() {
            return lesson;
        }

        /**
         * Declared after its getter, which has no effect on Gson; it is filled from the key
         * "lesson".
         */
        private String lesson;

        public String getLesson_id() {
            return lesson_id;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setAname(String aname) {
            this.aname = aname;
        }

        public void setCategory_num(int category_num) {
            this.category_num = category_num;
        }

        public void setCategorys(List<CategorysBean> categorys) {
            this.categorys = categorys;
        }

        public void setIs_over(int is_over) {
            this.is_over = is_over;
        }

        public void setLesson(String lesson) {
            this.lesson = lesson;
        }

        public void setLesson_id(String lesson_id) {
            this.lesson_id = lesson_id;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }


        public static class CategorysBean {

            private int category;
            private int is_over;
            private String aname;
            private int problem_num;
            /**
             * Null when the key is absent, and an empty list when the JSON holds an empty array.
             */
            private List<String> preload;

            public static CategorysBean objectFromData(String str) {

                return new Gson().fromJson(str, CategorysBean.class);
            }

            public String getAname() {
                return aname;
            }

            public int getCategory() {
                return category;
            }

            public int getIs_over() {
                return is_over;
            }

            public List<String> getPreload() {
                return preload;
            }

            public int getProblem_num() {
                return problem_num;
            }

            /**
             * True only for exactly 1. For example, 0 gives false, 2 gives false, and a missing
             * key (default 0) also gives false.
             */
            public boolean isOver() {
                return is_over == 1;
            }


            public void setAname(String aname) {
                this.aname = aname;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public void setIs_over(int is_over) {
                this.is_over = is_over;
            }

            public void setPreload(List<String> preload) {
                this.preload = preload;
            }

            public void setProblem_num(int problem_num) {
                this.problem_num = problem_num;
            }
        }
    }
}
