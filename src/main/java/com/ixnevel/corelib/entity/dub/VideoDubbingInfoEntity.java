/*
 * Holds one saved dubbing as plain public fields: the video it dubs, a score kept as text, the
 * local and saved file paths, and its dubbed lines.
 */
package com.ixnevel.corelib.entity.dub;

import java.util.List;

/**
 * A saved dubbing with its lines, and where its files are saved.
 */
public class VideoDubbingInfoEntity {
    public String id;
    public String userId;
    public String average;
    public String dubPath;
    public String videoKey;
    public String title;
    public String duration;
    public String imgpath;
    public String orgPath;
    public String vocalremovePath;
    public String audioPath;
    public String saveOrgPath;
    public String saveComposePath;
    public int free;
    /**
     * Null until set, as no list is created here.
     */
    public List<DubbingSubtitleListEntity> dubbingSubtitleList;
}
