/*
 * Integer codes for the subject field of chat messages, grouped by hundreds. The incoming listener
 * switches on them to choose storage, notification and broadcast handling.
 */
package com.fenvolio.im.frame.constants;

public class MessageType {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_GROUP_TEXT = 2;
    public static final int TYPE_MEDIA = 3;

    /**
     * Block codes only change the friend's stored blocked flag and are broadcast. They are never
     * saved or notified.
     */
    public static final int BLOCK_FRIEND = 101;
    public static final int UNBLOCK_FRIEND = 102;

    public static final int SUBJECT_201 = 201;

    public static final int SUBJECT_301 = 301;

    public static final int SUBJECT_401 = 401;
    public static final int SUBJECT_402 = 402;
    public static final int SUBJECT_403 = 403;
    public static final int SUBJECT_404 = 404;

    public static final int SUBJECT_501 = 501;
    public static final int SUBJECT_601 = 601;
    public static final int SUBJECT_602 = 602;
    public static final int SUBJECT_603 = 603;
    public static final int SUBJECT_604 = 604;

    public static final int SUBJECT_801 = 801;

}
