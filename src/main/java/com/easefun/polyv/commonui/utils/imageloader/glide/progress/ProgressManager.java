/*
 * Keeps one ProgressListener in a static map per url and request id pair; adding again for the
 * same pair replaces its listener.
 */
package com.easefun.polyv.commonui.utils.imageloader.glide.progress;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The progress listeners of the images being loaded, by url and request id.
 */
public class ProgressManager {

    /**
     * ConcurrentHashMap allows registration from several threads but rejects null keys and values,
     * hence the null checks below.
     */
    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    private ProgressManager() {
    }

    private static String key(String url, int requestId) {
        // requestId 3 and url "u" give "3@u", so the same url under two ids has two listeners.
        return requestId + "@" + url;
    }

    public static void addListener(String url, int requestId, ProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(key(url, requestId), listener);
        }
    }

    public static void removeListener(String url, int requestId) {
        if (url != null) {
            LISTENERS.remove(key(url, requestId));
        }
    }
}
