/*
 * Stands in for the speech-evaluation SDK's com.xs.utils.UploadLogUtil (served by no registry),
 * which sends the engine's logs to the SDK maker's server. No such server can be had, so each upload
 * answers an error.
 */
package com.xs.utils;

import android.content.Context;

import com.xs.BaseSingEngine;

public class UploadLogUtil {

    /**
     * Created eagerly when the class loads. It holds no fields, so every caller shares the same
     * stateless object.
     */
    private static final UploadLogUtil INSTANCE = new UploadLogUtil();

    public static UploadLogUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Answers at once, on the calling thread, with code 70015 and a message. None of the arguments
     * but the callback are read, and a null callback is ignored.
     */
    public void uploadLog(Context context, String appKey, String secretKey, BaseSingEngine.UploadLogListener callback) {
        if (callback != null) {
            callback.uploadLogCallback(70015, "no log server");
        }
    }
}
