/*
 * A list row that reports, as its row type, the itemType field, which subclasses set; until they
 * do it is 0.
 */
package com.galnerex.library.adapter.base.entity;

/**
 * The base of the mock exam's filter rows: a row of a list, of the row type it was given.
 */
public class AppConfig implements MultiItemEntity {

    protected int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
