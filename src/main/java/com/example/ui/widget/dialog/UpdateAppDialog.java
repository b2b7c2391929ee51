/*
 * Builds a non-cancelable dialog with a title, a message and up to two buttons from its own
 * inflated layout. Builder setters only record values. create inflates the layout, fills or hides
 * each view, styles the positive button through ButtonStyler, and wraps the caller's listeners in
 * DialogPositiveListener and DialogNegativeListener, which keep this builder and read its listener
 * fields when a button is clicked.
 */
package com.example.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.example.ui.R;
import com.example.ui.util.ButtonStyler;
import com.example.ui.util.DensityUtil2;

public class UpdateAppDialog extends Dialog {

    public UpdateAppDialog(Context context) {
        super(context);
    }
    public UpdateAppDialog(Context context, int theme) {
        super(context, theme);
    }
    public static class Builder {
        private Context context;
        private String title,message;
        private String positiveText, negativeText;
        /**
         * Package-visible so DialogPositiveListener and DialogNegativeListener can read them at
         * click time. Changing them after create changes what a shown dialog's buttons call.
         */
        DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the negative button text and click listener
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Set the positive button text and click listener
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public UpdateAppDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final UpdateAppDialog dialog = new UpdateAppDialog(context,
                    R.style.Dialog);
            // setCancelable(false) stops both the back key and outside touches from cancelling the
            // dialog.
            dialog.setCancelable(false);
            View layout = inflater.inflate(R.layout.dialog_update_app_layout, null);
            // Adds the layout at full width and its own height within the dialog window.
            dialog.addContentView(layout, new LinearLayoutCompat
                    .LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT));

            TextView title_msg = layout.findViewById(R.id.title_msg);
            TextView tv_update_msg = layout.findViewById(R.id.tv_update_msg);
            TextView positiveButton = layout.findViewById(R.id.positiveButton);
            TextView negativeButton = layout.findViewById(R.id.negativeButton);
            // A layout without the positiveButton id is tolerated here, since applyButtonStyle
            // returns on null.
            applyButtonStyle(context, positiveButton);
            // A null or empty title sets the view GONE, so it takes no space; the message below
            // follows the same rule.
            if (title != null && !TextUtils.isEmpty(title)) {
                title_msg.setVisibility(View.VISIBLE);
                title_msg.setText(title);
            } else {
                title_msg.setVisibility(View.GONE);
            }
            if (null != message &&!TextUtils.isEmpty(message)) {
                tv_update_msg.setVisibility(View.VISIBLE);
                tv_update_msg.setText(message);
            } else {
                tv_update_msg.setVisibility(View.GONE);
            }
            // A null text hides the button, but an empty string still shows it. Without a listener
            // the button shows, but this code gives it no click handler.
            if (positiveText != null) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positiveText);
                if (positiveListener != null) {
                    // When clicked, the wrapper calls positiveListener with this dialog and
                    // BUTTON_POSITIVE.
                    positiveButton.setOnClickListener(new DialogPositiveListener(this, dialog));
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            // Unlike the positive branch, visibility is left to the layout when text is set.
            if (negativeText != null) {
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new DialogNegativeListener(this, dialog));
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * The radius is 40 dp, converted by DensityUtil2, and handed to the shared ButtonStyler
         * instance.
         */
        private void applyButtonStyle(Context context, View button) {
            if (button == null) {
                return;
            }
            int radius = DensityUtil2.dpToPx(context, 40.0F);
            ButtonStyler.getInstance().applyStyle(context, button, radius);
        }
    }
}
