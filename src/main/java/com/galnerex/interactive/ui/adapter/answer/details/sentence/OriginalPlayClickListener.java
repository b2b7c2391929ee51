/*
 * Starts the original audio for one sentence block when its play image is tapped. It swaps in the
 * playing animation and disables the image until ImagePlayCallback restores it.
 */
package com.galnerex.interactive.ui.adapter.answer.details.sentence;

import android.view.View;

import com.example.ui.util.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galnerex.interactive.R;

class OriginalPlayClickListener implements View.OnClickListener {

    final SentenceDetailItem item;
    final SimpleDraweeView imageView;
    final SentenceDetailDelegate outerDelegate;

    OriginalPlayClickListener(SentenceDetailDelegate outerDelegate, SentenceDetailItem item, SimpleDraweeView imageView) {
        this.outerDelegate = outerDelegate;
        this.item = item;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // A tap is ignored while the presenter reports playback in progress, so only one clip
        // plays at a time.
        if (this.item.context.isPlaying()) return;
        this.imageView.setClickable(false);
        ImageLoader.getInstance().loadResource(this.imageView, R.drawable.ic_interactive_playing, true);
        this.item.context.playSentenceAudioList(this.item, new ImagePlayCallback(this));
    }

}
