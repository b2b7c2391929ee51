/*
 * result_id is a string, so the no-result case is the text "0", not a number.
 */
package com.ixnevel.corelib.entity;

/**
 * The check of a pushed task: the id of its result, "0" when there is none.
 */
public class TaskCheckEntity {
    public String result_id;
}
