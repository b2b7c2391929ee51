/*
 * Builds an app-styled alert dialog from a title, a message or custom content, and up to two
 * buttons. The Builder collects values through chained setters. create() inflates one of two
 * layouts by screen size, hides the title row, the buttons and the divider where they have no
 * value, and wires each button through PositiveClickListener or NegativeClickListener. Those
 * listeners read the Builder's listener fields on each click.
 */
package com.fenvolio.im.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.v3.utils.TextValidator;

public class MessageDialog extends Dialog {

    public MessageDialog(Context context, int theme) {
        // theme is the style resource for the dialog window; create() always passes
        // frame_dialog_normal_style.
        super(context, theme);
    }

    public static class Builder {
        private String message;
        private String title;
        private String positiveText;
        private String negativeText;
        private View contentView;
        /**
         * Package-visible so the click listener classes can read them when a button is tapped.
         */
        OnClickListener positiveListener;
        OnClickListener negativeListener;
        /**
         * Defaults to true, so the back key cancels the dialog unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;
        /**
         * Used for resource strings, the layout inflater and as the dialog's own context.
         */
        private Activity context;

        public Builder(Activity context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            // getText returns a CharSequence; the String cast holds only for a plain-text
            // resource, since styled text comes back as a Spanned.
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            // The same plain-text requirement applies as in setTitle(int).
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         */
        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         */
        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        @SuppressLint("Override")
        public MessageDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MessageDialog dialog = new MessageDialog(context, R.style.frame_dialog_normal_style);
            View layout;
            // Large screens get dialog_common_hor and others get dialog_common; both must define
            // every id looked up below.
            if (ScreenUtils.isLargeScreen(context)) {
                layout = inflater.inflate(R.layout.dialog_common_hor, null);
            } else {
                layout = inflater.inflate(R.layout.dialog_common, null);
            }

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(cancelable);

            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // When TextValidator.isBlank reports the title blank, the whole lin_title row is
            // hidden; otherwise it is shown.
            if (TextValidator.isBlank(title)) {
                layout.findViewById(R.id.lin_title).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.lin_title).setVisibility(View.VISIBLE);
            }
            // set the confirm button
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                // A button with text but no listener is shown without a click handler, so a tap
                // neither calls back nor closes the dialog. Even with a listener the dialog is not
                // dismissed; the listener receives the dialog and must close it itself.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(
                            new PositiveClickListener(this, dialog));
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButtonView).setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                // The same rules apply as for the positive button.
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(
                            new NegativeClickListener(this, dialog));
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButtonView).setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                // A non-null message wins, and contentView is then ignored. Without a message,
                // contentView replaces every child of the content container. A long message
                // scrolls inside its view.
                TextView txt_message = (TextView) layout.findViewById(R.id.message);
                txt_message.setText(message);
                txt_message.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // The divider shows only when both buttons exist; for example, with only a positive
            // button, negativeButtonView and buttonView_line are both hidden.
            if (negativeText == null || positiveText == null) {
                layout.findViewById(R.id.buttonView_line).setVisibility(View.GONE);
            }

            // The dialog is returned unshown, so callers must call show() themselves.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
