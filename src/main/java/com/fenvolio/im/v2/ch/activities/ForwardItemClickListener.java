/*
 * Handles a tap on a contact in the forward screen's flat list. It skips taps that do not map to
 * an item, refuses to forward to the signed-in user with a toast, and otherwise asks for
 * confirmation in a dialog whose yes button runs ConfirmForwardListener and whose no button runs
 * CancelForwardListener.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;

class ForwardItemClickListener implements AdapterView.OnItemClickListener{

    final ForwardActivity activity;

    ForwardItemClickListener(ForwardActivity theActivity){
        activity=theActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns with no feedback when the list is null, the position is past its end, or the
        // slot holds null.
        if (activity.listAdapter.getItems() == null || activity.listAdapter.getItems().size() <= position || activity.listAdapter.getItems().get(position) == null) {
            return;
        }
        // The item's user id is compared with the current user's jid; a match stops the forward.
        if (activity.listAdapter.getItems().get(position).getUserData().getUserId().equals(UserInfoUtil.getJid(activity.getActivity()))) {
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.create_chat_self_error);
            return;
        }
        // The dialog text is the forward hint, a newline, then the contact's name.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity.getSelf());
        builder.setMessage(activity.getResources().getString(R.string.hint_forward)+ " \n" + activity.listAdapter.getItems().get(position).getUserData().getUserName()).
                setPositiveButton(R.string.dialog_choice_y, new ConfirmForwardListener(this,position)).
                setNegativeButton(R.string.dialog_choice_n, new CancelForwardListener(this)).
                create().show();
    }
}
