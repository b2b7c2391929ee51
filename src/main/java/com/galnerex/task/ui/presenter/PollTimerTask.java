/*
 * Runs on the Timer's background thread each period and either requests fresh score states or
 * cancels the timer it was created with, stopping once the view has detached or no scores remain
 * pending. The timer is passed in so the task cancels exactly the timer that runs it.
 */
package com.galnerex.task.ui.presenter;

import com.ixnevel.corelib.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

class PollTimerTask extends TimerTask {

    final FinishedListPresenter presenter;
    final Timer timer;

    PollTimerTask(FinishedListPresenter presenter, Timer timer) {
        this.presenter = presenter;
        this.timer = timer;
    }

    @Override
    public void run() {
        LogUtils.error("start   " + presenter.pendingScores.toString());
        if (presenter.isAttached()) {
            if (presenter.pendingScores.isEmpty()) {
                presenter.stopTimer(timer);
            } else {
                LogUtils.error(presenter.pendingScores.toString());
                presenter.requestScoreState();
            }
        } else {
            presenter.stopTimer(timer);
        }
    }
}
