/*
 * Long-press handler on the conversation list that asks for confirmation before deleting a record.
 * The yes button deletes through DeleteMessageClickListener with the pressed position, and the no
 * button uses CancelClickListener.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageFragmentNew fragment;

    MessageLongClickListener(MessageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> ls, View arg1, int pos, long p) {
        // Rows 0 and 1 never offer deletion. Returning true still consumes the long press, so no
        // regular click follows.
        if (pos < 2) {
            return true;
        }

        CommonDialog dialog = new CommonDialog.DialogBuilder(fragment.getActivity())
                .setTitle("")
                .setMessage(R.string.hint_del_record)
                .setPositiveButton(R.string.dialog_choice_y, new DeleteMessageClickListener(this, pos))
                .setNegativeButton(R.string.dialog_choice_n, new CancelClickListener(this))
                .create();

        dialog.show();

        return true;
    }
}
