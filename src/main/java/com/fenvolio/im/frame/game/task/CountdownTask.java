/*
 * Counts down on an AsyncTask background thread by sleeping one second per step and checking the
 * running flag between steps. onPostExecute runs on the main thread and calls the callback only if
 * the count completed and stop() was not called. running is cleared just before the callback, so a
 * finished task reads as no longer running. A count of 0 or less fires the callback at once.
 */
package com.fenvolio.im.frame.game.task;

import android.os.AsyncTask;

import com.fenvolio.im.frame.game.callback.GameTimerCallback;

/**
 * Waits the given seconds and then tells the callback, unless stopped before.
 */
public class CountdownTask extends AsyncTask<Void, Void, Boolean> {
    final GameTimerCallback callback;
    final int seconds;
    public boolean running = true;

    public CountdownTask(GameTimerCallback callback, int seconds) {
        this.callback = callback;
        this.seconds = seconds;
    }

    /**
     * Public start without arguments; like any AsyncTask, each instance can be executed only once.
     */
    public void execute() {
        super.execute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // stop() takes effect only at the next whole second, so a stopped task's thread may sleep
        // up to one more second before returning.
        for (int i = 0; i < seconds && running; i++) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return running;
    }

    @Override
    protected void onPostExecute(Boolean finished) {
        if (finished && running) {
            running = false;
            callback.onCountdownFinished();
        }
    }

    public void stop() {
        running = false;
    }
}
