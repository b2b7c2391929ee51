/*
 * Row-tap handler of the group list. It takes the tapped item from the adapter, and only a
 * GroupData with a non-null group id opens GroupChatActivity, carrying that GroupData under the
 * key tag_group_data.
 */
package com.fenvolio.im.frame.page.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.chat.GroupChatActivity;
import com.fenvolio.im.frame.xhttp.bean.GroupData;

/**
 * Opens the chat of the tapped group; the section titles carry no group id and open nothing.
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupListActivity activity;

    GroupItemClickListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Asking the parent for the item resolves the position through its adapter, so any header
        // rows are accounted for.
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof GroupData) || ((GroupData) item).getGroupId() == null) {
            return;
        }
        Intent intent = new Intent(activity, GroupChatActivity.class);
        // Passing GroupData as an extra requires it to be Serializable or Parcelable.
        intent.putExtra("tag_group_data", (GroupData) item);
        activity.startActivity(intent);
    }
}
