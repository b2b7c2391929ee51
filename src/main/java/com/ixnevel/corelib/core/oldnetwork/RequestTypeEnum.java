/*
 * Each constant names one old request kind. New kinds can only be appended after ASK_TOKEN_HTS,
 * because inserting one earlier shifts every later ordinal.
 */
package com.ixnevel.corelib.core.oldnetwork;

/**
 * The kind of an old-style request, which picks how its answer is read. The response switch of
 * RequestUtil counts on each constant's position (its ordinal), so the order must stay.
 */
public enum RequestTypeEnum {
    LOGIN,
    GET_VERIFICATION_CODE,
    COMPARE_VERIFICATION_CODE,
    RESET_FIND_PASSWORD,
    MODIFY_CLASS,
    FEEDBACK,
    REGISTER,
    MODIFY_NAME,
    GET_USER_INFO,
    BANGDING_MOBILE,
    FMODIFY_PASSWORD_BY_OLD,
    UPDATE_PHOTO,
    UPDATEAPP,
    USEREDEEMCODE,
    CHECK_CLASS_ID,
    /**
     * No request uses this position; it keeps the positions after it.
     */
    RESERVED,
    /**
     * Ordinal 16, because RESERVED holds 15; removing RESERVED would make this 15 and break the
     * switch that counts on 16.
     */
    COMPARE_BIND_PHONE,
    TODAY_RECOMM,
    VIDEO_INDEX_LIST,
    VIDEO_GET_QUERY,
    VIDEO_CONTENT_INFO,
    VIDEO_UDUBRECORD_LIST,
    VIDEO_RELATED,
    VIDEO_DUBRECORD_CONTENT,
    VIDEO_DUBBING_CONTENT,
    CLOUD_STORAGE_LIST,
    CLOUD_STORAGE_TOKEN,
    BASE_INFO,
    CLASS_OF_TEACHER,
    DUBBING_SAVE,
    USER_INFO,
    ASK_TOKEN_ZJH,
    /**
     * The last constant; appending after it keeps every earlier ordinal as it is.
     */
    ASK_TOKEN_HTS
}
