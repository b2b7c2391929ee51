/*
 * Plain fields named after the push extras' keys; type is an int code, and every id is kept as a
 * string.
 */
package com.ixnevel.corelib.entity;

/**
 * The extras of a push message about a task: what to open (type), the task, paper and result ids, the task's name (astring) and when it was set.
 */
public class JPushExtraEntity {
    public int type;
    public String task_id;
    public String paper_id;
    public String result_id;
    public String astring;
    public String created;
}
