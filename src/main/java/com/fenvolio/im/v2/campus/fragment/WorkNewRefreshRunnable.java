/*
 * Runnable that wraps an event for WorkNewFragment: when run, it reloads the fragment through
 * initData only for events of type 100 and ignores every other type.
 */
package com.fenvolio.im.v2.campus.fragment;

import com.fenvolio.im.event.Event;

class WorkNewRefreshRunnable implements Runnable {

    final WorkNewFragment fragment;
    final Event event;

    WorkNewRefreshRunnable(WorkNewFragment fragment, Event event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        if (this.event.getType() == 100) {
            this.fragment.initData();
        }
    }
}
