/*
 * Waits for the city list's first layout pass, then posts a CitySelectionRunnable 10 ms later to
 * scroll the list to the chosen city.
 */
package com.fenvolio.im.v3.mine.dialog;

import android.os.Handler;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import com.fenvolio.im.frame.database.city.ProvinceList;

class CityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CityPickerDialog.Builder builder;
    final ListView list;
    final ProvinceList areas;

    CityLayoutListener(CityPickerDialog.Builder builder, ListView list, ProvinceList areas) {
        this.builder = builder;
        this.list = list;
        this.areas = areas;
    }

    public void onGlobalLayout() {
        // Removed first so that later layout passes do not scroll the list again.
        list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        new Handler().postDelayed(new CitySelectionRunnable(this), 10);
    }
}
