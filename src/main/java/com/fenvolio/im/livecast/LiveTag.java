package com.fenvolio.im.livecast;

/**
 * Kinds of live-class content; only the names are defined here, with no behavior attached.
 */
public enum  LiveTag
{


    TAG_LIVE,//实时直播
    TAG_LESSON_VIDEO,//课程视频
    TAG_TEST,//课堂测验
    TAG_ETTWORD,//易听词
    TAG_TSLX,//听说练习
    TAG_PREVIEW,//课前预习
    TAG_KYMK,//口语模考
    TAG_YYPY,//英语批阅
    TAG_WRONG//错题
}
