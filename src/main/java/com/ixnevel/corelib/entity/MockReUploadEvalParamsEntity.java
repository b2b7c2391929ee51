package com.ixnevel.corelib.entity;

import com.ixnevel.corelib.utils.net.EvalHelper;

import java.util.List;

/**
 * Groups a task id, result id, mock name, creation time and a list of evaluation parameter entries
 * with an integer state. The private constructor means instances come only from create, which
 * fixes the starting state at 1. After that, setState is the only mutator and every other field is
 * reachable only through its getter. The class is not Parcelable.
 */
public class MockReUploadEvalParamsEntity {
    private String taskId;
    private String resultId;
    private String mockName;
    private String createTime;
    private int state;
    private List<EvalHelper.EvalParamsEntity> evalParamsEntities;

    private MockReUploadEvalParamsEntity(String taskId, String resultId, String mockName, String createTime,
                                         int state, List<EvalHelper.EvalParamsEntity> evalParamsEntities) {
        this.taskId = taskId;
        this.resultId = resultId;
        this.mockName = mockName;
        this.createTime = createTime;
        this.state = state;
        this.evalParamsEntities = evalParamsEntities;
    }

    public static MockReUploadEvalParamsEntity create(String taskId, String resultId, String mockName, String createTime,
                                                      List<EvalHelper.EvalParamsEntity> evalParamsEntities) {
        // The list is stored as passed, so later changes the caller makes to it show through
        // getEvalParamsEntities.
        return new MockReUploadEvalParamsEntity(taskId, resultId, mockName, createTime, 1, evalParamsEntities);
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<EvalHelper.EvalParamsEntity> getEvalParamsEntities() {
        return evalParamsEntities;
    }

    public String getMockName() {
        return mockName;
    }

    public String getResultId() {
        return resultId;
    }

    public int getState() {
        return state;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Overwrites the state that create set to 1. No range is enforced.
     */
    public void setState(int state) {
        this.state = state;
    }
}
