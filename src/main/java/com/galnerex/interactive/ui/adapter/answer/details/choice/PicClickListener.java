/*
 * Click handler that opens the router's image preview for one picture URL, wrapped in a
 * single-item list; ClozeItemBinder attaches one to each picture it binds.
 */
package com.galnerex.interactive.ui.adapter.answer.details.choice;

import android.view.View;

import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;

class PicClickListener implements View.OnClickListener {
    final ClozeItemBinder binder;
    final String pic;

    PicClickListener(ClozeItemBinder binder, String pic) {
        this.binder = binder;
        this.pic = pic;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> picList = new ArrayList<>();
        picList.add(pic);
        CoreRouter.getInstance().openPreview(picList);
    }
}
