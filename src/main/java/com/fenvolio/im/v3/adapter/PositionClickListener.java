/*
 * Click handler that asks the owning ActivityAdapter's listener to delete the row whose position
 * was fixed when the handler was created.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {

    final int position;
    final ActivityAdapter owner;

    PositionClickListener(ActivityAdapter owner,
                          int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onDelete(position);
    }
}
