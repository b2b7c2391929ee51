/*
 * Toggles one row's selection in ProjectAdapter: with row 2 selected, clicking row 2 clears it to
 * -1, while clicking row 3 selects row 3.
 */
package com.fenvolio.im.mvp.login.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final ProjectAdapter adapter;

    final int position;

    ItemClickListener(ProjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedPosition == position) {
            adapter.setSelectedPosition(-1);
        } else {
            adapter.setSelectedPosition(position);
        }
    }
}
