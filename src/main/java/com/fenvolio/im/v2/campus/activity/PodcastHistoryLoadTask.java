/*
 * Loads recent play history off the main thread through historyManager.getRecent and shows it in
 * PodcastHistoryActivity's list. The trash button is visible only when there are entries.
 */
package com.fenvolio.im.v2.campus.activity;

import android.os.AsyncTask;
import android.view.View;

import com.fenvolio.im.v2.campus.bean.PodcastBean;

import java.util.List;

class PodcastHistoryLoadTask extends AsyncTask<String, Integer, List<PodcastBean>> {
    final PodcastHistoryActivity activity;

    PodcastHistoryLoadTask(PodcastHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<PodcastBean> doInBackground(String... params) {
        // Runs on a background thread; params is never read.
        return activity.historyManager.getRecent();
    }

    @Override
    protected void onPostExecute(List<PodcastBean> podcastBeans) {
        super.onPostExecute(podcastBeans);
        // On a null or empty result, historyList and the adapter keep their earlier contents.
        if (podcastBeans != null && podcastBeans.size() > 0) {
            activity.historyList = podcastBeans;
            activity.historyAdapter.setPodcasts(activity.historyList);
            activity.trashButton.setVisibility(View.VISIBLE);
        } else {

            activity.trashButton.setVisibility(View.INVISIBLE);
        }
    }
}
