/*
 * Builds the centered version of the image-source picker: the same v3_dialog_select_image layout
 * in a plain Dialog. Its camera and gallery icons are wired to listeners that report a source and
 * close the dialog.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenvolio.im.R;

final class SimpleImageDialogFactory implements CommonDialogFragment.DialogFactory {

    final ResultCallback<Integer> callback;

    SimpleImageDialogFactory(ResultCallback<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public Dialog createDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.v3_dialog_select_image, null);
        ImageView ivFromCamera = (ImageView) view.findViewById(R.id.iv_from_camera);
        ImageView ivFromGallery = (ImageView) view.findViewById(R.id.iv_from_gallery);

        Dialog dialog = new Dialog(context, R.style.Base_AlertDialog);
        dialog.setContentView(view);

        ivFromCamera.setOnClickListener(new SimpleImageCameraListener(this, dialog));
        ivFromGallery.setOnClickListener(new SimpleImageGalleryListener(this, dialog));

        // Unlike SelectImageDialogFactory, this sets no gravity or offset, so the window keeps the
        // theme's default placement. Only the dim flag is added.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        return dialog;
    }
}
