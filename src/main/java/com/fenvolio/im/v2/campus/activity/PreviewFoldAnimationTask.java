/*
 * Runs on the Timer's own thread, not the UI thread. It only changes PreviewActivity's offset and
 * state fields and posts message 901, so MessageHandler does the drawing work.
 */
package com.fenvolio.im.v2.campus.activity;

import java.util.TimerTask;

/*
 用于处理折叠状态的改变
 **/
class PreviewFoldAnimationTask extends TimerTask {

    /**
     * Timer task that steps the panel offset by a signed step each tick until it reaches either
     * end, then fixes the final state and stops the timer.
     */
    final PreviewActivity activity;
    /**
     * Negative steps move toward collapsedHeight and positive ones toward expandedTopOffset. A
     * step of 0 leaves an offset between the limits unchanged, so the task keeps firing.
     */
    final int step;

    PreviewFoldAnimationTask(PreviewActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void run() {
        activity.animationStartOffset = activity.animationStartOffset + step;
        // Still strictly between the two limits, so only redraw through message 901 and keep
        // ticking.
        if (activity.animationStartOffset > activity.collapsedHeight && activity.animationStartOffset < activity.expandedTopOffset) {
            activity.messageHandler.obtainMessage(901).sendToTarget();
            return;
        }
        // Overshoot is clamped to the exact limit so the final redraw never lands past
        // collapsedHeight or expandedTopOffset.
        if (activity.animationStartOffset <= activity.collapsedHeight) {
            // Example: with collapsedHeight 100, expandedTopOffset 400, offset 130 and step -50,
            // the tick gives 80, which is clamped to 100 and sets STATE_EXPAND; one last 901 is
            // posted and the timer stops.
            activity.animationState = activity.STATE_EXPAND;
            activity.animationStartOffset = activity.collapsedHeight;
            activity.messageHandler.obtainMessage(901).sendToTarget();
            // Timer.cancel drops all later runs and the Timer cannot be scheduled again, so a new
            // animation needs a new Timer.
            activity.animationTimer.cancel();
        } else {
            activity.animationState = activity.STATE_COLLAPSE;
            activity.animationStartOffset = activity.expandedTopOffset;
            activity.messageHandler.obtainMessage(901).sendToTarget();
            activity.animationTimer.cancel();
        }

    }

}
