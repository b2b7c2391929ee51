/*
 * Applies one event to the study fragment's screen, choosing what to do by the event's type.
 * Before the switch it returns if the fragment is detached. Otherwise it stops the loading view
 * and pull-to-refresh and hides the retry view for every event, known or not. Type 1 fills the
 * course list or shows the empty layout, and type 2 updates the title and restarts the XMPP
 * service according to login status. Type 3 sets the unfinished-task badge, types 7 and 14 reload
 * courses, and type 55 shows the retry view.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.text.TextUtils;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

import java.util.List;

    class StudyDataRunnable implements Runnable {
        final StudyFragment fragment;
        final Event result;

        StudyDataRunnable(StudyFragment fragment, final Event event) {
            this.fragment = fragment;
            result = event;
        }

        @Override
        public void run() {
            // A fragment that detached after the post has no activity to work with.
            if (!fragment.isAdded()) {
                return;
            }
            LoadingProgressHelper.stopLoading(fragment.rootView);
            fragment.xListView.stopRefresh();
            // Hidden here for every type, so only a type 55 event leaves it showing.
            fragment.errorAgainView.setVisibility(View.GONE);
            List ret;
            Event event;
            switch (result.getType()) {
                case 1:

                    ret = (List) result.getData();

                    if (ret != null && ret.size() > 0) {
                        fragment.emptyLayout.setVisibility(View.GONE);

                        fragment.courseList = ret;
                        // The new list is stored and the columns are updated before the adapter
                        // receives it; postUnfinishedCount follows.
                        fragment.updateColumns();

                        fragment.adapter.setCourses(fragment.courseList);
                        fragment.postUnfinishedCount();
                    } else {

                        fragment.emptyLayout.setVisibility(View.VISIBLE);

                        // No courses: report zero unfinished tasks
                        event = new Event(3);

                        // Dispatched as type 3, the same type this switch handles below to set the
                        // badge.
                        event.setData(Integer.valueOf(0));

                        EventBus2.getInstance().dispatch(event);
                    }

                    break;
                case 2:

                    // The data must be a non-null Integer; a null throws while unboxing.
                    int loginStatus = (Integer) result.getData();

                    if (loginStatus == 1) {
                        // With no stored school name, the title and the XMPP service are left
                        // unchanged even though the status is 1.
                        String schoolName = String.valueOf(PreferenceUtils.getString2(fragment.getActivity(), "schoolName", ""));
                        if (!TextUtils.isEmpty(schoolName)) {
                            ((StudentGroupActivity) fragment.getActivity()).restartXmppService(true);
                            fragment.titleArrowView.setVisibility(View.GONE);
                            fragment.titleText.setText(schoolName);
                        }
                    } else if (loginStatus == 2) {
                        fragment.titleText.setText(fragment.getText(R.string.campus_middle_title));
                        fragment.titleArrowView.setVisibility(View.VISIBLE);
                        ((StudentGroupActivity) fragment.getActivity()).restartXmppService(false);
                    } else if (loginStatus == 3) {
                        fragment.titleText.setText(fragment.getText(R.string.campus_middle_title));
                        fragment.titleArrowView.setVisibility(View.VISIBLE);
                        ((StudentGroupActivity) fragment.getActivity()).restartXmppService(false);
                    }
                    break;
                case 3:

                    int count = (Integer) result.getData();

                    if (count > 0) {
                        fragment.unfinishedNumText.setVisibility(View.VISIBLE);
                        fragment.showGuideIfNeeded();
                        ((StudentGroupActivity) fragment.getActivity()).setTabPointVisible(0, true);

                        // Caps the badge at 99: a count of 5 shows "5", while 99 and 150 both show
                        // "99".
                        if (count < 99) {
                            fragment.unfinishedNumText.setText(String.valueOf(count));
                        } else {
                            fragment.unfinishedNumText.setText(String.valueOf(99));
                        }


                    } else {
                        // A zero or negative count hides both the badge and the dot on tab 0.
                        fragment.unfinishedNumText.setVisibility(View.GONE);
                        ((StudentGroupActivity) fragment.getActivity()).setTabPointVisible(0, false);
                    }
                    break;

                case 7:

                    fragment.homeworkManager.loadCourses(fragment.getActivity());

                    break;

                case 14:

                    fragment.homeworkManager.loadCourses(fragment.getActivity());

                    break;

                case 55:

                    fragment.errorAgainView.setVisibility(View.VISIBLE);


                    break;
                default:
                    break;
            }
        }
    }
