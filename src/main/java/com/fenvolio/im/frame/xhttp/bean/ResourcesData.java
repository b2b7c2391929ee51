package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

/**
 * One file attached to a reply: its url and type (2 an image, 3 a voice, as the adapters read
 * it), with the length of a voice or a video in seconds.
 */
public class ResourcesData implements Serializable {

    int resourceType;
    String resourceUrl;
    int voiceTime;
    int videoPlayTime;

    public int getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public int getVideoPlayTime() {
        return videoPlayTime;
    }
}
