/*
 * Loads history entries of type 1 from searchManager's service in doInBackground, off the main
 * thread. onPostExecute, which AsyncTask runs on the main thread, then stores the result in
 * historyRecords and calls refreshHistoryView. A null result is stored as it is, with no check.
 */
package com.fenvolio.im.v2.campus.activity;

import android.os.AsyncTask;

import com.fenvolio.im.db.SearchColumns;

import java.util.List;

class PodcastSearchTask extends AsyncTask<String, Integer, List<SearchColumns>> {

    final PodcastSearchActivity activity;

    PodcastSearchTask(PodcastSearchActivity podcastSearchActivity) {
        this.activity = podcastSearchActivity;
    }


    @Override
    protected List<SearchColumns> doInBackground(String... params) {
        return activity.searchManager.getService().findByType(1);
    }

    @Override
    protected void onPostExecute(List<SearchColumns> searchColumnses) {
        super.onPostExecute(searchColumnses);
        activity.historyRecords = searchColumnses;
        activity.refreshHistoryView();
    }
}
