/*
 * Hides the face grid when the input field is clicked; FaceHelper.setupFacePanel attaches it to
 * the input.
 */
package com.fenvolio.im.frame.face;

import android.view.View;
import android.widget.GridView;

final class GridHideOnClickListener implements View.OnClickListener {

    final GridView grid;
    
    GridHideOnClickListener(GridView grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View view) {
        grid.setVisibility(View.GONE);
    }
}
