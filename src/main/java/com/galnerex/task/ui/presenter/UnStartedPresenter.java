/*
 * Loads the user's unfinished work and hands started and not-started tasks to the view. The
 * account check comes first: without a usable class id the view shows its no-tasks state and no
 * request is made. Otherwise the request filters out null data, unwraps it and numbers the started
 * items on an io thread, and UnStartedListObserver receives the result on the main thread. Before
 * started tasks are shown, any whose task id appears in MockReUploadHelper's list are taken out.
 */
package com.galnerex.task.ui.presenter;

import android.text.TextUtils;

import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishAppWorkListEntity;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.net.MockReUploadHelper;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.UserInfo2;
import com.galnerex.task.ui.view.UnfinishedWorkView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 未开始presenter
 */

public class UnStartedPresenter extends XSCommonPresenter<UnfinishedWorkView> {

    /**
     * Sent as the page parameter; nothing in this class changes it from 0.
     */
    private int pageIndex = 0;
    //用于存储taskIds
    private List<String> taskIds = new ArrayList<>();

    private Observable<XSUnFinishAppWorkListEntity> buildUnFinishedRequest() {
        HashMap<String, String> params = new HashMap<>();
        params.put("access-token", AppConfig.getInstance().getAccessToken());
        params.put("page", String.valueOf(pageIndex));
        // The returned stream sets only subscribeOn; fetchUnFinished adds the main-thread
        // observeOn before subscribing.
        return Api.instance()
                .getTaskService()
                .getUnFinishWorkList(params)
                .filter(NonNullDataPredicate.getInstance())
                .map(UnFinishedDataExtractor.getInstance())
                .doOnNext(StartedIndexAssigner.getInstance())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    final void onLoadError() {
        if (isAttached())
            mUIOption.refreshEmptyState();
    }

    private void showEmpty() {
        if (isAttached())
            mUIOption.showNoTasks();
    }

    final void onLoadFinished() {
        if (isAttached())
            mUIOption.showLoading();
    }

    public void fetchUnFinished() {
        // The account is checked here as well as in load, so a direct call with no valid class id
        // still shows the empty state.
        if (!isAccountValid()) {
            showEmpty();
        } else {
            UnStartedListObserver observer = new UnStartedListObserver(this);
            buildUnFinishedRequest().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    final void showNoStartList(List<XSUnFinishAppWorkListEntity.NoStartBean> list) {
        if (isAttached())
            mUIOption.showNotStartedWorks(list);
    }

    public void load() {
        if (!isAccountValid()) {
            showEmpty();
        } else {
            fetchUnFinished();
        }
    }

    public void setTaskIds(List<String> taskIds) {
        this.taskIds.clear();
        this.taskIds.addAll(taskIds);
    }

    public boolean isAccountValid() {
        UserInfo2 userInfo = UserInfo2.getInstance();
        String classId = userInfo.getClassId();
        // A null class id counts as valid; otherwise it must be non-empty and not "0". E.g. "12"
        // passes, while "0" and "" fail.
        return classId == null || (!TextUtils.isEmpty(classId) && !"0".equals(classId));
    }

    final void showStartedList(List<XSUnFinishAppWorkListEntity.StartedBean> value) {
        if (isAttached()) {
            List<String> taskIds = MockReUploadHelper.getInstance(AppConfig.getInstance().getApplication()).getMockReUploadTaskIds();
            int count = taskIds.size();
            LogUtils.debug("taskIds.size: " + count);
            final List<XSUnFinishAppWorkListEntity.StartedBean> startedBeanList = value;
            final List<XSUnFinishAppWorkListEntity.StartedBean> delList = new ArrayList<>();
            // With no ids from the helper the list is shown unchanged.
            if (count != 0) {
                for (XSUnFinishAppWorkListEntity.StartedBean startedBean : startedBeanList) {
                    String taskId = startedBean.getTask_id();
                    if (taskIds.contains(taskId)) {
                        // Removes one occurrence from the helper's returned list, so two started
                        // tasks sharing an id are both dropped only if that id appears twice
                        // there.
                        taskIds.remove(taskId);
                        //从开启任务列表中移除
                        delList.add(startedBean);
                    }
                }
            }
            LogUtils.debug("去除前list.size: " + value.size());
            // Removing after the loop keeps startedBeanList unmodified while it is being iterated;
            // value is the same list, so the view receives the trimmed list.
            startedBeanList.removeAll(delList);
            LogUtils.debug("去除后list.size: " + value.size());
            mUIOption.showStartedWorks(value);
        }
    }
}
