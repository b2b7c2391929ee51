/*
 * Gson maps the key sound_eng_url onto the field soundEngUrl; the other names match as written.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A word to write down in a dictation, with its recording.
 */
public class XSUnFinishDictationEntity {
    public String id;
    public String sense1;
    @SerializedName("sound_eng_url")
    public String soundEngUrl;
}
