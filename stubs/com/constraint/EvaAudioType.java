/*
 * Stands in for the speech-evaluation SDK's com.constraint.EvaAudioType (served by no registry): the
 * audio type named in an evaluation's start config.
 */
package com.constraint;

public enum EvaAudioType {
    WAV("wav");

    private final String value;

    EvaAudioType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
