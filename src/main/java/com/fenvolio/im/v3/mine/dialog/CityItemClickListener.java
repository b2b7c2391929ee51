/*
 * Handles taps in the city list. It looks up the tapped city under the Builder's selectedProvince,
 * stores its id and name in the Builder, then refreshes the city adapter so the new row is drawn
 * highlighted.
 */
package com.fenvolio.im.v3.mine.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.database.city.ProvinceList;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityPickerDialog.Builder builder;
    final ProvinceList areas;
    final CityAdapter cityAdapter;

    CityItemClickListener(CityPickerDialog.Builder builder, ProvinceList areas, CityAdapter cityAdapter) {
        this.builder = builder;
        this.areas = areas;
        this.cityAdapter = cityAdapter;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        builder.cityId = areas.provinces.get(builder.selectedProvince).cities.get(position).cityId;
        builder.cityName = areas.provinces.get(builder.selectedProvince).cities.get(position).cityName;
        cityAdapter.notifyDataSetChanged();
    }
}
