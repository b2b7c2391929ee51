/*
 * Applies a list-carrying event to the classmates fragment when run. Type 15 replaces the
 * fragment's groups and the adapter's data. Type 16 attaches a user list to the group at
 * selectedGroupIndex. A null or empty list leaves everything as it was, and other types do
 * nothing.
 */
package com.fenvolio.im.v2.campus.fragment;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.v2.campus.bean.ClassmatesGroupBean;

import java.util.List;

    class ClassmatesDataRunnable implements Runnable {
        final ClassmatesFragment fragment;
        final Event result;

        ClassmatesDataRunnable(ClassmatesFragment fragment, final Event event) {
            this.fragment = fragment;
            result = event;
        }

        @Override
        public void run() {
            switch (result.getType()) {
                case 15:
                    // The event data must be a List, or this cast throws ClassCastException.
                    List ret = (List) result.getData();

                    if (ret != null && ret.size() > 0) {
                        fragment.groups = ret;
                        fragment.classmatesAdapter.setGroups(fragment.groups);

                        // A single group is shown expanded
                        if (fragment.groups.size() == 1) {

                            for (int i = 0; i < fragment.classmatesAdapter.getGroupCount(); i++) {
                                fragment.currentClassListView.expandGroup(i);
                            }
                        }

                    }
                    break;
                case 16:

                    List userList = (List) result.getData();
                    if (userList != null && userList.size() > 0) {
                        // groups must already be non-null and selectedGroupIndex inside its range;
                        // the adapter is then given the same list again so it shows the new users.
                        fragment.groups.get(fragment.selectedGroupIndex).setUserList(userList);
                        fragment.classmatesAdapter.setGroups(fragment.groups);
                    }
                    break;
                default:
                    break;


            }
        }
    }
