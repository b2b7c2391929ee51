/*
 * Runs when a city is picked. It shows the loading overlay and sends the chosen ids to the server,
 * leaving the reply to CityUpdateCallback.
 */
package com.fenvolio.im.v3.mine;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.v3.mine.dialog.CityPickerDialog;

class ConfirmCityListener implements CityPickerDialog.OnCitySelectedListener{

    final CityClickListener cityClickListener;

    ConfirmCityListener(CityClickListener cityClickListener){
        this.cityClickListener = cityClickListener;
    }

    @Override
    public void onCitySelected(long provinceId, String provinceName, long cityId, String cityName) {

        LoadingProgressHelper.startLoadingActivity(cityClickListener.activity);
        // The ids are sent as decimal strings, city id before province id, so 310 becomes "310".
        // The names go only to the callback.
        HttpRequests.updateCity(cityClickListener.activity, String.valueOf(cityId), String.valueOf(provinceId), new CityUpdateCallback(this,provinceName, cityName));

    }
}
