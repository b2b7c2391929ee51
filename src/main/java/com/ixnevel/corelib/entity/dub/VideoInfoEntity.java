/*
 * Holds a dubbing video's details as plain public fields, with a list of TopicListEntity in
 * topicList that stays null until set.
 */
package com.ixnevel.corelib.entity.dub;

import com.ixnevel.corelib.entity.TopicListEntity;
import java.util.List;

/**
 * A dubbing video's details.
 */
public class VideoInfoEntity {
    public String videoKey;
    public String title;
    public String videoDesc;
    public String speed;
    public String duration;
    public String orgPath;
    public String imgpath;
    public List<TopicListEntity> topicList;
}
