package com.ixnevel.corelib.entity.dub;

import java.util.List;

/**
 * A video to dub with its lines, and where its files are saved.
 */
public class VideoDubbingEntity {
    public String videoKey;
    public String title;
    public String duration;
    public String orgPath;
    public String vocalremovePath;
    public String audioPath;
    public String imgpath;
    public String saveOrgPath;
    public String saveComposePath;
    public String saveToDrySoundPath;
    public List<VideoLetterEntity> videoSubtitleList;
}
