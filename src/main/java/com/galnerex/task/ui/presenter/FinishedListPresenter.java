/*
 * Loads the paged list of finished work and polls for scores still being graded. loadFinishedList
 * fetches a page, FinishedListObserver shows it and queues ungraded items in pendingScores, and
 * startPolling launches a one-minute Timer whose PollTimerTask calls requestScoreState until the
 * map empties or the view detaches. PaperScoreObserver copies returned scores onto the queued
 * items and drops settled entries. pendingScores is written on the main thread and read on the
 * timer thread, and is wrapped as a synchronized map.
 */
package com.galnerex.task.ui.presenter;

import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishWorkList;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.task.ui.view.FinishWorkView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Description: 作业完成列表Presenter
 */
public class FinishedListPresenter extends XSCommonPresenter<FinishWorkView> {

    /**
     * Starts at 1; a refresh resets it to 1 and each load-more increments it before the request is
     * built.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Set by FinishedListObserver; once false, a load-more call only signals completion and sends
     * no request.
     */
    boolean hasMore = true;
    private boolean polling;//是否正在请求成绩更新
    /**
     * Maps result id to list item for work whose score is still pending; filled by
     * FinishedListObserver and drained by PaperScoreObserver.
     */
    Map<String, XSFinishWorkList.DataBean> pendingScores = Collections.synchronizedMap(new HashMap<>());
    private Timer pollTimer;

    final void onFinishLoaded() {
        if (isAttached())
            mUIOption.complete();
    }

    final void onLoadError() {
        if (isAttached())
            mUIOption.refreshEmptyState();
    }

    final void showFinishedList(XSFinishWorkList data) {
        if (isAttached())
            mUIOption.showWorkList(data);
    }

    final void showScoreUpdate(XSFinishWorkList.DataBean dataBean) {
        if (isAttached()) {
            mUIOption.addWorkItem(dataBean);
        }
    }

    final void requestScoreState() {
        HashMap params = new HashMap<>();
        int index = 0;
        for (String key : pendingScores.keySet()) {
            // Each pending id becomes an indexed form key, e.g. two ids give result_id[0] and
            // result_id[1]; the map's iteration order decides which id gets which index.
            params.put("result_id[" + index + "]", key);
            index++;
        }

        Api.instance()
                .getTaskService()
                .requestTaskPaperScoreState(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PaperScoreObserver(this));
    }

    /**
     * 开启轮询
     */
    final synchronized void startPolling() {
        // The polling flag keeps a second timer from starting while one is already running.
        if (pendingScores.isEmpty() || polling) {
            return;
        }
        //每一分钟查询一次，直到pendingScores为空时取消定时
        pollTimer = startTimer();
        polling = true;
    }

    public void loadFinishedList(boolean refresh) {
        // Load-more with no further pages still calls onFinishLoaded so the view can end its
        // loading state.
        if (!refresh && !hasMore) {
            onFinishLoaded();
            return;
        }
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access-token", AppConfig.getInstance().getAccessToken());
        params.put("page", String.valueOf(pageIndex));
        final boolean loadMore = !refresh;
        Api.instance()
                .getTaskService()
                .getFinishWorkList(params)
                .filter(FinishedDataPredicate.getInstance())
                .map(FinishedDataExtractor.getInstance())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Rolls back the increment when a load-more fails, e.g. a failed request
                        // for page 3 returns pageIndex to 2 so the next load-more asks for page 3
                        // again.
                        if (loadMore && pageIndex > 1) {
                            pageIndex -= 1;
                        }
                    }
                })
                .subscribe(new FinishedListObserver(this));
    }

    private Timer startTimer() {
        //每分钟调用http请求查询成绩
        final Timer timer = new Timer();
        PollTimerTask task = new PollTimerTask(this, timer);
        long period = 60000;
        // The first check runs one minute after scheduling, then once every minute.
        timer.schedule(task, period, period);
        return timer;
    }

    /**
     * 停止定时检查成绩
     */
    final void stopTimer(Timer timer) {
        timer.cancel();
        // Clearing the flag lets a later startPolling create a fresh timer.
        polling = false;
    }

}
