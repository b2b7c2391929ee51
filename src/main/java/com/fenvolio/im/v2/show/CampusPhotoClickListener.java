/*
 * Click handler that saves one photo from the pager and then hides saveView. It casts photoPager's
 * adapter to PhotoPagerAdapter, takes the item at the index fixed at construction, and passes that
 * item's url to FileUtils.saveImage.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;

import java.util.List;

/**
 * CampusPhotoClickListener - 保存图片点击监听器
 *
 * onClick 的处理流程：
 *   1. 获取 PhotoPagerAdapter 中的图片列表
 *   2. 通过 index 索引获取图片 URL
 *   3. 调用 FileUtils.saveImage 保存图片
 *   4. 隐藏 saveView
 */
class CampusPhotoClickListener implements View.OnClickListener {
    final CampusShowActivity activity;
    final int index;

    CampusPhotoClickListener(CampusShowActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        PhotoPagerAdapter adapter = (PhotoPagerAdapter) activity.photoPager.getAdapter();
        List<PhotoPagerAdapter.PhotoItem> items = adapter.getItems();
        // A null list, or an index at or past its size, skips the save, but saveView is still
        // hidden below.
        if (items != null && index < items.size()) {
            FileUtils.saveImage(items.get(index).url, activity.getActivity());
        }
        activity.saveView.setVisibility(View.GONE);
    }
}
