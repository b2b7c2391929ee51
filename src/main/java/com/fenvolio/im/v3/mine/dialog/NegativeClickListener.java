/*
 * On a negative-button click, passes the Builder's province and city ids and names to its
 * OnCitySelectedListener and cancels the dialog.
 */
package com.fenvolio.im.v3.mine.dialog;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final CityPickerDialog.Builder builder;
    final CityPickerDialog dialog;
    
    NegativeClickListener(CityPickerDialog.Builder builder, CityPickerDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(final View v) {
        // Nothing happens while either id is still -1.
        if(!(builder.provinceId == -1 || builder.cityId == -1)) {
            builder.citySelectedListener.onCitySelected(builder.provinceId,
                    builder.provinceName, builder.cityId, builder.cityName);
            dialog.cancel();
        }
    }
}
