/*
 * Holds one topic video's key, title, duration text and picture path as plain public fields.
 */
package com.ixnevel.corelib.entity.dub;

/**
 * A video of a dubbing topic.
 */
public class VideoEntity {
    public String videoKey;
    public String title;
    public String duration;
    public String imgpath;
    public int doneMark;
}
