/*
 * Extends CountDownLatch with two result fields, so the thread that counts down can leave a code
 * and tag for whoever awaits.
 */
package com.ixnevel.mockexam.utils;

import java.util.concurrent.CountDownLatch;

/**
 * A latch that also carries the result of what it waited for: a code (-1 while nothing has
 * arrived, 0 for success, else the engine's error code) and a tag (a message or an id).
 */
public class CountDownLatchWithTag extends CountDownLatch {

    /**
     * Volatile, so a thread that reads code without awaiting still sees the latest write.
     */
    public volatile int code = -1;

    public volatile String tag;

    public CountDownLatchWithTag(int count) {
        super(count);
    }

    public static CountDownLatchWithTag instance(int count) {
        return new CountDownLatchWithTag(count);
    }
}
