/*
 * Handles taps in the forward screen's grouped friend list. Group rows expand or collapse and the
 * adapter is refreshed with the new visible rows; contact rows go through the same checks and
 * confirmation dialog as the flat list, with ConfirmHistoryForwardListener and
 * CancelHistoryForwardListener as the buttons.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;

class HistoryItemClickListener implements AdapterView.OnItemClickListener{

    final ForwardActivity activity;

    HistoryItemClickListener(ForwardActivity theActivity){
        activity=theActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row type comes from visibleItems: 1 is a group header, 2 a contact; other types do
        // nothing.
        switch (activity.visibleItems.get(position).getType()) {
            case 1:
                // toggleGroup changes visibleItems, so the adapter must be handed the list again
                // to redraw.
                activity.toggleGroup(position);
                activity.friendAdapter.setItems(activity.visibleItems);
                break;
            case 2:
                // Returns with no feedback for a null list, an index past its end or a null slot.
                if (activity.friendAdapter.getItems() == null || activity.friendAdapter.getItems().size() <= position || activity.friendAdapter.getItems().get(position) == null) {
                    return;
                }
                // Forwarding to oneself is refused with a toast and no dialog.
                if (activity.friendAdapter.getItems().get(position).getUserData().getUserId().equals(UserInfoUtil.getJid(activity.getActivity()))) {
                    ToastUtils2.showShortToastResource(activity.getActivity(), R.string.create_chat_self_error);
                    return;
                }
                CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity.getSelf());
                builder.setMessage(activity.getResources().getString(R.string.hint_forward)+ " \n" + activity.friendAdapter.getItems().get(position).getUserData().getUserName()).
                        setPositiveButton(R.string.dialog_choice_y, new ConfirmHistoryForwardListener(this,position)).
                        setNegativeButton(R.string.dialog_choice_n, new CancelHistoryForwardListener(this)).
                        create().show();
                break;
        }
    }
}
