/*
 * Maps an integer task code to a TaskType; RESOURCES, code 1, is the only constant.
 */
package com.fenvolio.im.v2.campus.bean;

public enum TaskType {

    /**
     * 资源
     */
    RESOURCES(1);

    private int type;

    private TaskType(int type){
        this.type = type;
    }

    /**
     * Every input returns RESOURCES, including unknown codes such as 0.
     */
    public static TaskType getType(int type) {
        switch (type) {
            case 1:
                return RESOURCES;
            default:
                return RESOURCES;
        }
    }
}
