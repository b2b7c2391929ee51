/*
 * Opens the router's preview screen for one image URL when the bound view is clicked; the list
 * passed on always holds exactly that URL.
 */
package com.galnerex.interactive.ui.adapter.answer.details.reading;

import android.view.View;

import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;

class OriginalImageClickListener implements View.OnClickListener {
    final OriginalItemAdapter adapter;
    final String url;

    OriginalImageClickListener(OriginalItemAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // A new single-element list is built on each click and handed to the preview.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(this.url);
        CoreRouter.getInstance().openPreview(urls);
    }
}
