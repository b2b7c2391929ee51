/*
 * Listener for child rows of the classmates expandable list; it acts on nothing and returns false,
 * so the list view's default child-click handling still takes place.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.view.View;
import android.widget.ExpandableListView;

    class ClassmatesChildClickListener implements ExpandableListView.OnChildClickListener {
        final ClassmatesFragment fragment;

        ClassmatesChildClickListener(ClassmatesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onChildClick(final ExpandableListView expandableListView, final View view, final int groupPosition, final int childPosition, final long id) {
            return false;
        }
    }
