/*
 * Opens a chat with the member whose row was tapped in the class user list. Group rows are
 * ignored, and ready users get a toast instead of a chat.
 */
package com.fenvolio.im.v2.ch.teacher.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.chat.ChatActivity;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.UserData;

final class UserItemClickListener implements AdapterView.OnItemClickListener {
    final ClassUserFragment fragment;

    UserItemClickListener(ClassUserFragment f) {
        this.fragment = f;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the adapter's list directly, with no header offset subtracted.
		UserData userData = fragment.adapter.getUserList().get(position);
		if(userData.isGroup()){
			return;
		}
		// A ready-user flag of 1 blocks chat creation and shows a toast instead.
		if(userData.getIsReadyUser() == 1){
			ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.create_chat_ready_error);
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
    	intent.putExtra("tag_friend_data", userData);
    	fragment.startActivity(intent);
	}
}
