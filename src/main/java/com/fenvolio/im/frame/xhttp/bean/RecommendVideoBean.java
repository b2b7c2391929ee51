/*
 * Carries a list of recommended videos under data, each an id, a title and a picture, beside
 * SuperBean's result and msg.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendVideoBean extends SuperBean {

    RecommendVideoData data;

    public RecommendVideoData getData() {
        return data;
    }

    public static class RecommendVideoData implements Serializable {

        List<VideoData> videoList;

        public List<VideoData> getVideoList() {
            return videoList;
        }

        public static class VideoData implements Serializable {

            /**
             * videoId is a String here, while RecommendBean's ResourceListBean keeps its videoId
             * as a long, so the two cannot be compared without converting.
             */
            String videoId;
            String videoTitle;
            String videoPic;

            public String getVideoId() {
                return videoId;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public String getVideoPic() {
                return videoPic;
            }
        }
    }
}
