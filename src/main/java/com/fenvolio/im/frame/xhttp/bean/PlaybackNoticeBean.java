/*
 * Wraps a PlaybackNoticeData with an int playbackNotice and a text playbackNoticeInfo. Every field
 * is private and reached only through the getters and setters, and values read as 0 or null until
 * set.
 */
package com.fenvolio.im.frame.xhttp.bean;

public class PlaybackNoticeBean extends SuperBean {
    private PlaybackNoticeData data;

    public PlaybackNoticeData getData() {
        return data;
    }

    public void setData(PlaybackNoticeData data) {
        this.data = data;
    }

    public class PlaybackNoticeData {
        private int playbackNotice;
        private String playbackNoticeInfo;

        public int getPlaybackNotice() {
            return playbackNotice;
        }

        public String getPlaybackNoticeInfo() {
            return playbackNoticeInfo;
        }

        public void setPlaybackNotice(int playbackNotice) {
            this.playbackNotice = playbackNotice;
        }

        public void setPlaybackNoticeInfo(String playbackNoticeInfo) {
            this.playbackNoticeInfo = playbackNoticeInfo;
        }
    }
}
