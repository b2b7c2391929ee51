/*
 * Holder for one city row. fromCursor reads the CITY_ID and CITY_NAME columns of the cursor's
 * current row.
 */
package com.fenvolio.im.frame.database.city;

import android.database.Cursor;

public class City {
    public long cityId;
    public String cityName;

    public static City fromCursor(Cursor c) {
        City city = new City();
        city.cityId = c.getLong(c.getColumnIndex("CITY_ID"));
        city.cityName = c.getString(c.getColumnIndex("CITY_NAME"));
        return city;
    }
}
