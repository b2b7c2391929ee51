/*
 * Each row tells a multi-layout list which layout to bind it with.
 */
package com.galnerex.library.adapter.base.entity;

/**
 * A row of a list with several row layouts, telling which one it uses.
 */
public interface MultiItemEntity {
    int getItemType();
}
