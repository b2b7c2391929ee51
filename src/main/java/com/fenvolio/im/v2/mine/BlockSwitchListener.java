/*
 * Turns changes of the block checkbox on PersonalMoreActivity into a block or unblock request for
 * that screen's contact. It keeps the activity and the cached contact record so that the callbacks
 * can revert the box or update and save the record.
 */
package com.fenvolio.im.v2.mine;

import android.widget.CompoundButton;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.UserData;

class BlockSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final PersonalMoreActivity activity;
    final UserData data;

    BlockSwitchListener(final PersonalMoreActivity activity, final UserData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both callbacks disable the box while they revert it, so a disabled box marks a change
        // made by code and no request is sent.
        if (!activity.blockBox.isEnabled())
            return;
        // Ticked means block and unticked means unblock. The loading indicator started on each
        // branch is stopped by the matching callback.
        if (isChecked) {
            LoadingProgressHelper.startLoadingActivity(activity.getActivity());
            HttpRequests.blockUser(activity.getActivity(), activity.contactJid, new BlockCallback(this));
        } else {
            LoadingProgressHelper.startLoadingActivity(activity.getActivity());
            HttpRequests.cancelBlockUser(activity.getActivity(), activity.contactJid, new UnblockCallback(this));
        }
    }
}
