/*
 * Dialog click listener for choosing where an answer image comes from. The positive button opens
 * the picker in take-photo mode with cropping off. The negative button opens it to choose one
 * image from the album. Both paths start ImageGridActivity with request code 1002, so the result
 * arrives under a single code.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvolio.im.frame.album.ImgCardListActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

class TaskImageSourceListener implements DialogInterface.OnClickListener {
    final JspTestTask task;

    TaskImageSourceListener(JspTestTask task) {
        super();
        this.task = task;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which!=-2){//相机
            // Any other which value, such as a list item index, starts nothing but still cancels
            // the dialog.
            if (which==-1){
                ImagePicker.getInstance().setCrop(false);
                Intent out = new Intent(task.getActivity(), ImageGridActivity.class);
                out.putExtra("TAKE", true);
                task.startActivityForResult(out, 1002);
            }
        }else {//相册
            // maxCount is a static on ImgCardListActivity; it is set first and then passed to the
            // picker as its selection limit.
            ImgCardListActivity.maxCount=1;
            ImagePicker.getInstance().setSelectLimit(ImgCardListActivity.maxCount);
            Intent out = new Intent(task.getSelf(), ImageGridActivity.class);
            task.startActivityForResult(out, 1002);
        }

        dialog.cancel();
    }
}
