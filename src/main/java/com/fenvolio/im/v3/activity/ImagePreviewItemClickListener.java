/*
 * Save-panel click handler bound to one page position. It saves that page's image through
 * FileUtils.saveImage and then hides the panel.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.v3.adapter.ImagePageAdapter;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

class ImagePreviewItemClickListener implements View.OnClickListener {
   final ImagePreviewPageCallback pageListener;

    final int position;

    ImagePreviewItemClickListener(ImagePreviewPageCallback pageListener, int position) {
        this.pageListener = pageListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ImageItem> list = ((ImagePageAdapter) pageListener.activity.viewPager.getAdapter())
                .getItems();

        // The position was fixed when the listener was made. A null or shorter list skips the
        // save, but the panel still hides below.
        if (null != list && position < list.size()) {
            FileUtils.saveImage(list.get(position).path, pageListener.activity);
        }
        pageListener.activity.savePanel.setVisibility(View.GONE);
    }
}
