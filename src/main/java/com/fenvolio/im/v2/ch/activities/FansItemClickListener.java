package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.chat.ChatActivity;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v2.adapter.FriendListAdapter;

class FansItemClickListener implements AdapterView.OnItemClickListener {

    final FansActivity activity;

    FansItemClickListener(FansActivity fansactivity) {
        activity = fansactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list index is one lower than the click position, which points to one leading row
        // such as a header; a click on that row gives -1 and is ignored.
        position--;
        if (position < 0) {
            return;
        }
        FriendListAdapter.FriendItem fi = activity.adapter.getItems().get(position);
        // Only type 2 items open a chat; clicks on other item types do nothing.
        if (fi.getType() == 2) {
            // 自己就不用聊天了嘛
            if (fi.getUserData().getUserId().equals(UserInfoUtil.getJid(activity.getActivityContext()))) {
                ToastUtils2.showShortToastResource(activity.getActivityContext(), R.string.create_chat_self_error);
                return;
            }

            Intent intent = new Intent(activity.getActivityContext(), ChatActivity.class);
            intent.putExtra("tag_friend_data", fi.getUserData());
            activity.startActivity(intent);
        }
    }

}
