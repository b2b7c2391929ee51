/*
 * After the province list's first layout, stops listening and posts a SelectionRunnable 10 ms
 * later to scroll to the Builder's selectedProvince.
 */
package com.fenvolio.im.v3.mine.dialog;

import android.os.Handler;
import android.view.ViewTreeObserver;
import android.widget.ListView;

class ProvinceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CityPickerDialog.Builder builder;
    final ListView list;

    ProvinceLayoutListener(CityPickerDialog.Builder builder, ListView list) {
        this.builder = builder;
        this.list = list;
    }

    public void onGlobalLayout() {
        list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        new Handler().postDelayed(new SelectionRunnable(this), 10);
    }
}
