/*
 * Opens the router's preview screen for one image URL when the bound view is clicked; the list
 * passed on always holds exactly that URL.
 */
package com.galnerex.interactive.ui.adapter.answer.details.openquestion;

import android.view.View;

import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
    final ImageItemAdapter adapter;
    final String url;

    ImagePreviewClickListener(ImageItemAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // A new list is built on each click, so the preview gets its own one-element list.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(this.url);
        CoreRouter.getInstance().openPreview(urls);
    }
}
