/*
 * Runs a 60-second countdown on a button. The button is disabled while counting and restored to
 * the get-validate text at the end or on stop. onPreExecute shows "60s", the background loop
 * sleeps one second per step and publishes the remaining seconds, and onPostExecute re-enables the
 * button.
 */
package com.fenvolio.im.frame.request;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;

public class CountdownTask extends AsyncTask<Integer, Integer, Boolean> {

    private Button button;

    Context context;

    /**
     * Written by stopCountdown and read by the background loop between sleeps.
     */
    boolean running = true;

    public CountdownTask(Button button, Context context) {
        this.button = button;
        this.context = context;
        Logger.warn("新的倒计时 " + button + " " + this);
    }

    @Override
    protected Boolean doInBackground(Integer... params) {

        try {
            int time = 60;
            // Publishes 59 down to 0, so the last tick shows "0s" before onPostExecute resets the
            // button.
            while (time > 0 && running) {
                Logger.warn("倒计时中 " + time + " " + button);
                Thread.sleep(1000);
                time--;
                publishProgress(time);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Returns true even when the sleep was interrupted; the result is not used.
        return true;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int time = values[0];
        // If stopCountdown was called during a sleep, the next tick restores the button straight
        // away instead of showing a number.
        if (!running) {
            button.setText(R.string.bt_getvalidate);
            button.setEnabled(true);
        } else {
            button.setText(time + "s");
        }
    }

    @Override
    protected void onPreExecute() {
        Logger.warn("开始倒计时 " + button);
        button.setText("60s");
        button.setEnabled(false);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        button.setText(R.string.bt_getvalidate);
        button.setEnabled(true);
    }

    /**
     * Takes effect after the current one-second sleep, when the loop next checks the flag.
     */
    public void stopCountdown() {
        running = false;
    }

}
