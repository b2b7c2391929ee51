/*
 * Applies event-bus events to the views of SchoolyardFragment, and SchoolyardFragment.onEvent
 * posts it to the UI thread. Type 2 carries an int that picks the header state. Value 1 shows the
 * homepage label with the stored school name as title. Values 2 and 3 hide that label, show the
 * empty layout and use the campus_middle_title string. Type 3 carries an unread count that toggles
 * the study red dot, then calls registerLoginReceiver on the host activity, which must be a
 * StudentGroupActivity. Any other type is ignored.
 */
package com.fenvolio.im.v2.fragment;

import android.text.TextUtils;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;

class SchoolyardEventUpdater implements Runnable {
    final SchoolyardFragment schoolyardFragment;
    final Event event;

    SchoolyardEventUpdater(SchoolyardFragment schoolyardFragment, Event event){
        this.schoolyardFragment = schoolyardFragment;
        this.event = event;
    }

    @Override
    public void run() {
        int type = event.getType();
        switch (type) {
            case 2:
                // Unboxing cast: the event data must be an Integer. Any other type throws
                // ClassCastException, and null throws NullPointerException.
                int schoolId = (int) event.getData();

                if (schoolId == 1) {
                    // When the stored name is empty, nothing is changed, so the previous title and
                    // layout visibility stay as they were.
                    String schoolName = String.valueOf(PreferenceUtils.getString2(schoolyardFragment.getActivity(), "schoolName", ""));
                    if (!TextUtils.isEmpty(schoolName)) {
                        schoolyardFragment.homepageLabel.setVisibility(View.VISIBLE);
                        schoolyardFragment.emptyLayout.setVisibility(View.GONE);
                        schoolyardFragment.titleText.setText(schoolName);
                    }
                } else if (schoolId == 2) {
                    // Values 2 and 3 run identical steps. Any other value leaves the views
                    // untouched.
                    schoolyardFragment.studyRedCircle.setVisibility(View.INVISIBLE);
                    schoolyardFragment.titleText.setText(schoolyardFragment.getText(R.string.campus_middle_title));
                    schoolyardFragment.homepageLabel.setVisibility(View.GONE);
                    schoolyardFragment.emptyLayout.setVisibility(View.VISIBLE);

                } else if (schoolId == 3) {
                    schoolyardFragment.studyRedCircle.setVisibility(View.INVISIBLE);
                    schoolyardFragment.titleText.setText(schoolyardFragment.getText(R.string.campus_middle_title));
                    schoolyardFragment.homepageLabel.setVisibility(View.GONE);
                    schoolyardFragment.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                int unReadcount = (int) event.getData();
                // Any positive count shows the dot. Zero or a negative count hides it with
                // INVISIBLE, so it keeps its layout space.
                if (unReadcount > 0) {
                    schoolyardFragment.studyRedCircle.setVisibility(View.VISIBLE);
                } else {
                    schoolyardFragment.studyRedCircle.setVisibility(View.INVISIBLE);
                }
                ((StudentGroupActivity) schoolyardFragment.getActivity()).registerLoginReceiver();

                break;
        }
    }
}
