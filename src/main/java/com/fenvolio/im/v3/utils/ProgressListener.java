/*
 * Receives playback position and duration, as AudioPlayer2's progress handler sends them.
 */
package com.fenvolio.im.v3.utils;

public interface ProgressListener {

    public void onProgress(int current, int duration, int progress);

}
