/*
 * Turns one image URL into a click listener that opens CoreRouter's picture preview. Each click
 * builds a new list holding only that URL, so the preview gets exactly one image.
 */
package com.galnerex.interactive.ui.adapter.answer.details.fill;

import android.view.View;

import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;

/**
 * Opens the URL in the same preview as a picture.
 */
final class PicClickListener implements View.OnClickListener {
    private final String url;

    private PicClickListener(String url) {
        this.url = url;
    }

    public static View.OnClickListener create(String url) {
        return new PicClickListener(url);
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> picList = new ArrayList<>();
        picList.add(url);
        CoreRouter.getInstance().openPreview(picList);
    }
}
