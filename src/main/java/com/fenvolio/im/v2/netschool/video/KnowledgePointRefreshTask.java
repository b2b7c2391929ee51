/*
 * Wraps KnowledgePointActivity.selectCurrentInList in a Runnable so the selection step can be
 * handed to anything that runs tasks.
 */
package com.fenvolio.im.v2.netschool.video;

/**
 * 知识点刷新任务
 */
class KnowledgePointRefreshTask implements Runnable
{
    /** 知识点视图活动 */
    final KnowledgePointActivity activity;

    /**
     * @param activity 知识点视图活动
     */
    KnowledgePointRefreshTask(KnowledgePointActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.selectCurrentInList();
    }
}
