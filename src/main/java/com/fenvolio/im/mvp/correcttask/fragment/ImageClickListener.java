/*
 * Per-image click listener that opens the image at its position through the fragment's helper.
 */
package com.fenvolio.im.mvp.correcttask.fragment;

import android.view.View;

import java.util.List;

/**
 * Shows the tapped analysis image full size.
 */
class ImageClickListener implements View.OnClickListener {
    final SingleAnswerAnalysisFragment fragment;
    final List<String> urls;
    final int position;

    ImageClickListener(SingleAnswerAnalysisFragment fragment, List<String> urls, int position) {
        this.fragment = fragment;
        this.urls = urls;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is fixed at construction, but urls is read at click time, so the list must
        // still hold that index.
        fragment.helper.showImage(urls.get(position));
    }
}
