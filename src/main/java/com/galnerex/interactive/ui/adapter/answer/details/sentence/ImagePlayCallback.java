/*
 * Restores the original-audio play image when playback of a sentence's audio list ends or fails.
 * It re-enables clicks and clears the presenter's playing state so play buttons work again. It
 * also shows the idle play frame.
 */
package com.galnerex.interactive.ui.adapter.answer.details.sentence;

import com.ixnevel.corelib.core.AudioStateCallback;
import com.galnerex.interactive.R;

class ImagePlayCallback implements AudioStateCallback {

    final OriginalPlayClickListener outer;

    ImagePlayCallback(OriginalPlayClickListener outer) {
        this.outer = outer;
    }

    /**
     * The duration is not used for the image button.
     */
    @Override
    public void audioUrlDuration(long duration) {

    }

    @Override
    public void audioPlayError() {
        outer.imageView.setClickable(true);
        outer.item.context.resetPlaying();
        outer.imageView.setActualImageResource(R.drawable.ic_frame_play_1);
    }

    @Override
    public void audioPlayComplete() {
        outer.imageView.setClickable(true);
        outer.item.context.resetPlaying();
        outer.imageView.setActualImageResource(R.drawable.ic_frame_play_1);
    }
}
