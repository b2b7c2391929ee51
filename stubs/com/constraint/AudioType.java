/*
 * Stands in for the speech-evaluation SDK's com.constraint.AudioType (served by no registry): the
 * file type a recording is saved as.
 */
package com.constraint;

public enum AudioType {
    WAV("wav"), PCM("pcm");

    private final String value;

    AudioType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
