/*
 * Constants matched against the moudleId of each entry in the server's authority config; as
 * interface fields they are implicitly public static final. Each value must equal the server's id,
 * or the wrong module is shown or hidden.
 */
package com.fenvolio.im.http.config;

/**
 * The ids of the modules in the server's authority config (moudleId); a module shows when its
 * entry is enabled.
 */
public interface ModuleIds {
    /** 听说练习: English synchronous practice. */
    int TSLX = 1;
    /** 口语模考: English oral mock exam. */
    int KYMK = 2;
    /** 英语配音: English video dubbing. */
    int YYPY = 3;
    /** 预习: preview study. */
    int PREVIEW = 4;
    /** The real-name flag of the net school. */
    int REAL = 5;
    /** The net school's top banner. */
    int ZHILING = 6;
    /** The English homework module. */
    int SING_SOUND = 7;
    int TRACK = 8;
    int DBK = 9;
    int YXW = 10;
    /** Teachers' task kinds. */
    int SPEECH_TASK = 11;
    int VIDEO_TASK = 12;
    int PAPER_TASK = 13;
    int RESOURCE_TASK = 14;
}
