/*
 * Applies collection events to PodcaseCollectActivity. Type 20 delivers the collection list and
 * switches between the trash button and the empty view; type 21 empties the shown list after a
 * delete-all.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

import com.fenvolio.im.event.Event;

import java.util.List;

class PodcastCollectLoader implements Runnable {
    final PodcaseCollectActivity activity;

    final Event event;

    PodcastCollectLoader(PodcaseCollectActivity activity, Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        int type = event.getType();
        switch (type) {
            // collection list loaded
            case 20:
                List list2 = (List) event.getData();
                // On null or empty data the adapter keeps its previous items; only the empty view
                // and the trash button change.
                if (list2 != null && list2.size() > 0) {
                    activity.collectList = list2;
                    activity.collectAdapter.setPodcasts(activity.collectList);
                    activity.trashButton.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.INVISIBLE);

                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.trashButton.setVisibility(View.INVISIBLE);
                }

                break;

            // all collections deleted
            case 21:
                // Clears collectList in place, so collectList must already be non-null; the empty
                // view and trash button keep their current visibility.
                activity.collectList.clear();
                activity.collectAdapter.setPodcasts(activity.collectList);

                break;
        }
    }
}
