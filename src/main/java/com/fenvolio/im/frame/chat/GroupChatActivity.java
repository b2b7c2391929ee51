/*
 * Group version of the chat screen, built from the GroupData passed as "tag_group_data". Its
 * target id is the group id, and incoming messages are matched on groupId rather than friend_id.
 * Subjects 1 to 3 are appended, and the list then jumps to its end. Sending is always allowed
 * here, no chat info is loaded and no photo URL is supplied.
 */
package com.fenvolio.im.frame.chat;

import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.GroupData;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

public class GroupChatActivity extends SuperChatActivity {
    GroupData groupData;
    @Override
    public void applyIntent(Intent intent) {

        groupData = (GroupData) intent
                .getSerializableExtra("tag_group_data");
        // Without a group and a group id, the activity shows an error and closes, since
        // getChatTargetId dereferences groupData.
        if (groupData != null && groupData.getGroupId() != null) {
            titleText.setText(groupData.getGroupName());
        } else {
            ToastUtils2.showShortToastResource(getSelf(), R.string.create_chat_error);
            finish();
        }
    }

    @Override
    public void loadChatInfo() {

    }

    @Override
    public boolean isSessionReady() {
        return true;
    }

    @Override
    public boolean isGroupTarget() {
        return true;
    }

    @Override
    public String getUserPhotoUrl(String id) {
        return null;
    }

    @Override
    public String getChatTargetId() {
        return groupData.getGroupId();
    }
    @Override
    public void onReceiveMessage(ImMessage message) {
        if (message != null && getChatTargetId().equals(message.groupId)) {

            if (message.subject == 1 || message.subject == 2 || message.subject == 3) {
                chatAdapter.addMessage(message);
                // Selecting the position equal to the item count scrolls the list to its end.
                chatList.setSelection(chatAdapter.getCount());
            }
        }
    }
}
