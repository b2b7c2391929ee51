/*
 * Builds a confirm dialog with an extra checkbox row. The builder stores a title, a message or
 * custom view, button labels and listeners; create() inflates the layout, applies them and stores
 * the checkbox on the dialog. Button listeners receive this dialog, so they can read the checkbox
 * state through isChecked(). A button with no label is hidden, and a labelled button reacts only
 * when a listener was given.
 */
package com.fenvolio.im.frame.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;

/**
 * 自定义对话框
 */
public class DeleteUserDialog extends Dialog {

    /**
     * Assigned by Builder.create(), so it is null for a dialog constructed directly.
     * CheckBoxToggleListener reads it on every row click.
     */
    CheckBox checkBox;

    public DeleteUserDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Returns false while the checkbox is not yet wired, instead of throwing on the null field.
     */
    public boolean isChecked() {
        return checkBox != null && checkBox.isChecked();
    }

    public static class Builder {
        private Activity activity;
        private String title;
        private String positiveText;
        private String negativeText;
        private String message;

        private View contentView;

        /**
         * Package-private so DeleteUserPositiveListener can call it when the positive button is
         * clicked.
         */
        DialogInterface.OnClickListener positiveListener;

        /**
         * Read by DeleteUserNegativeListener when a click arrives.
         */
        DialogInterface.OnClickListener negativeListener;

        /**
         * The Activity is used both for string lookups in the setters and for inflation in
         * create().
         */
        public Builder(Activity context) {
            this.activity = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(int title) {
            // getText returns a CharSequence, so the cast to String needs an unstyled string
            // resource.
            this.title = (String) activity.getText(title);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) activity.getText(message);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setPositiveButton(int id, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) activity.getText(id);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int id, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) activity.getText(id);
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveText,
                                         OnClickListener listener2) {
            this.positiveText = positiveText;
            this.positiveListener = listener2;
            return this;
        }

        public Builder setNegativeButton(String negativeText,
                                         OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        @SuppressLint("Override")
        public DeleteUserDialog create() {
            // There is no setCancelable call here, so the dialog keeps the Dialog default and
            // back-press cancels it.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final DeleteUserDialog dialog = new DeleteUserDialog(activity, R.style.frame_dialog_normal_style);
            // This layout must contain the syn_box checkbox and the box_view row, besides the
            // usual title, message, content and button views.
            View layout = inflater.inflate(R.layout.base_frame_dialog_normal_del_user, null);
            dialog.addContentView(layout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                // A labelled button with no listener is shown but has no click handler.
                if (positiveListener != null) {
                    layout.findViewById(R.id.positiveButton).setOnClickListener(
                            new DeleteUserPositiveListener(this, dialog));
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButtonView).setVisibility(View.GONE);
            }
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    layout.findViewById(R.id.negativeButton).setOnClickListener(
                            new DeleteUserNegativeListener(this, dialog));
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButtonView).setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(
                        contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Hides the divider unless both buttons are shown. For example, a dialog with only a
            // negative label drops it.
            if (negativeText == null || positiveText == null) {
                layout.findViewById(R.id.buttonView_line).setVisibility(View.GONE);
            }

            // This must happen before any click reaches CheckBoxToggleListener or isChecked,
            // because both read this field.
            dialog.checkBox = (CheckBox) layout.findViewById(R.id.syn_box);
            // A tap anywhere on the row toggles the box, so the user does not need to hit the
            // checkbox itself.
            layout.findViewById(R.id.box_view).setOnClickListener(
                    new CheckBoxToggleListener(this, dialog));
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
