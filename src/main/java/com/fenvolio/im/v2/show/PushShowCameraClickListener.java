/*
 * Click handler for taking a photo while composing a show. It hides the keyboard and shows the
 * image grid when photos exist. When the list is full it shows the max toast and stops. Otherwise
 * it turns on ImagePicker cropping and opens ImageGridActivity with a TAKE extra of true and
 * request code 1002.
 */
package com.fenvolio.im.v2.show;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

/**
 * PushShowCameraClickListener - 相机按钮点击监听器
 * <p/>
 * 处理流程：
 * <ol>
 *   <li>隐藏键盘</li>
 *   <li>imageList 非空时显示 answerGrid</li>
 *   <li>检查图片数量是否达到上限（9张），达到上限则弹出提示</li>
 *   <li>配置 ImagePicker 并跳转 ImageGridActivity</li>
 * </ol>
 * <p/>
 * 通过 intent.putExtra("TAKE", true) 传递拍照标记。
 */
class PushShowCameraClickListener implements View.OnClickListener {
    final PushShowActivity activity;

    PushShowCameraClickListener(PushShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideImm();
        if (activity.imageList != null && activity.imageList.size() > 0) {
            activity.answerGrid.setVisibility(View.VISIBLE);
        }

        // Same full test as the album button, exactly 9 entries with the ninth not ready; unlike
        // that button, no selection limit is set here.
        if (activity.imageList != null && activity.imageList.size() == 9 && !activity.imageList.get(8).ready) {
            ToastUtils2.showShortToast(activity.getActivity(),
                    String.format(activity.getResources().getString(R.string.album_toast_max), "9"));
            return;
        }

        ImagePicker.getInstance().setCrop(true);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        activity.startActivityForResult(intent, 1002);
    }
}
