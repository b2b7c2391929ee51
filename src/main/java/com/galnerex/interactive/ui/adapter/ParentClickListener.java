/*
 * Click listener for a text task row that forwards each tap to the static
 * TextTaskItemHandler.onRecordClick. It passes the handler, frame view, item and progress it
 * captured in create, followed by the tapped view. The constructor is private, so create is the
 * only way to build one, and the captured references never change afterwards.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;

import com.example.ui.widget.FrameView;
import com.example.ui.widget.RecordProgress2;

/**
 * Description:点击监听
 */

final class ParentClickListener implements View.OnClickListener {
    private final TextTaskItemHandler owner;
    private final FrameView frameView;
    /**
     * Despite its name, this field holds the row's TaskTextItem, which is passed on as the item
     * argument.
     */
    private final TaskTextItem soundCallback;
    private final RecordProgress2 progress;

    private ParentClickListener(TextTaskItemHandler owner, FrameView frameView, TaskTextItem item, RecordProgress2 progress) {
        this.owner           = owner;
        this.frameView       = frameView;
        this.soundCallback   = item;
        this.progress        = progress;
    }

    public static View.OnClickListener create(
            TextTaskItemHandler owner, FrameView frameView, TaskTextItem item, RecordProgress2 progress) {
        return new ParentClickListener(owner, frameView, item, progress);
    }

    @Override
    public void onClick(View view) {
        TextTaskItemHandler.onRecordClick(this.owner, this.frameView, this.soundCallback, this.progress, view);
    }
}
