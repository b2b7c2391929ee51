/*
 * Holds msg, result and a LiveTaskData in public fields without extending SuperBean. LiveTaskData
 * and LiveData are non-static inner classes with public fields and no accessors.
 */
package com.fenvolio.im.frame.xhttp.bean;

//直播
public class LiveTaskBean {
    public LiveTaskData data;
    public String msg;
    public int result;

    public class LiveTaskData {
        public String recordAddress;
        public String roomInfo;
        public int status;

    }

    public class LiveData {
        public String polyvAppId;
        public String polyvAppSecret;
        public String polyvUserId;
        public String roomId;

    }
}
