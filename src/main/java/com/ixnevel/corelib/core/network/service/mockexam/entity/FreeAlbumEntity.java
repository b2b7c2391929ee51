/*
 * A plain holder filled from the answer; its public fields are read directly.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity;

import java.util.List;

/**
 * An album of free mock exam papers.
 */
public class FreeAlbumEntity {
    public List<AlbumPaperBean> paper;

    /**
     * One paper in the album; created is kept as the string received and is not parsed here.
     */
    public static class AlbumPaperBean {
        /**
         * The paper's id, which opens its answer home.
         */
        public String id;
        public String name;
        public String tag;
        public int isTest;
        /**
         * Tells the paper's format version to the answer home.
         */
        public String created;
    }
}
