/*
 * Field-less data type whose only use is as the item type bound by TaskItemHandler.
 */
package com.galnerex.task.ui.adapter.tasks;

public class TaskItemData2 {
    public TaskItemData2() {

    }
}
