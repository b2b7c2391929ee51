/*
 * Builds a plain Dialog from v3_dialog_select_image with camera and gallery icons. Each icon is
 * wired to a listener that reports its source and closes the dialog. The window is then placed
 * against the right edge with a dimmed backdrop.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.DensityUtil2;

final class SelectImageDialogFactory implements CommonDialogFragment.DialogFactory {

    final ResultCallback<Integer> callback;

    SelectImageDialogFactory(ResultCallback<Integer> callback) {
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

        ivFromCamera.setOnClickListener(new SelectImageCameraListener(this, dialog));
        ivFromGallery.setOnClickListener(new SelectImageGalleryListener(this, dialog));

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // With right gravity, x counts inward from the right edge. This moves the window away from
        // that edge by the value dpToPx returns for 144.
        lp.x = DensityUtil2.dpToPx(C2HW_Application.getAppContext(), 144.0F);
        dialog.getWindow().setAttributes(lp);

        // FLAG_DIM_BEHIND darkens whatever lies under the dialog window.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.RIGHT);

        return dialog;
    }
}
