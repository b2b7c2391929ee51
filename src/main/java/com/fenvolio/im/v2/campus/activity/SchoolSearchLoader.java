/*
 * For event type 12, stores the received school list in SchoolSearchActivity and hands it to the
 * adapter; other events are ignored.
 */
package com.fenvolio.im.v2.campus.activity;

import com.fenvolio.im.event.Event;

import java.util.List;

class SchoolSearchLoader implements Runnable {
    final SchoolSearchActivity activity;

    final Event event;

    SchoolSearchLoader(SchoolSearchActivity activity, Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        int state = event.getType();
        switch (state) {
            // school list loaded
            case 12:

                List schoolInfoList = (List) event.getData();
                // A null list keeps the previous schools, while an empty list replaces them.
                if (schoolInfoList != null) {
                    activity.allSchools = schoolInfoList;
                    activity.adapter.setSchools(activity.allSchools);
                }

                break;
        }

    }
}
