/*
 * Shows a one-button message dialog with a title and message. The Builder stores text,
 * cancelability and the button listener. build() inflates dialog_new_no_logo_common, fills its
 * three TextViews and wires the button through DialogButtonClickListener, which reads
 * buttonListener from the Builder when clicked. onCreate runs when the dialog is first shown; it
 * centres the window, fixes its width and moves it up from the centre.
 */
package com.example.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ui.R;
import com.example.ui.util.DensityUtil2;
import com.example.ui.util.DisplayUtil;

public class CommonDialog extends Dialog {
    CommonDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            Context context = getContext();
            // With CENTER gravity, y is an offset from the centre, so a negative value lifts the
            // dialog above the middle of the screen.
            lp.y = DensityUtil2.dpToPx(context, -44.0f);
            // The width is fixed rather than following the content, so a long title or message
            // wraps inside it.
            lp.width = DisplayUtil.dpToPx(context, 270.0f);
            window.setAttributes(lp);
        }
    }

    CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CommonDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String buttonText;
        /**
         * Defaults to false, so a dialog built without setCancelable ignores the back key and
         * touches outside it.
         */
        private boolean cancelable;
        /**
         * Package-visible because DialogButtonClickListener reads it on each click; null leaves
         * the button without a click listener.
         */
        OnClickListener buttonListener;

        public Builder(Context context1) {
            this.context = context1;
        }

        /**
         * Set dialog message
         *
         * @param msg
         * @return
         */
        public Builder setMessage(String msg) {
            this.message = msg;
            return this;
        }

        /**
         * Set dialog title
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the Dialog is cancelable
         *
         * @param cancelable
         * @return                                  'It`s only valid for back button and touch outside.'
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Set the Dialog Button
         *
         * @param text
         * @param listener
         * @return
         */
        public Builder setButton(String text, OnClickListener listener) {
            this.buttonText = text;
            this.buttonListener = listener;
            return this;
        }

        /**
         * Changes only the listener and keeps any text set earlier, so it can follow setButton or
         * be used on its own.
         */
        public Builder setButtonListener(OnClickListener listener) {
            this.buttonListener = listener;
            return this;
        }

        /**
         * Create the CommonDialog
         *
         * @return
         */
        public CommonDialog build() {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_no_logo_common, null);
            //set a custom style
            CommonDialog dialog = new CommonDialog(context, R.style.Dialog);
            dialog.setCancelable(cancelable);

            TextView sysTV = (TextView) view.findViewById(R.id.id_dialog_txt_system);
            TextView contentTV = (TextView) view.findViewById(R.id.id_dialog_txt_no_logo_message);
            TextView buttonTV = (TextView) view.findViewById(R.id.id_dialog_input_no_logo_ok);
            // Null text, title or message are passed through unchanged; TextView shows null as
            // empty text, so any unset field leaves a blank view.
            buttonTV.setText(buttonText);
            if (buttonListener != null) {
                buttonTV.setOnClickListener(new DialogButtonClickListener(this, dialog));
            }

            sysTV.setText(title);
            contentTV.setText(message);
            dialog.setContentView(view);
            return dialog;
        }

    }
}
