/*
 * Maps the integer group type code to an enum constant and back, with 1 for GROUP and 2 for GRADE.
 */
package com.fenvolio.im.v2.campus.bean;

/**
 * 同学群组类型
 *
 */

public enum ClassmatesGroupType {

    /**
     * 群组
     */
    GROUP(1),

    /**
     * 年级
     */
    GRADE(2);

    private int type;

    private ClassmatesGroupType(int type){
        this.type = type;
    }

    /**
     * Any code other than 1 falls back to GRADE, including 0 or negatives; for example getType(5)
     * returns GRADE.
     */
    public static ClassmatesGroupType getType(int type) {
        switch (type) {
            case 1:
                return GROUP;
            case 2:
                return GRADE;
            default:
                return GRADE;
        }
    }

    public int value() {
        return type;
    }
}
