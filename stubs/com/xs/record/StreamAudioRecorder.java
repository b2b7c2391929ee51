/*
 * Stands in for the speech-evaluation SDK's com.xs.record.StreamAudioRecorder (served by no
 * registry), the recorder of the SDK's older feeding path, which the app never starts.
 */
package com.xs.record;

public class StreamAudioRecorder {
}
