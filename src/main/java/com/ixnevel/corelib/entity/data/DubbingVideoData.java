/*
 * doneMark and free are ints as received, and duration is a string.
 */
package com.ixnevel.corelib.entity.data;

/**
 * A video of the dubbing lists.
 */
public class DubbingVideoData {
    public String videoKey;
    public String title;
    public String duration;
    public String imgpath;
    public int doneMark;
    public int free;
}
