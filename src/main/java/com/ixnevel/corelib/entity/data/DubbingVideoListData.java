/*
 * nextPage and noData are strings as received. start is static, so a single value is shared by
 * every list.
 */
package com.ixnevel.corelib.entity.data;

import java.util.List;

/**
 * A page of the dubbing video list.
 */
public class DubbingVideoListData {
    /**
     * When the last list request was sent (ms), to log how long its answer took.
     */
    public static long start;

    public String nextPage;
    public String noData;
    public List<DubbingVideoData> videoList;
}
