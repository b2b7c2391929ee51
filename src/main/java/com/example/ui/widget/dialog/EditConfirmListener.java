/*
 * Handles the confirm button of AddClassDialog. It reads the et_class field from the inflated
 * view, trims it, stores it in the Builder's inputValue and hands it to inputCallback with
 * BUTTON_POSITIVE. Input "  Math 2 " arrives as "Math 2", and blank input arrives as an empty
 * string. The dialog stays open unless the callback dismisses it.
 */
package com.example.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.example.ui.R;

final class EditConfirmListener implements View.OnClickListener{

    private final AddClassDialog.Builder builder;
    private final View view;
    private final AddClassDialog dialog;

    private EditConfirmListener(AddClassDialog.Builder builder, View view, AddClassDialog dialog) {
        this.builder = builder;
        this.view = view;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AddClassDialog.Builder builder, View view, AddClassDialog dialog) {
        return new EditConfirmListener(builder, view, dialog);
    }

    @Override
    public void onClick(View v) {
        builder.inputValue = ((EditText) view.findViewById(R.id.et_class)).getText().toString().trim();
        builder.inputCallback.onInput(dialog, DialogInterface.BUTTON_POSITIVE, builder.inputValue);
    }

}
