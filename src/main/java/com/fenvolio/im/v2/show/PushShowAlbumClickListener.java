/*
 * Click handler for picking album photos while composing a show. It hides the keyboard and shows
 * the image grid when photos exist. When the list is full it shows the max toast and stops.
 * Otherwise it sets the pick limit on both ImgCardListActivity.maxCount and ImagePicker, then
 * opens ImageGridActivity with request code 1002.
 */
package com.fenvolio.im.v2.show;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.album.ImgCardListActivity;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

/**
 * PushShowAlbumClickListener - 相册按钮点击监听器
 * <p/>
 * 处理流程：
 * <ol>
 *   <li>隐藏键盘</li>
 *   <li>imageList 非空时显示 answerGrid</li>
 *   <li>检查图片数量是否达到上限（9张），达到上限则弹出提示</li>
 *   <li>设置 ImgCardListActivity.maxCount = 10 - imageList.size()</li>
 *   <li>首次选图时初始化 imageList</li>
 *   <li>配置 ImagePicker 并跳转 ImageGridActivity</li>
 * </ol>
 */
class PushShowAlbumClickListener implements View.OnClickListener {
    final PushShowActivity activity;

    PushShowAlbumClickListener(PushShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideImm();
        if (activity.imageList != null && activity.imageList.size() > 0) {
            activity.answerGrid.setVisibility(View.VISIBLE);
        }
        // The list counts as full only at exactly 9 entries whose ninth is not ready; with a ready
        // ninth entry the picker still opens.
        if (activity.imageList != null && activity.imageList.size() == 9 && !activity.imageList.get(8).ready) {
            ToastUtils2.showShortToast(activity.getActivity(),
                    String.format(activity.getResources().getString(R.string.album_toast_max), "9"));
            return;
        }
        if (activity.imageList == null || activity.imageList.size() == 0) {
            activity.imageList = new ArrayList<>();
            ImgCardListActivity.maxCount = 9;
        } else {
            // The limit is 10 minus the list size: 3 entries give 7, 9 entries give 1, and a null
            // or empty list gets 9.
            ImgCardListActivity.maxCount = 10 - activity.imageList.size();
        }
        ImagePicker.getInstance().setSelectLimit(ImgCardListActivity.maxCount);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, 1002);
    }
}
