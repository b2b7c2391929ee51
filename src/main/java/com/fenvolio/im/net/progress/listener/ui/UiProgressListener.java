/*
 * Turns onProgress calls from any thread into onStart, onUpdate and onFinish on the main thread.
 * Each call is posted as a ProgressModel message to a handler bound to the main looper. Because
 * all messages go through one handler on one looper, they are handled one at a time in the order
 * they were sent.
 */
package com.fenvolio.im.net.progress.listener.ui;

import android.os.Handler;
import android.os.Message;

import com.fenvolio.im.net.progress.listener.ProgressListener;
import com.fenvolio.im.net.progress.listener.ui.handler.WeakListenerHandler;
import com.fenvolio.im.net.progress.listener.model.ProgressModel;

/**保证逐个调用*/
public abstract class UiProgressListener implements ProgressListener {
    /**
     * Set on the first onProgress and never reset, so an instance reports onStart only once.
     * Reusing it for a second transfer gives no second onStart.
     */
    private boolean started = false;
    /**
     * The handler holds this listener only weakly, so queued messages do not keep it alive. Once
     * it has been collected, pending messages are dropped.
     */
    private final Handler handler=new DispatchHandler(this);

    /**
     * A static nested class, so it holds no hidden reference to the outer listener; the weak
     * reference is its only link.
     */
    private static class DispatchHandler extends WeakListenerHandler {
        public DispatchHandler(UiProgressListener listener) {
            super(listener);
        }

        @Override
        public void onFinish(UiProgressListener listener, long bytesRead, long totalBytes, boolean isDone) {
            if (listener != null) {
                listener.onFinish(bytesRead, totalBytes, isDone);
            }
        }

        @Override
        public void onUpdate(UiProgressListener listener, long bytesRead, long totalBytes, boolean isDone) {
            if (listener != null) {
                listener.onUpdate(bytesRead, totalBytes, isDone);
            }
        }

        @Override
        public void onStart(UiProgressListener listener, long bytesRead, long totalBytes, boolean isDone) {
            if (listener != null) {
                listener.onStart(bytesRead, totalBytes, isDone);
            }
        }
    }

    @Override
    public void onProgress(final long bytesRead, final long totalBytes, final boolean isDone) {
        // The first call sends MSG_START before MSG_PROGRESS. A single call with isDone true
        // therefore queues START, PROGRESS and FINISH in that order, all with the same values.
        if(!started){
            started=true;
            Message start=Message.obtain();
            start.obj=new ProgressModel(bytesRead,totalBytes,isDone);
            start.what= WeakListenerHandler.MSG_START;
            handler.sendMessage(start);
        }

        Message message= Message.obtain();
        // Each message gets its own model because the handler reads it later. Sharing one model
        // would let newer values overwrite those still in the queue.
        message.obj=new ProgressModel(bytesRead,totalBytes,isDone);
        message.what= WeakListenerHandler.MSG_PROGRESS;
        handler.sendMessage(message);

        // Sent on every call with isDone true, so repeated final calls each produce an onFinish.
        if(isDone){
            Message finish=Message.obtain();
            finish.obj=new ProgressModel(bytesRead,totalBytes,isDone);
            finish.what= WeakListenerHandler.MSG_FINISH;
            handler.sendMessage(finish);
        }
    }

    /**
     * Control in ui thread
     */
    public abstract void onUpdate(long progress, long total, boolean isDone);

    /**
     * Control in ui thread
     */
    public void onStart(long bytesRead, long totalBytes, boolean isDone) {
    }

    /**
     * Control in ui thread
     */
    public void onFinish(long bytesRead, long totalBytes, boolean isDone) {
    }
}
