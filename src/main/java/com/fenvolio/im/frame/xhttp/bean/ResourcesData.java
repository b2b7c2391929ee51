/*
 * Describes one attached file. Every field has a getter only, and nothing here checks that the
 * voice or video fields match resourceType, so the fields a file does not use simply read 0 or
 * null.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

/**
 * One file attached to a reply or a task: its url and type (2 an image, 3 a voice, as the
 * adapters read it), with the length of a voice or a video in seconds, and for a video the
 * part to play (begin and end, in seconds), its resource id and play token.
 */
public class ResourcesData implements Serializable {

    int resourceType;
    String resourceUrl;
    /**
     * The file's extension with its dot, e.g. ".pdf", for resources that are files.
     */
    String resourceSuffix;
    int voiceTime;
    int videoPlayTime;
    /**
     * videoBTime and videoETime are separate ints with no check that the begin comes before the
     * end; for example, 30 and 90 give a part 60 seconds long.
     */
    int videoBTime;
    int videoETime;
    String resId;
    String videoToken;

    public int getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getResourceSuffix() {
        return resourceSuffix;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public int getVideoPlayTime() {
        return videoPlayTime;
    }

    public int getVideoBTime() {
        return videoBTime;
    }

    public int getVideoETime() {
        return videoETime;
    }

    public String getResId() {
        return resId;
    }

    public String getVideoToken() {
        return videoToken;
    }
}
