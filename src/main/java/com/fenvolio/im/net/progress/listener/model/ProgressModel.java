/*
 * A single progress snapshot. UiProgressListener creates one per message and sends it as
 * Message.obj, and WeakListenerHandler reads its fields back on the main thread.
 */
package com.fenvolio.im.net.progress.listener.model;

import java.io.Serializable;

public class ProgressModel implements Serializable{
    private long currentBytes;
    private long contentLength;
    private boolean done;

    /**
     * Values are stored as given, with no check that currentBytes stays within contentLength.
     */
    public ProgressModel(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public boolean isDone() {
        return done;
    }

    @Override
    public String toString() {
        return "ProgressModel{" +
                "currentBytes=" + currentBytes +
                ", contentLength=" + contentLength +
                ", done=" + done +
                '}';
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
