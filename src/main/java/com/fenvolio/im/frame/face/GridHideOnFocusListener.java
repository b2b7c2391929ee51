/*
 * Hides the face grid when the input gains focus; losing focus leaves the grid as it is.
 */
package com.fenvolio.im.frame.face;

import android.view.View;
import android.widget.GridView;

final class GridHideOnFocusListener implements View.OnFocusChangeListener {

    final GridView grid;
    
    GridHideOnFocusListener(GridView grid) {
        this.grid = grid;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus){
            grid.setVisibility(View.GONE);
        }
        
    }
}
