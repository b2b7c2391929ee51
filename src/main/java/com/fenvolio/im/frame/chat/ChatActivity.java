/*
 * Hosts a one-to-one chat whose target is the UserData passed in the intent. The chat id used for
 * filtering is the user id. Subjects 1 to 3 are appended to the list, and subjects 101 and 102
 * only reload the user from the local database. Before sending, isSessionReady refuses when
 * CheckLimitCallback has set isFriendChat, or when the user's block flags are set. Each refusal
 * shows its own toast.
 */
package com.fenvolio.im.frame.chat;

import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

public class ChatActivity extends SuperChatActivity {
    UserData userData;

    @Override
    public void applyIntent(Intent intent) {

        // Without a user and a user id, the activity shows an error and closes. This is because
        // the later methods dereference userData.
        userData = (UserData) intent
                .getSerializableExtra("tag_friend_data");
        Logger.warn("iniChatData : " + (userData != null ? userData.getUserName() : null));

        if (userData != null && userData.getUserId() != null) {
            titleText.setText(userData.getUserName());
            loadTargetInfo();

        } else {
            ToastUtils2.showShortToastResource(getSelf(), R.string.create_chat_error);
            finish();
        }
    }

    // 接收聊天消息
    @Override
    public void onReceiveMessage(ImMessage message) {
        // Only messages whose friend_id equals this chat's user id are handled; messages from
        // other chats are ignored here.
        if (message != null && getChatTargetId().equals(message.friend_id)) {

            if (message.subject == 1 || message.subject == 2 || message.subject == 3
                    || message.subject == 101 || message.subject == 102) {
                // subjects 101 and 102 only refresh the chat info
                if (message.subject == 101 || message.subject == 102) {
                    loadChatInfo();
                } else {
                    addMessageToList(message);
                }
            }
        }
    }

    @Override
    public String getChatTargetId() {
        return userData.getUserId();
    }


    @Override
    public void loadChatInfo() {
        // Clears the unread count for this friend, then replaces userData with the stored copy
        // when one exists and refreshes the title.
        String chatFriendId = getChatTargetId();
        MeetRecordDb.clearUnread(this, chatFriendId);
        UserData user = UserDbManager.getInstance(getActivity()).getUser(chatFriendId);
        if (user != null){
            userData = user;
            setTitle(userData.getUserName());
        }
    }

    @Override
    public boolean isSessionReady() {
            // Checked in order: the limit flag first, then block equal to 1, then isBlocked equal
            // to 1. Only the first failing check's toast appears.
            if (isFriendChat) {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_message_blocked_by_school);
                return false;
            } else if (userData.getBlock() == 1) {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_message_is_block);
                return false;
            } else if (userData.getIsBlocked() == 1) {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_message_is_blocked);
                return false;
            }
        return  true;
    }

    @Override
    public boolean isGroupTarget() {
        return false;
    }

    @Override
    public String getUserPhotoUrl(String id) {
        // A photo value that is null or shorter than 5 characters is treated as missing. In that
        // case the user stored under id replaces userData before the photo is returned.
        if (userData.getUserPhoto() == null || userData.getUserPhoto().length()<5){
            UserData user = UserDbManager.getInstance(getActivity()).getUser(id);
            if (user != null){
                userData = user;
                setTitle(userData.getUserName());
            }
        }

        return userData.getUserPhoto();
    }



}
