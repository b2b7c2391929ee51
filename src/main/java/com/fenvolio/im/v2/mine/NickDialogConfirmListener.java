/*
 * Receives the chosen province and city and shows a loading indicator, then sends the city id
 * first and the province id second, both as strings. The names go to NickUpdateCallback, so the
 * city label changes only after the server accepts the update.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.v3.mine.dialog.CityPickerDialog;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

class NickDialogConfirmListener implements CityPickerDialog.OnCitySelectedListener {

    final MineInfoNickClickListener owner;

    NickDialogConfirmListener(MineInfoNickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCitySelected(long provinceId, String provinceName, long cityId, String cityName) {
        LoadingProgressHelper.startLoadingActivity(owner.activity.getActivity());
        HttpRequests.updateCity(owner.activity.getActivity(), String.valueOf(cityId), String.valueOf(provinceId),
                new NickUpdateCallback(NickDialogConfirmListener.this, provinceName, cityName));
    }
}
