/*
 * Runnable that, when run, has the owning callback's fragment request its apply id again.
 */
package com.fenvolio.im.v3.fragment;

// 客观题任务状态的延迟查询
class DelayedRefreshTask implements Runnable {
    final ObjectiveTaskCallback owner;

    DelayedRefreshTask(ObjectiveTaskCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.requestApplyId();
    }
}
