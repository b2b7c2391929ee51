/*
 * Wraps the province list that CityDao.loadProvinces builds and returns.
 */
package com.fenvolio.im.frame.database.city;

import java.util.List;

public class ProvinceList {

    public List<Province> provinces;

}
