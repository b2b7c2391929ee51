/*
 * Builds a titled AlertDialog that lists the caller's strings. A tap closes it and
 * ListClickListener reports the index. No buttons are added, so leaving without a choice depends
 * on the fragment being cancelable.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.fenvolio.im.R;

final class ListDialogFactory implements CommonDialogFragment.DialogFactory {

    final String title;
    final String[] items;
    final ResultCallback<Integer> callback;

    ListDialogFactory(String title, String[] items, ResultCallback<Integer> callback) {
        this.title = title;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public Dialog createDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
        builder.setTitle(title);
        builder.setItems(items, new ListClickListener(this));
        return builder.create();
    }
}
