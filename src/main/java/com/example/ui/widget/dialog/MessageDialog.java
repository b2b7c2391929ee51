/*
 * Builds a non-cancelable dialog with a title, a message, a sub-message and up to two buttons from
 * an inflated layout. Builder setters only store values. create inflates the layout, shows or
 * hides each view by what was stored, and wraps the caller's button listeners in
 * PositiveClickListener and NegativeClickListener, which receive this builder and the dialog. The
 * positive button is styled through ButtonStyler with a 40 dp radius.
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

public class MessageDialog extends Dialog {

    public MessageDialog(Context context) {
        super(context);
    }

    public MessageDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Nothing is checked until create, and each create call inflates a new layout and makes a new
     * dialog.
     */
    public static class Builder {
        private Context context;
        private String title, message, subMessage;
        private String positiveText, negativeText;
        /**
         * Left package-visible, unlike the other fields; create hands this builder to the click
         * wrappers.
         */
        DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSubMessage(String subMessage) {
            this.subMessage = subMessage;
            return this;
        }

        /**
         * Set the negative button text and click listener
         */
        public MessageDialog.Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Set the positive button text and click listener
         */
        public MessageDialog.Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public MessageDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the Dialog message from String
         */
        public MessageDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public MessageDialog create() {
            // The inflater comes from the builder's context, so the layout is inflated with that
            // context's theme.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MessageDialog dialog = new MessageDialog(context,
                    R.style.Dialog);
            // Neither the back key nor a touch outside cancels this dialog.
            dialog.setCancelable(false);
            View layout = inflater.inflate(R.layout.dialog_message2_layout, null);
            // Full width and wrapped height inside the dialog window.
            dialog.addContentView(layout, new LinearLayoutCompat
                    .LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT));

            TextView title_msg = layout.findViewById(R.id.title_msg);
            TextView tv_update_msg = layout.findViewById(R.id.tv_update_msg);
            TextView tv_update_msg2 = layout.findViewById(R.id.tv_update_msg2);
            TextView positiveButton = layout.findViewById(R.id.positiveButton);
            TextView negativeButton = layout.findViewById(R.id.negativeButton);
            // Only the positive button gets the ButtonStyler look; the negative button keeps its
            // layout styling.
            applyButtonStyle(context, positiveButton);
            // A null or empty title hides the view with GONE, so it takes no space. The same rule
            // applies to the message and sub-message below.
            if (title != null && !TextUtils.isEmpty(title)) {
                title_msg.setVisibility(View.VISIBLE);
                title_msg.setText(title);
            } else {
                title_msg.setVisibility(View.GONE);
            }
            if (null != message && !TextUtils.isEmpty(message)) {
                tv_update_msg.setVisibility(View.VISIBLE);
                tv_update_msg.setText(message);
            } else {
                tv_update_msg.setVisibility(View.GONE);
            }

            // For example, setSubMessage("") or no call at all leaves tv_update_msg2 gone.
            if (null != subMessage && !TextUtils.isEmpty(subMessage)) {
                tv_update_msg2.setVisibility(View.VISIBLE);
                tv_update_msg2.setText(subMessage);
            } else {
                tv_update_msg2.setVisibility(View.GONE);
            }

            // Only a null text hides the button; an empty string still shows an empty button. With
            // text but no listener, the button shows and this code attaches no click handler.
            if (positiveText != null) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positiveText);
                if (positiveListener != null) {
                    positiveButton.setOnClickListener(new PositiveClickListener(this, dialog));
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            // Visibility is not touched here, so with text set the negative button keeps the
            // visibility its layout declares.
            if (negativeText != null) {
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new NegativeClickListener(this, dialog));
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Returns early for a null view, so a layout without positiveButton is tolerated.
         * Otherwise a 40 dp radius, converted by DensityUtil2, goes to the shared ButtonStyler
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
