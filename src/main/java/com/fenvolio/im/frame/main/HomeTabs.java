/*
 * Builds the bottom tab bar at runtime. One tab view is inflated per title, added to
 * R.id.home_tab_bar and tagged with its index, and all tabs share this object as their click
 * listener. select() swaps the fragment shown in R.id.home_content by hiding the current one and
 * showing (or, on first use, adding) the chosen one, so every fragment keeps its state while other
 * tabs are shown. titles and fragments are matched by index and must have the same length. The
 * activity must already have set a layout holding both container ids.
 */
package com.fenvolio.im.frame.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.fenvolio.im.R;

/**
 * The bottom tab bar of the phone homes: one fragment per tab, each created the first time its
 * tab is chosen and kept (hidden) afterwards. A tab's badge shows a dot or a count.
 */
class HomeTabs implements View.OnClickListener {
    final FragmentActivity activity;
    final Fragment[] fragments;
    final View[] tabs;
    final TextView[] badges;
    /**
     * -1 until the constructor's select(0), so that first select has nothing to hide.
     */
    int current = -1;

    HomeTabs(FragmentActivity activity, int[] titles, Fragment[] fragments) {
        this.activity = activity;
        this.fragments = fragments;
        tabs = new View[titles.length];
        badges = new TextView[titles.length];
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.home_tab_bar);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < titles.length; i++) {
            View tab = inflater.inflate(R.layout.base_item_home_tab, bar, false);
            ((TextView) tab.findViewById(R.id.home_tab_title)).setText(titles[i]);
            badges[i] = (TextView) tab.findViewById(R.id.home_tab_badge);
            // The index kept as the tag is how the one shared listener knows which tab was
            // clicked.
            tab.setTag(i);
            tab.setOnClickListener(this);
            bar.addView(tab);
            tabs[i] = tab;
        }
        select(0);
    }

    @Override
    public void onClick(View v) {
        select((Integer) v.getTag());
    }

    void select(int index) {
        // Clicking the tab that is already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setSelected(false);
        }
        // A fragment that was added before is only shown again; adding the same fragment twice is
        // rejected by the FragmentManager.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.home_content, fragments[index]);
        }
        // commitAllowingStateLoss lets a tab switch go through even after the activity's state was
        // saved, accepting that this change may be missing on restore.
        transaction.commitAllowingStateLoss();
        tabs[index].setSelected(true);
        current = index;
    }

    /** A dot on the tab. */
    void setPoint(int index, boolean visible) {
        // The text is cleared so the badge shows a plain dot; setCount puts text back.
        badges[index].setText("");
        badges[index].setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The unread count on the tab, hidden at 0; over 99 shows "99+". */
    void setCount(int index, int count) {
        // For example, 5 shows "5" and 120 shows "99+"; a count of 0 or less hides the badge.
        badges[index].setText(count > 99 ? "99+" : String.valueOf(count));
        badges[index].setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
