/*
 * A main-looper handler that unpacks ProgressModel messages and dispatches them by their what code
 * to the abstract onStart, onUpdate and onFinish. Each call also passes the UiProgressListener,
 * which the handler holds only through a weak reference. Subclasses decide how each event reaches
 * that listener.
 */
package com.fenvolio.im.net.progress.listener.ui.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvolio.im.net.progress.listener.ui.UiProgressListener;
import com.fenvolio.im.net.progress.listener.model.ProgressModel;

import java.lang.ref.WeakReference;

public abstract class WeakListenerHandler extends Handler {
    /**
     * Weak so that pending messages do not keep the listener alive. Once it has been collected,
     * every message that arrives is ignored.
     */
    private final WeakReference<UiProgressListener> listenerRef;
    /**
     * The what codes that UiProgressListener puts on its messages. Any other code falls through to
     * Handler's default handling.
     */
    public static final int MSG_PROGRESS = 0X1;
    public static final int MSG_START = 0X2;
    public static final int MSG_FINISH = 0X3;

    public WeakListenerHandler(UiProgressListener listener) {
        // Bound to the main looper whatever thread constructs it, so handleMessage always runs on
        // the UI thread.
        super(Looper.getMainLooper());
        listenerRef = new WeakReference<UiProgressListener>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PROGRESS: {
                UiProgressListener listener=listenerRef.get();
                if (listener!=null){
                    // Assumes obj is a ProgressModel; any other object under these codes throws
                    // ClassCastException.
                    ProgressModel model = (ProgressModel) msg.obj;
                    onUpdate(listener,model.getCurrentBytes(), model.getContentLength(), model.isDone());
                }
                break;
            }
            case MSG_START: {
                UiProgressListener listener=listenerRef.get();
                if (listener!=null){
                    ProgressModel model = (ProgressModel) msg.obj;
                    onStart(listener,model.getCurrentBytes(), model.getContentLength(), model.isDone());
                }
                break;
            }
            case MSG_FINISH: {
                UiProgressListener listener=listenerRef.get();
                if (listener!=null){
                    ProgressModel model = (ProgressModel) msg.obj;
                    onFinish(listener,model.getCurrentBytes(), model.getContentLength(), model.isDone());
                }
                break;
            }
            default:
                super.handleMessage(msg);
        }
    }

    public abstract void onFinish(UiProgressListener listener,long bytesRead, long totalBytes, boolean isDone);

    public abstract void onUpdate(UiProgressListener listener,long progress, long total, boolean isDone);

    public abstract void onStart(UiProgressListener listener,long bytesRead, long totalBytes, boolean isDone);
}
