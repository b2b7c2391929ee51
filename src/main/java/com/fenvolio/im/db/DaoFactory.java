/*
 * Hands out one shared DAO per type, created on first request and kept in static fields that
 * nothing here clears. Each getter builds its DAO lazily with a check, a lock on DaoFactory.class
 * and a second check, so concurrent first calls still create only one instance.
 */
package com.fenvolio.im.db;

import android.content.Context;

public class DaoFactory {
    private static final String TAG="d";
    private static SearchDao searchHistoryDao;
    private static ClassDao classDao;
    private static  PodcastDao podcastDao;

    public static void initialize(Context context){
    }

    public static PodcastDao getPodcastDao(Context context){
        BaseDao dao = getDao(context, DaoType.PODCAST_HISTORY_DAO);
        return (PodcastDao)dao;
    }

    public static ClassDao getClassDao(Context context){
        // The cast holds because getDao returns the ClassDao field for ClASS_DAO.
        BaseDao dao = getDao(context, DaoType.ClASS_DAO);
        return (ClassDao)dao;
    }

    public static SearchDao getSearchHistoryDao(Context context){
        BaseDao dao = getDao(context, DaoType.SESTCH_HISTORY);
        return (SearchDao)dao;
    }

    /**
     * Switching on a null daoType throws NullPointerException.
     */
    public static BaseDao getDao(Context context,DaoType daoType){
        switch (daoType){
            case SESTCH_HISTORY:
                if(searchHistoryDao ==null) {
                    synchronized (DaoFactory.class) {
                        // Only the context from the first call is kept; contexts passed later are
                        // ignored for this type.
                        if(searchHistoryDao ==null)
                            searchHistoryDao = new SearchDao(context);
                    }
                }
                return searchHistoryDao;
            case ClASS_DAO:
                if(classDao ==null) {
                    synchronized (DaoFactory.class) {
                        if(classDao ==null)
                            classDao = new ClassDao(context);
                    }
                }
                return classDao;
            case PODCAST_HISTORY_DAO:
                if(podcastDao ==null) {
                    synchronized (DaoFactory.class) {
                        if(podcastDao ==null)
                            podcastDao = new PodcastDao(context);
                    }
                }
                return podcastDao;
        }
        return null;
    }

    public enum DaoType {
        ClASS_DAO,
        SESTCH_HISTORY,
        PODCAST_HISTORY_DAO
    }
}
