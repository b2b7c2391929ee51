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

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of actions shown as a column of rows: the positive, negative and neutral choices (in
 * that order), then the added items, warning items in red, and a row that only closes it. A
 * tap on a row hands the dialog and the row's index to its listener.
 */
public class ChoiceDialog extends Dialog {

    public ChoiceDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class ActionDialogBuilder {
        private final Activity activity;
        private String positiveText;
        private String negativeText;
        private String neutralText;
        private final List<String> itemTexts = new ArrayList<>();
        private final List<DialogInterface.OnClickListener> itemListeners = new ArrayList<>();
        private final List<Boolean> itemWarnings = new ArrayList<>();

        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
        DialogInterface.OnClickListener neutralListener;

        public ActionDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ActionDialogBuilder setPositiveButton(int textId,
                                                     DialogInterface.OnClickListener listener) {
            positiveText = activity.getString(textId);
            positiveListener = listener;
            return this;
        }

        public ActionDialogBuilder setNegativeButton(int textId,
                                                     DialogInterface.OnClickListener listener) {
            negativeText = activity.getString(textId);
            negativeListener = listener;
            return this;
        }

        public ActionDialogBuilder setNeutralButton(int textId,
                                                    DialogInterface.OnClickListener listener) {
            neutralText = activity.getString(textId);
            neutralListener = listener;
            return this;
        }

        public ActionDialogBuilder addItem(int textId, DialogInterface.OnClickListener listener) {
            return add(textId, listener, false);
        }

        public ActionDialogBuilder addWarnItem(int textId,
                                               DialogInterface.OnClickListener listener) {
            return add(textId, listener, true);
        }

        private ActionDialogBuilder add(int textId, DialogInterface.OnClickListener listener,
                                        boolean warning) {
            itemTexts.add(activity.getString(textId));
            itemListeners.add(listener);
            itemWarnings.add(warning);
            return this;
        }

        public ChoiceDialog create() {
            final ChoiceDialog dialog = new ChoiceDialog(activity, R.style.frame_dialog_normal_style);
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            if (positiveText != null) {
                addRow(column, positiveText, false).setOnClickListener(
                        new ChoiceFirstListener(this, dialog));
            }
            if (negativeText != null) {
                addRow(column, negativeText, false).setOnClickListener(
                        new ChoiceSecondListener(this, dialog));
            }
            if (neutralText != null) {
                addRow(column, neutralText, false).setOnClickListener(
                        new ItemClickListener(dialog, neutralListener, 2));
            }
            for (int i = 0; i < itemTexts.size(); i++) {
                addRow(column, itemTexts.get(i), itemWarnings.get(i)).setOnClickListener(
                        new ItemClickListener(dialog, itemListeners.get(i), 3 + i));
            }
            addRow(column, activity.getString(R.string.tag_cancel), false).setOnClickListener(
                    new ItemClickListener(dialog, null, -1));
            dialog.setContentView(column);
            return dialog;
        }

        private TextView addRow(LinearLayout column, String text, boolean warning) {
            TextView row = new TextView(activity);
            row.setText(text);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(16);
            int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setTextColor(warning ? Color.RED : Color.DKGRAY);
            column.addView(row, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return row;
        }
    }

    /**
     * Hands a row's tap to its listener; a row without one just closes the dialog.
     */
    static class ItemClickListener implements View.OnClickListener {
        final ChoiceDialog dialog;
        final DialogInterface.OnClickListener listener;
        final int index;

        ItemClickListener(ChoiceDialog dialog, DialogInterface.OnClickListener listener,
                          int index) {
            this.dialog = dialog;
            this.listener = listener;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                dialog.cancel();
            } else {
                listener.onClick(dialog, index);
            }
        }
    }
}
