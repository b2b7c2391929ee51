/*
 * Immutable event that names one knowledge point by id and name and says whether it is now checked
 * (true) or unchecked (false); all three fields are set once in the constructor.
 */
package com.fenvolio.im.v3.bean;

/**
 * A knowledge point of the tree was checked or unchecked.
 */
public class KnowledegeEventBusBean {
    private final long id;
    private final String name;
    private final boolean checkState;

    public KnowledegeEventBusBean(long id, String name, boolean checkState) {
        this.id = id;
        this.name = name;
        this.checkState = checkState;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheckState() {
        return checkState;
    }
}
