package com.ixnevel.corelib.entity.data;

import java.util.List;

/**
 * A page of the dubbing video list.
 */
public class DubbingVideoListData {
    /**
     * The page the list starts from.
     */
    public static int start = 1;

    public String nextPage;
    public String noData;
    public List<DubbingVideoData> videoList;
}
