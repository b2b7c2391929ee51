/*
 * Shows a scroll view that refreshes when pulled from either the top or the bottom. initViews sets
 * the loading labels and mode and attaches RankRefreshListener with this activity. RefreshTask
 * waits two seconds off the UI thread and then ends the refresh indicator on the UI thread.
 */
package com.fenvolio.im.frame.page.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class RankActivity extends SuperBaseActivity implements View.OnClickListener {

    PullToRefreshScrollView refreshView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_rank);

        initViews();
    }

    @Override
    public void refreshOnResume() {


    }

    /**
     * 初始化UI
     */
    private void initViews() {
        refreshView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_list);
        refreshView.getLoadingLayoutProxy().setPullLabel("滑动刷新");
        refreshView.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
        refreshView.getLoadingLayoutProxy().setReleaseLabel("释放刷新");
        // BOTH lets a pull at the top or at the bottom start a refresh.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);

        refreshView.setOnRefreshListener(new RankRefreshListener(this));


    }


    @Override
    public void onClick(View view) {

    }


    /**
     * 延时后结束刷新
     */
    class RefreshTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {

            return waitTwoSeconds(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {

            onRefreshDone(aBoolean);
        }

        protected Boolean waitTwoSeconds(Void... params) {

            try {
                // Sleeps 2000 ms on the background thread. An interrupt is printed, and true is
                // still returned.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return true;
        }

        protected void onRefreshDone(Boolean aVoid) {

            super.onPostExecute(aVoid);
            // This runs on the UI thread through onPostExecute and stops the spinner, so
            // refreshView must already have been set by initViews.
            refreshView.onRefreshComplete();
        }
    }
}
