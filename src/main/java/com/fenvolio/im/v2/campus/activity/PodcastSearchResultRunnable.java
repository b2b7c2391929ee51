/*
 * Applies a bus event to the search history. For event type 12 it takes the event data as the
 * history list, stores it in historyRecords and passes it to historyAdapter. Other types and null
 * data leave the history unchanged.
 */
package com.fenvolio.im.v2.campus.activity;

import com.fenvolio.im.db.SearchColumns;
import com.fenvolio.im.event.Event;

import java.util.List;

class PodcastSearchResultRunnable implements Runnable {

    final PodcastSearchActivity activity;
    final Event event;


    PodcastSearchResultRunnable(PodcastSearchActivity podcastSearchActivity, Event event) {
        this.activity=podcastSearchActivity;
        this.event=event;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (event.getType() == 12){
            List<SearchColumns> list = (List<SearchColumns>) event.getData();
            if (list != null) {
                activity.historyRecords = list;
                activity.historyAdapter.setItems(activity.historyRecords);
            }

        }
    }

}
