/*
 * Builds a picture-source dialog entirely in code, without a layout file. The builder collects a
 * label and a listener for each of two choices. create() then stacks one centred text row per
 * choice that was set, plus a cancel row that is always there, in a vertical LinearLayout that
 * becomes the dialog's content. Tapping a row hands the dialog and that row's which-code to its
 * listener, or cancels the dialog when the row has no listener. Labels are resolved from string
 * resources as soon as a setter runs.
 */
package com.fenvolio.im.frame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;

/**
 * Asks where a picture comes from: the camera (the positive choice, reported as
 * {@link DialogInterface#BUTTON_POSITIVE}) or the gallery (the negative choice,
 * {@link DialogInterface#BUTTON_NEGATIVE}); a third row closes the dialog.
 */
public class ImgChoiceDialog extends Dialog {

    /**
     * The theme comes from create(); the dialog has no content until the builder sets it.
     */
    public ImgChoiceDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the choices until create(). A choice whose setter never ran keeps a null label and
     * gets no row. Calling a setter again replaces both the label and the listener of that choice.
     */
    public static class ChooseDialogBuilder {
        private final Activity activity;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public ChooseDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ChooseDialogBuilder setPositiveButton(int textId,
                                                     DialogInterface.OnClickListener listener) {
            positiveText = activity.getString(textId);
            positiveListener = listener;
            return this;
        }

        /**
         * The camera choice, under its usual label.
         */
        public ChooseDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
            return setPositiveButton(R.string.choice_img_from_camera, listener);
        }

        public ChooseDialogBuilder setNegativeButton(int textId,
                                                     DialogInterface.OnClickListener listener) {
            negativeText = activity.getString(textId);
            negativeListener = listener;
            return this;
        }

        /**
         * The gallery choice, under its usual label.
         */
        public ChooseDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
            return setNegativeButton(R.string.choice_img_from_sdcard, listener);
        }

        public ImgChoiceDialog create() {
            ImgChoiceDialog dialog = new ImgChoiceDialog(activity, R.style.frame_dialog_normal_style);
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            // The row order is fixed (camera, gallery, cancel), whatever order the setters ran in.
            if (positiveText != null) {
                addRow(column, positiveText, dialog, positiveListener,
                        DialogInterface.BUTTON_POSITIVE);
            }
            if (negativeText != null) {
                addRow(column, negativeText, dialog, negativeListener,
                        DialogInterface.BUTTON_NEGATIVE);
            }
            // The cancel row passes a null listener, so its tap always goes to dialog.cancel() and
            // BUTTON_NEUTRAL is never delivered to anyone.
            addRow(column, activity.getString(R.string.tag_cancel), dialog, null,
                    DialogInterface.BUTTON_NEUTRAL);
            dialog.setContentView(column);
            return dialog;
        }

        private void addRow(LinearLayout column, String text, final ImgChoiceDialog dialog,
                            final DialogInterface.OnClickListener listener, final int which) {
            TextView row = new TextView(activity);
            row.setText(text);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(16);
            row.setTextColor(Color.DKGRAY);
            // Converts 14 dp to pixels and truncates the result. At density 2.0 this gives 28 px;
            // at 1.33 it gives 18.62, which truncates to 18 px, on every side.
            int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A choice set with a null listener also just cancels. A listener gets the
                    // dialog and the which-code, and the row does not dismiss the dialog for it.
                    if (listener == null) {
                        dialog.cancel();
                    } else {
                        listener.onClick(dialog, which);
                    }
                }
            });
            // Each row fills the width and wraps its text height, so the whole width is a tap
            // target.
            column.addView(row, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
