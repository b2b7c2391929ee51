/*
 * Wraps a video info answer: token, title, picture url, video url and an int play time, read
 * straight from the parsed data part.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class VideoInfoBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        String videoToken;
        String videoTitle;
        String videoPic;
        String videoUrl;
        /**
         * An int play time.
         */
        int videoPlayTime;

        public String getVideoToken() {
            return videoToken;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getVideoPlayTime() {
            return videoPlayTime;
        }
    }
}
