/*
 * Handles taps in the province list. It stores the tapped province in the Builder, loads its
 * cities into the city adapter and redraws the province list. It then resets the city choice to
 * that province's first city.
 */
package com.fenvolio.im.v3.mine.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.database.city.ProvinceList;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final CityPickerDialog.Builder builder;
    final ProvinceList areas;
    final CityAdapter cityAdapter;
    final ProvinceAdapter provinceAdapter;

    ProvinceItemClickListener(CityPickerDialog.Builder builder, ProvinceList areas, CityAdapter cityAdapter, ProvinceAdapter provinceAdapter) {
        this.builder = builder;
        this.areas = areas;
        this.cityAdapter = cityAdapter;
        this.provinceAdapter = provinceAdapter;
    }

    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        builder.provinceId = areas.provinces.get(position).provinceId;
        builder.provinceName = areas.provinces.get(position).provinceName;
        cityAdapter.setCities(areas.provinces.get(position).cities);
        provinceAdapter.notifyDataSetChanged();
        // selectedProvince must change before the lookups below, which index by it. A province
        // with no cities makes get(0) fail.
        builder.selectedProvince = position;
        builder.cityId = areas.provinces.get(builder.selectedProvince).cities.get(0).cityId;
        builder.cityName = areas.provinces.get(builder.selectedProvince).cities.get(0).cityName;
    }
}
