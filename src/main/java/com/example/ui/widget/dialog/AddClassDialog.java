/*
 * Builds a dialog for entering a class name, with an optional confirm button and an optional
 * cancel button; the back key does not close it. Builder collects each button's text and callback.
 * build() inflates dialog_add_class_layout, styles the confirm button, then hides any button whose
 * text was never set. Clicks go through EditConfirmListener and CancelClickListener. These keep a
 * reference to the Builder and read its callback fields when clicked, so a Builder change made
 * after build() still changes what a click does. The trimmed text the user entered is also left in
 * Builder.inputValue.
 */
package com.example.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.example.ui.R;
import com.example.ui.util.ButtonStyler;
import com.example.ui.util.DensityUtil2;

@SuppressWarnings({"unused", "WeakerAccess"})
public class AddClassDialog extends Dialog {
    public AddClassDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AddClassDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String positiveText;
        /**
         * Package-visible so CancelClickListener can read it at click time; null leaves the cancel
         * button without a click listener.
         */
        OnClickListener negativeListener;
        InputCallback inputCallback;
        private String negativeText;
        /**
         * Last value the confirm button read from the et_class field, trimmed; EditConfirmListener
         * writes it on each confirm click, and it stays null until the first one.
         */
        String inputValue;

        public Builder(Context context1) {
            context = context1;
        }

        /**
         * Set the Dialog Button
         *
         * @param text
         * @param callback
         * @return
         */
        public Builder setPositiveButton(String text, InputCallback callback) {
            positiveText = text;
            inputCallback = callback;
            return this;
        }

        /**
         * Set the Dialog Button
         *
         * @param text
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Create the AddClassDialog
         *
         * @return
         */
        public AddClassDialog build() {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            AddClassDialog dialog = new AddClassDialog(context, R.style.Dialog);
            // The back key does not close this dialog, and neither click wrapper dismisses it, so
            // closing is up to the button callbacks.
            dialog.setCancelable(false);

            View view = inflater.inflate(R.layout.dialog_add_class_layout, null);
            View positiveButton = view.findViewById(R.id.positiveButton);
            // Styles the confirm button before its text and listener are applied; if the layout
            // has no positiveButton, adjustViewPosition's null check skips the styling.
            adjustViewPosition(context, positiveButton);
            dialog.addContentView(view, new
                    LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
            // Text and callback are independent: text without a callback shows a button that does
            // nothing on click, and no text hides the button with GONE even if a callback was set.
            if (positiveText != null) {
                ((TextView) view.findViewById(R.id.positiveButton)).setText(positiveText);
                if (inputCallback != null) {
                    view.findViewById(R.id.positiveButton).setOnClickListener(EditConfirmListener.create(this, view, dialog));
                }
            } else {
                view.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }

            if (negativeText != null) {
                ((TextView) view.findViewById(R.id.negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    view.findViewById(R.id.negativeButton).setOnClickListener(CancelClickListener.create(this, dialog));
                }

            } else {
                view.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }
            dialog.setContentView(view);
            return dialog;
        }




        private void adjustViewPosition(Context context1, View positiveButton) {
            if (positiveButton != null) {
                // The 40 dp figure, converted to pixels for this device by DensityUtil2.dpToPx, is
                // what ButtonStyler receives as its third argument.
                int centerX = DensityUtil2.dpToPx(context1, 40.0f);
                ButtonStyler.getInstance().applyStyle(context1, positiveButton, centerX);
            }
        }

        /**
         * Receives the dialog, DialogInterface.BUTTON_POSITIVE as which, and the trimmed field
         * text, which is an empty string rather than null when nothing was typed.
         */
        public interface InputCallback {
            void onInput(AddClassDialog dialog, int which, String value);
        }
    }
}
