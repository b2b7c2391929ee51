/*
 * Holds three separate live-session flags: over, preparation finished, and whether to show
 * playback. All start false, and nothing here keeps them consistent, so setting liveOver leaves
 * the other two unchanged.
 */
package com.fenvolio.im.v3.bean;

import java.io.Serializable;

public class LiveClass implements Serializable {

    private boolean liveOver;
    private boolean livePrepareFinish;
    private boolean showPlayback;

    public boolean isLiveOver() {
        return liveOver;
    }

    public boolean isLivePrepareFinish() {
        return livePrepareFinish;
    }

    public boolean isShowPlayback() {
        return showPlayback;
    }

    public void setLiveOver(boolean liveOver) {
        this.liveOver = liveOver;
    }

    public void setLivePrepareFinish(boolean livePrepareFinish) {
        this.livePrepareFinish = livePrepareFinish;
    }

    public void setShowPlayback(boolean showPlayback) {
        this.showPlayback = showPlayback;
    }
}
