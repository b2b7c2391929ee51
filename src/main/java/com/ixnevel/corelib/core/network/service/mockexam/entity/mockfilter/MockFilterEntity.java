/*
 * Read-only filter options. Fields are private with getters only, so they are filled when the
 * answer is parsed and are not changed by the code shown. All four bean types have the same shape:
 * an int value and its text.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.mockfilter;

import java.util.List;

/**
 * The choices of the mock exam filter: areas, grades, types and states, each a value and its text.
 */
public class MockFilterEntity {
    /**
     * Each list stays null until filled, since none is initialized here.
     */
    private List<AreaBean> area;
    private List<GradeBean> grade;
    private List<TypeBean> type;
    private List<StatusBean> status;

    public List<AreaBean> getArea() {
        return area;
    }

    public List<GradeBean> getGrade() {
        return grade;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public List<StatusBean> getStatus() {
        return status;
    }

    /**
     * Same shape as GradeBean, TypeBean and StatusBean, but a separate class so each list has its
     * own element type.
     */
    public static class AreaBean {
        /**
         * The int that identifies the option; text is the words that go with it.
         */
        private int value;
        private String text;

        public int getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }

    public static class GradeBean {
        private int value;
        private String text;

        public int getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }

    public static class TypeBean {
        private int value;
        private String text;

        public int getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }

    public static class StatusBean {
        private int value;
        private String text;

        public int getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }
}
