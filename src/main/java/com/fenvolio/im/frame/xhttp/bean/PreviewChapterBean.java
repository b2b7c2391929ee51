/*
 * Holds the chapters of a preview. Each Chapter has a name, stars gained and total stars, and a
 * list of KeyPoint entries. Each KeyPoint has an id, name, image, stars and an isRoot flag.
 * Chapter also carries public layout values with no getters, which callers write and read
 * directly.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class PreviewChapterBean extends SuperBean {

    ChapterData data;

    public ChapterData getData() {
        return data;
    }

    public static class ChapterData implements Serializable {

        List<Chapter> chapterList;

        public List<Chapter> getChapterList() {
            return chapterList;
        }

        public static class Chapter implements Serializable {

            String chapterName;
            /**
             * Both are ints, so a share must be divided as float, e.g. 3 of 5 gives 3f / 5 = 0.6;
             * integer division gives 0.
             */
            int starGet;
            int starTotal;
            List<KeyPoint> kPointList;
            /**
             * These five are public, have no getters, and are not transient, so Java serialization
             * carries them along with the data fields.
             */
            public float alpha;
            public float alpha_0;
            public int height;
            public int width;
            public int itemWidth;

            public String getChapterName() {
                return chapterName;
            }

            public int getStarGet() {
                return starGet;
            }

            public int getStarTotal() {
                return starTotal;
            }

            public List<KeyPoint> getkPointList() {
                return kPointList;
            }

            public static class KeyPoint implements Serializable {

                /**
                 * A long id, so values beyond the int range still fit.
                 */
                long kPointId;
                String kPointName;
                String kPointImg;
                int starGet;
                /**
                 * An int flag that reads 0 when absent.
                 */
                int isRoot;

                public long getkPointId() {
                    return kPointId;
                }

                public String getkPointName() {
                    return kPointName;
                }

                public String getkPointImg() {
                    return kPointImg;
                }

                public int getStarGet() {
                    return starGet;
                }

                public int getIsRoot() {
                    return isRoot;
                }
            }
        }
    }
}
