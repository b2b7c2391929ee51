/*
 * Toggles recording for one role play item when its record circle is clicked, using the circle's
 * animation state as the switch.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

/**
 * 录音响应
 */
final class RecordClickListener implements android.view.View.OnClickListener {

    private final RecordProgress2 progress;
    private final RolePlayItem item;

    private RecordClickListener(RecordProgress2 progress, RolePlayItem item) {
        this.progress = progress;
        this.item = item;
    }

    public static View.OnClickListener createClickListener(RecordProgress2 progress, RolePlayItem item) {
        return new RecordClickListener(progress, item);
    }

    @Override
    public void onClick(View v) {
        // A running animation means a recording is under way, so the click stops it, resets the
        // circle and restarts the animator. Otherwise the circle starts and the presenter begins
        // recording this item.
        if (progress.isAnimating()) {
            item.presenter.stopRecording();
            progress.resetCircle();
            progress.startAnimator();
        } else {
            progress.startCircle();
            item.presenter.startRecording(item);
        }
    }
}
