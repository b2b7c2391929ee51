package com.example.test.treerecyclerview.base;

/**
 * Which rows a TreeRecyclerAdapter lists.
 */
public enum TreeRecyclerType {
    /** Every group, and the children of the groups that are expanded. */
    SHOW_EXPAND
}
