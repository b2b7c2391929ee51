/*
 * Opens the image preview for one picture URL when the title picture is tapped.
 */
package com.galnerex.interactive.ui.adapter.finish.sentence;

import android.view.View;

import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;

final class PicClickListener implements View.OnClickListener {

    private final String picUrl;

    private PicClickListener(String picUrl) {

        this.picUrl = picUrl;
    }

    public static View.OnClickListener of(String picUrl) {
        return new PicClickListener(picUrl);
    }

    @Override
    public void onClick(View v) {
        // The preview takes a list, so the single URL goes into a one-element list.
        ArrayList<String> previewImageList = new ArrayList<>();
        previewImageList.add(picUrl);
        CoreRouter.getInstance().openPreview(previewImageList);
    }
}
