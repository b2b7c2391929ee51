/*
 * Immutable event holding one int count, set by the constructor and never changed.
 */
package com.fenvolio.im.v3.bean;

/**
 * Posted when the number of unread messages changes.
 */
public class PointNumEventBus {
    private final int num;

    public PointNumEventBus(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
