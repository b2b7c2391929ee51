/*
 * Inflates the dialog_interval_insert layout, finds its min and max EditTexts, and wraps the view
 * in an AlertDialog. The OK button passes both fields to IntervalInsertConfirmListener, and cancel
 * just closes the dialog.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.fenvolio.im.R;

final class IntervalInsertDialogFactory implements CommonDialogFragment.DialogFactory {

    final String title;
    final ResultCallback<String[]> callback;

    IntervalInsertDialogFactory(String title, ResultCallback<String[]> callback) {
        this.title = title;
        this.callback = callback;
    }

    @Override
    public Dialog createDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both ids must exist in this layout. Otherwise findViewById returns null and reading the
        // text on OK throws.
        View view = inflater.inflate(R.layout.dialog_interval_insert, null);
        EditText minInput = (EditText) view.findViewById(R.id.interval_insert_et_min);
        EditText maxInput = (EditText) view.findViewById(R.id.interval_insert_et_max);

        return new AlertDialog.Builder(context, R.style.Base_AlertDialog)
                .setTitle(title)
                .setView(view)
                .setPositiveButton("确定", new IntervalInsertConfirmListener(this, minInput, maxInput))
                .setNegativeButton("取消", null)
                .create();
    }
}
