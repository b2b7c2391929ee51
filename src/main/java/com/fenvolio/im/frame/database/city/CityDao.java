/*
 * Reads the bundled city database into a ProvinceList in which each province carries its cities.
 * It uses one shared CityDatabaseHelper and locks on it while querying.
 */
package com.fenvolio.im.frame.database.city;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolio.im.frame.util.Logger;

import java.util.ArrayList;

public class CityDao {

    private CityDatabaseHelper dbHelper;
    private static CityDao instance;
    private SQLiteDatabase database;

    public CityDao(Context context) {
        dbHelper = CityDatabaseHelper.getInstance(context);
        database = dbHelper.getDatabase();
    }

    /**
     * Lazily creates one shared DAO. Later calls reuse it and ignore the context they pass in.
     */
    public static synchronized CityDao getInstance(Context context) {
        if (instance == null)
            instance = new CityDao(context);
        return instance;
    }

    public ProvinceList loadProvinces() {
        ProvinceList provinceList = new ProvinceList();
        provinceList.provinces = new ArrayList<Province>();
        synchronized (dbHelper) {
            Cursor c = null;
            // The finally block below closes the database after every load, so each later call has
            // to reopen it here.
            if (!database.isOpen()) {
                database = dbHelper.getDatabase();
            }
            try {
                // Provinces are read first. Then one city query runs per province, so N provinces
                // cost N + 1 queries.
                c = database.rawQuery("SELECT * FROM province_info;", null);

                while (c.moveToNext()) {
                    provinceList.provinces.add(Province.fromCursor(c));
                }

                for (Province province_info : provinceList.provinces) {
                    province_info.cities = new ArrayList<City>();

                    // 关闭上一次查询的游标
                    c.close();
                    c = database.rawQuery(
                            "SELECT * FROM city_info where PROVINCE_ID = ?;",
                            new String[]{province_info.provinceId + ""});
                    while (c.moveToNext()) {
                        province_info.cities.add(City.fromCursor(c));
                    }

                }
            } catch (Exception e) {
                // An exception is only logged, so the caller receives whatever provinces and
                // cities were read before it.
                Logger.verbose("CityDB EE" + e.toString());
            } finally {
                if (c != null)
                    c.close();
                database.close();
            }
        }
        return provinceList;
    }
}
