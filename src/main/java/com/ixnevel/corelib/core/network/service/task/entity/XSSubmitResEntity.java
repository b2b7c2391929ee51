package com.ixnevel.corelib.core.network.service.task.entity;

/**
 * The answer to a submitted task part: the total score, whether every part is answered, and whether the task was handed back to be redone (redo 1).
 */
public class XSSubmitResEntity {
    public int totalScore;
    public boolean isCompleteAll;
    public int redo;

    /**
     * Any redo value other than 1 reads as false, including 0 and the int default when the field
     * is absent.
     */
    public boolean isRedo() {
        return redo == 1;
    }
}
