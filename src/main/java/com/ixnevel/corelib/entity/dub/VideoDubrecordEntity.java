/*
 * Holds one entry of the user's saved dubbings as plain public fields, with its score kept as
 * text.
 */
package com.ixnevel.corelib.entity.dub;

/**
 * A saved dubbing of the user.
 */
public class VideoDubrecordEntity {
    public String id;
    public String title;
    public String average;
    public String created;
    public int free;
}
