/*
 * Routes taps in the friend list by item type. Group rows expand or collapse, contact rows open a
 * chat, and the search row opens friend search over all items. The fans row opens the fans screen.
 * Positions are shifted past the list's header row before they index into the activity's visible
 * items.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.chat.ChatActivity;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v2.adapter.FriendListAdapter;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    FriendItemClickListener(FriendActivity activity) {
        this.activity = activity;
    }

    final FriendActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the list's header row, which has no item behind it.
        if (position < 1) {
            return;
        }
        // 说明：滚动视图有一行头
        position--;

        // After the shift, a tap at position 3 reads visibleItems index 2.
        FriendListAdapter.FriendItem item = activity.visibleItems.get(position);
        switch (item.getType()) {
            case 1:
                // Toggling changes visibleItems, so the list is handed to the adapter again to
                // redraw.
                activity.toggleGroup(position);
                activity.adapter.setItems(activity.visibleItems);
                break;
            case 2:
                // When the contact's user id equals the current user's JID, an error toast is
                // shown instead of opening a chat with oneself.
                if (item.getUserData().getUserId().equals(UserInfoUtil.
                        getJid(activity.getActivity()))) {
                    ToastUtils2.showShortToastResource(activity.getActivity(), R.string.create_chat_self_error);
                    return;
                }

                Intent intent = new Intent(activity.getActivity(), ChatActivity.class);
                intent.putExtra("tag_friend_data", item.getUserData());
                activity.startActivity(intent);
                break;
            case 3:
                Intent search = new Intent(activity.
                        getActivity(), FriendSearchActivity.class);
                // The search screen gets allItems rather than visibleItems, so its matches are not
                // limited to the rows currently shown.
                FriendSearchActivity.SearchData data = new FriendSearchActivity.SearchData(activity.allItems);
                search.putExtra("tag_search_data", data);
                activity.startActivity(search);
                break;
            case 4:
                // 跳转粉丝信息界面
                intent = new Intent(activity.
                        getActivity(), FansActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
