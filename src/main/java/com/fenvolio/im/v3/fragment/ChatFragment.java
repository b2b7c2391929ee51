/*
 * One-to-one chat built on SuperChatFragment. The friend's UserData, read from the arguments under
 * "tag_friend_data", supplies the chat id, the title and the avatar. refreshChatData and
 * getUserPhotoUrl can replace it with the copy in the local user database. canChat blocks sending
 * on a school block or on either block flag. onMessageReceived keeps only this friend's messages
 * and either appends them or reloads the friend data.
 */
package com.fenvolio.im.v3.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

public class ChatFragment extends SuperChatFragment {

    /**
     * Most methods dereference this without a null check, so they rely on readArguments having
     * found a friend with a user id.
     */
    UserData friendData;

    @Override
    protected boolean handleFriendData(UserData friend) {
        // Returns false when either side is null; otherwise it compares user ids.
        return friendData == null || friend == null ? false : friend.getUserId().equals(friendData.getUserId());
    }

    @Override
    public void readArguments(Bundle args) {
        friendData = (UserData) args.getSerializable("tag_friend_data");
        Logger.warn("iniChatData : " + (friendData == null ? null : friendData.getUserName()));
        if (friendData == null || friendData.getUserId() == null) {
            ToastUtils2.showShortToastResource(getContext(), R.string.create_chat_error);
        } else {
            // getView() is dereferenced here, so readArguments must run after the view has been
            // created.
            TextView tv_title = (TextView) getView().findViewById(R.id.tv_title);
            tv_title.setText(friendData.getUserName());
            requestFriendship();
        }
    }

    @Override
    public String getUserPhotoUrl(String from) {
        // A photo value of 0 to 4 characters triggers a lookup of the sender id in the local user
        // database. A record that is found replaces friendData before the photo is returned.
        if (friendData.getUserPhoto() == null || friendData.getUserPhoto().length() < 5) {
            UserData userData = UserDbManager.getInstance(getActivity()).getUser(from);
            if (userData != null) {
                friendData = userData;
            }
        }
        return friendData.getUserPhoto();
    }

    @Override
    public boolean canChat() {
        // The checks run in a fixed order: school block, then the friend's block flag, then the
        // isBlocked flag. The first one that equals 1 shows its toast and stops sending.
        if (isBlockedBySchool) {
            ToastUtils2.showShortToastResource(getActivity(), R.string.hint_message_blocked_by_school);
            return false;
        } else if (friendData.getBlock() == 1) {
            ToastUtils2.showShortToastResource(getActivity(), R.string.hint_message_is_block);
            return false;
        } else if (friendData.getIsBlocked() == 1) {
            ToastUtils2.showShortToastResource(getActivity(), R.string.hint_message_is_blocked);
            return false;
        }
        return true;
    }

    @Override
    public String getChatId() {
        return friendData.getUserId();
    }

    @Override
    public void refreshChatData() {
        String userId = getChatId();
        // Clears the unread count for this conversation before reloading the friend record from
        // the database.
        MeetRecordDb.clearUnread(getContext(), userId);
        UserData userData = UserDbManager.getInstance(getActivity()).getUser(userId);
        if (userData != null) {
            friendData = userData;
        }
    }

    @Override
    public boolean isGroupChat() {
        return false;
    }

    public void initListView() {
        CameraActivityLauncher.requestCameraWithFragment(getActivity(), this);
    }

    @Override
    public void onMessageReceived(ImMessage msg) {
        // Only messages whose friend_id equals this chat id are handled. Subjects 1, 2 and 3 are
        // appended, 101 and 102 reload the friend data, and any other subject is ignored.
        if (msg != null && getChatId().equals(msg.friend_id)) {
            if (msg.subject == 1 ||
                    msg.subject == 2 ||
                    msg.subject == 3 ||
                    msg.subject == 101 ||
                    msg.subject == 102) {
                if (msg.subject == 101 || msg.subject == 102) {
                    refreshChatData();
                } else {
                    appendMessage(msg);
                }
            }
        }
    }
}
