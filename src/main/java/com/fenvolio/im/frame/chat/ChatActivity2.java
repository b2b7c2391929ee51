/*
 * Runs a one-to-one chat: the friend's UserData comes from the launching intent, and the screen
 * closes with an error when that record or its user id is missing. Incoming messages are kept only
 * when they belong to this friend, then routed by subject code either to display or to a reload of
 * the friend from the local user database. Sending is allowed only while neither block flag is
 * set.
 */
package com.fenvolio.im.frame.chat;

import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

public class ChatActivity2 extends SuperChatActivity {

	/**
	 * Current chat partner; reloads replace it in place, so getFriendId, canSend and the title
	 * always read the latest copy.
	 */
	UserData friend;

	@Override
	public void initData(Intent intent) {

		friend = (UserData) intent.getSerializableExtra("tag_friend_data");

		Logger.verbose("iniChatData : " + (friend != null ? friend.getUserName() : null));

		// Without a user id, getFriendId and the message filter would have nothing to compare
		// against, so the screen toasts and finishes instead.
		if (friend == null || friend.getUserId() == null) {
			ToastUtils2.showShortToastResource(getActivity(), R.string.create_chat_error);
			this.finish();
		} else {
			titleView.setText(friend.getUserName());
		}

	}

	@Override
	public void reloadFriend() {

		// 重新加载
		UserData cf = UserDbManager.getInstance(getContext()).getUser(getFriendId());

		if (cf != null) {
			this.friend = cf;
			updateTitle(friend.getUserName());
		}

	}

	@Override
	public boolean canSend() {
		boolean ifEnable = false;

		// getBlock is checked before getIsBlocked, so when both are 1 only the first hint shows;
		// either flag makes the result false.
		if (friend.getBlock() == 1) {

			ToastUtil
					.show(getContext(), R.string.hint_message_is_block);
		} else if (friend.getIsBlocked() == 1) {
			ToastUtils2.showShortToastResource(getContext(), R.string.hint_message_is_blocked);
		} else {
			ifEnable = true;
		}

		return ifEnable;
	}

	@Override
	public String getFriendId() {
		return this.friend.getUserId();
	}

	@Override
	public boolean isGroupChat() {

		return false;
	}

	@Override
	public void onMessage(ImMessage message) {

		if (message == null) {
			return;
		}

		// Messages for another conversation are dropped; e.g. friend_id "b" arriving in a chat
		// with "a" does nothing.
		if (!getFriendId().equals(message.friend_id)) {

			return;
		}

		if (message.subject == 1 || message.subject == 2 || message.subject == 3
				|| message.subject == 101 || message.subject == 102) {

			// Of the accepted codes, 1 to 3 are shown as chat messages, while 101 and 102 only
			// refresh the friend record and title; every other code is ignored.
			if (message.subject != 101 && message.subject != 102) {
				showMessage(message);
			} else {
				reloadFriend();
			}

		}

	}

	@Override
	public String getFriendPhoto(String friendId) {

		/** 判断头像是否缺失 */
		if (friend.getUserPhoto() == null || friend.getUserPhoto().length() < 5) {
			// 头像缺失，重新读取头像
			UserData f = UserDbManager.getInstance(getContext())
					.getUser(friendId);
			if (f != null) {
				this.friend = f;// 刷新交流人信息
				updateTitle(friend.getUserName());
			}

		}

		return friend.getUserPhoto();
	}

}
