package com.ixnevel.corelib.core.network.service.mockexam.entity;

/**
 * An album of free mock exam papers.
 */
public class FreeAlbumEntity {
    public static class AlbumPaperBean {
        public String name;
        public String tag;
        public int isTest;
    }
}
