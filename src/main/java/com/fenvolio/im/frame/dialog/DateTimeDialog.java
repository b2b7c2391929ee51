package com.fenvolio.im.frame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.view.time.DateTimePicker;

/**
 * Lets the user pick a date and time (to five minutes) under a title; the confirm button hands
 * the chosen moment, in milliseconds, to the listener and closes the dialog.
 */
public class DateTimeDialog extends Dialog {

    public DateTimeDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface OnDateSetListener {
        void onDateSet(Dialog dialog, long date);
    }

    public static class TimePickerBuilder {
        private final Activity activity;
        private String title;
        private OnDateSetListener listener;

        public TimePickerBuilder(Activity activity) {
            this.activity = activity;
        }

        public TimePickerBuilder setTitle(int title) {
            this.title = activity.getString(title);
            return this;
        }

        public TimePickerBuilder setOnDateSetListener(OnDateSetListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * @param time the moment the pickers start at, in milliseconds
         */
        public DateTimeDialog create(long time) {
            final DateTimeDialog dialog = new DateTimeDialog(activity,
                    R.style.frame_dialog_normal_style);
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(18);
            column.addView(titleView);
            final DateTimePicker picker = new DateTimePicker(activity, time);
            column.addView(picker);
            Button confirm = new Button(activity);
            confirm.setText(R.string.dialog_choice_y);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDateSet(dialog, picker.getTimeInMillis());
                    }
                    dialog.dismiss();
                }
            });
            column.addView(confirm);
            dialog.setContentView(column);
            return dialog;
        }
    }
}
