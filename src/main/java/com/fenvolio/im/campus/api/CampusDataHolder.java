package com.fenvolio.im.campus.api;

import android.content.Context;

import com.fenvolio.im.db.DaoFactory;
import com.fenvolio.im.db.SearchDao;

/**
 * Gives the campus screens the local keyword history of their searches.
 */
public class CampusDataHolder {

    private static CampusDataHolder instance;

    private final SearchDao service;

    private CampusDataHolder(Context context) {
        service = DaoFactory.getSearchHistoryDao(context);
    }

    public static synchronized CampusDataHolder getInstance(Context context) {
        if (instance == null) {
            instance = new CampusDataHolder(context.getApplicationContext());
        }
        return instance;
    }

    public SearchDao getService() {
        return service;
    }
}
