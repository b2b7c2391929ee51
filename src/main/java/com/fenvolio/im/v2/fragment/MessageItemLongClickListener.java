package com.fenvolio.im.v2.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.PreferenceUtils;

class MessageItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final MessageFragment messageFragment;

    MessageItemLongClickListener(MessageFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    /**
     * Callback method to be invoked when an item in this view has been
     * clicked and held.
     * <p>
     * <p>
     * Implementers can call getItemAtPosition(position) if they need to access
     * the data associated with the selected item.
     *
     * @param parent   The AbsListView where the click happened
     * @param view     The view within the AbsListView that was clicked
     * @param position The position of the view in the list
     * @param id       The row id of the item that was clicked
     * @return true if the callback consumed the long click, false otherwise
     */
    @Override
    public boolean onItemLongClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        // Position 0 holds the pinned class entry, which can never be deleted (the long press is
        // still consumed); teachers and admins have no such entry, so their first row is a record.
        int userType = PreferenceUtils.getInt2(messageFragment.getAttachedActivity(), "uType", 3);
        if (position != 0 || userType == 1 || userType == 2) {
            new CommonDialog.DialogBuilder(messageFragment.getAttachedActivity())
                    .setTitle("")
                    .setMessage(R.string.hint_del_record)
                    .setPositiveButton(R.string.dialog_choice_y, new DeleteRecordClickListener(this, position))
                    .setNegativeButton(R.string.dialog_choice_n, new CancelClickListener(this))
                    .create()
                    .show();
        }

        // Returns true in every case, so a long press never goes on to trigger a normal item
        // click.
        return true;
    }
}
