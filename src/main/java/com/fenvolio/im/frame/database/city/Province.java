/*
 * Holder for one province row. fromCursor reads PROVINCE_ID and PROVINCE_NAME and starts an empty
 * city list, which CityDao then replaces and fills.
 */
package com.fenvolio.im.frame.database.city;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class Province {
    public String provinceName;
    public List<City> cities;
    public Long provinceId;

    public static Province fromCursor(Cursor c) {
        Province province = new Province();
        province.cities = new ArrayList<City>();
        province.provinceId = c.getLong(c.getColumnIndex("PROVINCE_ID"));
        province.provinceName = c.getString(c.getColumnIndex("PROVINCE_NAME"));
        return province;
    }
}
