/*
 * Works in both directions: getBodyBean reads any incoming body with Gson, and the three
 * getBodyJson overloads build outgoing chat bodies through newBody, which sets the fields every
 * chat body shares. One flat class covers every kind, so fields that do not apply to a subject
 * keep their defaults. Gson leaves null fields out of the JSON it writes, but zero ints are still
 * written.
 */
package com.fenvolio.im.frame.xmpp.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The JSON body of an IM message. Chat messages (subject 1 text, 2 voice, 3 image) carry their
 * pack id, send time and content; system messages carry the task, show, question or sender
 * information they are about.
 */
public class BodyBean implements Serializable {

    /**
     * The sender's own id for the message; ImMessage prefers the stanza id and uses this only when
     * the stanza has none.
     */
    public String packId;
    /**
     * Milliseconds, matching the System.currentTimeMillis fallback ImMessage uses when this is 0.
     */
    public long time;
    public int subject;
    public String content;
    public String replyId;

    /**
     * Voice length and file url, set only for subject 2.
     */
    public int voicetime;
    public String voiceurl;

    public String smallurl;
    public String bigurl;
    /**
     * Image size; the image overload takes height before width, while ImMessage.getImgMessage
     * takes width before height.
     */
    public int height;
    public int width;

    public TaskInfo taskInfo;
    public ShowBean showInfo;
    public QInfoBean qInfo;
    public UserInfo user;

    /**
     * The task a task message (subjects 301, 801) is about.
     */
    public static class TaskInfo implements Serializable {
        public String taskId;
        public int taskType;
        public String taskTitle;
        public String taskHint;
        public String subjectId;
        public String subjectIcon;
        public String picUrl;
        public String jspUrl;
        public String classId;
        public String topicId;
        public String topicName;
        public String galneRexTaskId;
        public String correctAllotRef;
    }

    /**
     * The user a class show reminder comes from.
     */
    public static class UserInfo implements Serializable {
        public String name;
        public String photo;
        public int userType;
    }

    /**
     * Parses a message body; null when it is not a JSON body.
     */
    public static BodyBean getBodyBean(String json) {
        try {
            // Any Gson exception, as for plain text, gives null, and a JSON null literal also
            // parses to null; callers treat null as no JSON body.
            return new Gson().fromJson(json, BodyBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Body of a text message. */
    public static String getBodyJson(String packId, long time, String content) {
        // Example: packId p1, time 1000 and content hi give JSON with packId p1, time 1000,
        // subject 1, content hi and zero voicetime, height and width, with no null fields.
        BodyBean body = newBody(packId, time, 1);
        body.content = content;
        return new Gson().toJson(body);
    }

    /** Body of a voice message. */
    public static String getBodyJson(String packId, long time, int voicetime, String voiceurl) {
        BodyBean body = newBody(packId, time, 2);
        body.voicetime = voicetime;
        body.voiceurl = voiceurl;
        return new Gson().toJson(body);
    }

    /** Body of an image message. */
    public static String getBodyJson(String packId, long time, String smallurl, String bigurl,
                                     int height, int width) {
        BodyBean body = newBody(packId, time, 3);
        body.smallurl = smallurl;
        body.bigurl = bigurl;
        body.height = height;
        body.width = width;
        return new Gson().toJson(body);
    }

    /**
     * Shared start of every outgoing body; the subject number decides how getImMessage reads the
     * body on the receiving side.
     */
    private static BodyBean newBody(String packId, long time, int subject) {
        BodyBean body = new BodyBean();
        body.packId = packId;
        body.time = time;
        body.subject = subject;
        return body;
    }
}
