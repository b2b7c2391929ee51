/*
 * Keeps the single picture URL given to create and sends it to CoreRouter on each click.
 */
package com.galnerex.interactive.ui.adapter.answer.details.fill2;

import android.view.View;

import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;

/**
 * Opens the preview of the question picture.
 */
final class AnswerClickListener implements View.OnClickListener {
    private final String picUrl;

    private AnswerClickListener(String picUrl) {
        this.picUrl = picUrl;
    }

    public static View.OnClickListener create(String url) {
        return new AnswerClickListener(url);
    }

    @Override
    public void onClick(View v) {
        // A fresh one-element list is built per click because openPreview is passed a list of
        // URLs.
        ArrayList<String> list = new ArrayList<>();
        list.add(picUrl);
        CoreRouter.getInstance().openPreview(list);
    }

}
