/*
 * Frame-end listener that runs when the FrameView reports end. It calls the static
 * TextTaskItemHandler.tryStartEvaluation with the handler, item, frame view and progress captured
 * in create. The instance keeps no other state.
 */
package com.galnerex.interactive.ui.adapter;

import com.example.ui.widget.FrameView;
import com.example.ui.widget.RecordProgress2;

/**
 * Description:结束
 */

final class RecordEndListener implements FrameView.OnFrameEndListener {
    private final TextTaskItemHandler owner;
    private final TaskTextItem soundCallback;
    private final FrameView frameView;
    private final RecordProgress2 progress;

    private RecordEndListener(TextTaskItemHandler owner, TaskTextItem soundCallback, FrameView frameView, RecordProgress2 progress) {
        this.owner           = owner;
        this.soundCallback   = soundCallback;
        this.frameView       = frameView;
        this.progress        = progress;
    }

    /**
     * Here the item comes before the frame view, while ParentClickListener.create takes the frame
     * view first, so arguments cannot be copied between the two calls unchanged.
     */
    public static FrameView.OnFrameEndListener create(
            TextTaskItemHandler owner, TaskTextItem item, FrameView frameView, RecordProgress2 progress) {
        return new RecordEndListener(owner, item, frameView, progress);
    }

    @Override
    public void end() {
        TextTaskItemHandler.tryStartEvaluation(this.owner, this.soundCallback, this.frameView, this.progress);
    }
}
