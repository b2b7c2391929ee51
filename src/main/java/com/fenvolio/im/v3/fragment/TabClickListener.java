/*
 * Click handler for HomeNewFragment's tabs: whatever view is clicked, it shows the no-data layout,
 * colours tab1 blue and the other three grey, sets the fragment's mode to 1, rebuilds the tabs and
 * highlights the tab that was selected before the rebuild.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.R;

class TabClickListener implements View.OnClickListener {
    final HomeNewFragment fragment;
    final TextView tab1;
    final TextView tab2;
    final TextView tab3;
    final TextView tab4;

    TabClickListener(final HomeNewFragment fragment,
                     final TextView tab1, final TextView tab2,
                     final TextView tab3, final TextView tab4) {
        this.fragment = fragment;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
    }

    @Override
    public void onClick(final View v) {
        fragment.noDataLayout.setVisibility(View.VISIBLE);
        tab1.setTextColor(fragment.getResources().getColor(R.color.blue));
        tab2.setTextColor(fragment.getResources().getColor(R.color.v3_g6));
        tab3.setTextColor(fragment.getResources().getColor(R.color.v3_g6));
        tab4.setTextColor(fragment.getResources().getColor(R.color.v3_g6));
        fragment.mode = 1;
        // Read before setupTabs, so the highlight uses the index that was selected before the
        // rebuild.
        final int position_selected_num = fragment.selectedIndex;
        fragment.setupTabs();
        // The rebuilt tab at that position is highlighted again.
        fragment.highlightTab(position_selected_num, true);
    }
}
